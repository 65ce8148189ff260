/*
 * Builds a panel that shows the card from a CardInfo as a read-only dashed number, with send and
 * back buttons. Send calls RequestSender2.sendRequest with the card's type and number and the
 * panel size. Back returns to CardMenuScreen. A focused image label maps number key 1 to send and
 * 0 to back, and the screen listener refocuses it on each entry. Construction creates the
 * controls, places them, then refreshes.
 */
package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class CardBlockPanel extends BasePanel {
    private ImageButton sendButton;
    private ImageButton backButton;
    private AmountField cardNumberField;
    private CardInfo cardInfo;

    public CardBlockPanel(int height, int width, CardInfo info) {
        super(
            height, width, // height, width
            "\u0628\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0643\u0644\u064a\u062f \u0627\u0631\u0633\u0627\u0644 \u0646\u0645\u0648\u0646\u0647 \u0643\u0627\u0631\u062a \u0634\u0645\u0627 \u0645\u0633\u062f\u0648\u062f \u062e\u0648\u0627\u0647\u062f \u0634\u062f. \u062f\u0631 \u0635\u0648\u0631\u062a \u0633\u0631\u0642\u062a \u064a\u0627 \u0645\u0641\u0642\u0648\u062f \u0634\u062f\u0646 \u0643\u0627\u0631\u062a \u0628\u0627 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 \u0627\u064a\u0646 \u062e\u062f\u0645\u062a \u0645\u064a\u062a\u0648\u0627\u0646\u064a\u062f \u062c\u0644\u0648\u064a \u0632\u064a\u0627\u0646\u0647\u0627\u064a \u0627\u062d\u062a\u0645\u0627\u0644\u064a \u0631\u0627 \u0628\u06af\u064a\u0631\u064a\u062f. \u0628\u0631\u0627\u064a \u0631\u0641\u0639 \u0645\u0633\u062f\u0648\u062f\u064a \u0628\u0627\u064a\u062f \u0628\u0647 \u0628\u0627\u0646\u0643 \u0645\u0631\u0627\u062c\u0639\u0647 \u0646\u0645\u0627\u064a\u064a\u062f. \u0627\u0632 \u062f\u0631\u064a\u0627\u0641\u062a \u067e\u064a\u0627\u0645 \u062a\u0627\u064a\u064a\u062f \u0627\u0637\u0645\u064a\u0646\u0627\u0646 \u062d\u0627\u0635\u0644 \u0643\u0646\u064a\u062f. \u062f\u0631 \u063a\u064a\u0631 \u0627\u064a\u0646\u0635\u0648\u0631\u062a \u062f\u0648\u0628\u0627\u0631\u0647 \u0639\u0645\u0644 \u0641\u0631\u0645\u0627\u064a\u064a\u062f."
        );
        cardInfo = info;
        initComponents();
    }

    private void initComponents() {
        createControls();
        layoutControls();
        refresh();
    }

    private void createControls() {
        cardNumberField = new AmountField(1, false, 16);
        cardNumberField.setSize(175, 12);
        String cardNumberString;
        if (cardInfo.type == 5) {
            cardNumberString = "610433" + cardInfo.number;
        } else {
            cardNumberString = "610433" + cardInfo.number;
        }
        // Splits the prefixed number into dashed groups of four. For example, number 1234567890
        // becomes 6104331234567890 and shows as 6104-3312-3456-7890. The combined string needs at
        // least 12 characters or substring throws.
        cardNumberField.setValue(
            cardNumberString.substring(0, 4) + "-"
            + cardNumberString.substring(4, 8) + "-"
            + cardNumberString.substring(8, 12) + "-"
            + cardNumberString.substring(12));
        cardNumberField.setEnabledState(false);
        backButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex68));
        backButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex67));
        backButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex66));
        backButton.setState(0);
        backButton.actionListener = new ActionListener() {
            public final void actionPerformed(Object source) {
                // height and width are the panel's own size, reused for the next screen.
                MobileBanking.getInstance().showPanel(new CardMenuScreen(height, width));
            }

        };
        sendButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex95));
        sendButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex94));
        sendButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex93));
        sendButton.setState(0);
        sendButton.actionListener = new ActionListener() {
            public final void actionPerformed(Object source) {
                RequestSender2.sendRequest(cardInfo.type, cardInfo.number, height, width);
            }

        };
    }

    private void layoutControls() {
        setSize(width, height);
        addAt(cardNumberField, 42, 133);
        addAt(backButton, 27, 256);
        addAt(sendButton, 131, 256);
        // Type 5 picks a separate heading image, and every other type shares the other one.
        final ImageTextLabel label = new ImageTextLabel(BitmapFont.getImage(cardInfo.type == 5 ? BitmapFont.imageIndex32 : BitmapFont.imageIndex31));
        addAt(label, 13, 70);
        label.keyListener = new KeyListener() {
            public final void onKey(Displayable sender, int key) {
                // Codes 49 and 48 are number keys 1 and 0. They run the send and back actions as
                // if the buttons were pressed, with the label as source.
                if (key == 49) {
                    sendButton.actionListener.actionPerformed(label);
                } else if (key == 48) {
                    backButton.actionListener.actionPerformed(label);
                }
            }

            public final void onChar(Displayable sender, int key, char charCode) {
            }

        };
        // Returns focus to the key-handling label each time the panel is entered, and the final
        // line does the same on first display.
        screenListener = new ScreenListener() {
            public final void onEnter(Displayable sender) {
                label.requestFocus();
            }

            public final void onExit(Displayable displayable) {
            }

        };
        label.requestFocus();
    }
}
