package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class TransferHandler {

	public final void showTransferResult(DataSource dt, int height, int width) {
		String message;
		if ((message = validateTransfer(dt)).equals("")) {
			ParsedMessage rm = null;
			RequestData data;
			(data = new RequestData()).requestCode = 30;
			data.ownAccount = RecordStorage.getRecords()[1].textValue;
			data.company = dt.company;
			data.amount = dt.amount;
			data.account = dt.account;
			data.note = dt.note;

			TransactionSender tm = new TransactionSender(data);
			try {
				rm = tm.sendRequest();
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (rm == null || rm.resultCode != 0) {
				MobileBanking.getInstance().showPanel(
						new ReceiptPanel(width, height,
								"بعلت اشکال در شبکه, پيام ارسال نگرديد",
								null));
			} else {
				MobileBanking.getInstance().showPanel(
						new ReceiptPanel(width, height, "درخواست ارسال شد.", null));
			}
		} else {
			MobileBanking.getInstance().showPanel(
					new ReceiptPanel(width, height, message, new CardPurchaseScreen(width, height, dt)));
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

	public static void sendRequest(int width, int height) {
		ParsedMessage pm = null;
		RequestData data;
		(data = new RequestData()).ownAccount = MobileBanking.getDBRecords()[1].textValue;
		data.requestCode = 32;

		TransactionSender tm = new TransactionSender(data);
		try {
			pm = tm.sendRequest();
		} catch (Exception e) {
		}

		if (pm != null && pm.resultCode == 0) {
			MobileBanking.getInstance().showPanel(
					new ReceiptPanel(width, height, "درخواست ارسال شد.",
							new RequestFormPanel(width, height)));
		} else {
			MobileBanking.getInstance().showPanel(
					new ReceiptPanel(width, height, "بعلت اشکال در شبکه, پيام ارسال نگرديد",
							new RequestFormPanel(width, height)));
		}
	}

}
