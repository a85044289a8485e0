/*
 * Holds download addresses for a set of files. Each Url entry pairs a fileId and fileName with its
 * url, thumbUrl, fileSize and the expires value for the address.
 */
package com.garsavan.spap.ui.group.file.model.response;

import com.garsavan.spap.base.BaseData;

import java.util.List;

/**
 * 文件下载地址
 */

public class GroupFileUrlData extends BaseData {

    public List<Url> files;

    @Override
    public String toString() {
        return "GroupFileUrlData{" +
                "files=" + files +
                '}';
    }

    /**
     * Inner non-static class, so an instance can only exist bound to an enclosing
     * GroupFileUrlData.
     */
    public class Url extends BaseData {
        /**
         * fileId : af310551-f7b7-42b2-a21a-823cc044dc7d
         * expires : 1528366688
         * fileSize : 0
         */

        public String thumbUrl;
        public String fileId;
        public String fileName;
        public long expires;
        public long fileSize;
        public String url;

        /**
         * Prints all six fields, starting with expires and fileSize.
         */
        @Override
        public String toString() {
            return "Url{" +
                    "expires=" + expires +
                    ", fileSize=" + fileSize +
                    ", fileId='" + fileId + '\'' +
                    ", fileName='" + fileName + '\'' +
                    ", thumbUrl='" + thumbUrl + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }
    }
}
