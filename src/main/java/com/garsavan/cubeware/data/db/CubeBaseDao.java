/*
 * Base for Realm-backed DAOs that wraps each write in an RxJava Observable built with
 * Observable.create. Nothing touches the database until a caller subscribes. Each method supplies
 * an OnSubscribeRealm whose createRealm takes a Realm from CubeDatabaseHelper. Its get then runs
 * one begin/commit transaction. The work is subscribed on RxSchedulers.io(). getLimitList is a
 * separate static helper that pages query results into detached copies.
 */
package com.garsavan.cubeware.data.db;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.cubeware.rx.OnSubscribeRealm;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public abstract class CubeBaseDao<T extends RealmObject> {

    public Observable<T> insertOrUpdate(T object) {
        // createRealm asks CubeDatabaseHelper for a new Realm reference on every subscription.
        // That reference can be null when no user is stored or a migration is required.
        return Observable.create(new OnSubscribeRealm<T>() {
            @Override
            protected Realm createRealm() {
                return CubeDatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected T get(Realm realm) {
                realm.beginTransaction();
                // Realm's insertOrUpdate replaces an existing row with the same primary key. The
                // method emits the caller's own object, not a managed copy.
                realm.insertOrUpdate(object);
                realm.commitTransaction();
                return object;
            }
        })
                .subscribeOn(RxSchedulers.io());
    }

    public Observable<List<T>> insertOrUpdate(List<T> list) {
        return Observable.create(new OnSubscribeRealm<List<T>>() {
            @Override
            protected Realm createRealm() {
                return CubeDatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<T> get(Realm realm) {
                realm.beginTransaction();
                // One transaction covers the whole list, so every item commits together.
                realm.insertOrUpdate(list);
                realm.commitTransaction();
                return list;
            }
        })
                .subscribeOn(RxSchedulers.io());
    }

    public Observable<Boolean> deleteAll(Class<? extends RealmObject> clazz) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return CubeDatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                realm.beginTransaction();
                // This removes every stored row of the given class, which need not be T.
                realm.delete(clazz);
                realm.commitTransaction();
                return true;
            }
        })
                .subscribeOn(RxSchedulers.io());
    }


    /**
     * 删除此类型所有数据，再插入所给数据
     */
    public synchronized Observable<Boolean> deleteAndInsert(final Class<? extends RealmObject> clazz,
                                                               final List<T> list) {
        // The synchronized modifier only guards building the Observable. The delete and insert run
        // later, on the io scheduler, when someone subscribes.
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return CubeDatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                realm.beginTransaction();
                // The delete and the insert share one transaction, so after commit the class holds
                // exactly the given list. A null or empty list leaves it empty.
                realm.delete(clazz);
                if (list != null && list.size() > 0) {
                    realm.insertOrUpdate(list);
                }
                realm.commitTransaction();
                return true;
            }
        })
                .subscribeOn(RxSchedulers.io());
    }


    /**
     * Copies a window of results into detached objects. For example, with 10 results, startIndex 8
     * and count 5, the loop stops at the size and returns only items 8 and 9.
     */
    public static <E extends RealmModel> List<E> getLimitList(RealmResults<E> list, int startIndex, int count) {
        List<E> limitList = new ArrayList<>();
        // Empty results return at once, without opening a Realm.
        if (list.size() == 0) {
            return limitList;
        }
        // copyFromRealm needs an open Realm, so the default instance is opened here and closed
        // after the loop. The copies remain usable afterwards.
        Realm realm = Realm.getDefaultInstance();
        for (int i = startIndex; i < startIndex + count && i < list.size(); i++) {
            limitList.add(realm.copyFromRealm(list.get(i)));
        }
        RealmCloseUtils.closeRealm(realm);
        return limitList;
    }
}
