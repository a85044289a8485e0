/*
 * Describes one group member for an index-bar list: ids, cube ids, remark, nickname, role, times
 * and avatar, plus master and manager flags.
 */
package com.garsavan.spap.data.model.viewmodel.group;

import com.garsavan.cubeware.widgets.indexbar.bean.BaseIndexPinyinBean;

import java.io.Serializable;

public class GroupMemberViewModel extends BaseIndexPinyinBean implements Serializable {
    public long memberId;
    public long spapId;
    public String memberCube;
    public String groupId;
    public String groupCube;
    public String memberRemark;
    public String nickName;
    public int memberRole;//群成员权限
    public long joinGroupTime;
    public long updateTimestamp;
    public String memberFace;

    /**
     * isMaster and isManager are held apart from memberRole, and nothing here derives them from
     * it.
     */
    public boolean isMaster;//群主权限
    public boolean isManager;//群管理员权限

    @Override
    public String getTarget() {
        // Indexes by memberRemark only, with no fallback to nickName, so a null remark gives a
        // null target.
        return memberRemark;
    }

    @Override
    public String toString() {
        // spapId and nickName are not printed.
        return "GroupMemberViewModel{" +
                "memberId=" + memberId +
                ", memberCube='" + memberCube + '\'' +
                ", groupId=" + groupId +
                ", groupCube='" + groupCube + '\'' +
                ", memberRemark='" + memberRemark + '\'' +
                ", memberRole=" + memberRole +
                ", joinGroupTime=" + joinGroupTime +
                ", updateTimestamp=" + updateTimestamp +
                ", memberFace='" + memberFace + '\'' +
                ", isMaster=" + isMaster +
                ", isManager=" + isManager +
                '}';
    }
}
