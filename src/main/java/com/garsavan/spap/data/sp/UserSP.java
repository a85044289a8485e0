/*
 * Keeps the signed-in user's account data in the private "spap_user" SharedPreferences file
 * through one lazily created instance from getInstance(). Each setter writes one key with apply(),
 * and each getter returns a fixed default (null, "", 0 or false) when its key is missing. User
 * info, license, focus list and message history are stored as JSON strings via GsonUtil and
 * rebuilt on read. clear() wipes the file but puts the token back, and the stored user ID is what
 * ScheduleSp appends to its per-user keys.
 */
package com.garsavan.spap.data.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.drasalia.utils.GsonUtil;
import com.garsavan.spap.application.SpapApplication;
import com.garsavan.spap.data.model.dbmodel.UserDBModel;
import com.garsavan.spap.data.model.response.License;
import com.garsavan.spap.data.model.servicenum.ServicehistoryModel;
import com.garsavan.spap.data.model.servicenum.ServiseFocusListModel;

/**
 * 用户信息本地存储类
 */

public class UserSP {

    /**
     * Read by isOtherLogin, false until setOtherLogin(true); like every key here it is erased by
     * clear().
     */
    private static final String IS_OTHER_LOGIN = "is_other_login";

    private static final String SPAP_PREFS = "spap_user";
    private static final String TOKEN = "token";
    private static final String TICKET = "ticket";
    private static final String LICENSE = "license";
    private static final String USER_ID = "user_id";
    private static final String USER_INFO = "user_info";
    private static final String USER_SPAP_ID = "user_spap_id";
    private static final String USER_CUBE_ID = "user_cube_id";
    private static final String USER_FACE = "user_face";

    private static final String BINDING_MOBILE = "binding_mobile";
    private static final String BINDING_EMAIL = "binding_email";

    private static final String USERS_SERVICENUMBER_KEY = "users_servicenumber_key";//关注列表
    private static final String USERS_SERVICENUMBER_HISTORY_KEY = "users_servicenumber_history_key";//消息历史记录
    private static final String SERVICE_HISTORY_REQUEST_TIME = "users_servicenumber_history_time_key";//消息历史记录拉取时间
    private static final String ACTIVATION_TIME = "ActivationTime";//激活时间

    private static final String FORBIDDEN_REQUEST_TIME = "forbidden_list_time_key";//禁言的列表拉取时间

    private static final String USER_CERTIFICATION_STATE = "user_certification_state";//是否是已认证过的用户

    /**
     * Opened once in the private constructor and reused for every read and write in this class.
     */
    private SharedPreferences mSharedPreferences;

    private UserSP() {
        mSharedPreferences = SpapApplication.getContext().getSharedPreferences(SPAP_PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The holder class is initialized only on the first call, and the JVM runs class
     * initialization once even under concurrent calls, so every caller gets the same instance.
     */
    public static UserSP getInstance() {
        return UserHolder.INSTANCE;
    }

    private static class UserHolder {
        private static final UserSP INSTANCE = new UserSP();
    }

    public void setOtherLogin(boolean status) {
        mSharedPreferences.edit().putBoolean(IS_OTHER_LOGIN, status).apply();
    }

    public boolean isOtherLogin() {
        return mSharedPreferences.getBoolean(IS_OTHER_LOGIN, false);
    }

    public void clear() {
        // The token has to be read before clearing, since after the commit below it is gone from
        // the file.
        String token = getToken();
        SharedPreferences.Editor edit = mSharedPreferences.edit();
        // commit() clears synchronously and resets the editor's pending changes, so the same
        // editor can then write the saved token back; if the token was null, putString with null
        // just removes the key.
        edit.clear().commit();
        edit.putString(TOKEN,token).apply();
    }

    public void setUserInfo(UserDBModel userDBModel) {
        mSharedPreferences.edit().putString(USER_INFO, GsonUtil.toJson(userDBModel)).apply();
    }

    public UserDBModel getUserInfo() {
        // Any exception thrown while rebuilding the model, including from a missing (null) or
        // malformed value, is caught and null is returned.
        try {
            String json = mSharedPreferences.getString(USER_INFO, null);
            return GsonUtil.toBean(json, UserDBModel.class);
        } catch (Exception e) {
            return null;
        }
    }

    public void setUserID(long userID) {
        mSharedPreferences.edit().putLong(USER_ID, userID).apply();
    }

    public long getUserID() {
        // Returns 0 when no ID is stored; ScheduleSp then builds keys ending in "_0".
        return mSharedPreferences.getLong(USER_ID, 0);
    }

    public void setSpapID(long spapID) {
        mSharedPreferences.edit().putLong(USER_SPAP_ID, spapID).apply();
    }

    public long getSpapID() {
        return mSharedPreferences.getLong(USER_SPAP_ID, 0);
    }

    public void setCubeID(String cubeID) {
        mSharedPreferences.edit().putString(USER_CUBE_ID, cubeID).apply();
    }

    public String getCubeID() {
        return mSharedPreferences.getString(USER_CUBE_ID, null);
    }

    public void setToken(String token) {
        mSharedPreferences.edit().putString(TOKEN, token).apply();
    }

    public String getToken() {
        return mSharedPreferences.getString(TOKEN, null);
    }

    public void setLicense(License license) {
        mSharedPreferences.edit().putString(LICENSE, GsonUtil.toJson(license)).apply();
    }

    public License getLicense() {
        // Unlike getUserInfo there is no try/catch, so an exception from GsonUtil.toBean reaches
        // the caller; a missing license passes an empty string.
        String json = mSharedPreferences.getString(LICENSE, "");
        return GsonUtil.toBean(json, License.class);
    }

    public void setTicket(String ticket) {
        mSharedPreferences.edit().putString(TICKET, ticket).apply();
    }

    /**
     * Defaults to an empty string, not null as the token does.
     */
    public String getTicket() {
        return mSharedPreferences.getString(TICKET, "");
    }

    public void setUserFace(String userFace) {
        mSharedPreferences.edit().putString(USER_FACE, userFace).apply();
    }

    public String getUserFace(String userFace) {
        return mSharedPreferences.getString(USER_FACE, null);
    }

    /**
     * 激活时间
     *
     * @param activationTime
     */
    public void setActivationTime(long activationTime) {
        mSharedPreferences.edit().putLong(ACTIVATION_TIME, activationTime).apply();
    }

    /**
     * 账号输入绑定手机号
     *
     * @param mobile
     */
    public void setMobile(String mobile) {
        mSharedPreferences.edit().putString(BINDING_MOBILE, mobile).apply();
    }

    public String getVerifyKey() {
        // Built by plain concatenation: mobile "123" gives "verify123", and with no mobile stored
        // Java turns the null into "verifynull".
        return "verify" + getMobile();
    }

    public String getMobile() {
        return mSharedPreferences.getString(BINDING_MOBILE, null);
    }

    /**
     * 账号输入绑定邮箱的mail
     *
     * @param email
     */
    public void setEmail(String email) {
        mSharedPreferences.edit().putString(BINDING_EMAIL, email).apply();
    }

    public String getEmail() {
        return mSharedPreferences.getString(BINDING_EMAIL, null);
    }

    /**
     * 按键关键字USERS_SERVICENUMBER_KEY 保存关注列表
     *
     * @param servicenumbers
     */
    public void saveServiceFocusListModel(ServiseFocusListModel servicenumbers) {
        String json = GsonUtil.toJson(servicenumbers);
        mSharedPreferences.edit().putString(USERS_SERVICENUMBER_KEY, json).apply();
    }

    /**
     * 按键关键字USERS_SERVICENUMBER_KEY 得到关注列表
     */
    public ServiseFocusListModel getServiceFocusListModel() {
        // With nothing stored an empty string goes to GsonUtil.toBean, and its result for that
        // input is returned; the history getter below works the same way.
        String json = mSharedPreferences.getString(USERS_SERVICENUMBER_KEY, "");
        return GsonUtil.toBean(json, ServiseFocusListModel.class);
    }

    /**
     * 按键关键字 USERS_SERVICENUMBER_HISTORY_KEY 保存聊天历史记录
     *
     * @param servicenumbersHistory
     */
    public void saveServiceHistoryListModel(ServicehistoryModel servicenumbersHistory) {
        String json = GsonUtil.toJson(servicenumbersHistory);
        mSharedPreferences.edit().putString(USERS_SERVICENUMBER_HISTORY_KEY, json).apply();
    }

    /**
     * 按键关键字 USERS_SERVICENUMBER_HISTORY_KEY 得到聊天历史记录
     */
    public ServicehistoryModel getServiceHistoryListModel() {
        String json = mSharedPreferences.getString(USERS_SERVICENUMBER_HISTORY_KEY, "");
        return GsonUtil.toBean(json, ServicehistoryModel.class);
    }

    /**
     * 按键关键字 SERVICE_HISTORY_REQUEST_TIME 保存消息历史记录拉取时间
     */
    public void setServiceHistoryRequestTime(Long serviceHistoryRequestTime) {
        // putLong takes a primitive, so the boxed argument is unboxed and passing null throws
        // NullPointerException.
        mSharedPreferences.edit().putLong(SERVICE_HISTORY_REQUEST_TIME, serviceHistoryRequestTime).apply();
    }

    /**
     * 按键关键字 SERVICE_HISTORY_REQUEST_TIME 得到消息历史记录拉取时间
     */
    public Long getServiceHistoryRequestTime() {
        // The primitive 0 default is boxed on return, so this getter never returns null.
        return mSharedPreferences.getLong(SERVICE_HISTORY_REQUEST_TIME, 0);

    }


    public long getActivationTime() {
        return mSharedPreferences.getLong(ACTIVATION_TIME, 0);
    }

    /**
     * 保存禁言列表的拉取时间
     *
     * @param time
     */
    public void setForbiddenRequestTime(long time) {
        mSharedPreferences.edit().putLong(FORBIDDEN_REQUEST_TIME, time).apply();
    }

    /**
     * 得到禁言列表的拉取时间
     */
    public long getForbiddenRequestTime() {
        return mSharedPreferences.getLong(FORBIDDEN_REQUEST_TIME, 0);
    }

    /**
     * 保存是否是已认证过的用户
     *
     * @param certification
     */
    public void setCertification(boolean certification) {
        mSharedPreferences.edit().putBoolean(USER_CERTIFICATION_STATE, certification).apply();
    }

    /**
     * 是否是已认证过的用户
     */
    public boolean isCertification() {
        // False until setCertification(true), and clear() resets it to that default.
        return mSharedPreferences.getBoolean(USER_CERTIFICATION_STATE, false);
    }

}
