package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.MidletHarness.PIN;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;

import stubs.SmsNetwork;

/**
 * Tests, as a user runs them: update accounts (settings 1, request 0, reply 1),
 * the inbox (main menu 5) and the incoming SMS path (decrypt, parse, log in records 86..105, status bar;
 * types 23/27 open AccountConfirmPanel), and the bank's error SMS. Input by keys and taps only.
 */
public class SmsInboxTest {

    private static final String OTHER_PIN = "87654321";   // not the ledger's: the bank refuses it

    private static final String UPDATED = "\u0643\u0644\u064a\u0647 \u062d\u0633\u0627\u0628\u0647\u0627\u064a \u0634\u0645\u0627 \u0628\u0631\u0648\u0632 \u0634\u062f\u0646\u062f.";
    private static final String WRONG_PIN = "\u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u0627\u0634\u062a\u0628\u0627\u0647 \u0627\u0633\u062a";

    private MidletHarness h;

    @Rule
    public final TestRule stop = MidletHarness.stopAfterEach(() -> h);

    private boolean statusBarShown() {
        return (Boolean) MidletHarness.field(MidletHarness.field(h.panel(), "statusBar"), "visible");
    }

    /** The inbox's message items (MessageListScreen pads its 20 places with recordId 999). */
    private List<Object> inbox() {
        assertEquals("MessageListScreen", h.screen());
        List<Object> items = new ArrayList<Object>();
        for (Object item : (Object[]) MidletHarness.field(h.panel(), "messageItems")) {
            if ((Integer) MidletHarness.field(item, "recordId") != 999) {
                items.add(item);
            }
        }
        return items;
    }

    /** An inbox item shows the unread icon (BitmapFont image 20), not the read one (21). */
    private boolean unread(Object item) {
        Object icon = ((Object[]) MidletHarness.field(item, "images"))[0];
        return icon == MidletHarness.call(h.appClass("unnamed.BitmapFont"), "getImage", 20);
    }

    /** The customer's own accounts of one kind in the bank's ledger, as the app keeps them (no leading zeros). */
    private static List<String> ledgerAccounts(String kind) throws Exception {
        Properties p = new Properties();
        try (Reader in = new InputStreamReader(new FileInputStream(
                System.getProperty("bank.settings", "stubs/bank.properties")), "UTF-8")) {
            p.load(in);
        }
        List<String> list = new ArrayList<String>();
        for (int n = 1; p.getProperty("account." + n + ".number") != null; n++) {
            String k = "account." + n + ".";
            if (kind.equals(p.getProperty(k + "kind")) && !"no".equals(p.getProperty(k + "own"))) {
                list.add(String.valueOf(Long.parseLong(p.getProperty(k + "number"))));
            }
        }
        return list;
    }

    /** Settings 1 -> reply 1 -> records 16..80 hold the ledger's accounts; menu 1 lists them. */
    @Test
    public void updateAccountsStoresTheBanksAccounts() throws Exception {
        h = MidletHarness.start();
        h.activate(PIN);
        h.sendUpdateAccounts();
        h.waitForRecord(86);
        // kind -> first record: 1 -> 16..30, 2 -> 36..50, 4 -> 56..70, 3 -> 76, 5 -> 77..80
        String[][] places = {{"1", "16"}, {"2", "36"}, {"4", "56"}, {"3", "76"}, {"5", "77"}};
        for (String[] place : places) {
            List<String> accounts = ledgerAccounts(place[0]);
            int first = Integer.parseInt(place[1]);
            for (int i = 0; i < accounts.size(); i++) {
                assertEquals("kind " + place[0], accounts.get(i), h.record(first + i));
            }
            if (first != 76) {
                assertEquals("0", h.record(first + accounts.size()));
            }
        }
        h.waitUntil("status bar on the receipt", MidletHarness.TIMEOUT, this::statusBarShown);

        h.press('0');
        h.waitForScreen("MainMenuForm");
        h.press('1');
        h.waitForScreen("AccountListScreen");
        List<String> shown = new ArrayList<String>();
        for (Object item : (Object[]) MidletHarness.field(h.panel(), "jamAccounts")) {
            shown.add((String) MidletHarness.field(item, "plainText"));
        }
        assertEquals(ledgerAccounts("1"), shown);
    }

    /** Menu 5 lists the received messages, newest first; opening one shows its text and marks it read. */
    @Test
    public void inboxListsMessagesAndShowsTheirText() {
        h = MidletHarness.start();
        h.activate(PIN);
        h.updateAccounts();
        h.sendUpdateAccounts();
        h.waitForRecord(87);
        h.press('0');
        h.waitForScreen("MainMenuForm");
        h.press('5');
        List<Object> items = inbox();
        assertEquals(2, items.size());
        assertEquals(87, MidletHarness.field(items.get(0), "recordId"));
        assertTrue(unread(items.get(0)));
        assertTrue(unread(items.get(1)));

        h.press('1');
        assertEquals(UPDATED, h.receiptText());
        assertTrue(h.record(87).startsWith("1"));
        h.press('0');
        items = inbox();
        assertEquals(2, items.size());
        assertFalse(unread(items.get(0)));
        assertTrue(unread(items.get(1)));
    }

    /** Error SMS: the bank refuses a wrong PIN; the inbox shows the refusal in words. */
    @Test
    public void errorSmsShowsItsMappedText() {
        h = MidletHarness.start();
        h.activate(OTHER_PIN);
        h.sendUpdateAccounts();
        h.waitForRecord(86);
        assertTrue(h.record(86).matches("0\\d{10}00000.+"));
        assertEquals("0", h.record(16));
        h.waitUntil("status bar on the receipt", MidletHarness.TIMEOUT, this::statusBarShown);

        h.press('0');
        h.waitForScreen("MainMenuForm");
        h.press('5');
        List<Object> items = inbox();
        assertEquals(1, items.size());
        assertTrue(unread(items.get(0)));
        h.press('1');
        assertEquals(WRONG_PIN, h.receiptText());
    }

    /**
     * The bank's reply is decrypted, parsed, logged ("0" + yyMMddHHmm + text) and signalled on the
     * screen shown when it arrives, with nothing thrown, also for an SMS that does not decrypt; a type 27
     * reply opens AccountConfirmPanel, unlogged.
     */
    @Test
    public void incomingSmsIsDecryptedLoggedAndSignalled() throws Exception {
        h = MidletHarness.start();
        h.activate(PIN);
        h.sendUpdateAccounts();
        h.press('0'); // back to the main menu before the answer arrives
        h.waitForScreen("MainMenuForm");
        assertFalse(statusBarShown());
        String log = MidletHarness.printed(() -> {
            byte[] unreadable = new byte[24]; // not encrypted with the key of record 2: dropped
            java.util.Arrays.fill(unreadable, (byte) 1);
            SmsNetwork.deliver("5000", unreadable);
            h.waitForRecord(86);
            h.waitUntil("status bar", MidletHarness.TIMEOUT, this::statusBarShown);
            MidletHarness.sleep(600);
        });
        assertFalse(log, log.matches("(?s).*(Exception|Error)(: |\\r?\\n\\s+at ).*"));
        assertTrue(h.record(86), h.record(86).matches("0\\d{10}10[0-9A-F]\\d+"));
        assertEquals("MainMenuForm", h.screen());

        // type 27 (answer to an account-transfer inquiry), encrypted with the key of record 2
        String name = "R8RA 18RAV               ";
        String reply = "1B0" + "0101234567" + "1" + "0109876543" + name + "6500000" + "02000" + "000" + "0";
        byte[] payload = (byte[]) MidletHarness.call(h.appClass("unnamed.Crypto"), "encrypt",
                reply.getBytes("US-ASCII"), h.recordBytes(2));
        SmsNetwork.deliver("5000", payload);
        h.waitForScreen("AccountConfirmPanel");
        assertEquals("0", h.record(87));
    }
}
