package unnamed;

public final class ParsedMessage {
    public byte resultCode;
    public byte messageType;
    public byte headerFlag;
    public String headerNumber = "";
    public byte listStatus;
    public SmsRecord[] smsRecords;
    public String authToken = "";
    public String amount = "";
    public String date = "";
    public String time = "";
    public int lineItemCount;
    public LineItem[] lineItems;
    public int recordKind;
    public byte recordType;
    public String subscriberNumber = "";
    public String codeText = "";
    public String chargeAmount = "";
    public String extra = "";
    public String charge = "";
    public String expiry = "";
    public String pinCode = "";
    public String startDate = "";
    public String endDate = "";
    public String sourceNumber = "";
    public String traceNumber = "";
    public byte transferFlag;
    public String serviceCode = "";
    public String documentNumber = "";
    public String payerId = "";
    public String counter = "";
    public String cardCode = "";
    public String cardNumber = "";
    public byte cardStatus;
    public int recipientCount;
    public StringRecord[] recipients;

    public ParsedMessage() {
    }

    // listKind 0: a list of line items (type 5), 1: a list of recipients (type 33)
    public ParsedMessage(int maxItems, int listKind) {
        if (listKind == 0) {
            lineItems = new LineItem[maxItems];
        } else {
            recipients = new StringRecord[maxItems];
        }
    }
}
