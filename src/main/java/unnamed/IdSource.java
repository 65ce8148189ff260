package unnamed;

public final class IdSource {
    public byte sourceType;
    public String source = "";
    public byte destinationType;
    public String destination = "";
    public String amount = "";
    public String depositId = "";
    public String pin2 = "";
    public String cvv2 = "";
    public byte mode;

    public IdSource() {
    }

    public IdSource(byte sourceType, String source, byte destinationType, String destination, String amount,
            String depositId, String pin2, String cvv2, byte mode) {
        this.sourceType = sourceType;
        this.source = source;
        this.destinationType = destinationType;
        this.destination = destination;
        this.amount = amount;
        this.depositId = depositId;
        this.pin2 = pin2;
        this.cvv2 = cvv2;
        this.mode = mode;
    }
}
