package unnamed;

import com.jcraft.jzlib.ZStream;

public final class BitDecoder {
    public byte[] input;
    public int inputIndex;
    public int availableIn;
    public long totalIn;
    public byte[] output;
    public int outputIndex;
    public int availableOut;
    public long totalOut;

    private ZStream stream = new ZStream();

    public int init(int level) {
        return stream.deflateInit(level);
    }

    public int process(int flush) {
        stream.next_in = input;
        stream.next_in_index = inputIndex;
        stream.avail_in = availableIn;
        stream.next_out = output;
        stream.next_out_index = outputIndex;
        stream.avail_out = availableOut;
        int result = stream.deflate(flush);
        inputIndex = stream.next_in_index;
        availableIn = stream.avail_in;
        totalIn = stream.total_in;
        outputIndex = stream.next_out_index;
        availableOut = stream.avail_out;
        totalOut = stream.total_out;
        return result;
    }

    public int end() {
        return stream.deflateEnd();
    }
}
