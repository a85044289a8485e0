// Stand-in for Umeng one-key sign-in (com.umeng.umverify), which no registry serves.
// Holds the look of the sign-in page; the stand-in never shows that page.
package com.umeng.umverify.view;

public class UMAuthUIConfig {
    /**
     * The SDK reads these settings to draw its sign-in page, but nothing here reads them, and the
     * config keeps the builder itself, so setters called on it after create() still change this
     * config.
     */
    private final Builder b;

    private UMAuthUIConfig(Builder builder) {
        this.b = builder;
    }

    public static class Builder {
        String privacyOneName, privacyOneUrl, privacyTwoName, privacyTwoUrl;
        int privacyBaseColor, privacyColor;
        boolean navHidden, logoHidden, sloganHidden, switchAccHidden, logBtnToastHidden, lightColor;
        int statusBarColor, statusBarUIFlag, numberSize, numberColor, webNavTextSize, logBtnHeight;
        String pageBackgroundPath, logBtnBackgroundPath;
        int screenOrientation;

        public Builder setAppPrivacyOne(String name, String url) { privacyOneName = name; privacyOneUrl = url; return this; }
        public Builder setAppPrivacyTwo(String name, String url) { privacyTwoName = name; privacyTwoUrl = url; return this; }
        public Builder setAppPrivacyColor(int baseColor, int color) { privacyBaseColor = baseColor; privacyColor = color; return this; }
        public Builder setNavHidden(boolean hidden) { navHidden = hidden; return this; }
        public Builder setLogoHidden(boolean hidden) { logoHidden = hidden; return this; }
        public Builder setSloganHidden(boolean hidden) { sloganHidden = hidden; return this; }
        public Builder setSwitchAccHidden(boolean hidden) { switchAccHidden = hidden; return this; }
        public Builder setLogBtnToastHidden(boolean hidden) { logBtnToastHidden = hidden; return this; }
        public Builder setStatusBarColor(int color) { statusBarColor = color; return this; }
        public Builder setStatusBarUIFlag(int flag) { statusBarUIFlag = flag; return this; }
        public Builder setNumberSize(int size) { numberSize = size; return this; }
        public Builder setNumberColor(int color) { numberColor = color; return this; }
        public Builder setLightColor(boolean light) { lightColor = light; return this; }
        public Builder setWebNavTextSize(int size) { webNavTextSize = size; return this; }
        public Builder setPageBackgroundPath(String path) { pageBackgroundPath = path; return this; }
        public Builder setLogBtnBackgroundPath(String path) { logBtnBackgroundPath = path; return this; }
        public Builder setLogBtnHeight(int height) { logBtnHeight = height; return this; }
        public Builder setScreenOrientation(int orientation) { screenOrientation = orientation; return this; }

        public UMAuthUIConfig create() {
            return new UMAuthUIConfig(this);
        }
    }
}
