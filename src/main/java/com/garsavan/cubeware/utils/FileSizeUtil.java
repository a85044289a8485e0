package com.garsavan.cubeware.utils;

import java.text.DecimalFormat;

/**
 * 文件大小格式化
 */
public class FileSizeUtil {

    private FileSizeUtil() {
    }

    /**
     * 两位小数的 B、KB、MB、GB，如 1536 -> "1.50KB"，0 -> "0B"
     */
    public static String formetFileSize(long size) {
        DecimalFormat format = new DecimalFormat("#.00");
        if (size <= 0) {
            return "0B";
        } else if (size < 1024) {
            return format.format((double) size) + "B";
        } else if (size < 1048576) {
            return format.format((double) size / 1024) + "KB";
        } else if (size < 1073741824) {
            return format.format((double) size / 1048576) + "MB";
        }
        return format.format((double) size / 1073741824) + "GB";
    }
}
