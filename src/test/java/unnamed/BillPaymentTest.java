package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static unnamed.MidletHarness.PIN;
import static unnamed.MidletHarness.SENT;
import static unnamed.MidletHarness.value;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;

/**
 * Tests, as a user runs it: bill payment (main menu 4, CardReceiveScreen, account picker
 * AccountListScreen mode 2, BillPaymentHandler, request 10, reply 11, BillReceiptScreen from the inbox),
 * the form's validation messages, and BillPaymentHandler's rules (check digits, utility type, amount).
 */
public class BillPaymentTest {

    private static final String JAM = "0101234567";       // account.1 (kind 1, Jam), the first in the list

    /** A valid bill by BillPaymentHandler's rules: utility 2 (electricity), amount = 450 x 1000. */
    private static final String BILL_ID = "7748316600123";
    private static final String PAYMENT_ID = "45000162";
    private static final String AMOUNT = "450000";

    private static final String BILL_ID_INVALID = "\u0634\u0646\u0627\u0633\u0647 \u0642\u0628\u0636 \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a.";
    private static final String PAYMENT_ID_MISSING = "\u0634\u0646\u0627\u0633\u0647 \u067e\u0631\u062f\u0627\u062e\u062a \u0648\u0627\u0631\u062f \u0646\u0634\u062f\u0647 \u0627\u0633\u062a.";
    private static final String PAYMENT_ID_INVALID = "\u0634\u0646\u0627\u0633\u0647 \u067e\u0631\u062f\u0627\u062e\u062a \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a.";
    private static final String AMOUNT_INVALID = "\u0645\u0628\u0644\u063a \u0642\u0628\u0636 \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a.";
    private static final String ELECTRICITY = "\u0628\u0631\u0642";

    private MidletHarness h;

    @Rule
    public final TestRule stop = MidletHarness.stopAfterEach(() -> h);

    /** Main menu 4 -> the account button -> the first account of the list (Jam) -> back on the form. */
    private void openFormWithAccount() {
        h.press('4');
        h.waitForScreen("CardReceiveScreen");
        h.tap(140, 120);
        h.waitForScreen("AccountListScreen");
        assertEquals(2, MidletHarness.field(h.panel(), "mode"));
        h.tap(60, 65);
        h.waitForScreen("CardReceiveScreen");
        assertEquals(String.valueOf(Long.parseLong(JAM)),
                MidletHarness.field(MidletHarness.field(h.panel(), "billInfo"), "accountNumber"));
    }

    /** Types bill id, payment id and amount into the form's fields (tap, keys), then leaves the fields. */
    private void fill(String billId, String paymentId, String amount) {
        h.tap(25, 144);
        h.type(billId);
        h.tap(25, 168);
        h.type(paymentId);
        h.tap(25, 193);
        h.type(amount);
        h.tap(5, 5);
    }

    private Object image(int index) {
        return MidletHarness.call(h.appClass("unnamed.BitmapFont"), "getImage", index);
    }

    private static int imageIndex(String name) {
        try {
            return Class.forName("unnamed.BitmapFont").getField(name).getInt(null);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String jamBalance() {
        return MidletHarness.ledger().getProperty("account.1.balance");
    }

    /** Menu 4 -> account -> bill -> bill type shown -> send -> reply 11 in the inbox -> BillReceiptScreen. */
    @Test
    public void billPaymentSendsRequest10AndShowsTheReceipt() {
        stubs.Bank.reset();
        h = MidletHarness.start();
        h.activate(PIN);
        h.updateAccounts();
        long before = Long.parseLong(jamBalance());
        openFormWithAccount();
        fill(BILL_ID, PAYMENT_ID, AMOUNT);
        assertEquals(BILL_ID, value(h.panel(), "billIdField"));
        assertEquals(PAYMENT_ID, value(h.panel(), "paymentIdField"));
        assertEquals(AMOUNT, value(h.panel(), "amountField"));

        h.press('1'); // Pay: the utility's picture (2 = electricity) instead of the blank one
        assertEquals("CardReceiveScreen", h.screen());
        assertSame(image(imageIndex("imageIndex52")), MidletHarness.field(MidletHarness.field(h.panel(), "billTypeLogo"), "image"));
        h.press('1'); // Send
        assertEquals(SENT, h.receiptText());

        h.waitForRecord(87);
        assertTrue(h.record(87), h.record(87).matches("0\\d{10}B01" + JAM + BILL_ID + "0{5}" + PAYMENT_ID + "6" + AMOUNT + "\\d+"));
        assertEquals(before - Long.parseLong(AMOUNT), Long.parseLong(jamBalance()));

        h.press('0');
        h.waitForScreen("MainMenuForm");
        h.press('5');
        h.waitForScreen("MessageListScreen");
        h.press('1'); // the newest message: reply 11
        h.waitForScreen("BillReceiptScreen");
        Object p = h.panel();
        assertEquals(String.valueOf(Long.parseLong(JAM)), value(p, "accountField")); // as the account list shows it
        assertEquals(BILL_ID, value(p, "billIdField"));
        assertEquals(PAYMENT_ID, value(p, "paymentIdField"));
        assertEquals(AMOUNT, value(p, "amountField"));
        assertTrue(value(p, "traceField").matches("[1-9]\\d{9}")); // trace number
        assertEquals(ELECTRICITY, MidletHarness.field(MidletHarness.field(p, "billTypeLabel"), "value"));
        assertSame(image(imageIndex("imageIndex56")), MidletHarness.field(MidletHarness.field(p, "billTypeLogo"), "image"));
    }

    /** A wrong check digit in the bill id, then an empty payment id: each shows its message; nothing is sent. */
    @Test
    public void invalidBillShowsItsMessageAndSendsNothing() {
        stubs.Bank.reset();
        h = MidletHarness.start();
        h.activate(PIN);
        h.updateAccounts();
        String before = jamBalance();
        openFormWithAccount();
        fill("7748316600124", PAYMENT_ID, AMOUNT);
        h.press('1');
        h.press('1');
        assertEquals(BILL_ID_INVALID, h.receiptText());
        h.press('0');
        h.waitForScreen("CardReceiveScreen");
        assertEquals("7748316600124", value(h.panel(), "billIdField"));

        h.press('0');
        h.waitForScreen("MainMenuForm");
        openFormWithAccount();
        fill(BILL_ID, "", AMOUNT);
        h.press('1');
        h.press('1');
        assertEquals(PAYMENT_ID_MISSING, h.receiptText());

        MidletHarness.sleep(1500); // longer than the bank's and the network's delays
        assertEquals("0", h.record(87));
        assertEquals(before, jamBalance());
    }

    /** BillPaymentHandler's pure rules: validatePayment (check digits, utility type, amount) and billTypeImageIndex. */
    @Test
    public void handlerRulesCheckDigitsUtilityTypeAndAmount() throws Exception {
        assertEquals("", validate(BILL_ID, PAYMENT_ID, AMOUNT));
        assertEquals(BILL_ID_INVALID, validate("7748316600124", PAYMENT_ID, AMOUNT));   // bill id check digit
        assertEquals(BILL_ID_INVALID, validate("7748316600174", PAYMENT_ID, AMOUNT));   // utility type 7
        assertEquals(BILL_ID_INVALID, validate("7748316600107", PAYMENT_ID, AMOUNT));   // utility type 0
        assertEquals(PAYMENT_ID_INVALID, validate(BILL_ID, "45000167", AMOUNT));        // bill + payment check digit
        assertEquals(AMOUNT_INVALID, validate(BILL_ID, PAYMENT_ID, "45000"));           // not 450 x 1000

        Method type = Class.forName("unnamed.BillPaymentHandler").getMethod("billTypeImageIndex", String.class);
        assertEquals(imageIndex("imageIndex52"), type.invoke(null, BILL_ID));
        assertEquals(imageIndex("imageIndex50"), type.invoke(null, "7748316600174"));
    }

    private static String validate(String billId, String paymentId, String amount) throws Exception {
        Class<?> info = Class.forName("unnamed.TransferInfo");
        Constructor<?> c = info.getConstructor(String.class, byte.class, String.class, String.class, String.class);
        Object bill = c.newInstance(amount, (byte) 1, JAM, billId, paymentId);
        Method m = Class.forName("unnamed.BillPaymentHandler").getDeclaredMethod("validatePayment", info);
        m.setAccessible(true);
        return (String) m.invoke(null, bill);
    }
}
