/*
 * Summary of one group task: id, title, numeric group id, counts, star flag, times, and whether
 * the current account takes part in the group.
 */
package com.garsavan.spap.data.model.viewmodel.group;

import java.io.Serializable;

public class GroupTaskMainViewModel implements Serializable {
    public String taskId;
    public String title;
    public long groupId;
    public int count;
    public int number;
    public int isStar;
    public long time;
    public long createTime;
    public boolean isMasterOrJoin;//当前账号是群主或管理员、群成员

    public long getCreateTime() {
        return createTime;
    }

}
