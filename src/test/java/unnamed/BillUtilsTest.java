package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.TimeZone;
import java.util.zip.Inflater;

import org.junit.Test;

public class BillUtilsTest {
    private static byte[] inflate(byte[] data, int length) throws Exception {
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        byte[] out = new byte[length];
        int n = inflater.inflate(out);
        assertEquals(length, n);
        assertTrue(inflater.finished());
        inflater.end();
        return out;
    }

    @Test
    public void compressGivesTheZlibStreamOfASimpleFrame() throws Exception {
        // code 0, PIN "1234", pid 0xFF, ten zero digits
        byte[] frame = {0, 4, 1, 2, 3, 4, (byte) 0xFF, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        byte[] packed = BillUtils.compress(frame);
        byte[] expected = {0x78, (byte) 0x9c, 0x63, 0x60, 0x61, 0x64, 0x62, 0x66, (byte) 0xf9, (byte) 0xcf,
                0x00, 0x07, 0x00, 0x0b, (byte) 0xc8, 0x01, 0x0e};
        assertArrayEquals(expected, packed);
        assertArrayEquals(frame, inflate(packed, frame.length));
    }

    @Test
    public void compressOutputInflatesBackToTheInput() throws Exception {
        Random random = new Random(7);
        for (int n = 1; n <= 90; n++) {
            byte[] frame = new byte[n];
            for (int i = 0; i < n; i++) {
                frame[i] = (byte) random.nextInt(10);
            }
            assertArrayEquals(frame, inflate(BillUtils.compress(frame), n));
        }
        for (int n = 100; n <= 200; n += 10) { // any bytes: more output than input
            byte[] frame = new byte[n];
            random.nextBytes(frame);
            assertArrayEquals(frame, inflate(BillUtils.compress(frame), n));
        }
    }

    /** The log's yyMMddHHmm is Tehran's time now, and its two-digit year shows as this century's. */
    @Test
    public void timestampIsTehranTimeAndItsYearIsInThe1400s() {
        SimpleDateFormat clock = new SimpleDateFormat("HHmm");
        clock.setTimeZone(TimeZone.getTimeZone("Asia/Tehran"));
        String before = clock.format(new Date());
        String stamp = BillUtils.getTehranTimestamp();
        String after = clock.format(new Date());
        assertTrue(stamp, stamp.endsWith(before) || stamp.endsWith(after));
        assertTrue(BillUtils.formatDate(stamp.substring(0, 6)).startsWith("14" + stamp.substring(0, 2) + "/"));
        assertEquals("1389/01/02", BillUtils.formatDate("890102"));
    }
}
