/*
 * Reads a whole file into a UTF-8 string, and writes a string over a file after creating missing
 * parent directories. Failures are returned as null or false rather than thrown.
 */
package com.drasalia.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * 文件读写工具（UTF-8）
 */
public class FileIOUtil {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /** 读取整个文件为字符串，文件不存在或读取失败返回 null */
    public static String readFile2String(String filePath) {
        return filePath == null ? null : readFile2String(new File(filePath));
    }

    public static String readFile2String(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            // The buffer is sized from the length when the file is opened. The loop stops at end
            // of file, where read returns -1, so only the bytes actually read are decoded, and an
            // empty file gives "".
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            int n;
            while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
                off += n;
            }
            return new String(data, 0, off, UTF8);
        } catch (IOException e) {
            return null;
        }
    }

    /** 把字符串写入文件（覆盖），父目录不存在时创建 */
    public static boolean writeFileFromString(File file, String content) {
        if (file == null || content == null) {
            return false;
        }
        File parent = file.getParentFile();
        // Creation is attempted only for a missing parent; if mkdirs returns false, the write is
        // abandoned.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        // The false flag opens the file for truncation, so old content beyond the new length is
        // dropped.
        try (OutputStream out = new FileOutputStream(file, false)) {
            out.write(content.getBytes(UTF8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean writeFileFromString(String filePath, String content) {
        return filePath != null && writeFileFromString(new File(filePath), content);
    }
}
