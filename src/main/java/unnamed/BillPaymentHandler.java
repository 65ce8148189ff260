/*
 * Validates a bill-payment entry, sends it as a type-10 request and shows the outcome on a
 * ReceiptPanel; it also maps a bill id to an image index. submitPayment always runs
 * validatePayment first, and only an empty result lets the request go out. Any other result is
 * shown as the error, and that panel leads back to a CardReceiveScreen for the same bill. A send
 * that throws is printed and leaves the parsed reply null, so it takes the same failure branch as
 * a nonzero result code.
 */
package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class BillPaymentHandler {

	public final void submitPayment(TransferInfo bill, int width,int height) {
		
		String error;
		// An empty string means every check passed; any other string is the message to display.
		if ((error = validatePayment(bill)).equals("")) {
			ParsedMessage parsedMessage = null;
			RequestData request;
			(request = new RequestData()).requestType = 10;
			// The PIN is the textValue of the second stored record (index 1), so getRecords() must
			// return at least two entries.
			request.pin = RecordStorage
					.getRecords()[1].textValue;
			request.billId = bill.billId;
			// The payment id travels in the request's extra field.
			request.extra = bill.paymentId;
			request.amount = bill.amount;
			request.accountNumber = bill.accountNumber;
			request.accountType = bill.accountType;

			TransactionSender sender = new TransactionSender(
					request);

			try {
				parsedMessage = sender.sendRequest();
			} catch (Exception e) {
				e.printStackTrace();
			}

			// A missing reply and a nonzero result code get the same failure text; only a result
			// code of 0 gets the confirmation text.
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
					new ReceiptPanel(height, width, error,
							new CardReceiveScreen(height, width,
									bill)));
	}

	/**
	 * Checks run in a fixed order and the first failure returns its message. The emptiness and "0"
	 * checks come first, before any substring or numeric parsing of the same fields. A nonzero
	 * checkLengthRange result counts as a failure.
	 */
	private static String validatePayment(TransferInfo bill) {
			if (bill.accountNumber.length() < 1
					|| bill.accountNumber.equals("0"))
				return "\u0634\u0645\u0627\u0631\u0647 \u062d\u0633\u0627\u0628 \u0648\u0627\u0631\u062f \u0646\u0634\u062f\u0647 \u0627\u0633\u062a.";
			if (bill.billId.length() < 1 || bill.billId.equals("0"))
				return "\u0634\u0646\u0627\u0633\u0647 \u0642\u0628\u0636 \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a.";
			if (bill.paymentId.length() < 1 || bill.paymentId.equals("0"))
				return "\u0634\u0646\u0627\u0633\u0647 \u067e\u0631\u062f\u0627\u062e\u062a \u0648\u0627\u0631\u062f \u0646\u0634\u062f\u0647 \u0627\u0633\u062a.";
			if (bill.amount.length() < 1 || bill.amount.equals("0"))
				return "\u0645\u0628\u0644\u063a \u0642\u0628\u0636 \u0648\u0627\u0631\u062f \u0646\u0634\u062f\u0647 \u0627\u0633\u062a.";
		if (BillUtils.checkLengthRange(bill.billId, 6, 13) != 0)
			return "\u0634\u0646\u0627\u0633\u0647 \u0642\u0628\u0636 \u062d\u062f\u0627\u0642\u0644 \u0634\u0634 \u0648 \u062d\u062f\u0627\u0643\u062b\u0631 \u0633\u064a\u0632\u062f\u0647 \u0631\u0642\u0645 \u0627\u0633\u062a.";
		if (BillUtils.checkLengthRange(bill.paymentId, 6, 13) != 0)
			return "\u0634\u0646\u0627\u0633\u0647 \u067e\u0631\u062f\u0627\u062e\u062a \u062d\u062f\u0627\u0642\u0644 \u0634\u0634 \u0648 \u062d\u062f\u0627\u0643\u062b\u0631 \u0633\u064a\u0632\u062f\u0647 \u0631\u0642\u0645 \u0627\u0633\u062a.";
		if (BillUtils.checkLengthRange(bill.amount, 4, 13) != 0)
			return "\u0645\u0628\u0644\u063a \u0642\u0628\u0636 \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a.";
		if (!BillUtils.isValidMod11Check(bill.billId))
			return "\u0634\u0646\u0627\u0633\u0647 \u0642\u0628\u0636 \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a.";
		// Takes the second-to-last character of billId. For example, "1234567890123" (length 13)
		// gives substring(11, 12), which is "2". That digit must be 1 through 6.
		String utilityCode = bill.billId.substring(
				bill.billId.length() - 2, bill.billId
						.length() - 1);
		if (Integer.parseInt(utilityCode) < 1
				|| Integer.parseInt(utilityCode) > 6)
			return "\u0634\u0646\u0627\u0633\u0647 \u0642\u0628\u0636 \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a.";
		// The second isValidMod11Check runs on the bill id and payment id joined together, so a
		// payment id that passes alone can still fail here.
		if (!BillUtils.isValidMod11Check(bill.billId
				+ bill.paymentId))
			return "\u0634\u0646\u0627\u0633\u0647 \u067e\u0631\u062f\u0627\u062e\u062a \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a.";

		// The amount must equal the payment id without its last five characters, times 1000. For
		// example, payment id "1200012345" gives "12000", so the amount must be 12000000.
		long amount = Long.parseLong(bill.amount);
		if (amount != Long.parseLong(bill.paymentId.substring(0,
				bill.paymentId.length() - 5)) * 1000)
			return "\u0645\u0628\u0644\u063a \u0642\u0628\u0636 \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a.";
		// This rejects prefixes with leading zeros that parsing hides. For payment id
		// "0120012345", the prefix parses to 1200 and the amount 1200000 passes the check above.
		// But the id does not start with "1200".
		if (!bill.paymentId.startsWith(String.valueOf(amount / 1000)))
			return "\u0645\u0628\u0644\u063a \u0642\u0628\u0636 \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a.";
		return "";
	}

	/**
	 * Uses the same second-to-last digit as validatePayment. Codes 1 through 6 map to their own
	 * images, and ids of length 2 or less, or other codes, keep imageIndex50. A non-digit in that
	 * position makes Byte.parseByte throw NumberFormatException.
	 */
	public static int billTypeImageIndex(String billId) {
		int imageIndex = BitmapFont.imageIndex50;
		if (billId.length() > 2) {
			String utilityCode = billId.substring(billId.length() - 2,
					billId.length() - 1);
			switch (Byte.parseByte(utilityCode)) {
			case 1:
				imageIndex = BitmapFont.imageIndex62;
				break;
			case 2:
				imageIndex = BitmapFont.imageIndex52;
				break;
			case 3:
				imageIndex = BitmapFont.imageIndex53;
				break;
			case 4:
				imageIndex = BitmapFont.imageIndex61;
				break;
			case 5:
				imageIndex = BitmapFont.imageIndex54;
				break;
			case 6:
				imageIndex = BitmapFont.imageIndex51;
				break;
			}
		}
		return imageIndex;
	}

}
