/*
 * Computes MD5 digests of a file, a string or a byte array. The string form encodes as UTF-8 and
 * passes to the byte-array form. Every result goes through toHex, which turns the 16 digest bytes
 * into 32 lower-case hex characters.
 */
package cube.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as lower-case hex.
 */
public final class MD5Util {

    private MD5Util() {
    }

    /**
     * MD5 of the file's bytes; null when it can't be read.
     */
    public static String md5(File file) {
        // Missing paths and folders give null before any stream is opened.
        if (null == file || !file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buf = new byte[8192];
            int n;
            // Reads 8 KB at a time, so the file's size doesn't bound memory.
            while ((n = in.read(buf)) > 0) {
                md.update(buf, 0, n);
            }
            return toHex(md.digest());
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
    }

    public static String md5(String text) {
        if (null == text) {
            return null;
        }
        return md5(text.getBytes(Charset.forName("UTF-8")));
    }

    public static String md5(byte[] data) {
        try {
            return toHex(MessageDigest.getInstance("MD5").digest(data));
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Each byte gives its high nibble, then its low one. For 0xAB (-85 as a Java byte),
            // -85 >> 4 is -6, which masks to 10 and gives 'a', and -85 & 0xF is 11, which gives
            // 'b'.
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
