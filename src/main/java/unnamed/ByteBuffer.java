/*
 * Chains a byte array to another CipherParameters object; the constructor keeps the given array
 * itself, while getData returns a fresh copy.
 */
package unnamed;

import org.bouncycastle.crypto.CipherParameters;

public final class ByteBuffer implements CipherParameters {
    private byte[] data;
    public CipherParameters next;

    public ByteBuffer(CipherParameters next, byte[] data) {
        this.next = next;
        this.data = data;
    }

    public byte[] getData() {
        byte[] result = new byte[data.length];
        System.arraycopy(data, 0, result, 0, result.length);
        return result;
    }
    
}
