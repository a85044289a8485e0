/*
 * Holds device-wide settings in the "spap_config" SharedPreferences file, which is not tied to any
 * account, and builds the app's resource directory paths. Every public accessor goes through the
 * private typed helpers at the bottom, which all write with apply. The file is opened once in the
 * static initializer, so the application context must exist before the class is first touched.
 * Each path getter passes through getResourcePath, which checks and creates the folder tree on
 * every call.
 */
package com.garsavan.spap.data.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.drasalia.utils.DeviceUtil;
import com.drasalia.utils.FileUtil;
import com.garsavan.spap.application.SpapApplication;

import java.io.File;
import java.util.Objects;

public class ConfigSP {

    private static SharedPreferences sp;

    static {
        // Runs on first use of the class. A null context makes requireNonNull throw here, so the
        // class fails to initialise and every later use of it throws as well.
        Objects.requireNonNull(SpapApplication.getContext(), "Context is null, Initialize Context before using the SpUtil");
        sp = SpapApplication.getContext().getSharedPreferences("spap_config", Context.MODE_PRIVATE);
    }

    //是否显示启动引导
    public static void setIsShowGuide(boolean isShowGuide) {
        setBoolean("is_show_guide", isShowGuide);
    }

    public static boolean getIsShowGuide() {
        // Defaults to true, so the guide shows until false is stored; the contact-permission and
        // welcome flags below follow the same pattern.
        return getBoolean("is_show_guide", true);
    }

    public static boolean isShowContactPermission() {
        return getBoolean("is_show_contact_permisson", true);
    }

    public static void setShowContactPermission(boolean show) {
        setBoolean("is_show_contact_permisson", show);
    }

    public static boolean isShowContactPermission1() {
        return getBoolean("is_show_contact_permisson1", true);
    }

    public static void setShowContactPermission1(boolean show) {
        setBoolean("is_show_contact_permisson1", show);
    }

    public static boolean isShowContactPermission2() {
        return getBoolean("is_show_contact_permisson2", true);
    }

    public static void setShowContactPermission2(boolean show) {
        setBoolean("is_show_contact_permisson2", show);
    }

    public static void setIsShowWelcome(boolean isShowWelcome) {
        setBoolean("is_show_welcome", isShowWelcome);
    }

    public static boolean getIsShowWelcome() {
        return getBoolean("is_show_welcome", true);
    }

    /**
     * 获取资源目录
     */
    public static String getResourcePath() {
        // FileUtil supplies the location of the "spap" folder, and initFileDir makes sure it and
        // its standard subfolders exist before the path is returned.
        String resourcePath = FileUtil.getFilePath(SpapApplication.getContext(), "spap");
        initFileDir(resourcePath);
        return resourcePath;
    }

    /**
     * 获取文件目录
     */
    public static String getFilePath() {
        // Goes through getResourcePath, so each subfolder lookup also runs the directory checks.
        return getResourcePath() + File.separator + "file";
    }

    /**
     * 获取图片目录
     */
    public static String getImagePath() {
        return getResourcePath() + File.separator + "image";
    }

    public static String getAppletTempPath() {
        // applet_temp is not among the folders initFileDir creates, so this directory exists only
        // if something else has made it.
        return getResourcePath() + File.separator + "applet_temp";
    }

    /**
     * 获取缩略图目录
     */
    public static String getThumbPath() {
        return getResourcePath() + File.separator + ".thumb";
    }

    /**
     * 获取日志目录
     */
    public static String getLogPath() {
        return getResourcePath() + File.separator + "log";
    }

    public static void setNewVersionAppTime() {
        // Stores the current time in epoch milliseconds; getNewVersionAppTime returns 0 if this
        // has never been called.
        setLong("cancel_update_app_time", System.currentTimeMillis());
    }

    public static long getNewVersionAppTime() {
        return getLong("cancel_update_app_time", 0);
    }

    /**
     * The exists checks leave existing folders and their content alone on repeat calls, and mkdirs
     * on the root also creates any missing parent folders.
     */
    private static void initFileDir(String resourcePath) {
        File resourceDir = new File(resourcePath);
        if (!resourceDir.exists()) {
            resourceDir.mkdirs();
        }

        //创建日志目录
        File logFileDir = new File(resourceDir, "log");
        if (!logFileDir.exists()) {
            logFileDir.mkdirs();
        }

        //创建图片目录
        File imageFileDir = new File(resourceDir, "image");
        if (!imageFileDir.exists()) {
            imageFileDir.mkdirs();
        }

        //创建文件目录
        File FileDir = new File(resourceDir, "file");
        if (!FileDir.exists()) {
            FileDir.mkdirs();
        }

        //创建视频缩略图目录
        File thumbPath = new File(resourceDir, ".thumb");
        if (!thumbPath.exists()) {
            thumbPath.mkdirs();
        }

    }

    /**
     * 设备标识
     */
    public static void setDeviceId(String deviceId) {
        setString("device_id", deviceId);
    }

    public static String getDeviceId() {
        // The id is generated once through DeviceUtil and cached, so later calls return the stored
        // value even if DeviceUtil would now produce another. If DeviceUtil returns an empty
        // string, that empty value is what gets stored, so the next call asks DeviceUtil again.
        String deviceId = getString("device_id", "");
        if(TextUtils.isEmpty(deviceId)){
            deviceId = DeviceUtil.getDeviceId(SpapApplication.getContext());
            setDeviceId(deviceId);
        }
        return deviceId;
    }

    public static void setTemporaryData(String data) {
        setString("Temporary_Data", data);
    }

    public static String getTemporaryData() {
        return getString("Temporary_Data", "");
    }

    public static boolean isInitRecentGuide() {
        // The guide_* flags default to false, the opposite of the show flags above: false means
        // the guide has not been marked as initialised yet.
        return getBoolean("guide_recent", false);
    }

    public static void setInitRecentGuide(boolean isInit) {
        setBoolean("guide_recent", isInit);
    }

    public static boolean isInitDiscoverGuide() {
        return getBoolean("guide_discover", false);
    }

    public static void setInitDiscoverGuide(boolean isInit) {
        setBoolean("guide_discover", isInit);
    }

    public static boolean isInitNewsGuide() {
        return getBoolean("guide_News", false);
    }

    public static void setInitNewsGuide(boolean isInit) {
        setBoolean("guide_News", isInit);
    }

    public static boolean isShowNewsDot() {
        return getBoolean("dot_News", false);
    }

    public static void setShowNewsDot(boolean isShow) {
        setBoolean("dot_News", isShow);
    }

    public static boolean isInitMineGuide() {
        return getBoolean("guide_mine", false);
    }

    public static void setInitMineGuide(boolean isInit) {
        setBoolean("guide_mine", isInit);
    }

    public static boolean isInitMainGuide() {
        return getBoolean("guide_main", false);
    }

    public static void setInitMainGuide(boolean isInit) {
        setBoolean("guide_main", isInit);
    }

    /**
     * Reads "guide_schedule", the same key the setter below writes.
     */
    public static boolean isInitScheduleGuide() {
        return getBoolean("guide_schedule", false);
    }

    public static void setInitScheduleGuide(boolean isInit) {
        setBoolean("guide_schedule", isInit);
    }

    public static void setUserAgreementAlert(boolean isAlert) {
        setBoolean("user_agreement_alert", isAlert);
    }

    public static boolean isUserAgreementAlert() {
        return getBoolean("user_agreement_alert", false);
    }

    /**
     * 记录用户版本信息，用于隐私协议提示
     */
    public static void setArgumentVersion(String version) {
        // The version string is stored under the key user_privacy_alert. getArgumentVersion
        // returns an empty string both when nothing was stored and when an empty version was
        // stored.
        setString("user_privacy_alert",version);
    }

    public static String getArgumentVersion() {
        return getString("user_privacy_alert", "");
    }

    /**
     * 记录用户的权限提示
     */
    public static boolean isMainPermissionAlert() {
        return getBoolean("main_permission_alert", false);
    }

    public static void setMainPermissionAlert(boolean isAlert) {
        setBoolean("main_permission_alert", isAlert);
    }

    public static void clear() {
        // Removes every key in spap_config, including the cached device id, so the next
        // getDeviceId call generates it again through DeviceUtil.
        clearAll();
    }

    //*********************tools**************************//

    private static String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    private static void setString(String key, String value) {
        // apply updates the in-memory map at once and writes to disk asynchronously, so a read
        // right after sees the new value, but the write can be lost if the process dies before it
        // reaches disk.
        sp.edit().putString(key, value).apply();
    }

    private static boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    private static void setBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    private static int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    private static void setInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    private static long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    private static void setLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    private static boolean contains(String key) {
        return sp.contains(key);
    }

    private static void remove(String key) {
        sp.edit().remove(key).apply();
    }

    private static void clearAll() {
        sp.edit().clear().apply();
    }

}
