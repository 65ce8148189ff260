/*
 * Plain holder for a link type byte, a type byte and an account number.
 */
package unnamed;

public final class SmsRecord {
    public byte linkType;
    public byte type;
    public String accountNumber;

    public SmsRecord() {
    }
}
