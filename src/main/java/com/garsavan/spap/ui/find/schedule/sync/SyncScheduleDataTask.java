/*
 * Queues schedule sync requests onto one background HandlerThread, so requests run one at a time
 * and in the order they were sent. start wraps its arguments in a SyncScheduleDataModel and posts
 * it. The handler casts msg.obj back and passes it to the single SyncScheduleDataWorker made in
 * the constructor. quit stops the looper, but the singleton stays in place, so messages posted by
 * later start calls are not handled.
 */
package com.garsavan.spap.ui.find.schedule.sync;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import com.garsavan.spap.data.sp.NoticeSP;

/**
 * 同步数据
 */
public class SyncScheduleDataTask {

    private volatile static SyncScheduleDataTask mInstance;

    private volatile SyncDataHandler mSyncDataHandler;
    private volatile Looper mSyncDataLooper;

    private SyncScheduleDataTask() {
        HandlerThread handlerThread = new HandlerThread("SyncScheduleDataThread", Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();
        mSyncDataLooper = handlerThread.getLooper();
        mSyncDataHandler = new SyncDataHandler(mSyncDataLooper, new SyncScheduleDataWorker());
    }

    /**
     * Double-checked locking on the volatile mInstance. The first call creates the instance and
     * starts the background thread in the constructor.
     */
    public static SyncScheduleDataTask getInstance() {
        if (mInstance == null) {
            synchronized (SyncScheduleDataTask.class) {
                if (mInstance == null) {
                    mInstance = new SyncScheduleDataTask();
                }
            }
        }
        return mInstance;
    }

    /**
     * 开始同步日程数据
     */
    public void start(String apiKey, long startTime, long endTime, boolean isForceSync) {
        // The sync is skipped only when the stored is_login flag is false. If the flag was never
        // stored, the default of true lets the request through.
        if (!NoticeSP.getInstance().getBoolean("is_login", true)) {
            //未登录，不同步
            return;
        }
        Message message = mSyncDataHandler.obtainMessage();
        SyncScheduleDataModel syncDataModel = new SyncScheduleDataModel(apiKey, startTime, endTime, isForceSync);
        message.obj = syncDataModel;
        mSyncDataHandler.sendMessage(message);
    }

    public void quit() {
        mSyncDataLooper.quit();
    }

    private final class SyncDataHandler extends Handler {

        private SyncScheduleDataWorker mSyncDataWorker;

        public SyncDataHandler(Looper looper, SyncScheduleDataWorker syncDataWorker) {
            super(looper);
            mSyncDataWorker = syncDataWorker;
        }

        @Override
        public void handleMessage(Message msg) {
            final SyncScheduleDataModel syncDataModel = (SyncScheduleDataModel) msg.obj;
            // A message with no model is ignored, so only messages built by start reach the
            // worker.
            if (syncDataModel != null) {
                mSyncDataWorker.syncData(syncDataModel);
            }
        }
    }
}
