/*
 * Deletes, creates, measures, copies and moves files and directory trees, returning false on
 * failure rather than throwing. Directory operations recurse through listFiles, handling files one
 * by one and descending into subdirectories. Copy and move share one path in which a move first
 * tries a rename and otherwise copies, then deletes the source. Existing destinations are settled
 * through OnReplaceListener, where a null listener means replace. String overloads map null or
 * blank paths to a null File, which the File variants answer with false, zero or an empty string.
 */
package cube.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * File and directory helpers of the engine's resource folders.
 */
public final class FileUtil {

    /**
     * Asked when the destination exists: true replaces it, false keeps it (and skips the file).
     */
    public interface OnReplaceListener {
        /**
         * For a directory, true empties the existing destination before copying, while false skips
         * the whole tree and still reports success.
         */
        boolean onReplace();
    }

    private FileUtil() {
    }

    /**
     * Blank strings such as "  " map to null, so the String overloads behave as for a null File.
     */
    private static File getFile(String path) {
        return null == path || path.trim().length() == 0 ? null : new File(path);
    }

    public static boolean deleteFile(File file) {
        // A missing file counts as deleted and gives true; a directory at the path gives false and
        // is left alone.
        return null != file && (!file.exists() || (file.isFile() && file.delete()));
    }

    public static boolean deleteFile(String path) {
        return deleteFile(getFile(path));
    }

    /**
     * Deletes the directory with all it holds.
     */
    public static boolean deleteDir(File dir) {
        if (null == dir) {
            return false;
        }
        if (!dir.exists()) {
            return true;
        }
        if (!dir.isDirectory()) {
            return false;
        }
        // The contents go first because File.delete only removes empty directories.
        return deleteAllInDir(dir) && dir.delete();
    }

    public static boolean deleteDir(String path) {
        return deleteDir(getFile(path));
    }

    /**
     * Deletes what the directory holds, keeping the directory.
     */
    public static boolean deleteAllInDir(File dir) {
        if (null == dir) {
            return false;
        }
        if (!dir.exists()) {
            return true;
        }
        if (!dir.isDirectory()) {
            return false;
        }
        // listFiles gives null on an I/O error, which is treated as nothing to delete.
        File[] files = dir.listFiles();
        if (null != files) {
            for (File f : files) {
                if (f.isFile()) {
                    // Stops at the first entry that can't be deleted; entries already removed stay
                    // removed.
                    if (!f.delete()) {
                        return false;
                    }
                } else if (f.isDirectory()) {
                    if (!deleteDir(f)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    public static boolean deleteAllInDir(String path) {
        return deleteAllInDir(getFile(path));
    }

    public static boolean createOrExistsDir(File dir) {
        // mkdirs also creates missing parents; an existing plain file at the path gives false.
        return null != dir && (dir.exists() ? dir.isDirectory() : dir.mkdirs());
    }

    public static boolean createOrExistsFile(File file) {
        if (null == file) {
            return false;
        }
        // An existing file is kept as is, without truncation; a directory at the path gives false.
        if (file.exists()) {
            return file.isFile();
        }
        if (!createOrExistsDir(file.getParentFile())) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean createOrExistsFile(String path) {
        return createOrExistsFile(getFile(path));
    }

    /**
     * Total length in bytes of the files under the directory.
     */
    public static long getDirLength(File dir) {
        if (null == dir || !dir.isDirectory()) {
            return 0;
        }
        long len = 0;
        File[] files = dir.listFiles();
        if (null != files) {
            for (File f : files) {
                // Each file adds its length and each subdirectory adds its own recursive total.
                len += f.isDirectory() ? getDirLength(f) : f.length();
            }
        }
        return len;
    }

    public static long getDirLength(String path) {
        return getDirLength(getFile(path));
    }

    /**
     * Size of the directory as text, e.g. "1.500MB"; "" when it is no directory.
     */
    public static String getDirSize(File dir) {
        long len = getDirLength(dir);
        // A length of 0 is ambiguous, so the check tells them apart: an empty directory gives
        // "0.000B", while a missing path or plain file gives "".
        return len == 0 && (null == dir || !dir.isDirectory()) ? "" : byte2FitMemorySize(len);
    }

    public static String getDirSize(String path) {
        return getDirSize(getFile(path));
    }

    /**
     * Picks the largest binary unit the value reaches, 1024 per step; e.g. 1572864 lies between
     * 1048576 and 1073741824, giving 1572864 / 1048576 = "1.500MB". The decimal separator follows
     * the default locale.
     */
    public static String byte2FitMemorySize(long byteNum) {
        if (byteNum < 0) {
            return "shouldn't be less than zero!";
        } else if (byteNum < 1024) {
            return String.format(Locale.getDefault(), "%.3fB", (double) byteNum);
        } else if (byteNum < 1048576) {
            return String.format(Locale.getDefault(), "%.3fKB", (double) byteNum / 1024);
        } else if (byteNum < 1073741824) {
            return String.format(Locale.getDefault(), "%.3fMB", (double) byteNum / 1048576);
        } else {
            return String.format(Locale.getDefault(), "%.3fGB", (double) byteNum / 1073741824);
        }
    }

    /**
     * "a/b/name.ext" gives "name".
     */
    public static String getFileNameNoExtension(String filePath) {
        if (null == filePath || filePath.length() == 0) {
            return "";
        }
        // Takes the later of '/' and the platform separator so both styles work; with neither,
        // lastSep is -1 and the whole path is the name.
        int lastSep = Math.max(filePath.lastIndexOf('/'), filePath.lastIndexOf(File.separatorChar));
        String name = filePath.substring(lastSep + 1);
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps names that start with a dot, so ".profile" stays whole; "a.tar.gz" gives
        // "a.tar".
        return dot > 0 ? name.substring(0, dot) : name;
    }

    public static String getFileNameNoExtension(File file) {
        return null == file ? "" : getFileNameNoExtension(file.getPath());
    }

    public static boolean copyFile(File src, File dest, OnReplaceListener listener) {
        return copyOrMoveFile(src, dest, listener, false);
    }

    public static boolean moveFile(File src, File dest, OnReplaceListener listener) {
        return copyOrMoveFile(src, dest, listener, true);
    }

    public static boolean copyDir(File src, File dest, OnReplaceListener listener) {
        return copyOrMoveDir(src, dest, listener, false);
    }

    public static boolean moveDir(File src, File dest, OnReplaceListener listener) {
        return copyOrMoveDir(src, dest, listener, true);
    }

    private static boolean copyOrMoveDir(File src, File dest, OnReplaceListener listener, boolean move) {
        if (null == src || null == dest || !src.isDirectory()) {
            return false;
        }
        // A trailing separator makes the prefix test exact: dest "/a/b/c" lies inside src "/a/b"
        // and is rejected, as is dest equal to src, while "/a/bc" passes.
        String srcPath = src.getPath() + File.separator;
        String destPath = dest.getPath() + File.separator;
        if (destPath.startsWith(srcPath)) {
            return false;
        }
        if (dest.exists()) {
            if (null == listener || listener.onReplace()) {
                if (!deleteAllInDir(dest)) {
                    return false;
                }
            } else {
                return true;
            }
        }
        if (!createOrExistsDir(dest)) {
            return false;
        }
        File[] files = src.listFiles();
        if (null != files) {
            for (File f : files) {
                // Each entry keeps its name under dest and goes through the same copy-or-move path
                // with the same listener.
                File target = new File(dest, f.getName());
                if (f.isFile()) {
                    if (!copyOrMoveFile(f, target, listener, move)) {
                        return false;
                    }
                } else if (f.isDirectory()) {
                    if (!copyOrMoveDir(f, target, listener, move)) {
                        return false;
                    }
                }
            }
        }
        // An earlier failure returns before this, so the source directory is deleted only after
        // every entry was handled.
        return !move || deleteDir(src);
    }

    private static boolean copyOrMoveFile(File src, File dest, OnReplaceListener listener, boolean move) {
        // Copying a file onto itself is refused, since opening dest for writing would truncate src
        // before it is read.
        if (null == src || null == dest || !src.isFile() || src.equals(dest)) {
            return false;
        }
        if (dest.exists()) {
            if (null == listener || listener.onReplace()) {
                if (!dest.delete()) {
                    return false;
                }
            } else {
                return true;
            }
        }
        if (!createOrExistsDir(dest.getParentFile())) {
            return false;
        }
        // A rename avoids copying bytes; when it fails, e.g. across file systems, the code falls
        // back to copy then delete.
        if (move && src.renameTo(dest)) {
            return true;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dest);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } catch (IOException e) {
            return false;
        } finally {
            // The finally block also runs before the return in the catch, so both streams are
            // closed on every path.
            closeQuietly(in);
            closeQuietly(out);
        }
        // The source is deleted only after a full copy, so a failed copy leaves it intact.
        return !move || src.delete();
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (null != c) {
            try {
                c.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }
}
