/*
 * Stores login state in the "spap_login" SharedPreferences file, which is shared across accounts,
 * including the list of accounts that have signed in on the device. That list is one JSON string
 * under user_info_list. setLoginAccount reads it through getLoginAccount, moves or inserts the
 * given account at the front, and writes the whole list back. NoticeSP opens the same file name,
 * so clear here also wipes NoticeSP's keys.
 */
package com.garsavan.spap.data.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.drasalia.utils.GsonUtil;
import com.garsavan.spap.application.SpapApplication;
import com.garsavan.spap.data.model.viewmodel.login.UserFaceViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LoginSP {
    private SharedPreferences mSharedPreferences;

    private static class LoginHolder {
        private static final LoginSP INSTANCE = new LoginSP();
    }

    private LoginSP() {
        mSharedPreferences = SpapApplication.getContext().getSharedPreferences("spap_login", Context.MODE_PRIVATE);
    }

    public static LoginSP getInstance() {
        return LoginHolder.INSTANCE;
    }

    /**
     * 清空当前用户所有数据
     */
    public void clear() {
        mSharedPreferences.edit().clear().apply();
    }


    // 设置是否登陆成功
    public void setLoginStatus(boolean isLogin) {
        mSharedPreferences.edit().putBoolean("is_login", isLogin).apply();
    }

    // 获取是否登陆成功
    public Boolean getLoginStatus() {
        return mSharedPreferences.getBoolean("is_login", false);
    }



    //第一次登录的用户账号
    public void setFirstAccount(String userAccount) {
        mSharedPreferences.edit().putString("user_account", userAccount).apply();
    }

    //获取第一次登录的用户账号
    public String getFirstAccount() {
        return mSharedPreferences.getString("user_account","");
    }

    //保存最后一次登录的用户账号
    public void setLoginAccount(UserFaceViewModel userFaceViewModel) {
        // null when nothing has been saved yet; see getLoginAccount.
        List<UserFaceViewModel> userFaceViewModelList = getLoginAccount();
        if(userFaceViewModelList == null || userFaceViewModelList.size() == 0){
            userFaceViewModelList = new ArrayList<UserFaceViewModel>();
            userFaceViewModelList.add(userFaceViewModel);
        }else{
            Iterator<UserFaceViewModel> it = userFaceViewModelList.iterator();
            while(it.hasNext()){
                UserFaceViewModel userFaceViewModel1 = it.next();
                // An entry matches when either its uid or its spapId equals the new one. The break
                // means only the first match is removed, so the new entry takes its place instead
                // of being added as a duplicate.
                if(userFaceViewModel1.uid == userFaceViewModel.uid || userFaceViewModel1.spapId == userFaceViewModel.spapId){
                    it.remove();
                    break;
                }
            }
            // The list is kept most recent first. For a stored [A, B, C] and a new B', B is
            // removed and the result is [B', A, C]; a new D gives [D, A, B, C].
            userFaceViewModelList.add(0, userFaceViewModel);
        }
        mSharedPreferences.edit().putString("user_info_list", GsonUtil.toJson(userFaceViewModelList)).apply();
    }

    public void setLoginAccounts(List<UserFaceViewModel> userFaceViewModelList) {
        // Stores the list as given, without the reordering or de-duplication that setLoginAccount
        // performs.
        mSharedPreferences.edit().putString("user_info_list", GsonUtil.toJson(userFaceViewModelList)).apply();
    }

    //获取最后一次登录的用户账号
    public List<UserFaceViewModel> getLoginAccount() {
        // Returns null both when the key is missing and when it holds an empty string.
        String data = mSharedPreferences.getString("user_info_list", null);
        if (!TextUtils.isEmpty(data)) {
            return GsonUtil.toList(data, UserFaceViewModel.class);
        } else {
            return null;
        }
    }

    //保存注册状态信息
    public void setRegisterStatus(String status) {
        mSharedPreferences.edit().putString("register_status", status).apply();
    }

    //获取注册状态信息
    public String getRegisterStatus() {
        return mSharedPreferences.getString("register_status","");
    }

    //保存nn状态信息
    public void setnnStatus(int status) {
        mSharedPreferences.edit().putInt("nn_status", status).apply();
    }

    //获取nn状态信息
    public int getnnStatus() {
        // -1 marks a status that has never been stored.
        return mSharedPreferences.getInt("nn_status",-1);
    }

    public void setFirstLogin(boolean firstLogin) {
        mSharedPreferences.edit().putBoolean("first_login_state", firstLogin).apply();
    }
    public void setFromGesture(boolean isFromGesture) {
        mSharedPreferences.edit().putBoolean("isFromGesture", isFromGesture).apply();
    }
    public Boolean isFromGesture() {

        return mSharedPreferences.getBoolean("isFromGesture", false);
    }
    public Boolean isFirstLogin() {

        return mSharedPreferences.getBoolean("first_login_state", false);
    }

    public Long getVersionHistoryRequestTime() {
        // The key gets the current spap id appended, so each user keeps its own request time in
        // this shared file.
        return mSharedPreferences.getLong("version_history_request_time" + UserSP.getInstance().getSpapID(), 0);
    }

    public void setVersionHistoryRequestTime(long currentTime) {
        // commit writes synchronously, unlike the apply calls elsewhere in this class, so the
        // value is on disk when the method returns.
        mSharedPreferences.edit().putLong("version_history_request_time" + UserSP.getInstance().getSpapID(), currentTime).commit();
    }

    //邀请码key：
    public void setInviteCode(String key ,int value) {
        mSharedPreferences.edit().putInt("invite_code" + key, value).apply();
    }
    //获取邀请码信息
    public int getInviteCode(String key) {

        // Also returns -1 when no value exists for this key.
        return mSharedPreferences.getInt("invite_code" + key,-1);
    }
}
