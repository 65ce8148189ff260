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
	
	public TransactionDetailPanel(int width, int height, ParsedMessage receipt, String bill, String amount) {
		super(width, height, "\u0631\u0633\u064a\u062f \u0686\u0643 \u062a\u0627\u064a\u064a\u062f \u0634\u062f\u0647 \u062f\u0631 \u0627\u064a\u0646 \u0635\u0641\u062d\u0647 \u0646\u0645\u0627\u064a\u0634 \u062f\u0627\u062f\u0647 \u0645\u064a \u0634\u0648\u062f.");
		transaction = receipt;
		cardNumber = bill;
		amountText = amount;
		init();
	}

    private void init() {
        buildFields();
        layoutFields();
        refreshLayout();
    }
	    
    private void buildFields() {
    	descriptionField = new AmountField(0);
    	descriptionField.setFocusable(false);
    	descriptionField.setText2(cardNumber + ";-;" + amountText);

    	dateField = new AmountField(0);
    	dateField.setFocusable(false);
    	dateField.setText2(transaction.date);

    	amountField = new AmountField(0, false, 15);
    	amountField.setFocusable(false);
    	amountField.readOnly = true;
    	amountField.setText2(transaction.amount);

    	durationField = new AmountField(0, false, 15);
    	durationField.setFocusable(false);
    	durationField.setText2(Long.parseLong(transaction.duration) + "");

    	referenceField = new AmountField(0, false, 15);
    	referenceField.setFocusable(false);
    	referenceField.setText2(transaction.reference.substring(0, 6) + "/" + transaction.reference.substring(6));

    	bankField = new AmountField(0);
    	bankField.setFocusable(false);
    	bankField.setText2(transaction.bank);

		durationField.setFocusable(false);
		amountField.setFocusable(false);
		referenceField.setFocusable(false);
		bankField.setFocusable(false);
		dateField.setFocusable(false);

		durationField.setSize(durationField.getImageWidth(), 12);
		amountField.setSize(amountField.getImageWidth(), 12);
		referenceField.setSize(referenceField.getImageWidth(), 12);
		bankField.setSize(bankField.getImageWidth(), 12);
		descriptionField.setSize(descriptionField.getImageWidth(), 12);
		dateField.setSize(dateField.getImageWidth(), 12);
		
        payButton = new ImageButton(Resources.getImage(Resources.imageIndex68));
        payButton.setImage(2, Resources.getImage(Resources.imageIndex67));
        payButton.setImage(3, Resources.getImage(Resources.imageIndex66));
        payButton.setAlignment(0);

		payButton.actionListener = new ActionListener() {

			public void onAction(Object source) {
				MobileBanking.getInstance().showPanel(new MessageListScreen(height, width));
			}
			
		};
    }

    private void layoutFields() {
    	setSize(width, height);

    	placeControl(dateField, 21, 124);
    	placeControl(durationField, 21, 144);
    	placeControl(referenceField, 21, 163);
    	placeControl(amountField, 21, 182);
    	placeControl(bankField, 21, 201);
    	placeControl(descriptionField, 21, 221);
    	placeControl(payButton, 79, 252);
    	
    	final ImageTextLabel label = new ImageTextLabel(Resources.getImage(Resources.imageIndex37));
    	placeControl(label, 13, 71);
    	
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
