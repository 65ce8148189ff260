package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class CompanySelectScreen extends BasePanel {

	private int panelHeight;
	private int panelWidth;
	private SimpleNavigator chooser = null;

	private ImageButton firstButton;
	private ImageButton secondButton;
	private ImageButton thirdButton;

	public CompanySelectScreen(int height, int width, DataSource sourceData) {
		super(height, width,
				"با انتخاب هر کدام از شرکت ها خريد شارژ مربوط به آن انتخاب ميشود .");

		chooser = new SimpleNavigator(height, width, sourceData);

		this.panelHeight = height;
		this.panelWidth = width;

		buildUi();
	}

	private void buildUi() {
		bindActions();
		layoutUi();
		refresh();
	}

	private void bindActions() {
		setSize(width, height);

		firstButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex107));
		firstButton.setImage(2, BitmapFont
				.getImage(BitmapFont.imageIndex106));
		firstButton.setImage(3, BitmapFont
				.getImage(BitmapFont.imageIndex105));
		firstButton.setState(0);
		firstButton.actionListener = new ActionListener() {
			public final void actionPerformed(Object sender) {
				(chooser).navigateTo("091", panelHeight, panelWidth);
			}
		};

		secondButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex110));
		secondButton.setImage(2, BitmapFont
				.getImage(BitmapFont.imageIndex109));
		secondButton.setImage(3, BitmapFont
				.getImage(BitmapFont.imageIndex108));
		secondButton.setState(0);
		secondButton.actionListener = new ActionListener() {
			public final void actionPerformed(Object sender) {
				(chooser).navigateTo("935", panelHeight, panelWidth);
			}
		};

		thirdButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex68));
		thirdButton.setImage(2, BitmapFont
				.getImage(BitmapFont.imageIndex67));
		thirdButton.setImage(3, BitmapFont
				.getImage(BitmapFont.imageIndex66));
		thirdButton.setState(0);
		thirdButton.actionListener = new ActionListener() {
			public final void actionPerformed(Object sender) {
				MobileBanking.getInstance().showPanel(
						new ChargePurchasePanel(height, width, null));
			}
		};
	}

	private void layoutUi() {
		int height = 0;
		int x = 0;
		int genericX = 0;
		int y = 46;

		height = ((this.height - 46) - 9 * (firstButton).getHeight())
				/ 10 + (firstButton).getHeight();
		x = (this.width - (firstButton).getWidth()) / 2;
		addAt(firstButton, x, y);
		y += height;
		addAt(secondButton, x, y);

		genericX = (width - thirdButton.getWidth()) / 2;

		addAt(thirdButton, genericX, y + height);

		final ImageTextLabel targetLabel;
		ImageTextLabel label = new ImageTextLabel(BitmapFont
				.getImage(BitmapFont.imageIndex29));

		addAt(label, 0, 35);

		targetLabel = (label);

		label.keyListener = new KeyListener() {
			public final void onKey(Displayable base, int key) {
				if (key == 49) {
					(firstButton).actionListener.actionPerformed(targetLabel);
				} else if (key == 50) {
					(secondButton).actionListener
							.actionPerformed(targetLabel);
				} else if (key == 48) {
					(thirdButton).actionListener.actionPerformed(targetLabel);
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
