/*
 * Stores a group file's metadata as a Realm object keyed by fileId. It implements the generated
 * proxy interface itself, pairing each field with a realmGet$/realmSet$ accessor over the plain
 * field; a managed proxy subclass overrides these to reach the stored row. There is no toString
 * and no public wrapper, so callers read and write through the $ methods or the fields.
 */
package com.garsavan.spap.ui.group.file.model.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * 描述：群文件回收站数据库实体
 */

public class GroupFileRecycleDBModel extends RealmObject implements Serializable,
        com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxyInterface {
    /**
     * Unlike GroupFileDBModel, which is keyed by serialNumber, this model uses fileId as the key,
     * so one row exists per fileId value.
     */
    @PrimaryKey
    public String fileId;
    public String fileKey;
    public String fileName;
    public String parentId;
    public String path;
    public String thumbUrl;
    public String groupId;
    /**
     * uploaderId is numeric and uploaderName is a separate String column; GroupFileDBModel calls
     * the same name field uploader.
     */
    public long uploaderId;
    public String uploaderName; //上传者
    public int module;
    public int downCount; //下载次数
    public int permission; //权限
    /**
     * sn, fileSize, createTime and updateTime are long, while module, downCount and permission are
     * int, matching the GroupFileDBModel columns of the same names.
     */
    public long sn;
    public long fileSize;
    public long createTime;
    public long updateTime;

    /**
     * Realm's proxy subclass gets its object context injected here; a plain new instance is
     * unmanaged and skips that step.
     */
    public GroupFileRecycleDBModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Getters return the plain field. A managed proxy overrides them, so read values through them
     * rather than through the fields.
     */
    @Override
    public long realmGet$createTime() {
        return createTime;
    }

    @Override
    public int realmGet$downCount() {
        return downCount;
    }

    @Override
    public String realmGet$fileId() {
        return fileId;
    }

    @Override
    public String realmGet$fileKey() {
        return fileKey;
    }

    @Override
    public String realmGet$fileName() {
        return fileName;
    }

    @Override
    public long realmGet$fileSize() {
        return fileSize;
    }

    @Override
    public String realmGet$groupId() {
        return groupId;
    }

    @Override
    public int realmGet$module() {
        return module;
    }

    @Override
    public String realmGet$parentId() {
        return parentId;
    }

    @Override
    public String realmGet$path() {
        return path;
    }

    @Override
    public int realmGet$permission() {
        return permission;
    }

    @Override
    public long realmGet$sn() {
        return sn;
    }

    @Override
    public String realmGet$thumbUrl() {
        return thumbUrl;
    }

    @Override
    public long realmGet$updateTime() {
        return updateTime;
    }

    @Override
    public long realmGet$uploaderId() {
        return uploaderId;
    }

    @Override
    public String realmGet$uploaderName() {
        return uploaderName;
    }

    /**
     * Setters write the plain field. On a managed proxy the write goes to Realm and must happen
     * inside a write transaction.
     */
    @Override
    public void realmSet$createTime(long createTime) {
        this.createTime = createTime;
    }

    @Override
    public void realmSet$downCount(int downCount) {
        this.downCount = downCount;
    }

    /**
     * Writing fileId sets the primary key; keep it unique among stored rows of this model.
     */
    @Override
    public void realmSet$fileId(String fileId) {
        this.fileId = fileId;
    }

    @Override
    public void realmSet$fileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    @Override
    public void realmSet$fileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public void realmSet$fileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    @Override
    public void realmSet$groupId(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public void realmSet$module(int module) {
        this.module = module;
    }

    @Override
    public void realmSet$parentId(String parentId) {
        this.parentId = parentId;
    }

    @Override
    public void realmSet$path(String path) {
        this.path = path;
    }

    @Override
    public void realmSet$permission(int permission) {
        this.permission = permission;
    }

    @Override
    public void realmSet$sn(long sn) {
        this.sn = sn;
    }

    @Override
    public void realmSet$thumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    @Override
    public void realmSet$updateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public void realmSet$uploaderId(long uploaderId) {
        this.uploaderId = uploaderId;
    }

    @Override
    public void realmSet$uploaderName(String uploaderName) {
        this.uploaderName = uploaderName;
    }
}
