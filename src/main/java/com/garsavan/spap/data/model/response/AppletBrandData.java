/*
 * Holds a brand response made of one company's contact fields and a list of apps, each with an id,
 * category, icon, name and update time. Both nested types are non-static inner classes extending
 * BaseData. The outer toString prints the list and company, which print their own fields.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

import java.util.List;

public class AppletBrandData extends BaseData{
    public List<App> apps;
    public Company company;

    /**
     * Inner and non-static, so a Company needs an enclosing AppletBrandData; it also extends
     * BaseData.
     */
    public class Company extends BaseData{
        public String icon;
        public String name;
        public String phone;
        public String website;

        @Override
        public String toString() {
            return "Company{" +
                    "icon='" + icon + '\'' +
                    ", name='" + name + '\'' +
                    ", phone='" + phone + '\'' +
                    ", website='" + website + '\'' +
                    '}';
        }
    }

    public class App extends BaseData{
        public int aid;
        public String category;
        public String icon;
        public String name;
        /**
         * updateTime is an int here, while the app entries in AppletBrandListData and
         * AppletSummaryListData use long.
         */
        public int updateTime;

        @Override
        public String toString() {
            return "App{" +
                    "aid=" + aid +
                    ", category='" + category + '\'' +
                    ", icon='" + icon + '\'' +
                    ", name='" + name + '\'' +
                    ", updateTime=" + updateTime +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "AppletBrandData{" +
                "apps=" + apps +
                ", company=" + company +
                '}';
    }
}
