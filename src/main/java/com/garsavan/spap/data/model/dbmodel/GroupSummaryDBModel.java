package com.garsavan.spap.data.model.dbmodel;

import com.garsavan.spap.base.BaseModel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * description：群组信息
 */
public class GroupSummaryDBModel extends RealmObject implements BaseModel {
    /**
     * The groupId key means saving the same group again overwrites the stored row.
     */
    @PrimaryKey
    public String groupId;//ID，主键
    public String cube;//ID唯一标识
    public String face;//头像URL
    public String groupName;//群名称
    public String lFace;//群图标
    public String sFace;//群图标
    public String introduce;//群简介
    /**
     * Read it through isDel(), which treats only 1 as dissolved; any other value counts as normal.
     */
    public int isDel; //是否已经解散  0:正常 1:已解散
    public int role;//用户角色
    public long total;//群总人数
    public long updateTime;//群更新时间
    public long groupNum;//群内编号

    public int isDisabled;//禁言状态

    /**
     * faceId, isDisabled and the group ID are left out of toString, so log output does not show
     * them.
     */
    public int faceId;

    public GroupSummaryDBModel() {
    }

    @Override
    public String toString() {
        return "GroupSummaryDBModel{" +
                "groupId='" + groupId + '\'' +
                ", cube='" + cube + '\'' +
                ", face='" + face + '\'' +
                ", groupName='" + groupName + '\'' +
                ", lFace='" + lFace + '\'' +
                ", sFace='" + sFace + '\'' +
                ", introduce='" + introduce + '\'' +
                ", isDel=" + isDel +
                ", role=" + role +
                ", total=" + total +
                ", updateTime=" + updateTime +
                ", groupNum=" + groupNum +
                '}';
    }

    /**
     * The method shares its name with the field and compares it with 1 exactly.
     */
    public boolean isDel() {
        return isDel == 1;
    }
}
