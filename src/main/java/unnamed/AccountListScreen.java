/*
 * Lists the user's accounts and cards in groups under header images, and a tap on an entry passes
 * a group code and the entry's text or card number to an AccountOptions model. Each constructor
 * stores a mode and at most one caller context, builds the model from them, fills five item arrays
 * and lays out the screen. The model must exist before loadItems runs, and the arrays must be
 * filled before buildUi runs. The mode picks which groups are shown and which screen the back
 * button rebuilds.
 */
package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class AccountListScreen extends BasePanel {

	/**
	 * Read by layoutItems and the back listener; any value other than 2 to 11 shows the jam, qarz,
	 * short-term and mellatCards groups and returns to MainMenuForm.
	 */
	private int mode;
	private ImageButton backButton;
	private byte transferMode;
	/**
	 * Sums the built jam, qarz, short-term and mellatCards items but not centralizedCards, and the
	 * screen can show fewer because qarz and short-term are capped at two each.
	 */
	public int itemCount;

	/**
	 * Each constructor sets at most one of these context fields and leaves the rest null; only the
	 * back button reads them, to rebuild the caller's screen.
	 */
	private DataSource chargeRequest;
	private TransferInfo billInfo;
	private AccountSource chequeConfirmation;
	private StringTriple chequeInquiry;
	private IdSource transferForm;

	private AccountOptions accountModel;
	private WrappedTextItem[] jamAccounts;
	private WrappedTextItem[] shortTermAccounts;
	private WrappedTextItem[] qarzAccounts;
	private WrappedTextItem[] mellatCards;
	private WrappedTextItem[] centralizedCards;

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

	/**
	 * Valid only after construction; counts every built centralized card, whether or not the mode
	 * displays them.
	 */
	public final int getCentralizedCardCount() {
		return centralizedCards.length;
	}

	public final int getMellatCardCount() {
		return mellatCards.length;
	}

	/**
	 * Example: 2 jam, 3 qarz, 0 short-term, 1 mellat card and 4 centralized cards give 6.
	 */
	private int loadItems() {
		jamAccounts = accountModel.buildJamItems();
		qarzAccounts = accountModel.buildQarzItems();
		shortTermAccounts = accountModel.buildShortTermItems();
		mellatCards = accountModel.buildMellatCardItems();
		centralizedCards = accountModel.buildCentralizedCardItems();

		return jamAccounts.length + qarzAccounts.length + shortTermAccounts.length
				+ mellatCards.length;
	}

	/**
	 * Layout places the listeners and back button created just before, so this order is needed.
	 */
	private void buildUi() {
		bindItemActions();
		layoutItems();
		refresh();
	}

	/**
	 * Group codes sent to dispatchAction: 1 jam, 2 qarz, 4 short-term, 3 mellatCards, 5
	 * centralizedCards. Each listener casts its sender to WrappedTextItem, so the item must pass
	 * itself as sender.
	 */
	private void bindItemActions() {
		setSize(width, height);

		for (int i = 0; i < jamAccounts.length; i++) {
			jamAccounts[i].actionListener = new ActionListener() {
				public final void actionPerformed(Object sender) {
					accountModel.dispatchAction(1,
							((WrappedTextItem) sender).plainText, height, width);
				}
			};
		}

		for (int i = 0; i < qarzAccounts.length; i++) {
			qarzAccounts[i].actionListener = new ActionListener() {
				public final void actionPerformed(Object sender) {
					accountModel.dispatchAction(2,
							((WrappedTextItem) sender).plainText, height, width);
				}
			};
		}

		for (int i = 0; i < shortTermAccounts.length; i++) {
			shortTermAccounts[i].actionListener = new ActionListener() {
				public final void actionPerformed(Object sender) {
					accountModel.dispatchAction(4,
							((WrappedTextItem) sender).plainText, height, width);
				}
			};
		}

		for (int i = 0; i < mellatCards.length; i++) {
			mellatCards[i].actionListener = new ActionListener() {
				public final void actionPerformed(Object sender) {
					// Card entries send their cardNumber turned into text, while account entries
					// send plainText.
					accountModel.dispatchAction(3,
							"" + ((WrappedTextItem) sender).cardNumber,
							height, width);
				}
			};
		}

		for (int i = 0; i < centralizedCards.length; i++) {
			centralizedCards[i].actionListener = new ActionListener() {
				public final void actionPerformed(Object sender) {
					accountModel.dispatchAction(5,
							"" + ((WrappedTextItem) sender).cardNumber,
							height, width);
				}
			};
		}

		backButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex68));
		backButton
				.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex67));
		backButton
				.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex66));
		backButton.setState(0);
		backButton.actionListener = new ActionListener() {
			public final void actionPerformed(Object sender) {
				// Modes 3, 4, 9 and 10 share one target, and each branch passes its stored context
				// back so the caller's screen is rebuilt with its data.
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

	/**
	 * Groups stack down from y 37, adding 20 after each header and 27 after each item, with
	 * account items in a centred 150-pixel column and cards 20 pixels left of it. Example: mode 1,
	 * two jam accounts, one card, width 240: jam items at y 57 and 84, card header at 111, card at
	 * x 25 and y 131, back button at y 158.
	 */
	private void layoutItems() {
		int centerIconX = (width - BitmapFont
				.getImage(BitmapFont.imageIndex163).getWidth()) / 2;
		int itemX = (width - 150) / 2;
		int y = 37;

		if (jamAccounts.length > 0 && mode != 7 && mode != 8 && mode != 9
				&& mode != 10) {
			addAt(new ImageTextLabel(BitmapFont
					.getImage(BitmapFont.imageIndex163)), centerIconX, y);
			y += 20;

			for (int i = 0; i < jamAccounts.length; i++) {
				addAt(jamAccounts[i], itemX, y);
				y += 27;
			}
		}

		// Qarz and short-term groups are hidden in modes 5 to 10.
		if (mode != 5 && mode != 6 && mode != 7 && mode != 8 && mode != 9
				&& mode != 10 && qarzAccounts.length > 0) {
			addAt(new ImageTextLabel(BitmapFont
					.getImage(BitmapFont.imageIndex162)), centerIconX, y);
			y += 20;

			for (int i = 0; i < qarzAccounts.length && i < 2; i++) {
				addAt(qarzAccounts[i], itemX, y);
				y += 27;
			}
		}

		if (mode != 5 && mode != 6 && mode != 7 && mode != 8 && mode != 9
				&& mode != 10 && shortTermAccounts.length > 0) {
			addAt(new ImageTextLabel(BitmapFont
					.getImage(BitmapFont.imageIndex164)), centerIconX, y);
			y += 20;

			for (int i = 0; i < shortTermAccounts.length && i < 2; i++) {
				addAt(shortTermAccounts[i], itemX, y);
				y += 27;
			}
		}

		// Cards are hidden in modes 2, 5, 6, 8 and 11, and centralized cards below appear only in
		// modes 4, 7, 8 and 9.
		if (mode != 2 && mode != 5 && mode != 6 && mode != 8 && mode != 11
				&& mellatCards.length > 0) {
			addAt(new ImageTextLabel(BitmapFont
					.getImage(BitmapFont.imageIndex165)), centerIconX, y);
			y += 20;

			for (int i = 0; i < mellatCards.length; i++) {
				addAt(mellatCards[i], itemX - 20, y);
				y += 27;
			}
		}

		if ((mode == 7 || mode == 8 || mode == 9 || mode == 4)
				&& centralizedCards.length > 0) {
			addAt(new ImageTextLabel(BitmapFont
					.getImage(BitmapFont.imageIndex201)), centerIconX, y);
			y += 20;

			for (int i = 0; i < centralizedCards.length; i++) {
				addAt(centralizedCards[i], itemX - 20, y);
				y += 27;
			}
		}

		addAt(backButton, (width - backButton.getWidth()) / 2, y);

		// This focused label receives the screen's key presses.
		final ImageTextLabel label = new ImageTextLabel(BitmapFont.getImage(BitmapFont.imageIndex29));

		addAt(label, 0, 35);

		label.keyListener = new KeyListener() {
			public final void onKey(Displayable origin, int keyCode) {
				// 48 is the character code of '0', so the 0 key fires back; back ignores the label
				// passed as sender.
				if (keyCode == 48) {
					backButton.actionListener.actionPerformed(label);
				}
			}

			public final void onChar(Displayable origin, int keyCode, char keyChar) {
			}
		};

		// Restores focus on each entry so the 0 key keeps working.
		screenListener = new ScreenListener() {
			public final void onEnter(Displayable screen) {
				label.requestFocus();
			}

			public final void onExit(Displayable screen) {
			}
		};

		label.requestFocus();
	}
}
