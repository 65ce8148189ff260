package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.MidletHarness.PIN;
import static unnamed.MidletHarness.SENT;
import static unnamed.MidletHarness.balance;
import static unnamed.MidletHarness.value;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;

/**
 * Tests, as a user runs them: after "update accounts", menu 1 (balance, request 2 -> reply 3 ->
 * ResponseType3Panel) and menu 2 (last three transactions, request 4 -> reply 5 -> LastTransactionsPanel),
 * each reply opened from the inbox and compared with the bank's ledger. Input by keys and taps only.
 */
public class BalanceStatementTest {

    private static final String JAM = "\u062c\u0627\u0645";
    private static final String MELLAT_CARD = "\u0645\u0644\u062a \u0643\u0627\u0631\u062a";
    private static final String LOAN = "\u0642\u0631\u0636 \u0627\u0644\u062d\u0633\u0646\u0647";
    private static final String DATE_TIME = "14\\d\\d/\\d\\d/\\d\\d;-;\\d\\d:\\d\\d";

    private MidletHarness h;
    private int lastRecord = 86; // reply 1 of update accounts

    @Before
    public void resetBank() {
        stubs.Bank.reset();
        stubs.Bank.start();
    }

    @Rule
    public final TestRule stop = MidletHarness.stopAfterEach(() -> h);

    /** Main menu key -> AccountListScreen; taps the account of that group; "request sent"; waits for the reply. */
    private void request(char menuKey, String group, String number) {
        h.press(menuKey);
        h.waitForScreen("AccountListScreen");
        Object item = item(group, number);
        Object at = MidletHarness.field(item, "position");
        h.tap((Integer) MidletHarness.field(at, "posX") + 5, (Integer) MidletHarness.field(at, "posY") + 5);
        h.waitForScreen("ReceiptPanel");
        assertEquals(SENT, ((String[]) MidletHarness.field(h.panel(), "lines"))[0]);
        h.waitForRecord(++lastRecord);
        h.press('0');
        h.waitForScreen("MainMenuForm");
    }

    private Object item(String group, String number) {
        List<String> shown = new ArrayList<String>();
        for (Object item : (Object[]) MidletHarness.field(h.panel(), group)) {
            String text = ((String) MidletHarness.field(item, "plainText")).replace(";", "");
            if (text.endsWith(String.valueOf(Long.parseLong(number)))) {
                return item;
            }
            shown.add(text);
        }
        throw new AssertionError(number + " not in " + group + ": " + shown);
    }

    /** Main menu 5, then the inbox's item of this key (1 = newest). */
    private Object openInbox(char key, String screen) {
        h.press('5');
        h.waitForScreen("MessageListScreen");
        h.press(key);
        h.waitForScreen(screen);
        return h.panel();
    }

    /** The yyMMddHHmm under which the app logged reply id, as the reply screens show it. */
    private String received(int id) {
        String t = h.record(id).substring(1, 11);
        return "14" + t.substring(0, 2) + "/" + t.substring(2, 4) + "/" + t.substring(4, 6) + ";-;"
                + t.substring(6, 8) + ":" + t.substring(8, 10);
    }

    /** The ledger's history entries (account date time status amount reference) of the account, newest first. */
    private static List<String[]> history(String number) {
        Properties p = MidletHarness.ledger();
        List<String[]> list = new ArrayList<String[]>();
        for (int n = 1; p.getProperty("history." + n) != null; n++) {
            String[] e = p.getProperty("history." + n).trim().split(" +");
            if (e[0].equals(number)) {
                list.add(0, e);
            }
        }
        return list;
    }

    /** Menu 1 lists the accounts by kind; a Jam account and the Mellat card each get their own balance. */
    @Test
    public void balanceOfTwoAccountsComesFromTheLedger() {
        h = MidletHarness.start();
        h.activate(PIN);
        h.updateAccounts();
        h.press('1');
        h.waitForScreen("AccountListScreen");
        item("jamAccounts", "0101234567");       // kind 1
        item("qarzAccounts", "0207654321");      // kind 2
        item("shortTermAccounts", "0401112223"); // kind 4
        item("mellatCards", "3100998877");       // kind 3, shown as 6104 3331 0099 8877
        h.press('0');
        h.waitForScreen("MainMenuForm");

        request('1', "jamAccounts", "0101234567");
        request('1', "mellatCards", "3100998877");
        assertTrue(h.record(87), h.record(87).matches("0\\d{10}3010101234567.+"));
        assertTrue(h.record(88), h.record(88).matches("0\\d{10}3033100998877.+"));

        Object panel = openInbox('2', "ResponseType3Panel");
        assertEquals(JAM, MidletHarness.field(MidletHarness.field(panel, "typeLine"), "value"));
        assertEquals("101234567", value(panel, "numberLine"));
        assertEquals(balance("0101234567"), value(panel, "amountField"));
        assertTrue(value(panel, "dateTimeLine").matches(DATE_TIME));
        assertEquals(received(87), value(panel, "receiveLine"));
        h.press('0');
        h.waitForScreen("MessageListScreen");

        h.press('1');
        h.waitForScreen("ResponseType3Panel");
        panel = h.panel();
        assertEquals(MELLAT_CARD, MidletHarness.field(MidletHarness.field(panel, "typeLine"), "value"));
        assertEquals("6104333100998877", value(panel, "numberLine"));
        assertEquals(balance("3100998877"), value(panel, "amountField"));
        assertNotEquals(balance("0101234567"), value(panel, "amountField"));
        h.press('0');
        h.waitForScreen("MessageListScreen");
    }

    /**
     * Menu 2 -> request 4 -> reply 5: the account's last three ledger entries, newest first, with date,
     * time, sign and amount, and its balance; an account with no history shows an empty list and its balance.
     */
    @Test
    public void lastThreeTransactionsComeFromTheLedgerHistory() {
        h = MidletHarness.start();
        h.activate(PIN);
        h.updateAccounts();
        request('2', "jamAccounts", "0101234567");
        request('2', "qarzAccounts", "0207654321");

        Object panel = openInbox('2', "LastTransactionsPanel");
        assertEquals(JAM, MidletHarness.field(MidletHarness.field(panel, "typeLabel"), "value"));
        assertEquals("101234567", value(panel, "accountNumberField"));
        List<String[]> history = history("0101234567");
        assertEquals(3, history.size());
        Object statement = MidletHarness.field(panel, "statement");
        Object[] items = (Object[]) MidletHarness.field(statement, "lineItems");
        String[] rows = {"first", "second", "third"};
        for (int i = 0; i < 3; i++) {
            String[] e = history.get(i);
            String when = "14" + e[1].substring(0, 2) + "/" + e[1].substring(2, 4) + "/" + e[1].substring(4) + ";-;"
                    + e[2].substring(0, 2) + ":" + e[2].substring(2);
            assertEquals(when, value(panel, rows[i] + "DateTimeField"));
            assertEquals(e[3].equals("1") ? "+" : "-", MidletHarness.field(items[i], "sign"));
            assertEquals(e[4], value(panel, rows[i] + "AmountField"));
            assertEquals(e[5], value(panel, rows[i] + "ReferenceField"));
        }
        assertEquals(balance("0101234567"), value(panel, "balanceField"));
        assertEquals(received(87), value(panel, "receiveField"));
        h.press('0');
        h.waitForScreen("MessageListScreen");

        h.press('1');
        h.waitForScreen("LastTransactionsPanel");
        panel = h.panel();
        assertEquals(LOAN, MidletHarness.field(MidletHarness.field(panel, "typeLabel"), "value"));
        assertEquals(0, history("0207654321").size());
        assertEquals(0, MidletHarness.field(MidletHarness.field(panel, "statement"), "lineItemCount"));
        for (String row : rows) {
            assertEquals("", value(panel, row + "AmountField"));
            assertEquals("", value(panel, row + "DateTimeField"));
        }
        assertEquals(balance("0207654321"), value(panel, "balanceField"));
        h.press('0');
        h.waitForScreen("MessageListScreen");
    }
}
