/*
 * Holds a list of RecycleFile entries together with an int count and a nextId string. Each
 * RecycleFile describes one stored file by its ids, key, name, size, path, parent, module,
 * permission, download count, thumbnail and uploader. The outer toString embeds the list, so each
 * element prints through RecycleFile's own toString.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

import java.util.List;

/**
 * @ClassName GroupFileRecycleData
 */

public class GroupFileRecycleData extends BaseData {

    /**
     * Nothing here ties count to files.size(). When the entries themselves matter, read the length
     * of the list.
     */
    public int count;
    public String nextId;
    public List<RecycleFile> files;



    public class RecycleFile extends BaseData {

        /**
         * Times, size, sn and uploaderId are long, so they can hold values beyond the int range.
         * Any of them that is never set reads 0.
         */
        public long createTime;
        public int downCount;
        public String fileId;
        public String fileKey;
        public String fileName;
        public long fileSize;
        public String groupId;
        public int module;
        public String parentId;
        public String path;
        public int permission;
        public long sn;
        public String thumbUrl;
        public long updateTime;
        public long uploaderId;
        public String uploaderName;

        /**
         * String fields are wrapped in single quotes and numeric fields are not. For example, a
         * null fileName prints as fileName='null'.
         */
        @Override
        public String toString() {
            return "RecycleFile{" +
                    "createTime=" + createTime +
                    ", downCount=" + downCount +
                    ", fileId='" + fileId + '\'' +
                    ", fileKey='" + fileKey + '\'' +
                    ", fileName='" + fileName + '\'' +
                    ", fileSize=" + fileSize +
                    ", groupId='" + groupId + '\'' +
                    ", module=" + module +
                    ", parentId='" + parentId + '\'' +
                    ", path='" + path + '\'' +
                    ", permission=" + permission +
                    ", sn=" + sn +
                    ", thumbUrl='" + thumbUrl + '\'' +
                    ", updateTime=" + updateTime +
                    ", uploaderId=" + uploaderId +
                    ", uploaderName='" + uploaderName + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "GroupFileRecycleData{" +
                "count=" + count +
                ", nextId=" + nextId +
                ", files=" + files +
                '}';
    }
}
