/*
 * Offers two charge operator choices, each handing its code to a SimpleNavigator built from the
 * caller's request, plus a back button to ChargePurchasePanel. Buttons get their listeners first,
 * are then stacked in a centred column, and a focused label maps number keys onto the same
 * listeners.
 */
package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class CompanySelectScreen extends BasePanel {

	/**
	 * Holds the constructor's request; buttons reach it only through navigateTo.
	 */
	private SimpleNavigator navigator;

	private ImageButton operator091Button;
	private ImageButton operator935Button;
	private ImageButton backButton;

	public CompanySelectScreen(int height, int width, DataSource request) {
		super(height, width,
				"با انتخاب هر کدام از شرکت ها خريد شارژ مربوط به آن انتخاب ميشود .");

		navigator = new SimpleNavigator(height, width, request);

		buildUi();
	}

	private void buildUi() {
		bindActions();
		layoutUi();
		refresh();
	}

	private void bindActions() {
		setSize(width, height);

		operator091Button = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex107));
		operator091Button.setImage(2, BitmapFont
				.getImage(BitmapFont.imageIndex106));
		operator091Button.setImage(3, BitmapFont
				.getImage(BitmapFont.imageIndex105));
		operator091Button.setState(0);
		operator091Button.actionListener = new ActionListener() {
			public final void actionPerformed(Object sender) {
				navigator.navigateTo("091", height, width);
			}
		};

		operator935Button = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex110));
		operator935Button.setImage(2, BitmapFont
				.getImage(BitmapFont.imageIndex109));
		operator935Button.setImage(3, BitmapFont
				.getImage(BitmapFont.imageIndex108));
		operator935Button.setState(0);
		operator935Button.actionListener = new ActionListener() {
			public final void actionPerformed(Object sender) {
				navigator.navigateTo("935", height, width);
			}
		};

		backButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex68));
		backButton.setImage(2, BitmapFont
				.getImage(BitmapFont.imageIndex67));
		backButton.setImage(3, BitmapFont
				.getImage(BitmapFont.imageIndex66));
		backButton.setState(0);
		backButton.actionListener = new ActionListener() {
			public final void actionPerformed(Object sender) {
				// Reopens ChargePurchasePanel with a null request.
				MobileBanking.getInstance().showPanel(
						new ChargePurchasePanel(height, width, null));
			}
		};
	}

	private void layoutUi() {
		int y = 46;

		// Divides the space left after nine button heights into ten gaps, with integer division,
		// and adds one button height. Example: height 320 and 20-pixel buttons give (274 - 180) /
		// 10 + 20 = 29, so buttons sit at 46 and 75 and back at 104. If nine heights exceed the
		// space, the gap turns negative and the buttons overlap.
		int step = ((height - 46) - 9 * operator091Button.getHeight())
				/ 10 + operator091Button.getHeight();
		int x = (width - operator091Button.getWidth()) / 2;
		addAt(operator091Button, x, y);
		y += step;
		addAt(operator935Button, x, y);

		int backX = (width - backButton.getWidth()) / 2;

		addAt(backButton, backX, y + step);

		final ImageTextLabel label = new ImageTextLabel(BitmapFont
				.getImage(BitmapFont.imageIndex29));

		addAt(label, 0, 35);

		label.keyListener = new KeyListener() {
			public final void onKey(Displayable base, int key) {
				// Character codes of '1', '2' and '0' fire the first operator, the second operator
				// and back.
				if (key == 49) {
					operator091Button.actionListener.actionPerformed(label);
				} else if (key == 50) {
					operator935Button.actionListener
							.actionPerformed(label);
				} else if (key == 48) {
					backButton.actionListener.actionPerformed(label);
				}
			}

			public final void onChar(Displayable base, int key, char a) {
			}
		};

		// Refocuses the label on each entry so the key shortcuts keep working.
		screenListener = new ScreenListener() {
			public final void onEnter(Displayable base) {
				label.requestFocus();
			}

			public final void onExit(Displayable base) {
			}
		};

		label.requestFocus();
	}
}
