/*
 * Packs files and folders into zip archives and unpacks them, and also reads and writes whole
 * files as UTF-8. zip walks the source tree recursively through addEntry, writing a directory
 * entry ending in "/" for each folder and streaming each file's bytes through the shared copy
 * loop. unzip reads entries in sequence with ZipInputStream, checks each target path against the
 * canonical destination folder, and copies the entry's bytes out with the same loop. Streams are
 * closed in finally blocks, so they are released even when a step throws.
 */
package cube.utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Zip archives of files and folders (whiteboard packages, certificates, compressed downloads).
 * Entries that would land outside the target folder are refused.
 */
public final class ZipUtils {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final int BUFFER = 8192;

    private ZipUtils() {
    }

    /**
     * Zips a file or a folder (with its contents) into desFilePath.
     */
    public static void zipFile(String srcFilePath, String desFilePath) throws IOException {
        zip(srcFilePath, desFilePath, true);
    }

    /**
     * Zips src into zipPath. With keepDirName a folder's own name heads the entries; without it
     * only its contents are stored.
     */
    public static void zip(String src, String zipPath, boolean keepDirName) throws IOException {
        File srcFile = new File(src);
        if (!srcFile.exists()) {
            throw new IOException("Not found: " + src);
        }
        // The archive is created, or an existing one truncated, before any entry is added.
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipPath));
        try {
            // For a folder /x/pkg holding a.txt, keepDirName true stores "pkg/" and "pkg/a.txt",
            // while false stores only "a.txt". A plain file is stored under its own name either
            // way.
            if (srcFile.isDirectory() && !keepDirName) {
                File[] files = srcFile.listFiles();
                if (null != files) {
                    for (File f : files) {
                        addEntry(out, f, "", zipPath);
                    }
                }
            } else {
                addEntry(out, srcFile, "", zipPath);
            }
        } finally {
            out.close();
        }
    }

    private static void addEntry(ZipOutputStream out, File file, String base, String zipPath) throws IOException {
        // Skips the archive itself. Without this check, a zipPath inside the source folder would
        // be read while it is being written.
        if (file.getAbsolutePath().equals(new File(zipPath).getAbsolutePath())) {
            return;
        }
        String name = base + file.getName();
        if (file.isDirectory()) {
            // The trailing "/" marks a directory entry. It keeps empty folders in the archive and
            // is what ZipEntry.isDirectory checks when unpacking.
            out.putNextEntry(new ZipEntry(name + "/"));
            out.closeEntry();
            File[] files = file.listFiles();
            if (null != files) {
                for (File f : files) {
                    addEntry(out, f, name + "/", zipPath);
                }
            }
            return;
        }
        out.putNextEntry(new ZipEntry(name));
        InputStream in = new BufferedInputStream(new FileInputStream(file));
        try {
            copy(in, out);
        } finally {
            in.close();
        }
        out.closeEntry();
    }

    /**
     * Same as unzip, with the arguments in the other order.
     */
    public static void unZipFile(File zipFile, String folderPath) throws IOException {
        unzip(new File(folderPath), zipFile);
    }

    /**
     * Unpacks zipFile into destDir.
     */
    public static void unzip(File destDir, File zipFile) throws IOException {
        if (null == zipFile || !zipFile.isFile()) {
            throw new ZipException("Not a zip file: " + zipFile);
        }
        if (!destDir.exists() && !destDir.mkdirs()) {
            throw new IOException("Can't create " + destDir);
        }
        // The separator is appended so that a sibling such as /data/out2 can't pass the prefix
        // test for /data/out. Canonical paths resolve ".." and links, so an entry named "../x"
        // fails the check below.
        String destPath = destDir.getCanonicalPath() + File.separator;
        ZipInputStream in = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)));
        try {
            ZipEntry entry;
            while (null != (entry = in.getNextEntry())) {
                File target = new File(destDir, entry.getName());
                if (!target.getCanonicalPath().startsWith(destPath)) {
                    throw new ZipException("Entry outside the folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                File parent = target.getParentFile();
                if (null != parent && !parent.exists()) {
                    parent.mkdirs();
                }
                // An existing file at the target is overwritten.
                OutputStream out = new FileOutputStream(target);
                try {
                    // copy stops when ZipInputStream signals the end of the current entry, not of
                    // the archive. The next getNextEntry call then moves on to the following
                    // entry.
                    copy(in, out);
                } finally {
                    out.close();
                }
            }
        } finally {
            in.close();
        }
    }

    /**
     * Names of the entries of a zip file.
     */
    public static java.util.List<String> getEntryNames(File zipFile) throws IOException {
        java.util.List<String> names = new java.util.ArrayList<String>();
        ZipFile zf = new ZipFile(zipFile);
        try {
            // Folder entries, when the archive stores them, appear too, with their trailing "/".
            java.util.Enumeration<? extends ZipEntry> e = zf.entries();
            while (e.hasMoreElements()) {
                names.add(e.nextElement().getName());
            }
        } finally {
            zf.close();
        }
        return names;
    }

    public static void writeToFile(String content, File file) throws IOException {
        OutputStream out = new FileOutputStream(file);
        try {
            // Null content writes an empty file, and any earlier content is replaced.
            out.write((null == content ? "" : content).getBytes(UTF8));
        } finally {
            out.close();
        }
    }

    public static String readFromFile(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            java.io.ByteArrayOutputStream bos = new java.io.ByteArrayOutputStream();
            // The whole file is held in memory before it is decoded as UTF-8.
            copy(in, bos);
            return new String(bos.toByteArray(), UTF8);
        } finally {
            in.close();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[BUFFER];
        int n;
        // read returns -1 at the end of the stream, which ends the loop.
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
    }
}
