/*
 * Gives Realm-backed DAOs write helpers that each wrap one Realm transaction in an RxJava
 * Observable. Each asynchronous method builds an OnSubscribeRealm whose createRealm asks
 * DatabaseHelper for the current user's Realm, and whose get begins a transaction, writes or
 * deletes, commits and returns a result. Subscription is moved onto the RxSchedulers.io()
 * scheduler, and the write itself waits for a subscriber. Null or empty input returns a ready
 * value without touching the database. syncDeleteAll is the one blocking variant and reports
 * failure by returning false.
 */
package com.garsavan.spap.data.db;

import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.rx.OnSubscribeRealm;

import io.realm.Realm;
import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 数据库操作
 */
public abstract class BaseDao<T extends RealmObject> {

    /**
     * 插入或更新一条数据
     */
    public Observable<Boolean> insertOrUpdate(final T object) {
        // A null object gives false at once and no Realm is opened.
        if (object == null) {
            return Observable.just(false);
        }

        // Logs at call time, even if the returned Observable is never subscribed.
        LogUtil.i("insertOrUpdate --> " + object);

        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                realm.beginTransaction();
                realm.insertOrUpdate(object);
                realm.commitTransaction();
                return true;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 插入或更新一组数据
     */
    public Observable<Boolean> insertOrUpdate(final List<T> list) {
        if (list == null || list.isEmpty()) {
            return Observable.just(false);
        }

        // Reading element 0 is safe because the empty check above has already returned; only the
        // first element's class name is logged.
        LogUtil.i("insertOrUpdate --> " + list.get(0).getClass().getSimpleName());

        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                realm.beginTransaction();
                realm.insertOrUpdate(list);
                realm.commitTransaction();
                return true;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 插入或更新一组数据
     */
    public Observable<List<T>> saveOrUpdate(final List<T> list) {
        if (list == null || list.isEmpty()) {
            return Observable.just(new ArrayList<>());
        }

        LogUtil.i("saveOrUpdate --> " + list.get(0).getClass().getSimpleName());

        return Observable.create(new OnSubscribeRealm<List<T>>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<T> get(Realm realm) {
                realm.beginTransaction();
                realm.insertOrUpdate(list);
                realm.commitTransaction();
                // Returns the caller's own list; Realm's insertOrUpdate copies the data in without
                // making these objects managed.
                return list;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 清空表
     */
    public Observable<Boolean> deleteAll(final Class<? extends RealmObject> clazz) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                realm.beginTransaction();
                // Removes every row of clazz, which need not be T, so any DAO can clear any model
                // class.
                realm.delete(clazz);
                realm.commitTransaction();
                return true;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 清空表，同步操作
     */
    public Boolean syncDeleteAll(final Class<? extends RealmObject> clazz) {
        boolean success = true;
        try {
            // Runs on the calling thread and fetches the Realm on every line; Realm.getInstance on
            // one thread returns the same cached instance, so all three calls share one
            // transaction. Any exception, including a null Realm when getRealm fails, makes this
            // return false.
            DatabaseHelper.getInstance().getRealm().beginTransaction();
            DatabaseHelper.getInstance().getRealm().delete(clazz);
            DatabaseHelper.getInstance().getRealm().commitTransaction();
        } catch (Exception e) {
            success = false;
        }
        return success;
    }

    /**
     * 删除表，并插入新的数据
     */
    public Observable<Boolean> deleteAndInsert(final Class<? extends RealmObject> clazz, final List<T> list) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                realm.beginTransaction();
                // Delete and insert share one transaction, so a commit replaces the old rows with
                // the new ones in one step and readers never see the table empty in between.
                realm.delete(clazz);
                realm.insertOrUpdate(list);
                realm.commitTransaction();
                return true;
            }
        }).subscribeOn(RxSchedulers.io());
    }
}
