package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class ReceiptScreen extends BasePanel {

	private ImageButton submitButton;
	private ParsedMessage transaction;
	private String date;
	private String time;

	private MaskedInputField payeeNameLine;
	private MaskedInputField typeLine;
	private MaskedInputField bankLine;
	private AmountField numberLine;
	private AmountField paymentLine;
	private AmountField referenceLine;
	private AmountField amountField;
	private AmountField feeField;
	private AmountField descriptionField;
	private AmountField dateTimeLine;
	private AmountField trackingCodeLine;

	public ReceiptScreen(int height, int width, ParsedMessage transaction, String date,
			String time) {
		super(height, width,
				"رسيد حواله الكترونيكي در اين صفحه قابل مشاهده مي باشد. مقدار تاريخ و ساعت زمان گردش را نمايش ميدهد.");

		this.transaction = transaction;
		this.date = date;
		this.time = time;

		buildUi();
	}

	private void buildUi() {
		createFields();
		layoutFields();
		refresh();
	}

	private void createFields() {
		dateTimeLine = new AmountField(0);
		dateTimeLine.setEnabledState(false);

		dateTimeLine.setValue(date + ";-;" + time);

		numberLine = new AmountField(0);
		numberLine.setEnabledState(false);
		if ((transaction.headerFlag == 3)
				|| (transaction.headerFlag == 5))
			numberLine.setValue("610433" + transaction.headerNumber);
		else
			numberLine.setValue(transaction.headerNumber);

		typeLine = new MaskedInputField();
		typeLine.setEnabledState(false);
		typeLine.setText(BillUtils.getBankProductName(transaction.headerFlag),
				0);

		paymentLine = new AmountField(0);
		paymentLine.setEnabledState(false);
		if (transaction.recordKind == 0) {
			if (transaction.destinationType == 3)
				paymentLine.setValue("610433" + transaction.destinationNumber);
			else if (transaction.destinationType == 5)
				paymentLine.setValue("610433" + transaction.destinationNumber);
			else
				paymentLine.setValue(transaction.destinationNumber);
		} else
			paymentLine.setValue(transaction.destinationNumber);

		bankLine = new MaskedInputField();
		bankLine.setEnabledState(false);
		if (transaction.recordKind >= 0)
			bankLine.setText(
					BillUtils.getBankProductName(transaction.destinationType),
					0);
		else
			bankLine.setText("------", 0);

		payeeNameLine = new MaskedInputField();
		payeeNameLine.setText("به نام  " + transaction.ownerName, 0);

		referenceLine = new AmountField(0, false, 15);
		referenceLine.groupDigits = true;
		referenceLine.setValue(transaction.amount);

		amountField = new AmountField(0, false, 15);
		amountField.setValue(transaction.reference);

		feeField = new AmountField(0, false, 17);
		feeField.setValue(transaction.extra);

		descriptionField = new AmountField(0, false, 10);
		descriptionField.groupDigits = true;
		descriptionField.setValue(transaction.fee);

		trackingCodeLine = new AmountField(0);
		trackingCodeLine.setValue(transaction.date + ";-;"
				+ transaction.time);

		referenceLine.setEnabledState(false);
		payeeNameLine.setEnabledState(false);
		feeField.setEnabledState(false);
		descriptionField.setEnabledState(false);
		amountField.setEnabledState(false);
		paymentLine.setEnabledState(false);
		numberLine.setEnabledState(false);
		trackingCodeLine.setEnabledState(false);

		referenceLine.setSize(referenceLine.getImageWidth(), (12));
		amountField.setSize(amountField.getImageWidth(), (12));
		payeeNameLine.setSize(payeeNameLine.getWidth(), (15));
		dateTimeLine.setSize(dateTimeLine.getImageWidth(), (12));

		if (!feeField.value.equals("")) {
			feeField.setSize(feeField.getImageWidth(), (12));
		} else {
			feeField.setSize(130, (12));
		}

		if (!descriptionField.value.equals("")) {
			descriptionField.setSize(descriptionField.getImageWidth(), (12));
		} else {
			descriptionField.setSize(130, (12));
		}

		paymentLine.setSize(paymentLine.getImageWidth(), (12));
		numberLine.setSize(numberLine.getImageWidth(), (12));
		trackingCodeLine.setSize(trackingCodeLine.getImageWidth(), (12));
		typeLine.setSize(typeLine.getWidth(), (15));
		bankLine.setSize(bankLine.getWidth(), (15));

		submitButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex68));
		submitButton.setImage(2, BitmapFont
				.getImage(BitmapFont.imageIndex67));
		submitButton.setImage(3, BitmapFont
				.getImage(BitmapFont.imageIndex66));
		submitButton.setState(0);
		submitButton.actionListener = new ActionListener() {
			public final void actionPerformed(Object sender) {
				MobileBanking.getInstance().showPanel(
						new MessageListScreen(height, width));
			}
		};
	}

	private void layoutFields() {
		final ImageTextLabel targetLabel;
		ImageTextLabel label = null;
		int centerX = 0;
		setSize(width, height);

		centerX = 35 + (93 - typeLine.getWidth()) / 2;

		addAt(typeLine, centerX, 67);
		addAt(numberLine, 12, 86);
		addAt(feeField, 12, 104);
		centerX = 35 + (93 - bankLine.getWidth()) / 2;
		addAt(bankLine, centerX, 121);

		addAt(paymentLine, 12, 139);
		addAt(payeeNameLine, 225 - payeeNameLine.getWidth(), 155);
		addAt(referenceLine, 12, 177);
		addAt(amountField, 12, 196);
		addAt(descriptionField, 12, 215);
		addAt(trackingCodeLine, 12, 234);
		addAt(dateTimeLine, 12, 253);
		addAt(submitButton, 78, 283);

		label = new ImageTextLabel(BitmapFont
				.getImage(BitmapFont.imageIndex48));
		addAt(label, 7, 40);

		targetLabel = (label);

		label.keyListener = new KeyListener() {
			public final void onKey(Displayable base, int key) {
				if (key == 48) {
					(submitButton).actionListener
							.actionPerformed(targetLabel);
				}
			}

			public final void onChar(Displayable base, int key, char a) {
			}
		};

		screenListener = new ScreenListener() {
			public final void onEnter(Displayable base) {
				targetLabel.requestFocus();
			}

			public final void onExit(Displayable base) {
			}
		};

		(label).requestFocus();
	}
}
