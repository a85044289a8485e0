package io.realm;

/**
 * Realm proxy contract for GroupFileTotalDBModel: one getter and one setter per persisted field. The primary key is id.
 */
public interface com_garsavan_spap_ui_group_file_model_db_GroupFileTotalDBModelRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public long realmGet$groupId();
    public void realmSet$groupId(long value);
    public long realmGet$spaceSize();
    public void realmSet$spaceSize(long value);
    public long realmGet$useSpace();
    public void realmSet$useSpace(long value);
    public long realmGet$maxUpdateTime();
    public void realmSet$maxUpdateTime(long value);
    public int realmGet$fileCount();
    public void realmSet$fileCount(int value);
}
