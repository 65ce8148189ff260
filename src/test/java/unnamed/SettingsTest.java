package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.MidletHarness.CODE;
import static unnamed.MidletHarness.NOT_CORRECT;
import static unnamed.MidletHarness.PIN;
import static unnamed.MidletHarness.SENT;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.zip.Inflater;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;

import stubs.Bank;

/**
 * Tests, as a user runs them: change password (settings 2, request 14, reply 15 -> record 1),
 * change exchange key (settings 3, records 2 and 3), SMS-centre numbers (settings 4, records 5..10), then
 * RequestSender's and AccountSaver's refusals. Input by keys and taps only.
 */
public class SettingsTest {

    private static final String NEW_PIN = "11223344";
    private static final String NEW_CODE = "9876543210987654";

    private static final String DIFFER = "\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0648\u0631\u0648\u062f\u064a \u064a\u0643\u0633\u0627\u0646 \u0646\u0645\u064a\u0628\u0627\u0634\u0646\u062f.";
    private static final String NETWORK_ERROR = "\u0628\u0639\u0644\u062a \u0627\u0634\u06a9\u0627\u0644 \u062f\u0631 \u0634\u0628\u06a9\u0647, \u067e\u064a\u0627\u0645 \u0627\u0631\u0633\u0627\u0644 \u0646\u06af\u0631\u062f\u064a\u062f";
    private static final String SAVED = "\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0630\u062e\u064a\u0631\u0647 \u0634\u062f";

    private MidletHarness h;
    private final ByteArrayOutputStream console = new ByteArrayOutputStream();
    private PrintStream out;

    @Rule
    public final TestRule stop = MidletHarness.stopAfterEach(() -> h);

    /** A fresh ledger; the console (what the SMS network and the bank print) is copied into a buffer. */
    @Before
    public void start() {
        Bank.reset();
        out = System.out;
        System.setOut(new PrintStream(new MidletHarness.Tee(out, console), true));
    }

    @After
    public void restoreConsole() {
        System.setOut(out);
    }

    /** First run: activation with the ledger's code and PIN, thanks receipt, main menu 8 (settings). */
    private void activateAndOpenSettings() {
        h = MidletHarness.start();
        h.activate(PIN);
        h.press('8');
        h.waitForScreen("ServiceSettingsPanel");
    }

    /** Settings 2: both password fields (tap, type), then '1' (send). */
    private void changePassword(String password, String repeated) {
        h.press('2');
        assertEquals("InvalidInputScreen", h.screen());
        h.tap(30, 126);
        h.type(password);
        h.tap(30, 159);
        h.type(repeated);
        h.tap(5, 5);
        h.press('1');
    }

    /** Settings 3: the key field shows record 3; clear it, type the key, '1' (save). */
    private void changeKey(String key) {
        h.press('3');
        assertEquals("CardPinChangePanel", h.screen());
        h.tap(40, 183);
        for (int i = 0; i < 16; i++) {
            h.press(MidletHarness.CLEAR);
        }
        h.type(key);
        h.tap(5, 5);
        h.press('1');
    }

    /** Settings 1 (update accounts, request 0): the text SMS it sends, as the SMS network printed it. */
    private String updateAccounts() {
        int from = console.size();
        h.press('1');
        assertEquals(SENT, h.receiptText());
        String printed = console.toString().substring(from);
        int at = printed.indexOf("SMS to ");
        assertTrue(printed, at >= 0);
        return printed.substring(at, printed.indexOf('\n', at)).trim();
    }

    private void waitForConsole(final String text) {
        h.waitUntil("console: " + text, MidletHarness.TIMEOUT, () -> console.toString().contains(text));
    }

    private Object crypto() {
        return h.appClass("unnamed.Crypto");
    }

    /** Request 14 carries the new password; reply 15 saves it; the next start takes it, not the old one. */
    @Test
    public void changePasswordSavesTheBanksReplyAndNextLoginTakesIt() {
        activateAndOpenSettings();
        changePassword(NEW_PIN, NEW_PIN);
        assertEquals(SENT, h.receiptText());
        h.waitUntil("record 1", MidletHarness.TIMEOUT, () -> NEW_PIN.equals(h.record(1)));
        assertEquals(NEW_PIN, MidletHarness.ledger().getProperty("pin"));
        h.press('0');
        assertEquals("ServiceSettingsPanel", h.screen());

        h = h.restart();
        assertEquals("TransferPanel", h.screen());
        h.login(PIN);
        assertEquals(NOT_CORRECT, h.receiptText());
        h.press('0');
        h.login(NEW_PIN);
        assertEquals("MainMenuForm", h.screen());
    }

    /** RequestSender: two different entries, or none, show "entries differ", go back to the form, send nothing. */
    @Test
    public void changePasswordRefusesDifferentOrEmptyEntries() {
        activateAndOpenSettings();
        String[][] bad = { {NEW_PIN, "11223345"}, {"", ""} };
        for (String[] entry : bad) {
            changePassword(entry[0], entry[1]);
            assertEquals(DIFFER, h.receiptText());
            h.press('0');
            assertEquals("InvalidInputScreen", h.screen());
            h.press('0');
            assertEquals("ServiceSettingsPanel", h.screen());
        }
        assertFalse(console.toString().contains("SMS to "));
        assertEquals(PIN, h.record(1));
    }

    /** RequestSender: a request the phone cannot send (no SMS centre number for request 14) shows the network error. */
    @Test
    public void changePasswordShowsNetworkErrorWhenTheSmsIsNotSent() {
        activateAndOpenSettings();
        // the phone's copy of the centre number that request 14 goes to (BillUtils.smsCentreRecord) is blanked
        int record = (Integer) MidletHarness.call(h.appClass("unnamed.BillUtils"), "smsCentreRecord", (byte) 14);
        Object centre = ((Object[]) MidletHarness.call(h.appClass("unnamed.RecordStorage"), "getRecords"))[record];
        try {
            centre.getClass().getField("textValue").set(centre, "");
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        changePassword(NEW_PIN, NEW_PIN);
        assertEquals(NETWORK_ERROR, h.receiptText());
        h.press('0');
        assertEquals("ServiceSettingsPanel", h.screen());
        assertEquals(PIN, h.record(1));
    }

    /**
     * A new 16-digit key is saved (record 2 = the key derived from it, record 3 = it); the next request is
     * encrypted with it, so the bank (which knows the old code) cannot read it; the ledger's code makes it answer again.
     */
    @Test
    public void changeExchangeKeyEncryptsTheNextRequestWithIt() throws Exception {
        activateAndOpenSettings();
        changeKey(NEW_CODE);
        assertEquals(SAVED, h.receiptText());
        byte[] key = (byte[]) MidletHarness.call(crypto(), "deriveKey", NEW_CODE);
        assertArrayEquals(key, h.recordBytes(2));
        assertEquals(NEW_CODE, h.record(3));
        h.press('0');
        assertEquals("ServiceSettingsPanel", h.screen());

        String sms = updateAccounts();
        String hex = sms.substring(sms.indexOf(": ") + 2);
        Inflater frame = new Inflater();
        frame.setInput((byte[]) MidletHarness.call(crypto(), "decrypt",
                MidletHarness.call(h.appClass("unnamed.BillUtils"), "hexToBytes", hex), key));
        byte[] request = new byte[64];
        assertTrue(frame.inflate(request) > 0);
        assertEquals(0, request[0]); // request code 0
        waitForConsole("BANK <- undecodable");
        assertEquals("0", h.record(86));

        h.press('0');
        h.press('8');
        changeKey(CODE);
        assertEquals(SAVED, h.receiptText());
        h.press('0');
        updateAccounts();
        h.waitForRecord(86); // reply 1 in the inbox
    }

    /** AccountSaver: a key of another length shows "information is not correct" and keeps records 2 and 3. */
    @Test
    public void exchangeKeyOfAnotherLengthIsRefused() {
        activateAndOpenSettings();
        byte[] key = h.recordBytes(2);
        changeKey(NEW_CODE.substring(1));
        assertEquals(NOT_CORRECT, h.receiptText());
        h.press('0');
        assertEquals("CardPinChangePanel", h.screen());
        assertArrayEquals(key, h.recordBytes(2));
        assertEquals(CODE, h.record(3));
    }

    /** The six numbers are saved to records 5..10; request 0 then goes to the new number of record 5. */
    @Test
    public void smsCentreNumbersAreSavedAndTheNextRequestGoesThere() {
        activateAndOpenSettings();
        h.press('4');
        assertEquals("BillPanel", h.screen());
        for (int i = 0; i < 6; i++) {
            assertEquals("99999999", MidletHarness.field(((Object[]) MidletHarness.field(h.panel(), "numberFields"))[i], "value"));
            h.tap(30, 80 + 29 * i); // field i shows record 5 + i
            for (int k = 0; k < 8; k++) {
                h.press(MidletHarness.CLEAR);
            }
            h.type("3000100" + i);
        }
        h.tap(5, 5);
        h.press('1');
        assertEquals(SAVED, h.receiptText());
        for (int i = 0; i < 6; i++) {
            assertEquals("3000100" + i, h.record(5 + i));
        }
        h.press('0');
        assertEquals("ServiceSettingsPanel", h.screen());

        assertTrue(updateAccounts().startsWith("SMS to 30001000: "));
        waitForConsole("BANK <- code 0 from 30001000");
    }
}
