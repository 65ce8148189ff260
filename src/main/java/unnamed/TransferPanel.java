package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class TransferPanel extends BasePanel {
    private LoginHandler host;
    private ImageButton exitMenu;
    private ImageButton submitMenu;
    private AmountField pinField;

    public TransferPanel(int height, int width, LoginHandler handler) {
        super(height, width, "\u0628\u0631\u0627\u064a \u0648\u0631\u0648\u062f \u0628\u0647 \u0633\u0627\u0645\u0627\u0646\u0647 \u0647\u0645\u0631\u0627\u0647 \u0628\u0627\u0646\u0643 \u0631\u0645\u0632 \u0648\u0631\u0648\u062f \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u064a\u064a\u062f \u0648 \u0643\u0644\u064a\u062f \u062a\u0627\u064a\u064a\u062f \u0631\u0627 \u0641\u0634\u0627\u0631 \u062f\u0647\u064a\u062f.");
        host = handler;
        init();
    }

    private void init() {
        createComponents();
        layoutComponents();
        refresh();
    }

    private void createComponents() {
        pinField = new AmountField(1, true, 8);
        pinField.setSize(116, 23);

        exitMenu = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex80));
        exitMenu.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex79));
        exitMenu.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex78));
        exitMenu.setState(0);
        exitMenu.actionListener = new ActionListener() {
            public void actionPerformed(Object source) {
                MobileBanking.quitApp();
            }
        };

        submitMenu = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex89));
        submitMenu.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex88));
        submitMenu.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex87));
        submitMenu.setState(0);
        submitMenu.actionListener = new ActionListener() {
            public void actionPerformed(Object source) {
                host.verifyPin(pinField.value, height, width);
            }
        };
    }

    private void layoutComponents() {
        setSize(width, height);
        addAt(pinField, 18, 116);
        addAt(exitMenu, 30, 249);
        addAt(submitMenu, 125, 249);

        final ImageTextLabel psymLabel = new ImageTextLabel(BitmapFont.getImage(BitmapFont.imageIndex40));
        addAt(psymLabel, 12, 76);

        // key '1' submits, key '0' exits
        psymLabel.keyListener = new KeyListener() {
            public void onKey(Displayable sender, int keyCode) {
                if (keyCode == '1') {
                    submitMenu.actionListener.actionPerformed(psymLabel);
                } else if (keyCode == '0') {
                    exitMenu.actionListener.actionPerformed(psymLabel);
                }
            }

            public void onChar(Displayable sender, int keyCode, char c) {
            }
        };

        screenListener = new ScreenListener() {
            public void onEnter(Displayable sender) {
                psymLabel.requestFocus();
            }

            public void onExit(Displayable sender) {
            }
        };

        psymLabel.requestFocus();
    }
}
