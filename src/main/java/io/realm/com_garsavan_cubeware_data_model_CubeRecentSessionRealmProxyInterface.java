/*
 * Declares get/set pairs for seven CubeRecentSession fields, mixing String, int, long and boolean
 * types.
 */
package io.realm;

public interface com_garsavan_cubeware_data_model_CubeRecentSessionRealmProxyInterface {
    public String realmGet$sessionId();
    public void realmSet$sessionId(String value);
    public int realmGet$sessionType();
    public void realmSet$sessionType(int value);
    public long realmGet$timestamp();
    public void realmSet$timestamp(long value);
    public String realmGet$content();
    public void realmSet$content(String value);
    public int realmGet$messageDirection();
    public void realmSet$messageDirection(int value);
    public boolean realmGet$isTop();
    public void realmSet$isTop(boolean value);
    /**
     * unRead is an int, so incrementing it past 2147483647 would wrap to a negative number.
     */
    public int realmGet$unRead();
    public void realmSet$unRead(int value);
}
