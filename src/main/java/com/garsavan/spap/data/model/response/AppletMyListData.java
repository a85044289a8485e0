/*
 * Holds an app-list response made of an int array named deletes, a list of AppInfo entries and a
 * long timestamp. AppInfo repeats the fields of AppletDetailsData.AppInfo and adds
 * associatedFiles, with its own nested provider, privacy and cost types. All nested classes are
 * non-static inner classes extending BaseData, so each needs an enclosing instance. The toString
 * methods print each level and nest down through the list.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

import java.util.List;

public class AppletMyListData extends BaseData{
    /**
     * A primitive int array rather than a list of ids.
     */
    public int[] deletes;
    public List<AppInfo> list;
    /**
     * A long timestamp sent with the list; no code here reads it.
     */
    public long timestamp;

    public class AppInfo extends BaseData {
        public int aid;
        public String appData;
        public String appId;
        public String clientId;
        public List<AppCost> costs;
        public int downloadCount;
        public String downloadUrl;
        public String icon;
        public String introduce;
        public String name;
        public List<String> platform;
        /**
         * associatedFiles exists only on this AppInfo, not on AppletDetailsData.AppInfo.
         */
        public List<String> associatedFiles;
        public List<AppPrivacy> privacy;
        public AppProvider provider;
        public List<String> showUrls;
        public String slogan;
        public String version;

        /**
         * A separate type from AppletDetailsData's provider despite equal fields, so the two do
         * not assign to each other.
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
         * A privacy entry holding only its text.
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
         * A cost pairing a count with a symbol; count reads 0 when unset.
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
         * Prints fields in order, with costs, privacy and provider expanded by their own toString
         * methods.
         */
        @Override
        public String toString() {
            return "AppInfo{" +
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
     * Prints the three top fields; list entries expand through AppInfo.toString.
     */
    @Override
    public String toString() {
        return "AppletMyListData{" +
                "deletes=" + deletes +
                ", list=" + list +
                ", timestamp=" + timestamp +
                '}';
    }
}
