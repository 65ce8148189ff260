/*
 * Shows a read-only receipt for a paid bill, filled from a ParsedMessage plus the receive date and
 * time passed in. The constructor stores these before initialize runs createFields, layoutFields
 * and refresh in that order. The value fields are disabled AmountFields, and the product and
 * utility-type names come from BillUtils lookups. The back button and the '0' key both open a new
 * MessageListScreen. Focus goes to the header label on construction and on each onEnter, which is
 * what routes key presses to its listener.
 */
package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class BillReceiptScreen extends BasePanel {

	private ImageTextLabel billTypeLogo;

	private AmountField receiveField;
	private AmountField accountField;
	private AmountField traceField;
	private MaskedInputField accountTypeLabel;
	private MaskedInputField billTypeLabel;
	private AmountField amountField;
	private AmountField paymentIdField;
	private AmountField billIdField;
	private AmountField dateTimeField;

	private ParsedMessage receipt;
	private ImageButton backButton;
	private String receiveDate;
	private String receiveTime;

	/**
	 * Parameters are height then width, and both are passed to the superclass in that order.
	 */
	public BillReceiptScreen(int height, int width,
			ParsedMessage receipt, String receiveDate, String receiveTime) {
		super(
				height,
				width,
				"\u0631\u0633\u064a\u062f \u062a\u0627\u064a\u064a\u062f \u0642\u0628\u0636 \u067e\u0631\u062f\u0627\u062e\u062a \u0634\u062f\u0647 \u062f\u0631 \u0627\u064a\u0646 \u0635\u0641\u062d\u0647 \u0646\u0645\u0627\u064a\u0634 \u062f\u0627\u062f\u0647 \u0645\u064a \u0634\u0648\u062f.");
		this.receipt = receipt;
		this.receiveDate = receiveDate;
		this.receiveTime = receiveTime;

		initialize();
	}

	/**
	 * Fields must exist before layoutFields places them, and refresh runs last, after everything
	 * is added.
	 */
	private void initialize() {
		createFields();
		layoutFields();
		refresh();
	}

	private void createFields() {

		receiveField = new AmountField(0);
		receiveField.setEnabledState(false);
		// The receive date and time are joined with ";-;". For example, date d and time t display
		// as "d;-;t".
		receiveField.setValue(receiveDate + ";-;" + receiveTime);

		accountField = new AmountField(0);
		accountField.setEnabledState(false);
		accountField.setValue(receipt.headerNumber);

		traceField = new AmountField(0);
		traceField.setEnabledState(false);
		traceField.setValue(receipt.traceNumber);

		accountTypeLabel = new MaskedInputField();
		// receipt.headerFlag selects the bank product name; the amount, ids and dates below are
		// shown exactly as received.
		accountTypeLabel.setText(BillUtils.getBankProductName(receipt.headerFlag), 0);

		billTypeLabel = new MaskedInputField();
		billTypeLabel.setText(
				BillUtils.getUtilityTypeName(receipt.utilityType), 0);

		amountField = new AmountField(0, false, 15);
		amountField.setEnabledState(false);
		// Only the amount field turns on digit grouping; the id fields use the same constructor
		// arguments without it.
		amountField.groupDigits = true;
		amountField.setValue(receipt.amount);

		paymentIdField = new AmountField(0, false, 15);
		paymentIdField.setEnabledState(false);
		paymentIdField.setValue(receipt.extra);

		billIdField = new AmountField(0, false, 15);
		billIdField.setEnabledState(false);
		billIdField.setValue(receipt.billId);

		dateTimeField = new AmountField(0);
		dateTimeField.setEnabledState(false);
		// The server-side date and time are joined with a single "-", unlike the ";-;" used for
		// the receive field.
		dateTimeField.setValue(receipt.date + "-"
				+ receipt.time);

		// logo by bill type
		switch (receipt.utilityType) {
		// These logo images differ from the ones billTypeImageIndex returns for the same code, for
		// example 60 here against 62 there for code 1.
		case 1:
			billTypeLogo = new ImageTextLabel(BitmapFont
					.getImage(BitmapFont.imageIndex60));
			break;
		case 2:
			billTypeLogo = new ImageTextLabel(BitmapFont
					.getImage(BitmapFont.imageIndex56));
			break;
		case 3:
			billTypeLogo = new ImageTextLabel(BitmapFont
					.getImage(BitmapFont.imageIndex57));
			break;
		case 4:
			billTypeLogo = new ImageTextLabel(BitmapFont
					.getImage(BitmapFont.imageIndex59));
			break;
		case 5:
			billTypeLogo = new ImageTextLabel(BitmapFont
					.getImage(BitmapFont.imageIndex58));
			break;
		case 6:
			billTypeLogo = new ImageTextLabel(BitmapFont
					.getImage(BitmapFont.imageIndex55));
			break;
		}
		// Heights are fixed, 29, 15 or 12. AmountFields take their width from getImageWidth, and
		// the two MaskedInputFields keep their current width.
		billTypeLabel.setSize(billTypeLabel.getWidth(), 29);
		amountField.setSize(amountField.getImageWidth(), 12);
		accountTypeLabel.setSize(accountTypeLabel.getWidth(), 15);
		billIdField.setSize(billIdField.getImageWidth(), 12);
		dateTimeField.setSize(dateTimeField.getImageWidth(), 12);
		paymentIdField.setSize(paymentIdField.getImageWidth(), 12);
		traceField.setSize(traceField.getImageWidth(), 12);
		receiveField.setSize(receiveField.getImageWidth(), 12);
		accountField.setSize(accountField.getImageWidth(), 12);

		backButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex68));
		backButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex67));
		backButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex66));
		backButton.setState(0);
		// Each press builds a fresh MessageListScreen, so the message list is rebuilt rather than
		// restored.
		backButton.actionListener = new ActionListener() {
			public final void actionPerformed(Object s) {
				MobileBanking.getInstance().showPanel(
						new MessageListScreen(height, width));
			}
		};
	}

	/**
	 * Positions are absolute pixels, written as a base plus an offset.
	 */
	private void layoutFields() {
		setSize(width, height);
		addAt(accountField, 20 + 3, 95 + 8);
		addAt(paymentIdField, 20 + 3, 115 + 8);
		addAt(traceField, 20 + 3, 194 + 8);
		addAt(dateTimeField, 20 + 3, 213 + 8);
		addAt(billIdField, 20 + 3, 134 + 8);
		// Centres the label in a 100-pixel span starting at x 29. For example, a label 60 wide
		// lands at 29 + 20 = 49.
		addAt(accountTypeLabel, 20 + 9 + (100 - accountTypeLabel.getWidth()) / 2,
				65 + 18);
		addAt(amountField, 20 + 3, 153 + 8);
		// Centres the label in a 127-pixel span starting at x 19. For example, a label 27 wide
		// lands at 19 + 50 = 69.
		addAt(billTypeLabel, 20 - 1 + (127 - billTypeLabel.getWidth())
				/ 2, 164 + 8);
		addAt(billTypeLogo, 104 + 9, 169 + 8);
		addAt(receiveField, 20 + 3, 234 + 8);
		addAt(backButton, 60 + 19, 261 + 8);
		final ImageTextLabel headerLabel = new ImageTextLabel(BitmapFont
				.getImage(BitmapFont.imageIndex43));
		addAt(headerLabel, 4 + 9, 23 + 27);
		headerLabel.keyListener = new KeyListener() {
			public final void onKey(Displayable displayable, int keyCode) {
				// key '0' triggers the back button
				if (keyCode == 48) {
					// Reuses the back button's own listener, so the key and the button share one
					// navigation path.
					backButton.actionListener.actionPerformed(headerLabel);
				}
			}

			// do nothing
			public final void onChar(Displayable d, int ch, char chr) {
			}
		};
		screenListener = new ScreenListener() {
			public final void onExit(Displayable d) {
			}

			public final void onEnter(Displayable d) {
				// Focus returns to the header each time the screen is entered, so its key listener
				// keeps receiving keys.
				headerLabel.requestFocus();
			}
		};
		headerLabel.requestFocus();
	}
}
