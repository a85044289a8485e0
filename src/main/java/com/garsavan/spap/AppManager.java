package com.garsavan.spap;

import android.content.Context;

import com.drasalia.utils.log.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The program's settings: server URLs, app id and key, channel and debug flag. They are read at start from the
 * asset app.properties; a JVM system property "spap.KEY" overrides a key.
 */
public class AppManager {
    private static final String TAG = "AppManager";
    private static final String SETTINGS_FILE = "app.properties";

    private static final Properties settings = new Properties();

    public static void init(Context context) {
        try (InputStream in = context.getAssets().open(SETTINGS_FILE)) {
            settings.load(in);
        } catch (IOException e) {
            LogUtil.e(TAG, "settings not read: " + e.getMessage());
        }
    }

    private static String get(String key) {
        return System.getProperty("spap." + key, settings.getProperty(key));
    }

    public static String getBaseUrl() {
        return get("base_url");
    }

    public static String getServiceNumberUrl() {
        return get("service_number_url");
    }

    public static String getStatisticsUrl() {
        return get("statistics_url");
    }

    /** The release host: agreement updates, the update check and the version history. */
    public static String getReleaseUrl() {
        return get("release_url");
    }

    public static String getReleaseTestUrl() {
        return get("release_test_url");
    }

    public static String getLicenceUrl() {
        return get("licence_url");
    }

    public static String getAgreementUrl() {
        return get("agreement_url");
    }

    public static String getPersionalPolicyUrl() {
        return get("policy_url");
    }

    public static String getHelpCenterUrl() {
        return get("help_center_url");
    }

    public static String getCancellationURL() {
        return get("cancellation_url");
    }

    public static String getUserAuthUrl() {
        return get("user_auth_url");
    }

    public static String getShareCardBaseUrl() {
        return get("share_card_base_url");
    }

    /** The welfare centre (com.solbevex Base.url: its h5 page; TaskService and NewsService on its host). */
    public static String getWelfareUrl() {
        return get("welfare_url");
    }

    /** The auth module's server (com.solbevex AuthApi.url) and its one-key login statement page. */
    public static String getAuthUrl() {
        return get("auth_url");
    }

    public static String getAuthStatementUrl() {
        return get("auth_statement_url");
    }

    /** The script that the news detail screen downloads and runs in each article. */
    public static String getNewsScriptUrl() {
        return get("news_script_url");
    }

    /** The customer service page. */
    public static String getKefuUrl() {
        return get("kefu_url");
    }

    /** The emoji store (com.garsavan.expression). */
    public static String getExpressionUrl() {
        return get("expression_url");
    }

    public static String getAppId() {
        return get("app_id");
    }

    public static String getAppKey() {
        return get("app_key");
    }

    /** Key of the carrier one-key sign-in. */
    public static String getOneKeyAuthKey() {
        return get("one_key_auth_key");
    }

    public static String getChannelName(Context context) {
        return get("channel");
    }

    public static boolean isDebug() {
        return Boolean.parseBoolean(get("debug"));
    }

    /**
     * Display name of a login platform as the server reports it ("web_chrome", "windows", "ios", ...).
     */
    public static String getPlat(String plat) {
        if (plat == null) {
            return "";
        }
        String p = plat.toLowerCase();
        if (p.startsWith("web")) {
            return "Web";
        } else if (p.startsWith("win") || p.equals("pc")) {
            return "Windows";
        } else if (p.startsWith("mac")) {
            return "Mac";
        } else if (p.startsWith("ios") || p.startsWith("iphone") || p.startsWith("ipad")) {
            return "iOS";
        } else if (p.startsWith("android")) {
            return "Android";
        }
        return plat;
    }
}
