/*
 * Carries a version response in which data wraps an Update. The Update describes a version with
 * its update date, full and fast package sizes and install strings, the version thresholds that
 * pick full, fast or forced upgrade, a checksum, ignored versions and change notes. The classes
 * only hold values and print them through nested toString calls.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

import java.util.List;

public class AppVersionData extends BaseData{

    public Verdata data;

    /**
     * Static nested, so a Verdata can be built without an AppVersionData instance; its only field
     * is the Update.
     */
    public static class Verdata {
        public Update update;

        @Override
        public String toString() {
            return "data{" +
                    "update=" + update +
                    '}';
        }
    }

    //升级对象
    public static class Update {
        //版本信息
        public String version;
        //版本更新时请求时间
        public String updateDate;

        /**
         * Sizes are long, so values past the int range fit.
         */
        public long fullSize;
        public long faseSize;

        public String fullInstall;

        public String fastInstall;

        //可以快速更新的最低版本
        // 如果用户当前版本低于该版本，那么用户更新的时候必须使用全包升级
        //否则，采用补包升级
        public List<String> fastMinVersion;
        //强制升级的最大版本，如果用户的当前版本低于该版本，那么用户更新的时候必须强制升级
        public String mustMaxVersion;

        /**
         * Holds an MD5 string; no code here computes or compares it.
         */
        public String fileMD5;
        /**
         * ignoredVersions and changelog are plain string lists with no ordering rule here.
         */
        public List<String> ignoreVersions;

        public List<String> changelog;

        @Override
        public String toString() {
            return "Update{" +
                    "version='" + version + '\'' +
                    ", updateDate='" + updateDate + '\'' +
                    ", fullSize=" + fullSize +
                    ", faseSize=" + faseSize +
                    ", fullInstall='" + fullInstall + '\'' +
                    ", fastInstall='" + fastInstall + '\'' +
                    ", fastMinVersion='" + fastMinVersion + '\'' +
                    ", mustMaxVersion='" + mustMaxVersion + '\'' +
                    ", fileMD5='" + fileMD5 + '\'' +
                    ", ignoreVersions=" + ignoreVersions +
                    ", changelog=" + changelog +
                    '}';
        }
    }

    /**
     * Prints data under the label update, so the output nests Verdata and then Update.
     */
    @Override
    public String toString() {
        return "AppVersionData{" +
                "update=" + data +
                '}';
    }
}
