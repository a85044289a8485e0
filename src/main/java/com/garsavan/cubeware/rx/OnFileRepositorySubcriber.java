/*
 * Emits one value that get reads for the file name createData supplies; a null name ends the
 * subscription with no events at all. A failing get is reported through onError, and onCompleted
 * still follows from the finally block.
 */
package com.garsavan.cubeware.rx;

import com.drasalia.utils.log.LogUtil;

import rx.Observable;
import rx.Subscriber;

public abstract class OnFileRepositorySubcriber<T> implements Observable.OnSubscribe<T> {

    @Override
    public void call(Subscriber<? super T> subscriber) {
        String fileName = createData();
        if (fileName == null) {
            return;
        }
        try {
            subscriber.onNext(get(fileName));
        } catch (Exception e) {
            subscriber.onError(e);
            LogUtil.e(e);
        } finally {
            subscriber.onCompleted();
        }
    }

    protected abstract String createData();

    protected abstract T get(String fileName);
}
