/*
 * File system helpers: find or create an app-specific directory, test existence and length, delete
 * a file or a whole tree, and format a byte count for display.
 */
package com.drasalia.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * 应用目录下的子目录路径（不存在时创建）：优先外部存储的应用私有目录，其次内部 files 目录
     */
    public static String getFilePath(Context context, String dirName) {
        // getExternalFilesDir returns null when shared storage is unavailable, and the internal
        // files directory is used instead.
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(root, dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static boolean isFileExists(String path) {
        return path != null && path.length() > 0 && new File(path).exists();
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    /** 文件长度，不存在或不是文件时为 -1 */
    public static long getFileLength(File file) {
        if (file == null || !file.isFile()) {
            return -1;
        }
        return file.length();
    }

    /** 删除文件；文件不存在也算成功，路径是目录时不删除 */
    public static boolean deleteFile(String filePath) {
        if (filePath == null || filePath.length() == 0) {
            return false;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return true;
        }
        // A directory path returns false and nothing is deleted.
        return file.isFile() && file.delete();
    }

    /** 删除目录及其中全部内容；目录不存在也算成功 */
    public static boolean deleteDir(String dirPath) {
        if (dirPath == null) {
            return false;
        }
        return deleteDir(new File(dirPath));
    }

    /**
     * Deletes depth first: files directly, subdirectories recursively, then the emptied directory
     * itself. The first failure stops the walk and leaves the rest in place.
     */
    private static boolean deleteDir(File dir) {
        if (!dir.exists()) {
            return true;
        }
        if (!dir.isDirectory()) {
            return false;
        }
        File[] files = dir.listFiles();
        // listFiles returns null on an I/O error. Then only the directory itself is deleted, which
        // fails if it still has entries.
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    if (!file.delete()) {
                        return false;
                    }
                } else if (!deleteDir(file)) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    /** 字节数转合适的单位，如 1.50MB */
    public static String byte2FitMemorySize(long byteNum) {
        // Each unit starts at 1024 of the previous one. For example, 1572864 bytes is at least
        // 1024² but below 1024³, and 1572864 / 1048576 = 1.5 gives "1.50MB". The default locale
        // may print a comma as the decimal separator.
        if (byteNum < 0) {
            return "shouldn't be less than zero!";
        } else if (byteNum < 1024) {
            return String.format(Locale.getDefault(), "%.2fB", (double) byteNum);
        } else if (byteNum < 1024 * 1024) {
            return String.format(Locale.getDefault(), "%.2fKB", (double) byteNum / 1024);
        } else if (byteNum < 1024L * 1024 * 1024) {
            return String.format(Locale.getDefault(), "%.2fMB", (double) byteNum / (1024 * 1024));
        } else {
            return String.format(Locale.getDefault(), "%.2fGB", (double) byteNum / (1024L * 1024 * 1024));
        }
    }
}
