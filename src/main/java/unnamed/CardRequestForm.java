package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class CardRequestForm extends BasePanel {

	private AccountSource cardData = null;

	private PaymentSender service;
	private ImageButton backButton;
	private ImageButton submitButton;
	private ImageButton checkButton;
	private AmountField expiryField;
	private AmountField serialField;
	private AmountField accountField;
	private AmountField prefixField;
	private AmountField suffixField;
	private AmountField cvvField;
	
	public CardRequestForm(int height, int width, AccountSource cardData) {
		super(height, width, "\u0628\u0627 \u0627\u0639\u0644\u0627\u0645 \u0645\u0634\u062e\u0635\u0627\u062a \u0686\u0643\u0647\u0627\u064a \u0635\u0627\u062f\u0631\u0647 \u0627\u0632 \u062d\u0633\u0627\u0628 \u062c\u0627\u0645 \u062e\u0648\u062f \u0628\u0647 \u0628\u0627\u0646\u0643 \u0627\u0632 \u067e\u0631\u062f\u0627\u062e\u062a \u0686\u0643\u0647\u0627\u064a \u062f\u0633\u062a\u0643\u0627\u0631\u064a \u0634\u062f\u0647 \u062c\u0644\u0648\u06af\u064a\u0631\u064a \u0646\u0645\u0627\u064a\u064a\u062f. \u0628\u0627 \u0641\u0634\u0631\u062f\u0646 \u0643\u0644\u064a\u062f \u0628\u0647 \u0634\u0643\u0644 \u062e\u0627\u0646\u0647 \u0648\u0627\u0631\u062f \u0635\u0641\u062d\u0647 \u0627\u0646\u062a\u062e\u0627\u0628 \u062d\u0633\u0627\u0628\u0647\u0627 \u0634\u062f\u0647 \u0648 \u062d\u0633\u0627\u0628 \u062c\u0627\u0645 \u0645\u0648\u0631\u062f \u0646\u0638\u0631\u062e\u0648\u062f\u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0648\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0641\u0631\u0645 \u0631\u0627 \u062a\u0643\u0645\u064a\u0644 \u0641\u0631\u0645\u0627\u064a\u064a\u062f. \u0643\u0644\u064a\u062f \u0627\u0631\u0633\u0627\u0644 \u0631\u0627 \u0641\u0634\u0627\u0631 \u062f\u0647\u064a\u062f. \u0634\u0645\u0627 \u0645\u06cc\u062a\u0648\u0627\u0646\u06cc\u062f \u0645\u0634\u062e\u0635\u0627\u062a \u0647\u0631 \u0628\u0631\u06af \u0686\u06a9 \u0631\u0627 \u0686\u0646\u062f \u0628\u0627\u0631 \u062a\u063a\u06cc\u06cc\u0631 \u062f\u0647\u06cc\u062f.");

		if (cardData != null) {
			this.cardData = cardData;
		} else {
			this.cardData = new AccountSource();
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
		accountField = new AmountField(1, false, 6);
		serialField = new AmountField(1, false, 6);
		prefixField = new AmountField(1, false, 6);
		suffixField = new AmountField(1, false, 2);
		expiryField = new AmountField(1, false, 12);
		cvvField = new AmountField(1, false, 15);

		accountField.setSize(60, 17);
		serialField.setSize(68, 17);
		prefixField.setSize(60, 17);
		suffixField.setSize(20, 17);
		expiryField.setSize(126, 17);
		cvvField.setSize(111, 17);

		serialField.formatDate = true;

		if (cardData != null && !cardData.chequeId.equals("")) {
			accountField.setValue(cardData.chequeId);
		}
		if (cardData != null && !cardData.chequeSerial.equals("")) {
			prefixField.setValue(cardData.chequeSerial.substring(0, 6));
			suffixField.setValue(cardData.chequeSerial.substring(6));
		}
		if (cardData != null && !cardData.date.equals("")) {
			serialField.setValue(cardData.date);
		}
		if (cardData != null && !cardData.amount.equals("")) {
			expiryField.setValue(cardData.amount);
		}
		if (cardData != null && !cardData.accountNumber.equals("")) {
			cvvField.setValue(cardData.accountNumber);
		}

		cvvField.setEnabledState(false);

		expiryField.groupDigits = true;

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
				if (accountField.value.length() > 0 && serialField.value.length() > 0 &&
						expiryField.value.length() > 0 && prefixField.value.length() > 0) {
					// the prefix is left-padded with zeros to six digits
					String prefix = "";
					if (prefixField.value.length() == 6) {
						prefix = prefixField.value;
					} else {
						prefix = BillUtils.padLeft(6, prefixField.value, "0");
					}
					String fullCardNumber = prefix + suffixField.value;
					AccountSource accData = new AccountSource(cardData.accountNumber, accountField.value,
							fullCardNumber, serialField.value, expiryField.value);
					
					service.submitChequeConfirmation(accData, width, height);
				}
			}
		};

		checkButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex92));
		checkButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex91));
		checkButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex90));
		checkButton.setState(0);
		checkButton.actionListener = new ActionListener() {
			public void actionPerformed(Object sender) {
				String cardNo = (prefixField.value + suffixField.value).length() == 0 ? "" : BillUtils.padLeft(6, prefixField.value, "0") + suffixField.value;
				AccountSource accData = new AccountSource(cardData.accountNumber, accountField.value,
						cardNo, serialField.value, expiryField.value);

				AccountListScreen accList = new AccountListScreen(height, width, 5, accData);
				if (accList.itemCount > 0) {
					MobileBanking.getInstance().showPanel(accList);
				} else {
					MobileBanking.getInstance().showPanel(
							new ReceiptPanel(height, width,
									"\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062d\u0633\u0627\u0628\u0647\u0627 \u0645\u0648\u062c\u0648\u062f \u0646\u06cc\u0633\u062a.\u0628\u0627 \u0645\u0631\u0627\u062c\u0639\u0647 \u0628\u0647 \u0642\u0633\u0645\u062a \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u062d\u0633\u0627\u0628\u0647\u0627 \u0631\u0627 \u0627\u0646\u062c\u0627\u0645 \u062f\u0647\u06cc\u062f.",
											new CardRequestForm(height, width, accData)));
				}
			}
		};
	}
	
	private void layoutControls()
	{
		setSize(width, height);
		
		this.addAt(cvvField, 21, 120);
		this.addAt(checkButton, 134, 116);
		this.addAt(accountField, 21, 142 + 1);
		this.addAt(prefixField, 21, 166 + 1);
		this.addAt(suffixField, 113, 166 + 1);
		this.addAt(serialField, 21, 190 + 1);
		this.addAt(expiryField, 21, 213 + 1);

		this.addAt(backButton, 29, 240);
		this.addAt(submitButton, 130, 240);

		final ImageTextLabel optionsLabel = new ImageTextLabel(BitmapFont.getImage(BitmapFont.imageIndex36));
		this.addAt(optionsLabel, 15, 84);
		// number keys trigger the matching buttons
		optionsLabel.keyListener = new KeyListener() {
			public void onChar(Displayable sender, int keyCode, char c) {
			}

			public void onKey(Displayable sender, int keyCode) {
				if (keyCode == '1') {
					submitButton.actionListener.actionPerformed(optionsLabel);
				} else if (keyCode == '0') {
					backButton.actionListener.actionPerformed(optionsLabel);
				}
			}
		};

		this.screenListener = new ScreenListener() {
			public void onExit(Displayable sender) {
			}

			public void onEnter(Displayable sender) {
				optionsLabel.requestFocus();
			}
		};

		optionsLabel.requestFocus();
	}
	
	public static AmountField getAccountField(CardRequestForm instance) {
		return instance.accountField;
	}

	public static AmountField getSerialField(CardRequestForm instance) {
		return instance.serialField;
	}

	public static AmountField getExpiryField(CardRequestForm instance) {
		return instance.expiryField;
	}

	public static PaymentSender getService(CardRequestForm instance) {
		return instance.service;
	}

	public static ImageButton getSubmitButton(CardRequestForm instance) {
		return instance.submitButton;
	}

	public static AmountField getSuffixField(CardRequestForm instance) {
		return instance.suffixField;
	}

	public static AmountField getPrefixField(CardRequestForm instance) {
		return instance.prefixField;
	}

	public static ImageButton getBackButton(CardRequestForm instance) {
		return instance.backButton;
	}

	public static AccountSource getCardData(CardRequestForm instance) {
		return instance.cardData;
	}
}
