package com.garsavan.spap.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密工具
 * <p>
 * getSHA256 signs the request parameters (ApiFactory joins them sorted as "k=v&k=v" and signs that
 * string with the ticket as key): HMAC-SHA256, lower-case hex. md5 gives a lower-case hex digest.
 * encrypt / decrypt turn a secret (a mailbox password, a card id in a share link) into Base64 text
 * and back, with AES (ECB, PKCS5 padding) under a 128-bit key taken from the MD5 of the key text
 * the caller gives; decrypt returns null for text that was not made this way.
 */
public class EncryptUtil {

    private static final String HMAC_SHA256 = "HmacSHA256";
    private static final String AES = "AES";
    private static final String AES_MODE = "AES/ECB/PKCS5Padding";

    /**
     * HMAC-SHA256签名
     */
    public static String getSHA256(String content, String key) {
        if (content == null) {
            return null;
        }
        try {
            Mac mac = Mac.getInstance(HMAC_SHA256);
            byte[] keyBytes = (key == null ? "" : key).getBytes(StandardCharsets.UTF_8);
            if (keyBytes.length == 0) {
                // Mac refuses an empty key; an empty ticket signs with one zero byte instead.
                keyBytes = new byte[1];
            }
            mac.init(new SecretKeySpec(keyBytes, HMAC_SHA256));
            return toHex(mac.doFinal(content.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * md5摘要（32位小写）
     */
    public static String md5(String content) {
        if (content == null) {
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            return toHex(digest.digest(content.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * AES加密，返回Base64文本
     */
    public static String encrypt(String content, String key) {
        if (content == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(AES_MODE);
            cipher.init(Cipher.ENCRYPT_MODE, aesKey(key));
            byte[] bytes = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * AES解密Base64文本
     */
    public static String decrypt(String content, String key) {
        if (content == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(AES_MODE);
            cipher.init(Cipher.DECRYPT_MODE, aesKey(key));
            byte[] bytes = cipher.doFinal(Base64.decode(content, Base64.NO_WRAP));
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Not text made by encrypt with this key.
            return null;
        }
    }

    private static SecretKeySpec aesKey(String key) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        byte[] keyBytes = digest.digest((key == null ? "" : key).getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(keyBytes, AES);
    }

    private static String toHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            builder.append(Character.forDigit((b >> 4) & 0xF, 16));
            builder.append(Character.forDigit(b & 0xF, 16));
        }
        return builder.toString();
    }
}
