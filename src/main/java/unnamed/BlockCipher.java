/*
 * Declares a block cipher used with BouncyCastle CipherParameters: init sets direction and
 * parameters, processBlock transforms one getBlockSize block at a time, and reset clears state.
 */
package unnamed;

import org.bouncycastle.crypto.CipherParameters;

public interface BlockCipher {

	void init(boolean forEncryption, CipherParameters params)
			throws IllegalArgumentException;

	int getBlockSize();

	int processBlock(byte[] in, int inOff, byte[] out, int outOff)
			throws ShortText,
			IllegalStateException;

	void reset();
}
