/*
 * Sends charge purchase and charge list requests through TransactionSender and reports each
 * outcome with a receipt panel. A charge purchase is validated first, then built as request type
 * 30 with the PIN from record 1 and the operator, amount, account and type taken from the
 * DataSource. The charge list request is type 32 and carries only the PIN. A request counts as
 * sent only when a response comes back with result code 0.
 */
package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class TransferHandler {

	public final void submitChargePurchase(DataSource chargeRequest, int width, int height) {
		String message;
		// An empty string from validation means the input passed.
		if ((message = validateChargePurchase(chargeRequest)).equals("")) {
			ParsedMessage response = null;
			RequestData data;
			(data = new RequestData()).requestType = 30;
			data.pin = RecordStorage.getRecords()[1].textValue;
			data.operatorCode = chargeRequest.company;
			data.chargeAmount = chargeRequest.amount;
			data.accountNumber = chargeRequest.account;
			data.accountType = chargeRequest.type;

			TransactionSender sender = new TransactionSender(data);
			try {
				response = sender.sendRequest();
			} catch (Exception e) {
				// An exception leaves response null, so it is reported the same way as a network
				// failure.
				e.printStackTrace();
			}

			if (response == null || response.resultCode != 0) {
				MobileBanking.getInstance().showPanel(
						new ReceiptPanel(height, width,
								"بعلت اشکال در شبکه, پيام ارسال نگرديد",
								null));
			} else {
				MobileBanking.getInstance().showPanel(
						new ReceiptPanel(height, width, "درخواست ارسال شد.", null));
			}
		} else {
			// The validation receipt returns to ChargePurchasePanel with the same request, so the
			// entries are kept.
			MobileBanking.getInstance().showPanel(
					new ReceiptPanel(height, width, message, new ChargePurchasePanel(height, width, chargeRequest)));
		}
	}

	/**
	 * Account, company and amount are checked in that order, and the first failing message is
	 * returned; "0" counts as missing for each.
	 */
	private static String validateChargePurchase(DataSource chargeRequest) {
		if (chargeRequest.account.length() < 1 || chargeRequest.account.equals("0")) {
			return "شماره حساب وارد نشده است.";
		}
		if (chargeRequest.company.length() < 1 || chargeRequest.company.equals("0")) {
			return "شرکت خدماتی نامعتبر است.";
		}
		// The amount must also parse as a long greater than zero.
		if (chargeRequest.amount.length() < 1 || chargeRequest.amount.equals("0") ||
				Long.parseLong(chargeRequest.amount) <= 0) {
			return "مبلغ اعتبار  نامعتبر است.";
		}
		return "";
	}

	/**
	 * This method takes height before width, unlike submitChargePurchase. Exceptions are
	 * swallowed, and both outcomes lead back to StatementPanel.
	 */
	public static void requestChargeList(int height, int width) {
		ParsedMessage response = null;
		RequestData data;
		(data = new RequestData()).pin = MobileBanking.getDBRecords()[1].textValue;
		data.requestType = 32;

		TransactionSender sender = new TransactionSender(data);
		try {
			response = sender.sendRequest();
		} catch (Exception e) {
		}

		if (response != null && response.resultCode == 0) {
			MobileBanking.getInstance().showPanel(
					new ReceiptPanel(height, width, "درخواست ارسال شد.",
							new StatementPanel(height, width)));
		} else {
			MobileBanking.getInstance().showPanel(
					new ReceiptPanel(height, width, "بعلت اشکال در شبکه, پيام ارسال نگرديد",
							new StatementPanel(height, width)));
		}
	}

}
