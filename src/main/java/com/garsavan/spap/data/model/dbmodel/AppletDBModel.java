/*
 * Stores one applet as a Realm row keyed by aid. Nested data is linked rather than flattened:
 * lists of costs, privacy texts, platform names and show URLs, plus one provider object. The class
 * implements its Realm proxy interface itself, and every realmGet$ and realmSet$ method reads or
 * writes the matching public field. isSupportAndroid is the only method that derives a value, and
 * it works only from the platform list.
 */
package com.garsavan.spap.data.model.dbmodel;

import android.text.TextUtils;

import com.garsavan.spap.base.BaseModel;
import com.garsavan.spap.mail.data.model.db.RealmString;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface;

public class AppletDBModel extends RealmObject implements BaseModel,
        com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface {
    /**
     * Returns true as soon as any platform entry equals "android" in any case, so "Android" and
     * "ANDROID" both match. A null list, null entries and empty strings are skipped, which makes
     * an empty or missing list return false.
     */
    public boolean isSupportAndroid() {
        if (platform != null) {
            for (RealmString string : platform) {
                // Checking for null or empty here keeps the next line from calling toLowerCase on
                // a null string.
                if (string != null && !TextUtils.isEmpty(string.getString())) {
                    if (string.getString().toLowerCase().equalsIgnoreCase("android")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public String toString() {
        // Nested lists and the provider are printed through their own toString, so a row with many
        // costs or URLs gives a long string.
        return "AppletDBModel{" +
                "aid=" + aid +
                ", appData='" + appData + '\'' +
                ", clientId='" + clientId + '\'' +
                ", appId='" + appId + '\'' +
                ", costs=" + costs +
                ", downloadCount=" + downloadCount +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", icon='" + icon + '\'' +
                ", introduce='" + introduce + '\'' +
                ", name='" + name + '\'' +
                ", platform=" + platform +
                ", privacy=" + privacy +
                ", provider=" + provider +
                ", showUrls=" + showUrls +
                ", slogan='" + slogan + '\'' +
                ", version='" + version + '\'' +
                ", appletPath='" + appletPath + '\'' +
                ", isMy=" + isMy +
                '}';
    }

    /**
     * As the primary key, aid allows only one stored applet per value. Reusing an aid must update
     * that row rather than insert a second one.
     */
    @PrimaryKey
    public int aid;

    public String appData;

    public String clientId;

    public String appId;

    /**
     * Linked cost rows, one AppletCostDBModel per entry. The list may be null on an instance that
     * was never filled.
     */
    public RealmList<AppletCostDBModel> costs;

    public int downloadCount;

    public String downloadUrl;

    public String icon;

    public String introduce;

    public String name;

    /**
     * Platform names that isSupportAndroid scans. Each RealmString wraps one name.
     */
    public RealmList<RealmString> platform;

    public RealmList<AppletPrivacyDBModel> privacy;

    /**
     * A single linked provider row rather than a list. It stays null until it is assigned.
     */
    public AppletProviderDBModel provider;

    public RealmList<RealmString> showUrls;

    public String slogan;

    public String version;

    public String appletPath;

    public boolean isMy;

    /**
     * Like every realmGet$ method in this class, this returns the public field as it is, with no
     * conversion or default.
     */
    @Override
    public int realmGet$aid() {
        return aid;
    }

    @Override
    public String realmGet$appData() {
        return appData;
    }

    @Override
    public String realmGet$appId() {
        return appId;
    }

    @Override
    public String realmGet$appletPath() {
        return appletPath;
    }

    @Override
    public String realmGet$clientId() {
        return clientId;
    }

    @Override
    public RealmList<AppletCostDBModel> realmGet$costs() {
        return costs;
    }

    @Override
    public int realmGet$downloadCount() {
        return downloadCount;
    }

    @Override
    public String realmGet$downloadUrl() {
        return downloadUrl;
    }

    @Override
    public String realmGet$icon() {
        return icon;
    }

    @Override
    public String realmGet$introduce() {
        return introduce;
    }

    @Override
    public boolean realmGet$isMy() {
        return isMy;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public RealmList<RealmString> realmGet$platform() {
        return platform;
    }

    @Override
    public RealmList<AppletPrivacyDBModel> realmGet$privacy() {
        return privacy;
    }

    @Override
    public AppletProviderDBModel realmGet$provider() {
        return provider;
    }

    @Override
    public RealmList<RealmString> realmGet$showUrls() {
        return showUrls;
    }

    @Override
    public String realmGet$slogan() {
        return slogan;
    }

    @Override
    public String realmGet$version() {
        return version;
    }

    /**
     * Like every realmSet$ method in this class, this assigns its argument straight to the field,
     * with no null or range check.
     */
    @Override
    public void realmSet$aid(int aid) {
        this.aid = aid;
    }

    @Override
    public void realmSet$appData(String appData) {
        this.appData = appData;
    }

    @Override
    public void realmSet$appId(String appId) {
        this.appId = appId;
    }

    @Override
    public void realmSet$appletPath(String appletPath) {
        this.appletPath = appletPath;
    }

    @Override
    public void realmSet$clientId(String clientId) {
        this.clientId = clientId;
    }

    @Override
    public void realmSet$costs(RealmList<AppletCostDBModel> costs) {
        this.costs = costs;
    }

    @Override
    public void realmSet$downloadCount(int downloadCount) {
        this.downloadCount = downloadCount;
    }

    @Override
    public void realmSet$downloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void realmSet$icon(String icon) {
        this.icon = icon;
    }

    @Override
    public void realmSet$introduce(String introduce) {
        this.introduce = introduce;
    }

    @Override
    public void realmSet$isMy(boolean isMy) {
        this.isMy = isMy;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$platform(RealmList<RealmString> platform) {
        this.platform = platform;
    }

    @Override
    public void realmSet$privacy(RealmList<AppletPrivacyDBModel> privacy) {
        this.privacy = privacy;
    }

    @Override
    public void realmSet$provider(AppletProviderDBModel provider) {
        this.provider = provider;
    }

    @Override
    public void realmSet$showUrls(RealmList<RealmString> showUrls) {
        this.showUrls = showUrls;
    }

    @Override
    public void realmSet$slogan(String slogan) {
        this.slogan = slogan;
    }

    @Override
    public void realmSet$version(String version) {
        this.version = version;
    }
}
