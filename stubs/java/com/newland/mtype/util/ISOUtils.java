// Stand-in for the Newland card-reader driver's ISOUtils: byte/hex helpers (the real SDK can't be had here).
package com.newland.mtype.util;

public class ISOUtils {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    // Two upper-case hex digits per byte, e.g. {0x1F, (byte) 0xA0} gives "1FA0".
    public static String hexString(byte[] b) {
        StringBuilder sb = new StringBuilder(b.length * 2);
        for (byte x : b) {
            sb.append(HEX[(x >> 4) & 0x0F]).append(HEX[x & 0x0F]);
        }
        return sb.toString();
    }
}
