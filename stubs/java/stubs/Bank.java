package stubs;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.zip.Inflater;

import unnamed.Crypto;

/**
 * Stand-in for the bank at the far end of the SMS channel (not part of the app).
 *
 * The app sends each request as a text SMS: the frame of MessageBuilder, zlib-compressed, DESede-encrypted with
 * the key derived from the activation code, hex-encoded. The bank decodes it, checks the PIN against its ledger
 * and answers with a binary SMS to port 5000: the encrypted response text (type = request code + 1), or the
 * error form (ten zero bytes, one byte, '0' and a text in the code alphabet of BillUtils.mapCharToPersian).
 * Its ledger (activation code, PIN, accounts) is read once from the settings file stubs/bank.properties
 * (another file may be named by the system property "bank.settings"). It answers every destination number.
 */
public class Bank {

    static final String SETTINGS = System.getProperty("bank.settings", "stubs/bank.properties");
    static final String PORT = "5000";

    // Refusal texts in the code alphabet of BillUtils.mapCharToPersian
    static final String WRONG_PIN = "CRD K2TC 1F421U 1E4";       // "رمز عبور اشتباه است"
    static final String UNKNOWN_ACCOUNT = "8E12 S1RK42C 1E4";    // "حساب نامعتبر است"
    static final String LOW_BALANCE = "RT6TAV O1MV SVE4";        // "موجودی کافی نیست"

    private static Properties ledger;
    private static byte[] key;
    private static long replyDelay;

    /** Loads the ledger from the settings file, once. */
    public static synchronized void start() {
        if (ledger != null) {
            return;
        }
        Properties p = new Properties();
        try {
            Reader in = new InputStreamReader(new FileInputStream(SETTINGS), "UTF-8");
            try {
                p.load(in);
            } finally {
                in.close();
            }
            key = Crypto.encrypt(p.getProperty("activation.code").toLowerCase());
        } catch (Exception e) {
            throw new IllegalStateException("BANK: cannot read ledger " + SETTINGS + ": " + e);
        }
        replyDelay = Long.parseLong(p.getProperty("reply.delay.ms", "200"));
        ledger = p;
        System.out.println("BANK ledger " + SETTINGS + ", " + accounts(true).size() + " accounts");
    }

    /** A text SMS from the app to sms://NUMBER; the answer goes out later, from its own thread. */
    public static void onTextMessage(final String number, final String text) {
        start();
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(replyDelay);
                } catch (InterruptedException e) {
                }
                answer(number, text);
            }
        }, "bank").start();
    }

    static synchronized void answer(String number, String text) {
        Frame f;
        try {
            f = new Frame(inflate(Crypto.decrypt(hexToBytes(text), key)));
        } catch (Exception e) {
            System.out.println("BANK <- undecodable text from " + number + ": " + e);
            return;
        }
        System.out.println("BANK <- code " + f.code + " from " + number);
        if (!f.pin.equals(ledger.getProperty("pin"))) {
            refuse(f.code, WRONG_PIN, "wrong PIN");
            return;
        }
        String reply;
        switch (f.code) {
            case 0:
                reply = updateAccounts();
                break;
            default:
                System.out.println("BANK -- no answer for code " + f.code);
                return;
        }
        System.out.println("BANK -> type " + (f.code + 1));
        try {
            SmsNetwork.deliver(PORT, Crypto.encrypt(reply.getBytes("US-ASCII"), key));
        } catch (Exception e) {
            System.out.println("BANK -- cannot send: " + e);
        }
    }

    /** Reply 1: "10", count (hex), count x (kind digit + 10-digit number), the customer's own accounts. */
    static String updateAccounts() {
        List<String[]> own = accounts(true);
        StringBuffer sb = new StringBuffer("10").append(Integer.toHexString(own.size()).toUpperCase());
        for (String[] a : own) {
            sb.append(a[0]).append(pad(a[1], 10));
        }
        return sb.toString();
    }

    /** Error form: ten zero bytes, one byte (the reply type), then '0' and the code-alphabet text. */
    static void refuse(int code, String codes, String why) {
        System.out.println("BANK -> error (" + why + ")");
        byte[] t = ("0" + codes).getBytes();
        byte[] payload = new byte[11 + t.length];
        payload[10] = (byte) (code + 1);
        System.arraycopy(t, 0, payload, 11, t.length);
        SmsNetwork.deliver(PORT, payload);
    }

    /**
     * Accounts of the ledger: account.N.kind, .number, .balance, .owner, .own (default yes), N = 1, 2, ...
     * Each entry is {kind, number, balance, owner}; ownOnly keeps those of the customer.
     */
    static List<String[]> accounts(boolean ownOnly) {
        List<String[]> list = new ArrayList<String[]>();
        for (int n = 1; ledger.getProperty("account." + n + ".number") != null; n++) {
            String k = "account." + n + ".";
            if (ownOnly && ledger.getProperty(k + "own", "yes").equals("no")) {
                continue;
            }
            list.add(new String[] {ledger.getProperty(k + "kind"), ledger.getProperty(k + "number"),
                    ledger.getProperty(k + "balance", "0"), ledger.getProperty(k + "owner", "")});
        }
        return list;
    }

    static String pad(String digits, int len) {
        while (digits.length() < len) {
            digits = "0" + digits;
        }
        return digits;
    }

    static byte[] hexToBytes(String hex) {
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    static byte[] inflate(byte[] data) throws Exception {
        Inflater inf = new Inflater();
        inf.setInput(data);
        byte[] buf = new byte[1024];
        int n = inf.inflate(buf);
        if (!inf.finished()) {
            throw new IllegalArgumentException("incomplete zlib stream");
        }
        inf.end();
        byte[] out = new byte[n];
        System.arraycopy(buf, 0, out, 0, n);
        return out;
    }

    /**
     * A request frame (MessageBuilder): [code][L' = decimal length written as hex][PIN digits x L][pid][to x 10],
     * then the body of the code from offset pos on. Digits are bytes 0-9.
     */
    static class Frame {
        final byte[] bytes;
        final int code;
        final String pin;
        final int pid;
        final String to;
        int pos;

        Frame(byte[] bytes) {
            this.bytes = bytes;
            code = bytes[0];
            int len = Integer.parseInt(Integer.toHexString(bytes[1] & 0xFF));
            pos = 2;
            pin = digits(len);
            pid = bytes[pos++];
            to = digits(10);
        }

        /** The next len digit bytes as a string. */
        String digits(int len) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < len; i++) {
                sb.append((char) ('0' + bytes[pos++]));
            }
            return sb.toString();
        }
    }
}
