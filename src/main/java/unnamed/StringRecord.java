package unnamed;

public final class StringRecord {
    /**
     * Each field starts as an empty string, so new records hold no nulls.
     */
    public String date = "";
    public String number = "";
    public String description = "";
    public String operatorCode = "";

    public StringRecord() {
    }
}
