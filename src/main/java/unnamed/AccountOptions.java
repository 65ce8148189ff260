package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class AccountOptions {
    private CustomerSetting[] items = null;
    private int kind;
    private byte subMode;
    private byte selectedType;
    private String selectedValue;
    public AccountSource billRecord = null;
    public DataSource cardRecord = null;
    public TransferInfo depositRecord = null;
    public IdSource transactionRecord = null;
    private StringTriple loanRecord;

    public AccountOptions(int i) {
        this.kind = i;
        this.items = RecordStorage.getRecords();
    }

    public AccountOptions(final int i, final AccountSource billRecord) {
        this.kind = i;
        this.items = RecordStorage.getRecords();
        this.billRecord = billRecord;
    }

    public AccountOptions(final int i, final StringTriple loanRecord) {
        this.kind = i;
        this.items = RecordStorage.getRecords();
        this.loanRecord = loanRecord;
    }

    public AccountOptions(final int i, final TransferInfo depositRecord) {
        this.kind = i;
        this.items = RecordStorage.getRecords();
        this.depositRecord = depositRecord;
    }

    public AccountOptions(final int i, final DataSource cardRecord) {
        this.kind = i;
        this.items = RecordStorage.getRecords();
        this.cardRecord = cardRecord;
    }

    public AccountOptions(final int kind, final IdSource transactionRecord, final byte subMode) {
        this.kind = kind;
        this.items = RecordStorage.getRecords();
        this.subMode = subMode;
        this.transactionRecord = transactionRecord;
        if (kind == 4) {
            this.selectedType = transactionRecord.sourceType;
            this.selectedValue = transactionRecord.source;
        } else if (kind == 3) {
            this.selectedType = transactionRecord.destinationType;
            this.selectedValue = transactionRecord.destination;
        } else if (kind == 10) {
            this.selectedType = transactionRecord.sourceType;
            this.selectedValue = transactionRecord.source;
        } else if (kind == 9) {
            this.selectedType = transactionRecord.destinationType;
            this.selectedValue = transactionRecord.destination;
        }
    }

    private static WrappedTextItem[] copyItems(final WrappedTextItem[] source, final int n) {
        final WrappedTextItem[] array = new WrappedTextItem[n];
        for (int i = 0; i < n; ++i) {
            array[i] = source[i];
        }
        return array;
    }

    public final WrappedTextItem[] buildFirstGroup() {
        int index = 0;
        boolean add = false;
        final WrappedTextItem[] array = new WrappedTextItem[15];
        for (int i = 16; i <= 30; ++i) {
            add = true;
            if (!this.items[i].textValue.equals("0")) {
                if (this.transactionRecord != null && this.selectedType == 1 && this.selectedValue.equals(this.items[i].textValue)) {
                    add = false;
                }
                if (add) {
                    final WrappedTextItem wrappedTextItem;
                    (wrappedTextItem = new WrappedTextItem()).setWrappedText(this.items[i].textValue, 150);
                    array[index] = wrappedTextItem;
                    ++index;
                }
            }
        }
        return copyItems(array, index);
    }

    public final WrappedTextItem[] buildSecondGroup() {
        int index = 0;
        boolean add = false;
        final WrappedTextItem[] array = new WrappedTextItem[15];
        for (int i = 36; i <= 50; ++i) {
            add = true;
            if (!this.items[i].textValue.equals("0")) {
                if (this.transactionRecord != null && this.selectedType == 2 && this.selectedValue.equals(this.items[i].textValue)) {
                    add = false;
                }
                if (add) {
                    final WrappedTextItem wrappedTextItem;
                    (wrappedTextItem = new WrappedTextItem()).setWrappedText(this.items[i].textValue, 150);
                    array[index] = wrappedTextItem;
                    ++index;
                }
            }
        }
        return copyItems(array, index);
    }

    public final WrappedTextItem[] buildThirdGroup() {
        int index = 0;
        boolean add = false;
        final WrappedTextItem[] array = new WrappedTextItem[15];
        for (int i = 56; i <= 70; ++i) {
            add = true;
            if (!this.items[i].textValue.equals("0")) {
                if (this.transactionRecord != null && this.selectedType == 4 && this.selectedValue.equals(this.items[i].textValue)) {
                    add = false;
                }
                if (add) {
                    final WrappedTextItem wrappedTextItem;
                    (wrappedTextItem = new WrappedTextItem()).setWrappedText(this.items[i].textValue, 150);
                    array[index] = wrappedTextItem;
                    ++index;
                }
            }
        }
        return copyItems(array, index);
    }

    public final WrappedTextItem[] buildCardList() {
        int index = 0;
        boolean add = false;
        final WrappedTextItem[] array = new WrappedTextItem[4];
        for (int i = 77; i <= 80; ++i) {
            add = true;
            if (!this.items[i].textValue.equals("0")) {
                if (this.transactionRecord != null && this.selectedType == 5
                        && this.selectedValue.substring("610433".length()).equals(this.items[i].textValue)) {
                    add = false;
                }
                if (add) {
                    final WrappedTextItem wrappedTextItem = new WrappedTextItem();
                    final String string = new StringBuffer().append("610433").append(this.items[i].textValue).toString();
                    wrappedTextItem.setWrappedText(new StringBuffer().append(string.substring(0, 4)).append(";").append(string.substring(4, 8)).append(";").append(string.substring(8, 12)).append(";").append(string.substring(12)).toString(), 190);
                    wrappedTextItem.cardNumber = Long.parseLong(this.items[i].textValue);
                    array[index] = wrappedTextItem;
                    ++index;
                }
            }
        }
        return copyItems(array, index);
    }

    public final WrappedTextItem[] buildCardItem() {
        int index = 0;
        boolean add = false;
        final WrappedTextItem[] array = new WrappedTextItem[5];
        for (int i = 76; i <= 76; ++i) {
            add = true;
            if (!this.items[76].textValue.equals("0")) {
                if (this.transactionRecord != null && this.selectedType == 3
                        && this.selectedValue.substring("610433".length()).equals(this.items[76].textValue)) {
                    add = false;
                }
                if (add) {
                    final WrappedTextItem wrappedTextItem = new WrappedTextItem();
                    final String string = new StringBuffer().append("610433").append(this.items[76].textValue).toString();
                    wrappedTextItem.setWrappedText(new StringBuffer().append(string.substring(0, 4)).append(";").append(string.substring(4, 8)).append(";").append(string.substring(8, 12)).append(";").append(string.substring(12)).toString(), 190);
                    wrappedTextItem.cardNumber = Long.parseLong(this.items[76].textValue);
                    array[index] = wrappedTextItem;
                    ++index;
                }
            }
        }
        return copyItems(array, index);
    }

    public final void dispatchAction(final int n, final String s, final int height, final int width) {
        switch (this.kind) {
            case 0:
            case 1: {
                final RequestData billRequest;
                (billRequest = new RequestData()).accountType = (byte) n;
                billRequest.accountNumber = s;
                billRequest.pin = MobileBanking.getDBRecords()[1].textValue;
                if (this.kind == 0) {
                    billRequest.requestType = 2;
                } else if (this.kind == 1) {
                    billRequest.requestType = 4;
                }
                ParsedMessage info = null;
                final TransactionSender sender = new TransactionSender(billRequest);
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
                this.depositRecord.accountType = (byte) n;
                this.depositRecord.accountNumber = s;
                MobileBanking.getInstance().showPanel(new CardReceiveScreen(height, width, this.depositRecord));
                return;
            }
            case 3: {
                this.transactionRecord.sourceType = (byte) n;
                this.transactionRecord.source = s;
                MobileBanking.getInstance().showPanel(new AccountSelectPanel(height, width, this.transactionRecord, this.subMode));
                return;
            }
            case 4: {
                this.transactionRecord.destinationType = (byte) n;
                this.transactionRecord.destination = s;
                MobileBanking.getInstance().showPanel(new AccountSelectPanel(height, width, this.transactionRecord, this.subMode));
                return;
            }
            case 5: {
                this.billRecord.accountNumber = s;
                MobileBanking.getInstance().showPanel(new CardRequestForm(height, width, this.billRecord));
                return;
            }
            case 6: {
                this.loanRecord.accountNumber = s;
                MobileBanking.getInstance().showPanel(new ChequeInquiryPanel(height, width, this.loanRecord));
                return;
            }
            case 7: {
                final CardInfo cardInfo;
                (cardInfo = new CardInfo()).number = s;
                cardInfo.type = n;
                MobileBanking.getInstance().showPanel(new CardBlockPanel(height, width, cardInfo));
                return;
            }
            case 8: {
                final RequestData billRequest;
                (billRequest = new RequestData()).accountType = (byte) n;
                billRequest.accountNumber = s;
                billRequest.pin = MobileBanking.getDBRecords()[1].textValue;
                billRequest.requestType = 20;
                ParsedMessage info = null;
                final TransactionSender sender = new TransactionSender(billRequest);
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
                this.transactionRecord.sourceType = (byte) n;
                this.transactionRecord.source = s;
                MobileBanking.getInstance().showPanel(new AccountSelectPanel(height, width, this.transactionRecord, this.subMode));
                return;
            }
            case 10: {
                this.transactionRecord.destinationType = (byte) n;
                this.transactionRecord.destination = s;
                MobileBanking.getInstance().showPanel(new AccountSelectPanel(height, width, this.transactionRecord, this.subMode));
                return;
            }
            case 11: {
                this.cardRecord.type = (byte) n;
                this.cardRecord.account = s;
                MobileBanking.getInstance().showPanel(new ChargePurchasePanel(height, width, this.cardRecord));
            }
            default:
                return;
        }
    }
}
