package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class ReceiptPanel extends BasePanel {
	
	private ImageButton payButton;
	private BasePanel parentPanel;
	
	private String[] lines;
	
	public ReceiptPanel(int height, int width, String text, BasePanel parent) {
		super(height, width, "\u067e\u064a\u0627\u0645 \u0627\u0631\u0633\u0627\u0644 \u0634\u062f\u0647 \u062a\u0648\u0633\u0637 \u0645\u0648\u0633\u0633\u0647 \u0646\u0645\u0648\u0646\u0647 \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u0645\u064a \u0641\u0631\u0645\u0627\u064a\u064a\u062f.");
		
		parentPanel = parent;
		lines = BillUtils.splitIntoThreeLines(text, 38);
		
		init();
	}
	
	private void init() {
		buildFields();
		layoutFields();
		refresh();
	}
	
	private MaskedInputField titleLabel;
	private MaskedInputField firstLine;
	private MaskedInputField secondLine;
	
	private void buildFields() {
		setSize(width, height);

		titleLabel = new MaskedInputField();
		titleLabel.setText(lines[0], 2);
		titleLabel.setEnabledState(false);
		titleLabel.setSize(213, 15);
		
		if(!lines[1].equals("")) {
			firstLine = new MaskedInputField();
			firstLine.setText(lines[1], 2);
			firstLine.setSize(213,15);
			firstLine.setEnabledState(false);
		}
		
		if (!lines[2].equals("")) {
			secondLine = new MaskedInputField();
			secondLine.setText(lines[2], 2);
			secondLine.setSize(213, 15);
			secondLine.setEnabledState(false);
		}
		
		payButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex68));
		payButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex67));
		payButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex66));
		payButton.setState(0);

		payButton.actionListener = new ActionListener() {

			public void actionPerformed(Object source) {
				if (parentPanel != null) {
					MobileBanking.getInstance().showPanel(parentPanel);
				} else {
					MobileBanking.getInstance().showPanel(new MainMenuForm(height, width));
				}
			}
			
		};
	}

	private void layoutFields() {
		//title
		addAt(titleLabel, (206 - titleLabel.getWidth())/2 + 12 + 5, 133);
		
		//message lines
		if (!lines[1].equals("")) {
			addAt(firstLine, (206 - firstLine.getWidth())/2 + 12 + 5, 153);
		}
		
		if (!lines[2].equals("")) {
			addAt(secondLine, (206 - secondLine.getWidth())/2 + 12 + 5, 173);
		}
		
		//pay button
		addAt(payButton, 81, 197);
		
		final ImageTextLabel label = new ImageTextLabel(BitmapFont.getImage(BitmapFont.imageIndex39));
		addAt(label, 11, 100);
		label.keyListener = new KeyListener() {

			public void onKey(final Displayable main, final int status) {
				switch (status) {
				case 48: // key '0'
					payButton.actionListener.actionPerformed(label);
					break;
				}
			}

			public void onChar(final Displayable main, final int status, final char chhar) {
			}
			
		};
		
		screenListener = new ScreenListener() {

			public void onEnter(Displayable screen) {
				label.requestFocus();
			}

			public void onExit(Displayable screen) {
			}
		};
		label.requestFocus();
	}
}
