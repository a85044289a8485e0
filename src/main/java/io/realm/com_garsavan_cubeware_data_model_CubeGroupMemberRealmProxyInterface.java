/*
 * Declares get/set pairs for seven CubeGroupMember fields: groupCubeId, memberId, cubeId,
 * smallFace, remark, role and isDel.
 */
package io.realm;

public interface com_garsavan_cubeware_data_model_CubeGroupMemberRealmProxyInterface {
    public String realmGet$groupCubeId();
    public void realmSet$groupCubeId(String value);
    public String realmGet$memberId();
    public void realmSet$memberId(String value);
    public String realmGet$cubeId();
    public void realmSet$cubeId(String value);
    public String realmGet$smallFace();
    public void realmSet$smallFace(String value);
    public String realmGet$remark();
    public void realmSet$remark(String value);
    public int realmGet$role();
    public void realmSet$role(int value);
    /**
     * isDel is typed int rather than boolean, so it can hold more than two distinct values.
     */
    public int realmGet$isDel();
    public void realmSet$isDel(int value);
}
