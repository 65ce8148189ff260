package unnamed;

public final class RequestData {
    public byte requestType;
    public byte accountType;
    public byte destinationType;
    public String pin = "";
    public String accountNumber = "";
    public String billId = "";
    public String extra = "";
    public String amount = "";
    public String chequeId = "";
    public String chequeSerial = "";
    public String chequeDate = "";
    public String newPassword = "";
    public String destination = "";
    public String cvv2 = "";
    public String pin2 = "";
    public String startDate = "";
    public String endDate = "";
    public String operatorCode = "";
    public String chargeAmount = "";

    public RequestData() {
    }
}
