package com.garsavan.spap.data.model.dbmodel;

import com.garsavan.spap.base.BaseModel;

import io.realm.RealmObject;

/**
 * Category record without a primary key, so identical cgId values can exist in several rows.
 */
public class CategoryBaseDBModel extends RealmObject implements BaseModel {

    public String cgId;
    public String remark;
    public int from;
    public long createTime;
    public long updateTime;

    /**
     * No-argument constructor required by Realm.
     */
    public CategoryBaseDBModel() {
    }

    public CategoryBaseDBModel(String cgId, String remark, int from, long createTime, long updateTime) {
        this.cgId = cgId;
        this.remark = remark;
        this.from = from;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        return "CategoryBaseDBModel{" +
                "cgId='" + cgId + '\'' +
                ", remark='" + remark + '\'' +
                ", from=" + from +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                '}';
    }
}
