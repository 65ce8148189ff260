/*
 * Computes the Adler-32 checksum incrementally: update folds len bytes from offsetIdx into a
 * running value and returns the new one, so calls can be chained over consecutive chunks starting
 * from 1.
 */
package unnamed;

public final class Adler32
{
    public static long update(long adler, byte data[], int offsetIdx, int len)
    {
        // A null array returns 1, the Adler-32 starting value, whatever running value was passed
        // in.
        if (data == null)
            return 1L;

        int index = offsetIdx;
        // The running value keeps the byte sum in its low 16 bits and the sum of those sums in the
        // high 16.
        long s1 = adler & 65535L;
        long s2 = (adler >> 16) & 65535L;

        while (len > 0)
        {
            // 5552 bytes is the most that can be summed before the modulo is needed
            int blockLen = len < 5552 ? len : 5552;
            len -= blockLen;

            // Sixteen bytes per pass, unrolled; the do-while below takes the remaining 0 to 15
            // bytes of the block.
            for(; blockLen >= 16; blockLen -= 16) {
                s1 += (long)(data[index++] & 255);
                s2 += s1;
                s1 += (long)(data[index++] & 255);
                s2 += s1;
                s1 += (long)(data[index++] & 255);
                s2 += s1;
                s1 += (long)(data[index++] & 255);
                s2 += s1;
                s1 += (long)(data[index++] & 255);
                s2 += s1;
                s1 += (long)(data[index++] & 255);
                s2 += s1;
                s1 += (long)(data[index++] & 255);
                s2 += s1;
                s1 += (long)(data[index++] & 255);
                s2 += s1;
                s1 += (long)(data[index++] & 255);
                s2 += s1;
                s1 += (long)(data[index++] & 255);
                s2 += s1;
                s1 += (long)(data[index++] & 255);
                s2 += s1;
                s1 += (long)(data[index++] & 255);
                s2 += s1;
                s1 += (long)(data[index++] & 255);
                s2 += s1;
                s1 += (long)(data[index++] & 255);
                s2 += s1;
                s1 += (long)(data[index++] & 255);
                s2 += s1;
                s1 += (long)(data[index++] & 255);
                s2 += s1;
            }

            if(blockLen != 0)
            {
                do
                {
                    s1 += (long)(data[index++] & 255);
                    s2 += s1;
                } while(--blockLen != 0);
            }
            // 65521 is the largest prime below 2^16
            s1 %= 65521L;
            s2 %= 65521L;
        }
        // Example: starting from 1 and adding the single byte 97, s1 becomes 98 and s2 becomes 98,
        // giving 0x00620062. A len of zero or less returns the input's low 32 bits unchanged.
        return s2 << 16 | s1;
    }

    public Adler32()
    {
    }
}
