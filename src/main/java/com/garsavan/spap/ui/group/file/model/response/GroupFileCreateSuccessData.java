/*
 * Holds the reply to creating a group file: ok, code and desc report the outcome, and data.file
 * carries the new entry's ids, parent, path, size, uploader, timestamps and counters.
 */
package com.garsavan.spap.ui.group.file.model.response;

import java.io.Serializable;

/**
 * 新建文件成功
 */

public class GroupFileCreateSuccessData implements Serializable {

    public boolean ok;
    public int code;
    public String desc;
    public DataBean data;

    public static class DataBean {

        public FileBean file;

        public FileBean getFile() {
            return file;
        }

        public void setFile(FileBean file) {
            this.file = file;
        }

        public static class FileBean {

            public String fileId;
            public String parentId;
            public String groupId;
            public String path;
            /**
             * Same module field as in the view models, where a value of 1 marks a folder.
             */
            public int module;
            public String fileName;
            public String fileMd5;
            /**
             * fileSize is an int here, while GroupFileData.GroupFile keeps it as a long.
             */
            public int fileSize;
            public int uploaderId;
            public String uploaderName;
            public long createTime;
            public long updateTime;
            public long sn;
            public String thumbUrl;
            public int fileNum;
            public int downCount;
            public String fileKey;
        }
    }
}
