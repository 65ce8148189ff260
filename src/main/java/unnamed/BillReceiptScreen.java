package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class BillReceiptScreen extends BasePanel {

	private ImageTextLabel bankLogo;

	private AmountField headerField;
	private AmountField payerField;
	private AmountField addressField;
	private MaskedInputField amountLabel;
	private MaskedInputField bankNameLabel;
	private AmountField amountField;
	private AmountField paymentIdField;
	private AmountField billIdField;
	private AmountField trackingField;

	private ParsedMessage receipt;
	private ImageButton menu;
	private String trackingCode;
	private String serial;

	public BillReceiptScreen(int height, int width,
			ParsedMessage panel, String text1, String text2) {
		super(
				height,
				width,
				"\u0631\u0633\u064a\u062f \u062a\u0627\u064a\u064a\u062f \u0642\u0628\u0636 \u067e\u0631\u062f\u0627\u062e\u062a \u0634\u062f\u0647 \u062f\u0631 \u0627\u064a\u0646 \u0635\u0641\u062d\u0647 \u0646\u0645\u0627\u064a\u0634 \u062f\u0627\u062f\u0647 \u0645\u064a \u0634\u0648\u062f.");
		this.receipt = panel;
		this.trackingCode = text1;
		this.serial = text2;

		initialize();
	}

	private void initialize() {
		createFields();
		layoutFields();
		refresh();
	}

	private void createFields() {

		headerField = new AmountField(0);
		headerField.setEnabledState(false);
		headerField.setValue(trackingCode + ";-;" + serial);

		payerField = new AmountField(0);
		payerField.setEnabledState(false);
		payerField.setValue(receipt.headerNumber);

		addressField = new AmountField(0);
		addressField.setEnabledState(false);
		addressField.setValue(receipt.traceNumber);

		amountLabel = new MaskedInputField();
		amountLabel.setText(BillUtils.getBankProductName(receipt.headerFlag), 0);

		bankNameLabel = new MaskedInputField();
		bankNameLabel.setText(
				BillUtils.getUtilityTypeName(receipt.utilityType), 0);

		amountField = new AmountField(0, false, 15);
		amountField.setEnabledState(false);
		amountField.groupDigits = true;
		amountField.setValue(receipt.amount);

		paymentIdField = new AmountField(0, false, 15);
		paymentIdField.setEnabledState(false);
		paymentIdField.setValue(receipt.extra);

		billIdField = new AmountField(0, false, 15);
		billIdField.setEnabledState(false);
		billIdField.setValue(receipt.billId);

		trackingField = new AmountField(0);
		trackingField.setEnabledState(false);
		trackingField.setValue(receipt.date + "-"
				+ receipt.time);

		// logo by bill type
		switch (receipt.utilityType) {
		case 1:
			bankLogo = new ImageTextLabel(BitmapFont
					.getImage(BitmapFont.imageIndex60));
			break;
		case 2:
			bankLogo = new ImageTextLabel(BitmapFont
					.getImage(BitmapFont.imageIndex56));
			break;
		case 3:
			bankLogo = new ImageTextLabel(BitmapFont
					.getImage(BitmapFont.imageIndex57));
			break;
		case 4:
			bankLogo = new ImageTextLabel(BitmapFont
					.getImage(BitmapFont.imageIndex59));
			break;
		case 5:
			bankLogo = new ImageTextLabel(BitmapFont
					.getImage(BitmapFont.imageIndex58));
			break;
		case 6:
			bankLogo = new ImageTextLabel(BitmapFont
					.getImage(BitmapFont.imageIndex55));
			break;
		}
		amountField.setEnabledState(false);
		billIdField.setEnabledState(false);
		trackingField.setEnabledState(false);
		paymentIdField.setEnabledState(false);
		addressField.setEnabledState(false);
		payerField.setEnabledState(false);
		bankNameLabel.setSize(bankNameLabel.getWidth(), 29);
		amountField.setSize(amountField.getImageWidth(), 12);
		amountLabel.setSize(amountLabel.getWidth(), 15);
		billIdField.setSize(billIdField.getImageWidth(), 12);
		trackingField.setSize(trackingField.getImageWidth(), 12);
		paymentIdField.setSize(paymentIdField.getImageWidth(), 12);
		addressField.setSize(addressField.getImageWidth(), 12);
		headerField.setSize(headerField.getImageWidth(), 12);
		payerField.setSize(payerField.getImageWidth(), 12);

		menu = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex68));
		menu.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex67));
		menu.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex66));
		menu.setState(0);
		menu.actionListener = new ActionListener() {
			public final void actionPerformed(Object s) {
				MobileBanking.getInstance().showPanel(
						new MessageListScreen(height, width));
			}
		};
	}

	private void layoutFields() {
		setSize(width, height);
		addAt(payerField, 20 + 3, 95 + 8);
		addAt(paymentIdField, 20 + 3, 115 + 8);
		addAt(addressField, 20 + 3, 194 + 8);
		addAt(trackingField, 20 + 3, 213 + 8);
		addAt(billIdField, 20 + 3, 134 + 8);
		addAt(amountLabel, 20 + 9 + (100 - amountLabel.getWidth()) / 2,
				65 + 18);
		addAt(amountField, 20 + 3, 153 + 8);
		addAt(bankNameLabel, 20 - 1 + (127 - bankNameLabel.getWidth())
				/ 2, 164 + 8);
		addAt(bankLogo, 104 + 9, 169 + 8);
		addAt(headerField, 20 + 3, 234 + 8);
		addAt(menu, 60 + 19, 261 + 8);
		final ImageTextLabel dial = new ImageTextLabel(BitmapFont
				.getImage(BitmapFont.imageIndex43));
		addAt(dial, 4 + 9, 23 + 27);
		dial.keyListener = new KeyListener() {
			public final void onKey(Displayable displayable, int keyCode) {
				// key '0' triggers the menu button
				if (keyCode == 48) {
					getMenu(BillReceiptScreen.this)
							.actionListener
							.actionPerformed(dial);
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
				dial.requestFocus();
			}
		};
		dial.requestFocus();
	}

	public static ImageButton getMenu(BillReceiptScreen p) {
		return p.menu;
	}
}
