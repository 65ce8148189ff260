package unnamed;

import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.engines.DESedeEngine;
import org.bouncycastle.crypto.generators.PKCS12ParametersGenerator;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;

public final class Crypto {
    private static final byte[] SALT = {'0', '1', '2', '3', '4', '5', '6', '7'};
    private static final int ITERATIONS = 1000;

    public static byte[] deriveKey(String code) {
        PKCS12ParametersGenerator generator = new PKCS12ParametersGenerator(new SHA1Digest());
        generator.init(MessageFrame.charsToBytes(code.toCharArray()), SALT, ITERATIONS);
        return ((KeyParameter) generator.generateDerivedParameters(192)).getKey();
    }

    public static byte[] encrypt(byte[] data, byte[] key) {
        try {
            return run(true, data, key);
        } catch (LongText e) {
            throw new AppError(e.getMessage());
        }
    }

    public static byte[] decrypt(byte[] data, byte[] key) throws LongText {
        return run(false, data, key);
    }

    private static byte[] run(boolean forEncryption, byte[] data, byte[] key) throws LongText {
        PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new CBCBlockCipher(new DESedeEngine()));
        cipher.init(forEncryption, new DesEdeKey(key));
        byte[] out = new byte[cipher.getOutputSize(data.length)];
        int len = cipher.processBytes(data, 0, data.length, out, 0);
        try {
            len += cipher.doFinal(out, len);
        } catch (InvalidCipherTextException e) {
            throw new LongText(e.getMessage());
        }
        byte[] result = new byte[len];
        System.arraycopy(out, 0, result, 0, len);
        return result;
    }
}
