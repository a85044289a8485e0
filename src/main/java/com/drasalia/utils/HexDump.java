package com.drasalia.utils;

/**
 * 字节数组与十六进制字符串的转换（小写）
 */
public class HexDump {

    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    /** 每个字节两位小写十六进制，如 {0x0f, (byte) 0xa0} 为 "0fa0"；null 为 null */
    public static String toHex(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[i * 2] = HEX_DIGITS[(bytes[i] >> 4) & 0x0f];
            out[i * 2 + 1] = HEX_DIGITS[bytes[i] & 0x0f];
        }
        return new String(out);
    }
}
