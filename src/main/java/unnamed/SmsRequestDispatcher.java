/*
 * Sends one request of type 0 carrying the PIN from stored record 1, then shows one of two
 * receipts, both leading back to the main menu.
 */
package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class SmsRequestDispatcher {
	public static void requestAccountUpdate(int height, int width) {
		RequestData requestData = new RequestData();
		requestData.pin = MobileBanking.getDBRecords()[1].textValue;
		requestData.requestType = 0;
		TransactionSender sender = new TransactionSender(requestData);
		ParsedMessage response = null;
		// Any exception leaves response null, so a thrown error and a non-zero result code end in
		// the same failure receipt.
		try {
			response = sender.sendRequest();
		} catch (Exception e) {
		}
		if (response != null && response.resultCode == 0) {
			MobileBanking.getInstance().showPanel(new ReceiptPanel(height, width, "\u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0627\u0631\u0633\u0627\u0644 \u0634\u062f.", new MainMenuForm(height, width)));
		} else {
			MobileBanking.getInstance().showPanel(new ReceiptPanel(height, width, "\u0628\u0639\u0644\u062a \u0627\u0634\u06a9\u0627\u0644 \u062f\u0631 \u0634\u0628\u06a9\u0647, \u067e\u064a\u0627\u0645 \u0627\u0631\u0633\u0627\u0644 \u0646\u06af\u0631\u062f\u064a\u062f", new MainMenuForm(height, width)));
		}
	}
}
