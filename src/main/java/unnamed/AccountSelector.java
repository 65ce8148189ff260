package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class AccountSelector {
    private byte mode;

    public AccountSelector(byte mode) {
        this.mode = mode;
    }

    // Sends the transfer form: request 26 (modes 0 and 2) or 22 (mode 1, to a Shetab card).
    // The bank answers 27 / 23, which MobileBanking shows in AccountConfirmPanel.
    // The test entry (zero fields, test destination) is sent like any other.
    public final void submitTransfer(IdSource info, int width, int height, boolean test) {
        if (info.source.length() < 1 || info.destination.length() < 1 || info.amount.length() < 1) {
            MobileBanking.getInstance().showPanel(new ReceiptPanel(height, width,
                    "\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0635\u062d\u064a\u062d \u0646\u0645\u064a\u0628\u0627\u0634\u062f",
                    new AccountSelectPanel(height, width, info, mode)));
            return;
        }
        RequestData request = new RequestData();
        if (mode == 1) {
            request.requestType = 22;
            request.destination = info.destination;
        } else {
            request.requestType = 26;
            request.destinationType = info.destinationType;
            request.destination = stripCardPrefix(info.destination);
        }
        request.pin = RecordStorage.getRecords()[1].textValue;
        request.accountType = info.sourceType;
        request.accountNumber = stripCardPrefix(info.source);
        request.amount = info.amount;
        request.cvv2 = info.cvv2;
        request.pin2 = info.pin2;
        request.extra = info.depositId;

        send(request, width, height);
    }

    // Sends a transfer request and shows "request sent" or "network error"
    static void send(RequestData request, int width, int height) {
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

    // Mellat cards are shown with the bank prefix; the request carries their 10 digits
    private static String stripCardPrefix(String number) {
        if (number.length() > 10 && number.startsWith("610433")) {
            return number.substring("610433".length());
        }
        return number;
    }
}
