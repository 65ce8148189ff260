/*
 * Checks a new password against its repeat, sends a type 14 request carrying it with the stored
 * pin, and shows a ReceiptPanel for each outcome: mismatch, send failure or success.
 */
package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class RequestSender {

	public static void send(String newPassword, String repeatedPassword,
			int height, int width) {
		// Both arguments must be non-null; unequal or empty input stops here before anything is
		// sent.
		if (!newPassword.equals(repeatedPassword) || newPassword.equals("")
				|| repeatedPassword.equals("")) {

			MobileBanking.getInstance().showPanel(
					new ReceiptPanel(height, width,
							"اطلاعات ورودي يكسان نميباشند.",
							new InvalidInputScreen(height, width)));
			return;
		}

		ParsedMessage response = null;

		RequestData request = new RequestData();

		// Takes the pin from the second stored record.
		request.pin = RecordStorage.getRecords()[1].textValue;
		request.newPassword = newPassword;
		request.requestType = 14;
		TransactionSender sender = new TransactionSender(request);

		// Any exception leaves response null, so it is reported the same way as a non-zero
		// resultCode.
		try {
			response = sender.sendRequest();
		} catch (Exception e) {
		}

		if (response == null || response.resultCode != 0) {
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
