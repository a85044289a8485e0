/*
 * Summarizes one group by its identifiers, name, introduction, face strings and faceId, together
 * with a disabled flag, a member total, a role and an update time. GroupListSyncData,
 * GroupSummaryListData and GroupSummaryNumberVoData hold it as their element or field.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

/**
 * @ClassName GroupSummaryData
 */

public class GroupSummaryData extends BaseData {

    /**
     * Three identifier fields coexist with different types: cube and groupId are strings, while
     * groupNum is a long.
     */
    public String cube; //群Id
    public String face;
    public int faceId;
    public String groupId;
    public String groupName; //群名称
    public String lFace;
    public String sFace;
    public String introduce; //群介绍
    /**
     * isDisabled is an int flag that reads 0 when unset.
     */
    public int isDisabled;

    public long total;
    public int role; // 群成员角色，0-普通成员 1-创建者 2-管理员
    public long updateTime;
    public long groupNum;   //群iD，优先使用


    /**
     * Numeric fields print first, and the string fields follow in single quotes.
     */
    @Override
    public String toString() {
        return "GroupSummaryData{" +
                "role=" + role +
                ", total=" + total +
                ", updateTime=" + updateTime +
                ", groupNum=" + groupNum +
                ", cube='" + cube + '\'' +
                ", face='" + face + '\'' +
                ", faceId=" + faceId +
                ", groupId='" + groupId + '\'' +
                ", groupName='" + groupName + '\'' +
                ", lFace='" + lFace + '\'' +
                ", sFace='" + sFace + '\'' +
                ", introduce='" + introduce + '\'' +
                ", isDisabled=" + isDisabled +
                '}';
    }
}
