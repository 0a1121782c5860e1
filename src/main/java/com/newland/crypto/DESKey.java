/*
 * Holds a DES key as three 8-byte parts that DESUtil applies in encrypt-decrypt-encrypt order. An
 * 8-byte key fills all three parts, and a 16-byte key uses its first half again as the third part.
 * keyLength decides how getKey rebuilds the bytes.
 */
package com.newland.crypto;

/**
 * This class deal with triple-DES key
 *
 */
public final class DESKey {
	private byte[] partA;
	private byte[] partB;
	private byte[] partC;
	private int keyLength;

	public DESKey(byte[] key) {
		setKey(key);
	}

	public DESKey(String key) {
		setKey(ByteUtil.hex2Bin(key));
	}

	public DESKey(byte[] partA, byte[] partB) {
		setKey(partA, partB);
	}

	/**
	 * set the DES key
	 * @param key
	 */
	public void setKey(byte[] key) {
		// With all three parts on the same array, encrypt-decrypt-encrypt reduces to single DES.
		// The caller's array is stored, not copied.
		if (key.length == 8) {
			partA = key;
			partB = key;
			partC = key;
			keyLength = 8;
		} else if (key.length == 16) {
			// Both halves are copied into new arrays, and partC shares partA, which gives two-key
			// triple DES.
			partA = new byte[8];
			partB = new byte[8];
			System.arraycopy(key, 0, partA, 0, 8);
			System.arraycopy(key, 8, partB, 0, 8);
			partC = partA;
			keyLength = 16;
		} else {
			throw new RuntimeException("Invalid Key Length");
		}
	}

	/**
	 * set the DES key
	 * @param key
	 */
	public void setKey(String key) {
		setKey(ByteUtil.hex2Bin(key));
	}

	/**
	 * set the DES key
	 * @param partA
	 * @param partB
	 */
	public void setKey(byte[] partA, byte[] partB) {
		// Both arrays are kept as given, without copying.
		if ((partA.length == 8) && (partB.length == 8)) {
			this.partA = partA;
			this.partB = partB;
			partC = partA;
			keyLength = 16;
		} else {
			throw new RuntimeException("Error Key Length");
		}
	}

	public byte[] getPartA() {
		return partA;
	}

	public void setPartA(byte[] partA) {
		this.partA = partA;
	}

	public byte[] getPartB() {
		return partB;
	}

	public void setPartB(byte[] partB) {
		this.partB = partB;
	}

	public byte[] getPartC() {
		return partC;
	}

	public void setPartC(byte[] partC) {
		this.partC = partC;
	}

	public int getKeyLength() {
		return keyLength;
	}

	public void setKeyLength(int keyLength) {
		this.keyLength = keyLength;
	}

	/**
	 * Returns partA itself for length 8 and a new 16-byte array for length 16. Any other keyLength
	 * set through setKeyLength gives null.
	 */
	public byte[] getKey() {
		byte[] key = null;
		if (keyLength == 8) {
			key = partA;
		} else if (keyLength == 16) {
			key = new byte[16];
			System.arraycopy(partA, 0, key, 0, 8);
			System.arraycopy(partB, 0, key, 8, 8);
		}
		return key;
	}
}
