/*
 * Collects independent static helpers: a Tehran-time Jalali timestamp, JZlib deflate compression,
 * string padding and date/time formatting, two check-digit validators (a weighted mod-11 check and
 * a 17-digit mod-99 id check), lookups from byte or string codes to fixed Persian labels, shaping
 * Persian text into reversed glyph-code arrays and decoding a compact ASCII code back into Persian
 * text, hex conversion, and splitting text into lines by character count or by widths from
 * BitmapFont.measureText. Each private helper is called by exactly one method here, and no call
 * order is needed between the public methods. The only state shared across calls is the public
 * weights array read by the mod-11 check.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import com.jcraft.jzlib.JZlib;
import com.jcraft.jzlib.ZStream;

/**
 * Final, with only static members, so it is used without an instance.
 */
public final class BillUtils {
    /**
     * The cycle 2 to 7 that computeMod11Check applies from the rightmost digit leftward. Its 36
     * entries limit that check to payloads of at most 36 digits. The array is public and mutable,
     * so any change here changes every mod-11 result.
     */
    public static int[] weights = {2, 3, 4, 5, 6, 7, 2, 3, 4, 5, 6, 7, 2, 3, 4, 5, 6, 7, 2, 3, 4, 5, 6, 7, 2, 3, 4, 5, 6, 7, 2, 3, 4, 5, 6, 7};

    /**
     * Builds a yyMMddHHmm string for the current moment in the Asia/Tehran zone. The date is
     * converted from Gregorian to Jalali (Solar Hijri) by counting days: first the Gregorian days
     * since 1600, then whole Jalali cycles, years and months are peeled off that count.
     */
    public static String getTehranTimestamp() {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tehran"));
        calendar.setTime(new Date());

        // Only the date fields feed the conversion; hour and minute are read straight from this
        // calendar when the result is assembled.
        int gy = calendar.get(Calendar.YEAR);
        int gm = calendar.get(Calendar.MONTH) + 1;
        int gd = calendar.get(Calendar.DAY_OF_MONTH);

        // These are common-year Gregorian month lengths and Jalali month lengths. February's leap
        // day is added separately, and the month loop never subtracts the final 29.
        int[] g_d_m = new int[]{31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        int[] j_d_m = new int[]{31, 31, 31, 31, 31, 31, 30, 30, 30, 30, 30, 29};

        // days elapsed since the start of 1600 in the Gregorian calendar
        int gy2 = gy - 1600;
        int gm2 = gm - 1;
        int gd2 = gd - 1;
        // Counts leap days in the years before gy2. (gy2+3)/4 is the number of multiples of 4 in
        // 0..gy2-1, then centuries are subtracted and multiples of 400 added back. Because 1600 is
        // a multiple of 400, testing gy2 gives the same leap result as testing gy.
        int gDayNo = 365 * gy2 + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400;
        for (int i = 0; i < gm2; ++i)
            gDayNo += g_d_m[i];
        // Adds February 29 only when the month is March or later (gm2 > 1) in a leap year.
        if (gm2 > 1 && ((gy2 % 4 == 0 && gy2 % 100 != 0) || (gy2 % 400 == 0)))
            ++gDayNo;
        gDayNo += gd2;


        int jy;
        int jDayNo = gDayNo - 79;
        // 12053 days equal 33 years of 365 days plus 8 leap days, so jNp counts whole 33-year
        // blocks. The remainder is the day inside the current block.
        int jNp = jDayNo / 12053;
        jDayNo %= 12053;

        // Each 1461-day group is four years (4 × 365 + 1), so the year advances by 4 per group.
        // The next line keeps the day within the group.
        jy = 979 + (33 * jNp) + (4 * (jDayNo / 1461));
        jDayNo %= 1461;
        // Within a group the first year is treated as 366 days long. A remainder of 366 or more
        // lies past it, and subtracting 1 removes that extra day before dividing by 365. Example:
        // 400 gives jy += 399 / 365 = 1 and jDayNo = 399 % 365 = 34.
        if (jDayNo >= 366) {
            jy += ((jDayNo - 1) / 365);
            jDayNo = ((jDayNo - 1) % 365);
        }
        int jm = 0;
        // Removes whole month lengths while the day is at least a full month. Stopping at 11 caps
        // the month at 12. Continuing the example, 34 ≥ 31 leaves 3 after the first month, so jm
        // ends at 2 and jd at 4.
        for (int i = 0; i < 11 && jDayNo >= j_d_m[i]; ++i) {
            jDayNo -= j_d_m[i];
            ++jm;
        }
        ++jm;

        int jd = jDayNo + 1;

        // substring(2) keeps the last two digits of a four-digit year. Month, day, hour and minute
        // are each zero-padded to two digits (hour 9 becomes 09), so a four-digit year yields ten
        // characters.
        return Integer.toString(jy).substring(2) + (jm < 10 ? "0" + jm : jm + "") + (jd < 10 ? "0" + jd : jd + "")
                + (calendar.get(Calendar.HOUR_OF_DAY) < 10 ? "0" + calendar.get(Calendar.HOUR_OF_DAY) : calendar.get(Calendar.HOUR_OF_DAY) + "")
                + (calendar.get(Calendar.MINUTE) < 10 ? "0" + calendar.get(Calendar.MINUTE) : calendar.get(Calendar.MINUTE) + "");
    }

    /**
     * Deflates input with JZlib at the default level and returns exactly total_out bytes. The
     * input and output windows are both opened one byte at a time, so each deflate call consumes
     * and emits at most one byte. The whole compressed result has to fit in the output array of
     * input.length + 100 bytes.
     */
    public static byte[] compress(byte[] input) {
        ZStream d = new ZStream();
        byte[] output = new byte[input.length + 100];

        d.deflateInit(JZlib.Z_DEFAULT_COMPRESSION);
        d.next_in = input;
        d.next_in_index = 0;
        d.next_out = output;
        d.next_out_index = 0;

        // Feeds input with Z_NO_FLUSH until every input byte is consumed or the output array is
        // full. Deflate may hold data internally, so total_out can lag behind total_in here.
        while (d.total_in != input.length && d.total_out < output.length) {
            d.avail_out = 1;
            d.avail_in = 1;
            d.deflate(JZlib.Z_NO_FLUSH);
        }

        // Z_FINISH drains whatever deflate still holds, one output byte per call, repeating until
        // Z_STREAM_END. deflateEnd comes only after this because it releases the stream.
        do {
            d.avail_out = 1;
        } while (d.deflate(JZlib.Z_FINISH) != JZlib.Z_STREAM_END);

        d.deflateEnd();
        // Copies only the bytes written, so the result length is the compressed size rather than
        // the buffer size.
        byte[] buffer = new byte[(int) d.total_out];
        System.arraycopy(output, 0, buffer, 0, buffer.length);
        return buffer;
    }

    /**
     * Pads s to exactly len characters with padChar, at the front when left is true and at the end
     * otherwise. If len is not greater than the length of s, s comes back unchanged and is never
     * truncated. The loop runs i from 0 to len, and each branch fires len minus the length of s
     * times. For "ab" and len 5, left inserts at i = 0, 1, 2 and right appends at i = 3, 4, 5;
     * both give five characters.
     */
    public static String padString(String s, int len, char padChar, boolean left) {
        StringBuffer sb = new StringBuffer(s);
        int initial = s.length();
        if (len > 0 && len > initial)
            for (int i = 0; i <= len; ++i)
                if (left) {
                    if (i < (len - initial))
                        sb.insert(0, padChar);
                } else if (i > initial)
                    sb.append(padChar);

        return sb.toString();

    }

    /**
     * Takes len characters starting at from. If from + len runs past the end of s, it throws
     * StringIndexOutOfBoundsException.
     */
    public static String substringRange(String s, int from, int len) {
        return s.substring(from, from + len);
    }

    /**
     * Turns each character into its digit value, so "407" gives {4, 0, 7}. Any character that is
     * not a decimal digit makes Byte.parseByte throw NumberFormatException.
     */
    public static byte[] toDigitBytes(String str) {
        byte[] data = new byte[str.length()];
        for (int i = 0; i < data.length; ++i) {
            data[i] = Byte.parseByte(str.substring(i, i + 1));
        }
        return data;
    }

    /**
     * Prepends padChar until s reaches size. A padChar longer than one character can overshoot
     * size, and padChar must be non-empty or the loop never ends.
     */
    public static String padLeft(int size, String s, String padChar) {
        while (s.length() < size) {
            s = padChar + s;
        }
        return s;
    }

    /**
     * Expands a string whose first six characters are yyMMdd into a four-digit-year date with
     * slashes. Two-digit years below 50 get the prefix 14 and the others get 13. The comparison is
     * on strings, which for two digits orders like the numbers, so "49" becomes 1449 and "50"
     * becomes 1350. The input layout matches the start of getTehranTimestamp's result.
     */
    public static String formatDate(String s) {
        return (s.substring(0, 2).compareTo("50") < 0 ? "14" : "13") + s.substring(0, 2) + "/" + s.substring(2, 4) + "/" + s.substring(4, 6);
    }

    /**
     * Reads the first four characters as HHmm and inserts a colon. Characters after them are
     * ignored, and a shorter string throws.
     */
    public static String formatTime(String s) {
        return s.substring(0, 2) + ":" + s.substring(2, 4);
    }

    /**
     * This method checks if a String's length exists in a given range or not
     *
     * @param s      String to check
     * @param lbound Lower bound of range (length of input must  be  >= lbound)
     * @param hbound Higher bound of range(length of input must  be  <= hbound)
     * @return 0 if Ok, -1 if input is shorter than lbound and 1 if input is longer than hbound
     */
    public static int checkLengthRange(String s, int lbound, int hbound) {
        // The first test is strict on both sides, so a length equal to lbound or hbound matches
        // none of the three branches and keeps this initial 0. Both bounds therefore count as
        // inside.
        int state = 0;
        if (s.length() > lbound && s.length() < hbound) {
            state = 0;
        } else if (s.length() < lbound) {
            state = -1;
        } else if (s.length() > hbound) {
            state = 1;
        }
        return state;
    }

    /**
     * Computes a weighted mod-11 check digit. Digits are read from the rightmost leftward with
     * weights 2 to 7 repeating. A remainder of 0 or 1 yields 0, and any other remainder r yields
     * 11 - r. Example: "12" gives 2×2 + 1×3 = 7, so the check digit is 4. A non-digit makes
     * Integer.parseInt throw.
     */
    private static int computeMod11Check(String s) {
        int weightIndex = 0;
        int sigma = 0;
        for (int i = s.length(); i > 0; --i) {
            sigma += weights[weightIndex] * Integer.parseInt(s.substring(i - 1, i));
            ++weightIndex;
        }
        int mod = sigma % 11;
        return (mod == 0 || mod == 1) ? 0 : 11 - mod;
    }

    /**
     * Treats the last character as the check digit and the rest as the payload, so "124" is valid
     * because the payload "12" yields 4. Any exception, such as from null, empty or non-digit
     * input, becomes false.
     */
    public static boolean isValidMod11Check(String input) {
        try {
            int check = Integer.parseInt(input.substring(input.length() - 1));
            return check == computeMod11Check(input.substring(0, input.length() - 1));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Maps codes 0x01 to 0x06 to fixed labels; any other code returns the empty string.
     */
    public static String getUtilityTypeName(byte utilityType) {
        String name = "";
        switch (utilityType) {
            case 0x01:
                name = "آب و فاضلاب";
                break;
            case 0x02:
                name = "برق";
                break;
            case 0x03:
                name = "گاز";
                break;
            case 0x04:
                name = "تلفن ثابت";
                break;
            case 0x05:
                name = "تلفن همراه";
                break;
            case 0x06:
                name = "\u0634\u0647\u0631\u062f\u0627\u0631\u064a";
                break;
        }
        return name;
    }

    /**
     * An empty id counts as valid. A null id throws NullPointerException at equals, before the
     * null test in isCanonicalNumber is reached. Ids with a leading zero are rejected. Otherwise
     * the id is left-padded with zeros to 17 characters, and the two characters at indexes 15 and
     * 16 are read as a number. Example: "12344" yields 3×8 + 2×7 + 1×6 = 44, which matches its 44,
     * while "12345" fails.
     */
    public static boolean isValidBillId(String billId) {
        if (billId.equals(""))
            return true;
        if (!isCanonicalNumber(billId))
            return false;
        int l = billId.length();
        if (l < 17) {
            for (int i = 0; i < (17 - l); ++i) {
                billId = "0" + billId;
            }
        }
        // Non-digit characters are not caught earlier, so Integer.parseInt here or in
        // computeMod99Check throws NumberFormatException out of this method.
        int check = Integer.parseInt(billId.substring(15, 17));
        return check == computeMod99Check(billId);
    }

    /**
     * Rejects null, empty, and any multi-character string starting with 0; "0" alone passes.
     * Characters are not checked to be digits.
     */
    private static boolean isCanonicalNumber(String num) {
        if (num == null)
            return false;
        if (num.equals(""))
            return false;
        if (num.length() > 1 && num.startsWith("0"))
            return false;
        return true;
    }

    /**
     * Weights the first 15 characters: indexes 14 down to 7 get weights 8 down to 1, and indexes 6
     * down to 0 get 9 up to 15. The weighted sum mod 99 lies in 0..98.
     */
    private static int computeMod99Check(String id) {
        int weightIndex = 8;
        int sigma = 0;
        for (int i = 15; i >= 8; --i) {
            sigma += Integer.parseInt(id.substring(i - 1, i)) * weightIndex;
            --weightIndex;
        }
        weightIndex = 9;
        for (int i = 7; i >= 1; --i) {
            sigma += Integer.parseInt(id.substring(i - 1, i)) * weightIndex;
            ++weightIndex;
        }
        return sigma % 99;
    }

    /**
     * Matches the three-character code exactly. Two known codes each return a fixed label, every
     * other code gets one shared fallback label, and a null code throws at equals.
     */
    public static String getOperatorName(String operatorCode) {
        if (operatorCode.equals("935"))
            return "\u0627\u064a\u0631\u0627\u0646\u0633\u0644";
        else if (operatorCode.equals("091"))
            return "همراه اول";
        else
            return "ناشناخته";
    }

    /**
     * Codes 0x01 to 0x06 return fixed labels; any other code returns the empty string.
     */
    public static String getBankProductName(byte prodCode) {
        String name = "";
        switch (prodCode) {
            case 0x01:
                name = "جام";
                break;
            case 0x02:
                name = "قرض الحسنه";
                break;
            case 0x03:
                name = "\u0645\u0644\u062a \u0643\u0627\u0631\u062a";
                break;
            case 0x04:
                name = "\u0643\u0648\u062a\u0627\u0647 \u0645\u062f\u062a";
                break;
            case 0x05:
                name = "\u0645\u0644\u062a \u0643\u0627\u0631\u062a \u0645\u062a\u0645\u0631\u0643\u0632";
                break;
            case 0x06:
                name = "\u06a9\u0627\u0631\u062a \u0634\u062a\u0627\u0628";
                break;
        }
        return name;
    }

    /**
     * Converts text into glyph codes stored in reverse order: the character at index i lands at
     * last - i. Most letters pick one of four codes from whether they join the previous and the
     * next character. Letters with two-code cases look only at the previous character. Digits and
     * the listed symbols get fixed codes. Every other character, space included, becomes 132.
     * Empty text gives an empty array.
     */
    public static int[] encodePersianText(String text) {
        int cs[] = new int[text.length()];
        int last = text.length() - 1;
        for (int i = 0; i < last + 1; i++) {
            boolean noJoinAfter = false;
            boolean noJoinBefore = false;
            // No join after a character that is last, or whose next character is at most '9'. That
            // covers ASCII digits, space and + - . / *, but not ':' or any Persian letter.
            if (i == last || (i < last && text.charAt(i + 1) <= '9'))
                noJoinAfter = true;
            // Reads the code that the previous iteration wrote for the previous character at last
            // - i + 1, so the loop has to run forward. Testing i == 0 first keeps index last + 1
            // from being read. Codes above 112, 70 to 79, 8 and 9 are exactly those given to alef,
            // آ, the other two-code letters, digits, symbols and unknown characters, so a letter
            // after any of these starts unjoined.
            if (i == 0 || cs[last - i + 1] > 112 || (cs[last - i + 1] > 69 && cs[last - i + 1] < 80) || cs[last - i + 1] == 8 || cs[last - i + 1] == 9)
                noJoinBefore = true;

            switch (text.charAt(i)) {
                // Example with "با": at i = 0, ب is first and followed by a letter, so it gets
                // 112. At i = 1, alef is last and the previous code 112 allows joining, so it gets
                // 113, giving {113, 112}.
                case 'ا':
                    if (noJoinBefore)
                        cs[last - i] = 115;
                    else
                        cs[last - i] = 113;
                    break;
                case 'ب':
                    if (noJoinBefore) {
                        if (noJoinAfter)
                            cs[last - i] = 109;
                        else
                            cs[last - i] = 112;
                    } else {
                        if (noJoinAfter)
                            cs[last - i] = 110;
                        else
                            cs[last - i] = 111;
                    }
                    break;
                case 'پ':
                    if (noJoinBefore) {
                        if (noJoinAfter)
                            cs[last - i] = 0x69;
                        else
                            cs[last - i] = 0x6C;
                    } else {
                        if (noJoinAfter)
                            cs[last - i] = 0x6A;
                        else
                            cs[last - i] = 0x6B;
                    }
                    break;
                case 'ت':
                    if (noJoinBefore) {
                        if (noJoinAfter)
                            cs[last - i] = 0x65;
                        else
                            cs[last - i] = 0x68;
                    } else {
                        if (noJoinAfter)
                            cs[last - i] = 0x66;
                        else
                            cs[last - i] = 0x67;
                    }
                    break;
                case 'ث':
                    if (noJoinBefore) {
                        if (noJoinAfter)
                            cs[last - i] = 0x61;
                        else
                            cs[last - i] = 0x64;
                    } else {
                        if (noJoinAfter)
                            cs[last - i] = 0x62;
                        else
                            cs[last - i] = 0x63;
                    }
                    break;
                case 'ج':
                    if (noJoinBefore) {
                        if (noJoinAfter)
                            cs[last - i] = 0x5D;
                        else
                            cs[last - i] = 0x60;
                    } else {
                        if (noJoinAfter)
                            cs[last - i] = 0x5E;
                        else
                            cs[last - i] = 0x5F;
                    }
                    break;
                case 'چ':
                    if (noJoinBefore) {
                        if (noJoinAfter)
                            cs[last - i] = 0x58;
                        else
                            cs[last - i] = 0x5C;
                    } else {
                        if (noJoinAfter)
                            cs[last - i] = 0x59;
                        else
                            cs[last - i] = 0x5A;
                    }
                    break;
                case 'ح':
                    if (noJoinBefore) {
                        if (noJoinAfter)
                            cs[last - i] = 0x54;
                        else
                            cs[last - i] = 0x57;
                    } else {
                        if (noJoinAfter)
                            cs[last - i] = 0x55;
                        else
                            cs[last - i] = 0x56;
                    }
                    break;
                case 'خ':
                    if (noJoinBefore) {
                        if (noJoinAfter)
                            cs[last - i] = 0x50;
                        else
                            cs[last - i] = 0x53;
                    } else {
                        if (noJoinAfter)
                            cs[last - i] = 0x51;
                        else
                            cs[last - i] = 0x52;
                    }
                    break;
                case 'د':
                    if (noJoinBefore)
                        cs[last - i] = 0x4f;
                    else
                        cs[last - i] = 0x4e;
                    break;
                case 'ذ':
                    if (noJoinBefore)
                        cs[last - i] = 0x4d;
                    else
                        cs[last - i] = 0x4c;
                    break;
                case 'ر':
                    if (noJoinBefore)
                        cs[last - i] = 0x4b;
                    else
                        cs[last - i] = 0x4a;
                    break;
                case 'ز':
                    if (noJoinBefore)
                        cs[last - i] = 0x49;
                    else
                        cs[last - i] = 0x48;
                    break;
                case 'س':
                    if (noJoinBefore) {
                        if (noJoinAfter)
                            cs[last - i] = 0x42;
                        else
                            cs[last - i] = 0x45;
                    } else {
                        if (noJoinAfter)
                            cs[last - i] = 67;
                        else
                            cs[last - i] = 68;
                    }
                    break;
                case 'ش':
                    if (noJoinBefore) {
                        if (noJoinAfter)
                            cs[last - i] = 62;
                        else
                            cs[last - i] = 65;
                    } else {
                        if (noJoinAfter)
                            cs[last - i] = 63;
                        else
                            cs[last - i] = 64;
                    }
                    break;
                case 'ص':
                    if (noJoinBefore) {
                        if (noJoinAfter)
                            cs[last - i] = 0x3A;
                        else
                            cs[last - i] = 0x3D;
                    } else {
                        if (noJoinAfter)
                            cs[last - i] = 0x3B;
                        else
                            cs[last - i] = 0x3C;
                    }
                    break;
                case 'ض':
                    if (noJoinBefore) {
                        if (noJoinAfter)
                            cs[last - i] = 0x36;
                        else
                            cs[last - i] = 0x39;
                    } else {
                        if (noJoinAfter)
                            cs[last - i] = 0x37;
                        else
                            cs[last - i] = 0x38;
                    }
                    break;
                case 'ط':
                    if (noJoinBefore) {
                        if (noJoinAfter)
                            cs[last - i] = 0x32;
                        else
                            cs[last - i] = 0x35;
                    } else {
                        if (noJoinAfter)
                            cs[last - i] = 0x33;
                        else
                            cs[last - i] = 0x34;
                    }
                    break;
                case 'ظ':
                    if (noJoinBefore) {
                        if (noJoinAfter)
                            cs[last - i] = 0x2e;
                        else
                            cs[last - i] = 0x31;
                    } else {
                        if (noJoinAfter)
                            cs[last - i] = 0x2f;
                        else
                            cs[last - i] = 0x30;
                    }
                    break;
                case 'ع':
                    if (noJoinBefore) {
                        if (noJoinAfter)
                            cs[last - i] = 0x2a;
                        else
                            cs[last - i] = 0x2d;
                    } else {
                        if (noJoinAfter)
                            cs[last - i] = 0x2b;
                        else
                            cs[last - i] = 0x2c;
                    }
                    break;
                case 'غ':
                    if (noJoinBefore) {
                        if (noJoinAfter)
                            cs[last - i] = 0x26;
                        else
                            cs[last - i] = 0x29;
                    } else {
                        if (noJoinAfter)
                            cs[last - i] = 0x27;
                        else
                            cs[last - i] = 0x28;
                    }
                    break;
                case 'ف':
                    if (noJoinBefore) {
                        if (noJoinAfter)
                            cs[last - i] = 0x22;
                        else
                            cs[last - i] = 0x25;
                    } else {
                        if (noJoinAfter)
                            cs[last - i] = 0x23;
                        else
                            cs[last - i] = 0x24;
                    }
                    break;
                case 'ق':
                    if (noJoinBefore) {
                        if (noJoinAfter)
                            cs[last - i] = 0x1e;
                        else
                            cs[last - i] = 0x21;
                    } else {
                        if (noJoinAfter)
                            cs[last - i] = 0x1f;
                        else
                            cs[last - i] = 0x20;
                    }
                    break;
                // Both code points in these two labels share one set of codes.
                case '\u06a9':
                case '\u0643':
                    if (noJoinBefore) {
                        if (noJoinAfter)
                            cs[last - i] = 0x1A;
                        else
                            cs[last - i] = 0x1D;
                    } else {
                        if (noJoinAfter)
                            cs[last - i] = 0x1B;
                        else
                            cs[last - i] = 0x1C;
                    }
                    break;
                case 'گ':
                    if (noJoinBefore) {
                        if (noJoinAfter)
                            cs[last - i] = 0x16;
                        else
                            cs[last - i] = 0x19;
                    } else {
                        if (noJoinAfter)
                            cs[last - i] = 0x17;
                        else
                            cs[last - i] = 0x18;
                    }
                    break;
                case 'ل':
                    if (noJoinBefore) {
                        if (noJoinAfter)
                            cs[last - i] = 0x12;
                        else
                            cs[last - i] = 0x15;
                    } else {
                        if (noJoinAfter)
                            cs[last - i] = 0x13;
                        else
                            cs[last - i] = 0x14;
                    }
                    break;
                case 'م':
                    if (noJoinBefore) {
                        if (noJoinAfter)
                            cs[last - i] = 0x0E;
                        else
                            cs[last - i] = 0x11;
                    } else {
                        if (noJoinAfter)
                            cs[last - i] = 0x0F;
                        else
                            cs[last - i] = 0x10;
                    }
                    break;
                case 'ن':
                    if (noJoinBefore) {
                        if (noJoinAfter)
                            cs[last - i] = 0x0A;
                        else
                            cs[last - i] = 0x0D;
                    } else {
                        if (noJoinAfter)
                            cs[last - i] = 0x0B;
                        else
                            cs[last - i] = 0x0C;
                    }
                    break;
                case 'ه':
                    if (noJoinBefore) {
                        if (noJoinAfter)
                            cs[last - i] = 0x04;
                        else
                            cs[last - i] = 0x07;
                    } else {
                        if (noJoinAfter)
                            cs[last - i] = 0x05;
                        else
                            cs[last - i] = 0x06;
                    }
                    break;
                case 'و':
                    if (noJoinBefore)
                        cs[last - i] = 0x09;
                    else
                        cs[last - i] = 0x08;
                    break;
                // Both code points in these two labels share one set of codes.
                case '\u06cc':
                case '\u064a':
                    if (noJoinBefore) {
                        if (noJoinAfter)
                            cs[last - i] = 0x00;
                        else
                            cs[last - i] = 0x03;
                    } else {
                        if (noJoinAfter)
                            cs[last - i] = 0x01;
                        else
                            cs[last - i] = 0x02;
                    }
                    break;
                case 'ژ':
                    if (noJoinBefore)
                        cs[last - i] = 0x47;
                    else
                        cs[last - i] = 0x46;
                    break;
                // digits
                case '0':
                    // Digits 1 to 9 take 0x74 to 0x7C in order and 0 takes 0x7D. All of these
                    // exceed 112, so a letter after a digit does not join.
                    cs[last - i] = 0x7D;
                    break;
                case '1':
                    cs[last - i] = 0x74;
                    break;
                case '2':
                    cs[last - i] = 0x75;
                    break;
                case '3':
                    cs[last - i] = 0x76;
                    break;
                case '4':
                    cs[last - i] = 0x77;
                    break;
                case '5':
                    cs[last - i] = 0x78;
                    break;
                case '6':
                    cs[last - i] = 0x79;
                    break;
                case '7':
                    cs[last - i] = 0x7A;
                    break;
                case '8':
                    cs[last - i] = 0x7B;
                    break;
                case '9':
                    cs[last - i] = 0x7C;
                    break;
                // specials
                case 'آ':
                    cs[last - i] = 114;
                    break;
                case '+':
                    cs[last - i] = 130;
                    break;
                case '-':
                    cs[last - i] = 129;
                    break;
                case '.':
                    cs[last - i] = 128;
                    break;
                case '/':
                    cs[last - i] = 127;
                    break;
                case ':':
                    cs[last - i] = 126;
                    break;
                case '*':
                    cs[last - i] = 131;
                    break;
                default:
                    // Space and any character without a case land here. Since 132 exceeds 112, the
                    // next letter starts unjoined.
                    cs[last - i] = 132;
            }
        }
        return cs;

    }

    /**
     * Decodes one character of a compact code. a to j give the digits 1 to 9 then 0, and k to p
     * give the symbols : . / + - *. The characters 1 to 9, A to W and x give Persian letters, each
     * one that encodePersianText has a case for. Every other character becomes a space.
     */
    private static String mapCharToPersian(char ch) {
        switch (ch) {
            case 'a':
                return "1";
            case 'b':
                return "2";
            case 'c':
                return "3";
            case 'd':
                return "4";
            case 'e':
                return "5";
            case 'f':
                return "6";
            case 'g':
                return "7";
            case 'h':
                return "8";
            case 'i':
                return "9";
            case 'j':
                return "0";
            case 'k':
                return ":";
            case 'l':
                return ".";
            case 'm':
                return "/";
            case 'n':
                return "+";
            case 'o':
                return "-";
            case 'p':
                return "*";

            case '1':
                return "ا";
            case '2':
                return "ب";
            case '3':
                return "پ";
            case '4':
                return "ت";
            case '5':
                return "ث";
            case '6':
                return "ج";
            case '7':
                return "چ";
            case '8':
                return "ح";
            case '9':
                return "خ";
            case 'A':
                return "د";
            case 'B':
                return "ذ";
            case 'C':
                return "ر";
            case 'D':
                return "ز";
            case 'E':
                return "س";
            case 'F':
                return "ش";
            case 'G':
                return "ص";
            case 'H':
                return "ض";
            case 'I':
                return "ط";
            case 'J':
                return "ظ";
            case 'K':
                return "ع";
            case 'L':
                return "غ";
            case 'M':
                return "ف";
            case 'N':
                return "ق";
            case 'O':
                return "\u06a9";
            case 'P':
                return "گ";
            case 'Q':
                return "ل";
            case 'R':
                return "م";
            case 'S':
                return "ن";
            case 'T':
                return "و";
            case 'U':
                return "ه";
            case 'V':
                return "\u064a";
            case 'W':
                return "ژ";
            case 'x':
                return "آ";

            default:
                return " ";
        }
    }

    /**
     * Trims the code, decodes each character and trims again. Unknown characters at either end
     * decode to spaces and disappear, while those in the middle stay as spaces. Example: "2x"
     * gives "بآ". A null code throws.
     */
    public static String mapCodesToText(String cs) {
        String text = "";
        cs = cs.trim();
        for (int i = 0; i < cs.length(); ++i) {
            text += mapCharToPersian(cs.charAt(i));
        }
        return text.trim();
    }

    /**
     * Each byte becomes two uppercase hex characters, so {0x0A, -1} gives "0AFF". An empty array
     * gives the empty string.
     */
    public static String toHexString(byte[] array) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < array.length; ++i) {
            buffer.append(byteToHex(array[i]).toUpperCase());
        }
        return buffer.toString();
    }

    private static String byteToHex(byte b) {
        StringBuffer buffer = new StringBuffer();
        // b is sign-extended to int before >>>, so a negative byte has high bits set. Masking with
        // 0x0F keeps only the nibble, so -1 still gives 15.
        int highNibble = (b >>> 0x04) & 0x0F;
        buffer.append(hexDigit(highNibble));
        int lowNibble = b & 0x0F;
        buffer.append(hexDigit(lowNibble));
        return buffer.toString();
    }

    /**
     * Expects 0 to 15 and returns lowercase letters for 10 to 15; toHexString uppercases them.
     */
    private static char hexDigit(int value) {
        if (0 <= value && value <= 9) {
            return (char) ('0' + value);
        } else {
            return (char) ('a' + (value - 10));
        }
    }

    /**
     * Reads pairs of characters as hex in either case. An odd trailing character is ignored,
     * values 0x80 to 0xFF wrap to negative bytes ("FF" gives -1), and non-hex pairs throw
     * NumberFormatException.
     */
    public static byte[] hexToBytes(String str) {
        byte[] b = new byte[str.length() / 2];
        int index = 0;
        for (int i = 0; i < b.length * 2; i += 2)
            b[index++] = (byte) Integer.parseInt(str.substring(i, i + 2), 16);
        return b;
    }

    /**
     * The record id (5..11) of the SMS-centre number that a request with this code is sent to.
     *
     * @param requestCode   the request code (first byte of the request)
     * @return              the record id of the centre number
     */
    public static int smsCentreRecord(byte requestCode) {
        int recordId;
        // Only even codes 0x00 to 0x0C have their own records, and 0x06 and 0x08 both map to 8.
        // Every other code, odd ones included, falls to 11.
        switch (requestCode) {
            case 0x0:
                recordId = 5;
                break;
            case 0x02:
                recordId = 6;
                break;
            case 0x04:
                recordId = 7;
                break;
            case 0x06:
                recordId = 8;
                break;
            case 0x08:
                recordId = 8;
                break;
            case 0x0a:
                recordId = 9;
                break;
            case 0x0c:
                recordId = 10;
                break;
            default:
                recordId = 11;
        }
        return recordId;
    }

    // where a line of lineLength characters breaks: after its last space, or whole when it has none
    private static int breakPosition(String line, int lineLength) {
        int pos = 0;
        // Scans j from lineLength down to 2 and stops at the first space found at index j - 1. The
        // returned end index keeps the space: "ab cd" with 5 returns 3.
        for (int j = lineLength; j > 1; j--) {
            pos = j;
            if (line.substring(j - 1, j).equals(" ")) {
                break;
            }
        }
        // pos 2 is reached either by a space at index 1 or by finding no space, so the character
        // at index 1 decides; with no space the line is kept whole. A space only at index 0 is
        // never seen, and a lineLength below 2 returns 0.
        if (pos == 2 && !line.substring(1, 2).equals(" ")) {
            pos = lineLength;
        }
        return pos;
    }

    /**
     * Splits text at spaces into at most three lines of up to lineLength characters. Text that
     * fits goes into the first line with the other two empty, and anything beyond the third line
     * is dropped. Example: "aaa bbb ccc ddd" with 5 gives "aaa", "bbb" and "ccc".
     */
    public static String[] splitIntoThreeLines(String text, int lineLength) {
        String[] lines = new String[3];
        lines[0] = "";
        lines[1] = "";
        lines[2] = "";
        if (text.length() <= lineLength) {
            lines[0] = text;
            return lines;
        }
        // Pads with spaces to three full lines, so each window taken below stays inside the
        // string.
        while (text.length() < lineLength * 3) {
            text += " ";
        }

        String tempText = text.substring(0, lineLength);
        int pos = breakPosition(tempText, lineLength);
        // lines[0] is trimmed here, so its length can be shorter than pos. The later cuts start
        // from that trimmed length, which puts the separating space at the start of lines[1]. In
        // the example pos is 4 and lines[0] is "aaa", so lines[1] is cut from 3 to 7 as " bbb".
        lines[0] = text.substring(0, pos).trim();

        tempText = text.substring(pos, pos + lineLength);
        pos = breakPosition(tempText, lineLength);
        lines[1] = text.substring(lines[0].length(), lines[0].length() + pos);

        // The third window starts after the untrimmed second line. In the example that is 7 to 12,
        // " ccc ", which ends in a space, so the whole window is kept.
        tempText = text.substring(lines[0].length() + pos, lines[0].length() + pos + lineLength);
        pos = breakPosition(tempText, lineLength);
        lines[2] = text.substring(lines[0].length() + lines[1].length(), lines[0].length() + lines[1].length() + pos);
        // These final trims drop the separating spaces that the cuts above kept.
        lines[0] = lines[0].trim();
        lines[1] = lines[1].trim();
        lines[2] = lines[2].trim();
        return lines;

    }

    /**
     * Splits the text into maximum lineNumber sections that does not exceeds the
     * maximum pixel length (measured in font 1) of dispWidth
     *
     * @param text      The input text to split
     * @param dispWidth The maximum pixel length of that a single line can hold
     * @return An array of strings each of whom are at most 'dispWidth' pixels
     * long.
     */
    public static String[] wrapTextLines(String text, int dispWidth) {
        // Fills up to 13 lines. Each pass grows a prefix one character at a time until
        // BitmapFont.measureText with argument 1 exceeds dispWidth, then breaks after the last
        // space in the part that still fits. Unused slots stay empty strings, and text left after
        // 13 lines is dropped.
        int tempPos;
        final int lineNumber = 13;
        int lineCounter = 0;
        String[] bigArray = new String[lineNumber];
        // words
        for (int i = 0; i < bigArray.length; ++i)
            bigArray[i] = "";
        String tempStr;
        while (text.length() > 0 && lineCounter < lineNumber) {
            tempStr = text;
            // i becomes the first prefix length that is too wide. If no prefix is too wide,
            // tempStr stays the whole text and the else branch below ends the loop.
            for (int i = 1; i <= text.length(); i++) {
                if (BitmapFont.measureText(text.substring(0, i), 1) > dispWidth) {
                    tempStr = text.substring(0, i - 1);
                    tempPos = i;
                    // Searches from the end of the fitting part down to index 1 for a space and
                    // keeps it in the cut, so the next line starts just after it.
                    for (int j = tempStr.length(); j > 1; j--) {
                        if (tempStr.substring(j - 1, j).equals(" ")) {
                            tempPos = j;
                            break;
                        }
                    }
                    tempStr = text.substring(0, tempPos);
                    break;
                }
            }

            // A piece shorter than the remaining text becomes a trimmed line and is removed from
            // text. When the piece is all of the remaining text, it is stored untrimmed and the
            // loop stops.
            if (text.length() > tempStr.length()) {
                bigArray[lineCounter] = tempStr.trim();
                text = text.substring(tempStr.length(), text.length());
                lineCounter++;
            } else {
                bigArray[lineCounter] = text;
                break;
            }
        }
        return bigArray;
    }

    /**
     * Returns an amount as a decimal string. pinId "610433" always gets 250, without parsing
     * productAmount. Otherwise amounts up to 10000000 get 5000, and larger ones add 2000 per whole
     * 10000000. Example: 25000000 gives 5000 + 2 × 2000 = 9000, while 10000000 gives 5000 and
     * 10000001 gives 7000. A non-numeric productAmount throws NumberFormatException.
     */
    public static String getChargeAmount(String pinId, String productAmount) {
        int amount;
        if(pinId.equals("610433"))
            amount=250;
        else
        if(Long.parseLong(productAmount)<=10000000L)
            amount = 5000;
        else
            amount = 5000+(int)(Long.parseLong(productAmount)/10000000L) * 2000;
        return String.valueOf(amount);
    }
}
