/*
 * Pairs a getter and setter for each of CubeEmojiCollect's three stored fields: path, updateTime
 * and cubeId.
 */
package io.realm;

public interface com_garsavan_cubeware_data_model_CubeEmojiCollectRealmProxyInterface {
    public String realmGet$path();
    public void realmSet$path(String value);
    public long realmGet$updateTime();
    public void realmSet$updateTime(long value);
    public String realmGet$cubeId();
    public void realmSet$cubeId(String value);
}
