/*
 * Declares the Realm getter and setter pairs for a group task. It holds String ids and text, an
 * int permission and isStar, and long times, from startTime and endTime through createTime and
 * updateTime.
 */
package io.realm;

public interface com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxyInterface {
    public String realmGet$taskId();
    public void realmSet$taskId(String value);
    public String realmGet$taskName();
    public void realmSet$taskName(String value);
    public String realmGet$groupId();
    public void realmSet$groupId(String value);
    public long realmGet$masterId();
    public void realmSet$masterId(long value);
    public String realmGet$desc();
    public void realmSet$desc(String value);
    public int realmGet$permission();
    public void realmSet$permission(int value);
    /**
     * taskMemberIds is a single String, not a RealmList like the group model's members, so Realm
     * stores it and reads it back as one value.
     */
    public String realmGet$taskMemberIds();
    public void realmSet$taskMemberIds(String value);
    public long realmGet$startTime();
    public void realmSet$startTime(long value);
    public long realmGet$endTime();
    public void realmSet$endTime(long value);
    public long realmGet$createTime();
    public void realmSet$createTime(long value);
    public long realmGet$updateTime();
    public void realmSet$updateTime(long value);
    public int realmGet$isStar();
    public void realmSet$isStar(int value);
}
