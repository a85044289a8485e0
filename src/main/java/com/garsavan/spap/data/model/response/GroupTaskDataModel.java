/*
 * Describes one task by its member list, start and end times, masterId, name, star flag, group,
 * permission and timestamps. The class is Serializable.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @ClassName GroupTaskDataModel
 * 群组-任务
 */

public class GroupTaskDataModel extends BaseData implements Serializable {

    /**
     * GroupMember is static and Serializable, so entries can be created without an outer instance
     * and are serialized along with the task.
     */
    public static class GroupMember implements Serializable{
        public long userId;
        public int complete;
    }

    /**
     * The field is declared as ArrayList rather than List, so its declared type is itself
     * Serializable.
     */
    public ArrayList<GroupMember> taskMemberIds;
    public long endTime;
    public long startTime;

    public long masterId;
    public String taskName;
    public int isStar;

    public String groupId;

    public String taskId;
    public int permission;//1-普通成员 2-管理员 3-创建者

    public long createTime;
    public long updateTime;
}
