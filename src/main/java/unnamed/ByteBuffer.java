package unnamed;

public final class ByteBuffer implements ByteSource {
    private byte[] data;
    public ByteSource next;

    public byte[] getData() {
        byte[] result = new byte[data.length];
        System.arraycopy(data, 0, result, 0, result.length);
        return result;
    }
    
}
