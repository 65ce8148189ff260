/*
 * Lists the user's stored accounts and cards for a single selection step, then routes the chosen
 * one by mode. Every constructor loads the record array from RecordStorage and keeps the request
 * object that its mode will fill. The transfer constructor also remembers one account to leave out
 * of the lists. Each build method scans a fixed slot range of records, skips entries equal to "0"
 * and the excluded number, and returns a compact array of WrappedTextItem. dispatchAction writes
 * the chosen type and number into the kept object, or sends a request, and then shows the next
 * panel.
 */
package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class AccountOptions {
    /**
     * The build methods index fixed slots 16–30, 36–50, 56–70, 76 and 77–80, so the array needs at
     * least 81 entries.
     */
    private CustomerSetting[] records = null;
    /**
     * Selects the dispatchAction branch. In the transfer constructor it also decides which side of
     * the transfer is excluded from the lists.
     */
    private int mode;
    private byte transferMode;
    /**
     * Only the transfer constructor sets this, for modes 3, 4, 9 and 10. Its default of 0 matches
     * no list type, so otherwise nothing is excluded.
     */
    private byte excludedType;
    private String excludedNumber;
    public AccountSource chequeConfirmation = null;
    public DataSource chargeRequest = null;
    public TransferInfo billInfo = null;
    public IdSource transferForm = null;
    private StringTriple chequeInquiry;

    public AccountOptions(int mode) {
        this.mode = mode;
        this.records = RecordStorage.getRecords();
    }

    public AccountOptions(final int mode, final AccountSource chequeConfirmation) {
        this.mode = mode;
        this.records = RecordStorage.getRecords();
        this.chequeConfirmation = chequeConfirmation;
    }

    public AccountOptions(final int mode, final StringTriple chequeInquiry) {
        this.mode = mode;
        this.records = RecordStorage.getRecords();
        this.chequeInquiry = chequeInquiry;
    }

    public AccountOptions(final int mode, final TransferInfo billInfo) {
        this.mode = mode;
        this.records = RecordStorage.getRecords();
        this.billInfo = billInfo;
    }

    public AccountOptions(final int mode, final DataSource chargeRequest) {
        this.mode = mode;
        this.records = RecordStorage.getRecords();
        this.chargeRequest = chargeRequest;
    }

    /**
     * Modes 4 and 10 choose the destination, so they exclude the source that was already chosen;
     * modes 3 and 9 choose the source and exclude the destination. This keeps an account from
     * being offered as both ends of a transfer.
     */
    public AccountOptions(final int mode, final IdSource transferForm, final byte transferMode) {
        this.mode = mode;
        this.records = RecordStorage.getRecords();
        this.transferMode = transferMode;
        this.transferForm = transferForm;
        if (mode == 4) {
            this.excludedType = transferForm.sourceType;
            this.excludedNumber = transferForm.source;
        } else if (mode == 3) {
            this.excludedType = transferForm.destinationType;
            this.excludedNumber = transferForm.destination;
        } else if (mode == 10) {
            this.excludedType = transferForm.sourceType;
            this.excludedNumber = transferForm.source;
        } else if (mode == 9) {
            this.excludedType = transferForm.destinationType;
            this.excludedNumber = transferForm.destination;
        }
    }

    /**
     * Returns the first n entries in an array of exactly that length, so callers get no trailing
     * nulls; an n of 0 gives an empty array.
     */
    private static WrappedTextItem[] copyItems(final WrappedTextItem[] source, final int n) {
        final WrappedTextItem[] array = new WrappedTextItem[n];
        for (int i = 0; i < n; ++i) {
            array[i] = source[i];
        }
        return array;
    }

    /**
     * Scans the 15 slots 16–30, and "0" marks an empty slot. For example, if slots 16 and 18 are
     * filled, excludedType is 1 and slot 18 equals excludedNumber, the result holds one item.
     */
    public final WrappedTextItem[] buildJamItems() {
        int index = 0;
        boolean add = false;
        final WrappedTextItem[] array = new WrappedTextItem[15];
        for (int i = 16; i <= 30; ++i) {
            add = true;
            if (!this.records[i].textValue.equals("0")) {
                // Thanks to short-circuit evaluation, excludedNumber is read only when a transfer
                // form exists and the type matches, which keeps a null excludedNumber from being
                // touched.
                if (this.transferForm != null && this.excludedType == 1 && this.excludedNumber.equals(this.records[i].textValue)) {
                    add = false;
                }
                if (add) {
                    final WrappedTextItem wrappedTextItem;
                    (wrappedTextItem = new WrappedTextItem()).setWrappedText(this.records[i].textValue, 150);
                    array[index] = wrappedTextItem;
                    ++index;
                }
            }
        }
        return copyItems(array, index);
    }

    /**
     * Follows the same pattern as buildJamItems over slots 36–50, excluding only when excludedType
     * is 2.
     */
    public final WrappedTextItem[] buildQarzItems() {
        int index = 0;
        boolean add = false;
        final WrappedTextItem[] array = new WrappedTextItem[15];
        for (int i = 36; i <= 50; ++i) {
            add = true;
            if (!this.records[i].textValue.equals("0")) {
                if (this.transferForm != null && this.excludedType == 2 && this.excludedNumber.equals(this.records[i].textValue)) {
                    add = false;
                }
                if (add) {
                    final WrappedTextItem wrappedTextItem;
                    (wrappedTextItem = new WrappedTextItem()).setWrappedText(this.records[i].textValue, 150);
                    array[index] = wrappedTextItem;
                    ++index;
                }
            }
        }
        return copyItems(array, index);
    }

    /**
     * Follows the same pattern over slots 56–70, excluding only when excludedType is 4.
     */
    public final WrappedTextItem[] buildShortTermItems() {
        int index = 0;
        boolean add = false;
        final WrappedTextItem[] array = new WrappedTextItem[15];
        for (int i = 56; i <= 70; ++i) {
            add = true;
            if (!this.records[i].textValue.equals("0")) {
                if (this.transferForm != null && this.excludedType == 4 && this.excludedNumber.equals(this.records[i].textValue)) {
                    add = false;
                }
                if (add) {
                    final WrappedTextItem wrappedTextItem;
                    (wrappedTextItem = new WrappedTextItem()).setWrappedText(this.records[i].textValue, 150);
                    array[index] = wrappedTextItem;
                    ++index;
                }
            }
        }
        return copyItems(array, index);
    }

    /**
     * Scans slots 77–80 for type 5. Stored values lack the six-digit prefix, so the excluded
     * number, which carries it, is compared after its first six characters are dropped.
     */
    public final WrappedTextItem[] buildCentralizedCardItems() {
        int index = 0;
        boolean add = false;
        final WrappedTextItem[] array = new WrappedTextItem[4];
        for (int i = 77; i <= 80; ++i) {
            add = true;
            if (!this.records[i].textValue.equals("0")) {
                if (this.transferForm != null && this.excludedType == 5
                        && this.excludedNumber.substring("610433".length()).equals(this.records[i].textValue)) {
                    add = false;
                }
                if (add) {
                    final WrappedTextItem wrappedTextItem = new WrappedTextItem();
                    final String fullCardNumber = "610433" + this.records[i].textValue;
                    // The display is built in four groups separated by ';'. For example, stored
                    // "1234567890" becomes "6104331234567890", shown as "6104;3312;3456;7890". The
                    // fixed substrings need at least 12 characters, which means a stored value of
                    // at least six digits.
                    wrappedTextItem.setWrappedText(fullCardNumber.substring(0, 4) + ";" + fullCardNumber.substring(4, 8) + ";" + fullCardNumber.substring(8, 12) + ";" + fullCardNumber.substring(12), 190);
                    // cardNumber keeps the stored digits without the prefix. A non-digit value
                    // throws NumberFormatException here, and this method does not catch it.
                    wrappedTextItem.cardNumber = Long.parseLong(this.records[i].textValue);
                    array[index] = wrappedTextItem;
                    ++index;
                }
            }
        }
        return copyItems(array, index);
    }

    /**
     * Reads only slot 76, for type 3. The loop runs once and gives at most one item, even though
     * the array has room for five.
     */
    public final WrappedTextItem[] buildMellatCardItems() {
        int index = 0;
        boolean add = false;
        final WrappedTextItem[] array = new WrappedTextItem[5];
        for (int i = 76; i <= 76; ++i) {
            add = true;
            if (!this.records[76].textValue.equals("0")) {
                if (this.transferForm != null && this.excludedType == 3
                        && this.excludedNumber.substring("610433".length()).equals(this.records[76].textValue)) {
                    add = false;
                }
                if (add) {
                    final WrappedTextItem wrappedTextItem = new WrappedTextItem();
                    final String fullCardNumber = "610433" + this.records[76].textValue;
                    wrappedTextItem.setWrappedText(fullCardNumber.substring(0, 4) + ";" + fullCardNumber.substring(4, 8) + ";" + fullCardNumber.substring(8, 12) + ";" + fullCardNumber.substring(12), 190);
                    wrappedTextItem.cardNumber = Long.parseLong(this.records[76].textValue);
                    array[index] = wrappedTextItem;
                    ++index;
                }
            }
        }
        return copyItems(array, index);
    }

    /**
     * Writes the chosen product type and number according to mode, passing height and width
     * through to the next panel. A mode outside 0–11 does nothing.
     */
    public final void dispatchAction(final int productType, final String number, final int height, final int width) {
        switch (this.mode) {
            case 0:
            case 1: {
                final RequestData request;
                (request = new RequestData()).accountType = (byte) productType;
                request.accountNumber = number;
                // The PIN is taken from stored record 1.
                request.pin = MobileBanking.getDBRecords()[1].textValue;
                // Mode 0 sends request type 2 and mode 1 sends request type 4.
                if (this.mode == 0) {
                    request.requestType = 2;
                } else if (this.mode == 1) {
                    request.requestType = 4;
                }
                ParsedMessage info = null;
                final TransactionSender sender = new TransactionSender(request);
                // Any exception from sending leaves info null, and that is treated the same as a
                // non-zero resultCode. Either outcome shows a message panel that returns to a new
                // MainMenuForm.
                try {
                    info = sender.sendRequest();
                } catch (Exception ex) {
                }
                if (info != null && info.resultCode == 0) {
                    MobileBanking.getInstance().showPanel(new ReceiptPanel(height, width,
                            "\u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0627\u0631\u0633\u0627\u0644 \u0634\u062f.",
                            new MainMenuForm(height, width)));
                } else {
                    MobileBanking.getInstance().showPanel(new ReceiptPanel(height, width,
                            "\u0628\u0639\u0644\u062a \u0627\u0634\u06a9\u0627\u0644 \u062f\u0631 \u0634\u0628\u06a9\u0647, \u067e\u064a\u0627\u0645 \u0627\u0631\u0633\u0627\u0644 \u0646\u06af\u0631\u062f\u064a\u062f",
                            new MainMenuForm(height, width)));
                }
                return;
            }
            case 2: {
                // Needs the TransferInfo constructor; with any other constructor billInfo stays
                // null and this line throws.
                this.billInfo.accountType = (byte) productType;
                this.billInfo.accountNumber = number;
                MobileBanking.getInstance().showPanel(new CardReceiveScreen(height, width, this.billInfo));
                return;
            }
            case 3: {
                // Modes 3 and 9 fill the source, while 4 and 10 fill the destination. Each then
                // reopens AccountSelectPanel with the same form and transferMode, so the choices
                // build up in transferForm.
                this.transferForm.sourceType = (byte) productType;
                this.transferForm.source = number;
                MobileBanking.getInstance().showPanel(new AccountSelectPanel(height, width, this.transferForm, this.transferMode));
                return;
            }
            case 4: {
                this.transferForm.destinationType = (byte) productType;
                this.transferForm.destination = number;
                MobileBanking.getInstance().showPanel(new AccountSelectPanel(height, width, this.transferForm, this.transferMode));
                return;
            }
            case 5: {
                // Only the number is recorded; the product type is dropped in this mode.
                this.chequeConfirmation.accountNumber = number;
                MobileBanking.getInstance().showPanel(new CardRequestForm(height, width, this.chequeConfirmation));
                return;
            }
            case 6: {
                this.chequeInquiry.accountNumber = number;
                MobileBanking.getInstance().showPanel(new ChequeInquiryPanel(height, width, this.chequeInquiry));
                return;
            }
            case 7: {
                final CardInfo cardInfo;
                (cardInfo = new CardInfo()).number = number;
                cardInfo.type = productType;
                MobileBanking.getInstance().showPanel(new CardBlockPanel(height, width, cardInfo));
                return;
            }
            case 8: {
                final RequestData request;
                (request = new RequestData()).accountType = (byte) productType;
                request.accountNumber = number;
                request.pin = MobileBanking.getDBRecords()[1].textValue;
                // Mode 8 follows the same flow as modes 0 and 1, using request type 20.
                request.requestType = 20;
                ParsedMessage info = null;
                final TransactionSender sender = new TransactionSender(request);
                try {
                    info = sender.sendRequest();
                } catch (Exception ex) {
                }
                if (info != null && info.resultCode == 0) {
                    MobileBanking.getInstance().showPanel(new ReceiptPanel(height, width,
                            "\u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0627\u0631\u0633\u0627\u0644 \u0634\u062f.",
                            new MainMenuForm(height, width)));
                } else {
                    MobileBanking.getInstance().showPanel(new ReceiptPanel(height, width,
                            "\u0628\u0639\u0644\u062a \u0627\u0634\u06a9\u0627\u0644 \u062f\u0631 \u0634\u0628\u06a9\u0647, \u067e\u064a\u0627\u0645 \u0627\u0631\u0633\u0627\u0644 \u0646\u06af\u0631\u062f\u064a\u062f",
                            new MainMenuForm(height, width)));
                }
                return;
            }
            case 9: {
                this.transferForm.sourceType = (byte) productType;
                this.transferForm.source = number;
                MobileBanking.getInstance().showPanel(new AccountSelectPanel(height, width, this.transferForm, this.transferMode));
                return;
            }
            case 10: {
                this.transferForm.destinationType = (byte) productType;
                this.transferForm.destination = number;
                MobileBanking.getInstance().showPanel(new AccountSelectPanel(height, width, this.transferForm, this.transferMode));
                return;
            }
            case 11: {
                this.chargeRequest.type = (byte) productType;
                this.chargeRequest.account = number;
                // There is no return here, but the flow falls into default, which only returns, so
                // the result is the same.
                MobileBanking.getInstance().showPanel(new ChargePurchasePanel(height, width, this.chargeRequest));
            }
            default:
                return;
        }
    }
}
