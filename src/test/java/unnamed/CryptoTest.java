package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

import com.aldaria.j2me.client.MobileBanking;

public class CryptoTest {
    // PKCS#12 (SHA-1, ID 1) key of "a1b2c3d4e5f60718", salt "01234567", 1000 iterations, 192 bits,
    // computed by a separate implementation of RFC 7292 appendix B
    private static final String KEY = "B5B215A9F395D794691E7544BF421DE1B9AECDA3D848D337";
    // bytes 00..10 under that key, DESede/CBC/PKCS7, zero IV
    private static final String CIPHERTEXT = "D6D8619B4F10A31B7887832BC0D088FFF5A0E11DC12B6586";

    private static byte[] plain() {
        byte[] data = new byte[17];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) i;
        }
        return data;
    }

    @Test
    public void keyIsDerivedFromActivationCode() {
        assertArrayEquals(BillUtils.hexToBytes(KEY), Crypto.deriveKey("a1b2c3d4e5f60718"));
    }

    @Test
    public void encryptMatchesJceDesEdeCbcWithZeroIv() throws Exception {
        Cipher jce = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        jce.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(BillUtils.hexToBytes(KEY), "DESede"), new IvParameterSpec(new byte[8]));
        byte[] expected = jce.doFinal(plain());
        assertArrayEquals(BillUtils.hexToBytes(CIPHERTEXT), expected);
        assertArrayEquals(expected, Crypto.encrypt(plain(), BillUtils.hexToBytes(KEY)));
    }

    @Test
    public void decryptRestoresPlaintext() throws Exception {
        assertArrayEquals(plain(), Crypto.decrypt(BillUtils.hexToBytes(CIPHERTEXT), BillUtils.hexToBytes(KEY)));
        byte[] text = "10123456789".getBytes();
        byte[] key = Crypto.deriveKey("0123456789abcdef");
        assertArrayEquals(text, Crypto.decrypt(Crypto.encrypt(text, key), key));
    }

    @Test
    public void decryptWithWrongKeyFailsThePaddingCheck() {
        try {
            Crypto.decrypt(BillUtils.hexToBytes(CIPHERTEXT), Crypto.deriveKey("0123456789abcdef"));
            fail("expected LongText");
        } catch (LongText e) {
            assertEquals("pad block corrupted", e.getMessage());
        }
    }

    /** A request that cannot be encrypted (no usable key) gives no text, so sendMessage reports it unsent. */
    @Test
    public void prepareCommandWithoutUsableKeyGivesNull() {
        assertNull(MobileBanking.prepareCommand(new byte[] {0, 4, 1, 2, 3, 4}, new byte[0]));
    }

    @Test
    public void counterRandomGivesAllThirtyTwoBits() {
        CounterRandom random = new CounterRandom();
        assertNotEquals(0L, random.nextLong() | random.nextLong());
    }
}
