package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class TransferHandler {

	public final void showTransferResult(DataSource dt, int width, int height) {
		String message;
		if ((message = validateTransfer(dt)).equals("")) {
			ParsedMessage rm = null;
			RequestData data;
			(data = new RequestData()).requestType = 30;
			data.pin = RecordStorage.getRecords()[1].textValue;
			data.operatorCode = dt.company;
			data.chargeAmount = dt.amount;
			data.accountNumber = dt.account;
			data.accountType = dt.type;

			TransactionSender tm = new TransactionSender(data);
			try {
				rm = tm.sendRequest();
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (rm == null || rm.resultCode != 0) {
				MobileBanking.getInstance().showPanel(
						new ReceiptPanel(height, width,
								"بعلت اشکال در شبکه, پيام ارسال نگرديد",
								null));
			} else {
				MobileBanking.getInstance().showPanel(
						new ReceiptPanel(height, width, "درخواست ارسال شد.", null));
			}
		} else {
			MobileBanking.getInstance().showPanel(
					new ReceiptPanel(height, width, message, new ChargePurchasePanel(height, width, dt)));
		}
	}

	private static String validateTransfer(DataSource dt) {
		if (dt.account.length() < 1 || dt.account.equals("0")) {
			return "شماره حساب وارد نشده است.";
		}
		if (dt.company.length() < 1 || dt.company.equals("0")) {
			return "شرکت خدماتی نامعتبر است.";
		}
		if (dt.amount.length() < 1 || dt.amount.equals("0") ||
				Long.parseLong(dt.amount) <= 0) {
			return "مبلغ اعتبار  نامعتبر است.";
		}
		return "";
	}

	public static void sendRequest(int height, int width) {
		ParsedMessage pm = null;
		RequestData data;
		(data = new RequestData()).pin = MobileBanking.getDBRecords()[1].textValue;
		data.requestType = 32;

		TransactionSender tm = new TransactionSender(data);
		try {
			pm = tm.sendRequest();
		} catch (Exception e) {
		}

		if (pm != null && pm.resultCode == 0) {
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
