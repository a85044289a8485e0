/*
 * Keeps two values in the private "spap_fts" preferences file: the last time temporary data was
 * copied into the full-text index, and whether the first full sync has finished. A holder-class
 * singleton creates the preferences handle on first use, so CommonUtils must already have a
 * context by then.
 */
package com.garsavan.ftsengine.data.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.drasalia.utils.CommonUtils;

/**
 * 保存一些搜索的基础状态值
 */

public class FtsSP {
    private SharedPreferences mSharedPreferences;
    //FTS的最后一条更新时间戳
    private static final String FTS_TEMP_TIME = "temp_to_fts_time";
    //FTS第一次同步状态 保存true表示第一次已经全量同步过了
    private static final String FTS_FIRST_SYNC = "fts_sync_success";

    private FtsSP() {
        mSharedPreferences = CommonUtils.getContext().getSharedPreferences("spap_fts", Context.MODE_PRIVATE);
    }

    public static FtsSP getInstance() {
        return FtsHolder.INSTANCE;
    }

    /******************************************common********************************************/

    /**
     * 临时数据库的最后更新时间
     **/
    public void setTempToFTSTime(long time) {
        // apply() writes to disk in the background, so getters see the new value at once, but it
        // can be lost if the process dies before the write.
        mSharedPreferences.edit().putLong(FTS_TEMP_TIME, time).apply();
    }

    public long getTempToFTSTime() {
        // Returns 0 until a time has been stored.
        return mSharedPreferences.getLong(FTS_TEMP_TIME, 0);
    }

    /**
     * fts同步成功标志
     */
    public void setFTSSyncFlag(boolean flag) {
        mSharedPreferences.edit().putBoolean(FTS_FIRST_SYNC, flag).apply();
    }

    public boolean getFTSSyncFlag() {
        return mSharedPreferences.getBoolean(FTS_FIRST_SYNC, false);
    }


    /*******************************************单例模式******************************************/

    private static class FtsHolder {
        private static final FtsSP INSTANCE = new FtsSP();
    }

}
