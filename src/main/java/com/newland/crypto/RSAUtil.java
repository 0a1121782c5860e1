/*
 * Wraps JCA RSA operations. It encrypts and decrypts with PKCS#1 v1.5 padding, and signs and
 * verifies with MD5withRSA. It also builds keys from Base64 text, which ByteUtil decodes into
 * PKCS#8 private or X.509 public key encodings.
 */
package com.newland.crypto;

import java.security.Key;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * This class provides RSA encryption,decryption and signature verification.<br>
 *
 */
public final class RSAUtil {
	public static byte[] encrypt(byte[] message, Key key) throws Exception {
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		// The mode 1 is Cipher.ENCRYPT_MODE. With PKCS#1 v1.5 padding, a message can be at most
		// the modulus length minus 11 bytes.
		cipher.init(1, key);
		return cipher.doFinal(message);
	}

	public static byte[] decrypt(byte[] cipher, Key key) throws Exception {
		Cipher decryptCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		decryptCipher.init(2, key);
		return decryptCipher.doFinal(cipher);
	}

	public static byte[] sign(byte[] data, PrivateKey privateKey)
			throws Exception {
		Signature signature = Signature.getInstance("MD5withRSA");
		signature.initSign(privateKey);
		signature.update(data);
		return signature.sign();
	}

	public static boolean verifySign(byte[] srcData, byte[] signData,
			PublicKey pk) throws Exception {
		boolean verifySign = false;
		// A null argument returns false instead of throwing.
		if (srcData == null || signData == null || pk == null) {
			verifySign = false;
		} else {
			Signature sig = Signature.getInstance("MD5withRSA");
			sig.initVerify(pk);
			sig.update(srcData);
			verifySign = sig.verify(signData);
		}
		return verifySign;
	}

	public static PrivateKey getPrivateKey(String sk) throws Exception {
		PrivateKey privateKey = null;
		try {
			// decodeBase64 skips line breaks, spaces and '=', but keeps every letter and digit, so
			// the text must hold only the Base64 body.
			byte[] skData = ByteUtil.decodeBase64(sk);
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			PKCS8EncodedKeySpec pkcs8EncodedKeySpec = new PKCS8EncodedKeySpec(
					skData);
			privateKey = keyFactory.generatePrivate(pkcs8EncodedKeySpec);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return privateKey;
	}

	public static PublicKey getPublicKey(String pk) throws Exception {
		PublicKey publicKey = null;
		try {
			byte[] pkData = ByteUtil.decodeBase64(pk);
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(
					pkData);
			publicKey = keyFactory.generatePublic(x509EncodedKeySpec);
		} catch (Exception e) {
			// Rethrows the error without printing it, unlike getPrivateKey.
			throw e;
		}
		return publicKey;
	}
}
