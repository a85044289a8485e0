/*
 * Process-wide holder for the application Context and the FTSDataProvider that FTSDataApiManager's
 * sync reads; until init runs, both getters return null.
 */
package com.garsavan.ftsengine.data;

import android.content.Context;

import com.garsavan.ftsengine.data.provider.FTSDataProvider;

public class FTSEngine {
    private static FTSEngine mInstance;
    private Context mContext;
    private FTSDataProvider mFTSDataProvider;

    private FTSEngine() {}

    public static FTSEngine getInstance() {
        if (mInstance == null) {
            mInstance = new FTSEngine();
        }
        return mInstance;
    }

    public void init(Context context, FTSDataProvider dataProvider) {
        // Keeps the application context, so the singleton never holds an Activity.
        mContext = context.getApplicationContext();
        mFTSDataProvider = dataProvider;
    }

    public Context getContext() {
        return mContext;
    }

    public FTSDataProvider getFTSDataProvider() {
        return mFTSDataProvider;
    }
}
