/*
 * Runs one read against the Realm from createRealm and emits the result of get; a null Realm
 * yields no events at all. Errors go to onError, onCompleted follows either way, and the finally
 * block then cancels any open transaction and closes the Realm unless it is already closed, so get
 * need not clean up.
 */
package com.garsavan.cubeware.rx;

import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.data.db.RealmCloseUtils;

import io.realm.Realm;

import rx.Observable;
import rx.Subscriber;

public abstract class OnSubscribeRealm<T> implements Observable.OnSubscribe<T> {

    @Override
    public void call(Subscriber<? super T> subscriber) {
        Realm realm = createRealm();
        if (realm == null) {
            return;
        }
        try {
            subscriber.onNext(get(realm));
        } catch (Exception e) {
            subscriber.onError(e);
            LogUtil.e(e);
        } finally {
            subscriber.onCompleted();
            if (!realm.isClosed()) {
                if (realm.isInTransaction()) {
                    realm.cancelTransaction();
                }
                RealmCloseUtils.closeRealm(realm);
            }
        }
    }

    protected abstract Realm createRealm();

    protected abstract T get(Realm realm);
}
