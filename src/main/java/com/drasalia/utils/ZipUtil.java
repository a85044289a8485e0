package com.drasalia.utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 解压工具：unzipFile 在后台线程解压，结束后在该线程回调 ZipResult
 */
public class ZipUtil {

    private static final ZipUtil INSTANCE = new ZipUtil();

    private ZipResult mResult;

    public interface ZipResult {
        void zipOnSuccess();

        void zipOnFail();
    }

    public static ZipUtil getInstance() {
        return INSTANCE;
    }

    public ZipUtil init(ZipResult result) {
        this.mResult = result;
        return this;
    }

    /**
     * 把 zipPath 解压到 targetDir（不存在时创建）
     *
     * @throws IOException 压缩包不存在或目标目录无法创建时
     */
    public void unzipFile(final String zipPath, final String targetDir) throws IOException {
        final File zipFile = new File(zipPath);
        if (!zipFile.isFile()) {
            throw new IOException("zip file not found: " + zipPath);
        }
        final File target = new File(targetDir);
        if (!target.exists() && !target.mkdirs()) {
            throw new IOException("cannot create dir: " + targetDir);
        }
        final ZipResult result = mResult;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok;
                try {
                    unzip(zipFile, target);
                    ok = true;
                } catch (IOException e) {
                    ok = false;
                }
                if (result != null) {
                    if (ok) {
                        result.zipOnSuccess();
                    } else {
                        result.zipOnFail();
                    }
                }
            }
        }, "unzip").start();
    }

    private static void unzip(File zipFile, File target) throws IOException {
        String targetPath = target.getCanonicalPath() + File.separator;
        try (ZipInputStream zin = new ZipInputStream(new FileInputStream(zipFile))) {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = zin.getNextEntry()) != null) {
                File out = new File(target, entry.getName());
                // entries may not leave the target directory
                if (!out.getCanonicalPath().startsWith(targetPath)) {
                    throw new IOException("bad zip entry: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                File parent = out.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                try (OutputStream os = new BufferedOutputStream(new FileOutputStream(out))) {
                    int n;
                    while ((n = zin.read(buffer)) > 0) {
                        os.write(buffer, 0, n);
                    }
                }
            }
        }
    }
}
