/*
 * Decides whether a newer version is available by comparing two dotted version strings
 * numerically, after removing an underscore suffix from the current one. Returns 1 when the new
 * version is higher, 0 otherwise, and -1 when either string is empty.
 */
package com.drasalia.utils;

import com.drasalia.utils.log.LogUtil;

/**
 * @Description:最新版本号比较
 */
public class VersionUtil {

    /**
     * @param newVersion 最新版本号
     * @param oldVersion 当前版本号
     * 1:表示有可以更新的版本
     * 0:表示是最新版本
     * -1:表示版本号为空
     */
    public static int compareVersion(String newVersion, String oldVersion) {
        //如果newVersion>oldVersion return 1 反之return 0
        if(EmptyUtil.isNotEmpty(newVersion)&&EmptyUtil.isNotEmpty(oldVersion)) {
            int index = oldVersion.lastIndexOf("_");//去掉最后一个下划线及其后的后缀
            if (index!=-1) {
                oldVersion = oldVersion.substring(0, index);
            }
            LogUtil.i("zzx_version", "old:" + oldVersion + "  new:" + newVersion);
            // Both strings need at least three dot-separated integer parts; fewer parts or
            // non-numeric text throws.
            String[] newVersionArray = newVersion.split("\\.");
            String[] oldVersionArray = oldVersion.split("\\.");
            String newMajor = String.format("%03d", Integer.parseInt(newVersionArray[0]));//位数不够补零
            String newMinor = String.format("%03d", Integer.parseInt(newVersionArray[1]));
            String newPatch = String.format("%03d", Integer.parseInt(newVersionArray[2]));
            // Padding each part to three digits makes the joined string order like the version,
            // e.g. 1.2.10 becomes 001002010.
            String newPadded = newMajor + newMinor + newPatch;
            String oldMajor = String.format("%03d", Integer.parseInt(oldVersionArray[0]));
            String oldMinor = String.format("%03d", Integer.parseInt(oldVersionArray[1]));
            String oldPatch = String.format("%03d", Integer.parseInt(oldVersionArray[2]));
            String oldPadded = oldMajor + oldMinor + oldPatch;
            // With old 1.2.3 (001002003), 1002010 minus 1002003 is 7, so the result is 1.
            int diff = Integer.parseInt(newPadded) - Integer.parseInt(oldPadded);
            if (diff > 0) {
                return 1;
            }
            return 0;
        }
        return -1;
    }
}
