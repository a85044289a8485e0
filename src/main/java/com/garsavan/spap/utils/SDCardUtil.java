/*
 * Tells whether external storage is mounted for reading and writing and gives its root path, both
 * from android.os.Environment.
 */
package com.garsavan.spap.utils;

import android.os.Environment;

/**
 * SD卡（外部存储）工具
 */
public class SDCardUtil {

    private SDCardUtil() {
    }

    /**
     * 外部存储是否已挂载可读写
     */
    public static boolean isSDCardEnable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 外部存储根目录路径（不带末尾分隔符）
     */
    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
