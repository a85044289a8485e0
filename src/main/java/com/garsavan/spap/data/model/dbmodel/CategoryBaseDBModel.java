/*
 * Stores a category's base record: an id string, a remark, an int origin marker and creation and
 * update times. It has no primary key, so nothing stops two rows from sharing a cgId, unlike
 * CategoryDBModel, which is keyed by categoryId. The full constructor sets all five fields. The
 * no-argument one leaves the strings null and the numbers 0, and the realmGet$ and realmSet$
 * methods read and write these public fields directly.
 */
package com.garsavan.spap.data.model.dbmodel;

import com.garsavan.spap.base.BaseModel;

import io.realm.RealmObject;
import io.realm.com_garsavan_spap_data_model_dbmodel_CategoryBaseDBModelRealmProxyInterface;

public class CategoryBaseDBModel extends RealmObject implements BaseModel,
        com_garsavan_spap_data_model_dbmodel_CategoryBaseDBModelRealmProxyInterface {

    /**
     * cgId is only a field, not a key, so lookups by it can return more than one row.
     */
    public String cgId;
    public String remark;
    /**
     * An int origin marker whose meaning is not set here. 0 is what an instance built with the
     * no-argument constructor holds.
     */
    public int from;
    public long createTime;
    public long updateTime;

    public CategoryBaseDBModel() {
    }

    /**
     * The arguments are stored as given, with no check on ordering: an updateTime earlier than
     * createTime is accepted.
     */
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

    /**
     * Each getter below returns its field unchanged, and each setter after them overwrites it
     * without validation.
     */
    @Override
    public String realmGet$cgId() {
        return cgId;
    }

    @Override
    public long realmGet$createTime() {
        return createTime;
    }

    @Override
    public int realmGet$from() {
        return from;
    }

    @Override
    public String realmGet$remark() {
        return remark;
    }

    @Override
    public long realmGet$updateTime() {
        return updateTime;
    }

    @Override
    public void realmSet$cgId(String cgId) {
        this.cgId = cgId;
    }

    @Override
    public void realmSet$createTime(long createTime) {
        this.createTime = createTime;
    }

    @Override
    public void realmSet$from(int from) {
        this.from = from;
    }

    @Override
    public void realmSet$remark(String remark) {
        this.remark = remark;
    }

    @Override
    public void realmSet$updateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
