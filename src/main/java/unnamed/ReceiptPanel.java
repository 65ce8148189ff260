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
		refreshLayout();
	}
	
	private MaskedInputField titleLabel;
	private MaskedInputField firstLine;
	private MaskedInputField secondLine;
	
	private void buildFields() {
		setSize(width, height);

		titleLabel = new MaskedInputField();
		titleLabel.setText(lines[0], 2);
		titleLabel.setFocusable(false);
		titleLabel.setSize(213, 15);
		
		if(!lines[1].equals("")) {
			firstLine = new MaskedInputField();
			firstLine.setText(lines[1], 2);
			firstLine.setSize(213,15);
			firstLine.setFocusable(false);
		}
		
		if (!lines[2].equals("")) {
			secondLine = new MaskedInputField();
			secondLine.setText(lines[2], 2);
			secondLine.setSize(213, 15);
			secondLine.setFocusable(false);
		}
		
		payButton = new ImageButton(Resources.getImage(Resources.imageIndex68));
		payButton.setImage(2, Resources.getImage(Resources.imageIndex67));
		payButton.setImage(3, Resources.getImage(Resources.imageIndex66));
		payButton.setAlignment(0);

		payButton.actionListener = new ActionListener() {

			public void onAction(Object source) {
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
		placeControl(titleLabel, (206 - titleLabel.getWidth())/2 + 12 + 5, 133);
		
		//message lines
		if (!lines[1].equals("")) {
			placeControl(firstLine, (206 - firstLine.getWidth())/2 + 12 + 5, 153);
		}
		
		if (!lines[2].equals("")) {
			placeControl(secondLine, (206 - secondLine.getWidth())/2 + 12 + 5, 173);
		}
		
		//pay button
		placeControl(payButton, 81, 197);
		
		final ImageTextLabel label = new ImageTextLabel(Resources.getImage(Resources.imageIndex39));
		placeControl(label, 11, 100);
		label.keyListener = new KeyListener() {

			public void onKeyPressed(final de main, final int status) {
				switch (status) {
				case 48: // key '0'
					payButton.actionListener.onAction(label);
					break;
				}
			}

			public void onKeyChar(final de main, final int status, final char chhar) {
			}
			
		};
		
		listener = new ScreenListener() {

			public void onEnter(de screen) {
				label.updateBounds();
			}

			public void onExit(de screen) {
			}
		};
		label.updateBounds();
	}
}
