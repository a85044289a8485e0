/*
 * Declares the Realm getter and setter pairs for a group summary. All fourteen of its fields
 * reappear with the same names and types in the group model's interface. It leaves out the list
 * fields, the notice and setting links, and fields such as masterId, qrUrl and createTime, so
 * values copy between the two field by field with no type change.
 */
package io.realm;

public interface com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxyInterface {
    public String realmGet$groupId();
    public void realmSet$groupId(String value);
    public String realmGet$groupName();
    public void realmSet$groupName(String value);
    public String realmGet$face();
    public void realmSet$face(String value);
    public String realmGet$sFace();
    public void realmSet$sFace(String value);
    public String realmGet$lFace();
    public void realmSet$lFace(String value);
    /**
     * total is long and faceId below is int, the same types the group model uses.
     */
    public long realmGet$total();
    public void realmSet$total(long value);
    public String realmGet$cube();
    public void realmSet$cube(String value);
    public long realmGet$updateTime();
    public void realmSet$updateTime(long value);
    public long realmGet$groupNum();
    public void realmSet$groupNum(long value);
    public int realmGet$faceId();
    public void realmSet$faceId(int value);
    public String realmGet$introduce();
    public void realmSet$introduce(String value);
    public int realmGet$isDisabled();
    public void realmSet$isDisabled(int value);
    public int realmGet$isDel();
    public void realmSet$isDel(int value);
    public int realmGet$role();
    public void realmSet$role(int value);
}
