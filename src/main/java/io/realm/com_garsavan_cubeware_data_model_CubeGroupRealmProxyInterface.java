/*
 * Declares get/set pairs for eight CubeGroup fields, mixing String, long, int and boolean types.
 */
package io.realm;

public interface com_garsavan_cubeware_data_model_CubeGroupRealmProxyInterface {
    public String realmGet$cubeId();
    public void realmSet$cubeId(String value);
    public String realmGet$groupName();
    public void realmSet$groupName(String value);
    public String realmGet$groupFace();
    public void realmSet$groupFace(String value);
    public long realmGet$groupNum();
    public void realmSet$groupNum(long value);
    /**
     * isDisabled and delGroup are typed int while isInGroup is boolean. Java does not convert
     * between these, so each value must be passed in its declared type.
     */
    public int realmGet$isDisabled();
    public void realmSet$isDisabled(int value);
    public int realmGet$role();
    public void realmSet$role(int value);
    public int realmGet$delGroup();
    public void realmSet$delGroup(int value);
    public boolean realmGet$isInGroup();
    public void realmSet$isInGroup(boolean value);
}
