package com.garsavan.spap.sync;

import com.rensavio.rx.subscriber.BaseSubscriber;
import com.drasalia.utils.log.LogUtil;

/**
 * 后台同步数据用的rxjava订阅者
 * <p>
 * The data sync jobs (SyncDataService, SyncScheduleDataWorker) run with no screen to report to,
 * so unlike ApiSubscriber this one needs no context and shows nothing: each value goes to
 * _onNext, and an error only ends the step with a log line (the next sync round retries).
 */
public abstract class SyncDataSubscriber<T> extends BaseSubscriber<T> {

    private static final String TAG = "SyncDataSubscriber";

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.e(TAG, "同步数据失败：" + e.getMessage(), e);
    }

    protected abstract void _onNext(T t);
}
