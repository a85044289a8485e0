/*
 * Holds one entry of the group file operation log. It records the file and group, a numeric file
 * type and operation type, the acting uid with its update time, and the from and to ids and names.
 */
package com.garsavan.spap.ui.group.file.model.response;

import com.garsavan.spap.base.BaseData;

/**
 * 群文件操作记录
 */
public class GroupFileRecordsData extends BaseData {

    /**
     * fileType and type stay as the raw numbers sent by the server; no mapping to names is done
     * here.
     */
    public int fileType;
    public int type;
    public long uid;   //用户id
    public long updateTime;
    public String fromId;
    public String fromName;
    public String toId;
    public String toName;
    public String recordId;
    public String fileId;
    public String fileName;
    public String groupId;
    /**
     * Not printed by toString, which lists every other field.
     */
    public String nickname;

    @Override
    public String toString() {
        return "GroupFileRecordsData{" +
                "fileId='" + fileId + '\'' +
                ", fileName='" + fileName + '\'' +
                ", groupId='" + groupId + '\'' +
                ", recordId='" + recordId + '\'' +
                ", fileType=" + fileType +
                ", type=" + type +
                ", uid=" + uid +
                ", updateTime=" + updateTime +
                ", fromId='" + fromId + '\'' +
                ", fromName='" + fromName + '\'' +
                ", toId='" + toId + '\'' +
                ", toName='" + toName + '\'' +
                '}';
    }
}
