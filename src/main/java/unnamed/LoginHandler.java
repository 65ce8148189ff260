/*
 * Handles first-time setup and PIN checks against the customer setting records that MobileBanking
 * caches. submitLogin validates the input and then saves three records in order: a key derived
 * from the activation key, the password, and the raw activation key. It passes the last returned
 * array back to MobileBanking, marks the user logged in and shows a receipt that leads to the main
 * menu. verifyPin compares the entered PIN with the bytes of records[1]. Failures show a
 * ReceiptPanel that carries the panel to return to.
 */
package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class LoginHandler {
    private ParsedMessage card;
    /**
     * A snapshot of the records in which index 1 is treated as the password entry; saves in
     * submitLogin replace it.
     */
    private CustomerSetting[] records;

    public LoginHandler(final ParsedMessage card, final int height, final int width) {
        this.card = card;
        records = MobileBanking.getDBRecords();
    }

    public final boolean isPasswordSet() {
        // A textValue of "0" means no password has been set; any other value counts as set.
        return !records[1].textValue.equals("0");
    }

    public final void submitLogin(final String activationKey, final String password1,
            final String password2, final int height, final int width) {
        if (!validateInput(activationKey, password1, password2)) {
            // The LoginPanel is given this handler so the retry uses the same records and card.
            MobileBanking.getInstance()
                    .showPanel(new ReceiptPanel(height, width,
                    "\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0635\u062d\u064a\u062d \u0646\u0645\u064a\u0628\u0627\u0634\u062f",
                    new LoginPanel(height, width, this)));
            return;
        }
        try {
            // Each saveRecord returns an updated array, and only the third result is handed to
            // MobileBanking. An exception in any of the saves skips the rest and shows a different
            // fixed message.
            CustomerSetting setting = new CustomerSetting(Crypto.deriveKey(activationKey), 2);
            records = RecordStorage.saveRecord(setting);
            setting = new CustomerSetting(password1.getBytes(), 1);
            records = RecordStorage.saveRecord(setting);
            setting = new CustomerSetting(activationKey.getBytes(), 3);
            MobileBanking.setDBRecords(RecordStorage.saveRecord(setting));
        } catch (final Exception e) {
            MobileBanking.getInstance().showPanel(new ReceiptPanel(height, width,
                    "\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0630\u062e\u064a\u0631\u0647 \u0646\u0634\u062f",
                    new LoginPanel(height, width, this)));
            return;
        }
        // Set only after all three saves succeed.
        MobileBanking.loggedin = true;
        MobileBanking.getInstance().showPanel(new ReceiptPanel(height, width, "\u0628\u0627 \u062a\u0634\u06a9\u0631\u0627\u0632\u0627\u0646\u062a\u062e\u0627\u0628 \u0645\u062d\u0635\u0648\u0644 \u0642\u0628\u0644 \u0627\u0632 \u0647\u0631\u0627\u0642\u062f\u0627\u0645 \u0628\u0627 \u0645\u0631\u0627\u062c\u0639\u0647 \u0628\u0647 \u0642\u0633\u0645\u062a \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u062d\u0633\u0627\u0628\u0647\u0627 \u0631\u0627 \u0627\u0646\u062c\u0627\u0645 \u062f\u0647\u06cc\u062f", new MainMenuForm(height, width)));
    }

    public final void verifyPin(final String pinNumber, final int height,
            final int width) {
        // Builds a string from the record's bytes with the default charset and requires an exact
        // match with the entered PIN.
        if (new String(records[1].toBytes()).equals(pinNumber)) {
            if (card == null) {
                MobileBanking.loggedin = true;
                MobileBanking.getInstance().showPanel(new MainMenuForm(height, width));
            }
        } else {
            MobileBanking.getInstance()
                    .showPanel(new ReceiptPanel(height, width,
                    "\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0635\u062d\u064a\u062d \u0646\u0645\u064a\u0628\u0627\u0634\u062f",
                    new TransferPanel(height, width, this)));
        }
    }

    private boolean validateInput(final String activationKey, final String password1,
            final String password2) {
        // On first setup the activation key and password must be non-empty and the confirmation
        // must match. Once a password is set, only password1 is checked, so ("", "1234", "5678")
        // fails on first setup but passes later.
        if (!isPasswordSet()) {
            if (activationKey.equals("") || password1.equals("") || !password1.equals(password2)) {
                return false;
            }
        } else if (password1.equals("")) {
            return false;
        }
        return true;
    }
}
