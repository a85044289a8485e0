/*
 * Holds the view-side copy of one file operation log entry. It has the same fields as
 * GroupFileRecordsData but extends BaseViewModel.
 */
package com.garsavan.spap.ui.group.file.model.viewmodel;

import com.garsavan.spap.data.model.viewmodel.BaseViewModel;

public class GroupFileRecordsViewModel extends BaseViewModel {
    public String fileId;
    public String fileName;
    public String groupId;
    public String recordId;

    /**
     * Kept as the raw numbers from the server record; no meaning is assigned to them here.
     */
    public int fileType;
    public int type;

    public long uid;
    public long updateTime;

    public String fromId;
    public String fromName;
    public String toId;
    public String toName;
    /**
     * Not printed by toString, which lists every other field.
     */
    public String nickname;

    /**
     * Field order matches GroupFileRecordsData.toString, so log lines from both models line up.
     */
    @Override
    public String toString() {
        return "GroupFileRecordsViewModel{" +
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
