package unnamed;

public final class StringRecord {
    public String id = "";
    public String name = "";
    public String bankDesc = "";
    public String branchDesc = "";

    public StringRecord() {
    }
}
