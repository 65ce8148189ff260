package unnamed;

public final class CardInfo {
    public String number = "";
    public int type;

    public CardInfo() {
    }
}
