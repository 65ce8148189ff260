package unnamed;

public final class Adler32
{
    public static long update(long adler, byte data[], int offsetIdx, int len)
    {
        if (data == null)
            return 1L;

        int adlerHi = offsetIdx;
        long adler32 = adler & 65535L;
        long adler64 = (adler >> 16) & 65535L;

        while (len > 0)
        {
            // 5552 bytes is the most that can be summed before the modulo is needed
            int blockLen = len < 5552 ? len : 5552;
            len -= blockLen;

            for(; blockLen >= 16; blockLen -= 16) {
                adler32 += (long)(data[adlerHi++] & 255);
                adler64 += adler32;
                adler32 += (long)(data[adlerHi++] & 255);
                adler64 += adler32;
                adler32 += (long)(data[adlerHi++] & 255);
                adler64 += adler32;
                adler32 += (long)(data[adlerHi++] & 255);
                adler64 += adler32;
                adler32 += (long)(data[adlerHi++] & 255);
                adler64 += adler32;
                adler32 += (long)(data[adlerHi++] & 255);
                adler64 += adler32;
                adler32 += (long)(data[adlerHi++] & 255);
                adler64 += adler32;
                adler32 += (long)(data[adlerHi++] & 255);
                adler64 += adler32;
                adler32 += (long)(data[adlerHi++] & 255);
                adler64 += adler32;
                adler32 += (long)(data[adlerHi++] & 255);
                adler64 += adler32;
                adler32 += (long)(data[adlerHi++] & 255);
                adler64 += adler32;
                adler32 += (long)(data[adlerHi++] & 255);
                adler64 += adler32;
                adler32 += (long)(data[adlerHi++] & 255);
                adler64 += adler32;
                adler32 += (long)(data[adlerHi++] & 255);
                adler64 += adler32;
                adler32 += (long)(data[adlerHi++] & 255);
                adler64 += adler32;
                adler32 += (long)(data[adlerHi++] & 255);
                adler64 += adler32;
            }

            if(blockLen != 0)
            {
                do
                {
                    adler32 += (long)(data[adlerHi++] & 255);
                    adler64 += adler32;
                } while(--blockLen != 0);
            }
            // 65521 is the largest prime below 2^16
            adler32 %= 65521L;
            adler64 %= 65521L;
        }
        return adler64 << 16 | adler32;
    }

    public Adler32()
    {
    }
}
