/*
 * Wraps a byte range as cipher parameters, copying it into its own array so later changes to the
 * source never reach it.
 */
package unnamed;

import org.bouncycastle.crypto.CipherParameters;

public class ByteSegment implements CipherParameters {

    public byte[] data;

    public ByteSegment(byte byteArray[]) {
        this(byteArray, 0, byteArray.length);
    }

    public ByteSegment(byte source[], int startOffset, int byteCount) {
        data = new byte[byteCount];
        System.arraycopy(source, startOffset, data, 0, byteCount);
    }
}
