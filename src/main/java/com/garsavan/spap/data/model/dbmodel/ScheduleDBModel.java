/*
 * Stores one schedule entry as a Realm row keyed by scheId, with its content, start, end, creation
 * and update timestamps, a status, a remark, a members string and reminder data kept as a String.
 * It implements Serializable so instances can be passed through Java serialization. The class only
 * supplies realmGet$/realmSet$ pairs for the Realm proxy interface, with no other setters, and
 * leaves all parsing and validation of its String fields to callers.
 */
package com.garsavan.spap.data.model.dbmodel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxyInterface;

import java.io.Serializable;

public class ScheduleDBModel extends RealmObject implements Serializable,
        com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxyInterface {
    /**
     * Long primary key; Realm keeps one row per scheId and does not allow changing it on a managed
     * object.
     */
    @PrimaryKey
    public long scheId;
    public String content;
    /**
     * No check here that startTimestamp precedes endTimestamp.
     */
    public long startTimestamp;
    public long endTimestamp;
    public long createTimestamp;
    public long updateTimestamp;
    /**
     * Kept as one String, so its structure is produced and parsed by other code.
     */
    public String remindTypeJSon;
    /**
     * Raw int with no interpretation in this class.
     */
    public int status;
    public String remark;
    /**
     * All members are kept in a single String rather than a list; the joining format is set by
     * whoever writes it.
     */
    public String members;

    public ScheduleDBModel() {
    }

    /**
     * Omits remark and members and prints remindTypeJSon under the label remindType, so logs will
     * not match the field names exactly.
     */
    @Override
    public String toString() {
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

    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public long realmGet$createTimestamp() {
        return createTimestamp;
    }

    @Override
    public long realmGet$endTimestamp() {
        return endTimestamp;
    }

    @Override
    public String realmGet$members() {
        return members;
    }

    @Override
    public String realmGet$remark() {
        return remark;
    }

    @Override
    public String realmGet$remindTypeJSon() {
        return remindTypeJSon;
    }

    @Override
    public long realmGet$scheId() {
        return scheId;
    }

    @Override
    public long realmGet$startTimestamp() {
        return startTimestamp;
    }

    @Override
    public int realmGet$status() {
        return status;
    }

    @Override
    public long realmGet$updateTimestamp() {
        return updateTimestamp;
    }

    @Override
    public void realmSet$content(String content) {
        this.content = content;
    }

    @Override
    public void realmSet$createTimestamp(long createTimestamp) {
        this.createTimestamp = createTimestamp;
    }

    @Override
    public void realmSet$endTimestamp(long endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    @Override
    public void realmSet$members(String members) {
        this.members = members;
    }

    @Override
    public void realmSet$remark(String remark) {
        this.remark = remark;
    }

    @Override
    public void realmSet$remindTypeJSon(String remindTypeJSon) {
        this.remindTypeJSon = remindTypeJSon;
    }

    @Override
    public void realmSet$scheId(long scheId) {
        this.scheId = scheId;
    }

    @Override
    public void realmSet$startTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    @Override
    public void realmSet$status(int status) {
        this.status = status;
    }

    @Override
    public void realmSet$updateTimestamp(long updateTimestamp) {
        this.updateTimestamp = updateTimestamp;
    }
}
