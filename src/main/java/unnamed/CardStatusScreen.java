package unnamed;

import com.aldaria.j2me.client.MobileBanking;

// card status screen
public final class CardStatusScreen extends BasePanel {
    private AmountField cardNumberField;
    private MaskedInputField statusLabel;
    private AmountField account1Number, account2Number, account3Number;
    private MaskedInputField account1Name, account2Name, account3Name;
    private MaskedInputField account1Kind, account2Kind, account3Kind;
    private AmountField loginField;
    private ImageButton menu;
    private ParsedMessage card;
    private String customerId, pin;

    public CardStatusScreen(final int height, final int width,
            final ParsedMessage cardMessage, final String cid,
            final String pinCode) {
        super(height, width,
                "\u062f\u0631 \u0627\u06cc\u0646 \u0642\u0633\u0645\u062a \u0634\u0645\u0627 \u0645\u06cc\u062a\u0648\u0627\u0646\u06cc\u062f \u062d\u0633\u0627\u0628\u0647\u0627\u06cc \u0645\u062a\u0635\u0644 \u0628\u0647 \u0645\u0644\u062a \u0643\u0627\u0631\u062a \u0645\u062a\u0645\u0631\u0643\u0632 \u062e\u0648\u062f \u0628\u0647 \u0647\u0645\u0631\u0627\u0647 \u0646\u0648\u0639 \u0627\u062a\u0635\u0627\u0644 \u0648 \u0648\u0636\u0639\u064a\u062a \u0643\u0627\u0631\u062a \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u0646\u0645\u0627\u06cc\u06cc\u062f.");
        card = cardMessage;
        customerId = cid;
        pin = pinCode;
        init();
    }

    private void init() {
        buildFields();
        layoutControls();
        refresh();
    }

    private void buildFields() {
        loginField = new AmountField(0);
        loginField.setEnabledState(false);
        loginField.setValue(customerId + ";-;" + pin);
        loginField.setSize(loginField.getImageWidth(), 12);

        cardNumberField = new AmountField(0);
        cardNumberField.setEnabledState(false);
        cardNumberField.setValue("610433" + card.headerNumber);
        cardNumberField.setSize(cardNumberField.getImageWidth(), 12);

        String message = "";
        switch (card.cardStatus) {
            case 0:
                message = "\u063a\u064a\u0631\u0641\u0639\u0627\u0644";
                break;
            case 1:
                message = "\u0641\u0639\u0627\u0644";
                break;
            case 2:
                message = "\u062a\u063a\u064a\u064a\u0631\u0631\u0645\u0632";
                break;
            case 3:
                message = "\u0628\u0627\u0637\u0644";
                break;
            default:
                break;
        }
        statusLabel = new MaskedInputField();
        statusLabel.setText(message, 0);
        statusLabel.setSize(statusLabel.getWidth(), 15);
        statusLabel.setEnabledState(false);
        final SmsRecord[] accounts = card.linkedAccounts;
        if (accounts.length > 0) {
            final SmsRecord account = accounts[0];
            account1Number = new AmountField(0);
            account1Number.setEnabledState(false);
            account1Number.setValue(account.accountNumber);
            account1Number.setSize(account1Number.getImageWidth(), 12);
            account1Name = new MaskedInputField();
            account1Name.setEnabledState(false);
            account1Name.setText(BillUtils.getBankProductName(account.type), 0);
            account1Name.setSize(account1Name.getWidth(), 12);
            account1Kind = new MaskedInputField();
            account1Kind.setEnabledState(false);
            account1Kind.setText(account.linkType == 1 ? "\u0627\u0635\u0644\u064a" : "\u0641\u0631\u0639\u064a", 0);
            account1Kind.setSize(account1Kind.getWidth(), 12);
        }

        if (accounts.length > 1) {
            final SmsRecord account = accounts[1];
            account2Number = new AmountField(0);
            account2Number.setEnabledState(false);
            account2Number.setValue(account.accountNumber);
            account2Number.setSize(account2Number.getImageWidth(), 12);
            account2Name = new MaskedInputField();
            account2Name.setEnabledState(false);
            account2Name.setText(BillUtils.getBankProductName(account.type), 0);
            account2Name.setSize(account2Name.getWidth(), 12);
            account2Kind = new MaskedInputField();
            account2Kind.setEnabledState(false);
            account2Kind.setText(account.linkType == 1 ? "\u0627\u0635\u0644\u064a" : "\u0641\u0631\u0639\u064a", 0);
            account2Kind.setSize(account2Kind.getWidth(), 12);
        }
        if (accounts.length > 2) {
            final SmsRecord account = accounts[2];
            account3Number = new AmountField(0);
            account3Number.setEnabledState(false);
            account3Number.setValue(account.accountNumber);
            account3Number.setSize(account3Number.getImageWidth(), 12);
            account3Name = new MaskedInputField();
            account3Name.setEnabledState(false);
            account3Name.setText(BillUtils.getBankProductName(account.type), 0);
            account3Name.setSize(account3Name.getWidth(), 12);
            account3Kind = new MaskedInputField();
            account3Kind.setEnabledState(false);
            account3Kind.setText(account.linkType == 1 ? "\u0627\u0635\u0644\u064a" : "\u0641\u0631\u0639\u064a", 0);
            account3Kind.setSize(account3Kind.getWidth(), 12);
        }
        menu = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex68));
        menu.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex67));
        menu.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex66));
        menu.setState(0);
        menu.actionListener = new ActionListener() {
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
        addAt(statusLabel, 15 + (141 - statusLabel.getWidth()) / 2, 83);
        if (account1Number != null) {
            addAt(account1Number, 16, 103);
            addAt(account1Name, 16, 119);
            addAt(account1Kind, 16, 136);
        }
        if (account2Number != null) {
            addAt(account2Number, 16, 155);
            addAt(account2Name, 16, 172);
            addAt(account2Kind, 16, 188);
        }
        if (account3Number != null) {
            addAt(account3Number, 16, 207);
            addAt(account3Name, 16, 224);
            addAt(account3Kind, 16, 240);
        }
        addAt(loginField, 14, 258);
        addAt(menu, 78, 283);
        final ImageTextLabel label = new ImageTextLabel(BitmapFont.getImage(BitmapFont.imageIndex173));
        addAt(label, 7, 43);
        label.keyListener = new KeyListener() {
            public final void onKey(final Displayable d, final int key) {
                // key code 48 ('0') triggers the menu action
                if (key == 48) {
                    CardStatusScreen.getMenu(CardStatusScreen.this).actionListener.actionPerformed(label);
                }
            }

            public final void onChar(final Displayable d, final int key, final char c) {
            }
        };
        screenListener = new ScreenListener() {
            public final void onEnter(final Displayable d) {
                label.requestFocus();
            }

            public final void onExit(final Displayable d) {
            }
        };
        label.requestFocus();
    }

    public static ImageButton getMenu(final CardStatusScreen paramForm) {
        return paramForm.menu;
    }
}
