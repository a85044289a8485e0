package com.garsavan.cubeware.widgets;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Handler that holds its target (an activity) only weakly, so queued messages do not keep a closed
 * screen alive; messages that arrive after the target is gone are dropped.
 */
public abstract class WeakReferenceHandler<T> extends Handler {
    private final WeakReference<T> mReference;

    public WeakReferenceHandler(T reference) {
        super(Looper.getMainLooper());
        mReference = new WeakReference<>(reference);
    }

    @Override
    public void handleMessage(Message msg) {
        T reference = mReference.get();
        if (reference == null) {
            return;
        }
        handleMessage(reference, msg);
    }

    protected abstract void handleMessage(T reference, Message msg);
}
