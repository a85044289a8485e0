/*
 * Declares paired realmGet$ and realmSet$ accessors for one record's fields: int and boolean
 * primitives, String values, a single AppletProviderDBModel link, and RealmList collections of
 * cost, privacy and string entries. The interface holds no state and imposes no call order, and an
 * implementing class must supply every pair.
 */
package io.realm;

import com.garsavan.spap.data.model.dbmodel.AppletCostDBModel;
import com.garsavan.spap.data.model.dbmodel.AppletPrivacyDBModel;
import com.garsavan.spap.data.model.dbmodel.AppletProviderDBModel;
import com.garsavan.spap.mail.data.model.db.RealmString;

/**
 * Realm proxy contract for AppletDBModel: one getter and one setter per persisted field. The primary key is aid.
 */
public interface com_garsavan_spap_data_model_dbmodel_AppletDBModelRealmProxyInterface {
    public int realmGet$aid();
    public void realmSet$aid(int value);
    public String realmGet$appData();
    public void realmSet$appData(String value);
    public String realmGet$clientId();
    public void realmSet$clientId(String value);
    public String realmGet$appId();
    public void realmSet$appId(String value);
    /**
     * costs is a RealmList of AppletCostDBModel entries, so it can hold many linked records,
     * whereas provider below links to at most one.
     */
    public RealmList<AppletCostDBModel> realmGet$costs();
    public void realmSet$costs(RealmList<AppletCostDBModel> value);
    public int realmGet$downloadCount();
    public void realmSet$downloadCount(int value);
    public String realmGet$downloadUrl();
    public void realmSet$downloadUrl(String value);
    public String realmGet$icon();
    public void realmSet$icon(String value);
    public String realmGet$introduce();
    public void realmSet$introduce(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    /**
     * platform and showUrls keep strings as RealmString elements inside a RealmList, not as a list
     * of String.
     */
    public RealmList<RealmString> realmGet$platform();
    public void realmSet$platform(RealmList<RealmString> value);
    public RealmList<AppletPrivacyDBModel> realmGet$privacy();
    public void realmSet$privacy(RealmList<AppletPrivacyDBModel> value);
    public AppletProviderDBModel realmGet$provider();
    public void realmSet$provider(AppletProviderDBModel value);
    public RealmList<RealmString> realmGet$showUrls();
    public void realmSet$showUrls(RealmList<RealmString> value);
    public String realmGet$slogan();
    public void realmSet$slogan(String value);
    public String realmGet$version();
    public void realmSet$version(String value);
    public String realmGet$appletPath();
    public void realmSet$appletPath(String value);
    /**
     * isMy is a primitive boolean, so unlike the String fields it can never be null.
     */
    public boolean realmGet$isMy();
    public void realmSet$isMy(boolean value);
}
