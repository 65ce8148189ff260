package unnamed;

public final class RequestData {
    public byte requestType;
    public byte serviceType;
    public byte subType;
    public String pin = "";
    public String accountNumber = "";
    public String destination = "";
    public String amount = "";
    public String description = "";
    public String fromDate = "";
    public String toDate = "";
    public String recordCount = "";
    public String payload = "";
    public String billId = "";
    public String paymentId = "";
    public String mobileNumber = "";
    public String operatorCode = "";
    public String chargeType = "";
    public String code = "";
    public String value = "";

    public RequestData() {
    }
}
