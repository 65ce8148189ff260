package unnamed;

public final class SmsRecord {
    public byte flag;
    public byte type;
    public String address;

    public SmsRecord() {
    }
}
