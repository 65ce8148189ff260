package unnamed;

public final class LineItem {
    public String date = "";
    public String time = "";
    public String amount = "";
    public String reference = "";
    public String sign = "";

    public LineItem() {
    }

    // status "1" is a deposit (+), any other status a withdrawal (-)
    public final void setStatus(String status) {
        if (status.equals("1")) {
            sign = "+";
        } else {
            sign = "-";
        }
    }
}
