package unnamed;

public final class ByteBuffer implements ByteSource {
    private byte[] data;
    public ByteSource next;

    public ByteBuffer(ByteSource next, byte[] data) {
        this.next = next;
        this.data = data;
    }

    public byte[] getData() {
        byte[] result = new byte[data.length];
        System.arraycopy(data, 0, result, 0, result.length);
        return result;
    }
    
}
