/*
 * Converts ints, shorts and longs to big-endian byte arrays and back, and strings to and from
 * UTF-8; the readers accept short arrays and fold in only the bytes present.
 */
package net.norvatix.util;

import java.nio.charset.Charset;

/**
 * Big-endian conversions between numbers, strings and byte arrays.
 */
public final class ByteUtils {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private ByteUtils() {
    }

    public static byte[] toBytes(int value) {
        // The highest byte comes first, so 258 gives {0, 0, 1, 2}.
        return new byte[] { (byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value };
    }

    public static byte[] toBytes(short value) {
        return new byte[] { (byte) (value >>> 8), (byte) value };
    }

    public static byte[] toBytes(long value) {
        byte[] b = new byte[8];
        // Fills from the last index backwards and shifts the value right by eight each step, so
        // the lowest byte lands at index 7.
        for (int i = 7; i >= 0; --i) {
            b[i] = (byte) value;
            value >>>= 8;
        }
        return b;
    }

    public static byte[] toBytes(String value) {
        return value.getBytes(UTF8);
    }

    /**
     * Reads four bytes (fewer when the array is shorter) as a big-endian int.
     */
    public static int toInt(byte[] bytes) {
        return toInt(bytes, 0);
    }

    public static int toInt(byte[] bytes, int offset) {
        int value = 0;
        // Stops at the array end, so {1, 2} at offset 0 reads as 0x0102 = 258 rather than failing.
        int end = Math.min(bytes.length, offset + 4);
        for (int i = offset; i < end; ++i) {
            value = (value << 8) | (bytes[i] & 0xFF);
        }
        return value;
    }

    public static long toLong(byte[] bytes) {
        long value = 0;
        int end = Math.min(bytes.length, 8);
        for (int i = 0; i < end; ++i) {
            value = (value << 8) | (bytes[i] & 0xFF);
        }
        return value;
    }

    public static String toString(byte[] bytes) {
        return new String(bytes, UTF8);
    }
}
