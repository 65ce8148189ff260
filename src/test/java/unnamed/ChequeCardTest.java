package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.MidletHarness.NOT_CORRECT;
import static unnamed.MidletHarness.PIN;
import static unnamed.MidletHarness.SENT;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;

/**
 * Tests, as a user runs them (main menu 7, CardMenuScreen): cheque confirmation (CardRequestForm,
 * request 12, reply 13, TransactionDetailPanel), cheque inquiry (ChequeInquiryPanel, 18, 19, ResponseType19Panel),
 * card status (20, 21, CardStatusScreen), block card (CardBlockPanel, 16, 17, the inbox text), then
 * PaymentSender's validation messages and the bank's refusal of an unknown cheque. Input by keys and taps only.
 */
public class ChequeCardTest {

    private static final String JAM = "101234567";        // account.1 (Jam), first in the lists, as the app keeps it

    private static final String DATE_NOT_CORRECT = "\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062a\u0627\u0631\u064a\u062e \u0635\u062d\u064a\u062d \u0646\u0645\u064a\u0628\u0627\u0634\u062f.";
    private static final String CARD_BLOCKED = "\u0645\u0644\u062a \u06a9\u0627\u0631\u062a \u0634\u0645\u0627 \u0645\u0633\u062f\u0648\u062f \u0634\u062f.";
    private static final String UNKNOWN_CHEQUE = "\u0686\u06a9 \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a";
    private static final String PAID = "\u067e\u0631\u062f\u0627\u062e\u062a \u0634\u062f\u0647";
    private static final String ACTIVE = "\u0641\u0639\u0627\u0644";
    private static final String INACTIVE = "\u063a\u064a\u0631\u0641\u0639\u0627\u0644";
    private static final String MAIN = "\u0627\u0635\u0644\u064a";
    private static final String OTHER = "\u0641\u0631\u0639\u064a";

    private MidletHarness h;

    @Rule
    public final TestRule stop = MidletHarness.stopAfterEach(() -> h);

    @Before
    public void resetBank() {
        stubs.Bank.reset();
    }

    /** Main menu 7 -> key. */
    private void cardMenu(char key) {
        h.press('7');
        h.waitForScreen("CardMenuScreen");
        h.press(key);
    }

    /** The form's account button (x, y) -> the picker (mode) -> the first Jam account -> back on the form. */
    private void pickJam(int x, int y, int mode, String form) {
        h.tap(x, y);
        h.waitForScreen("AccountListScreen");
        assertEquals(mode, MidletHarness.field(h.panel(), "mode"));
        h.tap(60, 65);
        h.waitForScreen(form);
    }

    /** Taps a field, clears what it holds and types the keys. */
    private void enter(int x, int y, String keys) {
        h.tap(x, y);
        for (int i = 0; i < 16; i++) {
            h.press(MidletHarness.CLEAR);
        }
        h.type(keys);
    }

    /** CardRequestForm: cheque id, serial 6 + 2, date, amount; then off the fields. */
    private void fillConfirmation(String id, String serial, String date, String amount) {
        enter(30, 147, id);
        enter(30, 171, serial.substring(0, 6));
        enter(118, 171, serial.substring(6));
        enter(30, 195, date);
        enter(30, 218, amount);
        h.tap(5, 5);
    }

    /** ChequeInquiryPanel: cheque id, serial 6 + 2; then off the fields. */
    private void fillInquiry(String id, String prefix, String suffix) {
        enter(30, 169, id);
        enter(30, 193, prefix);
        enter(115, 193, suffix);
        h.tap(5, 5);
    }

    /** Receipt "request sent", the reply logged in this record, then inbox (main menu 5) -> the newest message. */
    private void sentThenOpenReply(int record) {
        assertEquals(SENT, h.receiptText());
        h.waitForRecord(record);
        h.press('0');
        h.waitForScreen("MainMenuForm");
        h.press('5');
        h.waitForScreen("MessageListScreen");
        Object first = ((Object[]) MidletHarness.field(h.panel(), "messageItems"))[0];
        assertEquals("the reply is listed first", record, MidletHarness.field(first, "recordId"));
        h.press('1');
    }

    private String shown(String field) {
        Object f = MidletHarness.field(h.panel(), field);
        return (String) MidletHarness.field(f, f.getClass().getSimpleName().equals("AmountField") ? "value" : "value");
    }

    private static String ledger(String key) {
        return MidletHarness.ledger().getProperty(key);
    }

    /** Menu 7 -> 1 -> account, cheque id, serial, date, amount -> send -> reply 13 -> TransactionDetailPanel. */
    @Test
    public void chequeConfirmationSendsRequest12AndShowsReply13() {
        h = MidletHarness.start();
        h.activate(PIN);
        h.updateAccounts();
        cardMenu('1');
        h.waitForScreen("CardRequestForm");
        pickJam(140, 122, 5, "CardRequestForm");
        assertEquals(JAM, shown("accountField"));
        fillConfirmation("123456", "87654321", "870915", "5000000");
        h.press('1');
        sentThenOpenReply(87);
        assertTrue(h.record(87), h.record(87).matches("1\\d{10}D010" + JAM + "123456876543218709157" + "5000000"));
        assertEquals("870915", ledger("cheque.1.date"));
        assertEquals("5000000", ledger("cheque.1.amount"));

        assertEquals("TransactionDetailPanel", h.screen());
        assertEquals(JAM, shown("accountField"));
        assertEquals("123456", shown("chequeIdField"));
        assertEquals("876543/21", shown("serialField"));
        assertEquals("1387/09/15", shown("dateField"));
        assertEquals("5000000", shown("amountField"));
        h.press('0');
        h.waitForScreen("MessageListScreen");
    }

    /** Cheque confirmation's rules (PaymentSender.validateChequeConfirmation): a date not yyMMdd, a zero amount, no account. */
    @Test
    public void chequeConfirmationShowsTheFormsMessages() {
        h = MidletHarness.start();
        h.activate(PIN);
        h.updateAccounts();
        cardMenu('1');
        h.waitForScreen("CardRequestForm");
        fillConfirmation("123456", "87654321", "870915", "5000000");
        h.press('1');
        assertEquals("no account chosen", NOT_CORRECT, h.receiptText());
        h.press('0');
        h.waitForScreen("CardRequestForm");
        assertEquals("870915", shown("dateField"));

        enter(30, 171, "4321"); // a short serial: the account button hands it on zero-padded
        h.tap(5, 5);
        pickJam(140, 122, 5, "CardRequestForm");
        assertEquals("004321", shown("prefixField"));
        // too short, year before 80, month 13, day 32
        for (String date : new String[] {"8709", "790915", "871315", "870932"}) {
            enter(30, 195, date);
            h.tap(5, 5);
            h.press('1');
            assertEquals(date, DATE_NOT_CORRECT, h.receiptText());
            h.press('0');
            h.waitForScreen("CardRequestForm");
            assertEquals(date, shown("dateField"));
        }
        fillConfirmation("123456", "87654321", "870915", "0");
        h.press('1');
        assertEquals("amount 0", NOT_CORRECT, h.receiptText());
        assertEquals("0", h.record(87));
        assertEquals("000000", ledger("cheque.1.date"));
    }

    /** Menu 7 -> 2 -> account, cheque id, serial -> send -> reply 19 -> ResponseType19Panel. */
    @Test
    public void chequeInquirySendsRequest18AndShowsReply19() {
        h = MidletHarness.start();
        h.activate(PIN);
        h.updateAccounts();
        cardMenu('2');
        h.waitForScreen("ChequeInquiryPanel");
        pickJam(140, 142, 6, "ChequeInquiryPanel");
        assertEquals(JAM, shown("accountField"));
        fillInquiry("123457", "876543", "22");
        h.press('1');
        sentThenOpenReply(87);

        assertEquals("ResponseType19Panel", h.screen());
        assertEquals(JAM, shown("accountLine"));
        assertEquals("123457", shown("chequeIdLine"));
        assertEquals("876543/22", shown("serialLine"));
        assertEquals("1403/09/15", shown("dateLine"));
        assertEquals("12000000", shown("amountField"));
        assertEquals(PAID, shown("statusLine"));
    }

    /** Cheque inquiry's rules: no account or an empty serial shows the form's message; an unknown cheque is refused by the bank. */
    @Test
    public void chequeInquiryShowsTheFormsMessageAndTheBanksRefusal() {
        h = MidletHarness.start();
        h.activate(PIN);
        h.updateAccounts();
        cardMenu('2');
        h.waitForScreen("ChequeInquiryPanel");
        fillInquiry("123457", "876543", "22");
        h.press('1');
        assertEquals("no account chosen", NOT_CORRECT, h.receiptText());
        h.press('0');
        h.waitForScreen("ChequeInquiryPanel");

        fillInquiry("123457", "", "21"); // only the two-digit part: the account button hands it on zero-padded
        pickJam(140, 142, 6, "ChequeInquiryPanel");
        assertEquals("000000", shown("prefixField"));
        assertEquals("21", shown("suffixField"));
        fillInquiry("123457", "", "");
        pickJam(140, 142, 6, "ChequeInquiryPanel"); // an empty serial comes back from the account list empty
        h.press('1');
        assertEquals("empty serial", NOT_CORRECT, h.receiptText());
        assertEquals("0", h.record(87));
        h.press('0');
        h.waitForScreen("ChequeInquiryPanel");

        fillInquiry("123457", "876543", "99");
        h.press('1');
        sentThenOpenReply(87);
        assertEquals(UNKNOWN_CHEQUE, h.receiptText());
    }

    /** Menu 7 -> 3 -> a centralized card -> reply 21 -> CardStatusScreen lists its linked accounts. */
    @Test
    public void cardStatusSendsRequest20AndShowsReply21() {
        h = MidletHarness.start();
        h.activate(PIN);
        h.updateAccounts();
        cardMenu('3');
        h.waitForScreen("AccountListScreen");
        assertEquals(8, MidletHarness.field(h.panel(), "mode"));
        h.tap(40, 65);
        sentThenOpenReply(87);

        assertEquals("CardStatusScreen", h.screen());
        assertEquals("6104335200554433", shown("cardNumberField"));
        assertEquals(ACTIVE, shown("statusLabel"));
        Class<?> utils = h.appClass("unnamed.BillUtils");
        String[][] rows = {{"1", JAM, MAIN}, {"2", "207654321", OTHER}, {"3", "401112223", OTHER}};
        byte[] kinds = {1, 2, 4};
        for (int i = 0; i < rows.length; i++) {
            String n = rows[i][0];
            assertEquals(rows[i][1], shown("account" + n + "Number"));
            assertEquals(MidletHarness.call(utils, "getBankProductName", kinds[i]), shown("account" + n + "Type"));
            assertEquals(rows[i][2], shown("account" + n + "Link"));
        }
    }

    /** Menu 7 -> 4 -> a card -> send -> the inbox shows "card blocked"; card status then shows it inactive. */
    @Test
    public void blockCardSendsRequest16AndTheInboxShowsIt() {
        h = MidletHarness.start();
        h.activate(PIN);
        h.updateAccounts();
        cardMenu('4');
        h.waitForScreen("AccountListScreen");
        assertEquals(7, MidletHarness.field(h.panel(), "mode"));
        h.tap(40, 112); // the centralized card, under the Mellat card
        h.waitForScreen("CardBlockPanel");
        assertEquals("5200554433", MidletHarness.field(MidletHarness.field(h.panel(), "cardInfo"), "number"));
        h.press('1');
        sentThenOpenReply(87);
        assertEquals(CARD_BLOCKED, h.receiptText());
        assertEquals("0", ledger("account.5.status"));

        h.press('0');
        h.waitForScreen("MessageListScreen");
        h.press('0');
        h.waitForScreen("MainMenuForm");
        cardMenu('3');
        h.waitForScreen("AccountListScreen");
        h.tap(40, 65);
        sentThenOpenReply(88);
        assertEquals("CardStatusScreen", h.screen());
        assertEquals(INACTIVE, shown("statusLabel"));
    }
}
