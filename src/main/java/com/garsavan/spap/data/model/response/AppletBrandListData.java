/*
 * Holds a brand-list response made of a list of app entries and one provider. Each Apps entry
 * carries three int ids, category, download count and URL, icon, name, slogan, update time, a
 * valid number and a version. Both nested types are non-static inner classes extending BaseData,
 * so they exist only alongside an outer instance, and each prints all of its fields through
 * toString.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

import java.util.List;

public class AppletBrandListData extends BaseData{
    public List<Apps> apps;
    public Provider provider;

    public class Provider extends BaseData {
        public String icon;
        public String name;
        public String phone;
        public String website;

        /**
         * These three are private; Java lets only AppletBrandListData and its nested classes read
         * them, and in the shown code only toString does.
         */
        private int pid;
        private int bid;
        private String brand;

        @Override
        public String toString() {
            return "Provider{" +
                    "icon='" + icon + '\'' +
                    ", name='" + name + '\'' +
                    ", phone='" + phone + '\'' +
                    ", website='" + website + '\'' +
                    ", pid=" + pid +
                    ", bid=" + bid +
                    ", brand='" + brand + '\'' +
                    '}';
        }
    }

    public class Apps extends BaseData {
        /**
         * aid, bid and pid are plain ints, so an unset id reads 0; bid and pid also appear
         * privately on Provider.
         */
        public int aid;
        public int bid;
        public int pid;
        public String category;
        public int downloadCount;
        public String downloadUrl;
        public String icon;
        public String name;
        public String slogan;
        /**
         * updateTime is long here, unlike the int in AppletBrandData.App.
         */
        public long updateTime;
        public int valid;
        public String version;

        @Override
        public String toString() {
            return "Apps{" +
                    "aid=" + aid +
                    ", bid=" + bid +
                    ", pid=" + pid +
                    ", category='" + category + '\'' +
                    ", downloadCount=" + downloadCount +
                    ", downloadUrl='" + downloadUrl + '\'' +
                    ", icon='" + icon + '\'' +
                    ", name='" + name + '\'' +
                    ", slogan='" + slogan + '\'' +
                    ", updateTime=" + updateTime +
                    ", valid=" + valid +
                    ", version='" + version + '\'' +
                    '}';
        }
    }

    /**
     * Prints the list first, each entry through Apps.toString, then the provider.
     */
    @Override
    public String toString() {
        return "AppletBrandListData{" +
                "apps=" + apps +
                ", provider=" + provider +
                '}';
    }
}
