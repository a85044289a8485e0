/*
 * Holds one schedule with its text, times, status, reminder types and members. It adds three
 * derived views: a sort order, a check for whether the schedule is over, and the current user's
 * role in it, read from UserSP.
 */
package com.garsavan.spap.data.model.viewmodel.schedule;

import com.drasalia.utils.DateUtil;
import com.garsavan.spap.data.sp.UserSP;

import java.io.Serializable;
import java.util.List;

public class ScheduleViewModel implements Serializable ,Comparable<ScheduleViewModel>{
    public String content;
    public String remark;
    public long scheduleId;
    public long startTimestamp;
    public long endTimestamp;
    public long createTimestamp;
    public long updateTimestamp;
    public int status;
    public int today = 0;
    public List<Integer> remindType;
    public boolean isMock;
    public List<MemberModel> members;
    public int type;
    public long showScheduleId;

    @Override
    public String toString() {
        return "ScheduleViewModel{" +
                "content='" + content + '\'' +
                ", remark='" + remark + '\'' +
                ", scheduleId=" + scheduleId +
                ", startTimestamp=" + startTimestamp +
                ", endTimestamp=" + endTimestamp +
                ", createTimestamp=" + createTimestamp +
                ", updateTimestamp=" + updateTimestamp +
                ", status=" + status +
                ", today=" + today +
                ", remindType=" + remindType +
                ", isMock=" + isMock +
                ", members=" + members +
                ", type=" + type +
                ", showScheduleId=" + showScheduleId +
                '}';
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public long getEndTimestamp() {
        return endTimestamp;
    }

    public long getCreateTimestamp() {
        return createTimestamp;
    }

    public int getStatus() {
        return status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public int compareTo(ScheduleViewModel o) {
        // Sorts by status descending, then by start time descending. For statuses 2 and 1, result
        // is 1 and -result gives -1, so the status-2 schedule comes first. With equal status,
        // starts of 200 and 100 give -1, so the later start comes first.
        int result = getStatus() - o.getStatus();
        if (result == 0) {
            if (startTimestamp > o.getStartTimestamp()) {
                return -1;
            } else if (startTimestamp < o.getStartTimestamp()) {
                return 1;
            }
        }
        // With equal status, this line is reached only when the start times also match, so the
        // pair compares as 0.
        return -result;
    }

    /**
     * 活动时间是否已经过去
     * @return isPast
     */
    public boolean isPast() {
        boolean isPast ;
        // With no end time, a schedule counts as past once more than 86,400,000 ms (one day) have
        // gone by since its start. With an end time, it counts as past as soon as the clock passes
        // that time.
        if (0 != endTimestamp) {
            isPast = DateUtil.getCurrentTimeMillis() > endTimestamp;
        } else {
            isPast = DateUtil.getCurrentTimeMillis() - startTimestamp > 24*60*60*1000;
        }

        return isPast;
    }

    public int getScheduleCreateType(){
        // 1 主账号 2 子账号 3 非成员 0 无成员
        if (members!=null&&members.size()>0){
            // Compares each member against the stored user id and returns on the first match, so
            // if the same user appears more than once, only the first entry is used.
            long memberId = UserSP.getInstance().getUserID();
            for (MemberModel member : members) {
                if (member.memberId == memberId){
                    return member.isMater?1:2;
                }
            }
            return 3;
        }
        return 0;
    }

    public List<Integer> getRemindType() {
        return remindType;
    }

    public void setRemindType(List<Integer> remindType) {
        this.remindType = remindType;
    }
}
