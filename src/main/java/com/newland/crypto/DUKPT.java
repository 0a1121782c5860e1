/*
 * Derives DUKPT keys, following the well-known ANSI X9.24 scheme. calculateIPEK encrypts the KSN's
 * first 8 bytes under the BDK and under the BDK XOR keyMask, giving the two halves of the initial
 * key. calculateDerivedKeyByIPEK then walks the 21-bit transaction counter from its top bit down
 * and runs one derivation round for each set bit. Every DES step goes through DESUtil.
 */
package com.newland.crypto;

/**
 * This class provides functions of DUKPT.<br>
 * <p>
 * <b>WARNING: THIS IS NOT A COMPLETE DUKPT IMPLEMENTATION!!!</b>
 * </p>
 * <p>
 * <b>All of the following encrypting operations are performed in ECB
 * mode without any padding</b>
 * </p>
 * 
 */
public class DUKPT {
	private static byte[] keyMask = ByteUtil.hex2Bin("C0C0C0C000000000C0C0C0C000000000");

	/**
	 * Calculate derived key by IPEK
	 * 
	 * @param ksn
	 * @param ipek
	 * @return byte[] derivedKey
	 */
	public static byte[] calculateDerivedKeyByIPEK(byte[] ksn, byte[] ipek) {
		byte[] deviceID = new byte[8];
		byte[] keyCount = new byte[3];
		byte[] currentKeyMask = new byte[3];
		byte[] rightHalf = new byte[8];
		byte[] leftHalf = new byte[8];
		// The copy is rewritten in place, one derivation round at a time, so the caller's IPEK
		// stays unchanged.
		ipek = ipek.clone();

		// Takes the KSN's last 8 bytes and clears the 21 counter bits: the low 5 bits of byte 5
		// and all of bytes 6 and 7.
		System.arraycopy(ksn, ksn.length - 8, deviceID, 0, 8);
		deviceID[7] &= 0;
		deviceID[6] &= 0;
		deviceID[5] &= 224;

		keyCount[2] = ksn[(ksn.length - 1)];
		keyCount[1] = ksn[(ksn.length - 2)];
		keyCount[0] = (byte) (ksn[(ksn.length - 3)] & 0x1F);

		// The mask starts on the counter's top bit, 0x10 of the first byte, and moves right one
		// bit per pass, so the loop runs 21 times. For counter 5 (binary 101), rounds run at bit
		// values 4 and 1.
		currentKeyMask[0] = 16;
		currentKeyMask[1] = 0;
		currentKeyMask[2] = 0;

		while ((currentKeyMask[0] != 0) || (currentKeyMask[1] != 0)
				|| (currentKeyMask[2] != 0)) {
			byte[] key = new byte[3];
			key[0] = ((byte) (keyCount[0] & currentKeyMask[0]));
			key[1] = ((byte) (keyCount[1] & currentKeyMask[1]));
			key[2] = ((byte) (keyCount[2] & currentKeyMask[2]));
			// Each set bit is ORed into deviceID, so later rounds see all the higher bits already
			// taken.
			if ((key[0] != 0) || (key[1] != 0) || (key[2] != 0)) {
				deviceID[5] |= currentKeyMask[0];
				deviceID[6] |= currentKeyMask[1];
				deviceID[7] |= currentKeyMask[2];

				for (int i = 0; i < 8; i++) {
					leftHalf[i] = ((byte) (deviceID[i] ^ ipek[(i + 8)]));
				}
				leftHalf = DESUtil.DESEncrypt(ipek, 0, leftHalf);
				for (int i = 0; i < 8; i++) {
					leftHalf[i] = ((byte) (leftHalf[i] ^ ipek[(i + 8)]));
				}
				// The key is XORed with keyMask in place, so the unmasked result has to be
				// computed first. That result goes to bytes 8 to 15 and the masked one to bytes 0
				// to 7.
				for (int i = 0; i < 16; i++) {
					ipek[i] = ((byte) (ipek[i] ^ keyMask[i]));
				}

				for (int i = 0; i < 8; i++) {
					rightHalf[i] = ((byte) (deviceID[i] ^ ipek[(i + 8)]));
				}
				rightHalf = DESUtil.DESEncrypt(ipek, 0, rightHalf);
				for (int i = 0; i < 8; i++) {
					rightHalf[i] = ((byte) (rightHalf[i] ^ ipek[(i + 8)]));
				}

				System.arraycopy(rightHalf, 0, ipek, 0, 8);
				System.arraycopy(leftHalf, 0, ipek, 8, 8);
			}

			ByteUtil.shiftRight(currentKeyMask, 1);
		}
		return ipek;
	}

	/**
	 * Calculate IPEK with BDK and KSN
	 * 
	 * @param ksn
	 * @param bdk
	 * @return IPEK
	 */
	public static byte[] calculateIPEK(byte[] ksn, byte[] bdk) {
		// Only the first 8 bytes are used. A 7-byte KSN gets 0xE0 as its eighth byte, and a longer
		// one has the low 5 bits of byte 7 cleared.
		if ((ksn == null) || (ksn.length < 7))
			throw new IllegalArgumentException("KSN error");
		byte[] curr = new byte[8];
		if (ksn.length == 7) {
			System.arraycopy(ksn, 0, curr, 0, 7);
			curr[7] = -32;
		} else {
			System.arraycopy(ksn, 0, curr, 0, 8);
			curr[7] = ((byte) (curr[7] & 0xFFFFFFE0));
		}

		// bdk is read for 16 bytes in the XOR loop below, so only a 16-byte BDK gets past it.
		byte[] ipekLeft = DESUtil.tripleDESEncrypt(new DESKey(bdk), curr);
		byte[] xorBdk = new byte[16];
		for (int i = 0; i < 16; i++) {
			xorBdk[i] = (byte) (bdk[i] ^ keyMask[i]);
		}

		byte[] ipekRight = DESUtil.tripleDESEncrypt(new DESKey(xorBdk), curr);

		DESKey ipekDESKey = new DESKey(ipekLeft, ipekRight);
		return ipekDESKey.getKey();
	}

	public static byte[] calculateDerivedKeyByBDK(byte[] ksn, byte[] bdk) {
		byte[] ipek = calculateIPEK(ksn, bdk);
		return calculateDerivedKeyByIPEK(ksn, ipek);
	}
}
