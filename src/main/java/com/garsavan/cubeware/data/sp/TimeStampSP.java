/*
 * Stores sync timestamps, a one-time reset flag and a push device token in a preference file
 * scoped to the signed-in user. Every accessor reopens that file through getSp, so a change of
 * user switches to a different file on the next call. Timestamp getters return 0 until a value has
 * been saved.
 */
package com.garsavan.cubeware.data.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.utils.CubeSpUtil;

public class TimeStampSP {

    public static SharedPreferences getSp() {
        // If fetching the current user throws, the exception is printed and the file name gets no
        // id suffix.
        String cubeId = "";
        try {
            cubeId = CubeSpUtil.getCubeUser().getCubeId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The file name is "timestamp" followed by the user's cube id, so cube id X uses the file
        // timestampX.
        return CubeUI.getInstance().getContext().getSharedPreferences("timestamp"+cubeId, Context.MODE_PRIVATE);
    }

    /**
     * 更新分类信息的时间戳
     */
    public static void setCategoryUpdateTime(long timestamp){
         // commit writes synchronously, and its success flag is not used.
         getSp().edit().putLong("categoryUpdateTime",timestamp).commit();
    }

    public static long getCategoryUpdateTime(){
        return getSp().getLong("categoryUpdateTime",0L);
    }

    /**
     * 更新联系人的时间戳
     */
    public static void setContactUpdateTime(long timestamp){
        LogUtil.d("zzx_sync_friend", "存储联系人时间戳：" + timestamp);
        getSp().edit().putLong("contactUpdateTime",timestamp).commit();
    }

    public static boolean getReset(){
        return getSp().getBoolean("timestamp_reset",false);
    }

    public static void setReset(boolean reset) {
        getSp().edit().putBoolean("timestamp_reset",reset).commit();
    }

    public static long getContactUpdateTime(){
        return getSp().getLong("contactUpdateTime",0L);
    }

    public static void setGroupUpdateTime(long timestamp){
        getSp().edit().putLong("groupUpdateTime",timestamp).commit();
    }

    public static long getGroupUpdateTime(){
        return getSp().getLong("groupUpdateTime",0L);
    }

    /**
     * Per-group keys append the id to the prefix, so each group keeps its own value in the same
     * file.
     */
    public static void setGroupInfoUpdateTime(String cubeId,long timestamp){
        getSp().edit().putLong("groupInfoUpdateTime"+cubeId,timestamp).commit();
    }

    public static long getGroupInfoUpdateTime(String cubeId){
        return getSp().getLong("groupInfoUpdateTime"+cubeId,0L);
    }

    public static void setGroupMemberUpdateTime(String cubeId,long timestamp){
        getSp().edit().putLong("groupMemberUpdateTime"+cubeId,timestamp).commit();
    }

    public static long getGroupMemberUpdateTime(String cubeId){
        return getSp().getLong("groupMemberUpdateTime"+cubeId,0L);
    }

    /**
     * The flag lives in the per-user file, so the reset runs once per user. Group and contact
     * times drop to 0, the flag is then set, and later calls do nothing.
     */
    public static void resetTimeStampOnce(){
        if (!getReset()) {
            LogUtil.i("zzx_timestamp", "reset");
            setGroupUpdateTime(0);
            setContactUpdateTime(0);
            setReset(true);
        }
    }

    public static void setDeviceToken(String deviceToken){
        getSp().edit().putString("aliyunDeviceToken", deviceToken).commit();
    }

    public static String getDeviceToken(){
        return getSp().getString("aliyunDeviceToken", "");
    }
}
