/*
 * Converts applet data between server responses and Realm database models, using only static
 * methods and no shared state. convert(List) reduces stored models to summary rows for a list
 * view. convert(AppletDetailsData) and convertMyList build new database models from the detail
 * response and from the user's own list. Both copy the scalar fields and rebuild costs, platforms,
 * privacy entries, provider and show URLs as Realm lists or objects. convertMyList also marks each
 * model as the user's own and records its local directory when that directory exists on disk.
 */
package com.garsavan.spap.data.model.mapper;

import com.drasalia.utils.log.LogUtil;
import com.garsavan.spap.data.model.dbmodel.AppletCostDBModel;
import com.garsavan.spap.data.model.dbmodel.AppletDBModel;
import com.garsavan.spap.data.model.dbmodel.AppletPrivacyDBModel;
import com.garsavan.spap.data.model.dbmodel.AppletProviderDBModel;
import com.garsavan.spap.data.model.response.AppletDetailsData;
import com.garsavan.spap.data.model.response.AppletMyListData;
import com.garsavan.spap.data.model.response.AppletSummaryListData;
import com.garsavan.spap.mail.data.model.db.RealmString;
import com.garsavan.spap.ui.find.applet.AppletConstants;

import io.realm.RealmList;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * model convert class
 */
public class AppletMapper {

    /**
     * A null input returns null, while an empty list returns an empty list. Only six fields are
     * copied: aid, download URL, icon, name, slogan and version. Summary rows therefore carry no
     * costs, provider, lists or paths, even when the stored model has them.
     */
    public static List<AppletSummaryListData.SummarysData> convert(List<AppletDBModel> dbModels) {
        if (dbModels == null) {
            return null;
        }
        List<AppletSummaryListData.SummarysData> summarysDatas = new ArrayList<>();
        for (AppletDBModel dbModel : dbModels) {
            AppletSummaryListData.SummarysData data = new AppletSummaryListData.SummarysData();
            data.aid = dbModel.realmGet$aid();
            data.downloadUrl = dbModel.realmGet$downloadUrl();
            data.icon = dbModel.realmGet$icon();
            data.name = dbModel.realmGet$name();
            data.slogan = dbModel.realmGet$slogan();
            data.version = dbModel.realmGet$version();
            summarysDatas.add(data);
        }
        return summarysDatas;
    }

    /**
     * Every field is read through data.app. If app is null, the first access throws, the exception
     * is caught and printed, and null is returned, so callers get null on both bad input and
     * failure. The method only builds the object; nothing here stores it in a database.
     */
    public static AppletDBModel convert(AppletDetailsData data){
        if (data == null) {
            LogUtil.e("data can't be null");
            return null;
        }
        try {
            AppletDBModel appletDBModel = new AppletDBModel();
            appletDBModel.realmSet$aid(data.app.aid);
            appletDBModel.realmSet$appData(data.app.appData);
            appletDBModel.realmSet$clientId(data.app.clientId);
            appletDBModel.realmSet$appId(data.app.appId);
            // Each nested collection is copied only when present in the response, so a null list
            // leaves that model field unset rather than holding an empty RealmList. Each cost
            // becomes one AppletCostDBModel with its count and symbol, in the same order as the
            // response.
            if (data.app.costs != null) {
                RealmList<AppletCostDBModel> costs = new RealmList<>();
                for (AppletDetailsData.AppInfo.AppCost cost : data.app.costs) {
                    costs.add(new AppletCostDBModel(cost.count, cost.symbol));
                }
                appletDBModel.realmSet$costs(costs);
            }
            appletDBModel.realmSet$downloadCount(data.app.downloadCount);
            appletDBModel.realmSet$downloadUrl(data.app.downloadUrl);
            appletDBModel.realmSet$icon(data.app.icon);
            appletDBModel.realmSet$introduce(data.app.introduce);
            appletDBModel.realmSet$name(data.app.name);
            // Each platform string is wrapped in its own RealmString, keeping the input order. Two
            // platforms in the response give a RealmList of two RealmString entries.
            if (data.app.platform != null) {
                RealmList<RealmString> platforms = new RealmList<>();
                for (String platform : data.app.platform) {
                    platforms.add(new RealmString(platform));
                }
                appletDBModel.realmSet$platform(platforms);
            }
            // Only the content of each privacy entry is carried into AppletPrivacyDBModel; no
            // other privacy fields are read.
            if (data.app.privacy != null) {
                RealmList<AppletPrivacyDBModel> privacys = new RealmList<>();
                for (AppletDetailsData.AppInfo.AppPrivacy privacy : data.app.privacy) {
                    privacys.add(new AppletPrivacyDBModel(privacy.content));
                }
                appletDBModel.realmSet$privacy(privacys);
            }
            // The provider is copied field by field into a new AppletProviderDBModel, so the model
            // does not share the response object. A missing provider leaves the model's provider
            // unset.
            if (data.app.provider != null) {
                AppletProviderDBModel providerDBModel = new AppletProviderDBModel();
                providerDBModel.realmSet$bid(data.app.provider.bid);
                providerDBModel.realmSet$brand(data.app.provider.brand);
                providerDBModel.realmSet$icon(data.app.provider.icon);
                providerDBModel.realmSet$name(data.app.provider.name);
                providerDBModel.realmSet$phone(data.app.provider.phone);
                providerDBModel.realmSet$pid(data.app.provider.pid);
                providerDBModel.realmSet$website(data.app.provider.website);
                appletDBModel.realmSet$provider(providerDBModel);
            }
            // Show URLs use the same RealmString wrapping as platforms.
            if (data.app.showUrls != null) {
                RealmList<RealmString> showUrls = new RealmList<>();
                for (String showUrl : data.app.showUrls) {
                    showUrls.add(new RealmString(showUrl));
                }
                appletDBModel.realmSet$showUrls(showUrls);
            }
            appletDBModel.realmSet$slogan(data.app.slogan);
            appletDBModel.realmSet$version(data.app.version);

            return appletDBModel;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * Applies the same field mapping as convert(AppletDetailsData) to each entry of
     * myListData.list, and also sets isMy and appletPath. A failure on any entry is caught, and
     * the whole call returns null, so there is no partial list.
     */
    public static List<AppletDBModel> convertMyList(AppletMyListData myListData) {
        if (myListData == null) {
            LogUtil.e("myListData can't be null");
            return null;
        }

        try {
            List<AppletDBModel> list = new ArrayList<>();
            for (AppletMyListData.AppInfo appInfo : myListData.list) {
                AppletDBModel model = new AppletDBModel();
                model.realmSet$aid(appInfo.aid);
                model.realmSet$appData(appInfo.appData);
                model.realmSet$clientId(appInfo.clientId);
                model.realmSet$appId(appInfo.appId);
                if (appInfo.costs != null) {
                    RealmList<AppletCostDBModel> costs = new RealmList<>();
                    for (AppletMyListData.AppInfo.AppCost cost : appInfo.costs) {
                        costs.add(new AppletCostDBModel(cost.count, cost.symbol));
                    }
                    model.realmSet$costs(costs);
                }
                model.realmSet$downloadCount(appInfo.downloadCount);
                model.realmSet$downloadUrl(appInfo.downloadUrl);
                model.realmSet$icon(appInfo.icon);
                model.realmSet$introduce(appInfo.introduce);
                model.realmSet$name(appInfo.name);
                if (appInfo.platform != null) {
                    RealmList<RealmString> platforms = new RealmList<>();
                    for (String platform : appInfo.platform) {
                        platforms.add(new RealmString(platform));
                    }
                    model.realmSet$platform(platforms);
                }
                if (appInfo.privacy != null) {
                    RealmList<AppletPrivacyDBModel> privacys = new RealmList<>();
                    for (AppletMyListData.AppInfo.AppPrivacy privacy : appInfo.privacy) {
                        privacys.add(new AppletPrivacyDBModel(privacy.content));
                    }
                    model.realmSet$privacy(privacys);
                }
                if (appInfo.provider != null) {
                    AppletProviderDBModel providerDBModel = new AppletProviderDBModel();
                    providerDBModel.realmSet$bid(appInfo.provider.bid);
                    providerDBModel.realmSet$brand(appInfo.provider.brand);
                    providerDBModel.realmSet$icon(appInfo.provider.icon);
                    providerDBModel.realmSet$name(appInfo.provider.name);
                    providerDBModel.realmSet$phone(appInfo.provider.phone);
                    providerDBModel.realmSet$pid(appInfo.provider.pid);
                    providerDBModel.realmSet$website(appInfo.provider.website);
                    model.realmSet$provider(providerDBModel);
                }
                if (appInfo.showUrls != null) {
                    RealmList<RealmString> showUrls = new RealmList<>();
                    for (String showUrl : appInfo.showUrls) {
                        showUrls.add(new RealmString(showUrl));
                    }
                    model.realmSet$showUrls(showUrls);
                }
                model.realmSet$slogan(appInfo.slogan);
                model.realmSet$version(appInfo.version);
                // convert(AppletDetailsData) never sets this flag, so only models built here are
                // marked as the user's own.
                model.realmSet$isMy(true);

                // The directory is APPLET_PATH joined directly to appId, with no separator added
                // here; appId "abc" checks APPLET_PATH + "abc". If that path does not exist,
                // appletPath is set to the empty string instead of being left null.
                File path = new File(AppletConstants.APPLET_PATH + appInfo.appId);
                if (path.exists()) {
                    model.realmSet$appletPath(AppletConstants.APPLET_PATH + appInfo.appId);
                }else{
                    model.realmSet$appletPath("");
                }

                list.add(model);
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
