/*
 * Declares get/set pairs for seventeen CubeRecentView fields. It repeats sessionId, sessionType,
 * timestamp, messageDirection, content and isTop from CubeRecentSession with the same types, and
 * adds message, sender and display fields. Its counter is named unreadCount rather than unRead.
 */
package io.realm;

public interface com_garsavan_cubeware_data_model_CubeRecentViewRealmProxyInterface {
    public String realmGet$sessionId();
    public void realmSet$sessionId(String value);
    public int realmGet$sessionType();
    public void realmSet$sessionType(int value);
    public long realmGet$timestamp();
    public void realmSet$timestamp(long value);
    public int realmGet$messageDirection();
    public void realmSet$messageDirection(int value);
    /**
     * messageStatus is an int and messageType a String, the same types CubeMessage uses for these
     * names, so values copy across without conversion.
     */
    public int realmGet$messageStatus();
    public void realmSet$messageStatus(int value);
    public String realmGet$messageType();
    public void realmSet$messageType(String value);
    public String realmGet$face();
    public void realmSet$face(String value);
    public String realmGet$displayName();
    public void realmSet$displayName(String value);
    public String realmGet$senderName();
    public void realmSet$senderName(String value);
    public String realmGet$senderId();
    public void realmSet$senderId(String value);
    public int realmGet$unreadCount();
    public void realmSet$unreadCount(int value);
    public String realmGet$content();
    public void realmSet$content(String value);
    public boolean realmGet$isRead();
    public void realmSet$isRead(boolean value);
    public int realmGet$condition();
    public void realmSet$condition(int value);
    public boolean realmGet$isPlay();
    public void realmSet$isPlay(boolean value);
    public int realmGet$callType();
    public void realmSet$callType(int value);
    public boolean realmGet$isTop();
    public void realmSet$isTop(boolean value);
}
