package unnamed;

public final class IdSource {
    public byte cardType;
    public String card = "";
    public byte destinationType;
    public String destination = "";
    public String amount = "";
    public String account = "";
    public String code = "";
    public String source = "";
    public byte mode;

    public IdSource() {
    }

    public IdSource(byte cardType, String card, byte destinationType, String destination, String amount,
            String account, String code, String source, byte mode) {
        this.cardType = cardType;
        this.card = card;
        this.destinationType = destinationType;
        this.destination = destination;
        this.amount = amount;
        this.account = account;
        this.code = code;
        this.source = source;
        this.mode = mode;
    }
}
