/*
 * Holds the storage totals for one group. total carries a record id, the group id, the space size
 * and used space, the file count and the latest update time, as in the sample keys below.
 */
package com.garsavan.spap.ui.group.file.model.response;

import com.garsavan.spap.base.BaseData;

import java.io.Serializable;

/**
 * 群文件统计
 */

public class GroupFileTotalData extends BaseData {

    /**
     * _id : 5733207067cf53d157eb32b2
     * groupId : xxxxx
     * spaceSize : 100
     * useSpace : 11
     * fileCount : 222
     * maxUpdateTime : 1528121795156
     */

    public GroupFileTotal total;

    @Override
    public String toString() {
        return "GroupFileTotalData{" +
                "total=" + total +
                '}';
    }

    /**
     * The sample key _id is held here as id. groupId is a long here, while the other file models
     * hold groupId as a String.
     */
    public static class GroupFileTotal implements Serializable {

        public String id;
        public long groupId;
        public long spaceSize;
        public long useSpace;
        public int fileCount;
        public long maxUpdateTime;

        /**
         * The printed text is labelled GroupFileTotalData even though it comes from the inner
         * GroupFileTotal.
         */
        @Override
        public String toString() {
            return "GroupFileTotalData{" +
                    "id=" + id +
                    ", groupId=" + groupId +
                    ", spaceSize=" + spaceSize +
                    ", useSpace=" + useSpace +
                    ", fileCount=" + fileCount +
                    ", maxUpdateTime=" + maxUpdateTime +
                    '}';
        }
    }
}
