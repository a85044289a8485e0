/*
 * Describes one group member by ids, nickname, face string, role, remark, timestamps and an isDel
 * flag. GroupDeleteMemberData, GroupDeleteMemberListData, GroupInfoData, GroupMemberBatchData,
 * GroupMemberListData, JoinFaceToFaceData and QRData all reuse it as their member type.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

/**
 * @ClassName GroupMemberData
 */

public class GroupMemberData extends BaseData {

    public String groupId; //群ID
    public String nickname;//昵称
    public String sFace;
    public long joinTime;//加入群时间
    public long uid;
    public int role;//群角色
    public String remark;

    public String memberId;
    public String cube;
    public long spapId;
    /**
     * isDel is an int rather than a boolean, so it reads 0 when unset.
     */
    public int isDel;
    public long updateTime;
    public long userUpdateTime;

    /**
     * Fields print in a different order from their declaration, starting with isDel and role. Only
     * the strings after joinTime are quoted.
     */
    @Override
    public String toString() {
        return "GroupMemberData{" +
                "isDel=" + isDel +
                ", role=" + role +
                ", groupId=" + groupId +
                ", spapId=" + spapId +
                ", uid=" + uid  +
                ", updateTime=" + updateTime +
                ", userUpdateTime=" + userUpdateTime +
                ", joinTime=" + joinTime +
                ", cube='" + cube + '\'' +
                ", memberId='" + memberId + '\'' +
                ", nickname='" + nickname + '\'' +
                ", remark='" + remark + '\'' +
                ", sFace='" + sFace + '\'' +
                '}';
    }
}
