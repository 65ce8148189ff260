package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class AccountSaver {

	public CustomerSetting[] records = null;

	public AccountSaver() {
		records = MobileBanking.getDBRecords();
	}

	public final void saveSettings(String cardPin, int width, int height) {
		if (cardPin.length() == 16) {
			try {
				records = RecordStorage.saveRecord(new CustomerSetting(
						Crypto.deriveKey(cardPin), 2));
				records = RecordStorage.saveRecord(new CustomerSetting(
						cardPin.trim(), 3));
				MobileBanking.getInstance().showPanel(
						new ReceiptPanel(width, height, "اطلاعات ذخيره شد",
								new ServiceSettingsPanel(width, height)));
			} catch (Exception e) {
				MobileBanking.getInstance().showPanel(
						new ReceiptPanel(width, height, "اطلاعات ذخيره نشد",
								new ServiceSettingsPanel(width, height)));
			}
		} else {
			MobileBanking.getInstance().showPanel(
					new ReceiptPanel(width, height, "اطلاعات صحيح نميباشد", new CardPinChangePanel(width, height)));
		}
	}
}
