/*
 * Single entry point for writing, searching and deleting indexed records, reached through a lazily
 * created singleton. Each method fetches a DAO from FtsDatabaseFactory on every call and delegates
 * to it, so the repository keeps no state beyond the instance. The ForBusIds variants run the same
 * search as their TempMeta counterparts and keep only each result's busItemId, in result order.
 * Deleting by indexId first looks up the uuid, because the DAO removes meta and index rows by
 * uuid.
 */
package com.garsavan.ftsengine.data.repository;

import com.garsavan.ftsengine.data.db.FtsDatabaseFactory;
import com.garsavan.ftsengine.data.model.Index;
import com.garsavan.ftsengine.data.model.Meta;
import com.garsavan.ftsengine.data.model.TempMeta;

import java.util.ArrayList;
import java.util.List;

public class FTSRepository {

    private final static String TAG = FTSRepository.class.getSimpleName();

    /**
     * volatile so the double-checked creation in getInstance never hands another thread a partly
     * built object.
     */
    private static volatile FTSRepository mInstance;

    public static FTSRepository getInstance() {
        if (mInstance == null) {
            synchronized (FTSRepository.class) {
                if (mInstance == null) {
                    mInstance = new FTSRepository();
                }
            }
        }
        return mInstance;
    }

    public boolean addOrUpdateMetasWithIndex(List<Meta> metas, List<Index> indexs) {
        return FtsDatabaseFactory.geMetaDao().insertOrUpdateWithIndex(metas, indexs);
    }

    public boolean addOrUpdateMetasWithIndex(Meta meta, Index index) {
        return FtsDatabaseFactory.geMetaDao().insertOrUpdateWithIndex(meta, index);
    }

    public boolean addOrUpdateMeta(Meta meta) {
        return true;
    }

    public List<TempMeta> querySearchResult(int type, int subType, String querySql) {
        return FtsDatabaseFactory.geMetaDao().querySearchResult(type, subType, querySql);
    }

    public List<String> querySearchResultForBusIds(int type, int subType, String querySql) {
        List<TempMeta> temps = FtsDatabaseFactory.geMetaDao().querySearchResult(type, subType, querySql);
        // A null search result gives an empty list, so callers never receive null.
        List<String> busItemIds = new ArrayList<>();
        if (temps == null || temps.size() < 0) {
        } else {
            for (TempMeta tempMeta :
                    temps) {
                busItemIds.add(tempMeta.busItemId);
            }
        }
        return busItemIds;
    }

    public List<TempMeta> querySearchResultByPage(int type, int subType, String querySql, int pageNum, int pageSize) {
        return FtsDatabaseFactory.geMetaDao().querySearchResultByPage(type, subType, querySql, pageNum, pageSize);
    }

    public List<String> querySearchResultByPageForBusIds(int type, int subType, String querySql, int pageNum, int pageSize) {
        // pageNum and pageSize go to MetaDao unchanged, so MetaDao decides whether pages count
        // from 0 or 1.
        List<TempMeta> temps = FtsDatabaseFactory.geMetaDao().querySearchResultByPage(type, subType, querySql, pageNum, pageSize);
        List<String> busItemIds = new ArrayList<>();
        if (temps == null || temps.size() < 0) {
        } else {
            for (TempMeta tempMeta :
                    temps) {
                busItemIds.add(tempMeta.busItemId);
            }
        }
        return busItemIds;
    }

    /**
     * 如果为空
     * 表示这是第一次启动应用
     * 未曾建立索引数据库
     *
     * @return 返回最新的索引数据的时间戳
     */
    public Long queryLastestOneDataTimestamp() {
        // The result is a boxed Long so that it can be null; unboxing it straight into a long
        // throws NullPointerException in that case.
        return FtsDatabaseFactory.geMetaDao().queryLastestOneDataTimestamp();
    }


    public void deleteMetaWithIndex(String indexId) {
        //先查出对应的uuid再删除
        String uuid = FtsDatabaseFactory.geMetaDao().queryForGetUUID(indexId);
        // If the lookup finds no uuid, nothing is deleted.
        if (uuid != null) {
            FtsDatabaseFactory.geMetaDao().deleteMetaWithIndex(uuid);
        }
    }

    /**
     * This method opens no transaction around the loop, so each id is looked up and deleted on its
     * own; a null list throws NullPointerException at the loop.
     */
    public void deleteMetaWithIndexs(List<String> removeIds) {
        for (String indexId :
                removeIds) {
            // Each id is resolved to its uuid by deleteMetaWithIndex before deletion.
            deleteMetaWithIndex(indexId);
        }
    }

    /**
     * Removes every record of one main type and subtype pair, e.g. FTSBusState codes 4 and 401
     * select contacts that are friends.
     */
    public void deleteAllMetaWithIndexs(int busMainType, int busSubType) {
        FtsDatabaseFactory.geMetaDao().deleteAllMetaWithIndexs(busMainType, busSubType);
    }

    /**
     * Unlike the overload above, passes no type filter to the DAO.
     */
    public void deleteAllMetaWithIndexs() {
        FtsDatabaseFactory.geMetaDao().deleteAllMetaWithIndexs();
    }

}
