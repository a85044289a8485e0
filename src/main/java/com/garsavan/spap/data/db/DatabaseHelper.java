/*
 * Keeps one process-wide helper that opens the Realm database of the signed-in user. The
 * configuration is built lazily on first use, naming the file after the user's uid, and is reused
 * until reset clears it, so the next getRealm rebuilds it from whichever user is then stored. init
 * must run first so that Realm is initialised.
 */
package com.garsavan.spap.data.db;

import android.content.Context;

import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.data.db.RealmCloseUtils;
import com.garsavan.spap.data.model.dbmodel.AllModel;
import com.garsavan.spap.data.model.dbmodel.UserDBModel;
import com.garsavan.spap.data.sp.UserSP;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmMigration;

/**
 * database helper
 * 数据库操作辅助类
 */
public class DatabaseHelper {
    private static final String TAG = "DatabaseHelper";

    private RealmConfiguration mRealmConfiguration;
    private final RealmMigration dbMigration = new DatabaseMigration();

    //单例
    private DatabaseHelper() {
    }

    private static class DatabaseHelperHolder {
        /**
         * Holder idiom: the JVM creates INSTANCE once, on the first getInstance call, and class
         * initialisation makes this thread-safe without locking.
         */
        private static final DatabaseHelper INSTANCE = new DatabaseHelper();
    }

    public static DatabaseHelper getInstance() {
        return DatabaseHelperHolder.INSTANCE;
    }

    //初始化Realm
    public void init(Context context) {
        Realm.init(context);
    }

    //重置
    public void reset() {
        RealmCloseUtils.closeRealm(getRealm());
        mRealmConfiguration = null;
    }

    //添加同步锁
    private synchronized RealmConfiguration getRealmConfiguration() {
        if (mRealmConfiguration == null) {
            //以用户的uid作为数据库名
            UserDBModel userDBModel = UserSP.getInstance().getUserInfo();
            // Prefers the uid of the stored user model and falls back to the stored user ID; a uid
            // of 42 gives the file name 42_spap.realm.
            String userID = String.valueOf(userDBModel != null ? userDBModel.getUid() : UserSP.getInstance().getUserID());
            String realmFileName = userID + DatabaseConfig.DB_NAME_SUFFIX;

            LogUtil.i(TAG, "创建数据库：" + realmFileName);
            mRealmConfiguration = new RealmConfiguration.Builder()
                    .name(realmFileName)
                    .schemaVersion(DatabaseConfig.DB_VERSION)
                    .migration(dbMigration)
                    .modules(new AllModel())
                    .build();

            //压缩realm
            RealmCloseUtils.compactRealme(mRealmConfiguration);
        }
        return mRealmConfiguration;
    }

    public synchronized Realm getRealm() {
        Realm realm = null;
        try {
            realm = Realm.getInstance(getRealmConfiguration());
        } catch (Exception e) {
            // Opening failures are only logged, and callers then receive null.
            LogUtil.i("wjj", "realmError   =  " + e.getMessage());
        }
        return realm;
    }
}
