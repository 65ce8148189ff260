package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.microemu.DisplayAccess;
import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.MIDletContext;
import org.microemu.app.Common;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.impl.DeviceImpl;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;
import org.microemu.util.MemoryRecordStoreManager;

/**
 * Test support: runs the MIDlet in headless MicroEmulator (240x320 device, the stubs.SmsPlugin
 * plug-in, an in-memory RMS that starts empty) and drives it as a user does, with keys.
 * The MIDlet's classes are loaded by MicroEmulator's own class loader, so a test reaches them
 * only through this class (screen(), panel(), call(), field()), never by naming them.
 */
public final class MidletHarness {

    public static final String MIDLET = "com.aldaria.j2me.client.MobileBanking";
    public static final long TIMEOUT = 10000;

    /** MIDP key code of the device's clear key (digits are their characters '0'..'9'). */
    public static final int CLEAR = -8;

    /** The ledger's activation code and PIN (stubs/bank.properties activation.code, pin). */
    public static final String CODE = "1234567890123456", PIN = "12345678";

    /** Receipt texts: "request sent", "the information is not correct". */
    public static final String SENT = "\u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0627\u0631\u0633\u0627\u0644 \u0634\u062f.";
    public static final String NOT_CORRECT = "\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0635\u062d\u064a\u062d \u0646\u0645\u064a\u0628\u0627\u0634\u062f";

    private final MemoryRecordStoreManager rms;
    private MIDlet midlet;

    private MidletHarness(MemoryRecordStoreManager rms) {
        this.rms = rms;
    }

    /** Starts the MIDlet on an empty RMS and waits until it shows its first screen. */
    public static MidletHarness start() {
        return launch(new MemoryRecordStoreManager());
    }

    /** Starts the MIDlet on this RMS (a test's own, e.g. one that can run out of space). */
    public static MidletHarness start(MemoryRecordStoreManager rms) {
        return launch(rms);
    }

    /** Stops this run and starts the MIDlet again on the same RMS (the user's next run). */
    public MidletHarness restart() {
        stop();
        return launch(rms);
    }

    private static MidletHarness launch(MemoryRecordStoreManager rms) {
        final DisplayComponent displayComponent = new NoUiDisplayComponent();
        final InputMethod inputMethod = new J2SEInputMethod();
        final FontManager fontManager = new J2SEFontManager();
        EmulatorContext context = new EmulatorContext() {
            private final DeviceDisplay deviceDisplay = new J2SEDeviceDisplay(this);

            public DisplayComponent getDisplayComponent() {
                return displayComponent;
            }

            public InputMethod getDeviceInputMethod() {
                return inputMethod;
            }

            public DeviceDisplay getDeviceDisplay() {
                return deviceDisplay;
            }

            public FontManager getDeviceFontManager() {
                return fontManager;
            }

            public InputStream getResourceAsStream(String name) {
                return MIDletBridge.getCurrentMIDlet().getClass().getResourceAsStream(name);
            }

            public boolean platformRequest(String url) {
                return false;
            }
        };
        Common emulator = new Common(context);
        emulator.setRecordStoreManager(rms);
        List<String> params = new ArrayList<String>();
        params.add("--logCallLocation");
        params.add("false");
        params.add("--device");
        params.add("org/microemu/device/large/device.xml");
        params.add("--impl");
        params.add("stubs.SmsPlugin");
        params.add(MIDLET);
        emulator.initParams(params, new DeviceEntry("Default device", null, DeviceImpl.DEFAULT_LOCATION, true, false),
                J2SEDevice.class);
        emulator.initMIDlet(true);

        final MidletHarness h = new MidletHarness(rms);
        h.midlet = MIDletBridge.getCurrentMIDlet();
        if (h.midlet == null || !h.midlet.getClass().getName().equals(MIDLET)) {
            throw new AssertionError("MIDlet did not start: " + h.midlet);
        }
        h.waitUntil("first screen", TIMEOUT, () -> h.panel() != null);
        return h;
    }

    /**
     * Ends the MIDlet's game loop (Application.exit), which closes its SMS connections and
     * destroys the MIDlet, and waits for it, so that the next start is not hit by this one's end.
     */
    public void stop() {
        Thread loop = (Thread) field(midlet, "gameThread");
        call(midlet, "exit");
        if (loop != null) {
            try {
                loop.join(TIMEOUT);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        MIDletContext context = MIDletBridge.getMIDletContext(midlet);
        if (context != null) {
            MIDletBridge.destroyMIDletContext(context);
        }
    }

    /** A JUnit rule that stops the run the supplier gives (if any) after each test. */
    public static TestRule stopAfterEach(final Supplier<MidletHarness> run) {
        return new ExternalResource() {
            protected void after() {
                MidletHarness h = run.get();
                if (h != null) {
                    h.stop();
                }
            }
        };
    }

    public MIDlet midlet() {
        return midlet;
    }

    /** A class as the MIDlet sees it (loaded by MicroEmulator's MIDlet class loader). */
    public Class<?> appClass(String name) {
        try {
            return Class.forName(name, true, midlet.getClass().getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** MobileBanking.getInstance().getCurrentPanel(), or null. */
    public Object panel() {
        Object app = call(midlet.getClass(), "getInstance");
        return app == null ? null : call(app, "getCurrentPanel");
    }

    /** Simple class name of the screen shown, e.g. "LoginPanel". */
    public String screen() {
        Object p = panel();
        return p == null ? null : p.getClass().getSimpleName();
    }

    /** Waits until the screen shown has this simple class name. */
    public void waitForScreen(final String name) {
        waitUntil("screen " + name, TIMEOUT, () -> name.equals(screen()));
    }

    /** Waits until the condition holds; fails with the screen shown after the timeout. */
    public void waitUntil(String what, long timeoutMs, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + "; screen is " + screenSafe());
            }
            sleep(20);
        }
    }

    private String screenSafe() {
        try {
            return screen();
        } catch (RuntimeException e) {
            return "? (" + e + ")";
        }
    }

    /** Presses and releases one key (MIDP key code) and waits until the canvas has handled it. */
    public void press(int keyCode) {
        DisplayAccess display = display();
        display.keyPressed(keyCode);
        display.keyReleased(keyCode);
        settle();
    }

    /** Presses the keys of each character: digits, '*' and '#'. */
    public void type(String keys) {
        for (int i = 0; i < keys.length(); i++) {
            press(keys.charAt(i));
        }
    }

    /** Touches the screen at (x, y) of the canvas. */
    public void tap(int x, int y) {
        DisplayAccess display = display();
        display.pointerPressed(x, y);
        display.pointerReleased(x, y);
        settle();
    }

    /** Waits until the display's event queue has run everything put in it so far. */
    public void settle() {
        final CountDownLatch done = new CountDownLatch(1);
        Display display = display().getDisplay();
        display.callSerially(new Runnable() {
            public void run() {
                done.countDown();
            }
        });
        try {
            if (!done.await(TIMEOUT, TimeUnit.MILLISECONDS)) {
                throw new AssertionError("event queue stuck; screen is " + screenSafe());
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    }

    /** LoginPanel: the password, its repetition and the code into the fields (tap, keys), then '1' (send). */
    public void fillActivation(String code, String password, String repeated) {
        tap(30, 126);
        type(password);
        tap(30, 159);
        type(repeated);
        tap(40, 222);
        type(code);
        tap(5, 5); // off the fields: keys go to the screen again
        press('1');
    }

    /** First run: activation with the ledger's code and this password (sent as the PIN), thanks receipt, main menu. */
    public void activate(String password) {
        fillActivation(CODE, password, password);
        waitForScreen("ReceiptPanel");
        press('0');
        waitForScreen("MainMenuForm");
    }

    /** A later run's TransferPanel: the PIN field (tap, keys), then '1' (send). */
    public void login(String pin) {
        tap(30, 126);
        type(pin);
        tap(5, 5);
        press('1');
    }

    /** Main menu 8 (settings) -> 1 (update accounts): request 0 goes out, the receipt says so. */
    public void sendUpdateAccounts() {
        press('8');
        waitForScreen("ServiceSettingsPanel");
        press('1');
        assertEquals(SENT, receiptText());
    }

    /** Update accounts from the main menu until the bank's reply is logged in record 86; back at the main menu. */
    public void updateAccounts() {
        sendUpdateAccounts();
        waitForRecord(86);
        press('0');
        waitForScreen("MainMenuForm");
    }

    /**
     * Waits until the app has logged a message in record id. It polls the app's own copy of the records
     * (RecordStorage.getRecords), which the app sets once it has written the record to the RMS.
     */
    public void waitForRecord(final int id) {
        waitUntil("record " + id, TIMEOUT, () -> {
            Object r = ((Object[]) call(appClass("unnamed.RecordStorage"), "getRecords"))[id];
            return r != null && !"0".equals(field(r, "textValue"));
        });
    }

    /** The text of the receipt shown (ReceiptPanel keeps it in three lines). */
    public String receiptText() {
        assertEquals("ReceiptPanel", screen());
        String[] lines = (String[]) field(panel(), "lines");
        return (lines[0] + " " + lines[1] + " " + lines[2]).trim();
    }

    /** RMS record of the "CustomerSetting" store as bytes (null if there is no store yet). */
    public byte[] recordBytes(int id) {
        try {
            String[] names = rms.listRecordStores();
            if (names == null || !java.util.Arrays.asList(names).contains("CustomerSetting")) {
                return null;
            }
            // not closed: the in-memory store is the app's own object, and closing it would fail the app's writes
            return rms.openRecordStore("CustomerSetting", false).getRecord(id);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** RMS record as text (null if there is no store yet). */
    public String record(int id) {
        byte[] b = recordBytes(id);
        return b == null ? null : new String(b);
    }

    /** What the panel's field of this name (an AmountField) shows. */
    public static String value(Object panel, String field) {
        return (String) field(field(panel, field), "value");
    }

    /** The bank's ledger in memory (stubs.Bank). */
    public static Properties ledger() {
        return (Properties) field(stubs.Bank.class, "ledger");
    }

    /** The ledger's balance of the account with this number. */
    public static String balance(String number) {
        Properties p = ledger();
        for (int n = 1; p.getProperty("account." + n + ".number") != null; n++) {
            if (p.getProperty("account." + n + ".number").equals(number)) {
                return p.getProperty("account." + n + ".balance");
            }
        }
        throw new AssertionError("no account " + number);
    }

    /** Runs the steps and returns what they printed on System.out and System.err (still printed too). */
    public static String printed(Runnable steps) {
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream out = System.out;
        PrintStream err = System.err;
        System.setOut(new PrintStream(new Tee(out, log), true));
        System.setErr(new PrintStream(new Tee(err, log), true));
        try {
            steps.run();
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        return log.toString();
    }

    /** Calls a method by name and argument count (target may be a Class for static methods). */
    public static Object call(Object target, String name, Object... args) {
        Class<?> c = target instanceof Class ? (Class<?>) target : target.getClass();
        for (Class<?> k = c; k != null; k = k.getSuperclass()) {
            for (Method m : k.getDeclaredMethods()) {
                if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
                    try {
                        m.setAccessible(true);
                        return m.invoke(target instanceof Class ? null : target, args);
                    } catch (Exception e) {
                        throw new RuntimeException(name + " failed", e);
                    }
                }
            }
        }
        throw new IllegalArgumentException("no method " + name + " in " + c.getName());
    }

    /** Reads a field by name (target may be a Class for static fields). */
    public static Object field(Object target, String name) {
        Class<?> c = target instanceof Class ? (Class<?>) target : target.getClass();
        for (Class<?> k = c; k != null; k = k.getSuperclass()) {
            try {
                Field f = k.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(target instanceof Class ? null : target);
            } catch (NoSuchFieldException e) {
                // try the superclass
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        throw new IllegalArgumentException("no field " + name + " in " + c.getName());
    }

    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Copies what is written to one stream into another as well (the console into a test's buffer). */
    public static final class Tee extends OutputStream {
        private final OutputStream a;
        private final OutputStream b;

        public Tee(OutputStream a, OutputStream b) {
            this.a = a;
            this.b = b;
        }

        public void write(int c) throws IOException {
            a.write(c);
            synchronized (b) {
                b.write(c);
            }
        }
    }
}
