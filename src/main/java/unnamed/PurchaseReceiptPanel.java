package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class PurchaseReceiptPanel extends BasePanel {
    private ImageTextLabel operatorLabel;
    private ImageButton menu;
    private ParsedMessage transaction;

    private String code, info;

    private AmountField traceLabel;
    private AmountField referenceLabel;
    private AmountField titleLabel;
    private AmountField dateTimeLabel;
    private AmountField amountLabel;
    private AmountField feeLabel;
    private AmountField balanceLabel;
    private AmountField numberLabel;

    private MaskedInputField dateBox;
    private MaskedInputField operatorBox;

    public PurchaseReceiptPanel(int height, int width, ParsedMessage transaction, String code, String info) {
        super(height, width, "\u0631\u0633\u064a\u062f \u062e\u0631\u064a\u062f \u0634\u0627\u0631\u0698 \u0628\u0647\u0645\u0631\u0627\u0647 \u0633\u0627\u064a\u0631 \u0645\u0634\u062e\u0635\u0627\u062a \u0622\u0646 \u062f\u0631 \u0627\u064a\u0646 \u0635\u0641\u062d\u0647 \u0646\u0645\u0627\u064a\u0634 \u062f\u0627\u062f\u0647 \u0645\u064a \u0634\u0648\u062f.");
        this.transaction = transaction;
        this.code = code;
        this.info = info;

        this.init();
    }

    private void init() {
        this.buildFields();
        this.layout();
        this.refresh();
    }
    private void buildFields() {
        titleLabel = new AmountField(0);
        titleLabel.setEnabledState(false);
        titleLabel.setValue(code + ";-;" + info);
        numberLabel = new AmountField(0);
        numberLabel.setEnabledState(false);
        numberLabel.setValue(transaction.headerNumber);
        traceLabel = new AmountField(0);
        traceLabel.setEnabledState(false);
        traceLabel.setValue(transaction.traceNumber);

        dateBox = new MaskedInputField();
        dateBox.setText(BillUtils.getBankProductName(transaction.headerFlag), 0);

        operatorBox = new MaskedInputField();
        operatorBox.setText(BillUtils.getOperatorName(transaction.operatorCode), 0);

        amountLabel = new AmountField(0, false, 15);
        amountLabel.setEnabledState(false);
        amountLabel.setValue(transaction.amount);

        referenceLabel = new AmountField(0, false, 15);
        referenceLabel.setEnabledState(false);
        referenceLabel.groupDigits = true;
        referenceLabel.setValue(transaction.counter);

        balanceLabel = new AmountField(0, false, 15);
        balanceLabel.setEnabledState(false);
        balanceLabel.setValue(transaction.documentNumber);

        if (transaction.operatorCode.equals("935")) {
            operatorLabel = new ImageTextLabel(BitmapFont.getImage(BitmapFont.imageIndex112));
        } else if (transaction.operatorCode.equals("091")) {
            operatorLabel = new ImageTextLabel(BitmapFont.getImage(BitmapFont.imageIndex111));
        }

        feeLabel = new AmountField(0, false, 15);
        feeLabel.setEnabledState(false);
        feeLabel.setValue(transaction.payerId);

        dateTimeLabel = new AmountField(0);
        dateTimeLabel.setEnabledState(false);
        dateTimeLabel.setValue(transaction.date + "-" + transaction.time);

        balanceLabel.setEnabledState(false);
        referenceLabel.setEnabledState(false);
        amountLabel.setEnabledState(false);
        traceLabel.setEnabledState(false);
        numberLabel.setEnabledState(false);
        dateTimeLabel.setEnabledState(false);

        balanceLabel.setSize(balanceLabel.getImageWidth(), 12);
        referenceLabel.setSize(referenceLabel.getImageWidth(), 12);
        operatorBox.setSize(operatorBox.getWidth(), 29);
        amountLabel.setSize(amountLabel.getImageWidth(), 12);
        feeLabel.setSize(feeLabel.getImageWidth(), 12);
        dateBox.setSize(dateBox.getWidth(), 15);
        traceLabel.setSize(traceLabel.getImageWidth(), 12);
        titleLabel.setSize(titleLabel.getImageWidth(), 12);
        dateTimeLabel.setSize(dateTimeLabel.getImageWidth(), 12);
        numberLabel.setSize(numberLabel.getImageWidth(), 12);

        menu = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex68));
        menu.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex67));
        menu.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex66));

        menu.setState(0);
        menu.actionListener = new ActionListener() {
            public void actionPerformed(Object source) {
                MobileBanking.getInstance().showPanel(new MessageListScreen(height, width));
            }
        };
    }

    private void layout() {
        this.setSize(width, height);

        this.addAt(numberLabel, 23, 91);
        this.addAt(dateBox, 29 + (100 - dateBox.getWidth()) / 2, 70);
        this.addAt(operatorBox, 29 + (100 - operatorBox.getWidth()) / 2, 102);
        this.addAt(amountLabel, 23, 130);
        this.addAt(referenceLabel, 23, 148);
        this.addAt(balanceLabel, 23, 167);
        this.addAt(operatorLabel, 40, 183);
        this.addAt(feeLabel, 23, 205);
        this.addAt(traceLabel, 23, 222);
        this.addAt(dateTimeLabel, 20, 241);
        this.addAt(titleLabel, 20, 260);
        this.addAt(menu, 79, 283);

        final ImageTextLabel logoLabel = new ImageTextLabel(BitmapFont.getImage(BitmapFont.imageIndex35));
        this.addAt(logoLabel, 13, 40);

        logoLabel.keyListener = new KeyListener() {
            public void onChar(Displayable d, int keyCode, char keyChar) {
            }

            public void onKey(Displayable d, int keyCode) {
                // '0' key opens the menu
                if (keyCode == 48) {
                    menu.actionListener.actionPerformed(logoLabel);
                }
            }
        };

        this.screenListener = new ScreenListener() {
            public void onEnter(Displayable p) {
                logoLabel.requestFocus();
            }

            public void onExit(Displayable p) {
            }
        };

        logoLabel.requestFocus();
    }
}
