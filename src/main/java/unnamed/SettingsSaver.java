/*
 * Saves the six SMS centre numbers from the settings screen into records 5 to 10 and shows a
 * receipt that returns to the service settings panel. Empty entries become "99999999", the value
 * the store is seeded with. Only entries that differ from the snapshot taken at construction are
 * written through RecordStorage.saveRecord.
 */
package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class SettingsSaver {

	/**
	 * Snapshot taken from MobileBanking.getDBRecords at construction and not refreshed here after
	 * saving.
	 */
	public CustomerSetting[] settings;

	public SettingsSaver() {
		settings = MobileBanking.getDBRecords();
	}

	// each number is the SMS centre that BillUtils.smsCentreRecord picks for a request code;
	// record 8 serves codes 6 and 8, which no request uses
	public final void saveCustomerSettings(String balanceCentre, String billPaymentCentre,
			String chequeConfirmationCentre, String lastTransactionsCentre, String record8Centre,
			String accountUpdateCentre, int height, int width) {
		try {
			// A null argument throws inside the try and ends in the failure receipt.
			if (balanceCentre.equals("")) {
				balanceCentre = "99999999";
			}
			if (record8Centre.equals("")) {
				record8Centre = "99999999";
			}
			if (billPaymentCentre.equals("")) {
				billPaymentCentre = "99999999";
			}
			if (lastTransactionsCentre.equals("")) {
				lastTransactionsCentre = "99999999";
			}
			if (chequeConfirmationCentre.equals("")) {
				chequeConfirmationCentre = "99999999";
			}
			if (accountUpdateCentre.equals("")) {
				accountUpdateCentre = "99999999";
			}

			// The records used are: account update 5, balance 6, last transactions 7, record 8
			// centre 8, bill payment 9 and cheque confirmation 10.
			if (!balanceCentre.equals(settings[6].textValue)) {
				RecordStorage.saveRecord(new CustomerSetting(balanceCentre, 6));
			}
			if (!billPaymentCentre.equals(settings[9].textValue)) {
				RecordStorage.saveRecord(new CustomerSetting(billPaymentCentre, 9));
			}
			if (!chequeConfirmationCentre.equals(settings[10].textValue)) {
				RecordStorage.saveRecord(new CustomerSetting(chequeConfirmationCentre, 10));
			}
			if (!lastTransactionsCentre.equals(settings[7].textValue)) {
				RecordStorage.saveRecord(new CustomerSetting(lastTransactionsCentre, 7));
			}
			if (!record8Centre.equals(settings[8].textValue)) {
				RecordStorage.saveRecord(new CustomerSetting(record8Centre, 8));
			}
			if (!accountUpdateCentre.equals(settings[5].textValue)) {
				RecordStorage.saveRecord(new CustomerSetting(accountUpdateCentre, 5));
			}

			MobileBanking.getInstance().showPanel(
					new ReceiptPanel(height, width, "اطلاعات ذخيره شد",
							new ServiceSettingsPanel(height, width)));
		} catch (Exception e) {
			// A failure part way through leaves the records already written in place.
			MobileBanking.getInstance().showPanel(
					new ReceiptPanel(height, width, "اطلاعات ذخيره نشد",
							new ServiceSettingsPanel(height, width)));
		}
	}
}
