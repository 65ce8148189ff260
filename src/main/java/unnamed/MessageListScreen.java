/*
 * Lists message buttons from a ChargeListMenu in two columns of ten, with a back button to
 * MainMenuForm. Clicking an item, or pressing keys 1 to 9 for the first nine, passes that item's
 * recordId to messageList.onSelect. The first constructor builds the menu and items itself, and
 * the second takes an existing menu and item array. Both then run initialize, which creates
 * listeners, lays out, and refreshes in that order. Focus sits on the header label so its key
 * listener gets the digit keys.
 */
package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class MessageListScreen extends BasePanel {

	private ImageButton[] messageItems;
	private ChargeListMenu messageList;
	private ImageButton backButton;

	public MessageListScreen(int height, int width) {
		super(
				height,
				width,
				"\u062d\u062f\u0627\u0643\u062b\u0631 \u0628\u064a\u0633\u062a \u067e\u064a\u0627\u0645 \u0631\u0633\u064a\u062f\u0647 \u0627\u0632 \u0645\u0648\u0633\u0633\u0647 \u0646\u0645\u0648\u0646\u0647 \u0631\u0627 \u062f\u0631 \u0627\u064a\u0646 \u0642\u0633\u0645\u062a \u0645\u0634\u0627\u0647\u062f\u0647 \u0645\u064a \u0641\u0631\u0645\u0627\u064a\u064a\u062f. \u062f\u0631 \u0635\u0648\u0631\u062a \u062a\u0643\u0645\u064a\u0644 \u0628\u0648\u062f\u0646 \u0642\u0633\u0645\u062a \u0628\u0627\u064a\u06af\u0627\u0646\u064a \u0648 \u062f\u0631\u064a\u0627\u0641\u062a \u067e\u064a\u0627\u0645 \u062c\u062f\u064a\u062f \u067e\u064a\u0627\u0645 \u0622\u062e\u0631 \u062d\u0630\u0641 \u0634\u062f\u0647 \u0648 \u067e\u064a\u0627\u0645 \u0631\u0633\u064a\u062f\u0647 \u0628\u0647 \u0627\u0628\u062a\u062f\u0627\u064a \u0644\u064a\u0633\u062a \u0627\u0636\u0627\u0641\u0647 \u062e\u0648\u0627\u0647\u062f \u0634\u062f.");
		// layoutFields reads indexes 0 through 19, so buildMenuItems must return at least twenty
		// entries.
		messageList = new ChargeListMenu(height, width);
		messageItems = messageList.buildMenuItems();

		initialize();
	}

	private void initialize() {
		createFields();
		layoutFields();
		refresh();
	}

	private void createFields() {
		setSize(width, height);

		// Null entries get no listener. Each listener reads recordId from the clicked button at
		// click time, so one listener body serves every slot.
		if (messageItems != null)
			for (int j = 0; j < messageItems.length; j++)
				if (messageItems[j] != null)
					messageItems[j].actionListener = new ActionListener() {
						public final void actionPerformed(Object s) {
							// The event source must be an ImageButton for this cast to succeed.
							messageList.onSelect(((ImageButton) s).recordId);
						}
					};
		backButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex68));
		backButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex67));
		backButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex66));
		backButton.setState(0);
		backButton.actionListener = new ActionListener() {
			public final void actionPerformed(Object s) {
				MobileBanking.getInstance().showPanel(
						new MainMenuForm(height, width));
			}
		};
	}

	/**
	 * Items 0 to 9 go at x 129 and items 10 to 19 at x 13, each at y 64 + 21 times its row. For
	 * example, item 3 sits at (129, 127) and item 13 at (13, 127).
	 */
	private void layoutFields() {
		// two columns of ten items each
		for (int i = 0; i < 20; i++)
			if (i < 10)
				addAt(messageItems[i], 20 + 109, 46 + 18 + i
						* 21);
			else
				addAt(messageItems[i], 20 + (-7), 46 + 18
						+ (i - 10) * 21);

		// The back button sits at (79, 283), below the tenth row at y 253.
		addAt(backButton, 60 + 19, 237 + 26 + 20);
		final ImageTextLabel headerLabel = new ImageTextLabel(BitmapFont
				.getImage(BitmapFont.imageIndex30));
		addAt(headerLabel, 0 + 7, 10 + 30);
		headerLabel.keyListener = new KeyListener() {
			public final void onKey(Displayable displayable, int keyCode) {
				// key '0' goes back to the main menu, keys '1'..'9' open the matching item
				if (keyCode == 48) {
					backButton.actionListener.actionPerformed(headerLabel);
				} else if (keyCode == 49) {
					// recordId 999 marks an empty slot, so its key does nothing. Only items 0 to 8
					// have keys, and the rest are reachable only by clicking.
					if (messageItems[0].recordId != 999)
						messageList.onSelect(messageItems[0].recordId);
				} else if (keyCode == 50) {
					if (messageItems[1].recordId != 999)
						messageList.onSelect(messageItems[1].recordId);
				} else if (keyCode == 51) {
					if (messageItems[2].recordId != 999)
						messageList.onSelect(messageItems[2].recordId);
				} else if (keyCode == 52) {
					if (messageItems[3].recordId != 999)
						messageList.onSelect(messageItems[3].recordId);
				} else if (keyCode == 53) {
					if (messageItems[4].recordId != 999)
						messageList.onSelect(messageItems[4].recordId);
				} else if (keyCode == 54) {
					if (messageItems[5].recordId != 999)
						messageList.onSelect(messageItems[5].recordId);
				} else if (keyCode == 55) {
					if (messageItems[6].recordId != 999)
						messageList.onSelect(messageItems[6].recordId);
				} else if (keyCode == 56) {
					if (messageItems[7].recordId != 999)
						messageList.onSelect(messageItems[7].recordId);
				} else if (keyCode == 57) {
					if (messageItems[8].recordId != 999)
						messageList.onSelect(messageItems[8].recordId);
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
				// Focus returns to the header on each entry so the digit keys keep working.
				headerLabel.requestFocus();
			}
		};
		headerLabel.requestFocus();
	}

	/**
	 * Takes an existing menu and item array instead of calling buildMenuItems, so the same
	 * twenty-entry precondition applies to the array passed in.
	 */
	public MessageListScreen(int height, int width,
			ChargeListMenu messages, ImageButton[] messageItems) {
		super(
				height,
				width,
				"\u062d\u062f\u0627\u0643\u062b\u0631 \u0628\u064a\u0633\u062a \u067e\u064a\u0627\u0645 \u0631\u0633\u064a\u062f\u0647 \u0627\u0632 \u0645\u0648\u0633\u0633\u0647 \u0646\u0645\u0648\u0646\u0647 \u0631\u0627 \u062f\u0631 \u0627\u064a\u0646 \u0642\u0633\u0645\u062a \u0645\u0634\u0627\u0647\u062f\u0647 \u0645\u064a \u0641\u0631\u0645\u0627\u064a\u064a\u062f. \u062f\u0631 \u0635\u0648\u0631\u062a \u062a\u0643\u0645\u064a\u0644 \u0628\u0648\u062f\u0646 \u0642\u0633\u0645\u062a \u0628\u0627\u064a\u06af\u0627\u0646\u064a \u0648 \u062f\u0631\u064a\u0627\u0641\u062a \u067e\u064a\u0627\u0645 \u062c\u062f\u064a\u062f \u067e\u064a\u0627\u0645 \u0622\u062e\u0631 \u062d\u0630\u0641 \u0634\u062f\u0647 \u0648 \u067e\u064a\u0627\u0645 \u0631\u0633\u064a\u062f\u0647 \u0628\u0647 \u0627\u0628\u062a\u062f\u0627\u064a \u0644\u064a\u0633\u062a \u0627\u0636\u0627\u0641\u0647 \u062e\u0648\u0627\u0647\u062f \u0634\u062f.");
		// Both fields must be set before initialize, because createFields and layoutFields read
		// them.
		this.messageItems = messageItems;
		this.messageList = messages;
		initialize();
	}
}
