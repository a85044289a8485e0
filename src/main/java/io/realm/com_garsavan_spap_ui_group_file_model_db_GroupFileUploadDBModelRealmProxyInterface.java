/*
 * Declares the getter and setter pair through which Realm reads and writes each persisted column
 * of a group file upload record: identity, file name, path and checksum, group and uploader,
 * upload progress and totals, and the paused and failed flags.
 */
package io.realm;

/**
 * Realm proxy contract for GroupFileUploadDBModel: one getter and one setter per persisted field. The primary key is serialNumber.
 */
public interface com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxyInterface {
    /**
     * As the primary key, serialNumber must hold a distinct value for each stored object. Being a
     * primitive long, it can never be null.
     */
    public long realmGet$serialNumber();
    public void realmSet$serialNumber(long value);
    public String realmGet$fileKey();
    public void realmSet$fileKey(String value);
    public String realmGet$fileName();
    public void realmSet$fileName(String value);
    public String realmGet$localPath();
    public void realmSet$localPath(String value);
    public String realmGet$md5();
    public void realmSet$md5(String value);
    public String realmGet$fromCube();
    public void realmSet$fromCube(String value);
    public String realmGet$thumbUrl();
    public void realmSet$thumbUrl(String value);
    public String realmGet$groupId();
    public void realmSet$groupId(String value);
    public long realmGet$uploaderId();
    public void realmSet$uploaderId(long value);
    public String realmGet$groupCube();
    public void realmSet$groupCube(String value);
    public long realmGet$fileSize();
    public void realmSet$fileSize(long value);
    public long realmGet$upLoadProgress();
    public void realmSet$upLoadProgress(long value);
    public long realmGet$upLoadTotal();
    public void realmSet$upLoadTotal(long value);
    public long realmGet$createTime();
    public void realmSet$createTime(long value);
    /**
     * The paused and failed flags are primitive booleans, so a record that never set them reads
     * false rather than null.
     */
    public boolean realmGet$isPaused();
    public void realmSet$isPaused(boolean value);
    public boolean realmGet$uploadFailed();
    public void realmSet$uploadFailed(boolean value);
}
