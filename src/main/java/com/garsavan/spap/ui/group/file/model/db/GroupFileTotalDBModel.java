/*
 * Holds one row of per-group storage totals as a Realm object: a string key, the group's numeric
 * id, total and used space figures, a file count and a latest update time. The fields are public,
 * but reads and writes go through the realmGet$/realmSet$ pairs. On a Realm-managed proxy those
 * pairs are overridden to reach the database, while a plain instance just uses its fields.
 */
package com.garsavan.spap.ui.group.file.model.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * 群空间表
 */
public class GroupFileTotalDBModel extends RealmObject implements Serializable,
        com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxyInterface {

    /**
     * This is the Realm primary key, so it must be unique per row. Calling copyToRealmOrUpdate
     * with an id that is already stored overwrites that row instead of adding a new one.
     */
    @PrimaryKey
    public String id;
    public long groupId;
    public long spaceSize;
    public long useSpace;
    public long maxUpdateTime;
    public int fileCount;

    /**
     * The proxy check passes only for an instance Realm builds as its own subclass. An object made
     * with new skips the context injection and stays unmanaged until it is copied into a Realm.
     */
    public GroupFileTotalDBModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reads through realmGet$ rather than the fields, so a managed instance prints the values
     * stored in the database.
     */
    @Override
    public String toString() {
        return "GroupFileTotalDBModel{" +
                "id=" + realmGet$id() +
                ", groupId=" + realmGet$groupId() +
                ", spaceSize=" + realmGet$spaceSize() +
                ", useSpace=" + realmGet$useSpace() +
                ", maxUpdateTime=" + realmGet$maxUpdateTime() +
                ", fileCount=" + realmGet$fileCount() +
                '}';
    }

    @Override
    public int realmGet$fileCount() {
        return fileCount;
    }

    @Override
    public long realmGet$groupId() {
        return groupId;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public long realmGet$maxUpdateTime() {
        return maxUpdateTime;
    }

    @Override
    public long realmGet$spaceSize() {
        return spaceSize;
    }

    @Override
    public long realmGet$useSpace() {
        return useSpace;
    }

    @Override
    public void realmSet$fileCount(int fileCount) {
        this.fileCount = fileCount;
    }

    @Override
    public void realmSet$groupId(long groupId) {
        this.groupId = groupId;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$maxUpdateTime(long maxUpdateTime) {
        this.maxUpdateTime = maxUpdateTime;
    }

    @Override
    public void realmSet$spaceSize(long spaceSize) {
        this.spaceSize = spaceSize;
    }

    @Override
    public void realmSet$useSpace(long useSpace) {
        this.useSpace = useSpace;
    }

}
