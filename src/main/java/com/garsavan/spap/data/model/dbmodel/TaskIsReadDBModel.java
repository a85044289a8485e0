/*
 * Keeps a read flag per task group id in Realm; groupId is the primary key, so there is at most
 * one row per group id, and isRead stays false on a new instance until it is set.
 */
package com.garsavan.spap.data.model.dbmodel;

import com.garsavan.spap.base.BaseModel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_garsavan_spap_data_model_dbmodel_TaskIsReadDBModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Description: 任务是否已读
 */
public class TaskIsReadDBModel extends RealmObject implements BaseModel,
        com_garsavan_spap_data_model_dbmodel_TaskIsReadDBModelRealmProxyInterface {

    /**
     * 任务分组id
     */
    @PrimaryKey
    public String groupId;

    /**
     * 是否已读
     */
    public boolean isRead;

    public TaskIsReadDBModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The output has no braces and a comma right after the equals sign, so group id g1 left unread
     * prints as TaskIsReadDBModel=,groupId：g1,isRead:false.
     */
    @Override
    public String toString() {
        return "TaskIsReadDBModel=" +
                ",groupId：" + realmGet$groupId() +
                ",isRead:" + realmGet$isRead();
    }

    @Override
    public String realmGet$groupId() {
        return groupId;
    }

    @Override
    public boolean realmGet$isRead() {
        return isRead;
    }

    @Override
    public void realmSet$groupId(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public void realmSet$isRead(boolean isRead) {
        this.isRead = isRead;
    }
}
