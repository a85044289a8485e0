/*
 * Declares a get/set pair for each of the eight stored fields of CubeEmojiSingle, and each
 * getter's return type matches its setter's parameter type.
 */
package io.realm;

public interface com_garsavan_cubeware_data_model_CubeEmojiSingleRealmProxyInterface {
    public int realmGet$size();
    public void realmSet$size(int value);
    /**
     * prefixName is read and written as an int, unlike the String-typed name and key fields around
     * it.
     */
    public int realmGet$prefixName();
    public void realmSet$prefixName(int value);
    public String realmGet$key();
    public void realmSet$key(String value);
    public String realmGet$packageId();
    public void realmSet$packageId(String value);
    public String realmGet$path();
    public void realmSet$path(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$url();
    public void realmSet$url(String value);
    public String realmGet$thumbUrl();
    public void realmSet$thumbUrl(String value);
}
