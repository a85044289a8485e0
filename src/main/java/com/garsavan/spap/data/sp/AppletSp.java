/*
 * Stores per-account applet settings in a SharedPreferences file whose name is "applet_sp"
 * followed by the user's uid. The constructor opens that file into the static sp field that every
 * accessor reads. After the signed-in account changes, reInit must run before later reads and
 * writes reach the new user's file.
 */
package com.garsavan.spap.data.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.garsavan.spap.application.SpapApplication;
import com.garsavan.spap.data.model.dbmodel.UserDBModel;

import java.util.Objects;

public class AppletSp {
    private static String SP_NAME = "applet_sp";
    /**
     * Static, so building a new instance also switches the file for any code still holding an
     * older instance.
     */
    private static SharedPreferences sp;

    private static class AppletSpHolder {
        public static AppletSp mInstance = new AppletSp();

        public static void reInit() {
            mInstance = new AppletSp();
        }
    }

    private AppletSp() {
        UserDBModel userDBModel = UserSP.getInstance().getUserInfo();
        // Falls back to UserSP's user id when no user record is loaded, so the file name still
        // carries an account id.
        String fileName = SP_NAME + (userDBModel != null ? userDBModel.realmGet$uid() : UserSP.getInstance().getUserID());
        Objects.requireNonNull(SpapApplication.getContext(), "Context is null, Initialize Context before using the SpUtil");
        sp = SpapApplication.getContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static AppletSp getInstance() {
        return AppletSpHolder.mInstance;
    }

    public static void reInit() {
        AppletSpHolder.reInit();
    }

    public void clear() {
        clearAll();
    }

    private void clearAll() {
        sp.edit().clear().apply();
    }

    /**
     * 退出时重置小程序时间戳
     */
    public void exitClear() {
        // Zero is also the default getAppletTimestamp returns, so after this call a reset reads
        // the same as a value that was never set.
        setAppletTimestamp(0);
    }

    public void setAppletSpOId(String SpOkey, String SpOId) {
        sp.edit().putString(SpOkey, SpOId).apply();
    }

    public String getAppletSpOId(String SpOkey) {
        return sp.getString(SpOkey, "");
    }

    public void setAppletTimestamp(long timestamp) {
        sp.edit().putLong("applet_timestamp", timestamp).apply();
    }

    public long getAppletTimestamp() {
        return sp.getLong("applet_timestamp", 0);
    }

    public void setGrantLocation(String appletId, boolean isGrant) {
        sp.edit().putBoolean("grant_" + appletId, isGrant).apply();
    }

    /**
     * 如果为false则表示当前没有开启定位权限
     */
    public boolean getIsGrantLocation(String appletId) {
        return sp.getBoolean("grant_" + appletId, false);
    }

}
