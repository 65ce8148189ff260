/*
 * Builds and runs a transfer form with six AmountFields (source, destination, amount, deposit id,
 * pin2, cvv2), plus back and send buttons and two account-list buttons. The constructor makes sure
 * info is non-null and stores mode. Then initialize creates the fields, prefills them from info,
 * places them and refreshes. Every button handler copies the current field values into a new
 * IdSource, so the list screens and AccountSelector.submitTransfer work on what is on screen
 * rather than on info. The mode byte (0, 1 or 2 from MenuRouter) picks the destination field
 * length, the source list type, whether the destination list button is shown and whether deposit
 * id can be disabled.
 */
package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class AccountSelectPanel extends BasePanel {
	/**
	 * 0, 1 or 2 as passed by MenuRouter; createFields and layout read it, so it must be set before
	 * initialize runs.
	 */
	private byte mode;
	/**
	 * Never null once the constructor finishes; it supplies the prefill values and the source and
	 * destination types copied into every snapshot.
	 */
	private IdSource info;
	private AccountSelector selector;
	private ImageButton backButton;
	private ImageButton sendButton;
	private ImageButton sourceListButton;
	private ImageButton destinationListButton;
	private AmountField sourceField;
	private AmountField destinationField;
	private AmountField amountField;
	private AmountField depositIdField;
	private AmountField pin2Field;
	private AmountField cvv2Field;

	private void initialize() {
		createFields();
		layout();
		refresh();
	}

	private void createFields() {
		// Each field is created before fillFromInfo runs, since that method writes straight into
		// them; only the last constructor argument differs between fields.
		this.cvv2Field = new AmountField(1, false, 3);
		this.amountField = new AmountField(1, false, 15);
		this.depositIdField = new AmountField(1, false, 17);
		this.pin2Field = new AmountField(1, false, 12);
		// Mode 1 gives the destination field 19 as its last argument instead of 16; the other
		// modes share 16.
		if (this.mode == 1) {
			this.destinationField = new AmountField(1, false, 19);
		} else {
			this.destinationField = new AmountField(1, false, 16);
		}
		this.sourceField = new AmountField(1, false, 16);
		this.pin2Field.masked = true;
		// Disabled, so the source is not typed here; its value comes from fillFromInfo.
		this.sourceField.setEnabledState(false);
		this.amountField.groupDigits = true;
		this.pin2Field.setSize(110, 17);
		this.cvv2Field.setSize(96, 17);
		this.amountField.setSize(134, 17);
		this.depositIdField.setSize(160, 17);
		this.destinationField.setSize(164, 17);
		this.sourceField.setSize(134, 17);
		if (this.info != null) {
			fillFromInfo();
		}
		// Each ImageButton gets one image from its constructor and two more for states 2 and 3,
		// then starts in state 0.
		this.sourceListButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex92));
		this.sourceListButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex91));
		this.sourceListButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex90));
		this.sourceListButton.setState(0);
		this.sourceListButton.actionListener = new ActionListener() {
			public final void actionPerformed(Object sender) {
				// Snapshot of the fields as they stand when pressed, with types taken from info,
				// so the list screen receives what the user has typed so far.
				IdSource form = new IdSource(info.sourceType, sourceField.value, info.destinationType, destinationField.value, amountField.value, depositIdField.value, pin2Field.value, cvv2Field.value, mode);
				AccountListScreen accountList;
				// Mode 0 asks for list type 3; modes 1 and 2 ask for type 9.
				if (mode == 0) {
					accountList = new AccountListScreen(height, width, 3, form, mode);
				} else {
					accountList = new AccountListScreen(height, width, 9, form, mode);
				}
				// An empty list shows a receipt with a fixed message whose next panel is a new
				// AccountSelectPanel built from info, not from the snapshot, so values typed since
				// the panel opened are not carried over.
				if (accountList.itemCount > 0) {
					MobileBanking.getInstance().showPanel(accountList);
				} else {
					MobileBanking.getInstance().showPanel(new ReceiptPanel(height, width, "\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062d\u0633\u0627\u0628\u0647\u0627 \u0645\u0648\u062c\u0648\u062f \u0646\u06cc\u0633\u062a.\u0628\u0627 \u0645\u0631\u0627\u062c\u0639\u0647 \u0628\u0647 \u0642\u0633\u0645\u062a \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u062d\u0633\u0627\u0628\u0647\u0627 \u0631\u0627 \u0627\u0646\u062c\u0627\u0645 \u062f\u0647\u06cc\u062f.", new AccountSelectPanel(height, width, info, mode)));
				}
			}
		};
		this.destinationListButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex92));
		this.destinationListButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex91));
		this.destinationListButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex90));
		this.destinationListButton.setState(0);
		this.destinationListButton.actionListener = new ActionListener() {
			public final void actionPerformed(Object sender) {
				// Same snapshot as the source button; the destination list always uses type 4
				// whatever the mode.
				IdSource form = new IdSource(info.sourceType, sourceField.value, info.destinationType, destinationField.value, amountField.value, depositIdField.value, pin2Field.value, cvv2Field.value, mode);
				AccountListScreen accountList;
				if ((accountList = new AccountListScreen(height, width, 4, form, mode)).itemCount > 0) {
					MobileBanking.getInstance().showPanel(accountList);
				} else {
					MobileBanking.getInstance().showPanel(new ReceiptPanel(height, width, "\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062d\u0633\u0627\u0628\u0647\u0627 \u0645\u0648\u062c\u0648\u062f \u0646\u06cc\u0633\u062a.\u0628\u0627 \u0645\u0631\u0627\u062c\u0639\u0647 \u0628\u0647 \u0642\u0633\u0645\u062a \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u062d\u0633\u0627\u0628\u0647\u0627 \u0631\u0627 \u0627\u0646\u062c\u0627\u0645 \u062f\u0647\u06cc\u062f.", new AccountSelectPanel(height, width, info, mode)));
				}
			}
		};
		this.backButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex68));
		this.backButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex67));
		this.backButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex66));
		this.backButton.setState(0);
		this.backButton.actionListener = new ActionListener() {
			public final void actionPerformed(Object sender) {
				// Back drops the form contents and opens a new TransactionPanel.
				MobileBanking.getInstance().showPanel(new TransactionPanel(height, width));
			}
		};
		this.sendButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex95));
		this.sendButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex94));
		this.sendButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex93));
		this.sendButton.setState(0);
		this.sendButton.actionListener = new ActionListener() {
			private boolean isTestAccount() {
				boolean isTest = false;
				// True only when pin2, cvv2, amount and deposit id are each exactly "0" and the
				// destination equals one of two fixed strings; any other input gives false.
				if ((pin2Field.value.equals("0")) && (cvv2Field.value.equals("0")) && (amountField.value.equals("0")) && (depositIdField.value.equals("0")) && ((destinationField.value.equals("61544522")) || (destinationField.value.equals("338002641")))) {
					isTest = true;
				}
				return isTest;
			}

			public final void actionPerformed(Object sender) {
				// Built at press time, so the submitted form matches the fields as shown; the flag
				// computed above goes alongside it.
				IdSource form = new IdSource(info.sourceType, sourceField.value, info.destinationType, destinationField.value, amountField.value, depositIdField.value, pin2Field.value, cvv2Field.value, mode);
				selector.submitTransfer(form, width, height, isTestAccount());
			}
		};
	}

	private void layout() {
		// Fields stack down the left at x 12, the list buttons sit at x 190 beside their fields,
		// and back and send share row 280.
		setSize(this.width, this.height);
		addAt(this.sourceField, 12, 82);
		addAt(this.sourceListButton, 190, 79);
		addAt(this.destinationField, 12, 111);
		// The destination list button is created in every mode but placed on screen only in mode
		// 0.
		if (this.mode == 0) {
			addAt(this.destinationListButton, 190, 107);
		}
		addAt(this.amountField, 12, 140);
		addAt(this.depositIdField, 12, 168);
		addAt(this.pin2Field, 12, 216);
		addAt(this.cvv2Field, 12, 245);
		addAt(this.backButton, 27, 280);
		addAt(this.sendButton, 122, 280);
		// Image label that holds focus and turns keys into shortcuts: key code 49 (the character
		// '1') presses send and 48 ('0') presses back, each invoked with the label as sender;
		// character events are ignored.
		final ImageTextLabel label = new ImageTextLabel(BitmapFont.getImage(BitmapFont.imageIndex47));
		addAt(label, 7, 45);
		label.keyListener = new KeyListener() {
			public final void onChar(Displayable component, int keyCode, char inputChar) {
			}

			public final void onKey(Displayable component, int keyCode) {
				if (keyCode == 49) {
					sendButton.actionListener.actionPerformed(label);
					return;
				}
				if (keyCode == 48) {
					backButton.actionListener.actionPerformed(label);
					return;
				}
			}
		};
		// Captured before replacement so the new listener can pass onEnter on to it; this relies
		// on destinationField already having a screenListener when layout runs, or onEnter would
		// throw.
		final ScreenListener previousListener = this.destinationField.screenListener;
		this.destinationField.screenListener = new ScreenListener() {
			public final void onEnter(Displayable component) {
				previousListener.onEnter(component);
			}

			// On leaving the destination, deposit id is re-enabled and then, in mode 1 only,
			// cleared and disabled if the destination begins with the fixed seven-character
			// prefix; fillFromInfo applies the same rule at start-up, so both must change
			// together.
			public final void onExit(Displayable component) {
				depositIdField.setEnabledState(true);
				if ((mode == 1) && (destinationField.value.startsWith("6104332"))) {
					depositIdField.setValue("");
					depositIdField.setEnabledState(false);
				}
			}
		};
		// Coming back to this panel returns focus to the label so the 1 and 0 shortcuts work
		// again.
		this.screenListener = new ScreenListener() {
			public final void onEnter(Displayable component) {
				label.requestFocus();
			}

			public final void onExit(Displayable component) {
			}
		};
		label.requestFocus();
	}

	private void fillFromInfo() {
		if (this.info != null) {
			// An empty string in info leaves the field as created; each info string must be
			// non-null because equals is called on it.
			if (!this.info.pin2.equals("")) {
				this.pin2Field.setValue(this.info.pin2);
			}
			if (!this.info.cvv2.equals("")) {
				this.cvv2Field.setValue(this.info.cvv2);
			}
			if (!this.info.amount.equals("")) {
				this.amountField.setValue(this.info.amount);
			}
			if (!this.info.depositId.equals("")) {
				this.depositIdField.setValue(this.info.depositId);
			}
			if (!this.info.source.equals("")) {
				// For types 3 and 5, a value shorter than 16 characters gets a six-character
				// prefix, so a 10-character source becomes 16; values of 16 or more, and all other
				// types, are used unchanged.
				if ((this.info.sourceType == 3) || (this.info.sourceType == 5)) {
					if (this.info.source.length() < 16) {
						this.sourceField.setValue("610433" + this.info.source);
					} else {
						this.sourceField.setValue(this.info.source);
					}
				} else {
					this.sourceField.setValue(this.info.source);
				}
			}
			if (!this.info.destination.equals("")) {
				// Same prefix rule as the source, driven by destinationType.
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
			// Runs after the destination is filled so the prefix test sees the prefilled value.
			this.depositIdField.setEnabledState(true);
			if ((this.mode == 1) && (this.destinationField.value.startsWith("6104332"))) {
				this.depositIdField.setValue("");
				this.depositIdField.setEnabledState(false);
			}
		}
	}

	public AccountSelectPanel(int height, int width, IdSource info, byte mode) {
		super(height, width, "\u0645\u064a \u062a\u0648\u0627\u0646\u064a\u062f \u0627\u0632 \u062d\u0633\u0627\u0628\u0647\u0627\u064a \u0645\u062a\u0645\u0631\u0643\u0632 \u062e\u0648\u062f \u062f\u0631 \u0628\u0627\u0646\u0643 \u0645\u0644\u062a \u0628\u0647 \u062d\u0633\u0627\u0628\u0647\u0627\u064a \u0645\u062a\u0645\u0631\u0643\u0632 \u062e\u0648\u062f \u0648\u064a\u0627 \u062f\u064a\u06af\u0631\u0627\u0646 \u0646\u0632\u062f \u0628\u0627\u0646\u0643 \u0645\u0644\u062a \u0627\u0646\u062a\u0642\u0627\u0644 \u0648\u062c\u0647 \u062f\u0647\u064a\u062f. \u0628\u0631\u0627\u064a \u0627\u0646\u062a\u062e\u0627\u0628 \u062d\u0633\u0627\u0628 \u0645\u0628\u062f\u0627 \u0628\u0627 \u0641\u0634\u0631\u062f\u0646 \u0643\u0644\u064a\u062f \u0628\u0647 \u0634\u0643\u0644 \u062e\u0627\u0646\u0647 \u062d\u0633\u0627\u0628\u0647\u0627\u064a \u0645\u062a\u0645\u0631\u0643\u0632 \u062e\u0648\u062f \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u0648 \u064a\u0643\u064a \u0627\u0632 \u0622\u0646\u0647\u0627 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0645\u064a \u0643\u0646\u064a\u062f . \u0628\u0631\u0627\u064a \u062d\u0633\u0627\u0628 \u0645\u0642\u0635\u062f \u0686\u0646\u0627\u0646\u0686\u0647 \u0645\u0642\u0635\u062f \u062d\u0648\u0627\u0644\u0647 \u062d\u0633\u0627\u0628 \u0634\u0645\u0627 \u0646\u064a\u0633\u062a \u0628\u0627\u064a\u062f \u0634\u0645\u0627\u0631\u0647 \u062d\u0633\u0627\u0628 \u0645\u0642\u0635\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u0641\u0631\u0645\u0627\u064a\u064a\u062f. \u062f\u0631 \u0635\u0648\u0631\u062a\u064a \u0643\u0647 \u062d\u0633\u0627\u0628 \u0645\u0628\u062f\u0627 \u0645\u0644\u062a \u0643\u0627\u0631\u062a \u0628\u0627\u0634\u062f \u0648\u0631\u0648\u062f \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0622\u0646 \u0627\u0644\u0632\u0627\u0645\u064a \u0627\u0633\u062a.");
		// Selector, info and mode must all be assigned before initialize, which reads them while
		// building the fields and handlers.
		this.selector = new AccountSelector(mode);
		if (info != null) {
			this.info = info;
		} else {
			// A missing info becomes a default IdSource so later code can read its fields without
			// null checks.
			this.info = new IdSource();
		}
		this.mode = mode;
		initialize();
	}
}
