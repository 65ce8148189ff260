package stubs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Random;
import java.util.zip.Inflater;

import unnamed.BillUtils;
import unnamed.Crypto;

/**
 * Stand-in for the bank at the far end of the SMS channel (not part of the app).
 *
 * The app sends each request as a text SMS: the frame of MessageBuilder, zlib-compressed, DESede-encrypted with
 * the key derived from the activation code, hex-encoded. The bank decodes it, checks the PIN against its ledger
 * and answers with a binary SMS to port 5000: the encrypted response text (type = request code + 1, 9 for 28),
 * laid out as TransactionSender.parseMessage reads it, or the error form (ten zero bytes, one byte, '0' and a
 * text in the code alphabet of BillUtils.mapCharToPersian).
 * Its ledger (activation code, PIN, accounts and cards, history, cheques, sold charges) is read from the settings
 * file stubs/bank.properties (another file may be named by the system property "bank.settings") at the first
 * start() after loading or reset(); it then lives in memory: transfers, bills and charges change the balances
 * and add history entries, and every answer is computed from it. It answers every destination number.
 * When the system property "bank.ledger" names a file (the window's start sets it to ~/.microemulator/, beside
 * the phone's RMS; the tests do not), the bank saves its ledger there after each answer and reads it at start.
 */
public class Bank {

    static final String SETTINGS = System.getProperty("bank.settings", "stubs/bank.properties");
    static final String LEDGER_FILE = System.getProperty("bank.ledger");
    static final String PORT = "5000";

    // Refusal texts in the code alphabet of BillUtils.mapCharToPersian
    static final String WRONG_PIN = "CRD K2TC 1F421U 1E4";       // "رمز عبور اشتباه است"
    static final String UNKNOWN_ACCOUNT = "8E12 S1RK42C 1E4";    // "حساب نامعتبر است"
    static final String LOW_BALANCE = "RT6TAV O1MV SVE4";        // "موجودی کافی نیست"
    static final String UNKNOWN_CARD = "O1C4 S1RK42C 1E4";       // "کارت نامعتبر است"
    static final String BLOCKED_CARD = "O1C4 REATA 1E4";         // "کارت مسدود است"
    static final String UNKNOWN_CHEQUE = "7O S1RK42C 1E4";       // "چک نامعتبر است"

    private static Properties ledger;
    private static byte[] key;
    private static long replyDelay;
    private static final Random random = new Random();

    /** Loads the ledger from the settings file, unless it is loaded. */
    public static synchronized void start() {
        if (ledger != null) {
            return;
        }
        Properties p = new Properties();
        String file = LEDGER_FILE != null && new File(LEDGER_FILE).exists() ? LEDGER_FILE : SETTINGS;
        try {
            Reader in = new InputStreamReader(new FileInputStream(file), "UTF-8");
            try {
                p.load(in);
            } finally {
                in.close();
            }
            key = Crypto.deriveKey(p.getProperty("activation.code").toLowerCase());
        } catch (Exception e) {
            throw new IllegalStateException("BANK: cannot read ledger " + file + ": " + e);
        }
        replyDelay = Long.parseLong(p.getProperty("reply.delay.ms", "200"));
        ledger = p;
        System.out.println("BANK ledger " + file + ", " + accounts(true).size() + " accounts");
    }

    /** Drops the ledger in memory (balances, history, PIN, blocked cards ...): the next start() reads the file again. */
    public static synchronized void reset() {
        ledger = null;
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
        start();
        Frame f;
        try {
            f = new Frame(inflate(Crypto.decrypt(BillUtils.hexToBytes(text), key)));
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
        try {
            switch (f.code) {
                case 0:
                    reply = updateAccounts();
                    break;
                case 2:
                    reply = balance(f);
                    break;
                case 4:
                    reply = lastTransactions(f);
                    break;
                case 10:
                    reply = payBill(f);
                    break;
                case 12:
                    reply = confirmCheque(f);
                    break;
                case 14:
                    reply = changePin(f);
                    break;
                case 16:
                    reply = blockCard(f);
                    break;
                case 18:
                    reply = chequeStatus(f);
                    break;
                case 20:
                    reply = cardStatus(f);
                    break;
                case 22:
                case 24:
                    reply = cardTransfer(f);
                    break;
                case 26:
                case 28:
                    reply = accountTransfer(f);
                    break;
                case 30:
                    reply = buyCharge(f);
                    break;
                case 32:
                    reply = chargeList();
                    break;
                default:
                    System.out.println("BANK -- no answer for code " + f.code);
                    return;
            }
        } catch (Refused r) {
            refuse(f.code, r.codes, r.getMessage());
            return;
        }
        System.out.println("BANK -> type " + (f.code == 28 ? 9 : f.code + 1) + ": " + reply);
        save();
        try {
            SmsNetwork.deliver(PORT, Crypto.encrypt(reply.getBytes("US-ASCII"), key));
        } catch (Exception e) {
            System.out.println("BANK -- cannot send: " + e);
        }
    }

    /** Writes the ledger to the file of "bank.ledger", when one is named. */
    static void save() {
        if (LEDGER_FILE == null) {
            return;
        }
        try {
            new File(LEDGER_FILE).getParentFile().mkdirs();
            Writer out = new OutputStreamWriter(new FileOutputStream(LEDGER_FILE), "UTF-8");
            try {
                ledger.store(out, "Ledger of the stand-in bank (stubs/java/stubs/Bank.java), saved after each answer");
            } finally {
                out.close();
            }
        } catch (Exception e) {
            System.out.println("BANK -- cannot save ledger " + LEDGER_FILE + ": " + e);
        }
    }

    /** Reply 1: "10", count (hex), count x (kind digit + 10-digit number), the customer's own accounts. */
    static String updateAccounts() {
        List<String> own = accounts(true);
        StringBuffer sb = new StringBuffer("10").append(Integer.toHexString(own.size()).toUpperCase());
        for (String a : own) {
            sb.append(get(a, "kind")).append(BillUtils.padLeft(10, get(a, "number"), "0"));
        }
        return sb.toString();
    }

    /** Reply 3 to 2: balance, date, time. */
    static String balance(Frame f) throws Refused {
        String a = own(f.to, UNKNOWN_ACCOUNT);
        return head("30", f) + lv(get(a, "balance")) + now();
    }

    /** Reply 5 to 4: count in place of the result, balance, then up to three history entries, newest first. */
    static String lastTransactions(Frame f) throws Refused {
        String a = own(f.to, UNKNOWN_ACCOUNT);
        StringBuffer items = new StringBuffer();
        int count = 0;
        for (int n = count("history."); n >= 1 && count < 3; n--) {
            // history.N = account date6 time4 status amount reference
            String[] entry = ledger.getProperty("history." + n).trim().split(" +");
            if (same(entry[0], get(a, "number"))) {
                items.append(entry[1]).append(entry[2]).append(entry[3]).append(lv(entry[4])).append(lv(entry.length > 5 ? entry[5] : ""));
                count++;
            }
        }
        return head("5" + count, f) + lv(get(a, "balance")) + items;
    }

    /** Reply 11 to 10: bill id 13, payment id 13, amount, fee 5, trace 10, utility type, date, time. */
    static String payBill(Frame f) throws Refused {
        String a = own(f.to, UNKNOWN_ACCOUNT);
        String billId = f.digits(13);
        String payId = f.digits(13);
        String amount = f.lenDigits();
        String fee = ledger.getProperty("fee.bill", "0");
        String trace = randomDigits(10);
        String now = now();
        move(a, -(num(amount) + num(fee)), trace, now);
        // the utility type is the bill id's second-to-last digit (BillPaymentHandler.billTypeImageIndex)
        return head("B0", f) + billId + payId + lv(amount) + BillUtils.padLeft(5, fee, "0") + trace + billId.charAt(11) + now;
    }

    /** Reply 13 to 12: the cheque of the account, with the date and amount the customer confirms. */
    static String confirmCheque(Frame f) throws Refused {
        String c = cheque(f);
        String date = f.digits(6);
        String amount = f.lenDigits();
        if (!date.equals("000000")) {
            ledger.setProperty(c + "date", date);
        }
        if (amount.length() > 0) {
            ledger.setProperty(c + "amount", String.valueOf(num(amount)));
        }
        return head("D0", f) + BillUtils.padLeft(6, get(c, "id"), "0") + BillUtils.padLeft(8, get(c, "serial"), "0") + BillUtils.padLeft(6, get(c, "date"), "0")
                + lv(get(c, "amount"));
    }

    /** Reply 19 to 18: cheque id, serial, date, amount, status (0 not paid, 1 paid, 2 returned). */
    static String chequeStatus(Frame f) throws Refused {
        String c = cheque(f);
        return head("13", f) + BillUtils.padLeft(6, get(c, "id"), "0") + BillUtils.padLeft(8, get(c, "serial"), "0") + BillUtils.padLeft(6, get(c, "date"), "0")
                + lv(get(c, "amount")) + get(c, "status");
    }

    /** Reply 15 to 14: the new PIN (length digit + digits), which is now the ledger's PIN. */
    static String changePin(Frame f) {
        String pin = f.digits(Integer.parseInt(Integer.toHexString(f.bytes[f.pos++] & 0xFF)));
        ledger.setProperty("pin", pin);
        return head("F0", f) + pin.length() + pin;
    }

    /** Reply 17 to 16 (the parser drops its second character): the card's status becomes 0 (inactive). */
    static String blockCard(Frame f) throws Refused {
        String c = card(f.to);
        ledger.setProperty(c + "status", "0");
        return head("110", f);
    }

    /** Reply 21 to 20: card status (hex), count, count x (kind, account number, 1 main / 2 other). */
    static String cardStatus(Frame f) throws Refused {
        String c = card(f.to);
        StringBuffer rows = new StringBuffer();
        int count = 0;
        for (String number : get(c, "linked").split(",")) {
            String a = account(number.trim());
            if (a != null) {
                rows.append(get(a, "kind")).append(BillUtils.padLeft(10, get(a, "number"), "0")).append(count == 0 ? "1" : "2");
                count++;
            }
        }
        return head("15", f) + get(c, "status") + Integer.toHexString(count).toUpperCase() + rows;
    }

    /**
     * 22 -> 23 (inquiry) and 24 -> 25 (transfer) to a card of 19 digits; the source card pays amount + the fee
     * the app shows (BillUtils.getChargeAmount).
     */
    static String cardTransfer(Frame f) throws Refused {
        String src = own(f.to, UNKNOWN_ACCOUNT);
        String cardNumber = f.digits(19);
        String amount = f.lenDigits();
        String cvv = f.digits(3);
        String pin2 = f.lenDigits();
        String dates = f.code == 24 ? f.digits(12) : "";
        String deposit = f.rest();
        String dest = account(cardNumber);
        if (dest == null) {
            throw new Refused(UNKNOWN_CARD, "unknown card " + cardNumber);
        }
        String fee = BillUtils.getChargeAmount(String.valueOf(num(cardNumber)).substring(0, 6), String.valueOf(num(amount)));
        String name = name25(get(dest, "owner"));
        if (f.code == 22) {
            payable(src, num(amount) + num(fee));
            String today = now().substring(0, 6);
            return head("17", f) + cardNumber + name + lv(amount) + cvv + lv(pin2) + today + today + deposit;
        }
        String ref = randomDigits(12);
        String now = now();
        move(src, -(num(amount) + num(fee)), ref, now);
        move(dest, num(amount), ref, now);
        return head("19", f) + cardNumber + name + lv(amount) + ref + now + deposit;
    }

    /** 26 -> 27 (inquiry) and 28 -> 9 (transfer) to a 10-digit account or Mellat card; fee from the ledger. */
    static String accountTransfer(Frame f) throws Refused {
        String src = own(f.to, UNKNOWN_ACCOUNT);
        f.pos++; // the destination type as the app knows it (0 for a typed number): the bank answers its own
        String number = f.digits(10);
        String amount = f.lenDigits();
        String cvv = f.digits(3);
        String pin2 = f.lenDigits();
        String deposit = f.rest();
        String dest = account(number);
        if (dest == null) {
            throw new Refused(UNKNOWN_ACCOUNT, "unknown account " + number);
        }
        String fee = ledger.getProperty("fee.transfer", "0");
        String body = get(dest, "kind") + number + name25(get(dest, "owner")) + lv(amount) + BillUtils.padLeft(5, fee, "0");
        if (f.code == 26) {
            payable(src, num(amount) + num(fee));
            return head("1B", f) + body + cvv + lv(pin2) + deposit;
        }
        String ref = randomDigits(12);
        String now = now();
        move(src, -(num(amount) + num(fee)), ref, now);
        move(dest, num(amount), ref, now);
        return head("90", f) + body + ref + now + deposit;
    }

    /** Reply 31 to 30: operator, amount, serial 16, charge PIN, trace 9, counter 12, date, time. */
    static String buyCharge(Frame f) throws Refused {
        String a = own(f.to, UNKNOWN_ACCOUNT);
        String operator = f.digits(3);
        String operatorDigit = f.digits(1);
        String amount = f.lenDigits();
        String serial = randomDigits(16);
        String pin = randomDigits(12);
        String trace = randomDigits(9);
        String now = now();
        move(a, -num(amount), trace, now);
        int n = count("charge.") + 1;
        // charge.N = date6 serial16 pin operator-digit (1 = 935, 2 = 091)
        ledger.setProperty("charge." + n, now.substring(0, 6) + " " + serial + " " + pin + " " + operatorDigit);
        return head("1F", f) + operator + lv(amount) + serial + lv(pin) + trace + BillUtils.padLeft(12, String.valueOf(n), "0") + now;
    }

    /** Reply 33 to 32: "21", count (decimal), count x (date, serial 16, charge PIN in 16, operator digit). */
    static String chargeList() {
        StringBuffer sb = new StringBuffer();
        int count = 0;
        for (int n = count("charge."); n >= 1 && count < 3; n--, count++) {
            String[] c = ledger.getProperty("charge." + n).trim().split(" +");
            sb.append(c[0]).append(BillUtils.padLeft(16, c[1], "0")).append((c[2] + "                ").substring(0, 16)).append(c[3]);
        }
        // with no row the header still wants ten digits after the count
        return "21" + count + (count == 0 ? "0000000000" : sb.toString());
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

    static class Refused extends Exception {
        final String codes;

        Refused(String codes, String why) {
            super(why);
            this.codes = codes;
        }
    }

    /** Reply header: the type (and result) characters, the request's pid digit and its 10-digit number. */
    static String head(String type, Frame f) {
        return type + f.pid + f.to;
    }

    /** One hex digit of length, then the digits. */
    static String lv(String digits) {
        return Integer.toHexString(digits.length()).toUpperCase() + digits;
    }

    static String name25(String codes) {
        return (codes + "                         ").substring(0, 25);
    }

    /** Jalali date yyMMdd and time HHmm (Tehran), by the app's own clock. */
    static String now() {
        return BillUtils.getTehranTimestamp();
    }

    static String randomDigits(int digits) {
        StringBuffer sb = new StringBuffer().append(1 + random.nextInt(9));
        while (sb.length() < digits) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    static long num(String digits) {
        return digits.length() == 0 ? 0 : Long.parseLong(digits);
    }

    static boolean same(String a, String b) {
        return num(a) == num(b);
    }

    /** The highest N of prefix + N, N = 1, 2, ... */
    static int count(String prefix) {
        int n = 0;
        while (ledger.getProperty(prefix + (n + 1)) != null) {
            n++;
        }
        return n;
    }

    static String get(String prefix, String field) {
        return ledger.getProperty(prefix + field, "");
    }

    /**
     * Accounts of the ledger: account.N.kind, .number, .balance, .owner, .own (default yes), N = 1, 2, ...; cards
     * (kind 3, 5) also .status and .linked. Each is named by its key prefix "account.N."; ownOnly keeps the customer's.
     */
    static List<String> accounts(boolean ownOnly) {
        List<String> list = new ArrayList<String>();
        for (int n = 1; ledger.getProperty("account." + n + ".number") != null; n++) {
            String k = "account." + n + ".";
            if (!ownOnly || !get(k, "own").equals("no")) {
                list.add(k);
            }
        }
        return list;
    }

    /** The account (or card) of this number; a Mellat card number 610433... also finds its 10-digit account. */
    static String account(String number) {
        String n = String.valueOf(num(number));
        for (String a : accounts(false)) {
            String mine = String.valueOf(num(get(a, "number")));
            if (mine.equals(n) || (n.length() == 16 && n.startsWith("610433") && same(mine, n.substring(6)))) {
                return a;
            }
        }
        return null;
    }

    static String own(String number, String refusal) throws Refused {
        String a = account(number);
        if (a == null || get(a, "own").equals("no")) {
            throw new Refused(refusal, "not the customer's: " + number);
        }
        return a;
    }

    static String card(String number) throws Refused {
        String c = own(number, UNKNOWN_CARD);
        if (!get(c, "kind").equals("3") && !get(c, "kind").equals("5")) {
            throw new Refused(UNKNOWN_CARD, "not a card: " + number);
        }
        return c;
    }

    /** The cheque (cheque.N.account, .id, .serial, .date, .amount, .status) the request names: account, id 6, serial 8. */
    static String cheque(Frame f) throws Refused {
        String id = f.digits(6);
        String serial = f.digits(8);
        for (int n = 1; ledger.getProperty("cheque." + n + ".id") != null; n++) {
            String c = "cheque." + n + ".";
            if (same(get(c, "account"), f.to) && same(get(c, "id"), id) && same(get(c, "serial"), serial)) {
                return c;
            }
        }
        throw new Refused(UNKNOWN_CHEQUE, "no cheque " + id + "/" + serial + " on " + f.to);
    }

    /** Refuses unless the account can pay: a blocked card (status 0) or too little money. */
    static void payable(String a, long amount) throws Refused {
        if ((get(a, "kind").equals("3") || get(a, "kind").equals("5")) && get(a, "status").equals("0")) {
            throw new Refused(BLOCKED_CARD, "card blocked");
        }
        if (num(get(a, "balance")) < amount) {
            throw new Refused(LOW_BALANCE, "balance " + get(a, "balance") + " < " + amount);
        }
    }

    /** Changes the balance by delta (a debit is checked first) and adds a history entry; now = yyMMddHHmm. */
    static void move(String a, long delta, String ref, String now) throws Refused {
        if (delta < 0) {
            payable(a, -delta);
        }
        ledger.setProperty(a + "balance", String.valueOf(num(get(a, "balance")) + delta));
        ledger.setProperty("history." + (count("history.") + 1), get(a, "number") + " " + now.substring(0, 6) + " "
                + now.substring(6, 10) + " " + (delta >= 0 ? "1" : "2") + " " + Math.abs(delta) + " " + ref);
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

        /** A length byte (binary), then that many digits. */
        String lenDigits() {
            return digits(bytes[pos++] & 0xFF);
        }

        /** The digits up to the end of the frame. */
        String rest() {
            return digits(bytes.length - pos);
        }
    }
}
