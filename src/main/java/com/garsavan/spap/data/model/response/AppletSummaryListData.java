/*
 * Holds a list of app summaries, each with an int id, category, download URL, icon, name, slogan,
 * version and a long update time, and prints them through nested toString calls.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

import java.util.List;

public class AppletSummaryListData extends BaseData{

    public List<SummarysData> summarys;

    /**
     * Static nested, unlike most nested types in these responses, so a SummarysData can be built
     * on its own.
     */
    public static class SummarysData extends BaseData {
        public int aid;
        public String category;
        public String downloadUrl;
        public String icon;
        public String name;
        public String slogan;
        public String version;
        public long updateTime;

        @Override
        public String toString() {
            return "SummarysData{" +
                    "aid=" + aid +
                    ", category='" + category + '\'' +
                    ", downloadUrl='" + downloadUrl + '\'' +
                    ", icon='" + icon + '\'' +
                    ", name='" + name + '\'' +
                    ", slogan='" + slogan + '\'' +
                    ", version='" + version + '\'' +
                    ", updateTime=" + updateTime +
                    '}';
        }
    }

    /**
     * Prints the summary list; each entry expands through SummarysData.toString.
     */
    @Override
    public String toString() {
        return "AppletListMyData{" +
                "summarys=" + summarys +
                '}';
    }
}
