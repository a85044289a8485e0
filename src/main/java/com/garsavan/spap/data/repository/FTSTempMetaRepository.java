/*
 * Deletes temporary full-text-search metadata from the local database, either at once or after a
 * delay posted to a Handler. The cutoff passed to the DAO is read from FtsSP when the delete runs,
 * not when it is scheduled.
 */
package com.garsavan.spap.data.repository;

import android.os.Handler;

import com.rensavio.rx.subscriber.OnNoneSubscriber;
import com.garsavan.ftsengine.data.util.FtsSP;
import com.garsavan.spap.data.api.ApiFactory;
import com.garsavan.spap.data.db.DatabaseFactory;

public class FTSTempMetaRepository {
    private volatile static FTSTempMetaRepository mInstance;
    private Handler mHandler;
    private final ApiFactory mApiFactory;

    private FTSTempMetaRepository() {
        mApiFactory = ApiFactory.getInstance();
        // The no-argument Handler binds to the Looper of the thread that first calls getInstance,
        // so that call must happen on a thread with a Looper, and delayed deletes run on that
        // thread.
        mHandler = new Handler();
    }

    public static FTSTempMetaRepository getInstance() {
        if (mInstance == null) {
            synchronized (FTSTempMetaRepository.class) {
                if (mInstance == null) {
                    mInstance = new FTSTempMetaRepository();
                }
            }
        }
        return mInstance;
    }

    public void deleteFTSTempMeta(){
        DatabaseFactory.getFTSTempMetaDao()
                .deleteFTSTempMeta(FtsSP.getInstance().getTempToFTSTime())
                .subscribe(new OnNoneSubscriber());
    }

    public void timingDeleteFTSTempMeta(int delay){
        Runnable timingDeleteRun=new Runnable() {
            @Override
            public void run() {
                deleteFTSTempMeta();
            }
        };
        mHandler.postDelayed(timingDeleteRun,delay);
    }
}
