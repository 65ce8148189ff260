package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class MainMenuForm extends BasePanel {
	private MenuRouter menuState = null;
	private ImageButton firstOptionButton;
	private ImageButton secondOptionButton;
	private ImageButton thirdOptionButton;
	private ImageButton fourthOptionButton;
	private ImageButton fifthOptionButton;
	private ImageButton sixthOptionButton;
	private ImageButton seventhOptionButton;
	private ImageButton eighthOptionButton;
	private ImageButton exitButton;

	public MainMenuForm(int height, int width) {
		super(height, width, "\u0628\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0647\u0631 \u0639\u0645\u0644 \u0648 \u064a\u0627 \u0641\u0634\u0631\u062f\u0646 \u0639\u062f\u062f \u0645\u0631\u0628\u0648\u0637 \u0628\u0647 \u0622\u0646 \u0639\u0645\u0644 \u0648\u0627\u0631\u062f \u0642\u0633\u0645\u062a \u0645\u0631\u0628\u0648\u0637 \u0628\u0647 \u0622\u0646 \u062e\u062f\u0645\u062a \u062e\u0648\u0627\u0647\u064a\u062f \u0634\u062f. \u0686\u0646\u0627\u0646\u0686\u0647 \u062d\u0633\u0627\u0628\u0647\u0627\u06cc \u062e\u0648\u062f \u0631\u0627 \u062f\u0631 \u0628\u062e\u0634\u0647\u0627\u06cc \u0645\u0631\u0628\u0648\u0637\u0647 \u0645\u0634\u0627\u0647\u062f\u0647 \u0646\u0645\u06cc \u06a9\u0646\u06cc\u062f \u06cc\u0627 \u062d\u0633\u0627\u0628\u06cc \u0628\u0647 \u062d\u0633\u0627\u0628\u0647\u0627\u06cc\u062a\u0627\u0646 \u0627\u0636\u0627\u0641\u0647 \u06cc\u0627 \u06a9\u0645 \u0634\u062f\u0647 \u0627\u0633\u062a \u0628\u0627 \u0645\u0631\u0627\u062c\u0639\u0647 \u0628\u0647 \u0642\u0633\u0645\u062a \u062a\u0646\u0638\u06cc\u0645\u0627\u062a, \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u062d\u0633\u0627\u0628\u0647\u0627 \u0631\u0627 \u0627\u0646\u062c\u0627\u0645 \u062f\u0647\u06cc\u062f.");
		menuState = new MenuRouter(height, width);

		initComponents();
	}

	private void initComponents() {
		createControls();
		layoutControls();

		refresh();
	}

	private void createControls() {
		setSize(width, height);

		firstOptionButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex119));
		firstOptionButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex118));
		firstOptionButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex117));
		firstOptionButton.setState(0);
		firstOptionButton.actionListener = new ActionListener() {
			public void actionPerformed(Object sender) {
				menuState.openMenu(0);
			}
		};

		secondOptionButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex137));
		secondOptionButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex136));
		secondOptionButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex135));
		secondOptionButton.setState(0);
		secondOptionButton.actionListener = new ActionListener() {
			public void actionPerformed(Object sender) {
				menuState.openMenu(1);
			}
		};

		thirdOptionButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex152));
		thirdOptionButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex151));
		thirdOptionButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex150));
		thirdOptionButton.setState(0);
		thirdOptionButton.actionListener = new ActionListener() {
			public void actionPerformed(Object sender) {
				MobileBanking.getInstance().showPanel(new TransactionPanel(height, width));
			}
		};

		fourthOptionButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex122));
		fourthOptionButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex121));
		fourthOptionButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex120));
		fourthOptionButton.setState(0);
		fourthOptionButton.actionListener = new ActionListener() {
			public void actionPerformed(Object sender) {
				menuState.openMenu(2);
			}
		};

		fifthOptionButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex140));
		fifthOptionButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex139));
		fifthOptionButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex138));
		fifthOptionButton.setState(0);
		fifthOptionButton.actionListener = new ActionListener() {
			public void actionPerformed(Object sender) {
				menuState.openMenu(5);
			}
		};

		sixthOptionButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex143));
		sixthOptionButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex142));
		sixthOptionButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex141));
		sixthOptionButton.setState(0);
		sixthOptionButton.actionListener = new ActionListener() {
			public void actionPerformed(Object sender) {
				MobileBanking.getInstance().showPanel(new StatementPanel(height, width));
			}
		};

		seventhOptionButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex128));
		seventhOptionButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex127));
		seventhOptionButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex126));
		seventhOptionButton.setState(0);
		seventhOptionButton.actionListener = new ActionListener() {
			public void actionPerformed(Object sender) {
				MobileBanking.getInstance().showPanel(new CardMenuScreen(height, width));
			}
		};

		eighthOptionButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex149));
		eighthOptionButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex148));
		eighthOptionButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex147));
		eighthOptionButton.setState(0);
		eighthOptionButton.actionListener = new ActionListener() {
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
		int spacing = (height - top - 9 * firstOptionButton.getImageHeight()) / (8 + 2) + firstOptionButton.getImageHeight();

		int curY = 0;

		int buttonLeft = (width - firstOptionButton.getImageWidth()) / 2;

		curY = top;

		addAt(firstOptionButton, buttonLeft, curY);
		curY += spacing; addAt(secondOptionButton, buttonLeft, curY);
		curY += spacing; addAt(thirdOptionButton, buttonLeft, curY);
		curY += spacing; addAt(fourthOptionButton, buttonLeft, curY);
		curY += spacing; addAt(fifthOptionButton, buttonLeft, curY);
		curY += spacing; addAt(sixthOptionButton, buttonLeft, curY);
		curY += spacing; addAt(seventhOptionButton, buttonLeft, curY);
		curY += spacing; addAt(eighthOptionButton, buttonLeft, curY);
		curY += spacing; addAt(exitButton, buttonLeft, curY);

		final ImageTextLabel optionsLabel = new ImageTextLabel(BitmapFont.getImage(BitmapFont.imageIndex29));
		addAt(optionsLabel, 0, 35);
		// number keys trigger the matching menu buttons
		optionsLabel.keyListener = new KeyListener() {
			public void onChar(Displayable sender, int keyCode, char c) {
			}

			public void onKey(Displayable sender, int keyCode) {
				if (keyCode == '1') {
					firstOptionButton.actionListener.actionPerformed(optionsLabel);
				} else if (keyCode == '2') {
					secondOptionButton.actionListener.actionPerformed(optionsLabel);
				} else if (keyCode == '3') {
					thirdOptionButton.actionListener.actionPerformed(optionsLabel);
				} else if (keyCode == '4') {
					fourthOptionButton.actionListener.actionPerformed(optionsLabel);
				} else if (keyCode == '5') {
					fifthOptionButton.actionListener.actionPerformed(optionsLabel);
				} else if (keyCode == '6') {
					sixthOptionButton.actionListener.actionPerformed(optionsLabel);
				} else if (keyCode == '7') {
					seventhOptionButton.actionListener.actionPerformed(optionsLabel);
				} else if (keyCode == '8') {
					eighthOptionButton.actionListener.actionPerformed(optionsLabel);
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

	public static MenuRouter getMenuState(MainMenuForm instance) {
		return instance.menuState;
	}

	public static ImageButton getFirstOptionButton(MainMenuForm instance) {
		return instance.firstOptionButton;
	}

	public static ImageButton getSecondOptionButton(MainMenuForm instance) {
		return instance.secondOptionButton;
	}

	public static ImageButton getThirdOptionButton(MainMenuForm instance) {
		return instance.thirdOptionButton;
	}

	public static ImageButton getFourthOptionButton(MainMenuForm instance) {
		return instance.fourthOptionButton;
	}

	public static ImageButton getFifthOptionButton(MainMenuForm instance) {
		return instance.fifthOptionButton;
	}

	public static ImageButton getSixthOptionButton(MainMenuForm instance) {
		return instance.sixthOptionButton;
	}

	public static ImageButton getSeventhOptionButton(MainMenuForm instance) {
		return instance.seventhOptionButton;
	}

	public static ImageButton getEighthOptionButton(MainMenuForm instance) {
		return instance.eighthOptionButton;
	}

	public static ImageButton getExitButton(MainMenuForm instance) {
		return instance.exitButton;
	}
}
