package unnamed;

public final class MessageLog
{
    public RecordStorage storage;

    public MessageLog()
    {
        storage = null;
        storage = new RecordStorage();
    }

    public final void addMessage(String text)
    {
        CustomerSetting record = new CustomerSetting((new StringBuffer()).append("0").append(BillUtils.getTehranTimestamp()).append(text).toString(), -1);
        storage.addRecord(record);
    }
}
