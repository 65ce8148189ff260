/*
 * Abstract holder for a frame's header, body and length, with subclasses supplying numbered fields
 * as Bouncy Castle CipherParameters.
 */
package unnamed;

import org.bouncycastle.crypto.CipherParameters;

public abstract class MessageFrame
{
    public byte[] header;
    public byte[] body;
    public int length;

    public final void setParts(byte[] header, byte[] body, int length)
    {
        this.header = header;
        this.body = body;
        this.length = length;
    }

    public abstract CipherParameters readField(int number);

    /**
     * Writes each char as two bytes, high byte first. The array has room for one extra char, so
     * its last two bytes stay zero.
     */
    public static byte[] charsToBytes(char[] data) {
        byte[] ret = new byte[(data.length+1)*2];
        for(int i = 0; i != data.length; i++) {
            ret[i*2] = (byte)(data[i] >>> 8);
            ret[(i*2)+1] = (byte)(data[i]);
        }
        return ret;
    }

}
