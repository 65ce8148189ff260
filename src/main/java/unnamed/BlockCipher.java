package unnamed;

public interface BlockCipher {

	void init(boolean forEncryption, ByteSource params)
			throws IllegalArgumentException;

	int getBlockSize();

	int processBlock(byte[] in, int inOff, byte[] out, int outOff)
			throws ShortText,
			IllegalStateException;

	void reset();
}
