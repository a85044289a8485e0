/*
 * Declares thirteen fields as get/set pairs, 26 methods in all, where each setter takes the type
 * its getter returns. The ids, names and nickname are String, fileType and type are int, and uid
 * and updateTime are long. An implementing class must supply every pair.
 */
package io.realm;

/**
 * Realm proxy contract for GroupFileRecordsDBModel: one getter and one setter per persisted field. The primary key is recordId.
 */
public interface com_garsavan_spap_ui_group_file_model_db_GroupFileRecordsDBModelRealmProxyInterface {
    public String realmGet$recordId();
    public void realmSet$recordId(String value);
    public String realmGet$fileId();
    public void realmSet$fileId(String value);
    public String realmGet$fileName();
    public void realmSet$fileName(String value);
    public int realmGet$fileType();
    public void realmSet$fileType(int value);
    public String realmGet$fromId();
    public void realmSet$fromId(String value);
    public String realmGet$fromName();
    public void realmSet$fromName(String value);
    public String realmGet$groupId();
    public void realmSet$groupId(String value);
    public String realmGet$toId();
    public void realmSet$toId(String value);
    public String realmGet$toName();
    public void realmSet$toName(String value);
    public String realmGet$nickname();
    public void realmSet$nickname(String value);
    public int realmGet$type();
    public void realmSet$type(int value);
    /**
     * These two fields are long, so values beyond the int range fit, unlike fileType and type.
     */
    public long realmGet$uid();
    public void realmSet$uid(long value);
    public long realmGet$updateTime();
    public void realmSet$updateTime(long value);
}
