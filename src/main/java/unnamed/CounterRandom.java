/*
 * Produces pseudo-random bytes by chaining SHA-1: fillBytes finishes the digest into a 20-byte
 * block, hands out its bytes, and rehashes an 8-byte counter plus the block whenever more bytes
 * are needed. After each request the counter and block are fed back into the digest, so the next
 * call starts from new state. Seeds from setSeed are mixed into that same running digest.
 */
package unnamed;

import java.util.Random;

import org.bouncycastle.crypto.digests.SHA1Digest;

public final class CounterRandom extends Random {
	private long counter = 1;
	private SHA1Digest digest = new SHA1Digest();
	private byte[] block = new byte[digest.getDigestSize()];
	private byte[] intBuffer = new byte[4];
	private byte[] longBuffer = new byte[8];

	private void feed(byte[] seed) {
		this.digest.update(seed, 0, seed.length);
	}

	/**
	 * For example, nextInt needs 4 bytes, fewer than 20, so no rehash happens inside the loop and
	 * only the trailing update runs.
	 */
	private void fillBytes(byte[] dest) {
		this.digest.doFinal(this.block, 0);
		for (int i = 0, j = 0; i != dest.length; i++) {
			if (j == this.block.length) {
				byte[] counter = encodeCounter(this.counter++);
				this.digest.update(counter, 0, counter.length);
				this.digest.update(this.block, 0, this.block.length);
				this.digest.doFinal(this.block, 0);
				j = 0;
			}
			dest[i] = this.block[j++];
		}
		byte[] counter = encodeCounter(this.counter++);
		this.digest.update(counter, 0, counter.length);
		this.digest.update(this.block, 0, this.block.length);
	}

	/**
	 * Adds to the digest rather than replacing its state, so seeding twice mixes in both values.
	 */
	public final void setSeed(long seed) {
		if (seed != 0) {
			feed(encodeCounter(seed));
		}
	}

	public final int nextInt() {
		fillBytes(this.intBuffer);
		int result = 0;
		for (int i = 0; i < 4; i++) {
			result = (result << 8) + (this.intBuffer[i] & 0xFF);
		}
		return result;
	}

	public final int next(int bits) {
		byte[] buffer = new byte[(bits + 7) / 8];
		fillBytes(buffer);
		int result = 0;
		for (int i = 0; i < buffer.length; i++) {
			result = (result << 8) + (buffer[i] & 0xFF);
		}
		// Reads ceil(bits/8) bytes big-endian, then masks: bits 31 reads 4 bytes and keeps
		// 0x7FFFFFFF, while bits 32 gives a mask of -1 and keeps every bit.
		return result & (int) ((1L << bits) - 1);
	}

	/**
	 * Writes little-endian into one shared buffer and returns that buffer, so each result must be
	 * used before the next call overwrites it.
	 */
	private byte[] encodeCounter(long value) {
		for (int i = 0; i != 8; i++) {
			this.longBuffer[i] = (byte) (value >>> 8 * i);
		}
		return this.longBuffer;
	}

	static {
		new CounterRandom();
	}

	public CounterRandom() {
		// a zero seed is ignored by setSeed, so the digest is only seeded below
		super(0L);
		setSeed(System.currentTimeMillis());
	}
}
