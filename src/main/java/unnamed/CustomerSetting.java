/*
 * Holds one stored setting record as text plus its record id and converts it to and from bytes.
 * Record 2 is kept as bytes and shown as hex text, while the others use String's default encoding.
 */
package unnamed;

public final class CustomerSetting
{
  public int recordId;
  public String textValue;
  public boolean unReadMessage;
  
  public CustomerSetting(String textValue, int recordId)
  {
    this.recordId = recordId;
    this.textValue = textValue;
    // Only ids above 86 read an unread flag: a leading "0" sets it. An empty textValue makes
    // substring throw here.
    if (recordId > 86) {
      if (textValue.substring(0, 1).equals("0")) {
        this.unReadMessage = true;
      } else {
        this.unReadMessage = false;
      }
    }
  }
  
  public CustomerSetting(byte[] data, int recordId)
  {
    this.recordId = recordId;
    // The byte-array constructor always marks the record unread.
    this.unReadMessage = true;
    if (recordId == 2) {
      this.textValue = BillUtils.toHexString(data);
    } else {
      this.textValue = new String(data);
    }
  }
  
  public final byte[] toBytes()
  {
    if (this.recordId == 2) {
      return BillUtils.hexToBytes(this.textValue);
    }
    return this.textValue.getBytes();
  }
  
  public final String toString()
  {
    return "CustomerSetting{\n recordID  : '" + this.recordId + "'" + "\n textValue : '" + this.textValue + "'" + "\n unReadMessage : '" + this.unReadMessage + "'" + "}";
  }
}
