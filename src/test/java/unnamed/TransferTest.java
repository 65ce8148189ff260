package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static unnamed.MidletHarness.NOT_CORRECT;
import static unnamed.MidletHarness.PIN;
import static unnamed.MidletHarness.SENT;
import static unnamed.MidletHarness.value;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;

import stubs.Bank;

/**
 * Tests, as a user runs it: main menu 3 (TransactionPanel) -> AccountSelectPanel -> request 26 / 22 ->
 * the bank's 27 / 23 opens AccountConfirmPanel -> confirm -> request 28 / 24 -> the bank's 9 / 25 in the inbox ->
 * ReceiptScreen; the form's validation, the bank's refusal, and the parsers of 27 and 23.
 */
public class TransferTest {

    private static final String LOW_BALANCE = "\u0645\u0648\u062c\u0648\u062f\u064a \u06a9\u0627\u0641\u064a \u0646\u064a\u0633\u062a";
    private static final String TO = "\u0628\u0647 \u0646\u0627\u0645  "; // "to the name of", before the owner
    // owners in stubs/bank.properties ("R8RA 18RAV", "CH1 OCVRV") as the app shows them
    private static final String OWNER_6 = "\u0645\u062d\u0645\u062f \u0627\u062d\u0645\u062f\u064a";
    private static final String OWNER_7 = "\u0631\u0636\u0627 \u06a9\u0631\u064a\u0645\u064a";
    private static final String SHETAB_CARD = "\u06a9\u0627\u0631\u062a \u0634\u062a\u0627\u0628";

    // AccountSelectPanel: where its fields and buttons are (addAt coordinates)
    private static final int[] SOURCE_BUTTON = {195, 85};
    private static final int[] DESTINATION_BUTTON = {195, 112};
    private static final int[] DESTINATION = {20, 115};
    private static final int[] AMOUNT = {20, 144};
    private static final int[] DEPOSIT_ID = {20, 172};
    private static final int[] FIRST_ITEM = {60, 62}; // first item of AccountListScreen

    private MidletHarness h;

    @Rule
    public final TestRule stop = MidletHarness.stopAfterEach(() -> h);

    @Before
    public void resetBank() {
        Bank.reset();
    }

    /** Main menu 3, then the transfer kind (1 account, 2 Shetab card, 3 Mellat card); the source from its list. */
    private void openFormWithFirstSource(char kind) {
        h.press('3');
        h.waitForScreen("TransactionPanel");
        h.press(kind);
        h.waitForScreen("AccountSelectPanel");
        tap(SOURCE_BUTTON);
        h.waitForScreen("AccountListScreen");
        tap(FIRST_ITEM);
        h.waitForScreen("AccountSelectPanel");
    }

    private void tap(int[] at) {
        h.tap(at[0], at[1]);
    }

    private void fill(int[] field, String keys) {
        tap(field);
        h.type(keys);
        h.tap(5, 5); // off the fields: keys go to the screen again
    }

    private static String text(Object panel, String label) {
        return (String) MidletHarness.field(MidletHarness.field(panel, label), "value");
    }

    /** Balance of an account in the bank's ledger. */
    private static long balance(String number) {
        return Long.parseLong(MidletHarness.balance(number));
    }

    /** Send (key 1): the receipt says "request sent", then the bank's inquiry reply opens AccountConfirmPanel. */
    private Object sendAndWaitForConfirmation() {
        h.press('1');
        assertEquals(SENT, h.receiptText());
        h.waitForScreen("AccountConfirmPanel");
        return h.panel();
    }

    /** Confirm (key 1): "request sent", the receipt arrives in the inbox (record 87); menu 5 opens it. */
    private Object confirmAndOpenReceipt() {
        h.press('1');
        assertEquals(SENT, h.receiptText());
        h.waitForRecord(87);
        h.press('0');
        h.waitForScreen("MainMenuForm");
        h.press('5');
        h.waitForScreen("MessageListScreen");
        h.press('1');
        h.waitForScreen("ReceiptScreen");
        return h.panel();
    }

    /** Account to account: 26 -> 27 (confirmation) -> 28 -> 9 (receipt); the bank moves amount + fee. */
    @Test
    public void accountTransferIsConfirmedAndMovesTheMoney() {
        h = MidletHarness.start();
        h.activate(PIN);
        h.updateAccounts();
        openFormWithFirstSource('1');
        assertEquals("101234567", value(h.panel(), "sourceField"));
        fill(DESTINATION, "0109876543");
        fill(AMOUNT, "1000000");

        Object confirm = sendAndWaitForConfirmation();
        assertEquals("101234567", value(confirm, "sourceField"));
        assertEquals("109876543", value(confirm, "destinationField"));
        assertEquals(TO + OWNER_6, text(confirm, "ownerLabel"));
        assertEquals("1000000", value(confirm, "amountField"));
        assertEquals("2000", value(confirm, "feeField")); // fee.transfer

        Object receipt = confirmAndOpenReceipt();
        assertEquals("101234567", value(receipt, "numberLine"));
        assertEquals("109876543", value(receipt, "destinationLine"));
        assertEquals(TO + OWNER_6, text(receipt, "payeeNameLine"));
        assertEquals("1000000", value(receipt, "amountLine"));
        assertEquals("2000", value(receipt, "feeField"));
        assertEquals(12, value(receipt, "referenceLine").length()); // the bank's reference number
        assertEquals(25000000 - 1000000 - 2000, balance("0101234567"));
        assertEquals(9000000 + 1000000, balance("0109876543"));
    }

    /** Mellat card to a 19-digit Shetab card: 22 -> 23 -> 24 -> 25; the fee is the one the app computes. */
    @Test
    public void cardTransferIsConfirmedAndMovesTheMoney() {
        h = MidletHarness.start();
        h.activate(PIN);
        h.updateAccounts();
        openFormWithFirstSource('2');
        assertEquals("6104333100998877", value(h.panel(), "sourceField"));
        fill(DESTINATION, "6037991234567890");
        fill(AMOUNT, "500000");

        Object confirm = sendAndWaitForConfirmation();
        assertEquals(1, MidletHarness.field(MidletHarness.field(confirm, "info"), "recordKind"));
        assertEquals("6037991234567890", value(confirm, "destinationField"));
        assertEquals(TO + OWNER_7, text(confirm, "ownerLabel"));
        assertEquals("500000", value(confirm, "amountField"));
        assertEquals("5000", value(confirm, "feeField"));

        Object receipt = confirmAndOpenReceipt();
        assertEquals("6104333100998877", value(receipt, "numberLine"));
        assertEquals("6037991234567890", value(receipt, "destinationLine"));
        assertEquals(SHETAB_CARD, text(receipt, "destinationTypeLine"));
        assertEquals("500000", value(receipt, "amountLine"));
        assertEquals(1500000 - 500000 - 5000, balance("3100998877"));
        assertEquals(3000000 + 500000, balance("6037991234567890"));
    }

    /** An empty amount: the form's message, nothing sent; back on the form with what was entered. */
    @Test
    public void emptyAmountShowsTheFormsMessage() {
        h = MidletHarness.start();
        h.activate(PIN);
        h.updateAccounts();
        openFormWithFirstSource('1');
        fill(DESTINATION, "0109876543");
        h.press('1');
        assertEquals(NOT_CORRECT, h.receiptText());
        h.press('0');
        h.waitForScreen("AccountSelectPanel");
        assertEquals("101234567", value(h.panel(), "sourceField"));
        assertEquals("0109876543", value(h.panel(), "destinationField"));
        MidletHarness.sleep(500);
        assertEquals("0", h.record(87));
    }

    /**
     * A Shetab card: '*' does not go into the grouped amount (nothing thrown), and the form comes back
     * from its message with the deposit ID as entered, as it was after leaving the destination.
     */
    @Test
    public void shetabFormIgnoresStarInTheAmountAndKeepsTheDepositId() {
        h = MidletHarness.start();
        h.activate(PIN);
        h.updateAccounts();
        openFormWithFirstSource('2');
        fill(DESTINATION, "6037991234567890");
        fill(DEPOSIT_ID, "123");
        String log = MidletHarness.printed(() -> fill(AMOUNT, "*"));
        assertFalse(log, log.contains("NumberFormatException"));
        assertEquals("", value(h.panel(), "amountField"));
        h.press('1');
        assertEquals(NOT_CORRECT, h.receiptText());
        h.press('0');
        h.waitForScreen("AccountSelectPanel");
        assertEquals("6037991234567890", value(h.panel(), "destinationField"));
        assertEquals("123", value(h.panel(), "depositIdField"));
    }

    /** Too little money: the destination from the list (own accounts), the bank's refusal in the inbox. */
    @Test
    public void amountAboveTheBalanceIsRefusedByTheBank() {
        h = MidletHarness.start();
        h.activate(PIN);
        h.updateAccounts();
        openFormWithFirstSource('1');
        tap(DESTINATION_BUTTON);
        h.waitForScreen("AccountListScreen");
        tap(FIRST_ITEM); // the source is left out of this list: the first is the Qarz account
        h.waitForScreen("AccountSelectPanel");
        assertEquals("207654321", value(h.panel(), "destinationField"));
        fill(AMOUNT, "99000000");
        h.press('1');
        assertEquals(SENT, h.receiptText());
        h.waitForRecord(87);
        h.press('0');
        h.waitForScreen("MainMenuForm");
        h.press('5');
        h.waitForScreen("MessageListScreen");
        h.press('1');
        assertEquals(LOW_BALANCE, h.receiptText());
        assertEquals(25000000, balance("0101234567"));
        assertEquals(4300000, balance("0207654321"));
    }

    /** Reply 27 with the optional PIN2 and deposit ID that the confirming request 28 sends back. */
    @Test
    public void parseStatementReadsTheTransferInquiry() throws Exception {
        String reply = "1B" + "1" + "0101234567" + "1" + "0109876543" + "R8RA 18RAV               " + "7" + "1000000"
                + "02000" + "123" + "4" + "5678" + "00000000000000042";
        ParsedMessage m = TransactionSender.parseMessage(reply, false);
        assertEquals(27, m.messageType);
        assertEquals(0, m.recordKind);
        assertEquals(1, m.destinationType);
        assertEquals("109876543", m.destinationNumber);
        assertEquals("1000000", m.amount);
        assertEquals("2000", m.fee);
        assertEquals("123", m.cvv2);
        assertEquals("5678", m.pin2);
        assertEquals("42", m.extra);
    }

    /** Reply 23: 19-digit card, the bank's dates (leading zeros dropped), the fee the app computes. */
    @Test
    public void parseStatementDetailsReadsTheCardInquiry() throws Exception {
        String reply = "17" + "3" + "3100998877" + "0006037991234567890" + "CH1 OCVRV                " + "6" + "500000"
                + "007" + "0" + "050920" + "050921";
        ParsedMessage m = TransactionSender.parseMessage(reply, false);
        assertEquals(23, m.messageType);
        assertEquals(1, m.recordKind);
        assertEquals(6, m.destinationType);
        assertEquals("6037991234567890", m.destinationNumber);
        assertEquals("500000", m.amount);
        assertEquals("7", m.cvv2);
        assertEquals("", m.pin2);
        assertEquals("50920", m.startDate);
        assertEquals("50921", m.endDate);
        assertEquals("5000", m.fee);
        assertEquals("", m.extra);
    }
}
