/*
 * Shows a read-only receipt for a parsed transaction. The constructor stores the transaction and
 * the two receive strings, then init builds the fields, places them at fixed coordinates and
 * refreshes. Each value sits in a disabled AmountField or in a MaskedInputField filled from a
 * BillUtils lookup. Both the back button and the '0' key on the focused header label open a new
 * MessageListScreen. Focus goes to the header label during layout and again on every screen entry,
 * so the key handler keeps receiving keys.
 */
package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class PurchaseReceiptPanel extends BasePanel {
    private ImageTextLabel operatorLabel;
    private ImageButton backButton;
    private ParsedMessage transaction;

    private String receiveDate, receiveTime;

    private AmountField traceLabel;
    private AmountField referenceLabel;
    private AmountField receiveLabel;
    private AmountField dateTimeLabel;
    private AmountField amountLabel;
    private AmountField pinLabel;
    private AmountField serialLabel;
    private AmountField accountLabel;

    private MaskedInputField productBox;
    private MaskedInputField operatorBox;

    /**
     * The fields must be assigned before init runs, because buildFields reads all three.
     */
    public PurchaseReceiptPanel(int height, int width, ParsedMessage transaction, String receiveDate, String receiveTime) {
        super(height, width, "\u0631\u0633\u064a\u062f \u062e\u0631\u064a\u062f \u0634\u0627\u0631\u0698 \u0628\u0647\u0645\u0631\u0627\u0647 \u0633\u0627\u064a\u0631 \u0645\u0634\u062e\u0635\u0627\u062a \u0622\u0646 \u062f\u0631 \u0627\u064a\u0646 \u0635\u0641\u062d\u0647 \u0646\u0645\u0627\u064a\u0634 \u062f\u0627\u062f\u0647 \u0645\u064a \u0634\u0648\u062f.");
        this.transaction = transaction;
        this.receiveDate = receiveDate;
        this.receiveTime = receiveTime;

        this.init();
    }

    /**
     * Order matters: buildFields creates and sizes the components, layout adds them to the panel,
     * and refresh runs last.
     */
    private void init() {
        this.buildFields();
        this.layout();
        this.refresh();
    }
    private void buildFields() {
        receiveLabel = new AmountField(0);
        receiveLabel.setEnabledState(false);
        // Receive date and time are shown in one field, joined by ";-;".
        receiveLabel.setValue(receiveDate + ";-;" + receiveTime);
        accountLabel = new AmountField(0);
        accountLabel.setEnabledState(false);
        accountLabel.setValue(transaction.headerNumber);
        traceLabel = new AmountField(0);
        traceLabel.setEnabledState(false);
        traceLabel.setValue(transaction.traceNumber);

        // Product and operator names come from BillUtils lookups keyed by headerFlag and
        // operatorCode.
        productBox = new MaskedInputField();
        productBox.setText(BillUtils.getBankProductName(transaction.headerFlag), 0);

        operatorBox = new MaskedInputField();
        operatorBox.setText(BillUtils.getOperatorName(transaction.operatorCode), 0);

        amountLabel = new AmountField(0, false, 15);
        amountLabel.setEnabledState(false);
        amountLabel.setValue(transaction.amount);

        referenceLabel = new AmountField(0, false, 15);
        referenceLabel.setEnabledState(false);
        // Only the reference field has digit grouping turned on.
        referenceLabel.groupDigits = true;
        referenceLabel.setValue(transaction.counter);

        serialLabel = new AmountField(0, false, 15);
        serialLabel.setEnabledState(false);
        serialLabel.setValue(transaction.documentNumber);

        // The operator logo is chosen only for codes "935" and "091". Any other code leaves
        // operatorLabel null when layout adds it.
        if (transaction.operatorCode.equals("935")) {
            operatorLabel = new ImageTextLabel(BitmapFont.getImage(BitmapFont.imageIndex112));
        } else if (transaction.operatorCode.equals("091")) {
            operatorLabel = new ImageTextLabel(BitmapFont.getImage(BitmapFont.imageIndex111));
        }

        pinLabel = new AmountField(0, false, 15);
        pinLabel.setEnabledState(false);
        pinLabel.setValue(transaction.payerId);

        dateTimeLabel = new AmountField(0);
        dateTimeLabel.setEnabledState(false);
        dateTimeLabel.setValue(transaction.date + "-" + transaction.time);

        // Every AmountField keeps its own image width with a fixed height of 12. The two text
        // boxes keep their width and get heights of 29 and 15.
        serialLabel.setSize(serialLabel.getImageWidth(), 12);
        referenceLabel.setSize(referenceLabel.getImageWidth(), 12);
        operatorBox.setSize(operatorBox.getWidth(), 29);
        amountLabel.setSize(amountLabel.getImageWidth(), 12);
        pinLabel.setSize(pinLabel.getImageWidth(), 12);
        productBox.setSize(productBox.getWidth(), 15);
        traceLabel.setSize(traceLabel.getImageWidth(), 12);
        receiveLabel.setSize(receiveLabel.getImageWidth(), 12);
        dateTimeLabel.setSize(dateTimeLabel.getImageWidth(), 12);
        accountLabel.setSize(accountLabel.getImageWidth(), 12);

        backButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex68));
        backButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex67));
        backButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex66));

        backButton.setState(0);
        // Used both by the button itself and by the header label's '0' key handler.
        backButton.actionListener = new ActionListener() {
            public void actionPerformed(Object source) {
                MobileBanking.getInstance().showPanel(new MessageListScreen(height, width));
            }
        };
    }

    /**
     * All positions are fixed pixel coordinates. The two text boxes are centred in a 100-pixel
     * band starting at x = 29: a box 60 wide lands at 29 + (100 - 60) / 2 = 49.
     */
    private void layout() {
        this.setSize(width, height);

        this.addAt(accountLabel, 23, 91);
        this.addAt(productBox, 29 + (100 - productBox.getWidth()) / 2, 70);
        this.addAt(operatorBox, 29 + (100 - operatorBox.getWidth()) / 2, 102);
        this.addAt(amountLabel, 23, 130);
        this.addAt(referenceLabel, 23, 148);
        this.addAt(serialLabel, 23, 167);
        this.addAt(operatorLabel, 40, 183);
        this.addAt(pinLabel, 23, 205);
        this.addAt(traceLabel, 23, 222);
        this.addAt(dateTimeLabel, 20, 241);
        this.addAt(receiveLabel, 20, 260);
        this.addAt(backButton, 79, 283);

        // This label is the focus target, and its key listener holds the panel's only keyboard
        // shortcut.
        final ImageTextLabel headerLabel = new ImageTextLabel(BitmapFont.getImage(BitmapFont.imageIndex35));
        this.addAt(headerLabel, 13, 40);

        headerLabel.keyListener = new KeyListener() {
            public void onChar(Displayable d, int keyCode, char keyChar) {
            }

            public void onKey(Displayable d, int keyCode) {
                // '0' key goes back to the inbox
                if (keyCode == 48) {
                    backButton.actionListener.actionPerformed(headerLabel);
                }
            }
        };

        // Focus is requested again on each entry, so the '0' shortcut works after the screen is
        // shown again.
        this.screenListener = new ScreenListener() {
            public void onEnter(Displayable p) {
                headerLabel.requestFocus();
            }

            public void onExit(Displayable p) {
            }
        };

        headerLabel.requestFocus();
    }
}
