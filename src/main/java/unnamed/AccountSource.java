package unnamed;

public final class AccountSource {
    public String code = "";
    public String identifier = "";
    public String number = "";
    public String date = "";
    public String amount = "";

    public AccountSource() {
    }

    public AccountSource(String code, String identifier, String number, String date, String amount) {
        this.code = code;
        this.identifier = identifier;
        this.number = number;
        this.date = date;
        this.amount = amount;
    }
}
