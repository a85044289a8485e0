/*
 * Declares a getter and setter for each of CubeMessage's stored fields, forty-four in all. The
 * numeric fields are long or int primitives, so unlike the String fields they can never be null.
 * Text, path, URL and JSON-named fields are typed only as String, and markers such as isRead and
 * isPlay are boolean.
 */
package io.realm;

public interface com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface {
    /**
     * messageSN is a long, giving the full 64-bit range; narrowing it to int would cut off any
     * value above 2147483647.
     */
    public long realmGet$messageSN();
    public void realmSet$messageSN(long value);
    public long realmGet$lastModified();
    public void realmSet$lastModified(long value);
    /**
     * messageDirection is an int while messageType, just below, is a String, so the first is
     * compared with == and the second with equals.
     */
    public int realmGet$messageDirection();
    public void realmSet$messageDirection(int value);
    public String realmGet$messageType();
    public void realmSet$messageType(String value);
    public long realmGet$timestamp();
    public void realmSet$timestamp(long value);
    public String realmGet$content();
    public void realmSet$content(String value);
    public String realmGet$senderId();
    public void realmSet$senderId(String value);
    public String realmGet$receiverId();
    public void realmSet$receiverId(String value);
    public String realmGet$groupId();
    public void realmSet$groupId(String value);
    public boolean realmGet$isRead();
    public void realmSet$isRead(boolean value);
    public int realmGet$messageStatus();
    public void realmSet$messageStatus(int value);
    public boolean realmGet$isReceipt();
    public void realmSet$isReceipt(boolean value);
    /**
     * invalidTimestamp and anonymousTimestamp are long like timestamp. An int counting
     * milliseconds would overflow at 2147483647, which is about 24.8 days.
     */
    public long realmGet$invalidTimestamp();
    public void realmSet$invalidTimestamp(long value);
    public long realmGet$anonymousTimestamp();
    public void realmSet$anonymousTimestamp(long value);
    public String realmGet$thumbPath();
    public void realmSet$thumbPath(String value);
    public String realmGet$filePath();
    public void realmSet$filePath(String value);
    public String realmGet$fileUrl();
    public void realmSet$fileUrl(String value);
    public String realmGet$fileKey();
    public void realmSet$fileKey(String value);
    public String realmGet$thumbUrl();
    public void realmSet$thumbUrl(String value);
    public String realmGet$fileName();
    public void realmSet$fileName(String value);
    /**
     * fileSize and processedSize are both long, so sizes past 2147483647 bytes fit without
     * overflow. A ratio such as processedSize / fileSize is integer division unless one side is
     * cast to double; for example, 512 / 1024 gives 0.
     */
    public long realmGet$fileSize();
    public void realmSet$fileSize(long value);
    public long realmGet$processedSize();
    public void realmSet$processedSize(long value);
    /**
     * imgWidth and imgHeight are int, so an aspect ratio taken from them also needs a cast: 1920 /
     * 1080 gives 1 in integer division.
     */
    public int realmGet$imgWidth();
    public void realmSet$imgWidth(int value);
    public int realmGet$imgHeight();
    public void realmSet$imgHeight(int value);
    public int realmGet$duration();
    public void realmSet$duration(int value);
    public boolean realmGet$isPlay();
    public void realmSet$isPlay(boolean value);
    public String realmGet$cardTitle();
    public void realmSet$cardTitle(String value);
    public String realmGet$cardIcon();
    public void realmSet$cardIcon(String value);
    /**
     * cardContentJson, historyMessages and replyContentJson are typed only as String, so nothing
     * in these accessors enforces their format.
     */
    public String realmGet$cardContentJson();
    public void realmSet$cardContentJson(String value);
    public String realmGet$emojiContent();
    public void realmSet$emojiContent(String value);
    /**
     * fileMessageStatus is its own accessor pair, distinct from messageStatus above.
     */
    public int realmGet$fileMessageStatus();
    public void realmSet$fileMessageStatus(int value);
    public String realmGet$historyMessages();
    public void realmSet$historyMessages(String value);
    public String realmGet$replyContentJson();
    public void realmSet$replyContentJson(String value);
    public String realmGet$recallContent();
    public void realmSet$recallContent(String value);
    public long realmGet$sendTimestamp();
    public void realmSet$sendTimestamp(long value);
    public long realmGet$receiveTimestamp();
    public void realmSet$receiveTimestamp(long value);
    public String realmGet$busId();
    public void realmSet$busId(String value);
    /**
     * busId is a String while busType and busSubType are int, so the three are read and written
     * through different types.
     */
    public int realmGet$busType();
    public void realmSet$busType(int value);
    public int realmGet$busSubType();
    public void realmSet$busSubType(int value);
    public String realmGet$operate();
    public void realmSet$operate(String value);
    public String realmGet$customHeaders();
    public void realmSet$customHeaders(String value);
    public String realmGet$beforeRecallType();
    public void realmSet$beforeRecallType(String value);
    public boolean realmGet$isShowTime();
    public void realmSet$isShowTime(boolean value);
    public boolean realmGet$isAnonymous();
    public void realmSet$isAnonymous(boolean value);
}
