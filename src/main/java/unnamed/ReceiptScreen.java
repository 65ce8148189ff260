/*
 * Shows a receipt for one ParsedMessage. createFields turns its values into disabled fields and
 * sizes them, then layoutFields places them at fixed coordinates and adds a back button to
 * MessageListScreen. Sizing must come first, because layout centres and aligns fields by their
 * widths. The receive date and time come from the caller, not the message.
 */
package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class ReceiptScreen extends BasePanel {

	private ImageButton backButton;
	private ParsedMessage transaction;
	/**
	 * Joined with ";-;" into receiveLine, the same way the message's own date and time fill
	 * dateTimeLine.
	 */
	private String receiveDate;
	private String receiveTime;

	private MaskedInputField payeeNameLine;
	private MaskedInputField typeLine;
	private MaskedInputField destinationTypeLine;
	private AmountField numberLine;
	private AmountField destinationLine;
	private AmountField amountLine;
	private AmountField referenceLine;
	private AmountField depositIdField;
	private AmountField feeField;
	private AmountField receiveLine;
	private AmountField dateTimeLine;

	public ReceiptScreen(int height, int width, ParsedMessage transaction, String receiveDate,
			String receiveTime) {
		super(height, width,
				"رسيد حواله الكترونيكي در اين صفحه قابل مشاهده مي باشد. مقدار تاريخ و ساعت زمان گردش را نمايش ميدهد.");

		this.transaction = transaction;
		this.receiveDate = receiveDate;
		this.receiveTime = receiveTime;

		buildUi();
	}

	private void buildUi() {
		createFields();
		layoutFields();
		refresh();
	}

	private void createFields() {
		receiveLine = new AmountField(0);
		receiveLine.setEnabledState(false);

		receiveLine.setValue(receiveDate + ";-;" + receiveTime);

		numberLine = new AmountField(0);
		numberLine.setEnabledState(false);
		// Header flags 3 and 5 show the number with the fixed prefix 610433, and any other flag
		// shows it unchanged.
		if ((transaction.headerFlag == 3)
				|| (transaction.headerFlag == 5))
			numberLine.setValue("610433" + transaction.headerNumber);
		else
			numberLine.setValue(transaction.headerNumber);

		typeLine = new MaskedInputField();
		typeLine.setEnabledState(false);
		typeLine.setText(BillUtils.getBankProductName(transaction.headerFlag),
				0);

		destinationLine = new AmountField(0);
		destinationLine.setEnabledState(false);
		// The prefix applies to the destination only when recordKind is 0 and destinationType is 3
		// or 5; any other record kind shows the number as received.
		if (transaction.recordKind == 0) {
			if (transaction.destinationType == 3)
				destinationLine.setValue("610433" + transaction.destinationNumber);
			else if (transaction.destinationType == 5)
				destinationLine.setValue("610433" + transaction.destinationNumber);
			else
				destinationLine.setValue(transaction.destinationNumber);
		} else
			destinationLine.setValue(transaction.destinationNumber);

		destinationTypeLine = new MaskedInputField();
		destinationTypeLine.setEnabledState(false);
		// A negative recordKind shows dashes instead of a product name.
		if (transaction.recordKind >= 0)
			destinationTypeLine.setText(
					BillUtils.getBankProductName(transaction.destinationType),
					0);
		else
			destinationTypeLine.setText("------", 0);

		payeeNameLine = new MaskedInputField();
		payeeNameLine.setText("به نام  " + transaction.ownerName, 0);

		// Amount and fee group their digits; the third constructor argument differs per field: 15,
		// 15, 17 and 10.
		amountLine = new AmountField(0, false, 15);
		amountLine.groupDigits = true;
		amountLine.setValue(transaction.amount);

		referenceLine = new AmountField(0, false, 15);
		referenceLine.setValue(transaction.reference);

		depositIdField = new AmountField(0, false, 17);
		depositIdField.setValue(transaction.extra);

		feeField = new AmountField(0, false, 10);
		feeField.groupDigits = true;
		feeField.setValue(transaction.fee);

		dateTimeLine = new AmountField(0);
		dateTimeLine.setValue(transaction.date + ";-;"
				+ transaction.time);

		amountLine.setEnabledState(false);
		payeeNameLine.setEnabledState(false);
		depositIdField.setEnabledState(false);
		feeField.setEnabledState(false);
		referenceLine.setEnabledState(false);
		dateTimeLine.setEnabledState(false);

		// AmountFields take their rendered image width with height 12, and MaskedInputFields keep
		// their own width with height 15.
		amountLine.setSize(amountLine.getImageWidth(), (12));
		referenceLine.setSize(referenceLine.getImageWidth(), (12));
		payeeNameLine.setSize(payeeNameLine.getWidth(), (15));
		receiveLine.setSize(receiveLine.getImageWidth(), (12));

		// An empty deposit id or fee gets a fixed width of 130 instead of its image width.
		if (!depositIdField.value.equals("")) {
			depositIdField.setSize(depositIdField.getImageWidth(), (12));
		} else {
			depositIdField.setSize(130, (12));
		}

		if (!feeField.value.equals("")) {
			feeField.setSize(feeField.getImageWidth(), (12));
		} else {
			feeField.setSize(130, (12));
		}

		destinationLine.setSize(destinationLine.getImageWidth(), (12));
		numberLine.setSize(numberLine.getImageWidth(), (12));
		dateTimeLine.setSize(dateTimeLine.getImageWidth(), (12));
		typeLine.setSize(typeLine.getWidth(), (15));
		destinationTypeLine.setSize(destinationTypeLine.getWidth(), (15));

		backButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex68));
		backButton.setImage(2, BitmapFont
				.getImage(BitmapFont.imageIndex67));
		backButton.setImage(3, BitmapFont
				.getImage(BitmapFont.imageIndex66));
		backButton.setState(0);
		backButton.actionListener = new ActionListener() {
			public final void actionPerformed(Object sender) {
				MobileBanking.getInstance().showPanel(
						new MessageListScreen(height, width));
			}
		};
	}

	private void layoutFields() {
		setSize(width, height);

		// Centres the type text in a 93-pixel band from x 35; example: a 53-pixel text gives 35 +
		// 20 = 55.
		int centerX = 35 + (93 - typeLine.getWidth()) / 2;

		addAt(typeLine, centerX, 67);
		addAt(numberLine, 12, 86);
		addAt(depositIdField, 12, 104);
		centerX = 35 + (93 - destinationTypeLine.getWidth()) / 2;
		addAt(destinationTypeLine, centerX, 121);

		addAt(destinationLine, 12, 139);
		// Right-aligns the payee line so it ends at x 225.
		addAt(payeeNameLine, 225 - payeeNameLine.getWidth(), 155);
		addAt(amountLine, 12, 177);
		addAt(referenceLine, 12, 196);
		addAt(feeField, 12, 215);
		addAt(dateTimeLine, 12, 234);
		addAt(receiveLine, 12, 253);
		addAt(backButton, 78, 283);

		final ImageTextLabel label = new ImageTextLabel(BitmapFont
				.getImage(BitmapFont.imageIndex48));
		addAt(label, 7, 40);

		// The 0 key, character code 48, fires back.
		label.keyListener = new KeyListener() {
			public final void onKey(Displayable base, int key) {
				if (key == 48) {
					backButton.actionListener
							.actionPerformed(label);
				}
			}

			public final void onChar(Displayable base, int key, char a) {
			}
		};

		// Restores the label's focus on each entry so the back key keeps working.
		screenListener = new ScreenListener() {
			public final void onEnter(Displayable base) {
				label.requestFocus();
			}

			public final void onExit(Displayable base) {
			}
		};

		label.requestFocus();
	}
}
