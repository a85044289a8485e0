/*
 * Reads and deletes emoji packages, single emojis and collected emojis in the Realm database. Each
 * method returns a cold Observable built from an OnSubscribeRealm, which gets its Realm from
 * CubeDatabaseHelper through createRealm and produces one value in get. The work runs on
 * RxSchedulers.io(), so no query runs until something subscribes. Query results are passed through
 * copyFromRealm, so subscribers receive unmanaged objects. Deletes are done inside one transaction
 * for each call.
 */
package com.garsavan.cubeware.data.db.dao;

import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.data.db.CubeBaseDao;
import com.garsavan.cubeware.data.db.CubeDatabaseHelper;
import com.garsavan.cubeware.data.model.CubeEmojiCollect;
import com.garsavan.cubeware.data.model.CubeEmojiSingle;
import com.garsavan.cubeware.data.model.CubeEmojiStructure;
import com.garsavan.cubeware.rx.OnSubscribeRealm;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;

/**
 * 表情包数据库操作
 * A package (CubeEmojiStructure) is keyed by packageId; the collected emojis of a user live in the
 * package whose packageId is that user's cubeId.
 */
public class CubeEmojiDao extends CubeBaseDao<CubeEmojiStructure> {

    /**
     * Used only in the deletion log line.
     */
    private static final String TAG = CubeEmojiDao.class.getSimpleName();

    /**
     * 查询表情包，不存在时发出 null
     */
    public Observable<CubeEmojiStructure> queryById(String packageId) {
        return Observable.create(new OnSubscribeRealm<CubeEmojiStructure>() {
            @Override
            protected Realm createRealm() {
                return CubeDatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected CubeEmojiStructure get(Realm realm) {
                // findFirst gives null when no package has this packageId.
                CubeEmojiStructure item = realm.where(CubeEmojiStructure.class)
                        .equalTo("packageId", packageId)
                        .findFirst();
                if (item != null) {
                    // The unmanaged copy can be reordered below without a transaction, and the
                    // order is not written back to the database.
                    item = realm.copyFromRealm(item);
                    // collected emojis newest first: moving one to the front gives it the latest updateTime
                    item.realmGet$collects().sort((a, b) -> Long.compare(b.realmGet$updateTime(), a.realmGet$updateTime()));
                }
                return item;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 查询全部表情包
     */
    public Observable<List<CubeEmojiStructure>> queryAll() {
        return Observable.create(new OnSubscribeRealm<List<CubeEmojiStructure>>() {
            @Override
            protected Realm createRealm() {
                return CubeDatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<CubeEmojiStructure> get(Realm realm) {
                // Starts as an empty list, so a subscriber gets an empty list rather than null
                // when the table has no rows.
                List<CubeEmojiStructure> items = new ArrayList<>();
                RealmResults<CubeEmojiStructure> results = realm.where(CubeEmojiStructure.class).findAll();
                if (results != null && !results.isEmpty()) {
                    items = realm.copyFromRealm(results);
                }
                return items;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 查询表情的本地路径，没有时发出空字符串
     */
    public Observable<String> queryLocalPath(String key) {
        return Observable.create(new OnSubscribeRealm<String>() {
            @Override
            protected Realm createRealm() {
                return CubeDatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected String get(Realm realm) {
                CubeEmojiSingle item = realm.where(CubeEmojiSingle.class)
                        .equalTo("key", key)
                        .findFirst();
                // A missing emoji and an emoji with no path both give the same empty string, so
                // callers cannot tell them apart.
                if (item == null || item.realmGet$path() == null) {
                    return "";
                }
                return item.realmGet$path();
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 删除表情包及其中的表情
     */
    public Observable<Boolean> deleteEmojiByKey(String packageId) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return CubeDatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                LogUtil.i(TAG, "deleteEmojiByKey--> 删除表情包:" + packageId);
                // Singles and the package are removed in one transaction, so both deletes are
                // committed together at commitTransaction.
                realm.beginTransaction();
                // Single emojis are matched by their own packageId field, not through the
                // package's links.
                realm.where(CubeEmojiSingle.class)
                        .equalTo("packageId", packageId)
                        .findAll()
                        .deleteAllFromRealm();
                realm.where(CubeEmojiStructure.class)
                        .equalTo("packageId", packageId)
                        .findAll()
                        .deleteAllFromRealm();
                realm.commitTransaction();
                // True is returned even when no row matched packageId.
                return true;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 从用户的收藏中删除指定路径的表情
     *
     * @param cubeId 收藏所属用户(收藏表情包的 packageId)
     * @param paths  要删除的表情路径
     */
    public Observable<Boolean> deleteEmojiByPath(String cubeId, String... paths) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return CubeDatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                // An empty or missing path list returns false before any transaction is opened.
                if (paths == null || paths.length == 0) {
                    return false;
                }
                // A list is used for contains in the loop below; the array itself is still passed
                // to the in query.
                List<String> pathList = Arrays.asList(paths);
                realm.beginTransaction();
                // The collected emojis of a user are stored in the package whose packageId is that
                // user's cubeId.
                CubeEmojiStructure structure = realm.where(CubeEmojiStructure.class)
                        .equalTo("packageId", cubeId)
                        .findFirst();
                if (structure != null && structure.realmGet$collects() != null) {
                    RealmList<CubeEmojiCollect> collects = structure.realmGet$collects();
                    // The loop runs from the end, so removing index i shifts only items already
                    // checked. Example: with 3 items, removing index 2 leaves indexes 1 and 0
                    // unchanged for the next steps.
                    for (int i = collects.size() - 1; i >= 0; i--) {
                        if (pathList.contains(collects.get(i).realmGet$path())) {
                            // Removing from the RealmList only unlinks the item; the
                            // CubeEmojiCollect row itself is deleted by the query below.
                            collects.remove(i);
                        }
                    }
                }
                // The query matches on path alone, so collect rows with these paths are deleted
                // whatever package links them.
                realm.where(CubeEmojiCollect.class)
                        .in("path", paths)
                        .findAll()
                        .deleteAllFromRealm();
                realm.commitTransaction();
                // True is returned even when no collect matched any path.
                return true;
            }
        }).subscribeOn(RxSchedulers.io());
    }
}
