package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class SettingsSaver {

	public CustomerSetting[] settings = null;

	public SettingsSaver() {
		new RecordStorage();
		settings = MobileBanking.getDBRecords();
	}

	public final void saveCustomerSettings(String customerId, String company,
			String billPart, String branchCode, String referral,
			String branchId, int height, int width) {
		try {
			new RecordStorage();
			Object list = null;
			if (customerId.equals("")) {
				customerId = "99999999";
			}
			if (referral.equals("")) {
				referral = "99999999";
			}
			if (company.equals("")) {
				company = "99999999";
			}
			if (branchCode.equals("")) {
				branchCode = "99999999";
			}
			if (billPart.equals("")) {
				billPart = "99999999";
			}
			if (branchId.equals("")) {
				branchId = "99999999";
			}

			if (!customerId.equals(settings[6].textValue)) {
				RecordStorage.saveRecord(new CustomerSetting(customerId, 6));
			}
			if (!company.equals(settings[9].textValue)) {
				RecordStorage.saveRecord(new CustomerSetting(company, 9));
			}
			if (!billPart.equals(settings[10].textValue)) {
				RecordStorage.saveRecord(new CustomerSetting(billPart, 10));
			}
			if (!branchCode.equals(settings[7].textValue)) {
				RecordStorage.saveRecord(new CustomerSetting(branchCode, 7));
			}
			if (!referral.equals(settings[8].textValue)) {
				RecordStorage.saveRecord(new CustomerSetting(referral, 8));
			}
			if (!branchId.equals(settings[5].textValue)) {
				RecordStorage.saveRecord(new CustomerSetting(branchId, 5));
			}

			MobileBanking.getInstance().showPanel(
					new ReceiptPanel(height, width, "اطلاعات ذخيره شد",
							new ServiceSettingsPanel(height, width)));
		} catch (Exception e) {
			MobileBanking.getInstance().showPanel(
					new ReceiptPanel(height, width, "اطلاعات ذخيره نشد",
							new ServiceSettingsPanel(height, width)));
		}
	}
}
