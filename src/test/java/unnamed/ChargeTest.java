package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Field;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Issue 8, jobs 12 and 13 as a user runs them: charge purchase (main menu 6 -> 1, the form's three pickers,
 * request 30, reply 31 -> PurchaseReceiptPanel) and the list of bought charges (menu 6 -> 2, request 32,
 * reply 33 -> ResponseType33Panel), then TransferHandler's validation of the form. Input by keys and taps only.
 */
public class ChargeTest {

    private static final String CODE = "1234567890123456"; // stubs/bank.properties activation.code
    private static final String PIN = "12345678";         // stubs/bank.properties pin
    private static final String ACCOUNT = "0101234567";   // the ledger's first Jam account (account.1)

    private static final String SENT = "\u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0627\u0631\u0633\u0627\u0644 \u0634\u062f.";
    private static final String NO_ACCOUNT = "\u0634\u0645\u0627\u0631\u0647 \u062d\u0633\u0627\u0628 \u0648\u0627\u0631\u062f \u0646\u0634\u062f\u0647 \u0627\u0633\u062a.";
    private static final String BAD_COMPANY = "\u0634\u0631\u06a9\u062a \u062e\u062f\u0645\u0627\u062a\u06cc \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a.";
    private static final String BAD_AMOUNT = "\u0645\u0628\u0644\u063a \u0627\u0639\u062a\u0628\u0627\u0631  \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a.";

    private MidletHarness h;

    @Before
    public void resetBank() {
        stubs.Bank.reset();
    }

    @After
    public void stop() {
        if (h != null) {
            h.stop();
        }
    }

    /** Activation, then settings 1 (update accounts) so that the account list of the form has the ledger's accounts. */
    private void activateAndUpdateAccounts() {
        h = MidletHarness.start();
        h.tap(30, 126);
        h.type(PIN);
        h.tap(30, 159);
        h.type(PIN);
        h.tap(40, 222);
        h.type(CODE);
        h.tap(5, 5);
        h.press('1');
        h.waitForScreen("ReceiptPanel");
        h.press('0');
        h.press('8');
        h.press('1');
        waitForRecord(86);
        h.press('0');
        h.waitForScreen("MainMenuForm");
    }

    /** Main menu 6 -> 1: the purchase form. */
    private void openForm() {
        h.press('6');
        assertEquals("StatementPanel", h.screen());
        h.press('1');
        assertEquals("ChargePurchasePanel", h.screen());
    }

    /** The account picker (button beside the first field) -> the first Jam account. */
    private void chooseAccount() {
        h.tap(137, 125);
        assertEquals("AccountListScreen", h.screen());
        h.tap(120, 62);
        assertEquals("ChargePurchasePanel", h.screen());
    }

    /** The operator picker (button beside the second field) -> key 1 (091) or 2 (935). */
    private void chooseOperator(char key) {
        h.tap(137, 150);
        assertEquals("CompanySelectScreen", h.screen());
        h.press(key);
        assertEquals("ChargePurchasePanel", h.screen());
    }

    /** The amount picker -> the n-th amount (0-based) of AccountsPanel's list. */
    private String chooseAmount(int n) {
        h.tap(137, 174);
        assertEquals("AccountsPanel", h.screen());
        String amount = (String) MidletHarness.field(((Object[]) MidletHarness.field(h.panel(), "accountButtons"))[n], "text5");
        h.tap(120, 42 + 27 * n);
        assertEquals("ChargePurchasePanel", h.screen());
        return amount;
    }

    /** A whole purchase from the main menu; returns to the main menu once reply 31 is logged in record. */
    private String buy(char operatorKey, int amountIndex, int record) {
        openForm();
        chooseAccount();
        chooseOperator(operatorKey);
        String amount = chooseAmount(amountIndex);
        h.press('1');
        assertEquals(SENT, receipt());
        waitForRecord(record);
        h.press('0');
        h.waitForScreen("MainMenuForm");
        return amount;
    }

    private String receipt() {
        assertEquals("ReceiptPanel", h.screen());
        String[] lines = (String[]) MidletHarness.field(h.panel(), "lines");
        return (lines[0] + " " + lines[1] + " " + lines[2]).trim();
    }

    private void waitForRecord(final int id) {
        h.waitUntil("record " + id, MidletHarness.TIMEOUT, () -> !"0".equals(h.record(id)));
    }

    /** The inbox (main menu 5) -> its first (newest) message. */
    private Object openNewestMessage(String screen) {
        h.press('5');
        h.waitForScreen("MessageListScreen");
        h.press('1');
        assertEquals(screen, h.screen());
        return h.panel();
    }

    private static String value(Object panel, String field) {
        return value(MidletHarness.field(panel, field));
    }

    /** What an AmountField shows. */
    private static String value(Object amountField) {
        return (String) MidletHarness.field(amountField, "value");
    }

    /** One row's field of ResponseType33Panel. */
    private static Object row(Object panel, String fields, int row) {
        return ((Object[]) MidletHarness.field(panel, fields))[row];
    }

    private String operatorName(String code) {
        return (String) MidletHarness.call(h.appClass("unnamed.BillUtils"), "getOperatorName", code);
    }

    /** The bank's ledger in memory. */
    private static Properties ledger() throws Exception {
        Field f = stubs.Bank.class.getDeclaredField("ledger");
        f.setAccessible(true);
        return (Properties) f.get(null);
    }

    private static long balance() throws Exception {
        return Long.parseLong(ledger().getProperty("account.1.balance"));
    }

    /** charge.N of the ledger: date6, serial16, PIN, operator digit. */
    private static String[] charge(int n) throws Exception {
        return ledger().getProperty("charge." + n).trim().split(" +");
    }

    /** Job 12: menu 6 -> buy -> account, operator, amount -> buy -> request 30 -> reply 31 in the inbox. */
    @Test
    public void chargePurchaseShowsReceiptWithOperatorAmountAndPinAndDebitsAccount() throws Exception {
        activateAndUpdateAccounts();
        long before = balance();
        openForm();
        chooseAccount();
        chooseOperator('2');
        String amount = chooseAmount(1);
        Object form = h.panel();
        assertEquals(String.valueOf(Long.parseLong(ACCOUNT)), value(form, "serialField"));
        assertEquals(amount, value(form, "amountField"));
        h.press('1');
        assertEquals(SENT, receipt());
        waitForRecord(87);
        assertEquals(before - Long.parseLong(amount), balance());

        h.press('0');
        h.waitForScreen("MainMenuForm");
        Object shown = openNewestMessage("PurchaseReceiptPanel");
        String[] sold = charge(1);
        assertEquals("1", sold[3]); // 935
        assertEquals(operatorName("935"), MidletHarness.field(MidletHarness.field(shown, "operatorBox"), "text6"));
        assertEquals(amount, value(shown, "amountLabel"));
        assertEquals(sold[2], value(shown, "feeLabel"));                              // the charge PIN
        assertEquals(String.valueOf(Long.parseLong(sold[1])), value(shown, "balanceLabel")); // its serial
        assertEquals(String.valueOf(Long.parseLong(ACCOUNT)), value(shown, "numberLabel"));
    }

    /** Job 13: after two purchases, menu 6 -> list -> request 32 -> reply 33 lists both, newest first. */
    @Test
    public void chargeListShowsBothBoughtChargesWithDatePinAndOperator() throws Exception {
        activateAndUpdateAccounts();
        buy('2', 1, 87); // 935
        buy('1', 0, 88); // 091
        h.press('6');
        assertEquals("StatementPanel", h.screen());
        h.press('2');
        assertEquals(SENT, receipt());
        waitForRecord(89);
        h.press('0');
        assertEquals("StatementPanel", h.screen());
        h.press('0');
        h.waitForScreen("MainMenuForm");

        Object shown = openNewestMessage("ResponseType33Panel");
        assertEquals(2, MidletHarness.field(MidletHarness.field(shown, "charges"), "recipientCount"));
        String[] operators = {"091", "935"};
        for (int row = 0; row < 2; row++) {
            String[] sold = charge(2 - row);
            String date = (String) MidletHarness.call(h.appClass("unnamed.BillUtils"), "formatDate", sold[0]);
            assertEquals(date, value(row(shown, "dateLines", row)));
            assertEquals(sold[2], value(row(shown, "descriptionLines", row)).trim());
            assertEquals(operatorName(operators[row]),
                    MidletHarness.field(row(shown, "operatorLines", row), "text6"));
        }
        assertNull(row(shown, "dateLines", 2));
    }

    /** TransferHandler's validation: account, then operator, then amount missing; the form keeps what was chosen. */
    @Test
    public void buyingWithAFieldMissingShowsTheFormsMessageAndSendsNothing() throws Exception {
        activateAndUpdateAccounts();
        openForm();
        h.press('1');
        assertEquals(NO_ACCOUNT, receipt());
        h.press('0');
        assertEquals("ChargePurchasePanel", h.screen());

        chooseAccount();
        h.press('1');
        assertEquals(BAD_COMPANY, receipt());
        h.press('0');
        assertEquals("ChargePurchasePanel", h.screen());

        chooseOperator('1');
        h.press('1');
        assertEquals(BAD_AMOUNT, receipt());
        h.press('0');
        assertEquals("ChargePurchasePanel", h.screen());
        Object request = MidletHarness.field(h.panel(), "request");
        assertEquals(String.valueOf(Long.parseLong(ACCOUNT)), MidletHarness.field(request, "account"));
        assertEquals("091", MidletHarness.field(request, "company"));

        MidletHarness.sleep(500); // longer than the bank's reply delay
        assertEquals("0", h.record(87));
        assertNull(ledger().getProperty("charge.1"));
    }
}
