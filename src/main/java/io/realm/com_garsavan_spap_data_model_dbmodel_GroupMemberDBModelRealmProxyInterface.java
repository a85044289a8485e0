/*
 * Declares the Realm getter and setter pairs for a group member. Every field is read or written
 * through its own realmGet$ and realmSet$ call, and on a managed object each setter needs an open
 * write transaction.
 */
package io.realm;

public interface com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxyInterface {
    /**
     * id, memberId and groupId are separate String fields, and nothing here ties id to the other
     * two.
     */
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$memberId();
    public void realmSet$memberId(String value);
    public String realmGet$groupId();
    public void realmSet$groupId(String value);
    public long realmGet$uid();
    public void realmSet$uid(long value);
    public String realmGet$nickname();
    public void realmSet$nickname(String value);
    public String realmGet$remark();
    public void realmSet$remark(String value);
    public String realmGet$sFace();
    public void realmSet$sFace(String value);
    public int realmGet$role();
    public void realmSet$role(int value);
    /**
     * isDel is an int, as in the group and config models, not a boolean.
     */
    public int realmGet$isDel();
    public void realmSet$isDel(int value);
    public long realmGet$joinTime();
    public void realmSet$joinTime(long value);
    public String realmGet$cube();
    public void realmSet$cube(String value);
    public long realmGet$userUpdateTime();
    public void realmSet$userUpdateTime(long value);
    public long realmGet$spapId();
    public void realmSet$spapId(long value);
    public long realmGet$updateTime();
    public void realmSet$updateTime(long value);
    /**
     * groupCube is a String alongside cube, the same type the temp-operation model uses for its
     * groupCube.
     */
    public String realmGet$groupCube();
    public void realmSet$groupCube(String value);
}
