package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class MessageListPanel extends BasePanel {
	
	private MaskedInputField[] itemFields;
	private ImageButton confirmButton;
	private BasePanel parentPanel;
	
	public MessageListPanel(int height, int width, Panel parent) {
		super(height, width, ((BasePanel) parent).title);
		parentPanel = (BasePanel)parent;
		init();
	}
	
	private void init() {
		buildFields();
		layoutFields();
		refresh();
	}
	
	private void buildFields() {
		
		String[] lines = BillUtils.wrapTextLines(title, 220);
		
    	if (lines.length > 0) {
    		itemFields = new MaskedInputField[lines.length];
    		for (int i = 0; i < itemFields.length; i++) {
    			MaskedInputField textField = new MaskedInputField();

    			if (lines[i].equals(""))
    				textField.setText(" ", 1);
    			else
    				textField.setText(lines[i], 1);
    			
    			textField.setSize(225, 15);

    			textField.setEnabledState(false);

    			itemFields[i] = textField;
    		}
    	}
    	
    	confirmButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex68));
    	confirmButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex67));
    	confirmButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex66));
    	confirmButton.setState(0);

		confirmButton.actionListener = new ActionListener() {

			public void actionPerformed(Object source) {
				MobileBanking.getInstance().showPanel(parentPanel);
			}
		};

	}

	private void layoutFields() {
    	setSize(width, height);

    	for (int i = 0; i < itemFields.length; i++) {
    		addAt(itemFields[i], 220 - itemFields[i].getWidth() + 9, 67 + (i*16));
    	}
    	addAt(confirmButton, 80, 285);

    	final ImageTextLabel label = new ImageTextLabel(BitmapFont.getImage(BitmapFont.imageIndex44));
    	addAt(label, 0, 35);
    	
    	label.keyListener = new KeyListener() {

    		public void onKey(final Displayable main, final int status) {
    			switch (status) {
    			case 48: // key '0'
    				MobileBanking.getInstance().showPanel(parentPanel);
    				break;
    			}
    		}

    		public void onChar(final Displayable main, final int status, final char chhar) {
    		}
    		
    	};    	

    	label.requestFocus();
	}
}
