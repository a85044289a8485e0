package com.garsavan.spap.data.model.dbmodel;

import com.garsavan.spap.base.BaseModel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * description：群通知
 */
public class GroupNoticeDBModel extends RealmObject implements BaseModel {
    /**
     * The primary key is the updating user's ID, so Realm keeps one notice per user; a second
     * notice from the same user replaces the first on insertOrUpdate.
     */
    @PrimaryKey
    public long updateUserId;//更新用户ID，主键
    public String content;//内容
    public long createTime;//创建时间
    public long updateTime;//更新时间

    /**
     * Realm needs the public no-argument constructor to build managed instances.
     */
    public GroupNoticeDBModel() {
    }

    /**
     * The parameter order puts content last and differs from the field order.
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
}
