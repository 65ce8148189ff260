package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class BillPaymentHandler {

	public final void submitPayment(TransferInfo panelObjects, int width,int height) {
		
		String str;
		if ((str = validatePayment(panelObjects)).equals("")) {
			ParsedMessage parsedMessage = null;
			RequestData outgoingMessage;
			(outgoingMessage = new RequestData()).requestType = 10;
			outgoingMessage.pin = RecordStorage
					.getRecords()[1].textValue;
			outgoingMessage.billId = panelObjects.billId;
			outgoingMessage.extra = panelObjects.paymentId;
			outgoingMessage.amount = panelObjects.amount;
			outgoingMessage.accountNumber = panelObjects.accountNumber;
			outgoingMessage.accountType = panelObjects.accountType;

			TransactionSender m = new TransactionSender(
					outgoingMessage);

			try {
				parsedMessage = m.sendRequest();
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (parsedMessage == null || parsedMessage.resultCode != 0) {
				MobileBanking.getInstance().showPanel(
						new ReceiptPanel(height, width,
								"\u0628\u0639\u0644\u062a \u0627\u0634\u06a9\u0627\u0644 \u062f\u0631 \u0634\u0628\u06a9\u0647, \u067e\u064a\u0627\u0645 \u0627\u0631\u0633\u0627\u0644 \u0646\u06af\u0631\u062f\u064a\u062f",
								null));
			} else {
				MobileBanking.getInstance().showPanel(
						new ReceiptPanel(height, width,
								"\u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0627\u0631\u0633\u0627\u0644 \u0634\u062f.", null));
			}

		} else
			MobileBanking.getInstance().showPanel(
					new ReceiptPanel(height, width, str,
							new CardReceiveScreen(height, width,
									panelObjects)));
	}

	private static String validatePayment(TransferInfo panel) {
			if (panel.accountNumber.length() < 1
					|| panel.accountNumber.equals("0"))
				return "\u0634\u0645\u0627\u0631\u0647 \u062d\u0633\u0627\u0628 \u0648\u0627\u0631\u062f \u0646\u0634\u062f\u0647 \u0627\u0633\u062a.";
			if (panel.billId.length() < 1 || panel.billId.equals("0"))
				return "\u0634\u0646\u0627\u0633\u0647 \u0642\u0628\u0636 \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a.";
			if (panel.paymentId.length() < 1 || panel.paymentId.equals("0"))
				return "\u0634\u0646\u0627\u0633\u0647 \u067e\u0631\u062f\u0627\u062e\u062a \u0648\u0627\u0631\u062f \u0646\u0634\u062f\u0647 \u0627\u0633\u062a.";
			if (panel.amount.length() < 1 || panel.amount.equals("0"))
				return "\u0645\u0628\u0644\u063a \u0642\u0628\u0636 \u0648\u0627\u0631\u062f \u0646\u0634\u062f\u0647 \u0627\u0633\u062a.";
		if (BillUtils.checkLengthRange(panel.billId, 6, 13) != 0)
			return "\u0634\u0646\u0627\u0633\u0647 \u0642\u0628\u0636 \u062d\u062f\u0627\u0642\u0644 \u0634\u0634 \u0648 \u062d\u062f\u0627\u0643\u062b\u0631 \u0633\u064a\u0632\u062f\u0647 \u0631\u0642\u0645 \u0627\u0633\u062a.";
		if (BillUtils.checkLengthRange(panel.paymentId, 6, 13) != 0)
			return "\u0634\u0646\u0627\u0633\u0647 \u067e\u0631\u062f\u0627\u062e\u062a \u062d\u062f\u0627\u0642\u0644 \u0634\u0634 \u0648 \u062d\u062f\u0627\u0643\u062b\u0631 \u0633\u064a\u0632\u062f\u0647 \u0631\u0642\u0645 \u0627\u0633\u062a.";
		if (BillUtils.checkLengthRange(panel.amount, 4, 13) != 0)
			return "\u0645\u0628\u0644\u063a \u0642\u0628\u0636 \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a.";
		if (!BillUtils.isValidMod11Check(panel.billId))
			return "\u0634\u0646\u0627\u0633\u0647 \u0642\u0628\u0636 \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a.";
		String utilityCode = panel.billId.substring(
				panel.billId.length() - 2, panel.billId
						.length() - 1);
		if (Integer.parseInt(utilityCode) < 1
				|| Integer.parseInt(utilityCode) > 6)
			return "\u0634\u0646\u0627\u0633\u0647 \u0642\u0628\u0636 \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a.";
		if (!BillUtils.isValidMod11Check(panel.billId
				+ panel.paymentId))
			return "\u0634\u0646\u0627\u0633\u0647 \u067e\u0631\u062f\u0627\u062e\u062a \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a.";

		long l = Long.parseLong(panel.amount);
		if (l != Long.parseLong(panel.paymentId.substring(0,
				panel.paymentId.length() - 5)) * 1000)
			return "\u0645\u0628\u0644\u063a \u0642\u0628\u0636 \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a.";
		if (!panel.paymentId.startsWith(String.valueOf(l / 1000)))
			return "\u0645\u0628\u0644\u063a \u0642\u0628\u0636 \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a.";
		return "";
	}

	public static int typeFromCode(String code) {
		int res = BitmapFont.imageIndex50;
		if (code.length() > 2) {
			String kind = code.substring(code.length() - 2,
					code.length() - 1);
			switch (Byte.parseByte(kind)) {
			case 1:
				res = BitmapFont.imageIndex62;
				break;
			case 2:
				res = BitmapFont.imageIndex52;
				break;
			case 3:
				res = BitmapFont.imageIndex53;
				break;
			case 4:
				res = BitmapFont.imageIndex61;
				break;
			case 5:
				res = BitmapFont.imageIndex54;
				break;
			case 6:
				res = BitmapFont.imageIndex51;
				break;
			}
		}
		return res;
	}

}
