/*
 * Wraps one group file returned by the server, together with a forward flag kept as an int.
 * GroupFile puts the server fields (ids, parent folder, path, size, uploader, timestamps, download
 * url and its expiry) beside a local path and download or push progress fields. This lets one
 * object carry both the reply and the transfer state.
 */
package com.garsavan.spap.ui.group.file.model.response;

import com.garsavan.spap.base.BaseData;

import java.io.Serializable;

/**
 * 群文件
 */

public class GroupFileData extends BaseData {

    public GroupFile file;

    /**
     * 是否转发
     */
    public int forward;

    /**
     * Prints only file; the forward flag is left out.
     */
    @Override
    public String toString() {
        return "GroupFileData{" +
                "file=" + file +
                '}';
    }

    /**
     * The sample in the comment below lists the keys the server sends, so the field names must
     * keep matching those keys.
     */
    public static class GroupFile implements Serializable {
        /**
         * fileId : cxOupJhIxgFbR
         * fileKey : xxxxx
         * fileName : 文件1
         * parentId : xxxxx
         * groupId : xxxxx
         * path : /xxx/xxx/xx/
         * module : 1
         * permission : 5
         * fileSize : 110114
         * uploaderId : 123456
         * createTime : 1528792582661
         * updateTime : 1528792613382
         * sn: 1233
         * fileMd5 : 1bsdaasdfas22
         * url : 1bsdaasdfas22
         * thumbUrl : 1bsdaasdfas22
         */
        public String fileId; // 文件id
        public String fileKey; // 文件key
        public String fileName; // 文件名称
        public String parentId; // 父文件夹id
        public String thumbUrl; // 缩略图url
        public String groupId; // 所属群id
        public String path; // 文件路径
        public String localPath; // 本地文件路径
        public int module; // 文件夹为1
        public int permission; // 访问权限
        public int downCount; // 下载总数
        public int fileNum; // 文件夹下文件总数
        /**
         * Held as a long, so sizes beyond the int range fit, unlike the int fileSize in
         * GroupFileCreateSuccessData.
         */
        public long fileSize; // 文件大小
        public long sn; // 群文件sn
        public long createTime; // 上传时间
        public long updateTime; // 更新时间
        public long expires;
        public String url; // 下载地址
        public String fileMd5; // 文件md5
        public long uploaderId; // 上传者id
        public String uploaderName; // 上传者name

        /**
         * These four fields are not among the sample keys above. They hold transfer state:
         * downloadProgress is counted against downloadTotal, and two flags mark whether the file
         * is downloading or being pushed.
         */
        public long downloadTotal;
        public long downloadProgress;
        public boolean isDownloading;
        public boolean isPushing;

        /**
         * Prints every field from fileId through uploaderName, including localPath and expires,
         * but leaves out the four transfer-state fields.
         */
        @Override
        public String toString() {
            return "GroupFile{" +
                    "fileId='" + fileId + '\'' +
                    ", fileKey='" + fileKey + '\'' +
                    ", fileName='" + fileName + '\'' +
                    ", parentId='" + parentId + '\'' +
                    ", thumbUrl='" + thumbUrl + '\'' +
                    ", groupId='" + groupId + '\'' +
                    ", path='" + path + '\'' +
                    ", localPath='" + localPath + '\'' +
                    ", module=" + module +
                    ", permission=" + permission +
                    ", downCount=" + downCount +
                    ", fileNum=" + fileNum +
                    ", fileSize=" + fileSize +
                    ", sn=" + sn +
                    ", createTime=" + createTime +
                    ", updateTime=" + updateTime +
                    ", expires=" + expires +
                    ", url='" + url + '\'' +
                    ", fileMd5='" + fileMd5 + '\'' +
                    ", uploaderId=" + uploaderId +
                    ", uploaderName='" + uploaderName + '\'' +
                    '}';
        }
    }

}
