/*
 * Declares get/set pairs for eight FileState fields. fileUrl and desc are Strings, operateType,
 * operateTimes and code are int, and messageSn, faildTime and fileSize are long.
 */
package io.realm;

public interface com_garsavan_cubeware_data_model_FileStateRealmProxyInterface {
    public String realmGet$fileUrl();
    public void realmSet$fileUrl(String value);
    public int realmGet$operateType();
    public void realmSet$operateType(int value);
    /**
     * messageSn is a long like CubeMessage's messageSN, but the capitalisation differs, so the
     * accessor names are not interchangeable.
     */
    public long realmGet$messageSn();
    public void realmSet$messageSn(long value);
    public int realmGet$operateTimes();
    public void realmSet$operateTimes(int value);
    public int realmGet$code();
    public void realmSet$code(int value);
    public String realmGet$desc();
    public void realmSet$desc(String value);
    public long realmGet$faildTime();
    public void realmSet$faildTime(long value);
    public long realmGet$fileSize();
    public void realmSet$fileSize(long value);
}
