/*
 * Reads a whole file into a string or writes a string to a file, both as UTF-8, reporting failure
 * as null or false instead of exceptions. Writing relies on FileUtil.createOrExistsFile to make
 * missing parent directories and the file first; the String path overloads just wrap the path in a
 * File.
 */
package cube.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Reads and writes whole text files (UTF-8).
 */
public final class FileIOUtil {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private FileIOUtil() {
    }

    /**
     * The file's text, or null when it can't be read.
     */
    public static String readFile2String(File file) {
        // Missing files and directories give null before any stream is opened.
        if (null == file || !file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            // read returns -1 at end of file, ending the loop; all bytes collect in memory, so the
            // whole file must fit in the heap.
            while ((n = in.read(buf)) > 0) {
                bos.write(buf, 0, n);
            }
            // Invalid UTF-8 sequences decode to replacement characters rather than failing.
            return new String(bos.toByteArray(), UTF8);
        } catch (IOException e) {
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

    public static String readFile2String(String path) {
        return null == path ? null : readFile2String(new File(path));
    }

    public static boolean writeFileFromString(File file, String content) {
        return writeFileFromString(file, content, false);
    }

    public static boolean writeFileFromString(File file, String content, boolean append) {
        // An existing directory at the path makes createOrExistsFile return false, so nothing is
        // written.
        if (null == file || null == content || !FileUtil.createOrExistsFile(file)) {
            return false;
        }
        OutputStream out = null;
        try {
            // append false truncates existing content; true adds the bytes after it.
            out = new FileOutputStream(file, append);
            out.write(content.getBytes(UTF8));
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            if (null != out) {
                try {
                    out.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
    }

    public static boolean writeFileFromString(String path, String content) {
        return null != path && writeFileFromString(new File(path), content, false);
    }
}
