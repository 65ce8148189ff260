package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class CardRequestForm extends BasePanel {

	private AccountSource chequeData;

	private PaymentSender service;
	private ImageButton backButton;
	private ImageButton submitButton;
	private ImageButton accountListButton;
	private AmountField amountField;
	private AmountField dateField;
	private AmountField chequeIdField;
	private AmountField prefixField;
	private AmountField suffixField;
	private AmountField accountField;
	
	public CardRequestForm(int height, int width, AccountSource chequeData) {
		super(height, width, "\u0628\u0627 \u0627\u0639\u0644\u0627\u0645 \u0645\u0634\u062e\u0635\u0627\u062a \u0686\u0643\u0647\u0627\u064a \u0635\u0627\u062f\u0631\u0647 \u0627\u0632 \u062d\u0633\u0627\u0628 \u062c\u0627\u0645 \u062e\u0648\u062f \u0628\u0647 \u0628\u0627\u0646\u0643 \u0627\u0632 \u067e\u0631\u062f\u0627\u062e\u062a \u0686\u0643\u0647\u0627\u064a \u062f\u0633\u062a\u0643\u0627\u0631\u064a \u0634\u062f\u0647 \u062c\u0644\u0648\u06af\u064a\u0631\u064a \u0646\u0645\u0627\u064a\u064a\u062f. \u0628\u0627 \u0641\u0634\u0631\u062f\u0646 \u0643\u0644\u064a\u062f \u0628\u0647 \u0634\u0643\u0644 \u062e\u0627\u0646\u0647 \u0648\u0627\u0631\u062f \u0635\u0641\u062d\u0647 \u0627\u0646\u062a\u062e\u0627\u0628 \u062d\u0633\u0627\u0628\u0647\u0627 \u0634\u062f\u0647 \u0648 \u062d\u0633\u0627\u0628 \u062c\u0627\u0645 \u0645\u0648\u0631\u062f \u0646\u0638\u0631\u062e\u0648\u062f\u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0648\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0641\u0631\u0645 \u0631\u0627 \u062a\u0643\u0645\u064a\u0644 \u0641\u0631\u0645\u0627\u064a\u064a\u062f. \u0643\u0644\u064a\u062f \u0627\u0631\u0633\u0627\u0644 \u0631\u0627 \u0641\u0634\u0627\u0631 \u062f\u0647\u064a\u062f. \u0634\u0645\u0627 \u0645\u06cc\u062a\u0648\u0627\u0646\u06cc\u062f \u0645\u0634\u062e\u0635\u0627\u062a \u0647\u0631 \u0628\u0631\u06af \u0686\u06a9 \u0631\u0627 \u0686\u0646\u062f \u0628\u0627\u0631 \u062a\u063a\u06cc\u06cc\u0631 \u062f\u0647\u06cc\u062f.");

		if (chequeData != null) {
			this.chequeData = chequeData;
		} else {
			this.chequeData = new AccountSource();
		}

		service = new PaymentSender();

		initComponents();
	}

	private void initComponents() {
		createControls();
		layoutControls();

		refresh();
	}
	
	private void createControls()
	{
		chequeIdField = new AmountField(1, false, 6);
		dateField = new AmountField(1, false, 6);
		prefixField = new AmountField(1, false, 6);
		suffixField = new AmountField(1, false, 2);
		amountField = new AmountField(1, false, 12);
		accountField = new AmountField(1, false, 15);

		chequeIdField.setSize(60, 17);
		dateField.setSize(68, 17);
		prefixField.setSize(60, 17);
		suffixField.setSize(20, 17);
		amountField.setSize(126, 17);
		accountField.setSize(111, 17);

		dateField.formatDate = true;

		if (chequeData != null && !chequeData.chequeId.equals("")) {
			chequeIdField.setValue(chequeData.chequeId);
		}
		if (chequeData != null && !chequeData.chequeSerial.equals("")) {
			prefixField.setValue(chequeData.chequeSerial.substring(0, 6));
			suffixField.setValue(chequeData.chequeSerial.substring(6));
		}
		if (chequeData != null && !chequeData.date.equals("")) {
			dateField.setValue(chequeData.date);
		}
		if (chequeData != null && !chequeData.amount.equals("")) {
			amountField.setValue(chequeData.amount);
		}
		if (chequeData != null && !chequeData.accountNumber.equals("")) {
			accountField.setValue(chequeData.accountNumber);
		}

		accountField.setEnabledState(false);

		amountField.groupDigits = true;

		backButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex68));
		backButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex67));
		backButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex66));
		backButton.setState(0);
		backButton.actionListener = new ActionListener() {
			public void actionPerformed(Object sender) {
				MobileBanking.getInstance().showPanel(new CardMenuScreen(height, width));
			}
		};

		submitButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex95));
		submitButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex94));
		submitButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex93));
		submitButton.setState(0);
		submitButton.actionListener = new ActionListener() {
			public void actionPerformed(Object sender) {
				if (chequeIdField.value.length() > 0 && dateField.value.length() > 0 &&
						amountField.value.length() > 0 && prefixField.value.length() > 0) {
					// the prefix is left-padded with zeros to six digits
					String prefix;
					if (prefixField.value.length() == 6) {
						prefix = prefixField.value;
					} else {
						prefix = BillUtils.padLeft(6, prefixField.value, "0");
					}
					String serial = prefix + suffixField.value;
					AccountSource cheque = new AccountSource(chequeData.accountNumber, chequeIdField.value,
							serial, dateField.value, amountField.value);
					
					service.submitChequeConfirmation(cheque, width, height);
				}
			}
		};

		accountListButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex92));
		accountListButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex91));
		accountListButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex90));
		accountListButton.setState(0);
		accountListButton.actionListener = new ActionListener() {
			public void actionPerformed(Object sender) {
				String serial = (prefixField.value + suffixField.value).length() == 0 ? "" : BillUtils.padLeft(6, prefixField.value, "0") + suffixField.value;
				AccountSource cheque = new AccountSource(chequeData.accountNumber, chequeIdField.value,
						serial, dateField.value, amountField.value);

				AccountListScreen accList = new AccountListScreen(height, width, 5, cheque);
				if (accList.itemCount > 0) {
					MobileBanking.getInstance().showPanel(accList);
				} else {
					MobileBanking.getInstance().showPanel(
							new ReceiptPanel(height, width,
									"\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062d\u0633\u0627\u0628\u0647\u0627 \u0645\u0648\u062c\u0648\u062f \u0646\u06cc\u0633\u062a.\u0628\u0627 \u0645\u0631\u0627\u062c\u0639\u0647 \u0628\u0647 \u0642\u0633\u0645\u062a \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u062d\u0633\u0627\u0628\u0647\u0627 \u0631\u0627 \u0627\u0646\u062c\u0627\u0645 \u062f\u0647\u06cc\u062f.",
											new CardRequestForm(height, width, cheque)));
				}
			}
		};
	}
	
	private void layoutControls()
	{
		setSize(width, height);
		
		this.addAt(accountField, 21, 120);
		this.addAt(accountListButton, 134, 116);
		this.addAt(chequeIdField, 21, 142 + 1);
		this.addAt(prefixField, 21, 166 + 1);
		this.addAt(suffixField, 113, 166 + 1);
		this.addAt(dateField, 21, 190 + 1);
		this.addAt(amountField, 21, 213 + 1);

		this.addAt(backButton, 29, 240);
		this.addAt(submitButton, 130, 240);

		final ImageTextLabel label = new ImageTextLabel(BitmapFont.getImage(BitmapFont.imageIndex36));
		this.addAt(label, 15, 84);
		// number keys trigger the matching buttons
		label.keyListener = new KeyListener() {
			public void onChar(Displayable sender, int keyCode, char c) {
			}

			public void onKey(Displayable sender, int keyCode) {
				if (keyCode == '1') {
					submitButton.actionListener.actionPerformed(label);
				} else if (keyCode == '0') {
					backButton.actionListener.actionPerformed(label);
				}
			}
		};

		this.screenListener = new ScreenListener() {
			public void onExit(Displayable sender) {
			}

			public void onEnter(Displayable sender) {
				label.requestFocus();
			}
		};

		label.requestFocus();
	}
}
