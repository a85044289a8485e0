/*
 * Singleton that builds one Realm configuration for the user currently stored by CubeSpUtil, and
 * opens Realm references from it. The configuration is built on first use and reused until reset
 * clears it. The next getRealm after a reset then builds a configuration for whichever user is
 * stored at that time.
 */
package com.garsavan.cubeware.data.db;

import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.data.model.CubeUser;
import com.garsavan.cubeware.data.model.models.CubeModel;
import com.garsavan.cubeware.utils.CubeSpUtil;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmMigration;
import io.realm.exceptions.RealmMigrationNeededException;

/**
 * Description:realm数据库操作类
 */
public class CubeDatabaseHelper {

    private static final CubeDatabaseHelper sInstance = new CubeDatabaseHelper();
    /**
     * One migration instance is attached to every configuration this helper builds.
     */
    private final RealmMigration dbMigration = new CubeDatabaseMigration();

    private RealmConfiguration mRealmConfiguration;

    public static CubeDatabaseHelper getInstance() {
        return sInstance;
    }

    private CubeDatabaseHelper() {
    }

    /**
     * Clearing the cached configuration makes the next getRealm rebuild it from the stored user,
     * so a different user gets its own database file.
     */
    public void reset() {
        synchronized (this) {
            Realm realm = getRealm();
            if (realm != null) {
                RealmCloseUtils.closeRealm(realm);
            }
            mRealmConfiguration = null;
        }
    }

    private RealmConfiguration getRealmConfiguration() {
        synchronized (this) {
            if (mRealmConfiguration == null) {
                CubeUser cubeUser = CubeSpUtil.getCubeUser();
                if (cubeUser != null) {
                    // The file name is the user's cube id plus the suffix, for example an id of u1
                    // gives u1_cubeware.realm.
                    String realmName = cubeUser.getCubeId() + CubeDatabaseConfig.DB_NAME_SUFFIX;
                    LogUtil.i("zzx_db", "创建数据库：" + realmName + "=====" + CubeDatabaseConfig.DB_VERSION);
                    mRealmConfiguration = new RealmConfiguration.Builder().name(realmName)
                            .schemaVersion(CubeDatabaseConfig.DB_VERSION)
                            .modules(new CubeModel())
                            .migration(dbMigration)
                            .build();
                    // Compaction runs once for each configuration built, before any Realm is
                    // opened from it.
                    RealmCloseUtils.compactRealme(mRealmConfiguration);
                } else {
                    // With no stored user, the configuration stays null and is looked up again on
                    // the next call.
                    LogUtil.e("zzx_db","user is null.");
                }
            }
            return mRealmConfiguration;
        }
    }

    /**
     * Returns null when no user is stored or a migration is required, and callers such as the DAOs
     * receive that null.
     * Each call opens a new reference, which the caller must close.
     */
    public synchronized Realm getRealm() {
        // Both this method and getRealmConfiguration lock this helper, so reset cannot clear the
        // configuration while a Realm is being opened from it.
        try {
            RealmConfiguration configuration = getRealmConfiguration();
            if (configuration == null) {
                return null;
            }
            return Realm.getInstance(configuration);
        } catch (RealmMigrationNeededException e) {
            LogUtil.e("zzx_db","获取数据库失败" + e.getMessage());
            return null;
        }
    }
}
