/*
 * Android Handler that holds its target only through a WeakReference, so queued messages do not
 * keep that target from being garbage-collected.
 */
package com.garsavan.spap.handler;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class WeakReferenceHandler<T> extends Handler {
    private WeakReference<T> mReference;

    public WeakReferenceHandler(T reference) {
        super();
        mReference = new WeakReference<>(reference);
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages arriving after collection are dropped.
        if (mReference.get() == null) {
            return;
        }
        handleMessage(mReference.get(), msg);
    }

    protected abstract void handleMessage(T reference, Message msg);
}
