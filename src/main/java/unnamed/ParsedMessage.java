package unnamed;

public final class ParsedMessage {
    public byte resultCode;
    public byte messageType;
    public byte headerFlag;
    public String headerNumber = "";
    public byte cardStatus;
    public SmsRecord[] linkedAccounts;
    public String newPassword = "";
    public String amount = "";
    public String date = "";
    public String time = "";
    public int lineItemCount;
    public LineItem[] lineItems;
    public int recordKind;
    public byte destinationType;
    public String destinationNumber = "";
    public String ownerName = "";
    public String fee = "";
    public String extra = "";
    public String reference = "";
    public String cvv2 = "";
    public String pin2 = "";
    public String startDate = "";
    public String endDate = "";
    public String billId = "";
    public String traceNumber = "";
    public byte utilityType;
    public String operatorCode = "";
    public String documentNumber = "";
    public String payerId = "";
    public String counter = "";
    public String chequeId = "";
    public String chequeSerial = "";
    public byte chequeStatus;
    public int chargeCount;
    public StringRecord[] charges;

    public ParsedMessage() {
    }

    // listKind 0: a list of line items (type 5), 1: a list of charges (type 33)
    public ParsedMessage(int maxItems, int listKind) {
        if (listKind == 0) {
            lineItems = new LineItem[maxItems];
        } else {
            charges = new StringRecord[maxItems];
        }
    }
}
