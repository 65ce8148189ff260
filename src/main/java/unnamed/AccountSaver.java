/*
 * Saves a 16-character activation key into the customer record store and reports the outcome with
 * a receipt panel. Record 2 gets the key after Crypto.deriveKey and record 3 gets the trimmed key
 * itself. A save that succeeds or fails leads on to the service settings panel, while a key of the
 * wrong length leads back to the card PIN change panel.
 */
package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class AccountSaver {

	/**
	 * Holds the shared record array returned by each RecordStorage.saveRecord call.
	 */
	public CustomerSetting[] records;

	public AccountSaver() {
		records = MobileBanking.getDBRecords();
	}

	public final void saveSettings(String activationKey, int height, int width) {
		// The length is checked before trimming, so surrounding spaces count toward the 16.
		if (activationKey.length() == 16) {
			try {
				records = RecordStorage.saveRecord(new CustomerSetting(
						Crypto.deriveKey(activationKey), 2));
				records = RecordStorage.saveRecord(new CustomerSetting(
						activationKey.trim(), 3));
				MobileBanking.getInstance().showPanel(
						new ReceiptPanel(height, width, "اطلاعات ذخيره شد",
								new ServiceSettingsPanel(height, width)));
			} catch (Exception e) {
				MobileBanking.getInstance().showPanel(
						new ReceiptPanel(height, width, "اطلاعات ذخيره نشد",
								new ServiceSettingsPanel(height, width)));
			}
		} else {
			MobileBanking.getInstance().showPanel(
					new ReceiptPanel(height, width, "اطلاعات صحيح نميباشد", new CardPinChangePanel(height, width)));
		}
	}
}
