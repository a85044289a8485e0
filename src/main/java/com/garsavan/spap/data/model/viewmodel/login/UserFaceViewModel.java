/*
 * Holds the signed-in account's nickname, account, mobile, avatar URL and ids, plus a cached
 * password that getPassword only hands out while it is less than 30 days old by psdUpdateTime.
 */
package com.garsavan.spap.data.model.viewmodel.login;

import android.text.TextUtils;

import com.garsavan.spap.data.model.viewmodel.BaseViewModel;

/**
 * 用于存储用户账号信息头像和昵称的ViewModel
 */

public class UserFaceViewModel extends BaseViewModel {
    public String nickName;
    public String account;//账号
    private String password;//密码
    public String mobile;//手机号
    public String face;//头像url
    public long spapId;//当前登录的spapId
    public long uid;
    public long psdUpdateTime;//用户修改密码时间 - 用于判断缓存在本地的用户密码在30天之后进行重新登录校验

    public void setPassword(String password){
        this.password = password;
    }

    /**
     * Returns "" when no password is stored or psdUpdateTime is 0. For a positive time, 30 days is
     * 2,592,000,000 ms, so a time set 31 days ago yields "" while one set 29 days ago yields the
     * stored password.
     */
    public String getPassword() {
        if(TextUtils.isEmpty(password)||psdUpdateTime==0){
            return "";
        }else if(psdUpdateTime>0){
            //password 有效期为30天
            long diff = System.currentTimeMillis() - psdUpdateTime;
            if(diff > 30L * 24 * 60 * 60 * 1000){
                return "";
            }
        }
        return password;
    }

    @Override
    public String toString() {
        // The output masks the password field.
        return "UserFaceViewModel{" +
                "nickName='" + nickName + '\'' +
                ", account='" + account + '\'' +
                ", password='" + (TextUtils.isEmpty(password) ? "" : "***") + '\'' +
                ", mobile='" + mobile + '\'' +
                ", face='" + face + '\'' +
                ", spapId=" + spapId +
                ", uid=" + uid +
                ", psdUpdateTime=" + psdUpdateTime +
                '}';
    }
}
