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

    public PurchaseReceiptPanel(int width, int height, ParsedMessage transaction, String code, String info) {
        super(width, height, "\u0631\u0633\u064a\u062f \u062e\u0631\u064a\u062f \u0634\u0627\u0631\u0698 \u0628\u0647\u0645\u0631\u0627\u0647 \u0633\u0627\u064a\u0631 \u0645\u0634\u062e\u0635\u0627\u062a \u0622\u0646 \u062f\u0631 \u0627\u064a\u0646 \u0635\u0641\u062d\u0647 \u0646\u0645\u0627\u064a\u0634 \u062f\u0627\u062f\u0647 \u0645\u064a \u0634\u0648\u062f.");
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
        titleLabel.setEditable(false);
        titleLabel.setText2(code + ";-;" + info);
        numberLabel = new AmountField(0);
        numberLabel.setEditable(false);
        numberLabel.setText2(transaction.number);
        traceLabel = new AmountField(0);
        traceLabel.setEditable(false);
        traceLabel.setText2(transaction.traceNumber);

        dateBox = new MaskedInputField();
        dateBox.setText(BillUtils.formatTime(transaction.timestamp), 0);

        operatorBox = new MaskedInputField();
        operatorBox.setText(BillUtils.getOperatorName(transaction.operatorCode), 0);

        amountLabel = new AmountField(0, false, 15);
        amountLabel.setEditable(false);
        amountLabel.setText2(transaction.amount);

        referenceLabel = new AmountField(0, false, 15);
        referenceLabel.setEditable(false);
        referenceLabel.formatAmount = true;
        referenceLabel.setText2(transaction.reference);

        balanceLabel = new AmountField(0, false, 15);
        balanceLabel.setEditable(false);
        balanceLabel.setText2(transaction.balance);

        if (transaction.operatorCode.equals("935")) {
            operatorLabel = new ImageTextLabel(BitmapFont.getImage(BitmapFont.imageIndex112));
        } else if (transaction.operatorCode.equals("091")) {
            operatorLabel = new ImageTextLabel(BitmapFont.getImage(BitmapFont.imageIndex111));
        }

        feeLabel = new AmountField(0, false, 15);
        feeLabel.setEditable(false);
        feeLabel.setText2(transaction.fee);

        dateTimeLabel = new AmountField(0);
        dateTimeLabel.setEditable(false);
        dateTimeLabel.setText2(transaction.datePart + "-" + transaction.timePart);

        balanceLabel.setEditable(false);
        referenceLabel.setEditable(false);
        amountLabel.setEditable(false);
        traceLabel.setEditable(false);
        numberLabel.setEditable(false);
        dateTimeLabel.setEditable(false);

        balanceLabel.fitWidth(balanceLabel.getImageWidth(), 12);
        referenceLabel.fitWidth(referenceLabel.getImageWidth(), 12);
        operatorBox.fitWidth(operatorBox.getWidth(), 29);
        amountLabel.fitWidth(amountLabel.getImageWidth(), 12);
        feeLabel.fitWidth(feeLabel.getImageWidth(), 12);
        dateBox.fitWidth(dateBox.getWidth(), 15);
        traceLabel.fitWidth(traceLabel.getImageWidth(), 12);
        titleLabel.fitWidth(titleLabel.getImageWidth(), 12);
        dateTimeLabel.fitWidth(dateTimeLabel.getImageWidth(), 12);
        numberLabel.fitWidth(numberLabel.getImageWidth(), 12);

        menu = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex68));
        menu.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex67));
        menu.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex66));

        menu.setStyle(0);
        menu.actionListener = new ActionListener() {
            public void actionPerformed(Object source) {
                MobileBanking.getInstance().showPanel(new MessageListScreen(height, width));
            }
        };
    }

    private void layout() {
        this.setSize(width, height);

        this.add(numberLabel, 23, 91);
        this.add(dateBox, 29 + (100 - dateBox.getWidth()) / 2, 70);
        this.add(operatorBox, 29 + (100 - operatorBox.getWidth()) / 2, 102);
        this.add(amountLabel, 23, 130);
        this.add(referenceLabel, 23, 148);
        this.add(balanceLabel, 23, 167);
        this.add(operatorLabel, 40, 183);
        this.add(feeLabel, 23, 205);
        this.add(traceLabel, 23, 222);
        this.add(dateTimeLabel, 20, 241);
        this.add(titleLabel, 20, 260);
        this.add(menu, 79, 283);

        final ImageTextLabel logoLabel = new ImageTextLabel(BitmapFont.getImage(BitmapFont.imageIndex35));
        this.add(logoLabel, 13, 40);

        logoLabel.keyListener = new KeyListener() {
            public void keyTyped(Displayable d, int keyCode, char keyChar) {
            }

            public void keyPressed(Displayable d, int keyCode) {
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
