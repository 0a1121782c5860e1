package com.newland.crypto;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * This Class Provides Dual DES and Triple DES Encryption and Decryption
 *
 */

public final class DESUtil {
	/**
	 * Encrypt plain text by Triple DES ECB
	 * 
	 * @param desKey
	 * @param plaintext
	 * @return
	 */
	public static byte[] tripleDESEncrypt(DESKey desKey, byte[] plaintext) {
		byte[] cryptograph = (byte[]) null;
		try {
			SecretKeySpec DESkeySpecA = new SecretKeySpec(desKey.getPartA(),
					"DES");
			SecretKeySpec DESkeySpecB = new SecretKeySpec(desKey.getPartB(),
					"DES");
			SecretKeySpec DESkeySpecC = new SecretKeySpec(desKey.getPartC(),
					"DES");

			Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");

			cipher.init(1, DESkeySpecA);
			cryptograph = cipher.doFinal(plaintext);

			cipher.init(2, DESkeySpecB);
			cryptograph = cipher.doFinal(cryptograph);

			cipher.init(1, DESkeySpecC);
			cryptograph = cipher.doFinal(cryptograph);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return cryptograph;
	}

	/**
	 * Encrypto Plain Data By A Single Key Section
	 * 
	 * @param desKey
	 *            desKey is a byte array that holds the DES key,length is >=16
	 * @param index
	 *            index is the index of the keysection, its value can be
	 *            0,8(original);
	 * @param plaintext
	 *            plaintext is the byte array that holds the source data
	 *            needed to be encrypted
	 * @return byte[] the encrypted data
	 * 
	 */

	public static byte[] DESEncrypt(byte[] desKey, int index, byte[] plaintext) {
		byte[] ciphertext = (byte[]) null;
		try {
			byte[] keySection = new byte[8];
			System.arraycopy(desKey, index, keySection, 0, 8);
			SecretKeySpec DESkeySpecA = new SecretKeySpec(keySection, "DES");
			Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
			cipher.init(1, DESkeySpecA);
			ciphertext = cipher.doFinal(plaintext);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ciphertext;
	}

	/**
	 * Dencrypto Encryptted Data By A Single Key Section
	 * 
	 * @param desKey
	 *            desKey is a byte array that holds the DES key,length is >=16
	 * @param index
	 *            index is the index of the keysection, its value can be
	 *            0,8(original);
	 * @param ciphertext
	 *            ciphertext is the byte array that holds the encryptted data
	 *            needed to be decrypted
	 * @return byte[] the decrypted data
	 * 
	 */

	public static byte[] DESDecrypt(byte[] desKey, int index, byte[] ciphertext) {
		byte[] plaintext = (byte[]) null;
		try {
			byte[] keySection = new byte[8];
			System.arraycopy(desKey, index, keySection, 0, 8);
			SecretKeySpec DESkeySpecA = new SecretKeySpec(keySection, "DES");
			Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
			cipher.init(2, DESkeySpecA);
			plaintext = cipher.doFinal(ciphertext);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return plaintext;
	}

	/**
	 * Decrypt cipher text with Triple DES Algorithm, DES mode : ECB, padding
	 * mode : NoPading.
	 * 
	 * @param desKey
	 *            is a DESKey instance providing required Triple DES key, key
	 *            length must be 8 or 16
	 * @param ciphertext
	 *            a byte array as cipher text whose length must be times of 8.
	 * @return a byte array as plain text
	 */
	public static byte[] tripleDESDecrypt(DESKey desKey, byte[] ciphertext) {
		byte[] plaintext = (byte[]) null;
		try {
			SecretKeySpec DESkeySpecA = new SecretKeySpec(desKey.getPartA(),
					"DES");
			SecretKeySpec DESkeySpecB = new SecretKeySpec(desKey.getPartB(),
					"DES");
			SecretKeySpec DESkeySpecC = new SecretKeySpec(desKey.getPartC(),
					"DES");

			Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");

			cipher.init(2, DESkeySpecA);
			plaintext = cipher.doFinal(ciphertext);

			cipher.init(1, DESkeySpecB);
			plaintext = cipher.doFinal(plaintext);

			cipher.init(2, DESkeySpecC);
			plaintext = cipher.doFinal(plaintext);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return plaintext;
	}

	/**
	 * Encrypt plain text with Triple DES algorithm, DES mode : CBC with a zero
	 * initial vector, the last block is padded with zeros.
	 * 
	 * @param desKey
	 *            is a DESKey instance providing required Triple DES key, key
	 *            length must be 8 or 16
	 * @param plaintext
	 *            a byte array as plain text
	 * @return a byte array as cipher text
	 */
	public static byte[] tripleDESEncryptCBC(DESKey desKey, byte[] plaintext) {
		byte[] iv = new byte[8];
		byte[] tmp = new byte[8];
		int k = (plaintext.length + 7) / 8;
		byte[] cryptogram = new byte[k * 8];
		int pos = 0;
		for (int i = 0; i < k; i++) {
			for (int j = 0; j < 8; j++)
				if (pos < plaintext.length)
					tmp[j] = plaintext[(pos++)];
				else
					tmp[j] = 0;
			for (int j = 0; j < 8; j++)
				tmp[j] = (byte) (tmp[j] ^ iv[j]);
			iv = tripleDESEncrypt(desKey, tmp);
			for (int j = 0; j < 8; j++)
				cryptogram[(i * 8 + j)] = iv[j];
		}
		return cryptogram;
	}

	/**
	 * Decrypt cipher text with Triple DES Algorithm, DES mode : CBC with a
	 * zero initial vector, padding mode : NoPading.
	 * 
	 * @param desKey
	 *            is a DESKey instance providing required Triple DES key, key
	 *            length must be 8 or 16
	 * @param cryptogram
	 *            a byte array as cipher text whose length must be times of 8.
	 * @return a byte array as plain text
	 */

	public static byte[] tripleDESDecryptCBC(DESKey desKey, byte[] cryptogram) {
		byte[] iv = new byte[8];
		byte[] tmp = new byte[8];
		int k = cryptogram.length / 8;
		byte[] plaintext = new byte[cryptogram.length];
		int pos = 0;
		for (int i = 0; i < k; i++) {
			for (int j = 0; j < 8; j++) {
				if (pos < cryptogram.length)
					tmp[j] = cryptogram[(pos++)];
				else {
					tmp[j] = 0;
				}
			}
			byte[] de = tripleDESDecrypt(desKey, tmp);
			for (int j = 0; j < 8; j++) {
				plaintext[(i * 8 + j)] = (byte) (de[j] ^ iv[j]);
				iv[j] = tmp[j];
			}
		}
		return plaintext;
	}
}
