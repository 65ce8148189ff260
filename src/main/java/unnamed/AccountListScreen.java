package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class AccountListScreen extends BasePanel {

	private int mode;
	private ImageButton actionMenu;
	private byte transferMode;
	public int itemCount;

	private DataSource chargeRequest;
	private TransferInfo billInfo;
	private AccountSource chequeConfirmation;
	private StringTriple chequeInquiry;
	private IdSource transferForm;

	private AccountOptions accountModel;
	private WrappedTextItem[] accounts;
	private WrappedTextItem[] deposits;
	private WrappedTextItem[] loans;
	private WrappedTextItem[] chequeBooks;
	private WrappedTextItem[] dormantAccounts;

	public AccountListScreen(int height, int width, int mode) {
		super(height, width,
				"فهرست حسابهاي متمركز خود در موسسه نمونه را مشاهده مي فرماييد.");

		this.mode = mode;
		this.accountModel = new AccountOptions(mode);
		this.itemCount = loadItems();

		buildUi();
	}

	public AccountListScreen(int height, int width, int mode, IdSource transferForm,
			byte transferMode) {
		super(height, width,
				"فهرست حسابهاي متمركز خود در موسسه نمونه را مشاهده مي فرماييد.");

		this.transferMode = transferMode;
		this.mode = mode;
		this.transferForm = transferForm;
		this.accountModel = new AccountOptions(mode, transferForm, transferMode);
		this.itemCount = loadItems();

		buildUi();
	}

	public AccountListScreen(int height, int width, int mode, TransferInfo billInfo) {
		super(height, width,
				"فهرست حسابهاي متمركز خود در موسسه نمونه را مشاهده مي فرماييد.");

		this.mode = mode;
		this.billInfo = billInfo;
		this.accountModel = new AccountOptions(mode, billInfo);
		this.itemCount = loadItems();

		buildUi();
	}

	public AccountListScreen(int height, int width, int mode, DataSource chargeRequest) {
		super(height, width,
				"فهرست حسابهاي متمركز خود در موسسه نمونه را مشاهده مي فرماييد.");

		this.mode = mode;
		this.chargeRequest = chargeRequest;
		this.accountModel = new AccountOptions(mode, chargeRequest);
		this.itemCount = loadItems();

		buildUi();
	}

	public AccountListScreen(int height, int width, int mode,
			AccountSource chequeConfirmation) {
		super(height, width,
				"فهرست حسابهاي متمركز خود در موسسه نمونه را مشاهده مي فرماييد.");

		this.mode = mode;
		this.chequeConfirmation = chequeConfirmation;
		this.accountModel = new AccountOptions(mode, chequeConfirmation);
		this.itemCount = loadItems();

		buildUi();
	}

	public AccountListScreen(int height, int width, int mode,
			StringTriple chequeInquiry) {
		super(height, width,
				"فهرست حسابهاي متمركز خود در موسسه نمونه را مشاهده مي فرماييد.");

		this.mode = mode;
		this.chequeInquiry = chequeInquiry;
		this.accountModel = new AccountOptions(mode, chequeInquiry);
		this.itemCount = loadItems();

		buildUi();

	}

	public final int getDormantCount() {
		return dormantAccounts.length;
	}

	public final int getChequeBookCount() {
		return chequeBooks.length;
	}

	private int loadItems() {
		accounts = accountModel.buildJamItems();
		loans = accountModel.buildQarzItems();
		deposits = accountModel.buildShortTermItems();
		chequeBooks = accountModel.buildMellatCardItems();
		dormantAccounts = accountModel.buildCentralizedCardItems();

		return accounts.length + loans.length + deposits.length
				+ chequeBooks.length;
	}

	private void buildUi() {
		bindItemActions();
		layoutItems();
		refresh();
	}

	private void bindItemActions() {
		setSize(width, height);

		for (int i = 0; i < accounts.length; i++) {
			(accounts[i]).actionListener = new ActionListener() {
				public final void actionPerformed(Object sender) {
					accountModel.dispatchAction(1,
							((WrappedTextItem) sender).plainText, height, width);
				}
			};
		}

		for (int i = 0; i < loans.length; i++) {
			(loans[i]).actionListener = new ActionListener() {
				public final void actionPerformed(Object sender) {
					accountModel.dispatchAction(2,
							((WrappedTextItem) sender).plainText, height, width);
				}
			};
		}

		for (int i = 0; i < deposits.length; i++) {
			(deposits[i]).actionListener = new ActionListener() {
				public final void actionPerformed(Object sender) {
					accountModel.dispatchAction(4,
							((WrappedTextItem) sender).plainText, height, width);
				}
			};
		}

		for (int i = 0; i < chequeBooks.length; i++) {
			(chequeBooks[i]).actionListener = new ActionListener() {
				public final void actionPerformed(Object sender) {
					accountModel.dispatchAction(3,
							"" + ((WrappedTextItem) sender).cardNumber,
							height, width);
				}
			};
		}

		for (int i = 0; i < dormantAccounts.length; i++) {
			(dormantAccounts[i]).actionListener = new ActionListener() {
				public final void actionPerformed(Object sender) {
					accountModel.dispatchAction(5,
							"" + ((WrappedTextItem) sender).cardNumber,
							height, width);
				}
			};
		}

		actionMenu = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex68));
		actionMenu
				.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex67));
		actionMenu
				.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex66));
		actionMenu.setState(0);
		actionMenu.actionListener = new ActionListener() {
			public final void actionPerformed(Object sender) {
				if (mode == 5) {
					MobileBanking.getInstance().showPanel(
							new CardRequestForm(height, width, chequeConfirmation));
				} else if (mode == 6) {
					MobileBanking.getInstance().showPanel(
							new ChequeInquiryPanel(height, width, chequeInquiry));
				} else if (mode == 2) {
					MobileBanking.getInstance().showPanel(
							new CardReceiveScreen(height, width, billInfo));
				} else if (mode == 3 || mode == 4) {
					MobileBanking.getInstance().showPanel(
							new AccountSelectPanel(height, width, transferForm,
									transferMode));
				} else if (mode == 9 || mode == 10) {
					MobileBanking.getInstance().showPanel(
							new AccountSelectPanel(height, width, transferForm,
									transferMode));
				} else if (mode == 7 || mode == 8) {
					MobileBanking.getInstance().showPanel(
							new CardMenuScreen(height, width));
				} else if (mode == 11) {
					MobileBanking.getInstance().showPanel(
							new ChargePurchasePanel(height, width, chargeRequest));
				} else {
					MobileBanking.getInstance().showPanel(
							new MainMenuForm(height, width));
				}
			}
		};
	}

	private void layoutItems() {
		int iconOffset = 0;
		int iconY = 0;
		int topOffset = 0;
		int centerIconX = (width - BitmapFont
				.getImage(BitmapFont.imageIndex163).getWidth()) / 2;
		int itemX = (width - 150) / 2;
		int y = 37;
		ImageTextLabel label = null;

		if (accounts.length > 0 && mode != 7 && mode != 8 && mode != 9
				&& mode != 10) {
			addAt(new ImageTextLabel(BitmapFont
					.getImage(BitmapFont.imageIndex163)), centerIconX, y);
			y += 20;

			for (int i = 0; i < accounts.length; i++) {
				addAt(accounts[i], itemX, y);
				y += 27;
			}
		}

		if (mode != 5 && mode != 6 && mode != 7 && mode != 8 && mode != 9
				&& mode != 10 && loans.length > 0) {
			addAt(new ImageTextLabel(BitmapFont
					.getImage(BitmapFont.imageIndex162)), centerIconX, y);
			y += 20;

			for (int i = 0; i < loans.length && i < 2; i++) {
				addAt(loans[i], itemX, y);
				y += 27;
			}
		}

		if (mode != 5 && mode != 6 && mode != 7 && mode != 8 && mode != 9
				&& mode != 10 && deposits.length > 0) {
			addAt(new ImageTextLabel(BitmapFont
					.getImage(BitmapFont.imageIndex164)), centerIconX, y);
			y += 20;

			for (int i = 0; i < deposits.length && i < 2; i++) {
				addAt(deposits[i], itemX, y);
				y += 27;
			}
		}

		if (mode != 2 && mode != 5 && mode != 6 && mode != 8 && mode != 11
				&& chequeBooks.length > 0) {
			addAt(new ImageTextLabel(BitmapFont
					.getImage(BitmapFont.imageIndex165)), centerIconX, y);
			y += 20;

			for (int i = 0; i < chequeBooks.length; i++) {
				addAt(chequeBooks[i], itemX - 20, y);
				y += 27;
			}
		}

		if ((mode == 7 || mode == 8 || mode == 9 || mode == 4)
				&& dormantAccounts.length > 0) {
			addAt(new ImageTextLabel(BitmapFont
					.getImage(BitmapFont.imageIndex201)), centerIconX, y);
			y += 20;

			for (int i = 0; i < dormantAccounts.length; i++) {
				addAt(dormantAccounts[i], itemX - 20, y);
				y += 27;
			}
		}

		addAt(actionMenu, (width - actionMenu.getWidth()) / 2, y);

		label = new ImageTextLabel(BitmapFont.getImage(BitmapFont.imageIndex29));

		addAt(label, 0, 35);

		final ImageTextLabel targetLabel = (label);

		label.keyListener = new KeyListener() {
			public final void onKey(Displayable panel, int i) {
				if (i == 48) {
					(actionMenu).actionListener.actionPerformed(targetLabel);
				}
			}

			public final void onChar(Displayable panel, int i, char a) {
			}
		};

		screenListener = new ScreenListener() {
			public final void onEnter(Displayable panel) {
				targetLabel.requestFocus();
			}

			public final void onExit(Displayable panel) {
			}
		};

		(label).requestFocus();
	}
}
