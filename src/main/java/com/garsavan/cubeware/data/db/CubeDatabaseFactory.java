/*
 * Supplies the DAO objects for each stored model type, creating each lazily on first request.
 * Every DAO is held through a static SoftReference, so the garbage collector may reclaim an idle
 * one under memory pressure. Each getter follows the same steps: a double-checked test and
 * creation under the class lock, then a second read of the reference. If the DAO was cleared in
 * between, a new instance is returned without being cached.
 */
package com.garsavan.cubeware.data.db;

import com.garsavan.cubeware.data.db.dao.CubeEmojiDao;
import com.garsavan.cubeware.data.db.dao.CubeEmojiSingleDao;
import com.garsavan.cubeware.data.db.dao.CubeFileStateDao;
import com.garsavan.cubeware.data.db.dao.CubeGroupDao;
import com.garsavan.cubeware.data.db.dao.CubeGroupMemberDao;
import com.garsavan.cubeware.data.db.dao.CubeMessageDao;
import com.garsavan.cubeware.data.db.dao.CubeRecentSecretSessionDao;
import com.garsavan.cubeware.data.db.dao.CubeRecentSessionDao;
import com.garsavan.cubeware.data.db.dao.CubeRecentViewDao;
import com.garsavan.cubeware.data.db.dao.CubeUserDao;
import com.garsavan.cubeware.data.db.dao.UserTopDao;

import java.lang.ref.SoftReference;

public class CubeDatabaseFactory {

    /**
     * Each holder starts out wrapping null, so the first getter call finds nothing cached and
     * creates the DAO.
     */
    private static SoftReference<CubeUserDao> sCubeUserDao = new SoftReference<>(null);
    private static SoftReference<CubeGroupDao> sCubeGroupDao = new SoftReference<>(null);
    private static SoftReference<CubeGroupMemberDao> sCubeGroupMemberDao = new SoftReference<>(null);
    private static SoftReference<CubeMessageDao> sCubeMessageDao = new SoftReference<>(null);
    private static SoftReference<CubeRecentSessionDao> sCubeRecentSessionDao = new SoftReference<>(null);
    private static SoftReference<CubeRecentSecretSessionDao> sCubeRecentSecretSessionDao = new SoftReference<>(null);
    private static SoftReference<CubeEmojiDao> sCubeEmojiDao = new SoftReference<>(null);
    private static SoftReference<CubeEmojiSingleDao> sCubeEmojiSingleDao = new SoftReference<>(null);
    private static SoftReference<CubeRecentViewDao> sCubeRecentViewDao = new SoftReference<>(null);
    private static SoftReference<UserTopDao> sUserTopDao = new SoftReference<>(null);
    private static SoftReference<CubeFileStateDao> sFileStateDao = new SoftReference<>(null);

    /**
     * The unlocked check skips the lock while the DAO is still cached. The recheck under the lock
     * stops two threads from both replacing the holder.
     */
    public static CubeUserDao getCubeUserDao() {
        if (sCubeUserDao.get() == null) {
            // All eleven getters lock the same class object, so creating one DAO briefly blocks
            // the creation of any other.
            synchronized (CubeDatabaseFactory.class) {
                if (sCubeUserDao.get() == null) {
                    sCubeUserDao = new SoftReference<CubeUserDao>(new CubeUserDao());
                }
            }
        }
        // The reference is read again because the collector can clear it after the check above. In
        // that case a fresh DAO is returned uncached, and the next call creates the holder again.
        CubeUserDao cubeUserDao = sCubeUserDao.get();
        if (cubeUserDao == null) {
            cubeUserDao = new CubeUserDao();
        }
        return cubeUserDao;
    }

    /**
     * Same pattern as the user getter. SyncCubeDataManager writes single groups and group lists
     * through this DAO.
     */
    public static CubeGroupDao getCubeGroupDao() {
        if (sCubeGroupDao.get() == null) {
            synchronized (CubeDatabaseFactory.class) {
                if (sCubeGroupDao.get() == null) {
                    sCubeGroupDao = new SoftReference<CubeGroupDao>(new CubeGroupDao());
                }
            }
        }
        // A cleared reference here means two callers can briefly hold different CubeGroupDao
        // instances. The shown DAO methods keep no per-instance state.
        CubeGroupDao cubeGroupDao = sCubeGroupDao.get();
        if (cubeGroupDao == null) {
            cubeGroupDao = new CubeGroupDao();
        }
        return cubeGroupDao;
    }

    /**
     * Same pattern. SyncCubeDataManager's member writes go through this DAO.
     */
    public static CubeGroupMemberDao getCubeGroupMemberDao() {
        if (sCubeGroupMemberDao.get() == null) {
            synchronized (CubeDatabaseFactory.class) {
                if (sCubeGroupMemberDao.get() == null) {
                    sCubeGroupMemberDao = new SoftReference<CubeGroupMemberDao>(new CubeGroupMemberDao());
                }
            }
        }
        CubeGroupMemberDao cubeGroupMemberDao = sCubeGroupMemberDao.get();
        if (cubeGroupMemberDao == null) {
            cubeGroupMemberDao = new CubeGroupMemberDao();
        }
        return cubeGroupMemberDao;
    }

    /**
     * Message DAO, with the same lazy soft-cached creation and the same fallback to an uncached
     * instance.
     */
    public static CubeMessageDao getCubeMessageDao() {
        if (sCubeMessageDao.get() == null) {
            synchronized (CubeDatabaseFactory.class) {
                if (sCubeMessageDao.get() == null) {
                    sCubeMessageDao = new SoftReference<CubeMessageDao>(new CubeMessageDao());
                }
            }
        }
        CubeMessageDao cubeMessageDao = sCubeMessageDao.get();
        if (cubeMessageDao == null) {
            cubeMessageDao = new CubeMessageDao();
        }
        return cubeMessageDao;
    }

    /**
     * Recent-session DAO, built and cached like the others.
     */
    public static CubeRecentSessionDao getCubeRecentSessionDao() {
        if (sCubeRecentSessionDao.get() == null) {
            synchronized (CubeDatabaseFactory.class) {
                if (sCubeRecentSessionDao.get() == null) {
                    sCubeRecentSessionDao = new SoftReference<CubeRecentSessionDao>(new CubeRecentSessionDao());
                }
            }
        }
        CubeRecentSessionDao cubeRecentSessionDao = sCubeRecentSessionDao.get();
        if (cubeRecentSessionDao == null) {
            cubeRecentSessionDao = new CubeRecentSessionDao();
        }
        return cubeRecentSessionDao;
    }

    /**
     * Recent secret-session DAO, built and cached like the others.
     */
    public static CubeRecentSecretSessionDao getCubeRecentSecretSessionDao() {
        if (sCubeRecentSecretSessionDao.get() == null) {
            synchronized (CubeDatabaseFactory.class) {
                if (sCubeRecentSecretSessionDao.get() == null) {
                    sCubeRecentSecretSessionDao = new SoftReference<CubeRecentSecretSessionDao>(new CubeRecentSecretSessionDao());
                }
            }
        }
        CubeRecentSecretSessionDao cubeRecentSecretSessionDao = sCubeRecentSecretSessionDao.get();
        if (cubeRecentSecretSessionDao == null) {
            cubeRecentSecretSessionDao = new CubeRecentSecretSessionDao();
        }
        return cubeRecentSecretSessionDao;
    }

    /**
     * Emoji DAO, built and cached like the others.
     */
    public static CubeEmojiDao getCubeEmojiDao() {
        if (sCubeEmojiDao.get() == null) {
            synchronized (CubeDatabaseFactory.class) {
                if (sCubeEmojiDao.get() == null) {
                    sCubeEmojiDao = new SoftReference<CubeEmojiDao>(new CubeEmojiDao());
                }
            }
        }
        CubeEmojiDao cubeEmojiDao = sCubeEmojiDao.get();
        if (cubeEmojiDao == null) {
            cubeEmojiDao = new CubeEmojiDao();
        }
        return cubeEmojiDao;
    }

    /**
     * Single-emoji DAO, built and cached like the others.
     */
    public static CubeEmojiSingleDao getCubeEmojiSingleDao() {
        if (sCubeEmojiSingleDao.get() == null) {
            synchronized (CubeDatabaseFactory.class) {
                if (sCubeEmojiSingleDao.get() == null) {
                    sCubeEmojiSingleDao = new SoftReference<CubeEmojiSingleDao>(new CubeEmojiSingleDao());
                }
            }
        }
        CubeEmojiSingleDao cubeEmojiSingleDao = sCubeEmojiSingleDao.get();
        if (cubeEmojiSingleDao == null) {
            cubeEmojiSingleDao = new CubeEmojiSingleDao();
        }
        return cubeEmojiSingleDao;
    }

    /**
     * Recent-view DAO, built and cached like the others.
     */
    public static CubeRecentViewDao getCubeRecentViewDao() {
        if (sCubeRecentViewDao.get() == null) {
            synchronized (CubeDatabaseFactory.class) {
                if (sCubeRecentViewDao.get() == null) {
                    sCubeRecentViewDao = new SoftReference<CubeRecentViewDao>(new CubeRecentViewDao());
                }
            }
        }
        CubeRecentViewDao cubeRecentViewDao = sCubeRecentViewDao.get();
        if (cubeRecentViewDao == null) {
            cubeRecentViewDao = new CubeRecentViewDao();
        }
        return cubeRecentViewDao;
    }

    /**
     * UserTopDao, built and cached like the others.
     */
    public static UserTopDao getUserTopDao() {
        if (sUserTopDao.get() == null) {
            synchronized (CubeDatabaseFactory.class) {
                if (sUserTopDao.get() == null) {
                    sUserTopDao = new SoftReference<UserTopDao>(new UserTopDao());
                }
            }
        }
        UserTopDao userTopDao = sUserTopDao.get();
        if (userTopDao == null) {
            userTopDao = new UserTopDao();
        }
        return userTopDao;
    }

    /**
     * File-state DAO; its getter and holder names differ from the class name, but it follows the
     * same pattern.
     */
    public static CubeFileStateDao getFileStateDao() {
        if (sFileStateDao.get() == null) {
            synchronized (CubeDatabaseFactory.class) {
                if (sFileStateDao.get() == null) {
                    sFileStateDao = new SoftReference<CubeFileStateDao>(new CubeFileStateDao());
                }
            }
        }
        CubeFileStateDao fileStateDao = sFileStateDao.get();
        if (fileStateDao == null) {
            fileStateDao = new CubeFileStateDao();
        }
        return fileStateDao;
    }

}
