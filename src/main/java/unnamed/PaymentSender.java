/*
 * Validates cheque input, sends it to the server as a single request, and shows the outcome on a
 * ReceiptPanel. The PIN comes from the second customer record, read once when the sender is built.
 * Each submit method validates first. On a validation error it shows the message, with a form
 * rebuilt from the same input as the panel to go back to. Otherwise it fills a RequestData, sends
 * it through TransactionSender, and shows one of two fixed messages depending on whether a
 * response with result code 0 came back.
 */
package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class PaymentSender {

	private CustomerSetting[] records;

	public PaymentSender() {
		// Both submit methods read the PIN from records[1], so the store must hold at least two
		// records.
		records = RecordStorage.getRecords();
	}

	private static String validateChequeInquiry(final StringTriple request) {
		// An empty string means the input passed; any other value is the text shown to the user,
		// and callers test it with equals("").
		String errorMessage = "";
		
		// Rejects a cheque ID longer than 6 characters, or an empty serial or account number. An
		// empty cheque ID passes.
		if (request.chequeId.length() > 6 || request.chequeSerial.length() == 0 || request.accountNumber.length() == 0) {
			errorMessage = "\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0635\u062d\u064a\u062d \u0646\u0645\u064a\u0628\u0627\u0634\u062f";
		}
		
		return errorMessage;
	}

	private static String validateChequeConfirmation(final AccountSource cheque) {
		String errorMessage = "";
		
		// After the same basic checks as the inquiry, amount and date are checked only when at
		// least one of them is filled in, so both empty passes. The amount must then be present
		// and positive. The date must be at least six characters, with year at least 80, month at
		// most 12 and day at most 31. For example, "991305" fails on month 13. A non-numeric
		// amount or date throws NumberFormatException from this method instead of returning a
		// message.
		if (cheque.chequeId.length() > 6 || cheque.chequeSerial.length() == 0 || cheque.accountNumber.length() == 0) {
			errorMessage = "\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0635\u062d\u064a\u062d \u0646\u0645\u064a\u0628\u0627\u0634\u062f";
		} else if (!(cheque.amount.equals("") && cheque.date.equals(""))) {
			// the date is expected as yyMMdd
			if (cheque.amount.equals(""))
				errorMessage = "\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0635\u062d\u064a\u062d \u0646\u0645\u064a\u0628\u0627\u0634\u062f";
			else if (Long.parseLong(cheque.amount) <= 0)
				errorMessage = "\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0635\u062d\u064a\u062d \u0646\u0645\u064a\u0628\u0627\u0634\u062f";
			else if (cheque.date.length() < 6)
				errorMessage = "\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062a\u0627\u0631\u064a\u062e \u0635\u062d\u064a\u062d \u0646\u0645\u064a\u0628\u0627\u0634\u062f.";
			else if (Integer.parseInt(cheque.date.substring(0, 2)) < 80)
				errorMessage = "\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062a\u0627\u0631\u064a\u062e \u0635\u062d\u064a\u062d \u0646\u0645\u064a\u0628\u0627\u0634\u062f.";
			else if (Integer.parseInt(cheque.date.substring(2, 4)) > 12)
				errorMessage = "\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062a\u0627\u0631\u064a\u062e \u0635\u062d\u064a\u062d \u0646\u0645\u064a\u0628\u0627\u0634\u062f.";
			else if (Integer.parseInt(cheque.date.substring(4)) > 31)
				errorMessage = "\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062a\u0627\u0631\u064a\u062e \u0635\u062d\u064a\u062d \u0646\u0645\u064a\u0628\u0627\u0634\u062f.";
		}
		
		return errorMessage;
	}

	public final void submitChequeConfirmation(final AccountSource cheque, final int width, final int height) {
		
		String result;
		
		// The validation result is kept in result so that the else branch can show it.
		if ((result = validateChequeConfirmation(cheque)).equals("")) {
			RequestData request = new RequestData();
			request.pin = records[1].textValue;
			request.requestType = 12;
			// Amount and date are sent only when an amount was entered. Validation guarantees that
			// such an amount comes with a six-or-more character date.
			if (!cheque.amount.equals("")) {
				request.amount = cheque.amount;
				request.chequeDate = cheque.date;
			}
			request.chequeId = cheque.chequeId;
			request.accountType = 1;
			request.chequeSerial = cheque.chequeSerial;
			request.accountNumber = cheque.accountNumber;
			
			TransactionSender sender = new TransactionSender(request);

			ParsedMessage response = null;
			
			// Any exception from sendRequest leaves response null, which takes the same branch as
			// a nonzero result code.
			try {
				response = sender.sendRequest();
			} catch (Exception error) {
				// a failed request is reported below as a network error
			}
			
			if (response == null || response.resultCode != 0) {
				MobileBanking.getInstance().showPanel(new ReceiptPanel(height, width, "\u0628\u0639\u0644\u062a \u0627\u0634\u06a9\u0627\u0644 \u062f\u0631 \u0634\u0628\u06a9\u0647, \u067e\u064a\u0627\u0645 \u0627\u0631\u0633\u0627\u0644 \u0646\u06af\u0631\u062f\u064a\u062f", null));
			} else {
				MobileBanking.getInstance().showPanel(new ReceiptPanel(height, width, "\u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0627\u0631\u0633\u0627\u0644 \u0634\u062f.", null));
			}
		} else {
			// On invalid input, the receipt's back target is a new CardRequestForm built from the
			// rejected cheque.
			MobileBanking.getInstance().showPanel(new ReceiptPanel(height, width, result, new CardRequestForm(height, width, cheque)));
		}
	}

	public final void submitChequeInquiry(final StringTriple request, final int width, final int height) {
		String result;
		
		// Follows the same flow as submitChequeConfirmation, but with request type 18 and no
		// amount or date.
		if ((result = validateChequeInquiry(request)).equals("")) {
			RequestData data = new RequestData();
			data.pin = records[1].textValue;
			data.requestType = 18;
			data.chequeId = request.chequeId;
			data.accountType = 1;
			data.chequeSerial = request.chequeSerial;
			data.accountNumber = request.accountNumber;
			
			TransactionSender sender = new TransactionSender(data);
			
			ParsedMessage response = null;
			
			try {
				response = sender.sendRequest();
			} catch (Exception error) {
				// a failed request is reported below as a network error
			}
			
			if (response == null || response.resultCode != 0) {
				MobileBanking.getInstance().showPanel(new ReceiptPanel(height, width, "\u0628\u0639\u0644\u062a \u0627\u0634\u06a9\u0627\u0644 \u062f\u0631 \u0634\u0628\u06a9\u0647, \u067e\u064a\u0627\u0645 \u0627\u0631\u0633\u0627\u0644 \u0646\u06af\u0631\u062f\u064a\u062f", null));
			} else {
				MobileBanking.getInstance().showPanel(new ReceiptPanel(height, width, "\u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0627\u0631\u0633\u0627\u0644 \u0634\u062f.", null));
			}
		} else {
			// On invalid input, the receipt's back target is a new ChequeInquiryPanel built from
			// the rejected request.
			MobileBanking.getInstance().showPanel(new ReceiptPanel(height, width, result, new ChequeInquiryPanel(height, width, request)));
		}
	}
}
