package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class MainMenuForm extends BasePanel {
	private MenuRouter menuRouter;
	private ImageButton balanceButton;
	private ImageButton lastTransactionsButton;
	private ImageButton transferButton;
	private ImageButton billButton;
	private ImageButton inboxButton;
	private ImageButton chargeButton;
	private ImageButton chequeCardButton;
	private ImageButton settingsButton;
	private ImageButton exitButton;

	public MainMenuForm(int height, int width) {
		super(height, width, "\u0628\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0647\u0631 \u0639\u0645\u0644 \u0648 \u064a\u0627 \u0641\u0634\u0631\u062f\u0646 \u0639\u062f\u062f \u0645\u0631\u0628\u0648\u0637 \u0628\u0647 \u0622\u0646 \u0639\u0645\u0644 \u0648\u0627\u0631\u062f \u0642\u0633\u0645\u062a \u0645\u0631\u0628\u0648\u0637 \u0628\u0647 \u0622\u0646 \u062e\u062f\u0645\u062a \u062e\u0648\u0627\u0647\u064a\u062f \u0634\u062f. \u0686\u0646\u0627\u0646\u0686\u0647 \u062d\u0633\u0627\u0628\u0647\u0627\u06cc \u062e\u0648\u062f \u0631\u0627 \u062f\u0631 \u0628\u062e\u0634\u0647\u0627\u06cc \u0645\u0631\u0628\u0648\u0637\u0647 \u0645\u0634\u0627\u0647\u062f\u0647 \u0646\u0645\u06cc \u06a9\u0646\u06cc\u062f \u06cc\u0627 \u062d\u0633\u0627\u0628\u06cc \u0628\u0647 \u062d\u0633\u0627\u0628\u0647\u0627\u06cc\u062a\u0627\u0646 \u0627\u0636\u0627\u0641\u0647 \u06cc\u0627 \u06a9\u0645 \u0634\u062f\u0647 \u0627\u0633\u062a \u0628\u0627 \u0645\u0631\u0627\u062c\u0639\u0647 \u0628\u0647 \u0642\u0633\u0645\u062a \u062a\u0646\u0638\u06cc\u0645\u0627\u062a, \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u062d\u0633\u0627\u0628\u0647\u0627 \u0631\u0627 \u0627\u0646\u062c\u0627\u0645 \u062f\u0647\u06cc\u062f.");
		menuRouter = new MenuRouter(height, width);

		initComponents();
	}

	private void initComponents() {
		createControls();
		layoutControls();

		refresh();
	}

	private void createControls() {
		setSize(width, height);

		balanceButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex119));
		balanceButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex118));
		balanceButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex117));
		balanceButton.setState(0);
		balanceButton.actionListener = new ActionListener() {
			public void actionPerformed(Object sender) {
				menuRouter.openMenu(0);
			}
		};

		lastTransactionsButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex137));
		lastTransactionsButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex136));
		lastTransactionsButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex135));
		lastTransactionsButton.setState(0);
		lastTransactionsButton.actionListener = new ActionListener() {
			public void actionPerformed(Object sender) {
				menuRouter.openMenu(1);
			}
		};

		transferButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex152));
		transferButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex151));
		transferButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex150));
		transferButton.setState(0);
		transferButton.actionListener = new ActionListener() {
			public void actionPerformed(Object sender) {
				MobileBanking.getInstance().showPanel(new TransactionPanel(height, width));
			}
		};

		billButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex122));
		billButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex121));
		billButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex120));
		billButton.setState(0);
		billButton.actionListener = new ActionListener() {
			public void actionPerformed(Object sender) {
				menuRouter.openMenu(2);
			}
		};

		inboxButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex140));
		inboxButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex139));
		inboxButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex138));
		inboxButton.setState(0);
		inboxButton.actionListener = new ActionListener() {
			public void actionPerformed(Object sender) {
				menuRouter.openMenu(5);
			}
		};

		chargeButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex143));
		chargeButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex142));
		chargeButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex141));
		chargeButton.setState(0);
		chargeButton.actionListener = new ActionListener() {
			public void actionPerformed(Object sender) {
				MobileBanking.getInstance().showPanel(new StatementPanel(height, width));
			}
		};

		chequeCardButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex128));
		chequeCardButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex127));
		chequeCardButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex126));
		chequeCardButton.setState(0);
		chequeCardButton.actionListener = new ActionListener() {
			public void actionPerformed(Object sender) {
				MobileBanking.getInstance().showPanel(new CardMenuScreen(height, width));
			}
		};

		settingsButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex149));
		settingsButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex148));
		settingsButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex147));
		settingsButton.setState(0);
		settingsButton.actionListener = new ActionListener() {
			public void actionPerformed(Object sender) {
				MobileBanking.getInstance().showPanel(new ServiceSettingsPanel(height, width));
			}
		};

		exitButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex134));
		exitButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex133));
		exitButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex132));
		exitButton.setState(0);
		exitButton.actionListener = new ActionListener() {
			public void actionPerformed(Object sender) {
				MobileBanking.quitApp();
			}
		};
	}

	private void layoutControls() {
		int top = 46;

		// nine buttons share the height below the top margin
		int spacing = (height - top - 9 * balanceButton.getImageHeight()) / (8 + 2) + balanceButton.getImageHeight();

		int buttonLeft = (width - balanceButton.getImageWidth()) / 2;

		int curY = top;

		addAt(balanceButton, buttonLeft, curY);
		curY += spacing; addAt(lastTransactionsButton, buttonLeft, curY);
		curY += spacing; addAt(transferButton, buttonLeft, curY);
		curY += spacing; addAt(billButton, buttonLeft, curY);
		curY += spacing; addAt(inboxButton, buttonLeft, curY);
		curY += spacing; addAt(chargeButton, buttonLeft, curY);
		curY += spacing; addAt(chequeCardButton, buttonLeft, curY);
		curY += spacing; addAt(settingsButton, buttonLeft, curY);
		curY += spacing; addAt(exitButton, buttonLeft, curY);

		final ImageTextLabel optionsLabel = new ImageTextLabel(BitmapFont.getImage(BitmapFont.imageIndex29));
		addAt(optionsLabel, 0, 35);
		// number keys trigger the matching menu buttons
		optionsLabel.keyListener = new KeyListener() {
			public void onChar(Displayable sender, int keyCode, char c) {
			}

			public void onKey(Displayable sender, int keyCode) {
				if (keyCode == '1') {
					balanceButton.actionListener.actionPerformed(optionsLabel);
				} else if (keyCode == '2') {
					lastTransactionsButton.actionListener.actionPerformed(optionsLabel);
				} else if (keyCode == '3') {
					transferButton.actionListener.actionPerformed(optionsLabel);
				} else if (keyCode == '4') {
					billButton.actionListener.actionPerformed(optionsLabel);
				} else if (keyCode == '5') {
					inboxButton.actionListener.actionPerformed(optionsLabel);
				} else if (keyCode == '6') {
					chargeButton.actionListener.actionPerformed(optionsLabel);
				} else if (keyCode == '7') {
					chequeCardButton.actionListener.actionPerformed(optionsLabel);
				} else if (keyCode == '8') {
					settingsButton.actionListener.actionPerformed(optionsLabel);
				} else if (keyCode == '0') {
					exitButton.actionListener.actionPerformed(optionsLabel);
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
}
