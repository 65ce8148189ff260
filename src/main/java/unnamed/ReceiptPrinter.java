package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class ReceiptPrinter {

    // the transfer mode is taken from the reply itself (recordKind), see print
    public ReceiptPrinter(int mode) {
    }

    // Confirms the transfer the bank described in reply 27 (recordKind 0: request 28)
    // or 23 (recordKind 1: request 24); every field comes back from the reply.
    public static void print(ParsedMessage info, int width, int height) {
        RequestData request = new RequestData();
        if (info.recordKind == 1) {
            request.requestType = 24;
        } else {
            request.requestType = 28;
        }
        request.pin = RecordStorage.getRecords()[1].textValue;
        request.serviceType = info.headerFlag;
        request.accountNumber = info.headerNumber;
        request.subType = info.recordType;
        request.billId = info.subscriberNumber;
        request.description = info.amount;
        request.paymentId = info.expiry;
        request.mobileNumber = info.pinCode;
        request.amount = info.extra;
        // the parser keeps the dates as numbers: give back their leading zeros
        request.operatorCode = BillUtils.padString(info.startDate, 6, '0', true);
        request.chargeType = BillUtils.padString(info.endDate, 6, '0', true);

        ParsedMessage response = null;
        try {
            response = new TransactionSender(request).sendRequest();
        } catch (Exception e) {
        }
        if (response != null && response.resultCode == 0) {
            MobileBanking.getInstance().showPanel(new ReceiptPanel(height, width,
                    "\u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0627\u0631\u0633\u0627\u0644 \u0634\u062f.", null));
        } else {
            MobileBanking.getInstance().showPanel(new ReceiptPanel(height, width,
                    "\u0628\u0639\u0644\u062a \u0627\u0634\u06a9\u0627\u0644 \u062f\u0631 \u0634\u0628\u06a9\u0647, \u067e\u064a\u0627\u0645 \u0627\u0631\u0633\u0627\u0644 \u0646\u06af\u0631\u062f\u064a\u062f", null));
        }
    }
}
