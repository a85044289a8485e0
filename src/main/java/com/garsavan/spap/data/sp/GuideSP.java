/*
 * Holds per-account timestamps, counters and cached JSON for service-number history, contact
 * requests, online-service entry and group QR codes. Times are epoch milliseconds, and missing
 * numeric values read as 0. A reference kept across an account switch still reads and writes the
 * old user's file until getInstance is called again.
 */
package com.garsavan.spap.data.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.drasalia.utils.GsonUtil;
import com.garsavan.spap.application.SpapApplication;
import com.garsavan.spap.data.model.servicenum.ServicehistoryModel;

/**
 * Per-user store named "guide" plus the user id. The id is checked on each getInstance call,
 * so an account switch moves the store to the current user's file.
 */
public class GuideSP {
    /**
     * volatile, so accessor calls on other threads see the file that getInstance swapped in
     * without taking the lock.
     */
    private volatile SharedPreferences mSharedPreferences;
    /**
     * Only written by the constructor and inside the synchronized block in getInstance.
     */
    private long mUserID;

    private static class UserHolder {
        private static final GuideSP INSTANCE = new GuideSP();
    }

    private GuideSP() {
        long userID = UserSP.getInstance().getUserID();
        mUserID = userID;
        String guideUserID = "guide" + userID;
        mSharedPreferences = SpapApplication.getContext().getSharedPreferences(guideUserID, Context.MODE_PRIVATE);
    }

    public static GuideSP getInstance() {
        GuideSP instance = UserHolder.INSTANCE;
        // Locks on the singleton so that two threads seeing a new user id don't interleave their
        // updates to the id and the file.
        synchronized (instance) {
            long userID = UserSP.getInstance().getUserID();
            if (userID != instance.mUserID) {
                instance.mUserID = userID;
                instance.mSharedPreferences = SpapApplication.getContext().getSharedPreferences("guide" + userID, Context.MODE_PRIVATE);
            }
        }
        return instance;
    }

    //---ServiceNumSPModel-------------------------------------------------------------

    public ServicehistoryModel getServiceHistoryListModel() {
        String json = mSharedPreferences.getString("users_servicenumber_history_key", "");
        // When nothing has been cached, getString returns an empty string, and that empty string
        // is what gets passed to GsonUtil.
        return GsonUtil.toBean(json, ServicehistoryModel.class);
    }

    //设置服务号历史请求时间
    public void setServiceHistoryRequestTime(Long value) {
        // The Long is unboxed for putLong, so passing null throws NullPointerException.
        mSharedPreferences.edit().putLong("users_servicenumber_history_time_key", value).apply();
    }

    //获取服务号历史请求时间
    public Long getServiceHistoryRequestTime() {
        return mSharedPreferences.getLong("users_servicenumber_history_time_key", 0);
    }

    // 获取激活码激活的时间
    public long getActivationTime() {
        return mSharedPreferences.getLong("ActivationTime", 0);
    }

    /**
     * 保存阿里推送设备的唯一标识
     *
     * @param deviceToken
     */
    public void setAliPushDeviceToken(String deviceToken) {
        mSharedPreferences.edit().putString("ALIYUN_PUSH_DEVICETOKEN", deviceToken).apply();
    }

    /**
     * 获取阿里推送设备的唯一标识
     */
    public String getAliPushDeviceToken() {
        // Returns null, not an empty string, when no token has been saved.
        return mSharedPreferences.getString("ALIYUN_PUSH_DEVICETOKEN", null);
    }

    public void setEnterOnlineServiceTime() {
        mSharedPreferences.edit().putLong("enter_online_service_time", System.currentTimeMillis()).apply();
    }

    public long getEnterOnlineServiceTime() {
        return mSharedPreferences.getLong("enter_online_service_time", 0);
    }

    //---MainViewModel---------------------------记录获取通信录的时间----------------------------------

    public void setRequestContact() {
        mSharedPreferences.edit().putLong("main_request_contact", System.currentTimeMillis()).apply();
    }

    public long getRequestContact() {
        return mSharedPreferences.getLong("main_request_contact", 0);
    }

    //---MainViewModel---------------------------次数----------------------------------

    public void setRequestContactCount(int value) {
        mSharedPreferences.edit().putInt("main_request_contact_count", value).apply();
    }

    public int getRequestContactCount() {
        return mSharedPreferences.getInt("main_request_contact_count", 0);
    }

    //---MainViewModel------------------次数校验------------
    public void setRequestContactCount2(int value) {
        mSharedPreferences.edit().putInt("main_request_contact_count2", value).apply();
    }

    public int getRequestContactCount2() {
        return mSharedPreferences.getInt("main_request_contact_count2", 0);
    }

    /**
     * InviteContactsViewModel
     * 获取群二维码的时间
     */
    public void setGetGroupQrCode(String sessionId, long value) {
        // The key is the fixed prefix followed directly by sessionId, so each session keeps its
        // own timestamp; a null sessionId becomes the text "null" in the key.
        mSharedPreferences.edit().putLong("get_group_qrcode" + sessionId, value).apply();
    }

    public long getGroupQrCode(String sessionId) {
        return mSharedPreferences.getLong("get_group_qrcode" + sessionId, 0);
    }

}
