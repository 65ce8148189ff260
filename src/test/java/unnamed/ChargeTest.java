package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static unnamed.MidletHarness.PIN;
import static unnamed.MidletHarness.SENT;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;

/**
 * Tests, as a user runs them: charge purchase (main menu 6 -> 1, the form's three pickers,
 * request 30, reply 31 -> PurchaseReceiptPanel) and the list of bought charges (menu 6 -> 2, request 32,
 * reply 33 -> ResponseType33Panel), then TransferHandler's validation of the form. Input by keys and taps only.
 */
public class ChargeTest {

    private static final String ACCOUNT = "0101234567";   // the ledger's first Jam account (account.1)

    private static final String NO_ACCOUNT = "\u0634\u0645\u0627\u0631\u0647 \u062d\u0633\u0627\u0628 \u0648\u0627\u0631\u062f \u0646\u0634\u062f\u0647 \u0627\u0633\u062a.";
    private static final String BAD_COMPANY = "\u0634\u0631\u06a9\u062a \u062e\u062f\u0645\u0627\u062a\u06cc \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a.";
    private static final String BAD_AMOUNT = "\u0645\u0628\u0644\u063a \u0627\u0639\u062a\u0628\u0627\u0631  \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a.";

    private MidletHarness h;

    @Before
    public void resetBank() {
        stubs.Bank.reset();
    }

    @Rule
    public final TestRule stop = MidletHarness.stopAfterEach(() -> h);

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
        String amount = (String) MidletHarness.field(((Object[]) MidletHarness.field(h.panel(), "amountButtons"))[n], "plainText");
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
        assertEquals(SENT, h.receiptText());
        h.waitForRecord(record);
        h.press('0');
        h.waitForScreen("MainMenuForm");
        return amount;
    }

    /** The inbox (main menu 5) -> its first (newest) message. */
    private Object openNewestMessage(String screen) {
        h.press('5');
        h.waitForScreen("MessageListScreen");
        h.press('1');
        assertEquals(screen, h.screen());
        return h.panel();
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

    private static long balance() {
        return Long.parseLong(MidletHarness.ledger().getProperty("account.1.balance"));
    }

    /** charge.N of the ledger: date6, serial16, PIN, operator digit. */
    private static String[] charge(int n) {
        return MidletHarness.ledger().getProperty("charge." + n).trim().split(" +");
    }

    /** Menu 6 -> buy -> account, operator, amount -> buy -> request 30 -> reply 31 in the inbox. */
    @Test
    public void chargePurchaseShowsReceiptWithOperatorAmountAndPinAndDebitsAccount() throws Exception {
        h = MidletHarness.start();
        h.activate(PIN);
        h.updateAccounts();
        long before = balance();
        openForm();
        chooseAccount();
        chooseOperator('2');
        String amount = chooseAmount(1);
        Object form = h.panel();
        assertEquals(String.valueOf(Long.parseLong(ACCOUNT)), MidletHarness.value(form, "accountField"));
        assertEquals(amount, MidletHarness.value(form, "amountField"));
        h.press('1');
        assertEquals(SENT, h.receiptText());
        h.waitForRecord(87);
        assertEquals(before - Long.parseLong(amount), balance());

        h.press('0');
        h.waitForScreen("MainMenuForm");
        Object shown = openNewestMessage("PurchaseReceiptPanel");
        String[] sold = charge(1);
        assertEquals("1", sold[3]); // 935
        assertEquals(operatorName("935"), MidletHarness.field(MidletHarness.field(shown, "operatorBox"), "value"));
        assertEquals(amount, MidletHarness.value(shown, "amountLabel"));
        assertEquals(sold[2], MidletHarness.value(shown, "pinLabel"));                              // the charge PIN
        assertEquals(String.valueOf(Long.parseLong(sold[1])), MidletHarness.value(shown, "serialLabel")); // its serial
        assertEquals(String.valueOf(Long.parseLong(ACCOUNT)), MidletHarness.value(shown, "accountLabel"));
    }

    /** After two purchases, menu 6 -> list -> request 32 -> reply 33 lists both, newest first. */
    @Test
    public void chargeListShowsBothBoughtChargesWithDatePinAndOperator() throws Exception {
        h = MidletHarness.start();
        h.activate(PIN);
        h.updateAccounts();
        buy('2', 1, 87); // 935
        buy('1', 0, 88); // 091
        h.press('6');
        assertEquals("StatementPanel", h.screen());
        h.press('2');
        assertEquals(SENT, h.receiptText());
        h.waitForRecord(89);
        h.press('0');
        assertEquals("StatementPanel", h.screen());
        h.press('0');
        h.waitForScreen("MainMenuForm");

        Object shown = openNewestMessage("ResponseType33Panel");
        assertEquals(2, MidletHarness.field(MidletHarness.field(shown, "charges"), "chargeCount"));
        String[] operators = {"091", "935"};
        for (int row = 0; row < 2; row++) {
            String[] sold = charge(2 - row);
            String date = (String) MidletHarness.call(h.appClass("unnamed.BillUtils"), "formatDate", sold[0]);
            assertEquals(date, value(row(shown, "dateLines", row)));
            assertEquals(sold[2], value(row(shown, "descriptionLines", row)).trim());
            assertEquals(operatorName(operators[row]),
                    MidletHarness.field(row(shown, "operatorLines", row), "value"));
        }
        assertNull(row(shown, "dateLines", 2));
    }

    /** TransferHandler's validation: account, then operator, then amount missing; the form keeps what was chosen. */
    @Test
    public void buyingWithAFieldMissingShowsTheFormsMessageAndSendsNothing() throws Exception {
        h = MidletHarness.start();
        h.activate(PIN);
        h.updateAccounts();
        openForm();
        h.press('1');
        assertEquals(NO_ACCOUNT, h.receiptText());
        h.press('0');
        assertEquals("ChargePurchasePanel", h.screen());

        chooseAccount();
        h.press('1');
        assertEquals(BAD_COMPANY, h.receiptText());
        h.press('0');
        assertEquals("ChargePurchasePanel", h.screen());

        chooseOperator('1');
        h.press('1');
        assertEquals(BAD_AMOUNT, h.receiptText());
        h.press('0');
        assertEquals("ChargePurchasePanel", h.screen());
        Object request = MidletHarness.field(h.panel(), "request");
        assertEquals(String.valueOf(Long.parseLong(ACCOUNT)), MidletHarness.field(request, "account"));
        assertEquals("091", MidletHarness.field(request, "company"));

        MidletHarness.sleep(500); // longer than the bank's reply delay
        assertEquals("0", h.record(87));
        assertNull(MidletHarness.ledger().getProperty("charge.1"));
    }

    /** Request 32 ends with the operator digit: 1 for 935, 2 for the others. */
    @Test
    public void chargeListRequestEndsWithTheOperatorDigit() {
        byte[] frame = MessageBuilder.buildChargeList((byte) 1, ACCOUNT, PIN, "935");
        assertEquals(1, frame[frame.length - 1]);
        frame = MessageBuilder.buildChargeList((byte) 1, ACCOUNT, PIN, "091");
        assertEquals(2, frame[frame.length - 1]);
    }
}
