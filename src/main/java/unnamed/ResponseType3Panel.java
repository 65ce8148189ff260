package unnamed;

import com.aldaria.j2me.client.MobileBanking;

// balance receipt (reply 3)
public final class ResponseType3Panel extends BasePanel {
    private ImageButton backButton;
    private ParsedMessage balance;
    private String receiveDate;
    private String receiveTime;

    private MaskedInputField typeLine;
    private AmountField numberLine;
    private AmountField amountField;
    private AmountField dateTimeLine;
    private AmountField receiveLine;

    public ResponseType3Panel(ParsedMessage balance, int height, int width, String receiveDate, String receiveTime) {
        super(height, width, "\u0631\u0633\u064a\u062f \u0645\u0627\u0646\u062f\u0647 \u062d\u0633\u0627\u0628 \u062f\u0631 \u0627\u064a\u0646 \u0635\u0641\u062d\u0647 \u0646\u0645\u0627\u064a\u0634 \u062f\u0627\u062f\u0647 \u0645\u064a \u0634\u0648\u062f. \u0645\u0642\u062f\u0627\u0631 \u062a\u0627\u0631\u064a\u062e \u0648 \u0633\u0627\u0639\u062a \u0632\u0645\u0627\u0646 \u062f\u0631\u064a\u0627\u0641\u062a \u067e\u064a\u0627\u0645 \u0631\u0627 \u0646\u0645\u0627\u064a\u0634 \u0645\u064a\u062f\u0647\u062f.");
        this.balance = balance;
        this.receiveDate = receiveDate;
        this.receiveTime = receiveTime;
        init();
    }

    private void init() {
        createFields();
        layoutFields();
        refresh();
    }

    private void createFields() {
        typeLine = new MaskedInputField();
        typeLine.setEnabledState(false);
        typeLine.setText(BillUtils.getBankProductName(balance.headerFlag), 0);
        typeLine.setSize(typeLine.getWidth(), 15);

        numberLine = new AmountField(0);
        numberLine.setEnabledState(false);
        if ((balance.headerFlag == 3) || (balance.headerFlag == 5))
            numberLine.setValue("610433" + balance.headerNumber);
        else
            numberLine.setValue(balance.headerNumber);
        numberLine.setSize(numberLine.getImageWidth(), 12);

        amountField = new AmountField(0, false, 15);
        amountField.setEnabledState(false);
        amountField.groupDigits = true;
        amountField.setValue(balance.amount);
        amountField.setSize(amountField.getImageWidth(), 12);

        dateTimeLine = new AmountField(0);
        dateTimeLine.setEnabledState(false);
        dateTimeLine.setValue(balance.date + ";-;" + balance.time);
        dateTimeLine.setSize(dateTimeLine.getImageWidth(), 12);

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
        addAt(typeLine, 35 + (93 - typeLine.getWidth()) / 2, 67);
        addAt(numberLine, 12, 90);
        addAt(amountField, 12, 113);
        addAt(dateTimeLine, 12, 136);
        addAt(receiveLine, 12, 159);
        addAt(backButton, 78, 283);

        final ImageTextLabel label = new ImageTextLabel(BitmapFont.getImage(BitmapFont.imageIndex34));
        addAt(label, 7, 40);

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
