package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class RequestSender {

	public static void send(String message1, String message2,
			int height, int width) {
		if (message1.equals(message2) == false || message1.equals("")
				|| message2.equals("")) {

			MobileBanking.getInstance().showPanel(
					new ReceiptPanel(height, width,
							"اطلاعات ورودي يكسان نميباشند.",
							new InvalidInputScreen(height, width)));
			return;
		}

		ParsedMessage requestInfo = null;

		RequestData request = new RequestData();

		request.pin = RecordStorage.getRecords()[1].textValue;
		request.newPassword = message1;
		request.requestType = 14;
		TransactionSender requestSender = new TransactionSender(request);

		try {
			requestInfo = requestSender.sendRequest();
		} catch (Exception e) {
		}

		if (requestInfo == null || requestInfo.resultCode != 0) {
			MobileBanking.getInstance().showPanel(
					new ReceiptPanel(height, width,
							"بعلت اشکال در شبکه, پيام ارسال نگرديد",
							new ServiceSettingsPanel(height, width)));
			return;
		}

		MobileBanking.getInstance().showPanel(
				new ReceiptPanel(height, width,
						"درخواست ارسال شد.", new ServiceSettingsPanel(
								height, width)));
	}
}
