package unnamed;

public final class ReceiptPrinter {

    // the transfer mode is taken from the reply itself (recordKind), see confirmTransfer
    public ReceiptPrinter(int mode) {
    }

    // Confirms the transfer the bank described in reply 27 (recordKind 0: request 28)
    // or 23 (recordKind 1: request 24); every field comes back from the reply.
    public static void confirmTransfer(ParsedMessage info, int width, int height) {
        RequestData request = new RequestData();
        if (info.recordKind == 1) {
            request.requestType = 24;
        } else {
            request.requestType = 28;
        }
        request.pin = RecordStorage.getRecords()[1].textValue;
        request.accountType = info.headerFlag;
        request.accountNumber = info.headerNumber;
        request.destinationType = info.destinationType;
        request.destination = info.destinationNumber;
        request.amount = info.amount;
        request.cvv2 = info.cvv2;
        request.pin2 = info.pin2;
        request.extra = info.extra;
        // the parser keeps the dates as numbers: give back their leading zeros
        request.startDate = BillUtils.padString(info.startDate, 6, '0', true);
        request.endDate = BillUtils.padString(info.endDate, 6, '0', true);

        AccountSelector.send(request, width, height);
    }
}
