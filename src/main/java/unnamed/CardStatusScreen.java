/*
 * Builds a read-only screen from a parsed message: the card number, a status text, up to three
 * linked accounts (each with number, product name and link-type text) and the receive date and
 * time, plus a back button. The constructor stores its inputs and then calls init, which creates
 * the fields, places them at fixed pixel positions and calls refresh. An image label holds
 * keyboard focus, so pressing '0' on it runs the back button's listener. Going back always builds
 * a new MessageListScreen of the same size.
 */
package unnamed;

import com.aldaria.j2me.client.MobileBanking;

// card status screen
public final class CardStatusScreen extends BasePanel {
    /**
     * Every display field below is created disabled, so the screen only shows values and takes no
     * input into them.
     */
    private AmountField cardNumberField;
    private MaskedInputField statusLabel;
    /**
     * The fields for a second or third account stay null when the message has fewer linked
     * accounts; layoutControls tests only the number field to decide whether to add the whole row
     * set.
     */
    private AmountField account1Number, account2Number, account3Number;
    private MaskedInputField account1Type, account2Type, account3Type;
    private MaskedInputField account1Link, account2Link, account3Link;
    private AmountField receiveField;
    private ImageButton backButton;
    private ParsedMessage message;
    private String receiveDate, receiveTime;

    /**
     * height and width are also captured by the back-button listener to size the MessageListScreen
     * it creates.
     */
    public CardStatusScreen(final int height, final int width,
            final ParsedMessage message, final String receiveDate,
            final String receiveTime) {
        super(height, width,
                "\u062f\u0631 \u0627\u06cc\u0646 \u0642\u0633\u0645\u062a \u0634\u0645\u0627 \u0645\u06cc\u062a\u0648\u0627\u0646\u06cc\u062f \u062d\u0633\u0627\u0628\u0647\u0627\u06cc \u0645\u062a\u0635\u0644 \u0628\u0647 \u0645\u0644\u062a \u0643\u0627\u0631\u062a \u0645\u062a\u0645\u0631\u0643\u0632 \u062e\u0648\u062f \u0628\u0647 \u0647\u0645\u0631\u0627\u0647 \u0646\u0648\u0639 \u0627\u062a\u0635\u0627\u0644 \u0648 \u0648\u0636\u0639\u064a\u062a \u0643\u0627\u0631\u062a \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u0646\u0645\u0627\u06cc\u06cc\u062f.");
        this.message = message;
        this.receiveDate = receiveDate;
        this.receiveTime = receiveTime;
        // init must run after the three assignments above, because buildFields reads message,
        // receiveDate and receiveTime.
        init();
    }

    /**
     * Order matters: layoutControls adds the fields that buildFields creates, so swapping the two
     * would pass nulls to addAt.
     */
    private void init() {
        buildFields();
        layoutControls();
        refresh();
    }

    private void buildFields() {
        receiveField = new AmountField(0);
        receiveField.setEnabledState(false);
        // Date and time are joined with ";-;", so date D and time T display as "D;-;T".
        receiveField.setValue(receiveDate + ";-;" + receiveTime);
        // Width comes from the field's own image width, so the field fits its text; only the
        // height is fixed at 12.
        receiveField.setSize(receiveField.getImageWidth(), 12);

        cardNumberField = new AmountField(0);
        cardNumberField.setEnabledState(false);
        // The shown value is the fixed digit prefix followed by the message's headerNumber.
        cardNumberField.setValue("610433" + message.headerNumber);
        cardNumberField.setSize(cardNumberField.getImageWidth(), 12);

        String statusText = "";
        // Status codes 0 to 3 each pick a fixed text; any other code keeps the empty string, so
        // the label shows nothing.
        switch (message.cardStatus) {
            case 0:
                statusText = "\u063a\u064a\u0631\u0641\u0639\u0627\u0644";
                break;
            case 1:
                statusText = "\u0641\u0639\u0627\u0644";
                break;
            case 2:
                statusText = "\u062a\u063a\u064a\u064a\u0631\u0631\u0645\u0632";
                break;
            case 3:
                statusText = "\u0628\u0627\u0637\u0644";
                break;
            default:
                break;
        }
        statusLabel = new MaskedInputField();
        statusLabel.setText(statusText, 0);
        statusLabel.setSize(statusLabel.getWidth(), 15);
        statusLabel.setEnabledState(false);
        // Only the first three entries are shown and any further accounts are ignored; an empty
        // array produces no account rows.
        final SmsRecord[] accounts = message.linkedAccounts;
        if (accounts.length > 0) {
            final SmsRecord account = accounts[0];
            account1Number = new AmountField(0);
            account1Number.setEnabledState(false);
            account1Number.setValue(account.accountNumber);
            account1Number.setSize(account1Number.getImageWidth(), 12);
            account1Type = new MaskedInputField();
            account1Type.setEnabledState(false);
            account1Type.setText(BillUtils.getBankProductName(account.type), 0);
            account1Type.setSize(account1Type.getWidth(), 12);
            account1Link = new MaskedInputField();
            account1Link.setEnabledState(false);
            // A linkType of 1 selects one fixed text, and every other value selects the other.
            account1Link.setText(account.linkType == 1 ? "\u0627\u0635\u0644\u064a" : "\u0641\u0631\u0639\u064a", 0);
            account1Link.setSize(account1Link.getWidth(), 12);
        }

        if (accounts.length > 1) {
            final SmsRecord account = accounts[1];
            account2Number = new AmountField(0);
            account2Number.setEnabledState(false);
            account2Number.setValue(account.accountNumber);
            account2Number.setSize(account2Number.getImageWidth(), 12);
            account2Type = new MaskedInputField();
            account2Type.setEnabledState(false);
            account2Type.setText(BillUtils.getBankProductName(account.type), 0);
            account2Type.setSize(account2Type.getWidth(), 12);
            account2Link = new MaskedInputField();
            account2Link.setEnabledState(false);
            account2Link.setText(account.linkType == 1 ? "\u0627\u0635\u0644\u064a" : "\u0641\u0631\u0639\u064a", 0);
            account2Link.setSize(account2Link.getWidth(), 12);
        }
        if (accounts.length > 2) {
            final SmsRecord account = accounts[2];
            account3Number = new AmountField(0);
            account3Number.setEnabledState(false);
            account3Number.setValue(account.accountNumber);
            account3Number.setSize(account3Number.getImageWidth(), 12);
            account3Type = new MaskedInputField();
            account3Type.setEnabledState(false);
            account3Type.setText(BillUtils.getBankProductName(account.type), 0);
            account3Type.setSize(account3Type.getWidth(), 12);
            account3Link = new MaskedInputField();
            account3Link.setEnabledState(false);
            account3Link.setText(account.linkType == 1 ? "\u0627\u0635\u0644\u064a" : "\u0641\u0631\u0639\u064a", 0);
            account3Link.setSize(account3Link.getWidth(), 12);
        }
        // The button gets a base image plus images for states 2 and 3, and starts in state 0.
        backButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex68));
        backButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex67));
        backButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex66));
        backButton.setState(0);
        backButton.actionListener = new ActionListener() {
            @Override
            public void actionPerformed(final Object source) {
                // do return action
                MobileBanking.getInstance().showPanel(new MessageListScreen(height, width));
            }
        };
    }

    private void layoutControls() {
        setSize(width, height);
        addAt(cardNumberField, 14, 68);
        // Centres the label in a 141-pixel span that starts at x 15; a label 61 pixels wide goes
        // to 15 + 40 = 55.
        addAt(statusLabel, 15 + (141 - statusLabel.getWidth()) / 2, 83);
        // Each account's rows start 52 pixels below the previous account's (103, 155, 207), and
        // receiveField stays at y 258, so missing accounts leave blank space.
        if (account1Number != null) {
            addAt(account1Number, 16, 103);
            addAt(account1Type, 16, 119);
            addAt(account1Link, 16, 136);
        }
        if (account2Number != null) {
            addAt(account2Number, 16, 155);
            addAt(account2Type, 16, 172);
            addAt(account2Link, 16, 188);
        }
        if (account3Number != null) {
            addAt(account3Number, 16, 207);
            addAt(account3Type, 16, 224);
            addAt(account3Link, 16, 240);
        }
        addAt(receiveField, 14, 258);
        addAt(backButton, 78, 283);
        // This label, not the button, takes focus and receives key presses.
        final ImageTextLabel label = new ImageTextLabel(BitmapFont.getImage(BitmapFont.imageIndex173));
        addAt(label, 7, 43);
        label.keyListener = new KeyListener() {
            public final void onKey(final Displayable d, final int key) {
                // key code 48 ('0') goes back
                if (key == 48) {
                    // Calling the back button's listener directly makes the '0' key and the button
                    // lead to the same screen.
                    backButton.actionListener.actionPerformed(label);
                }
            }

            public final void onChar(final Displayable d, final int key, final char c) {
            }
        };
        // Focus is requested again on each entry so the '0' key still works when the screen is
        // shown again.
        screenListener = new ScreenListener() {
            public final void onEnter(final Displayable d) {
                label.requestFocus();
            }

            public final void onExit(final Displayable d) {
            }
        };
        // Sets focus for the first display, because onEnter runs only when the screen is entered.
        label.requestFocus();
    }
}
