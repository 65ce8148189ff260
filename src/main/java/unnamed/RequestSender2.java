/*
 * Sends one type-16 request for a card, using the PIN kept in stored record 1, and shows a receipt
 * panel with one of two fixed messages depending on the outcome.
 */
package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class RequestSender2 {

    public static void sendRequest(int cardType, String cardNumber, int height, int width) {
        RequestData requestData = new RequestData();
        requestData.pin = MobileBanking.getDBRecords()[1].textValue;
        requestData.requestType = 16;
        requestData.accountNumber = cardNumber;
        // The cast keeps only the low 8 bits of cardType.
        requestData.accountType = (byte)cardType;

        TransactionSender transactionSender = new TransactionSender(requestData);
        ParsedMessage response = null;
        // Any exception leaves response null and is treated the same as a non-zero resultCode.
        try {
            response = transactionSender.sendRequest();
        } catch (Exception e) {
            // ignore
        }

        if (response != null && response.resultCode == 0) {
            MobileBanking.getInstance().showPanel(new ReceiptPanel(height, width, "\u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0627\u0631\u0633\u0627\u0644 \u0634\u062f.", new MainMenuForm(height, width)));
        } else {
            MobileBanking.getInstance().showPanel(new ReceiptPanel(height, width, "\u0628\u0639\u0644\u062a \u0627\u0634\u06a9\u0627\u0644 \u062f\u0631 \u0634\u0628\u06a9\u0647, \u067e\u064a\u0627\u0645 \u0627\u0631\u0633\u0627\u0644 \u0646\u06af\u0631\u062f\u064a\u062f", new MainMenuForm(height, width)));
        }
    }
}
