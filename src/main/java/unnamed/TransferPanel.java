package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class TransferPanel extends BasePanel {
    private LoginHandler loginHandler;
    private ImageButton exitButton;
    private ImageButton okButton;
    private AmountField pinField;

    public TransferPanel(int height, int width, LoginHandler handler) {
        super(height, width, "\u0628\u0631\u0627\u064a \u0648\u0631\u0648\u062f \u0628\u0647 \u0633\u0627\u0645\u0627\u0646\u0647 \u0647\u0645\u0631\u0627\u0647 \u0628\u0627\u0646\u0643 \u0631\u0645\u0632 \u0648\u0631\u0648\u062f \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u064a\u064a\u062f \u0648 \u0643\u0644\u064a\u062f \u062a\u0627\u064a\u064a\u062f \u0631\u0627 \u0641\u0634\u0627\u0631 \u062f\u0647\u064a\u062f.");
        loginHandler = handler;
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

        exitButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex80));
        exitButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex79));
        exitButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex78));
        exitButton.setState(0);
        exitButton.actionListener = new ActionListener() {
            public void actionPerformed(Object source) {
                MobileBanking.quitApp();
            }
        };

        okButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex89));
        okButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex88));
        okButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex87));
        okButton.setState(0);
        okButton.actionListener = new ActionListener() {
            public void actionPerformed(Object source) {
                loginHandler.verifyPin(pinField.value, height, width);
            }
        };
    }

    private void layoutComponents() {
        setSize(width, height);
        addAt(pinField, 18, 116);
        addAt(exitButton, 30, 249);
        addAt(okButton, 125, 249);

        final ImageTextLabel label = new ImageTextLabel(BitmapFont.getImage(BitmapFont.imageIndex40));
        addAt(label, 12, 76);

        // key '1' submits, key '0' exits
        label.keyListener = new KeyListener() {
            public void onKey(Displayable sender, int keyCode) {
                if (keyCode == '1') {
                    okButton.actionListener.actionPerformed(label);
                } else if (keyCode == '0') {
                    exitButton.actionListener.actionPerformed(label);
                }
            }

            public void onChar(Displayable sender, int keyCode, char c) {
            }
        };

        screenListener = new ScreenListener() {
            public void onEnter(Displayable sender) {
                label.requestFocus();
            }

            public void onExit(Displayable sender) {
            }
        };

        label.requestFocus();
    }
}
