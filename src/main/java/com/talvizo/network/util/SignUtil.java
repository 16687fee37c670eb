/*
 * Computes MD5 digests as hexadecimal strings, plus the request sign built from sorted parameters.
 * signParams joins the sorted pairs and the sign key, uppercases the text and hashes it through
 * md5. md5 turns each digest byte into two characters with byteToHex, called through bytesToHex.
 */
package com.talvizo.network.util;

import com.talvizo.network.common.ApiConstant;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Map;

public class SignUtil {

    private static final String[] HEX_DIGITS = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B", "C", "D", "E", "F"};

    /**
     * 将一个字节转化成十六进制形式的字符串
     */
    private static String byteToHex(byte b) {
        // Java bytes are signed, so negative values are shifted into 0..255; -1 becomes 255,
        // giving d1 15 and d2 15, so FF, and 10 gives 0A.
        int n = b;
        if (n < 0)
            n = 256 + n;
        int d1 = n / 16;
        int d2 = n % 16;
        return HEX_DIGITS[d1] + HEX_DIGITS[d2];
    }

    /**
     * 传换正一个字节数组为十六进制，并放入同一个字符串中
     */
    private static String bytesToHex(byte[] values) {
        StringBuilder sb = new StringBuilder();
        // Each byte yields two uppercase hex characters, so a 16-byte MD5 digest becomes 32
        // characters.
        for (int i = 0; i < values.length; i++) {
            sb.append(byteToHex(values[i]));
        }
        return sb.toString();
    }

    /**
     * 对字符串md5加密（大写+数字）
     */
    public static String md5(String message) {
        String str = null;
        try {
            str = new String(message);
            MessageDigest alg = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII text is hashed in that
            // charset's bytes.
            byte[] bts = alg.digest(message.getBytes());
            str = bytesToHex(bts);
        } catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
        }
        // If MD5 is unavailable, str still holds the text of message, so the input comes back
        // unhashed.
        return str;
    }

    /**
     * 对字符串md5加密，可指定大小写
     *
     * @param lowerCase true小写，false大写
     */
    public static String md5WithCase(String message, boolean lowerCase) {
        String str = null;
        try {
            str = new String(message);
            MessageDigest alg = MessageDigest.getInstance("MD5");
            byte[] bts = alg.digest(message.getBytes());
            str = bytesToHex(bts);
            // Only the hex letters A to F change case; the digits stay the same.
            str = lowerCase ? str.toLowerCase() : str;
        } catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
        }
        return str;
    }

    /**
     * 对请求参数签名
     */
    public static String signParams(Map<String, String> params) {
        // Sorted keys make the sign independent of map order. Each key is followed by its value
        // with no separator, so {b=2, a=1} gives a1b2. ApiConstant.signKey is then appended and the
        // whole text uppercased before hashing.
        String[] keys = params.keySet().toArray(new String[0]);
        Arrays.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            // A null value is appended as the text null.
            String value = params.get(key);
            sb.append(key).append(value);
        }
        sb.append(ApiConstant.signKey);
        // Uppercasing covers keys, values and the sign key, so values that differ only in letter
        // case produce the same sign.
        return md5(sb.toString().toUpperCase());
    }
}
