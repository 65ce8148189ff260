package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class AccountSelectPanel extends BasePanel {
	private byte mode;
	private IdSource info;
	private AccountSelector selector;
	private ImageButton balanceButton;
	private ImageButton checkButton;
	private ImageButton depositButton;
	private ImageButton withdrawButton;
	private AmountField cardField;
	private AmountField destinationField;
	private AmountField amountField;
	private AmountField accountField;
	private AmountField codeField;
	private AmountField sourceField;

	private void initialize() {
		createFields();
		layout();
		refresh();
	}

	private void createFields() {
		this.sourceField = new AmountField(1, false, 3);
		this.amountField = new AmountField(1, false, 15);
		this.accountField = new AmountField(1, false, 17);
		this.codeField = new AmountField(1, false, 12);
		if (this.mode == 1) {
			this.destinationField = new AmountField(1, false, 19);
		} else {
			this.destinationField = new AmountField(1, false, 16);
		}
		this.cardField = new AmountField(1, false, 16);
		this.codeField.masked = true;
		this.cardField.setEnabledState(false);
		this.amountField.groupDigits = true;
		this.codeField.setSize(110, 17);
		this.sourceField.setSize(96, 17);
		this.amountField.setSize(134, 17);
		this.accountField.setSize(160, 17);
		this.destinationField.setSize(164, 17);
		this.cardField.setSize(134, 17);
		if (this.info != null) {
			fillFromInfo();
		}
		this.depositButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex92));
		this.depositButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex91));
		this.depositButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex90));
		this.depositButton.setState(0);
		this.depositButton.actionListener = new ActionListener() {
			private final AccountSelectPanel panel;

			public final void actionPerformed(Object sender) {
				IdSource infoData = new IdSource(AccountSelectPanel.getInfo(this.panel).sourceType, AccountSelectPanel.getCardField(this.panel).value, AccountSelectPanel.getInfo(this.panel).destinationType, AccountSelectPanel.getDestinationField(this.panel).value, AccountSelectPanel.getAmountField(this.panel).value, AccountSelectPanel.getAccountField(this.panel).value, AccountSelectPanel.getCodeField(this.panel).value, AccountSelectPanel.getSourceField(this.panel).value, AccountSelectPanel.getMode(this.panel));
				AccountListScreen accountList;
				if (AccountSelectPanel.getMode(this.panel) == 0) {
					accountList = new AccountListScreen(this.panel.height, this.panel.width, 3, infoData, AccountSelectPanel.getMode(this.panel));
				} else {
					accountList = new AccountListScreen(this.panel.height, this.panel.width, 9, infoData, AccountSelectPanel.getMode(this.panel));
				}
				if (accountList.itemCount > 0) {
					MobileBanking.getInstance().showPanel(accountList);
				} else {
					MobileBanking.getInstance().showPanel(new ReceiptPanel(this.panel.height, this.panel.width, "\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062d\u0633\u0627\u0628\u0647\u0627 \u0645\u0648\u062c\u0648\u062f \u0646\u06cc\u0633\u062a.\u0628\u0627 \u0645\u0631\u0627\u062c\u0639\u0647 \u0628\u0647 \u0642\u0633\u0645\u062a \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u062d\u0633\u0627\u0628\u0647\u0627 \u0631\u0627 \u0627\u0646\u062c\u0627\u0645 \u062f\u0647\u06cc\u062f.", new AccountSelectPanel(this.panel.height, this.panel.width, AccountSelectPanel.getInfo(this.panel), AccountSelectPanel.getMode(this.panel))));
				}
			}

			{
				this.panel = AccountSelectPanel.this;
			}
		};
		this.withdrawButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex92));
		this.withdrawButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex91));
		this.withdrawButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex90));
		this.withdrawButton.setState(0);
		this.withdrawButton.actionListener = new ActionListener() {
			private final AccountSelectPanel panel;

			public final void actionPerformed(Object sender) {
				IdSource infoData = new IdSource(AccountSelectPanel.getInfo(this.panel).sourceType, AccountSelectPanel.getCardField(this.panel).value, AccountSelectPanel.getInfo(this.panel).destinationType, AccountSelectPanel.getDestinationField(this.panel).value, AccountSelectPanel.getAmountField(this.panel).value, AccountSelectPanel.getAccountField(this.panel).value, AccountSelectPanel.getCodeField(this.panel).value, AccountSelectPanel.getSourceField(this.panel).value, AccountSelectPanel.getMode(this.panel));
				AccountListScreen accountList;
				if ((accountList = new AccountListScreen(this.panel.height, this.panel.width, 4, infoData, AccountSelectPanel.getMode(this.panel))).itemCount > 0) {
					MobileBanking.getInstance().showPanel(accountList);
				} else {
					MobileBanking.getInstance().showPanel(new ReceiptPanel(this.panel.height, this.panel.width, "\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062d\u0633\u0627\u0628\u0647\u0627 \u0645\u0648\u062c\u0648\u062f \u0646\u06cc\u0633\u062a.\u0628\u0627 \u0645\u0631\u0627\u062c\u0639\u0647 \u0628\u0647 \u0642\u0633\u0645\u062a \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u062d\u0633\u0627\u0628\u0647\u0627 \u0631\u0627 \u0627\u0646\u062c\u0627\u0645 \u062f\u0647\u06cc\u062f.", new AccountSelectPanel(this.panel.height, this.panel.width, AccountSelectPanel.getInfo(this.panel), AccountSelectPanel.getMode(this.panel))));
				}
			}

			{
				this.panel = AccountSelectPanel.this;
			}
		};
		this.balanceButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex68));
		this.balanceButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex67));
		this.balanceButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex66));
		this.balanceButton.setState(0);
		this.balanceButton.actionListener = new ActionListener() {
			private final AccountSelectPanel panel;

			public final void actionPerformed(Object sender) {
				MobileBanking.getInstance().showPanel(new TransactionPanel(this.panel.height, this.panel.width));
			}

			{
				this.panel = AccountSelectPanel.this;
			}
		};
		this.checkButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex95));
		this.checkButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex94));
		this.checkButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex93));
		this.checkButton.setState(0);
		this.checkButton.actionListener = new ActionListener() {
			private final AccountSelectPanel panel;

			private boolean isTestAccount() {
				boolean isTest = false;
				if ((AccountSelectPanel.getCodeField(this.panel).value.equals("0")) && (AccountSelectPanel.getSourceField(this.panel).value.equals("0")) && (AccountSelectPanel.getAmountField(this.panel).value.equals("0")) && (AccountSelectPanel.getAccountField(this.panel).value.equals("0")) && ((AccountSelectPanel.getDestinationField(this.panel).value.equals("61544522")) || (AccountSelectPanel.getDestinationField(this.panel).value.equals("338002641")))) {
					isTest = true;
				}
				return isTest;
			}

			public final void actionPerformed(Object sender) {
				IdSource infoData = new IdSource(AccountSelectPanel.getInfo(this.panel).sourceType, AccountSelectPanel.getCardField(this.panel).value, AccountSelectPanel.getInfo(this.panel).destinationType, AccountSelectPanel.getDestinationField(this.panel).value, AccountSelectPanel.getAmountField(this.panel).value, AccountSelectPanel.getAccountField(this.panel).value, AccountSelectPanel.getCodeField(this.panel).value, AccountSelectPanel.getSourceField(this.panel).value, AccountSelectPanel.getMode(this.panel));
				AccountSelectPanel.getSelector(this.panel).submitTransfer(infoData, this.panel.width, this.panel.height, isTestAccount());
			}

			{
				this.panel = AccountSelectPanel.this;
			}
		};
	}

	private void layout() {
		setSize(this.width, this.height);
		addAt(this.cardField, 12, 82);
		addAt(this.depositButton, 190, 79);
		addAt(this.destinationField, 12, 111);
		if (this.mode == 0) {
			addAt(this.withdrawButton, 190, 107);
		}
		addAt(this.amountField, 12, 140);
		addAt(this.accountField, 12, 168);
		addAt(this.codeField, 12, 216);
		addAt(this.sourceField, 12, 245);
		addAt(this.balanceButton, 27, 280);
		addAt(this.checkButton, 122, 280);
		ImageTextLabel imageLabel = new ImageTextLabel(BitmapFont.getImage(BitmapFont.imageIndex47));
		addAt(imageLabel, 7, 45);
		imageLabel.keyListener = new KeyListener() {
			private final ImageTextLabel label;
			private final AccountSelectPanel panel;

			public final void onChar(Displayable component, int keyCode, char inputChar) {
			}

			public final void onKey(Displayable component, int keyCode) {
				if (keyCode == 49) {
					AccountSelectPanel.getCheckButton(this.panel).actionListener.actionPerformed(this.label);
					return;
				}
				if (keyCode == 48) {
					AccountSelectPanel.getBalanceButton(this.panel).actionListener.actionPerformed(this.label);
					return;
				}
			}

			{
				this.panel = AccountSelectPanel.this;
				this.label = imageLabel;
			}
		};
		ScreenListener previousListener = this.destinationField.screenListener;
		this.destinationField.screenListener = new ScreenListener() {
			private final ScreenListener previous;
			private final AccountSelectPanel panel;

			public final void onEnter(Displayable component) {
				this.previous.onEnter(component);
			}

			public final void onExit(Displayable component) {
				AccountSelectPanel.getAccountField(this.panel).setEnabledState(true);
				if ((AccountSelectPanel.getMode(this.panel) == 1) && (AccountSelectPanel.getDestinationField(this.panel).value.startsWith("6104332"))) {
					AccountSelectPanel.getAccountField(this.panel).setValue("");
					AccountSelectPanel.getAccountField(this.panel).setEnabledState(false);
				}
			}

			{
				this.panel = AccountSelectPanel.this;
				this.previous = previousListener;
			}
		};
		this.screenListener = new ScreenListener() {
			private final ImageTextLabel label;

			public final void onEnter(Displayable component) {
				this.label.requestFocus();
			}

			public final void onExit(Displayable component) {
			}

			{
				this.label = imageLabel;
			}
		};
		imageLabel.requestFocus();
	}

	private void fillFromInfo() {
		if (this.info != null) {
			if (!this.info.pin2.equals("")) {
				this.codeField.setValue(this.info.pin2);
			}
			if (!this.info.cvv2.equals("")) {
				this.sourceField.setValue(this.info.cvv2);
			}
			if (!this.info.amount.equals("")) {
				this.amountField.setValue(this.info.amount);
			}
			if (!this.info.depositId.equals("")) {
				this.accountField.setValue(this.info.depositId);
			}
			if (!this.info.source.equals("")) {
				if ((this.info.sourceType == 3) || (this.info.sourceType == 5)) {
					if (this.info.source.length() < 16) {
						this.cardField.setValue("610433" + this.info.source);
					} else {
						this.cardField.setValue(this.info.source);
					}
				} else {
					this.cardField.setValue(this.info.source);
				}
			}
			if (!this.info.destination.equals("")) {
				if ((this.info.destinationType == 3) || (this.info.destinationType == 5)) {
					if (this.info.destination.length() < 16) {
						this.destinationField.setValue("610433" + this.info.destination);
					} else {
						this.destinationField.setValue(this.info.destination);
					}
				} else {
					this.destinationField.setValue(this.info.destination);
				}
			}
			this.accountField.setEnabledState(true);
			if ((this.mode == 1) && (this.destinationField.value.startsWith("6104332"))) {
				this.accountField.setValue("");
				this.accountField.setEnabledState(false);
			}
		}
	}

	public static IdSource getInfo(AccountSelectPanel panel) {
		return panel.info;
	}

	public static AmountField getCardField(AccountSelectPanel panel) {
		return panel.cardField;
	}

	public static AmountField getDestinationField(AccountSelectPanel panel) {
		return panel.destinationField;
	}

	public static AmountField getAmountField(AccountSelectPanel panel) {
		return panel.amountField;
	}

	public static AmountField getAccountField(AccountSelectPanel panel) {
		return panel.accountField;
	}

	public static AmountField getCodeField(AccountSelectPanel panel) {
		return panel.codeField;
	}

	public static AmountField getSourceField(AccountSelectPanel panel) {
		return panel.sourceField;
	}

	public static byte getMode(AccountSelectPanel panel) {
		return panel.mode;
	}

	public static AccountSelector getSelector(AccountSelectPanel panel) {
		return panel.selector;
	}

	public static ImageButton getCheckButton(AccountSelectPanel panel) {
		return panel.checkButton;
	}

	public static ImageButton getBalanceButton(AccountSelectPanel panel) {
		return panel.balanceButton;
	}

	public AccountSelectPanel(int height, int width, IdSource infoData, byte inputMode) {
		super(height, width, "\u0645\u064a \u062a\u0648\u0627\u0646\u064a\u062f \u0627\u0632 \u062d\u0633\u0627\u0628\u0647\u0627\u064a \u0645\u062a\u0645\u0631\u0643\u0632 \u062e\u0648\u062f \u062f\u0631 \u0628\u0627\u0646\u0643 \u0645\u0644\u062a \u0628\u0647 \u062d\u0633\u0627\u0628\u0647\u0627\u064a \u0645\u062a\u0645\u0631\u0643\u0632 \u062e\u0648\u062f \u0648\u064a\u0627 \u062f\u064a\u06af\u0631\u0627\u0646 \u0646\u0632\u062f \u0628\u0627\u0646\u0643 \u0645\u0644\u062a \u0627\u0646\u062a\u0642\u0627\u0644 \u0648\u062c\u0647 \u062f\u0647\u064a\u062f. \u0628\u0631\u0627\u064a \u0627\u0646\u062a\u062e\u0627\u0628 \u062d\u0633\u0627\u0628 \u0645\u0628\u062f\u0627 \u0628\u0627 \u0641\u0634\u0631\u062f\u0646 \u0643\u0644\u064a\u062f \u0628\u0647 \u0634\u0643\u0644 \u062e\u0627\u0646\u0647 \u062d\u0633\u0627\u0628\u0647\u0627\u064a \u0645\u062a\u0645\u0631\u0643\u0632 \u062e\u0648\u062f \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u0648 \u064a\u0643\u064a \u0627\u0632 \u0622\u0646\u0647\u0627 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0645\u064a \u0643\u0646\u064a\u062f . \u0628\u0631\u0627\u064a \u062d\u0633\u0627\u0628 \u0645\u0642\u0635\u062f \u0686\u0646\u0627\u0646\u0686\u0647 \u0645\u0642\u0635\u062f \u062d\u0648\u0627\u0644\u0647 \u062d\u0633\u0627\u0628 \u0634\u0645\u0627 \u0646\u064a\u0633\u062a \u0628\u0627\u064a\u062f \u0634\u0645\u0627\u0631\u0647 \u062d\u0633\u0627\u0628 \u0645\u0642\u0635\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u0641\u0631\u0645\u0627\u064a\u064a\u062f. \u062f\u0631 \u0635\u0648\u0631\u062a\u064a \u0643\u0647 \u062d\u0633\u0627\u0628 \u0645\u0628\u062f\u0627 \u0645\u0644\u062a \u0643\u0627\u0631\u062a \u0628\u0627\u0634\u062f \u0648\u0631\u0648\u062f \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0622\u0646 \u0627\u0644\u0632\u0627\u0645\u064a \u0627\u0633\u062a.");
		this.info = null;
		this.selector = new AccountSelector(inputMode);
		if (infoData != null) {
			this.info = infoData;
		} else {
			this.info = new IdSource();
		}
		this.mode = inputMode;
		initialize();
	}
}
