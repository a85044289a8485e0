/*
 * Persists one chat message as a Realm row keyed by messageSN, and derives display and state
 * answers from its stored columns. Every public getter and setter, and every helper, reads or
 * writes through the realmGet$/realmSet$ pair, so the same code works on a detached instance and
 * on a Realm-managed proxy. The helpers work out the conversation id, direction, file upload and
 * download state, list item type and summary text. Custom headers, card content and saved history
 * are kept as JSON strings and parsed again on each call. clone copies every column except the key
 * from another message.
 */
package com.garsavan.cubeware.data.model;

import android.text.TextUtils;

import com.garsavan.cubeware.data.model.enmu.CubeCustomMessageType;
import com.garsavan.cubeware.data.model.enmu.CubeFileMessageStatus;
import com.garsavan.cubeware.data.model.enmu.CubeMessageDirection;
import com.garsavan.cubeware.data.model.enmu.CubeMessageType;
import com.garsavan.cubeware.utils.CubeSpUtil;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import cube.core.MessageMapper;
import cube.service.message.HistoryMessage;
import cube.service.message.MessageEntity;

/**
 * 描述: 本地保存的聊天消息
 * One row per engine message, keyed by its serial number; MessageManager.convertTo fills it from
 * a MessageEntity.
 */
public class CubeMessage extends RealmObject implements Serializable,
        com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface {

    /**
     * 列表项类型：提示类消息（自定义提示、撤回提示），不可多选转发
     */
    public static final int ITEM_TYPE_TIPS = 21;

    /**
     * 小于此大小的文件在 wifi 下自动下载
     */
    private static final long AUTO_DOWNLOAD_SIZE = 2 * 1024 * 1024;

    /**
     * Primary key of the table: clone never copies it, so overwriting a row from another message
     * keeps this row's identity.
     */
    @PrimaryKey
    private long messageSN;//消息SN，唯一
    private long lastModified;//文件最后修改时间
    private int messageDirection;//消息方向 CubeMessageDirection
    private String messageType;//消息类型 CubeMessageType
    private long timestamp;//消息时间
    private String content;//消息内容(列表显示的文本)
    private String senderId;//发送者cubeId
    private String receiverId;//接收者cubeId
    /**
     * Any non-empty value makes isGroupMessage true, which then decides getChatId and
     * checkAccount.
     */
    private String groupId;//群组cubeId，单聊为空
    private boolean isRead;//是否已读
    private int messageStatus;//消息状态 CubeMessageStatus
    private boolean isReceipt;//是否已回执
    private long invalidTimestamp;//密聊消息失效时间
    private long anonymousTimestamp;//匿名消息时间
    private String thumbPath;//缩略图本地路径
    private String filePath;//文件本地路径
    private String fileUrl;//文件地址
    private String fileKey;//文件key
    private String thumbUrl;//缩略图地址
    private String fileName;//文件名
    private long fileSize;//文件大小
    /**
     * Progress of the transfer, counted against fileSize, for uploads and downloads alike.
     */
    private long processedSize;//已上传/下载大小
    private int imgWidth;//图片宽
    private int imgHeight;//图片高
    private int duration;//语音/视频时长
    private boolean isPlay;//语音是否播放过
    private String cardTitle;//卡片标题
    private String cardIcon;//卡片图标
    /**
     * Only the first element of this array is ever read, by getFirstCardContent.
     */
    private String cardContentJson;//卡片内容 JSON数组
    private String emojiContent;//表情原文
    /**
     * One status code serves both directions; the isUpload* and isDownload* helpers read it
     * together with messageDirection to tell sending from receiving.
     */
    private int fileMessageStatus;//文件状态 CubeFileMessageStatus
    /**
     * Filled by setHistoryMessages from HistoryMessage.toString() and read back as a JSON object
     * by getHistoryMessageEntity.
     */
    private String historyMessages;//聊天记录 JSON
    private String replyContentJson;//回复消息 JSON
    private String recallContent;//撤回前内容
    private long sendTimestamp;//发送时间
    private long receiveTimestamp;//服务器接收时间
    private String busId;//业务id
    private int busType;//业务类型
    private int busSubType;//业务子类型
    private String operate;//自定义消息 operate 头
    /**
     * Stored as a raw string with no checks on write; getCustomHeaderList parses it on every
     * lookup.
     */
    private String customHeaders;//自定义头部 JSON数组 [{key,value}]
    private String beforeRecallType;//撤回前消息类型
    private boolean isShowTime;//是否显示时间
    private boolean isAnonymous;//是否匿名

    /**
     * When Realm builds this object as its generated proxy subclass, the proxy's object context
     * must be injected here, in the constructor, before any realmGet$/realmSet$ call can reach the
     * database. A plain new CubeMessage() skips this and keeps its values in the Java fields.
     */
    public CubeMessage() {
        // Realm 代理对象需要注入上下文
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Accessors go through realmGet$/realmSet$ instead of the fields, because on a managed proxy
     * those calls are overridden to hit the database while the Java fields stay at their defaults.
     */
    public long getMessageSN() {
        return realmGet$messageSN();
    }

    public void setMessageSN(long messageSN) {
        realmSet$messageSN(messageSN);
    }

    public long getLastModified() {
        return realmGet$lastModified();
    }

    public void setLastModified(long lastModified) {
        realmSet$lastModified(lastModified);
    }

    public int getMessageDirection() {
        return realmGet$messageDirection();
    }

    public void setMessageDirection(int messageDirection) {
        realmSet$messageDirection(messageDirection);
    }

    public String getMessageType() {
        return realmGet$messageType();
    }

    public void setMessageType(String messageType) {
        realmSet$messageType(messageType);
    }

    public long getTimestamp() {
        return realmGet$timestamp();
    }

    public void setTimestamp(long timestamp) {
        realmSet$timestamp(timestamp);
    }

    public String getContent() {
        return realmGet$content();
    }

    public void setContent(String content) {
        realmSet$content(content);
    }

    public String getSenderId() {
        return realmGet$senderId();
    }

    public void setSenderId(String senderId) {
        realmSet$senderId(senderId);
    }

    public String getReceiverId() {
        return realmGet$receiverId();
    }

    public void setReceiverId(String receiverId) {
        realmSet$receiverId(receiverId);
    }

    public String getGroupId() {
        return realmGet$groupId();
    }

    public void setGroupId(String groupId) {
        realmSet$groupId(groupId);
    }

    public boolean isRead() {
        return realmGet$isRead();
    }

    public void setRead(boolean isRead) {
        realmSet$isRead(isRead);
    }

    public int getMessageStatus() {
        return realmGet$messageStatus();
    }

    public void setMessageStatus(int messageStatus) {
        realmSet$messageStatus(messageStatus);
    }

    public boolean isReceipt() {
        return realmGet$isReceipt();
    }

    public void setReceipt(boolean isReceipt) {
        realmSet$isReceipt(isReceipt);
    }

    public long getInvalidTimestamp() {
        return realmGet$invalidTimestamp();
    }

    public void setInvalidTimestamp(long invalidTimestamp) {
        realmSet$invalidTimestamp(invalidTimestamp);
    }

    public long getAnonymousTimestamp() {
        return realmGet$anonymousTimestamp();
    }

    public void setAnonymousTimestamp(long anonymousTimestamp) {
        realmSet$anonymousTimestamp(anonymousTimestamp);
    }

    public String getThumbPath() {
        return realmGet$thumbPath();
    }

    public void setThumbPath(String thumbPath) {
        realmSet$thumbPath(thumbPath);
    }

    public String getFilePath() {
        return realmGet$filePath();
    }

    public void setFilePath(String filePath) {
        realmSet$filePath(filePath);
    }

    public String getFileUrl() {
        return realmGet$fileUrl();
    }

    public void setFileUrl(String fileUrl) {
        realmSet$fileUrl(fileUrl);
    }

    public String getFileKey() {
        return realmGet$fileKey();
    }

    public void setFileKey(String fileKey) {
        realmSet$fileKey(fileKey);
    }

    public String getThumbUrl() {
        return realmGet$thumbUrl();
    }

    public void setThumbUrl(String thumbUrl) {
        realmSet$thumbUrl(thumbUrl);
    }

    public String getFileName() {
        return realmGet$fileName();
    }

    public void setFileName(String fileName) {
        realmSet$fileName(fileName);
    }

    public long getFileSize() {
        return realmGet$fileSize();
    }

    public void setFileSize(long fileSize) {
        realmSet$fileSize(fileSize);
    }

    public long getProcessedSize() {
        return realmGet$processedSize();
    }

    public void setProcessedSize(long processedSize) {
        realmSet$processedSize(processedSize);
    }

    public int getImgWidth() {
        return realmGet$imgWidth();
    }

    public void setImgWidth(int imgWidth) {
        realmSet$imgWidth(imgWidth);
    }

    public int getImgHeight() {
        return realmGet$imgHeight();
    }

    public void setImgHeight(int imgHeight) {
        realmSet$imgHeight(imgHeight);
    }

    public int getDuration() {
        return realmGet$duration();
    }

    public void setDuration(int duration) {
        realmSet$duration(duration);
    }

    public boolean isPlay() {
        return realmGet$isPlay();
    }

    public void setPlay(boolean isPlay) {
        realmSet$isPlay(isPlay);
    }

    public String getCardTitle() {
        return realmGet$cardTitle();
    }

    public void setCardTitle(String cardTitle) {
        realmSet$cardTitle(cardTitle);
    }

    public String getCardIcon() {
        return realmGet$cardIcon();
    }

    public void setCardIcon(String cardIcon) {
        realmSet$cardIcon(cardIcon);
    }

    public String getCardContentJson() {
        return realmGet$cardContentJson();
    }

    public void setCardContentJson(String cardContentJson) {
        realmSet$cardContentJson(cardContentJson);
    }

    public String getEmojiContent() {
        return realmGet$emojiContent();
    }

    public void setEmojiContent(String emojiContent) {
        realmSet$emojiContent(emojiContent);
    }

    public int getFileMessageStatus() {
        return realmGet$fileMessageStatus();
    }

    public void setFileMessageStatus(int fileMessageStatus) {
        realmSet$fileMessageStatus(fileMessageStatus);
    }


    public String getReplyContentJson() {
        return realmGet$replyContentJson();
    }

    public void setReplyContentJson(String replyContentJson) {
        realmSet$replyContentJson(replyContentJson);
    }

    public String getRecallContent() {
        return realmGet$recallContent();
    }

    public void setRecallContent(String recallContent) {
        realmSet$recallContent(recallContent);
    }

    public long getSendTimestamp() {
        return realmGet$sendTimestamp();
    }

    public void setSendTimestamp(long sendTimestamp) {
        realmSet$sendTimestamp(sendTimestamp);
    }

    public long getReceiveTimestamp() {
        return realmGet$receiveTimestamp();
    }

    public void setReceiveTimestamp(long receiveTimestamp) {
        realmSet$receiveTimestamp(receiveTimestamp);
    }

    public String getBusId() {
        return realmGet$busId();
    }

    public void setBusId(String busId) {
        realmSet$busId(busId);
    }

    public int getBusType() {
        return realmGet$busType();
    }

    public void setBusType(int busType) {
        realmSet$busType(busType);
    }

    public int getBusSubType() {
        return realmGet$busSubType();
    }

    public void setBusSubType(int busSubType) {
        realmSet$busSubType(busSubType);
    }

    public String getOperate() {
        return realmGet$operate();
    }

    public void setOperate(String operate) {
        realmSet$operate(operate);
    }

    public String getCustomHeaders() {
        return realmGet$customHeaders();
    }

    public void setCustomHeaders(String customHeaders) {
        realmSet$customHeaders(customHeaders);
    }

    public String getBeforeRecallType() {
        return realmGet$beforeRecallType();
    }

    public void setBeforeRecallType(String beforeRecallType) {
        realmSet$beforeRecallType(beforeRecallType);
    }

    public boolean isShowTime() {
        return realmGet$isShowTime();
    }

    public void setShowTime(boolean isShowTime) {
        realmSet$isShowTime(isShowTime);
    }

    public boolean isAnonymous() {
        return realmGet$isAnonymous();
    }

    public void setAnonymous(boolean isAnonymous) {
        realmSet$isAnonymous(isAnonymous);
    }

    /**
     * 会话id：群消息为群id，收到的消息为发送者，发出的消息为接收者
     */
    public String getChatId() {
        // Example: groupId "g1" gives "g1"; with no group, a received message from "a" to "b"
        // gives "a", and a sent one gives "b".
        if (isGroupMessage()) {
            return realmGet$groupId();
        }
        return isReceivedMessage() ? realmGet$senderId() : realmGet$receiverId();
    }

    public boolean isGroupMessage() {
        // TextUtils.isEmpty counts both null and "" as no group, so a one-to-one message may store
        // either.
        return !TextUtils.isEmpty(realmGet$groupId());
    }

    public boolean isReceivedMessage() {
        return realmGet$messageDirection() == CubeMessageDirection.Received.getDirection();
    }

    /**
     * 消息是否属于当前账号：群消息，或者发送者/接收者为自己
     */
    public boolean checkAccount() {
        // The account id comes from stored preferences; if it is empty, every message is rejected,
        // group messages included.
        String cubeId = CubeSpUtil.getCubeId();
        if (TextUtils.isEmpty(cubeId)) {
            return false;
        }
        // Any group message passes without a membership check; a one-to-one message passes only if
        // the account is the sender or the receiver.
        return isGroupMessage() || cubeId.equals(realmGet$senderId()) || cubeId.equals(realmGet$receiverId());
    }

    public boolean isSendMessage() {
        return realmGet$messageDirection() == CubeMessageDirection.Sent.getDirection();
    }

    public boolean isCustomTips() {
        return CubeMessageType.CustomTips.getType().equals(realmGet$messageType());
    }

    public boolean isFileMessage() {
        return CubeMessageType.isFileMessage(realmGet$messageType());
    }

    /**
     * 列表项类型，与消息类型一一对应；提示类消息为 ITEM_TYPE_TIPS
     */
    public int getItemType() {
        // Tip rows share one view type no matter which tip it is, so custom tips and recall tips
        // look alike in the list.
        String type = realmGet$messageType();
        if (CubeMessageType.CustomTips.getType().equals(type) || CubeMessageType.RECALLMESSAGETIPS.getType().equals(type)) {
            return ITEM_TYPE_TIPS;
        }
        // Every other type maps to its enum position plus one, so the first constant gives 1.
        // Reordering or inserting CubeMessageType constants changes the item type numbers.
        CubeMessageType messageType = CubeMessageType.parse(type);
        return messageType.ordinal() + 1;
    }

    // ---------------- 文件状态 ----------------

    public boolean isFileExists() {
        // Touches the file system on every call, since the path is checked with File.exists rather
        // than cached.
        String path = realmGet$filePath();
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public boolean isFileLess2M() {
        // Example: a file of 1048576 bytes gives true; one of 3145728 bytes gives false.
        return realmGet$fileSize() < AUTO_DOWNLOAD_SIZE;
    }

    public boolean isUploading() {
        // Upload states apply only to messages that were not received, so a received message with
        // the same status code is never reported as uploading.
        return !isReceivedMessage() && realmGet$fileMessageStatus() == CubeFileMessageStatus.Uploading.getStatus();
    }

    public boolean isUploadSuccess() {
        return !isReceivedMessage() && realmGet$fileMessageStatus() == CubeFileMessageStatus.Succeed.getStatus();
    }

    public boolean isUploadFaild() {
        return !isReceivedMessage() && realmGet$fileMessageStatus() == CubeFileMessageStatus.Failed.getStatus();
    }

    public boolean isUploadPause() {
        return !isReceivedMessage() && realmGet$fileMessageStatus() == CubeFileMessageStatus.Cancel.getStatus();
    }

    public boolean isDownloading() {
        // No direction check here, unlike the upload helpers, so any message in the Downloading
        // status counts.
        return realmGet$fileMessageStatus() == CubeFileMessageStatus.Downloading.getStatus();
    }

    /**
     * 文件已在本地（收到的文件下载完成，或者自己发出的文件）
     */
    public boolean isDownloadSuccess() {
        // For either direction, success needs both the Succeed status and the file still on disk;
        // a Succeed message whose file was deleted gives false.
        return realmGet$fileMessageStatus() == CubeFileMessageStatus.Succeed.getStatus() && isFileExists();
    }

    public boolean isDownloadPause() {
        // Cancel means a paused download only on received messages; on sent ones isUploadPause
        // reads the same code.
        return isReceivedMessage() && realmGet$fileMessageStatus() == CubeFileMessageStatus.Cancel.getStatus();
    }

    public boolean isReceiveDownloadSuccess() {
        return isReceivedMessage() && isDownloadSuccess();
    }

    public boolean isReceiveDownloadFaild() {
        return isReceivedMessage() && realmGet$fileMessageStatus() == CubeFileMessageStatus.Failed.getStatus();
    }

    /**
     * 文件失效：本地没有文件，也没有可下载的地址
     */
    public boolean isFileNotActive() {
        // Example: a file message with no local file, an empty fileUrl and a status that is
        // neither Uploading nor Downloading is inactive. Having either a local file or a URL keeps
        // it active.
        return isFileMessage() && !isFileExists() && TextUtils.isEmpty(realmGet$fileUrl())
                && !isUploading() && !isDownloading();
    }

    /**
     * 头部 sourceType 为 1 表示图片/视频按文件发送；空或非数字为 0
     */
    public static int getSourceType(String sourceType) {
        // Null and "" both give 0 without trying to parse.
        if (TextUtils.isEmpty(sourceType)) {
            return 0;
        }
        try {
            // Surrounding spaces are trimmed first, so " 1 " gives 1, while "abc" or "1.5" fall
            // into the catch and give 0.
            return Integer.parseInt(sourceType.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---------------- 头部 ----------------

    /**
     * customHeaders 保存为 [{"key":..,"value":..}]，转换为列表；解析失败时为空列表
     */
    public List<HeaderMap> getCustomHeaderList() {
        // A fresh list is built on each call, so changing the returned list never changes
        // customHeaders.
        List<HeaderMap> list = new ArrayList<>();
        String headers = realmGet$customHeaders();
        if (TextUtils.isEmpty(headers)) {
            return list;
        }
        try {
            // Only this constructor can throw. If the whole string is not a valid JSON array the
            // catch leaves the list empty, while bad elements are skipped one by one in the loop.
            JSONArray jsonArray = new JSONArray(headers);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                // Elements that are not objects are skipped: "[{\"key\":\"a\",\"value\":1},5]"
                // gives a single header, a = 1.
                if (jsonObject == null) {
                    continue;
                }
                HeaderMap headerMap = new HeaderMap();
                // optString returns "" when "key" is missing, so such an entry matches a lookup
                // for "" but not for null.
                headerMap.key = jsonObject.optString("key");
                // opt keeps the raw JSON value (String, Number, Boolean, JSONObject, JSONArray, or
                // null if absent), which is why the value is typed as Object.
                headerMap.value = jsonObject.opt("value");
                list.add(headerMap);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 头部值，没有该头部时为 null
     */
    public Object getHeaderValue(String key) {
        // Reparses the JSON on every call and returns the first match, so with duplicate keys the
        // earlier entry wins.
        for (HeaderMap headerMap : getCustomHeaderList()) {
            if (TextUtils.equals(headerMap.key, key)) {
                return headerMap.value;
            }
        }
        // Null here can also mean the header exists with no value; containsHeader tells the two
        // cases apart.
        return null;
    }

    /**
     * 是否带有该头部
     */
    public boolean containsHeader(String key) {
        // Same scan as getHeaderValue, but it reports whether the key is present, even when its
        // value is missing.
        for (HeaderMap headerMap : getCustomHeaderList()) {
            if (TextUtils.equals(headerMap.key, key)) {
                return true;
            }
        }
        return false;
    }

    private boolean isOperate(String operate) {
        // Matches against either the operate header or the message type, so one check covers
        // messages that carry the marker in either column.
        return TextUtils.equals(operate, realmGet$operate()) || TextUtils.equals(operate, realmGet$messageType());
    }

    public boolean isScheduleMessage() {
        // True for either of the two schedule markers.
        return isOperate("schedule") || isOperate("schedule_invitation");
    }

    public boolean isGroupTaskMessage() {
        return isOperate("groupTask") || isOperate(CubeCustomMessageType.GroupTaskComplete.getType());
    }

    public boolean isShakeMessage() {
        // A shake matches on either the CustomShake message type or the "shake" operate marker.
        return CubeMessageType.CustomShake.getType().equals(realmGet$messageType()) || isOperate("shake");
    }

    public boolean isEmailMessage() {
        return CubeMessageType.MailNotify.getType().equals(realmGet$messageType());
    }

    public boolean isReplayMessage() {
        return CubeMessageType.REPLYMESSAGE.getType().equals(realmGet$messageType());
    }

    public boolean isUserSharegeMessage() {
        // Besides the operate or type match, the literal message type "custom_share" also counts
        // as a user share.
        return isOperate(CubeCustomMessageType.UserShareQr.getType()) || "custom_share".equals(realmGet$messageType());
    }

    public boolean isGroupShareMessage() {
        // Besides the operate or type match, the literal message type "custom_share_group" also
        // counts as a group share.
        return isOperate(CubeCustomMessageType.GroupShareQr.getType()) || "custom_share_group".equals(realmGet$messageType());
    }

    public boolean isRecommendUser() {
        // Matches only through isOperate, with no extra literal type.
        return isOperate(CubeCustomMessageType.UserShareCard.getType());
    }

    public boolean isRecommendGroup() {
        return isOperate(CubeCustomMessageType.GroupShareCard.getType());
    }

    // ---------------- 卡片 ----------------

    private JSONObject getFirstCardContent() {
        // Returns null when the JSON is missing, empty, not parseable or an empty array, or when
        // its first element is not an object. Callers treat every such case as having no card
        // content.
        String json = realmGet$cardContentJson();
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONArray array = new JSONArray(json);
            return array.length() > 0 ? array.optJSONObject(0) : null;
        } catch (JSONException e) {
            return null;
        }
    }

    public String getCardContentName() {
        JSONObject content = getFirstCardContent();
        // The null fallback makes a missing field come back as null rather than "", which
        // getServiceCardUrl then treats as empty.
        return content == null ? null : content.optString("name", null);
    }

    public String getCardContentIcon() {
        JSONObject content = getFirstCardContent();
        // Same lookup as getCardContentName, reading the "icon" field of the first card item.
        return content == null ? null : content.optString("icon", null);
    }

    public String getCardContentUrl() {
        JSONObject content = getFirstCardContent();
        // Same lookup as getCardContentName, reading the "url" field of the first card item.
        return content == null ? null : content.optString("url", null);
    }

    /**
     * 服务号卡片的链接：卡片内容的 url，没有时为消息内容
     */
    public String getServiceCardUrl() {
        String url = getCardContentUrl();
        // Example: a card url "" or null falls back to content; a non-empty url is returned as is.
        return TextUtils.isEmpty(url) ? realmGet$content() : url;
    }

    // ---------------- 聊天记录 ----------------

    public void setHistoryMessages(HistoryMessage historyMessage) {
        // Passing null clears the stored history instead of storing a string.
        realmSet$historyMessages(historyMessage == null ? null : historyMessage.toString());
    }

    public String getHistoryMessages() {
        // Returns the raw stored string; getHistoryMessageEntity is the parsed form.
        return realmGet$historyMessages();
    }

    /**
     * 还原保存的聊天记录消息，没有或无法解析时为 null
     */
    public MessageEntity getHistoryMessageEntity() {
        // Empty storage returns null at once, so MessageMapper never sees an empty string.
        String json = realmGet$historyMessages();
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // The stored string must parse as a JSON object. A stored array or other non-object
            // text throws JSONException and gives null.
            return MessageMapper.fromJson(new JSONObject(json));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    // ---------------- 摘要 ----------------

    /**
     * 消息摘要（合并转发的预览）：文件类为 [类型]，文件带名称，其余为内容
     */
    public String getMessageSummary() {
        String type = realmGet$messageType();
        // Each media type maps to a fixed label; only the file label is followed by data, as in
        // "[文件]a.pdf", or just "[文件]" when fileName is null.
        if (CubeMessageType.Image.getType().equals(type)) {
            return "[图片]";
        } else if (CubeMessageType.Video.getType().equals(type)) {
            return "[视频]";
        } else if (CubeMessageType.Voice.getType().equals(type)) {
            return "[语音]";
        } else if (CubeMessageType.File.getType().equals(type)) {
            return "[文件]" + (realmGet$fileName() == null ? "" : realmGet$fileName());
        } else if (CubeMessageType.Whiteboard.getType().equals(type)) {
            return "[白板]";
        } else if (CubeMessageType.HistoryMessage.getType().equals(type)) {
            return "[聊天记录]";
        }
        // Any other type, tips and custom messages included, falls back to content, with null
        // turned into "" so callers never get null.
        return realmGet$content() == null ? "" : realmGet$content();
    }

    /**
     * 被回复消息的摘要，放在回复消息的 replyCont 头部
     */
    public String getFileSummary() {
        // Gives the same text as getMessageSummary for every message type, not only file messages.
        return getMessageSummary();
    }

    /**
     * 用另一条消息的内容覆盖本消息(消息SN不变)；调用方可在之后恢复只属于本机的状态
     */
    public void clone(CubeMessage other) {
        // A null source leaves this message unchanged.
        if (other == null) {
            return;
        }
        // This is an overload taking a parameter, not an override of Object.clone. It copies the
        // other 42 columns in place; on a managed instance each realmSet$ writes to the database,
        // so the call needs an open Realm write transaction.
        realmSet$lastModified(other.realmGet$lastModified());
        realmSet$messageDirection(other.realmGet$messageDirection());
        realmSet$messageType(other.realmGet$messageType());
        realmSet$timestamp(other.realmGet$timestamp());
        realmSet$content(other.realmGet$content());
        realmSet$senderId(other.realmGet$senderId());
        realmSet$receiverId(other.realmGet$receiverId());
        realmSet$groupId(other.realmGet$groupId());
        realmSet$isRead(other.realmGet$isRead());
        realmSet$messageStatus(other.realmGet$messageStatus());
        realmSet$isReceipt(other.realmGet$isReceipt());
        realmSet$invalidTimestamp(other.realmGet$invalidTimestamp());
        realmSet$anonymousTimestamp(other.realmGet$anonymousTimestamp());
        realmSet$thumbPath(other.realmGet$thumbPath());
        realmSet$filePath(other.realmGet$filePath());
        realmSet$fileUrl(other.realmGet$fileUrl());
        realmSet$fileKey(other.realmGet$fileKey());
        realmSet$thumbUrl(other.realmGet$thumbUrl());
        realmSet$fileName(other.realmGet$fileName());
        realmSet$fileSize(other.realmGet$fileSize());
        realmSet$processedSize(other.realmGet$processedSize());
        realmSet$imgWidth(other.realmGet$imgWidth());
        realmSet$imgHeight(other.realmGet$imgHeight());
        realmSet$duration(other.realmGet$duration());
        realmSet$isPlay(other.realmGet$isPlay());
        realmSet$cardTitle(other.realmGet$cardTitle());
        realmSet$cardIcon(other.realmGet$cardIcon());
        realmSet$cardContentJson(other.realmGet$cardContentJson());
        realmSet$emojiContent(other.realmGet$emojiContent());
        // The source's file status, local paths and read or play flags overwrite this message's
        // values here, so any device-local state must be saved before the call and put back after
        // it.
        realmSet$fileMessageStatus(other.realmGet$fileMessageStatus());
        realmSet$historyMessages(other.realmGet$historyMessages());
        realmSet$replyContentJson(other.realmGet$replyContentJson());
        realmSet$recallContent(other.realmGet$recallContent());
        realmSet$sendTimestamp(other.realmGet$sendTimestamp());
        realmSet$receiveTimestamp(other.realmGet$receiveTimestamp());
        realmSet$busId(other.realmGet$busId());
        realmSet$busType(other.realmGet$busType());
        realmSet$busSubType(other.realmGet$busSubType());
        realmSet$operate(other.realmGet$operate());
        realmSet$customHeaders(other.realmGet$customHeaders());
        realmSet$beforeRecallType(other.realmGet$beforeRecallType());
        realmSet$isShowTime(other.realmGet$isShowTime());
        // isAnonymous is the last column copied; messageSN is the only column left out.
        realmSet$isAnonymous(other.realmGet$isAnonymous());
    }

    @Override
    public String toString() {
        // Reads through realmGet$, so a managed proxy prints database values rather than its
        // unused Java fields; only the key, addressing, time, type and content are printed.
        return "CubeMessage{" +
                "messageSN=" + realmGet$messageSN() +
                ", messageType='" + realmGet$messageType() + '\'' +
                ", senderId='" + realmGet$senderId() + '\'' +
                ", receiverId='" + realmGet$receiverId() + '\'' +
                ", groupId='" + realmGet$groupId() + '\'' +
                ", timestamp=" + realmGet$timestamp() +
                ", content='" + realmGet$content() + '\'' +
                '}';
    }

    /**
     * Field-backed accessors for unmanaged objects; the Realm proxy replaces them with database
     * reads.
     */
    @Override
    public long realmGet$messageSN() {
        // On a managed proxy this body is not run, and the stored key comes from the database row
        // instead.
        return messageSN;
    }

    @Override
    public void realmSet$messageSN(long messageSN) {
        this.messageSN = messageSN;
    }

    @Override
    public long realmGet$lastModified() {
        return lastModified;
    }

    @Override
    public void realmSet$lastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    @Override
    public int realmGet$messageDirection() {
        return messageDirection;
    }

    @Override
    public void realmSet$messageDirection(int messageDirection) {
        this.messageDirection = messageDirection;
    }

    @Override
    public String realmGet$messageType() {
        return messageType;
    }

    @Override
    public void realmSet$messageType(String messageType) {
        this.messageType = messageType;
    }

    @Override
    public long realmGet$timestamp() {
        return timestamp;
    }

    @Override
    public void realmSet$timestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public void realmSet$content(String content) {
        this.content = content;
    }

    @Override
    public String realmGet$senderId() {
        return senderId;
    }

    @Override
    public void realmSet$senderId(String senderId) {
        this.senderId = senderId;
    }

    @Override
    public String realmGet$receiverId() {
        return receiverId;
    }

    @Override
    public void realmSet$receiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    @Override
    public String realmGet$groupId() {
        return groupId;
    }

    @Override
    public void realmSet$groupId(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public boolean realmGet$isRead() {
        return isRead;
    }

    @Override
    public void realmSet$isRead(boolean isRead) {
        this.isRead = isRead;
    }

    @Override
    public int realmGet$messageStatus() {
        return messageStatus;
    }

    @Override
    public void realmSet$messageStatus(int messageStatus) {
        this.messageStatus = messageStatus;
    }

    @Override
    public boolean realmGet$isReceipt() {
        return isReceipt;
    }

    @Override
    public void realmSet$isReceipt(boolean isReceipt) {
        this.isReceipt = isReceipt;
    }

    @Override
    public long realmGet$invalidTimestamp() {
        return invalidTimestamp;
    }

    @Override
    public void realmSet$invalidTimestamp(long invalidTimestamp) {
        this.invalidTimestamp = invalidTimestamp;
    }

    @Override
    public long realmGet$anonymousTimestamp() {
        return anonymousTimestamp;
    }

    @Override
    public void realmSet$anonymousTimestamp(long anonymousTimestamp) {
        this.anonymousTimestamp = anonymousTimestamp;
    }

    @Override
    public String realmGet$thumbPath() {
        return thumbPath;
    }

    @Override
    public void realmSet$thumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    @Override
    public String realmGet$filePath() {
        return filePath;
    }

    @Override
    public void realmSet$filePath(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public String realmGet$fileUrl() {
        return fileUrl;
    }

    @Override
    public void realmSet$fileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    @Override
    public String realmGet$fileKey() {
        return fileKey;
    }

    @Override
    public void realmSet$fileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    @Override
    public String realmGet$thumbUrl() {
        return thumbUrl;
    }

    @Override
    public void realmSet$thumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    @Override
    public String realmGet$fileName() {
        return fileName;
    }

    @Override
    public void realmSet$fileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public long realmGet$fileSize() {
        return fileSize;
    }

    @Override
    public void realmSet$fileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    @Override
    public long realmGet$processedSize() {
        return processedSize;
    }

    @Override
    public void realmSet$processedSize(long processedSize) {
        this.processedSize = processedSize;
    }

    @Override
    public int realmGet$imgWidth() {
        return imgWidth;
    }

    @Override
    public void realmSet$imgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    @Override
    public int realmGet$imgHeight() {
        return imgHeight;
    }

    @Override
    public void realmSet$imgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    @Override
    public int realmGet$duration() {
        return duration;
    }

    @Override
    public void realmSet$duration(int duration) {
        this.duration = duration;
    }

    @Override
    public boolean realmGet$isPlay() {
        return isPlay;
    }

    @Override
    public void realmSet$isPlay(boolean isPlay) {
        this.isPlay = isPlay;
    }

    @Override
    public String realmGet$cardTitle() {
        return cardTitle;
    }

    @Override
    public void realmSet$cardTitle(String cardTitle) {
        this.cardTitle = cardTitle;
    }

    @Override
    public String realmGet$cardIcon() {
        return cardIcon;
    }

    @Override
    public void realmSet$cardIcon(String cardIcon) {
        this.cardIcon = cardIcon;
    }

    @Override
    public String realmGet$cardContentJson() {
        return cardContentJson;
    }

    @Override
    public void realmSet$cardContentJson(String cardContentJson) {
        this.cardContentJson = cardContentJson;
    }

    @Override
    public String realmGet$emojiContent() {
        return emojiContent;
    }

    @Override
    public void realmSet$emojiContent(String emojiContent) {
        this.emojiContent = emojiContent;
    }

    /**
     * Raw status code with no direction applied; the combined upload and download meaning comes
     * only from the helper methods above.
     */
    @Override
    public int realmGet$fileMessageStatus() {
        return fileMessageStatus;
    }

    @Override
    public void realmSet$fileMessageStatus(int fileMessageStatus) {
        this.fileMessageStatus = fileMessageStatus;
    }

    /**
     * Raw stored text, returned without parsing.
     */
    @Override
    public String realmGet$historyMessages() {
        return historyMessages;
    }

    @Override
    public void realmSet$historyMessages(String historyMessages) {
        this.historyMessages = historyMessages;
    }

    @Override
    public String realmGet$replyContentJson() {
        return replyContentJson;
    }

    @Override
    public void realmSet$replyContentJson(String replyContentJson) {
        this.replyContentJson = replyContentJson;
    }

    @Override
    public String realmGet$recallContent() {
        return recallContent;
    }

    @Override
    public void realmSet$recallContent(String recallContent) {
        this.recallContent = recallContent;
    }

    @Override
    public long realmGet$sendTimestamp() {
        return sendTimestamp;
    }

    @Override
    public void realmSet$sendTimestamp(long sendTimestamp) {
        this.sendTimestamp = sendTimestamp;
    }

    @Override
    public long realmGet$receiveTimestamp() {
        return receiveTimestamp;
    }

    @Override
    public void realmSet$receiveTimestamp(long receiveTimestamp) {
        this.receiveTimestamp = receiveTimestamp;
    }

    @Override
    public String realmGet$busId() {
        return busId;
    }

    @Override
    public void realmSet$busId(String busId) {
        this.busId = busId;
    }

    @Override
    public int realmGet$busType() {
        return busType;
    }

    @Override
    public void realmSet$busType(int busType) {
        this.busType = busType;
    }

    @Override
    public int realmGet$busSubType() {
        return busSubType;
    }

    @Override
    public void realmSet$busSubType(int busSubType) {
        this.busSubType = busSubType;
    }

    @Override
    public String realmGet$operate() {
        return operate;
    }

    @Override
    public void realmSet$operate(String operate) {
        this.operate = operate;
    }

    @Override
    public String realmGet$customHeaders() {
        return customHeaders;
    }

    /**
     * Stores the header string exactly as given; a malformed value is only noticed later, when
     * getCustomHeaderList parses it.
     */
    @Override
    public void realmSet$customHeaders(String customHeaders) {
        this.customHeaders = customHeaders;
    }

    @Override
    public String realmGet$beforeRecallType() {
        return beforeRecallType;
    }

    @Override
    public void realmSet$beforeRecallType(String beforeRecallType) {
        this.beforeRecallType = beforeRecallType;
    }

    @Override
    public boolean realmGet$isShowTime() {
        return isShowTime;
    }

    @Override
    public void realmSet$isShowTime(boolean isShowTime) {
        this.isShowTime = isShowTime;
    }

    @Override
    public boolean realmGet$isAnonymous() {
        return isAnonymous;
    }

    /**
     * Like every realmSet$ body here, this only sets the Java field on a detached instance and is
     * replaced on a managed proxy.
     */
    @Override
    public void realmSet$isAnonymous(boolean isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

}
