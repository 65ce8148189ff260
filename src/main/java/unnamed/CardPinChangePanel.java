package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class CardPinChangePanel extends BaseScreen {
    private ActionButton backButton;
    private ActionButton submitButton;
    private AccountSaver keypadPanel;
    private DigitField pinField;

    public CardPinChangePanel(int panelWidth, int panelHeight) {
        super(
            panelWidth, panelHeight,
            "\u062f\u0631 \u0635\u0648\u0631\u062a \u062a\u063a\u064a\u064a\u0631 \u0643\u0644\u064a\u062f \u062a\u0628\u0627\u062f\u0644 \u067e\u064a\u0627\u0645 \u0628\u0627 \u0645\u0631\u0643\u0632 \u0622\u0646\u0631\u0627 \u062f\u0631 \u0627\u064a\u0646 \u0642\u0633\u0645\u062a \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u064a\u064a\u062f"
        );
        keypadPanel = new AccountSaver();
        initComponents();
    }

    private void initComponents() {
        createControls();
        layoutControls();
        finishLayout();
    }

    private void createControls() {
        pinField = new DigitField(16);
        pinField.setSize(200, 24);
        pinField.setValue(keypadPanel.records[3].textValue);
        backButton = new ActionButton(Resources.getImage(Resources.BACK_IMAGE));
        backButton.setImage(2, Resources.getImage(Resources.BACK_IMAGE_FOCUSED));
        backButton.setImage(3, Resources.getImage(Resources.BACK_IMAGE_PRESSED));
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
        submitButton = new ActionButton(Resources.getImage(Resources.SAVE_IMAGE));
        submitButton.setImage(2, Resources.getImage(Resources.SAVE_IMAGE_FOCUSED));
        submitButton.setImage(3, Resources.getImage(Resources.SAVE_IMAGE_PRESSED));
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
        addComponent(pinField, 20, 173);
        addComponent(backButton, 26, 216);
        addComponent(submitButton, 132, 216);
        final Menu menuItem = new Menu(Resources.getImage(Resources.PIN_CHANGE_MENU_IMAGE));
        addComponent(menuItem, 12, 110);
        menuItem.keyListener = new KeyListener() {
            private final Menu menu;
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

            public final void onKeyChar(Displayable sender, int key, char charCode) {
            }

        ;
        };
        screenListener = new ScreenListener() {
            private final Menu menu;

            {
                menu = menuItem;
            }

            public final void onEnter(Displayable sender) {
                menu.refresh();
            }

            public final void onExit(Displayable displayable) {
            }

        ;
        };
        menuItem.refresh();
    }

    public static DigitField getPinField(CardPinChangePanel panel) {
        return panel.pinField;
    }

    public static AccountSaver getKeypadPanel(CardPinChangePanel panel) {
        return panel.keypadPanel;
    }

    public static ActionButton getSubmitButton(CardPinChangePanel panel) {
        return panel.submitButton;
    }

    public static ActionButton getBackButton(CardPinChangePanel panel) {
        return panel.backButton;
    }
}
