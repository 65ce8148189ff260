package unnamed;

import com.aldaria.j2me.client.MobileBanking;

// list of bought charges (reply 33)
public final class ResponseType33Panel extends BasePanel {
    private ImageButton backButton;
    private ParsedMessage charges;
    private String receiveDate;
    private String receiveTime;

    private AmountField[] dateLines = new AmountField[3];
    private AmountField[] numberLines = new AmountField[3];
    private AmountField[] descriptionLines = new AmountField[3];
    private MaskedInputField[] operatorLines = new MaskedInputField[3];
    private AmountField receiveLine;

    public ResponseType33Panel(int height, int width, ParsedMessage charges, String receiveDate, String receiveTime) {
        super(height, width, "\u0641\u0647\u0631\u0633\u062a \u0634\u0627\u0631\u0698\u0647\u0627\u064a \u062e\u0631\u064a\u062f\u0627\u0631\u064a \u0634\u062f\u0647 \u062f\u0631 \u0627\u064a\u0646 \u0635\u0641\u062d\u0647 \u0646\u0645\u0627\u064a\u0634 \u062f\u0627\u062f\u0647 \u0645\u064a \u0634\u0648\u062f. \u0645\u0642\u062f\u0627\u0631 \u062a\u0627\u0631\u064a\u062e \u0648 \u0633\u0627\u0639\u062a \u0632\u0645\u0627\u0646 \u062f\u0631\u064a\u0627\u0641\u062a \u067e\u064a\u0627\u0645 \u0631\u0627 \u0646\u0645\u0627\u064a\u0634 \u0645\u064a\u062f\u0647\u062f.");
        this.charges = charges;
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
        for (int i = 0; i < charges.chargeCount && i < 3; i++) {
            StringRecord charge = charges.charges[i];

            dateLines[i] = new AmountField(0);
            dateLines[i].setEnabledState(false);
            dateLines[i].setValue(charge.date);
            dateLines[i].setSize(dateLines[i].getImageWidth(), 12);

            numberLines[i] = new AmountField(0, false, 16);
            numberLines[i].setEnabledState(false);
            numberLines[i].setValue(charge.number);
            numberLines[i].setSize(numberLines[i].getImageWidth(), 12);

            descriptionLines[i] = new AmountField(0, false, 16);
            descriptionLines[i].setEnabledState(false);
            descriptionLines[i].setValue(charge.description);
            descriptionLines[i].setSize(descriptionLines[i].getImageWidth(), 12);

            operatorLines[i] = new MaskedInputField();
            operatorLines[i].setEnabledState(false);
            operatorLines[i].setText(BillUtils.getOperatorName(charge.operatorCode), 0);
            operatorLines[i].setSize(operatorLines[i].getWidth(), 15);
        }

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
        for (int i = 0; i < charges.chargeCount && i < 3; i++) {
            int y = 67 + i * 57;
            addAt(dateLines[i], 15, y);
            addAt(operatorLines[i], 227 - operatorLines[i].getWidth() - 5, y - 1);
            addAt(numberLines[i], 15, y + 17);
            addAt(descriptionLines[i], 15, y + 34);
        }
        addAt(receiveLine, 15, 241);
        addAt(backButton, 79, 283);

        final ImageTextLabel label = new ImageTextLabel(BitmapFont.getImage(BitmapFont.imageIndex33));
        addAt(label, 6, 43);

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
