/*
 * Keeps messages in a RecordStorage; each added text is stored as a new CustomerSetting record
 * whose text is "0", then a Tehran-time timestamp, then the message.
 */
package unnamed;

public final class MessageLog
{
    public RecordStorage storage;

    public MessageLog()
    {
        storage = new RecordStorage();
    }

    public final void addMessage(String text)
    {
        CustomerSetting record = new CustomerSetting("0" + BillUtils.getTehranTimestamp() + text, -1);
        storage.addRecord(record);
    }
}
