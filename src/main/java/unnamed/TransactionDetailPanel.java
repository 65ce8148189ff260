/*
 * Shows a transaction's details from a parsed server response in read-only fields: date, cheque
 * ID, serial, amount, account, and the receive date and time. A back button opens a new
 * MessageListScreen. The constructor stores the data before init, because buildFields reads it;
 * init then builds, lays out and refreshes. The 0 key on the focused image label runs the back
 * action, and the label takes focus again each time the screen is entered.
 */
package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class TransactionDetailPanel extends BasePanel {

	private AmountField dateField;
	private AmountField serialField;
	private AmountField amountField;
	private AmountField chequeIdField;
	private AmountField accountField;
	private AmountField receiveField;
	private ImageButton backButton;
	private ParsedMessage transaction;
	private String receiveDate;
	private String receiveTime;
	
	public TransactionDetailPanel(int height, int width, ParsedMessage receipt, String receiveDate, String receiveTime) {
		super(height, width, "\u0631\u0633\u064a\u062f \u0686\u0643 \u062a\u0627\u064a\u064a\u062f \u0634\u062f\u0647 \u062f\u0631 \u0627\u064a\u0646 \u0635\u0641\u062d\u0647 \u0646\u0645\u0627\u064a\u0634 \u062f\u0627\u062f\u0647 \u0645\u064a \u0634\u0648\u062f.");
		transaction = receipt;
		this.receiveDate = receiveDate;
		this.receiveTime = receiveTime;
		init();
	}

    private void init() {
        buildFields();
        layoutFields();
        refresh();
    }
	    
    private void buildFields() {
    	receiveField = new AmountField(0);
    	receiveField.setEnabledState(false);
    	// Date and time are joined around ";-;" into one field value.
    	receiveField.setValue(receiveDate + ";-;" + receiveTime);

    	dateField = new AmountField(0);
    	dateField.setEnabledState(false);
    	dateField.setValue(transaction.date);

    	amountField = new AmountField(0, false, 15);
    	amountField.setEnabledState(false);
    	amountField.groupDigits = true;
    	amountField.setValue(transaction.amount);

    	chequeIdField = new AmountField(0, false, 15);
    	chequeIdField.setEnabledState(false);
    	// Parsing through a long drops leading zeros, so "000123" shows as "123". A non-numeric ID
    	// throws NumberFormatException while the panel is being built.
    	chequeIdField.setValue(Long.parseLong(transaction.chequeId) + "");

    	serialField = new AmountField(0, false, 15);
    	serialField.setEnabledState(false);
    	// The serial is shown as its first six characters, a slash and the rest, so "123456789"
    	// becomes "123456/789". A serial shorter than six characters throws
    	// StringIndexOutOfBoundsException.
    	serialField.setValue(transaction.chequeSerial.substring(0, 6) + "/" + transaction.chequeSerial.substring(6));

    	accountField = new AmountField(0);
    	accountField.setEnabledState(false);
    	accountField.setValue(transaction.headerNumber);

		// Each field is sized from getImageWidth() after its value has been set, at a fixed height
		// of 12.
		chequeIdField.setSize(chequeIdField.getImageWidth(), 12);
		amountField.setSize(amountField.getImageWidth(), 12);
		serialField.setSize(serialField.getImageWidth(), 12);
		accountField.setSize(accountField.getImageWidth(), 12);
		receiveField.setSize(receiveField.getImageWidth(), 12);
		dateField.setSize(dateField.getImageWidth(), 12);
		
        backButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex68));
        backButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex67));
        backButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex66));
        backButton.setState(0);

		backButton.actionListener = new ActionListener() {

			public void actionPerformed(Object source) {
				// Back always creates a new MessageListScreen rather than returning to a stored
				// panel.
				MobileBanking.getInstance().showPanel(new MessageListScreen(height, width));
			}
			
		};
    }

    private void layoutFields() {
    	setSize(width, height);

    	// Fields are stacked at x 21, about 19 to 20 pixels apart, from y 124 down to 221, with
    	// the back button below at y 252.
    	addAt(dateField, 21, 124);
    	addAt(chequeIdField, 21, 144);
    	addAt(serialField, 21, 163);
    	addAt(amountField, 21, 182);
    	addAt(accountField, 21, 201);
    	addAt(receiveField, 21, 221);
    	addAt(backButton, 79, 252);
    	
    	final ImageTextLabel label = new ImageTextLabel(BitmapFont.getImage(BitmapFont.imageIndex37));
    	addAt(label, 13, 71);
    	
    	label.keyListener = new KeyListener() {

    		public void onKey(final Displayable origin, final int keyCode) {
    			switch (keyCode) {
    			case 48: // key '0'
    				backButton.actionListener.actionPerformed(label);
    				break;
    			}
    		}

    		public void onChar(final Displayable origin, final int keyCode, final char keyChar) {
    		}
    		
    	};
    	
    	// Refocusing the label on each entry keeps the 0 key working when the user returns to this
    	// screen.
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
