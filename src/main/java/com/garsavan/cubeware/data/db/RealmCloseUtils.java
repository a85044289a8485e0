/*
 * Utilities for Realm files: closeRealm closes an instance only if it is still open, and
 * compactRealme compacts the file behind a configuration only when its size lies within a fixed
 * band.
 */
package com.garsavan.cubeware.data.db;

import android.text.TextUtils;

import com.drasalia.utils.log.LogUtil;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.File;

public class RealmCloseUtils {
    /**
     * 关闭Realm
     *
     * @param realm realm
     */
    public static void closeRealm(Realm realm) {
        // The isClosed check means close is never called on an instance that is already closed.
        if (!realm.isClosed()) {
            realm.close();
        }
    }

    public static boolean compactRealme(RealmConfiguration realmConfiguration) {
        // The class-wide lock lets only one compaction run at a time across all callers.
        synchronized (RealmCloseUtils.class) {
            try {
                // A null configuration or an empty path falls through to the final return false.
                if (realmConfiguration != null && !TextUtils.isEmpty(realmConfiguration.getPath())) {
                    String path = realmConfiguration.getPath();
                    File realmFile = new File(path);
                    if (!realmFile.exists()) {
                        return false;
                    }
                    // only compact files larger than 256 MB and at most 380 MB
                    if (realmFile.length() > 1024 * 1024 * 256 && realmFile.length() <= 1024 * 1024 * 380) {
                        LogUtil.i("zzx_db", path + "执行压缩，压缩前大小：" + realmFile.length() + "文件名：" + realmFile.getName());
                        Realm.compactRealm(realmConfiguration);
                        // A new File is read here so that the logged size is the length after
                        // compaction.
                        LogUtil.i("zzx_db", path + "压缩后大小：" + (new File(path).length()));
                        return true;
                    }

                    LogUtil.i("zzx_db", path + "不需要压缩，大小：" + realmFile.length());
                    return false;
                }
            } catch (Exception e) {
                // Any exception is printed and the method then returns false.
                e.printStackTrace();
            }
            return false;
        }
    }
}
