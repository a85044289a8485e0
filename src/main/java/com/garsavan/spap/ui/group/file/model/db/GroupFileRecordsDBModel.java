/*
 * Stores one record about a group file as a Realm object keyed by recordId. Like the other models
 * in this package, it implements the generated proxy interface by hand: each field has a
 * realmGet$/realmSet$ pair over the plain field. toString reads through the getters, so a managed
 * proxy prints its stored values. No public convenience accessors are defined, so callers go
 * through the $ methods or the public fields.
 */
package com.garsavan.spap.ui.group.file.model.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class GroupFileRecordsDBModel extends RealmObject implements Serializable,
        com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxyInterface {
    /**
     * recordId is the primary key; Realm keeps one row per value, and the record's fileId need not
     * be unique here.
     */
    @PrimaryKey
    public String recordId;
    public String fileId;
    public String fileName;
    public int fileType;
    /**
     * fromId and toId are Strings here, unlike the long fromId of GroupFileDBModel, so values from
     * that model must be converted before being compared.
     */
    public String fromId;
    public String fromName;
    public String groupId;
    public String toId;
    public String toName;
    public String nickname;
    public int type;
    public long uid;
    public long updateTime;

    /**
     * The context injection runs only when Realm instantiates this class as a managed proxy; plain
     * construction yields an unmanaged object.
     */
    public GroupFileRecordsDBModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String toString() {
        // Prints a subset of the fields: fileId, fileName, groupId, recordId, type, uid and
        // updateTime. fileType, fromId, fromName, toId, toName and nickname are left out.
        return "GroupFileRecordsDBModel{" +
                "fileId='" + realmGet$fileId() + '\'' +
                ", fileName='" + realmGet$fileName() + '\'' +
                ", groupId='" + realmGet$groupId() + '\'' +
                ", recordId='" + realmGet$recordId() + '\'' +
                ", type=" + realmGet$type() +
                ", uid=" + realmGet$uid() +
                ", updateTime='" + realmGet$updateTime() + '\'' +
                '}';
    }

    @Override
    public String realmGet$fileId() {
        return fileId;
    }

    @Override
    public String realmGet$fileName() {
        return fileName;
    }

    @Override
    public int realmGet$fileType() {
        return fileType;
    }

    @Override
    public String realmGet$fromId() {
        return fromId;
    }

    @Override
    public String realmGet$fromName() {
        return fromName;
    }

    @Override
    public String realmGet$groupId() {
        return groupId;
    }

    @Override
    public String realmGet$nickname() {
        return nickname;
    }

    @Override
    public String realmGet$recordId() {
        return recordId;
    }

    @Override
    public String realmGet$toId() {
        return toId;
    }

    @Override
    public String realmGet$toName() {
        return toName;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public long realmGet$uid() {
        return uid;
    }

    @Override
    public long realmGet$updateTime() {
        return updateTime;
    }

    /**
     * Setters store into the plain field. On a managed proxy, Realm writes the column instead and
     * needs an active write transaction.
     */
    @Override
    public void realmSet$fileId(String fileId) {
        this.fileId = fileId;
    }

    @Override
    public void realmSet$fileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public void realmSet$fileType(int fileType) {
        this.fileType = fileType;
    }

    @Override
    public void realmSet$fromId(String fromId) {
        this.fromId = fromId;
    }

    @Override
    public void realmSet$fromName(String fromName) {
        this.fromName = fromName;
    }

    @Override
    public void realmSet$groupId(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public void realmSet$nickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public void realmSet$recordId(String recordId) {
        this.recordId = recordId;
    }

    @Override
    public void realmSet$toId(String toId) {
        this.toId = toId;
    }

    @Override
    public void realmSet$toName(String toName) {
        this.toName = toName;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }

    @Override
    public void realmSet$uid(long uid) {
        this.uid = uid;
    }

    @Override
    public void realmSet$updateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
