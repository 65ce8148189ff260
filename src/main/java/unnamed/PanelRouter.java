/*
 * Picks and shows a result screen for a parsed server response. The constructor stores the screen
 * size and the response, plus a date and time formatted from a received stamp. route then switches
 * on the response's messageType and passes one new panel, built from that stored state, to the
 * application singleton's showPanel.
 */
package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class PanelRouter {

    private ParsedMessage response;
    private String receiveDate;
    private String receiveTime;
    private int height;
    private int width;

    public PanelRouter(ParsedMessage response, int unusedParam, int height, int width, String receivedStamp) {
        this.width = width;
        this.height = height;
        // The stamp's first six characters go to formatDate and the rest go to formatTime, so a
        // stamp shorter than six characters makes substring throw; unusedParam is never read.
        this.receiveTime = BillUtils.formatTime(receivedStamp.substring(6));
        this.receiveDate = BillUtils.formatDate(receivedStamp.substring(0, 6));
        this.response = response;
    }

    public final void route() {
        // Types 9 and 25 share one screen; type 7, like any type not listed, returns without
        // showing anything.
        switch (response.messageType) {
            // Types 1 and 15 show only a fixed short text, not data from the response.
            case 1:
                showCode3Message();
                return;
            case 31:
                showType31Panel();
                return;
            case 5:
                showType5Panel();
                return;
            case 21:
                showType21Panel();
                return;
            case 9:
            case 25:
                showType9Panel();
                return;
            case 11:
                showType11Panel();
                return;
            case 3:
                showType3Panel();
                return;
            case 13:
                showType13Panel();
                return;
            case 19:
                showType19Panel();
                return;
            case 15:
                showCode6Message();
                return;
            case 33:
                showType33Panel();
                return;
            case 7:
                return;
        }
    }

    private void showMessage(String message) {
        // The panel shows only the given text; the last argument is null here, whereas
        // RequestSender2 passes a MainMenuForm in that position.
        MobileBanking.getInstance().showPanel(new ReceiptPanel(this.height, this.width, message, null));
    }

    private void showCode6Message() {
        this.showMessage("6");
    }

    private void showCode3Message() {
        this.showMessage("3");
    }

    private void showType3Panel() {
        // Unlike the other panels, this one takes the response first and the size after it.
        MobileBanking.getInstance().showPanel(new ResponseType3Panel(this.response, this.height, this.width, this.receiveDate, this.receiveTime));
    }

    private void showType5Panel() {
        MobileBanking.getInstance().showPanel(new LastTransactionsPanel(this.height, this.width, this.response, this.receiveDate, this.receiveTime));
    }

    private void showType21Panel() {
        MobileBanking.getInstance().showPanel(new CardStatusScreen(this.height, this.width, this.response, this.receiveDate, this.receiveTime));
    }

    private void showType9Panel() {
        // Reached for both type 9 and type 25, so ReceiptScreen gets either kind of response.
        MobileBanking.getInstance().showPanel(new ReceiptScreen(this.height, this.width, this.response, this.receiveDate, this.receiveTime));
    }

    private void showType11Panel() {
        MobileBanking.getInstance().showPanel(new BillReceiptScreen(this.height, this.width, this.response, this.receiveDate, this.receiveTime));
    }

    private void showType13Panel() {
        MobileBanking.getInstance().showPanel(new TransactionDetailPanel(this.height, this.width, this.response, this.receiveDate, this.receiveTime));
    }

    private void showType19Panel() {
        MobileBanking.getInstance().showPanel(new ResponseType19Panel(this.height, this.width, this.response, this.receiveDate, this.receiveTime));
    }

    private void showType31Panel() {
        MobileBanking.getInstance().showPanel(new PurchaseReceiptPanel(this.height, this.width, this.response, this.receiveDate, this.receiveTime));
    }

    private void showType33Panel() {
        MobileBanking.getInstance().showPanel(new ResponseType33Panel(this.height, this.width, this.response, this.receiveDate, this.receiveTime));
    }
}
