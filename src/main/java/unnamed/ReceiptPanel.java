/*
 * Shows a message of up to three centred lines with a back button. The button returns to the given
 * panel or, when that is null, to a new main menu. The text is split once in the constructor.
 * buildFields creates fields only for non-empty lines, and layoutFields adds exactly those, so
 * both must test the lines the same way. The 0 key on the focused image label triggers the back
 * button's action.
 */
package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class ReceiptPanel extends BasePanel {
	
	private ImageButton backButton;
	private BasePanel parentPanel;
	
	private String[] lines;
	
	public ReceiptPanel(int height, int width, String text, BasePanel parent) {
		super(height, width, "\u067e\u064a\u0627\u0645 \u0627\u0631\u0633\u0627\u0644 \u0634\u062f\u0647 \u062a\u0648\u0633\u0637 \u0645\u0648\u0633\u0633\u0647 \u0646\u0645\u0648\u0646\u0647 \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u0645\u064a \u0641\u0631\u0645\u0627\u064a\u064a\u062f.");
		
		parentPanel = parent;
		// The result is read at indexes 0 to 2, and entries 1 and 2 are compared with "". Absent
		// lines must therefore come back as empty strings, not null.
		lines = BillUtils.splitIntoThreeLines(text, 38);
		
		init();
	}
	
	private void init() {
		buildFields();
		layoutFields();
		refresh();
	}
	
	private MaskedInputField firstLine;
	private MaskedInputField secondLine;
	private MaskedInputField thirdLine;
	
	private void buildFields() {
		setSize(width, height);

		firstLine = new MaskedInputField();
		firstLine.setText(lines[0], 2);
		firstLine.setEnabledState(false);
		firstLine.setSize(213, 15);
		
		// secondLine and thirdLine stay null when their text is empty; layoutFields skips them
		// with the same test.
		if(!lines[1].equals("")) {
			secondLine = new MaskedInputField();
			secondLine.setText(lines[1], 2);
			secondLine.setSize(213,15);
			secondLine.setEnabledState(false);
		}
		
		if (!lines[2].equals("")) {
			thirdLine = new MaskedInputField();
			thirdLine.setText(lines[2], 2);
			thirdLine.setSize(213, 15);
			thirdLine.setEnabledState(false);
		}
		
		backButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex68));
		backButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex67));
		backButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex66));
		backButton.setState(0);

		backButton.actionListener = new ActionListener() {

			public void actionPerformed(Object source) {
				if (parentPanel != null) {
					MobileBanking.getInstance().showPanel(parentPanel);
				} else {
					// With no parent, each press builds a fresh MainMenuForm.
					MobileBanking.getInstance().showPanel(new MainMenuForm(height, width));
				}
			}
			
		};
	}

	/**
	 * Centres each line with x = (206 - width) / 2 + 17. For a 213-wide field, (206 - 213) / 2
	 * truncates to -3, giving x 14. Lines sit at y 133, 153 and 173.
	 */
	private void layoutFields() {
		//first line
		addAt(firstLine, (206 - firstLine.getWidth())/2 + 12 + 5, 133);
		
		//second and third lines
		if (!lines[1].equals("")) {
			addAt(secondLine, (206 - secondLine.getWidth())/2 + 12 + 5, 153);
		}
		
		if (!lines[2].equals("")) {
			addAt(thirdLine, (206 - thirdLine.getWidth())/2 + 12 + 5, 173);
		}
		
		//back button
		addAt(backButton, 81, 197);
		
		final ImageTextLabel label = new ImageTextLabel(BitmapFont.getImage(BitmapFont.imageIndex39));
		addAt(label, 11, 100);
		label.keyListener = new KeyListener() {

			public void onKey(final Displayable main, final int keyCode) {
				switch (keyCode) {
				case 48: // key '0'
					backButton.actionListener.actionPerformed(label);
					break;
				}
			}

			public void onChar(final Displayable main, final int keyCode, final char keyChar) {
			}
			
		};
		
		// Refocusing the label whenever the screen is entered keeps its 0-key handling active
		// after returning to this panel.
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
