/*
 * Stores one group notice as a Realm database row, keyed by updateUserId, with its text and
 * creation and update times. Because the key is the only unique field, writing a second notice
 * with the same updateUserId through an update-style copy replaces the first row instead of adding
 * one. Each field has a realmGet$/realmSet$ pair for the Realm proxy interface, and setContent
 * routes its write through realmSet$content.
 */
package com.garsavan.spap.data.model.dbmodel;

import com.garsavan.spap.base.BaseModel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxyInterface;

/**
 * description：群通知
 */
public class GroupNoticeDBModel extends RealmObject implements BaseModel,
        com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxyInterface {
    /**
     * Realm enforces uniqueness on this key, so two notices with the same updateUserId cannot
     * coexist in the table, and Realm does not allow changing it on an already managed object.
     */
    @PrimaryKey
    public long updateUserId;//更新用户ID，主键
    public String content;//内容
    public long createTime;//创建时间
    public long updateTime;//更新时间

    public GroupNoticeDBModel() {
    }

    /**
     * Parameters come in a different order from the fields, with content last; createTime and
     * updateTime are both long, so swapping them compiles without error.
     */
    public GroupNoticeDBModel(long updateUserId, long createTime, long updateTime, String content) {
        this.updateUserId = updateUserId;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.content = content;
    }

    @Override
    public String toString() {
        return "GroupNoticeDBModel{" +
                "updateUserId=" + updateUserId +
                ", content='" + content + '\'' +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                '}';
    }

    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public long realmGet$createTime() {
        return createTime;
    }

    @Override
    public long realmGet$updateTime() {
        return updateTime;
    }

    @Override
    public long realmGet$updateUserId() {
        return updateUserId;
    }

    @Override
    public void realmSet$content(String content) {
        this.content = content;
    }

    @Override
    public void realmSet$createTime(long createTime) {
        this.createTime = createTime;
    }

    @Override
    public void realmSet$updateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public void realmSet$updateUserId(long updateUserId) {
        this.updateUserId = updateUserId;
    }

    /**
     * Goes through realmSet$content rather than assigning the field, so a managed Realm proxy that
     * overrides the accessor writes to the database; on a managed object this must run inside a
     * write transaction.
     */
    public void setContent(String content) {
        realmSet$content(content);
    }
}
