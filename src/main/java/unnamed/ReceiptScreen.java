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

	public ReceiptScreen(int x, int y, ParsedMessage transaction, String date,
			String time) {
		super(x, y,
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
		dateTimeLine.setEnabled(false);

		dateTimeLine.setText2(date + ";-;" + time);

		numberLine = new AmountField(0);
		numberLine.setEnabled(false);
		if ((transaction.productType == 3)
				|| (transaction.productType == 5))
			numberLine.setText2("610433" + transaction.number);
		else
			numberLine.setText2(transaction.number);

		typeLine = new MaskedInputField();
		typeLine.setEnabled(false);
		typeLine.setText(BillUtils.getBankProductName(transaction.productType),
				0);

		paymentLine = new AmountField(0);
		paymentLine.setEnabled(false);
		if (transaction.statusCode == 0) {
			if (transaction.bankProduct == 3)
				paymentLine.setText2("610433" + transaction.paymentNumber);
			else if (transaction.bankProduct == 5)
				paymentLine.setText2("610433" + transaction.paymentNumber);
			else
				paymentLine.setText2(transaction.paymentNumber);
		} else
			paymentLine.setText2(transaction.paymentNumber);

		bankLine = new MaskedInputField();
		bankLine.setEnabled(false);
		if (transaction.statusCode >= 0)
			bankLine.setText(
					BillUtils.getBankProductName(transaction.bankProduct),
					0);
		else
			bankLine.setText("------", 0);

		payeeNameLine = new MaskedInputField();
		payeeNameLine.setText("به نام  " + transaction.payeeName, 0);

		referenceLine = new AmountField(0, false, 15);
		referenceLine.formatAmount = true;
		referenceLine.setText2(transaction.referenceNumber);

		amountField = new AmountField(0, false, 15);
		amountField.setText2(transaction.amount);

		feeField = new AmountField(0, false, 17);
		feeField.setText2(transaction.fee);

		descriptionField = new AmountField(0, false, 10);
		descriptionField.formatAmount = true;
		descriptionField.setText2(transaction.description);

		trackingCodeLine = new AmountField(0);
		trackingCodeLine.setText2(transaction.trackingId + ";-;"
				+ transaction.trackingSuffix);

		referenceLine.setEnabled(false);
		payeeNameLine.setEnabled(false);
		feeField.setEnabled(false);
		descriptionField.setEnabled(false);
		amountField.setEnabled(false);
		paymentLine.setEnabled(false);
		numberLine.setEnabled(false);
		trackingCodeLine.setEnabled(false);

		referenceLine.setSize(referenceLine.getImageWidth(), (12));
		amountField.setSize(amountField.getImageWidth(), (12));
		payeeNameLine.setSize(payeeNameLine.getWidth(), (15));
		dateTimeLine.setSize(dateTimeLine.getImageWidth(), (12));

		if (!feeField.text7.equals("")) {
			feeField.setSize(feeField.getImageWidth(), (12));
		} else {
			feeField.setSize(130, (12));
		}

		if (!descriptionField.text7.equals("")) {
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
		submitButton.setFocusIndex(0);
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

		add(typeLine, centerX, 67);
		add(numberLine, 12, 86);
		add(feeField, 12, 104);
		centerX = 35 + (93 - bankLine.getWidth()) / 2;
		add(bankLine, centerX, 121);

		add(paymentLine, 12, 139);
		add(payeeNameLine, 225 - payeeNameLine.getWidth(), 155);
		add(referenceLine, 12, 177);
		add(amountField, 12, 196);
		add(descriptionField, 12, 215);
		add(trackingCodeLine, 12, 234);
		add(dateTimeLine, 12, 253);
		add(submitButton, 78, 283);

		label = new ImageTextLabel(BitmapFont
				.getImage(BitmapFont.imageIndex48));
		add(label, 7, 40);

		targetLabel = (label);

		label.keyListener = new KeyListener() {
			public final void keyPressed(Displayable base, int key) {
				if (key == 48) {
					(submitButton).actionListener
							.actionPerformed(targetLabel);
				}
			}

			public final void keyTyped(Displayable base, int key, char a) {
			}
		};

		screenListener = new ScreenListener() {
			public final void onEnter(Displayable base) {
				targetLabel.activate();
			}

			public final void onExit(Displayable base) {
			}
		};

		(label).activate();
	}
}
