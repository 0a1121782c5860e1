/*
 * String helpers for hashing and joining: MD5 and HMAC-SHA256 digests written as lowercase hex,
 * and a join that sorts first. md5 returns "" for empty text, and sha256 returns "" for an empty
 * key or when the algorithm or key is rejected. Bytes come from String.getBytes with the platform
 * default charset.
 */
package com.sensetime.library.finance.common.util;

import android.text.TextUtils;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Formatter;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 字符串相关工具
 */
public final class StringUtil {
    /**
     * 隐藏默认构造函数
     */
    private StringUtil() {}

    /**
     * md5 摘要
     *
     * @param inStr 输入字符串
     * @return md5 十六进制输出串
     */
    public static String md5(String inStr) {
        String ret = "";
        // Null or empty input returns "" without hashing. The result is not the MD5 of the empty
        // string.
        if (!TextUtils.isEmpty(inStr)) {
            try {
                MessageDigest md = MessageDigest.getInstance("MD5");
                byte[] digest = md.digest(inStr.getBytes());
                StringBuilder builder = new StringBuilder();
                for (byte b : digest) {
                    // Masking maps each byte into 0 to 255, so negative bytes do not print with a
                    // run of leading f's. Single-digit values get a leading zero; for example,
                    // byte 0x0A becomes "0a".
                    int v = b & 0xFF;
                    String s = Integer.toHexString(v);
                    if (s.length() < 2) {
                        builder.append("0");
                    }
                    builder.append(s);
                }

                ret = builder.toString();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }

        }
        return ret;
    }

    /**
     * HmacSHA256 签名
     *
     * @param inBuf 输入字符串
     * @param keyBuf key 字符串
     * @return HmacSHA256 十六进制输出串
     */
    public static String sha256(String inBuf, String keyBuf) {
        String ret = "";
        // Only the key is checked. An empty key returns "", while an empty message is still
        // signed.
        if (!TextUtils.isEmpty(keyBuf)) {
            try {
                Key secret = new SecretKeySpec(keyBuf.getBytes(), "HmacSHA256");
                Mac sha256_HMAC = Mac.getInstance(secret.getAlgorithm());
                sha256_HMAC.init(secret);

                byte[] retBytes = sha256_HMAC.doFinal(inBuf.getBytes());
                final StringBuilder hex = new StringBuilder(2 * retBytes.length);
                final Formatter formatter = new Formatter(hex);
                for (byte b : retBytes) {
                    // %02x writes two lowercase hex digits per byte, so the 32-byte MAC becomes 64
                    // characters.
                    formatter.format("%02x", b);
                }
                ret = hex.toString();
            } catch (NoSuchAlgorithmException | InvalidKeyException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * 字符串数组排序后合并成单个字符串
     *
     * @param strList 字符串数组
     * @return 合并后的字符串
     */
    public static String sortAscAndMerge(String... strList) {
        String ret = "";
        if (strList != null && strList.length > 0) {
            for (int i = 0; i < strList.length; i++) {
                // Nulls are replaced with "" so Arrays.sort never meets a null. This writes into
                // the caller's array, and the sort below also reorders that same array.
                if (strList[i] == null) {
                    strList[i] = "";
                }
            }
            // Natural String order compares UTF-16 code units, so "B" sorts before "a". For
            // example, ("b", null, "a") becomes ["", "a", "b"] and joins to "ab".
            Arrays.sort(strList);
            StringBuilder builder = new StringBuilder();
            for (String str : strList) {
                builder.append(str);
            }
            ret = builder.toString();
        }
        return ret;
    }
}
