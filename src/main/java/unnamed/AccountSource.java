package unnamed;

public final class AccountSource {
    public String accountNumber = "";
    public String chequeId = "";
    public String chequeSerial = "";
    public String date = "";
    public String amount = "";

    public AccountSource() {
    }

    public AccountSource(String accountNumber, String chequeId, String chequeSerial, String date, String amount) {
        this.accountNumber = accountNumber;
        this.chequeId = chequeId;
        this.chequeSerial = chequeSerial;
        this.date = date;
        this.amount = amount;
    }
}
