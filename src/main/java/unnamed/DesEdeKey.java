/*
 * BouncyCastle DES key parameters that reject a key if any of its whole 8-byte blocks is a DES
 * weak key.
 */
package unnamed;

import org.bouncycastle.crypto.params.DESParameters;

public final class DesEdeKey extends DESParameters {
    public DesEdeKey(byte[] key) {
        super(key);
        if (hasWeakKey(key, 0, key.length)) {
            throw new IllegalArgumentException("attempt to create weak DESede key");
        }
    }

    private static boolean hasWeakKey(byte[] key, int offset, int length) {
        // Only whole blocks are checked: a 24-byte key is tested at offsets 0, 8 and 16, and
        // leftover bytes are skipped.
        for (int i = offset; i + 8 <= length; i += 8) {
            if (DESParameters.isWeakKey(key, i)) {
                return true;
            }
        }

        return false;
    }
}
