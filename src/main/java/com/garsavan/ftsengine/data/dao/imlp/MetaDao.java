/*
 * Keeps two SQLite tables in step, fts_meta and fts_index, with each item written as a pair of
 * rows joined on uuid; fts_meta also maps a caller's busItemId to that uuid. Writes look up the
 * uuid by busItemId first, then update both rows if it exists or insert both if not. Each write
 * runs between DBManager's beginTransaction and an endTransaction in finally, with
 * setTransactionSuccessful as the last step of the try. Queries are SQL strings with text values
 * passed through escapeSql, and the query and write methods are synchronized on the instance.
 */
package com.garsavan.ftsengine.data.dao.imlp;

import android.content.ContentValues;
import android.database.Cursor;

import com.drasalia.utils.GsonUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.ftsengine.data.dao.BaseDao;
import com.garsavan.ftsengine.data.db.DBManager;
import com.garsavan.ftsengine.data.model.Index;
import com.garsavan.ftsengine.data.model.Meta;
import com.garsavan.ftsengine.data.model.TempMeta;
import com.garsavan.ftsengine.data.util.FTSBusState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MetaDao extends BaseDao<Meta> {
    /**
     * On an existing busItemId only the index content and the meta timestamp change; type,
     * subType, status and the uuids passed in are ignored. On a new one, both rows are inserted
     * with meta.uuid and index.uuid, which must be equal for the join on uuid to pair them.
     * Exceptions are printed, not thrown.
     */
    public synchronized boolean insertOrUpdateWithIndex(Meta meta, Index index) {
        LogUtil.addRecord("insertOrUpdateWithIndex", "start");
        try {
            // The lookup runs inside the transaction, so the read and the writes form one unit.
            // The nested call to synchronized queryForGetUUID re-enters this instance's monitor.
            DBManager.getInstance().beginTransaction();
            String uuid = queryForGetUUID(meta.busItemId);
            if (uuid != null) {
                ContentValues cv = new ContentValues();
                cv.put("content", index.content);
                DBManager.getInstance().update("fts_index", cv, "uuid= ?", new String[]{uuid});

                ContentValues cv2 = new ContentValues();
                cv2.put("timestamp", meta.timestamp);
                DBManager.getInstance().update("fts_meta", cv2, "uuid= ?", new String[]{uuid});
            } else {
                ContentValues cv2 = new ContentValues();
                cv2.put("uuid", meta.uuid);
                cv2.put("busItemId", meta.busItemId);
                cv2.put("type", meta.type);
                cv2.put("subType", meta.subType);
                cv2.put("timestamp", meta.timestamp);
                cv2.put("status", meta.status);
                // The meta row goes in before the index row; if the index insert throws,
                // setTransactionSuccessful is skipped and endTransaction runs without the success
                // mark.
                DBManager.getInstance().insert("fts_meta", cv2);

                ContentValues cv = new ContentValues();
                cv.put("uuid", index.uuid);
                cv.put("content", index.content);
                DBManager.getInstance().insert("fts_index", cv);
            }
            DBManager.getInstance().setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // endTransaction has its own try here, so a failure while ending is printed instead of
            // escaping the method.
            try {
                DBManager.getInstance().endTransaction();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LogUtil.toLogTime("insertOrUpdateWithIndex", "end");
        return false;
    }

    /**
     * Batch form. metas and indices are paired by position, so indices needs at least metas.size()
     * entries; a shorter list makes get throw inside the try, and that is printed.
     */
    public synchronized boolean insertOrUpdateWithIndex(List<Meta> metas, List<Index> indices) {
        LogUtil.addRecord("insertOrUpdateWithIndex2", "start");
        try {
            List<String> busItemIds = new ArrayList<>();
            for (int i = 0; i < metas.size(); i++) {
                busItemIds.add(metas.get(i).busItemId);
            }
            DBManager.getInstance().beginTransaction();
            // One IN query fetches every known uuid before the loop, so rows inserted during the
            // loop are not in the map. Example: two metas sharing a new busItemId both take the
            // insert branch.
            Map<String, String> map = queryForGetUUID(busItemIds);
            for (int i = 0; i < metas.size(); i++) {
                Meta meta = metas.get(i);
                Index index = indices.get(i);
                String busItemId = meta.busItemId;
                String uuid = map.get(busItemId);
                // A busItemId missing from the map counts as new. Because the lookup swallows its
                // own errors and can return an empty map, a failed lookup sends every item to the
                // insert branch.
                if (uuid != null) {
                    ContentValues cv = new ContentValues();
                    cv.put("content", index.content);
                    DBManager.getInstance().update("fts_index", cv, "uuid= ?", new String[]{uuid});

                    ContentValues cv2 = new ContentValues();
                    cv2.put("timestamp", meta.timestamp);
                    DBManager.getInstance().update("fts_meta", cv2, "uuid= ?", new String[]{uuid});
                } else {
                    ContentValues cv2 = new ContentValues();
                    cv2.put("uuid", meta.uuid);
                    cv2.put("busItemId", meta.busItemId);
                    cv2.put("type", meta.type);
                    cv2.put("subType", meta.subType);
                    cv2.put("timestamp", meta.timestamp);
                    cv2.put("status", meta.status);
                    DBManager.getInstance().insert("fts_meta", cv2);

                    ContentValues cv = new ContentValues();
                    cv.put("uuid", index.uuid);
                    cv.put("content", index.content);
                    DBManager.getInstance().insert("fts_index", cv);
                }
            }
            DBManager.getInstance().setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Unlike the single-item form, endTransaction is not guarded here, so an exception
            // from it propagates to the caller.
            DBManager.getInstance().endTransaction();
        }
        LogUtil.toLogTime("insertOrUpdateWithIndex2", "end");
        return false;
    }

    /**
     * Removes the index row and then the meta row for this uuid in one transaction. true is
     * returned after the success mark, and finally still ends the transaction before the method
     * returns.
     */
    public synchronized boolean deleteMetaWithIndex(String uuid) {
        LogUtil.addRecord("deleteMetaWithIndex", "start");
        try {
            DBManager.getInstance().beginTransaction();
            DBManager.getInstance().delete("fts_index", "uuid= ?", new String[]{uuid});
            DBManager.getInstance().delete("fts_meta", "uuid= ?", new String[]{uuid});
            DBManager.getInstance().setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DBManager.getInstance().endTransaction();
        }
        LogUtil.toLogTime("deleteMetaWithIndex", "end");
        return false;
    }

    /**
     * 根据type和subType删除所有Meta和Index
     */
    public synchronized boolean deleteAllMetaWithIndexs(int type, int subType) {
        LogUtil.addRecord("deleteAllMetaWithIndexs", "start");
        try {
            DBManager.getInstance().beginTransaction();
            // The list comes from an inner join, so meta rows without a matching index row are not
            // found and stay. If the query fails it yields null, the for loop throws, and the
            // method returns false.
            List<Meta> list = querySearchResultFromMeta(type, subType);
            for (Meta meta : list) {
                // Each call begins and ends its own transaction inside the one opened here.
                deleteMetaWithIndex(meta.uuid);
            }
            DBManager.getInstance().setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DBManager.getInstance().endTransaction();
        }
        LogUtil.toLogTime("deleteAllMetaWithIndexs", "end");
        return false;
    }

    /**
     * 删除所有Meta和Index
     */
    public synchronized boolean deleteAllMetaWithIndexs() {
        LogUtil.addRecord("deleteAllMetaWithIndexs2", "start");
        try {
            DBManager.getInstance().beginTransaction();
            // A null where clause deletes every row; the index table is cleared before the meta
            // table.
            DBManager.getInstance().delete("fts_index", null, null);
            DBManager.getInstance().delete("fts_meta", null, null);
            DBManager.getInstance().setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DBManager.getInstance().endTransaction();
        }
        LogUtil.toLogTime("deleteAllMetaWithIndexs2", "end");
        return false;
    }

    /**
     * 搜索所有消息，联系人，贴子 通过keyWord 且 type 和subType都为同一种
     *
     * @param type    查询条件
     * @param subType 查询条件
     * @param keyWords 查询关键词
     * @return 查询结果
     */
    public synchronized List<TempMeta> querySearchResult(int type, int subType, String keyWords) {
        LogUtil.addRecord("querySearchResult", "start type:" + type + " subType:" + subType + " content:" + keyWords);
        String sql;
        if (type == FTSBusState.SPBusMetaDataTypeContact.getCode()) {
            // LIKE '%kw%' is a substring match. escapeSql keeps quotes inside the literal, for
            // example O'Neil becomes O''Neil, but % and _ in the keywords still act as wildcards.
            // A null keyword concatenates as the text null.
            sql = "SELECT fts_meta.indexId ,fts_meta.busItemId FROM fts_meta ,fts_index where fts_meta.uuid=fts_index.uuid AND fts_index.content like '%" + escapeSql(keyWords) + "%' AND  type=" + type + " AND subType=" + subType;
        } else {
            sql = "SELECT fts_meta.indexId ,fts_meta.busItemId FROM fts_meta ,fts_index where fts_meta.uuid=fts_index.uuid AND fts_index.content like '%" + escapeSql(keyWords) + "%' AND  type=" + type + " AND subType=" + subType;
        }

        Cursor cursor = null;
        try {
            List<TempMeta> tempMetas = new ArrayList<>();
            // If the query or a column read throws, the empty catch leads to a null return, not an
            // empty list. The cursor is closed in finally either way.
            cursor = DBManager.getInstance().query(sql);
            LogUtil.addRecord("querySearchResult", "get cursor");
            while (cursor.moveToNext()) {
                // getColumnIndex gives -1 for a column absent from the result, which makes the
                // read throw and the method return null.
                Long indexId = cursor.getLong(cursor.getColumnIndex("indexId"));
                String busItemId = cursor.getString(cursor.getColumnIndex("busItemId"));
                TempMeta tempMeta = new TempMeta();
                tempMeta.indexId = indexId;
                tempMeta.busItemId = busItemId;
                tempMetas.add(tempMeta);
            }
            LogUtil.addRecord("querySearchResult", "get tempMetas");
            return tempMetas;
        } catch (Exception e) {
        } finally {
            if (cursor != null)
                cursor.close();
            LogUtil.toLogTime("querySearchResult", "end");
        }
        return null;
    }


    /**
     * Only uuid and busItemId are filled in; other Meta fields keep their defaults. Rows come from
     * the same inner join as the search, and failure returns null.
     */
    public synchronized List<Meta> querySearchResultFromMeta(int type, int subType) {
        LogUtil.addRecord("querySearchResultFromMeta", "start");
        String sql;
        sql = "SELECT fts_meta.uuid ,fts_meta.busItemId FROM fts_meta ,fts_index where fts_meta.uuid=fts_index.uuid " +
                "AND  type=" + type +
                " AND subType=" + subType;

        Cursor cursor = null;
        try {
            List<Meta> meta = new ArrayList<>();
            cursor = DBManager.getInstance().query(sql);
            while (cursor.moveToNext()) {
                String uuid = cursor.getString(cursor.getColumnIndex("uuid"));
                String busItemId = cursor.getString(cursor.getColumnIndex("busItemId"));
                Meta tempMeta = new Meta();
                tempMeta.uuid = uuid;
                tempMeta.busItemId = busItemId;
                meta.add(tempMeta);
            }
            return meta;
        } catch (Exception e) {
        } finally {
            if (cursor != null)
                cursor.close();
            LogUtil.toLogTime("querySearchResultFromMeta", "end");
        }
        return null;
    }

    /**
     * @param type    查询条件
     * @param subType 查询条件
     * @param keyWords 查询关键词
     * @return 搜索结果
     */
    public synchronized List<TempMeta> querySearchResultByPage(int type, int subType, String keyWords, int page, int size) {
        LogUtil.addRecord("querySearchResultByPage", "start");
        // MATCH runs a full-text query rather than a substring LIKE. In SQLite, LIMIT a,b means
        // offset a, count b, so page is a row offset: page=20, size=10 returns rows 21 to 30 in
        // indexId order.
        String sql = "SELECT fts_meta.indexId ,fts_meta.busItemId FROM fts_meta ,fts_index" +
                " where fts_meta.uuid=fts_index.uuid AND fts_index.content match '*"
                + escapeSql(keyWords) + "*' AND  type=" + type + " AND subType=" + subType +
                " order by fts_meta.indexId limit " + page + "," + size;

        Cursor cursor = null;
        try {
            List<TempMeta> tempMetas = new ArrayList<>();
            cursor = DBManager.getInstance().query(sql);
            while (cursor.moveToNext()) {
                Long indexId = cursor.getLong(cursor.getColumnIndex("indexId"));
                String busItemId = cursor.getString(cursor.getColumnIndex("busItemId"));
                TempMeta tempMeta = new TempMeta();
                tempMeta.indexId = indexId;
                tempMeta.busItemId = busItemId;
                tempMetas.add(tempMeta);
            }
            return tempMetas;
        } catch (Exception e) {
        } finally {
            if (cursor != null)
                cursor.close();
            LogUtil.toLogTime("querySearchResultByPage", "end");
        }
        return null;
    }

    /**
     * Returns the uuid of the first row for this busItemId, or null when there is none or the
     * query fails. A null busItemId becomes the literal 'null', so it matches that text, not SQL
     * NULL.
     */
    public synchronized String queryForGetUUID(String busItemId) {
        LogUtil.i("queryForGetUUID", 6);
        LogUtil.addRecord("queryForGetUUID", "start");
        String sql = "SELECT * from  fts_meta where busItemId = '" + escapeSql(busItemId) + "'";
        Cursor cursor = null;
        try {
            cursor = DBManager.getInstance().query(sql);
            if (cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndex("uuid"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        LogUtil.toLogTime("queryForGetUUID", "end");
        return null;
    }

    /**
     * Builds an IN list such as ('a',NULL,'o''k'). NULL never matches in IN, so null ids get no
     * entry. If two rows share a busItemId, the later row read overwrites the map entry. On
     * failure the map is returned with whatever was read before the error.
     */
    public synchronized Map<String, String> queryForGetUUID(List<String> busItemIds) {
        LogUtil.addRecord("queryForGetUUID2", "start");
        // Sized to the number of ids, since each id yields at most one entry.
        Map<String, String> map = new HashMap<>(busItemIds.size());
        StringBuilder strBusItemIds = new StringBuilder("(");
        for (int i = 0; i < busItemIds.size(); i++) {
            if (i > 0) {
                strBusItemIds.append(",");
            }
            String id = busItemIds.get(i);
            if (id == null) {
                strBusItemIds.append("NULL");
            } else {
                strBusItemIds.append("'").append(escapeSql(id)).append("'");
            }
        }
        strBusItemIds.append(")");
        String sql = "SELECT * from  fts_meta where busItemId IN " + strBusItemIds;
        Cursor cursor = null;
        try {
            cursor = DBManager.getInstance().query(sql);
            while (cursor.moveToNext()) {
                String busItemId = cursor.getString(cursor.getColumnIndex("busItemId"));
                String uuid = cursor.getString(cursor.getColumnIndex("uuid"));
                map.put(busItemId, uuid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        LogUtil.toLogTime("queryForGetUUID2", "end");
        return map;
    }

    /**
     * 查询最新的数据库中的时间戳,值越大说明数据越新
     */
    public synchronized Long queryLastestOneDataTimestamp() {
        LogUtil.addRecord("queryLastestOneDataTimestamp", "start");
        Cursor cursor = null;
        try {
            // The subquery picks the largest timestamp and only the first matching row is read. An
            // empty table gives a NULL max and no rows, so the result is 0L; errors also give 0L.
            cursor = DBManager.getInstance().query("SELECT * from  fts_meta where timestamp = (select max(timestamp) from fts_meta); ");
            if (cursor.moveToFirst()) {
                return cursor.getLong(cursor.getColumnIndex("timestamp"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        LogUtil.toLogTime("queryLastestOneDataTimestamp", "end");
        return 0L;
    }

    // Doubles single quotes so the value stays inside a quoted SQL literal
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * These raw-typed overrides return false without touching the database, so writes go through
     * the WithIndex methods.
     */
    @Override
    public boolean insert(Object o) {
        return false;
    }

    @Override
    public boolean updata(Object o) {
        return false;
    }

    @Override
    public boolean delete(String s) {
        return false;
    }
}
