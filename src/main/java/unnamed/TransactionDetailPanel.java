package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class TransactionDetailPanel extends BasePanel {

	private AmountField dateField;
	private AmountField referenceField;
	private AmountField amountField;
	private AmountField durationField;
	private AmountField bankField;
	private AmountField descriptionField;
	private ImageButton payButton;
	private ParsedMessage transaction;
	private String cardNumber;
	private String amountText;
	
	public TransactionDetailPanel(int height, int width, ParsedMessage receipt, String bill, String amount) {
		super(height, width, "\u0631\u0633\u064a\u062f \u0686\u0643 \u062a\u0627\u064a\u064a\u062f \u0634\u062f\u0647 \u062f\u0631 \u0627\u064a\u0646 \u0635\u0641\u062d\u0647 \u0646\u0645\u0627\u064a\u0634 \u062f\u0627\u062f\u0647 \u0645\u064a \u0634\u0648\u062f.");
		transaction = receipt;
		cardNumber = bill;
		amountText = amount;
		init();
	}

    private void init() {
        buildFields();
        layoutFields();
        refresh();
    }
	    
    private void buildFields() {
    	descriptionField = new AmountField(0);
    	descriptionField.setEnabledState(false);
    	descriptionField.setValue(cardNumber + ";-;" + amountText);

    	dateField = new AmountField(0);
    	dateField.setEnabledState(false);
    	dateField.setValue(transaction.date);

    	amountField = new AmountField(0, false, 15);
    	amountField.setEnabledState(false);
    	amountField.groupDigits = true;
    	amountField.setValue(transaction.amount);

    	durationField = new AmountField(0, false, 15);
    	durationField.setEnabledState(false);
    	durationField.setValue(Long.parseLong(transaction.chequeId) + "");

    	referenceField = new AmountField(0, false, 15);
    	referenceField.setEnabledState(false);
    	referenceField.setValue(transaction.chequeSerial.substring(0, 6) + "/" + transaction.chequeSerial.substring(6));

    	bankField = new AmountField(0);
    	bankField.setEnabledState(false);
    	bankField.setValue(transaction.headerNumber);

		durationField.setEnabledState(false);
		amountField.setEnabledState(false);
		referenceField.setEnabledState(false);
		bankField.setEnabledState(false);
		dateField.setEnabledState(false);

		durationField.setSize(durationField.getImageWidth(), 12);
		amountField.setSize(amountField.getImageWidth(), 12);
		referenceField.setSize(referenceField.getImageWidth(), 12);
		bankField.setSize(bankField.getImageWidth(), 12);
		descriptionField.setSize(descriptionField.getImageWidth(), 12);
		dateField.setSize(dateField.getImageWidth(), 12);
		
        payButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex68));
        payButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex67));
        payButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex66));
        payButton.setState(0);

		payButton.actionListener = new ActionListener() {

			public void actionPerformed(Object source) {
				MobileBanking.getInstance().showPanel(new MessageListScreen(height, width));
			}
			
		};
    }

    private void layoutFields() {
    	setSize(width, height);

    	addAt(dateField, 21, 124);
    	addAt(durationField, 21, 144);
    	addAt(referenceField, 21, 163);
    	addAt(amountField, 21, 182);
    	addAt(bankField, 21, 201);
    	addAt(descriptionField, 21, 221);
    	addAt(payButton, 79, 252);
    	
    	final ImageTextLabel label = new ImageTextLabel(BitmapFont.getImage(BitmapFont.imageIndex37));
    	addAt(label, 13, 71);
    	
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
