package unnamed;

import com.aldaria.j2me.client.MobileBanking;

// change-password form: new password twice, sent as request 14
public final class InvalidInputScreen extends BasePanel {
    private ImageButton backButton;
    private ImageButton sendButton;
    private AmountField passwordField;
    private AmountField repeatField;

    public InvalidInputScreen(int height, int width) {
        super(height, width, "\u062f\u0631 \u0627\u064a\u0646 \u0642\u0633\u0645\u062a \u0634\u0645\u0627 \u0645\u064a\u062a\u0648\u0627\u0646\u064a\u062f \u0631\u0645\u0632 \u0648\u0631\u0648\u062f \u062e\u0648\u062f \u0631\u0627 \u062a\u063a\u064a\u064a\u0631 \u062f\u0647\u064a\u062f. \u0631\u0645\u0632 \u062c\u062f\u064a\u062f \u0631\u0627 \u062f\u0648 \u0628\u0627\u0631 \u0648\u0627\u0631\u062f \u0646\u0645\u0648\u062f\u0647 \u0648 \u0643\u0644\u064a\u062f \u0627\u0631\u0633\u0627\u0644 \u0631\u0627 \u0641\u0634\u0627\u0631 \u062f\u0647\u064a\u062f.");
        init();
    }

    private void init() {
        createFields();
        layoutFields();
        refresh();
    }

    private void createFields() {
        passwordField = new AmountField(1, true, 8);
        repeatField = new AmountField(1, true, 8);
        passwordField.setSize(116, 23);
        repeatField.setSize(116, 23);

        backButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex68));
        backButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex67));
        backButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex66));
        backButton.setState(0);
        backButton.actionListener = new ActionListener() {
            public void actionPerformed(Object source) {
                MobileBanking.getInstance().showPanel(new ServiceSettingsPanel(height, width));
            }
        };

        sendButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex95));
        sendButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex94));
        sendButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex93));
        sendButton.setState(0);
        sendButton.actionListener = new ActionListener() {
            public void actionPerformed(Object source) {
                RequestSender.send(passwordField.value, repeatField.value, height, width);
            }
        };
    }

    private void layoutFields() {
        setSize(width, height);
        addAt(passwordField, 18, 116);
        addAt(repeatField, 18, 149);
        addAt(backButton, 30, 200);
        addAt(sendButton, 125, 200);

        final ImageTextLabel label = new ImageTextLabel(BitmapFont.getImage(BitmapFont.imageIndex40));
        addAt(label, 12, 76);

        // key '1' sends, key '0' goes back
        label.keyListener = new KeyListener() {
            public void onKey(Displayable d, int keyCode) {
                if (keyCode == 49) {
                    sendButton.actionListener.actionPerformed(label);
                } else if (keyCode == 48) {
                    backButton.actionListener.actionPerformed(label);
                }
            }

            public void onChar(Displayable d, int keyCode, char keyChar) {
            }
        };

        screenListener = new ScreenListener() {
            public void onEnter(Displayable d) {
                label.requestFocus();
            }

            public void onExit(Displayable d) {
            }
        };

        label.requestFocus();
    }
}
