package com.garsavan.spap.data.model.dbmodel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

/**
 * description：群任务
 */
public class GroupTaskDBModel extends RealmObject implements Serializable {
    /**
     * Keeping the task ID as the key makes re-saving a task an update, not a duplicate.
     */
    @PrimaryKey
    public String taskId;//任务ID
    public long createTime;//创建时间
    public long updateTime;//更新时间
    public long startTime;//起始时间
    public long endTime;//结束时间
    public String groupId;//群组ID
    public long masterId;//群主id
    public String taskName;//任务名称
    public String desc;//描述
    public int isStar;//是否星标
    public int permission;//权限
    /**
     * Participant IDs are kept together in one String, not as a Realm list.
     */
    public String taskMemberIds;//任务参与人ID

    public GroupTaskDBModel() {
    }

    @Override
    public String toString() {
        return "GroupTaskDBModel{" +
                "taskId='" + taskId + '\'' +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", groupId='" + groupId + '\'' +
                ", masterId=" + masterId +
                ", isStar=" + isStar +
                ", permission=" + permission +
                ", desc='" + desc + '\'' +
                ", taskName='" + taskName + '\'' +
                ", taskMemberIds='" + taskMemberIds + '\'' +
                '}';
    }
}
