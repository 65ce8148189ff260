/*
 * Groups input bytes into 4-byte blocks and hands each full block to the subclass's processBlock,
 * counting every byte taken in. updateByte and updateBytes feed data in. finish pads the data,
 * then calls processLength and flushState. reset clears the count and the buffer.
 */
package unnamed;

public abstract class BlockDigest {

	private byte[] buffer;
    private int bufferPos;
    private long byteCount;

    protected BlockDigest() {
        buffer = new byte[4];
    }

    public final void updateByte(final byte single) {
        buffer[bufferPos++] = single;
        if (bufferPos == buffer.length) {
            processBlock(buffer, 0);
            bufferPos = 0;
        }
        byteCount++;
    }

    public final void updateBytes(final byte[] buff, int off, int len) {
        // Fills a partly used buffer first, so that later whole blocks can be processed straight
        // from the caller's array.
        while (bufferPos != 0 && len > 0) {
            updateByte(buff[off]);
            off++;
            len--;
        }
        // The test is strictly greater, so the last full block goes through updateByte. For
        // example, with len 8 one block goes direct and four bytes are buffered, which flushes
        // them and leaves bufferPos at 0.
        while(len > buffer.length) {
            processBlock(buff, off);
            off += buffer.length;
            len -= buffer.length;
            byteCount += buffer.length;
        }
        while(len > 0) {
            updateByte(buff[off]);
            off++;
            len--;
        }
    }

    public final void finish() {
        /* How many bits in the original message */
        long bitcount = byteCount << 3;
        /* Pad with 0x80 followed by zeros up to the block boundary */
        updateByte((byte)0x80);
        // Zero bytes fill up to the block boundary. With 3 bytes already buffered, the 0x80 byte
        // completes the block and this loop never runs.
        while(bufferPos != 0) {
            updateByte((byte)0);
        }
        processLength(bitcount);
        flushState();
    }

    public void reset() {
        byteCount = 0;
        bufferPos = 0;
        for(int i = 0; i < buffer.length; i++) {
            buffer[i] = (byte)0;
        }
    }

    public abstract void processBlock(final byte[] buff, final int pos);
    public abstract void processLength(final long length);
    public abstract void flushState();
    public abstract int produceOutput(final byte[] out, final int position);
    public abstract String algorithmName();
}
