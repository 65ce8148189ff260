/*
 * Shows a panel's title as a column of read-only text lines with a back button that returns to the
 * panel this one was opened from. The constructor keeps the parent, then builds the controls,
 * places them and refreshes, in that order. The back button and the 0 key on a focused image label
 * both call showPanel with the stored parent.
 */
package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class MessageListPanel extends BasePanel {
	
	private MaskedInputField[] lineFields;
	private ImageButton backButton;
	private BasePanel parentPanel;
	
	public MessageListPanel(int height, int width, BasePanel parent) {
		super(height, width, parent.title);
		parentPanel = parent;
		init();
	}
	
	private void init() {
		buildFields();
		layoutFields();
		refresh();
	}
	
	private void buildFields() {
		
		// BillUtils wraps the title with a limit of 220, and each resulting line gets its own
		// disabled MaskedInputField of 225 by 15.
		String[] lines = BillUtils.wrapTextLines(title, 220);
		
    	if (lines.length > 0) {
    		lineFields = new MaskedInputField[lines.length];
    		for (int i = 0; i < lineFields.length; i++) {
    			MaskedInputField textField = new MaskedInputField();

    			// A blank line is given a single space rather than empty text.
    			if (lines[i].equals(""))
    				textField.setText(" ", 1);
    			else
    				textField.setText(lines[i], 1);
    			
    			textField.setSize(225, 15);

    			textField.setEnabledState(false);

    			lineFields[i] = textField;
    		}
    	}
    	
    	backButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex68));
    	backButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex67));
    	backButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex66));
    	backButton.setState(0);

		backButton.actionListener = new ActionListener() {

			public void actionPerformed(Object source) {
				MobileBanking.getInstance().showPanel(parentPanel);
			}
		};

	}

	private void layoutFields() {
    	setSize(width, height);

    	for (int i = 0; i < lineFields.length; i++) {
    		// Right-aligns each field with x = 220 - width + 9, so a 225-wide field lands at x 4.
    		// Rows start at y 67 and step 16 pixels, so the third line (i = 2) sits at y 99.
    		addAt(lineFields[i], 220 - lineFields[i].getWidth() + 9, 67 + (i*16));
    	}
    	addAt(backButton, 80, 285);

    	final ImageTextLabel label = new ImageTextLabel(BitmapFont.getImage(BitmapFont.imageIndex44));
    	addAt(label, 0, 35);
    	
    	label.keyListener = new KeyListener() {

    		public void onKey(final Displayable main, final int keyCode) {
    			switch (keyCode) {
    			case 48: // key '0'
    				MobileBanking.getInstance().showPanel(parentPanel);
    				break;
    			}
    		}

    		public void onChar(final Displayable main, final int keyCode, final char keyChar) {
    		}
    		
    	};    	

    	// The label takes focus so that its key listener receives presses. Key code 48 ('0') then
    	// behaves like the back button.
    	label.requestFocus();
	}
}
