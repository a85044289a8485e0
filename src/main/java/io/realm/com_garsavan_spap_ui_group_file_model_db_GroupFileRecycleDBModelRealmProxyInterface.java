/*
 * Declares sixteen fields as get/set pairs, 32 methods in all, where each setter takes the type
 * its getter returns. Ids, keys, names, path and thumbUrl are String; module, downCount and
 * permission are int; uploaderId, sn, fileSize and the two times are long. An implementing class
 * must supply every pair.
 */
package io.realm;

/**
 * Realm proxy contract for GroupFileRecycleDBModel: one getter and one setter per persisted field. The primary key is fileId.
 */
public interface com_garsavan_spap_ui_group_file_model_db_GroupFileRecycleDBModelRealmProxyInterface {
    public String realmGet$fileId();
    public void realmSet$fileId(String value);
    public String realmGet$fileKey();
    public void realmSet$fileKey(String value);
    public String realmGet$fileName();
    public void realmSet$fileName(String value);
    public String realmGet$parentId();
    public void realmSet$parentId(String value);
    public String realmGet$path();
    public void realmSet$path(String value);
    public String realmGet$thumbUrl();
    public void realmSet$thumbUrl(String value);
    /**
     * groupId is a String here, while uploaderId below is a long, so the two ids are not
     * interchangeable.
     */
    public String realmGet$groupId();
    public void realmSet$groupId(String value);
    public long realmGet$uploaderId();
    public void realmSet$uploaderId(long value);
    public String realmGet$uploaderName();
    public void realmSet$uploaderName(String value);
    public int realmGet$module();
    public void realmSet$module(int value);
    public int realmGet$downCount();
    public void realmSet$downCount(int value);
    public int realmGet$permission();
    public void realmSet$permission(int value);
    public long realmGet$sn();
    public void realmSet$sn(long value);
    public long realmGet$fileSize();
    public void realmSet$fileSize(long value);
    public long realmGet$createTime();
    public void realmSet$createTime(long value);
    public long realmGet$updateTime();
    public void realmSet$updateTime(long value);
}
