/*
 * Offers generic typed getters and setters, plus gesture-lock and profile-page flags, on the
 * "spap_login" SharedPreferences file that LoginSP also uses. The gesture flags are kept per
 * account by prefixing the current user id from UserSP, which is read on every call. The other
 * keys are shared by all accounts. Because the file is shared, LoginSP.clear also erases
 * everything stored here.
 */
package com.garsavan.spap.data.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.garsavan.spap.application.SpapApplication;

public class NoticeSP {
    private SharedPreferences mSharedPreferences;

    private static class LoginHolder {
        private static final NoticeSP INSTANCE = new NoticeSP();
    }

    private NoticeSP() {
        // Same file name as LoginSP, so both classes read and write one set of keys, and a key
        // name used in both refers to the same value.
        mSharedPreferences = SpapApplication.getContext().getSharedPreferences("spap_login", Context.MODE_PRIVATE);
    }

    public static NoticeSP getInstance() {
        return LoginHolder.INSTANCE;
    }

    /**
     * value is the default returned when the key is missing; the other typed getters work the same
     * way.
     */
    public String getString(String key,String value){
      return   mSharedPreferences.getString(key,value);
    }
    public void setString(String key,String value){
        mSharedPreferences.edit().putString(key,value).apply();
    }
    public boolean getBoolean(String key,boolean value){
        return   mSharedPreferences.getBoolean(key,value);
    }
    public void setBoolean(String key,boolean value){
        mSharedPreferences.edit().putBoolean(key,value).apply();
    }
    public int getInt(String key,int value){
        return   mSharedPreferences.getInt(key,value);
    }
    public void setInt(String key,int value){
        mSharedPreferences.edit().putInt(key,value).apply();
    }
    public long getLong(String key,long value){
        return   mSharedPreferences.getLong(key,value);
    }
    public void setLong(String key,long value){
        mSharedPreferences.edit().putLong(key,value).apply();
    }

    public String getEmali() {
        return getString("sp_emali", "");
    }

    public void setEmali(String emali) {
        setString("sp_emali", emali);
    }

    public void setGesturpsdTime(){
        mSharedPreferences.edit().putLong("gesturepsd_time", System.currentTimeMillis()).apply();
    }
    public Long getGesturpsdTime() {
        // Returns 0 until setGesturpsdTime has stored the current time in milliseconds.
        return mSharedPreferences.getLong("gesturepsd_time", 0);
    }

    //是否进入手势
    public boolean getGesturpsd() {
        long userID = UserSP.getInstance().getUserID();
        // User id 42 gives the key "42_gesturepsd_event". After an account switch the new user's
        // flag is read, while the old user's flag stays stored.
        String key = userID + "_gesturepsd_event";
        return mSharedPreferences.getBoolean(key, false);
    }

    public void setGesturpsd(boolean event) {
        long userID = UserSP.getInstance().getUserID();
        String key = userID + "_gesturepsd_event";
        mSharedPreferences.edit().putBoolean(key, event).apply();
    }

    public boolean getSettingGesturpsd() {
        long userID = UserSP.getInstance().getUserID();
        String key = userID + "_setting_gesturepsd_event";
        return mSharedPreferences.getBoolean(key, false);
    }

    public void settSettingGesturpsd(boolean event) {
        long userID = UserSP.getInstance().getUserID();
        String key = userID + "_setting_gesturepsd_event";
        // Uses commit, so this flag is written synchronously, while the other setters here use
        // apply.
        mSharedPreferences.edit().putBoolean(key, event).commit();
    }

    public boolean getGestureFailed(){
        // Not prefixed with a user id, so the failure flag is shared by every account on the
        // device.
        return mSharedPreferences.getBoolean("gesture_failed", false);
    }

    public void setGestureFailed(boolean isgesturefailed){
        mSharedPreferences.edit().putBoolean("gesture_failed",isgesturefailed).apply();
    }
    //是否是个人页面
    public void setIsMinehead(boolean isMineHead) {
        mSharedPreferences.edit().putBoolean("ismainhead", isMineHead).apply();
    }
    //是否是个人页面
    public boolean getIsMinehead() {

        return mSharedPreferences.getBoolean("ismainhead", false);
    }
}
