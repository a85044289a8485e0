/*
 * Declares get/set pairs for seven CubeUser fields: spapId is the only long, isDisabled the only
 * int, and the rest are Strings.
 */
package io.realm;

public interface com_garsavan_cubeware_data_model_CubeUserRealmProxyInterface {
    public String realmGet$cubeId();
    public void realmSet$cubeId(String value);
    public String realmGet$userName();
    public void realmSet$userName(String value);
    public String realmGet$userFace();
    public void realmSet$userFace(String value);
    public long realmGet$spapId();
    public void realmSet$spapId(long value);
    public int realmGet$isDisabled();
    public void realmSet$isDisabled(int value);
    public String realmGet$userRemarkName();
    public void realmSet$userRemarkName(String value);
    /**
     * categoryId is a String, unlike the numeric spapId, so it is compared with equals rather than
     * ==.
     */
    public String realmGet$categoryId();
    public void realmSet$categoryId(String value);
}
