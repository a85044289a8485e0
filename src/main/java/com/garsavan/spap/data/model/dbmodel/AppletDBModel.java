package com.garsavan.spap.data.model.dbmodel;

import android.text.TextUtils;

import com.garsavan.spap.base.BaseModel;
import com.garsavan.spap.mail.data.model.db.RealmString;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class AppletDBModel extends RealmObject implements BaseModel {
    /**
     * True when any non-empty platform entry matches "android" ignoring case; null entries and
     * blank strings are skipped. A null platform list yields false. The toLowerCase call has no
     * effect on the result since the comparison already ignores case.
     */
    public boolean isSupportAndroid() {
        if (platform != null) {
            for (RealmString string : platform) {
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
     * Integer primary key; writing an applet with an existing aid overwrites that row when saved
     * with copy-or-update.
     */
    @PrimaryKey
    public int aid;

    public String appData;

    public String clientId;

    public String appId;

    /**
     * Owned list of cost entries; may be null on unmanaged instances that never set it.
     */
    public RealmList<AppletCostDBModel> costs;

    public int downloadCount;

    public String downloadUrl;

    public String icon;

    public String introduce;

    public String name;

    /**
     * Platform names as wrapped strings, because Realm lists here hold RealmObjects rather than
     * plain strings.
     */
    public RealmList<RealmString> platform;

    public RealmList<AppletPrivacyDBModel> privacy;

    public AppletProviderDBModel provider;

    public RealmList<RealmString> showUrls;

    public String slogan;

    public String version;

    public String appletPath;

    public boolean isMy;
}
