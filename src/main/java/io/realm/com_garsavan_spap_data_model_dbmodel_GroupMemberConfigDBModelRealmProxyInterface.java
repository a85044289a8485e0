/*
 * Declares Realm getter and setter pairs for GroupMemberConfigDBModel, the type of the group
 * model's setting link: two String fields, two long fields and two int fields.
 */
package io.realm;

public interface com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxyInterface {
    public String realmGet$groupId();
    public void realmSet$groupId(String value);
    public long realmGet$uid();
    public void realmSet$uid(long value);
    public int realmGet$muteNotifications();
    public void realmSet$muteNotifications(int value);
    public int realmGet$isDel();
    public void realmSet$isDel(int value);
    public String realmGet$configId();
    public void realmSet$configId(String value);
    public long realmGet$updateTime();
    public void realmSet$updateTime(long value);
}
