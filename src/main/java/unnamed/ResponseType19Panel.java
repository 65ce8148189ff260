package unnamed;

import com.aldaria.j2me.client.MobileBanking;

// cheque status (reply 19)
public final class ResponseType19Panel extends BasePanel {
    private ImageButton backButton;
    private ParsedMessage cheque;
    private String receiveDate;
    private String receiveTime;

    private AmountField accountLine;
    private AmountField chequeIdLine;
    private AmountField serialLine;
    private AmountField dateLine;
    private AmountField amountField;
    private MaskedInputField statusLine;
    private AmountField receiveLine;

    public ResponseType19Panel(int height, int width, ParsedMessage cheque, String receiveDate, String receiveTime) {
        super(height, width, "\u0648\u0636\u0639\u064a\u062a \u0686\u0643 \u0627\u0633\u062a\u0639\u0644\u0627\u0645 \u0634\u062f\u0647 \u062f\u0631 \u0627\u064a\u0646 \u0635\u0641\u062d\u0647 \u0646\u0645\u0627\u064a\u0634 \u062f\u0627\u062f\u0647 \u0645\u064a \u0634\u0648\u062f. \u0645\u0642\u062f\u0627\u0631 \u062a\u0627\u0631\u064a\u062e \u0648 \u0633\u0627\u0639\u062a \u0632\u0645\u0627\u0646 \u062f\u0631\u064a\u0627\u0641\u062a \u067e\u064a\u0627\u0645 \u0631\u0627 \u0646\u0645\u0627\u064a\u0634 \u0645\u064a\u062f\u0647\u062f.");
        this.cheque = cheque;
        this.receiveDate = receiveDate;
        this.receiveTime = receiveTime;
        init();
    }

    private void init() {
        createFields();
        layoutFields();
        refresh();
    }

    // cheque states: 0 not paid, 1 paid, 2 returned
    private static String statusText(byte status) {
        switch (status) {
            case 0:
                return "\u067e\u0631\u062f\u0627\u062e\u062a \u0646\u0634\u062f\u0647";
            case 1:
                return "\u067e\u0631\u062f\u0627\u062e\u062a \u0634\u062f\u0647";
            case 2:
                return "\u0628\u0631\u06af\u0634\u062a\u064a";
            default:
                return "\u0646\u0627\u0645\u0634\u062e\u0635";
        }
    }

    private void createFields() {
        accountLine = new AmountField(0);
        accountLine.setEnabledState(false);
        accountLine.setValue(cheque.headerNumber);
        accountLine.setSize(accountLine.getImageWidth(), 12);

        chequeIdLine = new AmountField(0, false, 6);
        chequeIdLine.setEnabledState(false);
        chequeIdLine.setValue(cheque.chequeId);
        chequeIdLine.setSize(chequeIdLine.getImageWidth(), 12);

        serialLine = new AmountField(0, false, 15);
        serialLine.setEnabledState(false);
        serialLine.setValue(cheque.chequeSerial.substring(0, 6) + "/" + cheque.chequeSerial.substring(6));
        serialLine.setSize(serialLine.getImageWidth(), 12);

        dateLine = new AmountField(0);
        dateLine.setEnabledState(false);
        dateLine.setValue(cheque.date);
        dateLine.setSize(dateLine.getImageWidth(), 12);

        amountField = new AmountField(0, false, 15);
        amountField.setEnabledState(false);
        amountField.groupDigits = true;
        amountField.setValue(cheque.amount);
        amountField.setSize(amountField.getImageWidth(), 12);

        statusLine = new MaskedInputField();
        statusLine.setEnabledState(false);
        statusLine.setText(statusText(cheque.chequeStatus), 0);
        statusLine.setSize(statusLine.getWidth(), 15);

        receiveLine = new AmountField(0);
        receiveLine.setEnabledState(false);
        receiveLine.setValue(receiveDate + ";-;" + receiveTime);
        receiveLine.setSize(receiveLine.getImageWidth(), 12);

        backButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex68));
        backButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex67));
        backButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex66));
        backButton.setState(0);
        backButton.actionListener = new ActionListener() {
            public void actionPerformed(Object source) {
                MobileBanking.getInstance().showPanel(new MessageListScreen(height, width));
            }
        };
    }

    private void layoutFields() {
        setSize(width, height);
        addAt(accountLine, 21, 105);
        addAt(chequeIdLine, 21, 124);
        addAt(serialLine, 21, 143);
        addAt(dateLine, 21, 162);
        addAt(amountField, 21, 181);
        addAt(statusLine, 35 + (93 - statusLine.getWidth()) / 2, 199);
        addAt(receiveLine, 21, 221);
        addAt(backButton, 79, 252);

        final ImageTextLabel label = new ImageTextLabel(BitmapFont.getImage(BitmapFont.imageIndex172));
        addAt(label, 13, 71);

        // key '0' goes back to the inbox
        label.keyListener = new KeyListener() {
            public void onKey(Displayable d, int keyCode) {
                if (keyCode == 48) {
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
