/*
 * Provides Realm-backed reads and writes of CubeRecentSession rows. Each public method wraps its
 * work in an Observable built from an OnSubscribeRealm, whose createRealm supplies the Realm from
 * CubeDatabaseHelper and whose get does the work, and subscription moves to RxSchedulers.io().
 * Results leave get as copyFromRealm copies, so callers receive detached objects rather than live
 * managed ones. addOrUpdateRecentSession merges incoming sessions with stored ones through
 * filterSessions and getNewSessionFromList: it keeps only entries newer than what is stored and
 * carries over the stored pin flag. The delete methods copy rows out before removing them, so the
 * removed data can still be emitted.
 */
package com.garsavan.cubeware.data.db.dao;

import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.EmptyUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.data.db.CubeBaseDao;
import com.garsavan.cubeware.data.db.CubeDatabaseFactory;
import com.garsavan.cubeware.data.db.CubeDatabaseHelper;
import com.garsavan.cubeware.data.model.CubeRecentSession;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.rx.OnSubscribeRealm;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class CubeRecentSessionDao extends CubeBaseDao<CubeRecentSession> {
    private static final String TAG = "CubeRecentSessionDao";

    /**
     * 查询全部最近会话列表
     */
    public Observable<List<CubeRecentSession>> queryAll() {
        LogUtil.i(TAG + "queryAll");
        return Observable.create(new OnSubscribeRealm<List<CubeRecentSession>>() {
            @Override
            protected Realm createRealm() {
                return CubeDatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<CubeRecentSession> get(Realm realm) {
                // Sorts on isTop and then timestamp, both descending, so pinned sessions come
                // first and each group runs from newest to oldest; Realm orders false before true,
                // so descending puts isTop true at the top.
                RealmResults<CubeRecentSession> results = realm.where(CubeRecentSession.class)
                        .findAll().sort(new String[]{"isTop", "timestamp"}, new Sort[]{Sort.DESCENDING, Sort.DESCENDING});
                List<CubeRecentSession> items = new ArrayList<>();
                //转换
                if (results != null && !results.isEmpty()) {
                    // copyFromRealm turns the managed results into plain detached objects; without
                    // it the list would be tied to this Realm instance. If nothing is stored, the
                    // empty ArrayList is returned instead, never null.
                    items = realm.copyFromRealm(results);
                }
                return items;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 保存或更新最近会话列表
     */
    public Observable<List<CubeRecentSession>> addOrUpdateRecentSession(List<CubeRecentSession> recentSessions) {
        LogUtil.i(TAG + "addOrUpdateRecentSession");
        return Observable.create(new OnSubscribeRealm<List<CubeRecentSession>>() {
            @Override
            protected Realm createRealm() {
                return CubeDatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<CubeRecentSession> get(Realm realm) {
                // Stays empty when the input is null or empty, so the observable then emits an
                // empty list and writes nothing.
                List<CubeRecentSession> items = new ArrayList<>();
                if (recentSessions != null && !recentSessions.isEmpty()) {
                    List<String> sessionIds = new ArrayList<>();
                    for (CubeRecentSession item : recentSessions) {
                        sessionIds.add(item.getSessionId());
                    }
                    // One in() query fetches every stored row whose sessionId appears in the
                    // input, so the comparison below needs no per-item database lookups.
                    RealmResults<CubeRecentSession> results = realm.where(CubeRecentSession.class).in("sessionId", sessionIds.toArray(new String[0])).findAll();
                    //更新消息
                    if (results != null) {
                        // Stored rows are copied out so filterSessions can compare plain objects;
                        // items becomes the subset of the input that should be written, some with
                        // isTop taken from the stored rows.
                        List<CubeRecentSession> cache = realm.copyFromRealm(results);
                        items = filterSessions(recentSessions, cache);
                    } else {
                        items = recentSessions;
                    }
                    // Skips the transaction when every incoming session lost to its stored copy.
                    // Example: input A (ts 200) and B (ts 50), stored A (ts 100, pinned) and B (ts
                    // 90); only A is written, pinned, and the emitted list holds just A.
                    if (!items.isEmpty()) {
                        realm.beginTransaction();
                        // The whole filtered list is written inside one transaction, between the
                        // begin and commit calls.
                        realm.insertOrUpdate(items);
                        realm.commitTransaction();
                    }
                }
                return items;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 筛选最新的会话列表
     */
    private List<CubeRecentSession> filterSessions(List<CubeRecentSession> sourceList, List<CubeRecentSession> targetList) {
        LogUtil.i(TAG + "filterSessions");
        List<CubeRecentSession> filterList = new ArrayList<>();
        // Keeps the input order; items for which getNewSessionFromList returns null are left out.
        for (CubeRecentSession item : sourceList) {
            CubeRecentSession result = getNewSessionFromList(item, targetList);
            if (result != null) {
                filterList.add(result);
            }
        }
        return filterList;
    }

    /**
     * 获取更新后的会话数据
     */
    private CubeRecentSession getNewSessionFromList(CubeRecentSession item, List<CubeRecentSession> list) {
        LogUtil.i(TAG + "getNewSessionFromList");
        // session is the same object as item, so setTop below changes the caller's input object
        // too, not a copy.
        CubeRecentSession session = item;
        for (CubeRecentSession target : list) {
            if (item.getSessionId().equals(target.getSessionId())) {
                // Only a strictly older stored timestamp lets the incoming item win and take the
                // stored pin flag: stored 100 against incoming 200 returns the item with isTop
                // copied from storage.
                if (target.getTimestamp() < item.getTimestamp()) {
                    //如果上一次的置顶列表是打开的，则保持最新列表的置顶属性为打开
                    session.setTop(target.isTop());
                    return session;
                } else if (target.getTimestamp() > item.getTimestamp()) {
                    // A newer stored row drops the item, e.g. stored 300 against incoming 200.
                    // Equal timestamps match neither branch, so the loop goes on and the item
                    // usually falls through unchanged with its own isTop.
                    return null;
                }
            }
        }
        // Reached when no stored row has this sessionId or only equal timestamps matched; the
        // incoming item is kept as given.
        return session;
    }

    /**
     * 根据会话id查询最近会话列表
     */
    public Observable<List<CubeRecentSession>> queryBySessionIds(List<String> sessionIds) {
        LogUtil.i(TAG + "queryBySessionIds");
        return Observable.create(new OnSubscribeRealm<List<CubeRecentSession>>() {
            @Override
            protected Realm createRealm() {
                return CubeDatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<CubeRecentSession> get(Realm realm) {
                // Locks on the class object, so this body never runs on two threads at once across
                // all instances of this DAO.
                synchronized (CubeRecentSessionDao.class) {
                    if (sessionIds != null && !sessionIds.isEmpty()) {
                        List<CubeRecentSession> items;
                        RealmResults<CubeRecentSession> results = realm.where(CubeRecentSession.class).in("sessionId", sessionIds.toArray(new String[0])).findAll();
                        //转换
                        if (results != null && !results.isEmpty()) {
                            items = realm.copyFromRealm(results);
                            return items;
                        }
                    }
                    // Emits null rather than an empty list when the id list is null or empty or
                    // when no stored row matches.
                    return null;
                }
            }
        }).subscribeOn(RxSchedulers.io());
    }


    /**
     * 根据会话id查询最近会话
     */
    public Observable<CubeRecentSession> queryBySessionId(String sessionId) {
        LogUtil.i(TAG + "queryBySessionId");
        return Observable.create(new OnSubscribeRealm<CubeRecentSession>() {
            @Override
            protected Realm createRealm() {
                return CubeDatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected CubeRecentSession get(Realm realm) {
                CubeRecentSession item = realm.where(CubeRecentSession.class)
                        .equalTo("sessionId", sessionId)
                        .findFirst();
                //转换
                if (item != null) {
                    // Returns a detached copy of the first row with this sessionId, or null when
                    // none exists.
                    item = realm.copyFromRealm(item);
                    return item;
                }
                return null;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 清空最近会话内容
     */
    public Observable<CubeRecentSession> cleanRecentSessionContent(String sessionId) {
        LogUtil.i(TAG + "cleanRecentSessionContent");
        // Reads the stored session first, then writes the whole object back with only its content
        // blanked, so its other stored fields are kept.
        return queryBySessionId(sessionId)
                .filter(new Func1<CubeRecentSession, Boolean>() {
                    @Override
                    public Boolean call(CubeRecentSession recentSession) {
                        // Drops a null result, so a missing session emits nothing instead of
                        // reaching setContent.
                        return recentSession != null;
                    }
                })
                .flatMap(new Func1<CubeRecentSession, Observable<CubeRecentSession>>() {
                    @Override
                    public Observable<CubeRecentSession> call(CubeRecentSession recentSession) {
                        recentSession.setContent("");
                        // The write goes through the DAO returned by CubeDatabaseFactory, and
                        // whatever its insertOrUpdate emits becomes this method's result.
                        return CubeDatabaseFactory.getCubeRecentSessionDao()
                                .insertOrUpdate(recentSession);
                    }
                });
    }

    /**
     * 根据会话id删除数据库里最新消息数据
     */
    public Observable<CubeRecentSession> deleteRecentSessionMessage(String sessionId) {
        LogUtil.i(TAG + "deleteRecentSessionMessage");
        return Observable.create(new OnSubscribeRealm<CubeRecentSession>() {
            @Override
            protected Realm createRealm() {
                return CubeDatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected CubeRecentSession get(Realm realm) {
                // The transaction opens before the query, so lookup and deletion share one write
                // transaction; it is committed whether or not a row was found.
                realm.beginTransaction();
                LogUtil.i(TAG, "clearMessage==>sessionId=" + sessionId);
                CubeRecentSession item = realm.where(CubeRecentSession.class).equalTo("sessionId", sessionId)
                        .findFirst();
                CubeRecentSession copy = null;
                //转换
                if (item != null) {
                    // The copy is taken before deleteFromRealm because the managed object cannot
                    // be read after deletion; the copy is emitted, or null if no row matched.
                    copy = realm.copyFromRealm(item);
                    LogUtil.i(TAG, "clearMessage==>deleteFromRealm  sessionId=" + sessionId);
                    item.deleteFromRealm();
                }
                realm.commitTransaction();
                return copy;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 根据会话id批量删除最近会话
     */
    public Observable<List<CubeRecentSession>> deleteRecentSession(List<String> sessionIds) {
        // A null or empty list returns an Observable of null right away, without opening a Realm
        // or switching to the io scheduler.
        if (EmptyUtil.isEmpty(sessionIds)) {
            return Observable.just(null);
        }
        return Observable.create(new OnSubscribeRealm<List<CubeRecentSession>>() {
            @Override
            protected Realm createRealm() {
                return CubeDatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<CubeRecentSession> get(Realm realm) {
                List<CubeRecentSession> items = null;
                realm.beginTransaction();
                RealmResults<CubeRecentSession> results = realm.where(CubeRecentSession.class).in("sessionId", sessionIds.toArray(new String[sessionIds.size()])).findAll();
                //删除
                if (results != null) {
                    // Matched rows are copied before deleteAllFromRealm so the deleted sessions
                    // can still be emitted; with no match the emitted list is empty.
                    items = realm.copyFromRealm(results);
                    results.deleteAllFromRealm();
                }
                realm.commitTransaction();
                return items;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 查询最近会话——P2P全部会话
     */
    public Observable<List<String>> queryRecentSessionCubes() {
        LogUtil.i(TAG + "queryRecentSessionCubes");
        return Observable.create(new OnSubscribeRealm<List<String>>() {
            @Override
            protected Realm createRealm() {
                return CubeDatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<String> get(Realm realm) {
                // Filters on the P2P session type and collects only the sessionId of each match;
                // an empty list is returned when none exist.
                RealmResults<CubeRecentSession> results = realm.where(CubeRecentSession.class)
                        .equalTo("sessionType", CubeSessionType.P2P.getType())
                        .findAll();
                List<CubeRecentSession> items = new ArrayList<>();
                List<String> cubes = new ArrayList<>();
                //转换
                if (results != null && !results.isEmpty()) {
                    items = realm.copyFromRealm(results);
                }
                if (items != null && !items.isEmpty()) {
                    for (CubeRecentSession item : items) {
                        cubes.add(item.getSessionId());
                    }
                }
                return cubes;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 查询最近会话——服务号全部会话
     */
    public Observable<List<String>> queryRecentServiceNumberSessionCubes() {
        LogUtil.i(TAG + "queryRecentServiceNumberSessionCubes");
        return Observable.create(new OnSubscribeRealm<List<String>>() {
            @Override
            protected Realm createRealm() {
                return CubeDatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<String> get(Realm realm) {
                // Same as queryRecentSessionCubes but filtered on the ServiceNumber session type.
                RealmResults<CubeRecentSession> results = realm.where(CubeRecentSession.class)
                        .equalTo("sessionType", CubeSessionType.ServiceNumber.getType())
                        .findAll();
                List<CubeRecentSession> items = new ArrayList<>();
                List<String> cubes = new ArrayList<>();
                //转换
                if (results != null && !results.isEmpty()) {
                    items = realm.copyFromRealm(results);
                }
                if (items != null && !items.isEmpty()) {
                    for (CubeRecentSession item : items) {
                        cubes.add(item.getSessionId());
                    }
                }
                return cubes;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    @Override
    public Observable<List<CubeRecentSession>> insertOrUpdate(List<CubeRecentSession> list) {
        // Both insertOrUpdate overrides only log their argument and delegate to CubeBaseDao, which
        // does the actual write.
        LogUtil.i(TAG + "insertOrUpdate" + list);
        return super.insertOrUpdate(list);
    }

    @Override
    public Observable<CubeRecentSession> insertOrUpdate(CubeRecentSession item) {
        LogUtil.i(TAG + "insertOrUpdate" + item);
        return super.insertOrUpdate(item);
    }
}
