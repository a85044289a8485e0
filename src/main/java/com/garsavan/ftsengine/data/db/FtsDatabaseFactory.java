/*
 * Hands out MetaDao and IndexDao objects cached behind soft references, so the garbage collector
 * may drop them under memory pressure and a later call builds them again. Each getter creates its
 * DAO under the class lock with a double check. It then reads the reference once more and returns
 * a fresh, uncached DAO if the reference was cleared in between.
 */
package com.garsavan.ftsengine.data.db;

import com.garsavan.ftsengine.data.dao.imlp.IndexDao;
import com.garsavan.ftsengine.data.dao.imlp.MetaDao;

import java.lang.ref.SoftReference;

public class FtsDatabaseFactory {

    /**
     * Both references start empty, so the first getter call creates the DAO.
     */
    private static SoftReference<MetaDao> mMetaDao = new SoftReference<>(null);
    private static SoftReference<IndexDao> mIndexDao = new SoftReference<>(null);

    public static MetaDao geMetaDao() {
        if (mMetaDao.get() == null) {
            synchronized (FtsDatabaseFactory.class) {
                if (mMetaDao.get() == null) {
                    mMetaDao = new SoftReference<MetaDao>(new MetaDao());
                }
            }
        }
        MetaDao metaDao = mMetaDao.get();
        if (metaDao == null) {
            metaDao = new MetaDao();
        }
        return metaDao;
    }

    public static IndexDao geIndexDao() {
        if (mIndexDao.get() == null) {
            synchronized (FtsDatabaseFactory.class) {
                if (mIndexDao.get() == null) {
                    mIndexDao = new SoftReference<IndexDao>(new IndexDao());
                }
            }
        }
        IndexDao indexDao = mIndexDao.get();
        if (indexDao == null) {
            indexDao = new IndexDao();
        }
        return indexDao;
    }
}
