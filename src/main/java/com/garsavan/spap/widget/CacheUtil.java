/*
 * Sums and clears the app's internal cache folder, plus the external one only while external
 * storage is mounted. Sizes are summed by walking the files recursively, and getFormatSize turns
 * the byte count into a two-decimal text. Clearing empties each folder but keeps the folder
 * itself.
 */
package com.garsavan.spap.widget;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存管理
 * <p>
 * The settings pages show the size of the app's caches (the internal cache folder and, when the
 * external storage is mounted, the external one) as e.g. "0K", "12.35MB", and clear them both.
 */
public class CacheUtil {

    public static String getTotalCacheSize(Context context) {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // getExternalCacheDir may return null; getFolderSize treats null as 0 bytes.
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Deletes what is inside dir (and dir itself when it is a plain file); the cache folders
     * themselves stay.
     */
    private static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            // A null or missing path has nothing to delete and counts as done.
            return true;
        }
        if (dir.isDirectory()) {
            File[] children = dir.listFiles();
            if (children != null) {
                for (File child : children) {
                    // The child is emptied first and only then deleted, because a directory must
                    // be empty before it can be deleted.
                    deleteDir(child);
                    if (child.isDirectory()) {
                        child.delete();
                    }
                }
            }
            return true;
        }
        return dir.delete();
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null when the folder cannot be read, and that folder then adds 0.
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 格式化大小：B以下按0K，其余取两位小数
     */
    public static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        // Anything under 1024 bytes shows as "0K"; 500 bytes gives 0.49 KB here.
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Double.toString feeds BigDecimal the shown decimal text before half-up rounding to
            // two places. For example, 12,950,000 bytes is 12646.48 KB, which is 12.3501 MB and so
            // reaches this chain as "12.35MB".
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        return new BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }
}
