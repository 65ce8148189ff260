package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class CardPinChangePanel extends BasePanel {
    private ImageButton backButton;
    private ImageButton submitButton;
    private AccountSaver keypadPanel;
    private DigitField pinField;

    public CardPinChangePanel(int height, int width) {
        super(
            height, width,
            "\u062f\u0631 \u0635\u0648\u0631\u062a \u062a\u063a\u064a\u064a\u0631 \u0643\u0644\u064a\u062f \u062a\u0628\u0627\u062f\u0644 \u067e\u064a\u0627\u0645 \u0628\u0627 \u0645\u0631\u0643\u0632 \u0622\u0646\u0631\u0627 \u062f\u0631 \u0627\u064a\u0646 \u0642\u0633\u0645\u062a \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u064a\u064a\u062f"
        );
        keypadPanel = new AccountSaver();
        initComponents();
    }

    private void initComponents() {
        createControls();
        layoutControls();
        refresh();
    }

    private void createControls() {
        pinField = new DigitField(16);
        pinField.setSize(200, 24);
        pinField.setValue(keypadPanel.records[3].textValue);
        backButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex68));
        backButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex67));
        backButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex66));
        backButton.setState(0);
        backButton.actionListener = new ActionListener() {
            private final CardPinChangePanel outer;

            {
                outer = CardPinChangePanel.this;
            }

            public final void actionPerformed(Object source) {
                MobileBanking.getInstance().showPanel(new ServiceSettingsPanel(outer.height, outer.width));
            }

        ;
        };
        submitButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex89));
        submitButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex88));
        submitButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex87));
        submitButton.setState(0);
        submitButton.actionListener = new ActionListener() {
            private final CardPinChangePanel outer;

            {
                outer = CardPinChangePanel.this;
            }

            public final void actionPerformed(Object source) {
                getKeypadPanel(outer).saveSettings(getPinField(outer).value.toLowerCase(), outer.height, outer.width);
            }

        ;
        };
    }

    private void layoutControls() {
        setSize(width, height);
        addAt(pinField, 20, 173);
        addAt(backButton, 26, 216);
        addAt(submitButton, 132, 216);
        final ImageTextLabel menuItem = new ImageTextLabel(BitmapFont.getImage(BitmapFont.imageIndex38));
        addAt(menuItem, 12, 110);
        menuItem.keyListener = new KeyListener() {
            private final ImageTextLabel menu;
            private final CardPinChangePanel outer;

            {
                outer = CardPinChangePanel.this;
                menu = menuItem;
            }

            public final void onKey(Displayable sender, int key) {
                if (key == 49) {
                    getSubmitButton(outer).actionListener.actionPerformed(menu);
                } else if (key == 48) {
                    getBackButton(outer).actionListener.actionPerformed(menu);
                }
            }

            public final void onChar(Displayable sender, int key, char charCode) {
            }

        ;
        };
        screenListener = new ScreenListener() {
            private final ImageTextLabel menu;

            {
                menu = menuItem;
            }

            public final void onEnter(Displayable sender) {
                menu.requestFocus();
            }

            public final void onExit(Displayable displayable) {
            }

        ;
        };
        menuItem.requestFocus();
    }

    public static DigitField getPinField(CardPinChangePanel panel) {
        return panel.pinField;
    }

    public static AccountSaver getKeypadPanel(CardPinChangePanel panel) {
        return panel.keypadPanel;
    }

    public static ImageButton getSubmitButton(CardPinChangePanel panel) {
        return panel.submitButton;
    }

    public static ImageButton getBackButton(CardPinChangePanel panel) {
        return panel.backButton;
    }
}
