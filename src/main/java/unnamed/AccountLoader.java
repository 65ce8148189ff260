package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class AccountLoader {
    // charge amounts in rials, the same for both operators
    private static final String[] AMOUNTS = {"10000", "20000", "50000", "100000"};

    private DataSource source;

    public AccountLoader(DataSource source) {
        this.source = source;
    }

    public final WrappedTextItem[] getAmountButtons() {
        WrappedTextItem[] buttons = new WrappedTextItem[AMOUNTS.length];
        for (int i = 0; i < AMOUNTS.length; i++) {
            buttons[i] = new WrappedTextItem();
            buttons[i].setWrappedText(AMOUNTS[i], 150);
        }
        return buttons;
    }

    public final void selectAmount(String amount, int height, int width) {
        source.amount = amount;
        MobileBanking.getInstance().showPanel(new ChargePurchasePanel(height, width, source));
    }
}
