package unnamed;

public final class MessageLog
{
    public RecordStorage channel;

    public MessageLog()
    {
        channel = null;
        channel = new RecordStorage();
    }

    public final void sendMessage(String s)
    {
        CustomerSetting customersetting = new CustomerSetting((new StringBuffer()).append("0").append(BillUtils.getTehranTimestamp()).append(s).toString(), -1);
        channel.addRecord(customersetting);
    }
}
