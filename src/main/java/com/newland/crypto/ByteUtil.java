/*
 * Converts bytes to and from hex or Base64 text, shifts bits across a byte array in place, and
 * prints bytes for debugging. Base64 decoding uses a 256-entry lookup table that the static block
 * fills once. The shift helpers carry bits between neighbouring bytes, and DUKPT uses shiftRight
 * to step its counter mask.
 */
package com.newland.crypto;

/**
 * This class provides method to handle HECE String,BIN String
 *
 */

public final class ByteUtil {
	private static char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7',
			'8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
	private static char[] base64Alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/="
			.toCharArray();
	/**
	 * Maps each char code below 256 to its 6-bit Base64 value, or to -1 for anything outside A-Z,
	 * a-z, 0-9, '+' and '/', including '='.
	 */
	private static byte[] base64DecodeTable = new byte[256];

	static {
		for (int i = 0; i < 256; i++)
			base64DecodeTable[i] = -1;
		for (int i = 'A'; i <= 'Z'; i++)
			base64DecodeTable[i] = (byte) (i - 'A');
		for (int i = 'a'; i <= 'z'; i++)
			base64DecodeTable[i] = (byte) (i + 26 - 'a');
		for (int i = '0'; i <= '9'; i++)
			base64DecodeTable[i] = (byte) (i + 52 - '0');
		base64DecodeTable['+'] = 62;
		base64DecodeTable['/'] = 63;
	}

	/**
	 * Decode Base64 characters, skipping any character outside the alphabet
	 * 
	 * @param cbuffer
	 */
	static byte[] decodeBase64(char[] cbuffer) {
		int i;
		int j;

		// The first pass counts only valid characters so the output can be sized exactly: every 4
		// give 3 bytes, a remainder of 3 adds 2 and a remainder of 2 adds 1. For example, "TQ=="
		// has 2 valid characters and yields 1 byte.
		int length = cbuffer.length;
		for (j = 0; j < cbuffer.length; j++)
			if ((cbuffer[j] > 255) || (base64DecodeTable[(cbuffer[j])] < 0))
				length--;

		int len = length / 4 * 3;
		if (length % 4 == 3)
			len += 2;
		if (length % 4 == 2)
			len++;

		byte[] out = new byte[len];

		int shift = 0;
		int accum = 0;
		j = 0;
		for (i = 0; i < cbuffer.length; i++) {

			int value = cbuffer[i] > 255 ? -1 : base64DecodeTable[cbuffer[i]];
			if (value < 0)
				continue;
			// Each character adds 6 bits to accum, and once 8 or more are pending the top 8 are
			// written out. Bits overflowing the int do not matter, because only the low shift+8
			// bits are ever read.
			accum <<= 6;
			shift += 6;
			accum |= value;
			if (shift >= 8) {
				shift -= 8;
				out[(j++)] = (byte) (accum >> shift & 0xFF);
			}
		}

		if (j != out.length) {
			throw new Error("Miscalculated data length (wrote " + j
					+ " instead of " + out.length + ")");
		}
		return out;
	}

	static byte[] decodeBase64(String s) {
		return decodeBase64(s.toCharArray());
	}

	/**
	 * Convert the byte[] to HEX strings
	 * 
	 * @param raw
	 * @return
	 */
	public static String toHexString(byte[] raw) {
		StringBuilder hex = new StringBuilder(2 * raw.length);
		for (int i = 0; i < raw.length; i++) {
			hex.append(hexDigits[(raw[i] & 0xF0) >>> 4]).append(
					hexDigits[raw[i] & 0x0F]);
		}
		return hex.toString();
	}

	/**
	 * convert the HEX string to bytes
	 * @param hex
	 * @return
	 */
	public static final byte[] toBytes(String hex) {
		// Reads digit pairs with Integer.parseInt, so a trailing odd digit is ignored and a
		// non-hex pair throws NumberFormatException.
		byte[] ret = new byte[hex.length() / 2];
		for (int i = 0; i < ret.length; i++) {
			ret[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2),
					16);
		}
		return ret;
	}

	/**
	 * convert the HEX string to BINARY
	 * @param hex2
	 * @return
	 */
	public static byte[] hex2Bin(String hex2) {
		byte[] bytes = hex2.getBytes();

		// Keeps an odd final digit: "ABC" becomes 0xAB, 0xC0, since even positions fill the high
		// nibble. A character that is not a hex digit contributes 0.
		byte[] ret = new byte[(bytes.length + 1) / 2];

		for (int i = 0; i < bytes.length; i++) {
			int digital = 0;
			byte b = bytes[i];
			int bi = Math.abs(b);

			if (bi >= 48 && bi <= 57)
				digital = bi - 48;
			else if (bi >= 65 && bi <= 70)
				digital = bi - 65 + 10;
			else if (bi >= 97 && bi <= 102) {
				digital = bi - 97 + 10;
			}

			digital &= 0xF;
			if (i % 2 == 0) {
				digital <<= 4;
			}
			ret[(i / 2)] |= (byte) digital;
		}

		return ret;
	}

	/**
	 * Shift the bit to left
	 * @param data
	 * @param count
	 */
	public static void shiftLeft(byte[] data, int count) {
		byte lastByte = 0;
		for (int i = data.length - 1; i >= 0; i--) {
			// cur keeps the top count bits that move into the byte on the left, and walking from
			// the last byte carries them leftward. Bits leaving the first byte are dropped, so
			// {0x01, 0x80} shifted by 1 becomes {0x03, 0x00}.
			byte cur = (byte) ((data[i] & 0xFF) >>> 8 - count);
			data[i] = (byte) (data[i] << count);

			data[i] = (byte) (data[i] | lastByte);
			lastByte = cur;
		}
	}

	/**
	 * Shift the bit to right
	 * 
	 * @param data
	 * @param count
	 */
	public static void shiftRight(byte[] data, int count) {
		int lastByte = 0;
		for (int i = 0; i < data.length; i++) {
			// Walks from the first byte, so the low count bits of each byte become the high bits
			// of the next: {0x10, 0, 0} shifted by 1 becomes {0x08, 0, 0}.
			int cur = data[i] & 0xFF;
			data[i] = (byte) ((cur >>> count | lastByte) & 0xFF);
			lastByte = (cur << 8 - count & 0xFF);
		}
	}

	/**
	 * print bytes in hex
	 * 
	 * @param text
	 * @param data
	 */
	public static void printBytesHex(String text, byte[] data) {
		System.out.println(text);
		for (int i = 0; i < data.length; i++) {
			System.out.printf("%02X", data[i]);
		}
		System.out.println();
	}

	/**
	 * print bytes in binary
	 * 
	 * @param text
	 * @param data
	 */
	public static void printBytesBin(String text, byte[] data) {
		System.out.println(text);
		for (int i = 0; i < data.length; i++) {
			int mask = 128;
			byte curr = data[i];
			for (int j = 0; j < 8; j++) {
				if ((mask & curr) != 0)
					System.out.print("1");
				else {
					System.out.print("0");
				}
				mask >>>= 1;
			}
		}
		System.out.println();
	}
}
