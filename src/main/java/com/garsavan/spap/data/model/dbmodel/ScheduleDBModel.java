package com.garsavan.spap.data.model.dbmodel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class ScheduleDBModel extends RealmObject implements Serializable {
    /**
     * scheId is the key, so saving a schedule with an existing ID overwrites it.
     */
    @PrimaryKey
    public long scheId;
    public String content;
    public long startTimestamp;
    public long endTimestamp;
    public long createTimestamp;
    public long updateTimestamp;
    /**
     * Remind types are kept as JSON text in one String field.
     */
    public String remindTypeJSon;
    public int status;
    public String remark;
    public String members;

    public ScheduleDBModel() {
    }

    @Override
    public String toString() {
        // toString prints remindTypeJSon under the label remindType and leaves out remark and
        // members.
        return "ScheduleDBModel{" +
                "scheId=" + scheId +
                ", content='" + content + '\'' +
                ", startTimestamp=" + startTimestamp +
                ", endTimestamp=" + endTimestamp +
                ", createTimestamp=" + createTimestamp +
                ", updateTimestamp=" + updateTimestamp +
                ", remindType='" + remindTypeJSon + '\'' +
                ", status=" + status +
                '}';
    }
}
