package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static unnamed.MidletHarness.CODE;
import static unnamed.MidletHarness.NOT_CORRECT;
import static unnamed.MidletHarness.PIN;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.util.MemoryRecordStoreManager;
import org.microemu.util.RecordStoreImpl;

/**
 * Tests, as a user runs them: start, activation (and LoginHandler's validation of the
 * activation form), PIN login, the main menu, the help key. Input by keys and taps only.
 */
public class StartLoginMenuTest {

    private static final String THANKS = "\u0628\u0627 \u062a\u0634\u06a9\u0631\u0627\u0632\u0627\u0646\u062a\u062e\u0627\u0628 \u0645\u062d\u0635\u0648\u0644 \u0642\u0628\u0644 \u0627\u0632 \u0647\u0631\u0627\u0642\u062f\u0627\u0645 \u0628\u0627 \u0645\u0631\u0627\u062c\u0639\u0647 \u0628\u0647 \u0642\u0633\u0645\u062a \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u062d\u0633\u0627\u0628\u0647\u0627 \u0631\u0627 \u0627\u0646\u062c\u0627\u0645 \u062f\u0647\u06cc\u062f";
    private static final String NO_ACCOUNTS = "\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062d\u0633\u0627\u0628\u0647\u0627 \u0645\u0648\u062c\u0648\u062f \u0646\u06cc\u0633\u062a.\u0628\u0627 \u0645\u0631\u0627\u062c\u0639\u0647 \u0628\u0647 \u0642\u0633\u0645\u062a \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u062d\u0633\u0627\u0628\u0647\u0627 \u0631\u0627 \u0627\u0646\u062c\u0627\u0645 \u062f\u0647\u06cc\u062f.";

    private static final String NOT_SAVED = "\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0630\u062e\u064a\u0631\u0647 \u0646\u0634\u062f";

    private MidletHarness h;

    @Rule
    public final TestRule stop = MidletHarness.stopAfterEach(() -> h);

    @Test
    public void firstRunShowsActivation() {
        h = MidletHarness.start();
        assertEquals("LoginPanel", h.screen());
        assertEquals("0", h.record(1)); // no password yet
    }

    @Test
    public void activationSavesRecordsThanksAndOpensMenu() {
        h = MidletHarness.start();
        h.fillActivation(CODE, PIN, PIN);
        assertEquals(THANKS, h.receiptText());
        assertEquals(PIN, h.record(1));
        assertArrayEquals((byte[]) MidletHarness.call(h.appClass("unnamed.Crypto"), "deriveKey", CODE), h.recordBytes(2));
        assertEquals(CODE, h.record(3));
        h.press('0');
        assertEquals("MainMenuForm", h.screen());
    }

    /** Bad entries give the form's message; a store that is full gives "not saved" and no login. */
    @Test
    public void activationRefusesEmptyCodeEmptyOrDifferentPasswords() {
        final boolean[] full = {false};
        h = MidletHarness.start(new MemoryRecordStoreManager() {
            public int getSizeAvailable(RecordStoreImpl store) {
                return full[0] ? 0 : super.getSizeAvailable(store);
            }
        });
        String[][] bad = { {"", PIN, PIN}, {CODE, "", ""}, {CODE, PIN, "87654321"} };
        for (String[] entry : bad) {
            h.fillActivation(entry[0], entry[1], entry[2]);
            assertEquals(entry[0] + "/" + entry[1] + "/" + entry[2], NOT_CORRECT, h.receiptText());
            h.press('0');
            assertEquals("LoginPanel", h.screen());
        }
        assertEquals("0", h.record(1));
        assertEquals("0", h.record(3));

        full[0] = true;
        h.fillActivation(CODE, PIN, PIN);
        assertEquals(NOT_SAVED, h.receiptText());
        assertEquals(false, MidletHarness.field(h.midlet().getClass(), "loggedin"));
        h.press('0');
        assertEquals("LoginPanel", h.screen());
        assertEquals("0", h.record(1));
    }

    @Test
    public void laterRunAsksPinWrongPinRefusedRightPinOpensMenu() {
        h = MidletHarness.start();
        h.fillActivation(CODE, PIN, PIN);
        h = h.restart();
        assertEquals("TransferPanel", h.screen());
        h.login("87654321");
        assertEquals(NOT_CORRECT, h.receiptText());
        h.press('0');
        assertEquals("TransferPanel", h.screen());
        h.login(PIN);
        assertEquals("MainMenuForm", h.screen());
    }

    @Test
    public void menuButtonsAndKeysOpenTheirScreensZeroAndExitButtonQuit() {
        h = MidletHarness.start();
        h.fillActivation(CODE, PIN, PIN);
        h.press('0'); // thanks receipt -> main menu
        // button i (tap at its middle, 29 px apart) and key '1'+i open screens[i]; '0' on each comes back
        String[] screens = {"ReceiptPanel", "ReceiptPanel", "TransactionPanel", "CardReceiveScreen",
                "MessageListScreen", "StatementPanel", "CardMenuScreen", "ServiceSettingsPanel"};
        for (int i = 0; i < screens.length; i++) {
            for (int byKey = 0; byKey < 2; byKey++) {
                if (byKey == 0) {
                    h.tap(120, 57 + 29 * i);
                } else {
                    h.press('1' + i);
                }
                assertEquals("menu " + (i + 1) + (byKey == 0 ? " tap" : " key"), screens[i], h.screen());
                if (i < 2) {
                    assertEquals(NO_ACCOUNTS, h.receiptText());
                }
                h.press('0');
                assertEquals("MainMenuForm", h.screen());
            }
        }
        assertExits(true); // key '0'

        h = h.restart();
        h.login(PIN);
        assertExits(false); // ninth button
    }

    /**
     * Presses '0' or taps the ninth menu button and waits until the MIDlet is destroyed (not with
     * press/tap: they wait for the display's event queue, which ends with the MIDlet).
     */
    private void assertExits(boolean byKey) {
        DisplayAccess display = MIDletBridge.getMIDletAccess(h.midlet()).getDisplayAccess();
        if (byKey) {
            display.keyPressed('0');
            display.keyReleased('0');
        } else {
            display.pointerPressed(120, 57 + 29 * 8);
            display.pointerReleased(120, 57 + 29 * 8);
        }
        // quitApp clears the instance after notifyDestroyed: wait for both
        h.waitUntil("MIDlet destroyed", MidletHarness.TIMEOUT,
                () -> MIDletBridge.getMIDletContext(h.midlet()) == null
                        && MidletHarness.call(h.midlet().getClass(), "getInstance") == null);
    }

    @Test
    public void helpKeyShowsTheScreensTextAndBackReturnsToIt() {
        h = MidletHarness.start();
        Object login = h.panel();
        h.press('#');
        assertEquals("MessageListPanel", h.screen());
        StringBuilder shown = new StringBuilder();
        for (Object line : (Object[]) MidletHarness.field(h.panel(), "lineFields")) {
            shown.append(MidletHarness.field(line, "value")).append(' ');
        }
        assertEquals(MidletHarness.field(login, "title"), shown.toString().trim());
        h.press('0');
        assertSame(login, h.panel());
    }
}
