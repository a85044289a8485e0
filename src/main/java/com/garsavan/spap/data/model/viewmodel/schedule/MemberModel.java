package com.garsavan.spap.data.model.viewmodel.schedule;

import com.garsavan.spap.data.model.dbmodel.UserDBModel;

import java.io.Serializable;
import java.util.List;

/**
 * 日程成员
 * <p>
 * One member of a schedule, as the server sends it in the schedule's "members" and as it is kept
 * (as JSON) in ScheduleDBModel.members. status is the member's answer to the invitation:
 * 0 waiting, 1 accepted, 2 refused. isMater marks the creator of the schedule, who is not asked.
 * remindType is the member's own reminder choice; user is filled in from the local user table.
 * createTimestamp and updateTimestamp are equal until the member answers.
 */
public class MemberModel implements Serializable {

    public long memberId;
    public UserDBModel user;
    public boolean isMater;
    public int status;
    public List<Integer> remindType;
    public String remark;
    public long createTimestamp;
    public long updateTimestamp;

    public int getStatus() {
        return status;
    }

    public long getCreateTimestamp() {
        return createTimestamp;
    }

    public long getUpdateTimestamp() {
        return updateTimestamp;
    }

    @Override
    public String toString() {
        return "MemberModel{" +
                "memberId=" + memberId +
                ", isMater=" + isMater +
                ", status=" + status +
                ", remindType=" + remindType +
                ", remark='" + remark + '\'' +
                '}';
    }
}
