package unnamed;

public final class DataSource {
    public String company = "";
    public String account = "";
    public String amount = "";
    public byte type;

    public DataSource() {
    }

    public String getCompanyName() {
        return BillUtils.getOperatorName(company);
    }
}
