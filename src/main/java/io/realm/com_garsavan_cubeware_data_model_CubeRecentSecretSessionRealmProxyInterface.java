/*
 * Declares get/set pairs for five CubeRecentSecretSession fields. They have the same names and
 * types as in CubeRecentSession, minus content and unRead.
 */
package io.realm;

public interface com_garsavan_cubeware_data_model_CubeRecentSecretSessionRealmProxyInterface {
    public String realmGet$sessionId();
    public void realmSet$sessionId(String value);
    public int realmGet$sessionType();
    public void realmSet$sessionType(int value);
    public long realmGet$timestamp();
    public void realmSet$timestamp(long value);
    public int realmGet$messageDirection();
    public void realmSet$messageDirection(int value);
    /**
     * isTop is boolean, so it can never be null.
     */
    public boolean realmGet$isTop();
    public void realmSet$isTop(boolean value);
}
