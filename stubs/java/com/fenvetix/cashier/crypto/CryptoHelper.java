// Stand-in for the cashier SDK's CryptoHelper: the SDK's key material is not here, so it only hex-encodes the text (the real SDK can't be had here).
package com.fenvetix.cashier.crypto;

import java.nio.charset.Charset;

public class CryptoHelper {
    private static CryptoHelper instance;

    public static synchronized CryptoHelper getInstance(int type) {
        if (instance == null) {
            instance = new CryptoHelper();
        }
        return instance;
    }

    public String encrypt(String text) {
        return transform(text);
    }

    public String transform(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : text.getBytes(Charset.forName("UTF-8"))) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
