/*
 * Holds the detail response for one app. AppInfo gathers its ids, client id, app data string,
 * download count and URL, icon, texts, version, platform list and show URL list. Three nested
 * types model its costs, privacy entries and provider. Every nested class is a non-static inner
 * class extending BaseData, so an AppProvider needs an AppInfo, which in turn needs an
 * AppletDetailsData. Printing nests from the outer object into AppInfo and from there into
 * provider, costs and privacy.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

import java.util.List;

public class AppletDetailsData extends BaseData{
    public AppInfo app;

    public class AppInfo extends BaseData {
        public int aid;
        public String appData;
        public String appId;
        public String clientId;
        /**
         * Each cost pairs a count with a symbol; the list may hold several or be null when absent.
         */
        public List<AppCost> costs;
        public int downloadCount;
        public String downloadUrl;
        public String icon;
        public String introduce;
        public String name;
        /**
         * platform and showUrls are plain string lists with no checks on their content.
         */
        public List<String> platform;
        public List<AppPrivacy> privacy;
        public AppProvider provider;
        public List<String> showUrls;
        public String slogan;
        public String version;

        /**
         * Same fields as the provider in AppletMyListData.AppInfo, but a separate type, so values
         * do not assign from one to the other.
         */
        public class AppProvider extends BaseData{
            public int bid;
            public String brand;
            public String icon;
            public String name;
            public String phone;
            public int pid;
            public String website;

            @Override
            public String toString() {
                return "AppProvider{" +
                        "bid=" + bid +
                        ", brand='" + brand + '\'' +
                        ", icon='" + icon + '\'' +
                        ", name='" + name + '\'' +
                        ", phone='" + phone + '\'' +
                        ", pid=" + pid +
                        ", website='" + website + '\'' +
                        '}';
            }
        }

        /**
         * A privacy entry holds only its text content.
         */
        public class AppPrivacy extends BaseData {
            public String content;

            @Override
            public String toString() {
                return "AppPrivacy{" +
                        "content='" + content + '\'' +
                        '}';
            }
        }

        /**
         * count is a primitive int, so an unset cost reads 0.
         */
        public class AppCost extends BaseData {
            public int count;
            public String symbol;

            @Override
            public String toString() {
                return "AppCost{" +
                        "count=" + count +
                        ", symbol='" + symbol + '\'' +
                        '}';
            }
        }

        /**
         * Lists the fields in declaration order; costs, privacy and provider print through their
         * own toString methods.
         */
        @Override
        public String toString() {
            return "AppletDetailsData{" +
                    "aid=" + aid +
                    ", appData='" + appData + '\'' +
                    ", appId='" + appId + '\'' +
                    ", clientId='" + clientId + '\'' +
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
                    '}';
        }
    }

    /**
     * Only the app is printed, and it expands through AppInfo.toString.
     */
    @Override
    public String toString() {
        return "AppletDetailsData{" +
                "app=" + app +
                '}';
    }
}
