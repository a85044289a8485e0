/*
 * Holds one row of a recent-conversation list in memory: display fields, the latest CubeMessage,
 * typed session and message state, pin and unread flags, and call and service-agent status. The
 * int overloads of setSessionType, setMessageStatus and setCallType turn stored integer codes into
 * enum values, so a row filled from numbers still ends up with typed fields. Header lookups and
 * the summary are passed on to the held cubeMessage. getOprateTimestamp falls back to timestamp
 * until an operation time is set, so every row has one time to order by.
 */
package com.garsavan.cubeware.data.model;

import com.garsavan.cubeware.data.model.enmu.CallStatus;
import com.garsavan.cubeware.data.model.enmu.CubeMessageStatus;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;

import java.io.Serializable;

/**
 * Serializable, so the whole row, including cubeMessage, can go through Java serialization; that
 * requires the CubeMessage it holds to be serializable as well.
 */
public class CubeRecentSessionViewModel implements Serializable {
    private String sessionId; //会话id
    private String face; //头像
    private String displayName; //昵称
    private String content; //消息内容

    /**
     * Null until setCubeMessage is called; getHeaderValue checks for null, but getMessageSummary
     * calls through it directly, so a message must be set before asking for a summary.
     */
    private CubeMessage cubeMessage; //最近消息
    /**
     * Starts at None so an unset row has a defined type; the int setter leaves it as it is for
     * codes it does not recognise.
     */
    private CubeSessionType sessionType = CubeSessionType.None; //会话类型
    /**
     * -1 until set; nothing in this class checks or maps its values.
     */
    private int messageDirection = -1;
    private CubeMessageStatus messageStatus = CubeMessageStatus.None; //消息状态
    private String messageType; //消息类型
    private long timestamp = -1; //时间戳
    /**
     * -1 marks it as unset; getOprateTimestamp treats -1 or 0 here as missing and returns
     * timestamp instead.
     */
    private long oprateTimestamp = -1; //时间戳
    private boolean isTop = false; //是否置顶
    private int unreadCount = 0; //未读数

    private String senderId;
    private String senderName;
    private boolean isPlay; //是否播放动画
    private boolean isRead; //是否已读

    /**
     * Starts at NO_CALL; setCallType(int) replaces it with whatever CallStatus.parse returns for
     * the code.
     */
    private CallStatus callType = CallStatus.NO_CALL; //会话动态 （呼叫中 通话中）
    /**
     * -1 until set; stored and returned as a raw int with no mapping.
     */
    private int condition = -1; //客服状态

    /**
     * 获取消息摘要
     */
    public String getMessageSummary() {
        // Returns the held message's own summary with no null check, unlike getHeaderValue.
        return cubeMessage.getMessageSummary();
    }

    /**
     * Returns null instead of failing when no message is held; otherwise the lookup is done
     * entirely by the message.
     */
    public Object getHeaderValue(String key) {
        if (cubeMessage == null)
            return null;
        return cubeMessage.getHeaderValue(key);
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public CubeSessionType getSessionType() {
        return sessionType;
    }

    public void setSessionType(CubeSessionType sessionType) {
        this.sessionType = sessionType;
    }

    /**
     * Compares the code with each constant's getType() in turn, six in all; a code that matches
     * none leaves the current value unchanged, so a fresh row given an unknown code stays None.
     */
    public void setSessionType(int sessionType) {
        if (sessionType == CubeSessionType.None.getType()) {
            this.sessionType = CubeSessionType.None;
        } else if (sessionType == CubeSessionType.P2P.getType()) {
            this.sessionType = CubeSessionType.P2P;
        } else if (sessionType == CubeSessionType.Group.getType()) {
            this.sessionType = CubeSessionType.Group;
        } else if (sessionType == CubeSessionType.Secret.getType()) {
            this.sessionType = CubeSessionType.Secret;
        } else if (sessionType == CubeSessionType.SystemMessage.getType()) {
            this.sessionType = CubeSessionType.SystemMessage;
        } else if (sessionType == CubeSessionType.ServiceNumber.getType()) {
            this.sessionType = CubeSessionType.ServiceNumber;
        }
    }

    public int getMessageDirection() {
        return messageDirection;
    }

    public void setMessageDirection(int messageDirection) {
        this.messageDirection = messageDirection;
    }

    public CubeMessageStatus getMessageStatus() {
        return messageStatus;
    }

    public void setMessageStatus(CubeMessageStatus messageStatus) {
        this.messageStatus = messageStatus;
    }

    /**
     * Same pattern as the int setSessionType, over five status constants via getStatus(); an
     * unmatched code keeps the previous status.
     */
    public void setMessageStatus(int messageStatus) {
        if (messageStatus == CubeMessageStatus.None.getStatus()) {
            this.messageStatus = CubeMessageStatus.None;
        } else if (messageStatus == CubeMessageStatus.Sending.getStatus()) {
            this.messageStatus = CubeMessageStatus.Sending;
        } else if (messageStatus == CubeMessageStatus.Receiving.getStatus()) {
            this.messageStatus = CubeMessageStatus.Receiving;
        } else if (messageStatus == CubeMessageStatus.Succeed.getStatus()) {
            this.messageStatus = CubeMessageStatus.Succeed;
        } else if (messageStatus == CubeMessageStatus.Failed.getStatus()) {
            this.messageStatus = CubeMessageStatus.Failed;
        }
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public CallStatus getCallType() {
        return callType;
    }

    public void setCallType(CallStatus callType) {
        this.callType = callType;
    }

    /**
     * Delegates the int-to-enum mapping to CallStatus.parse, so what an unknown code becomes is
     * decided there.
     */
    public void setCallType(int callType) {
        this.callType = CallStatus.parse(callType);
    }

    public int getCondition() {
        return condition;
    }

    public void setCondition(int condition) {
        this.condition = condition;
    }

    @Override
    public String toString() {
        // Prints every field, including cubeMessage through its own toString.
        return "CubeRecentSessionViewModel{" +
                "sessionId='" + sessionId + '\'' +
                ", face='" + face + '\'' +
                ", displayName='" + displayName + '\'' +
                ", content='" + content + '\'' +
                ", cubeMessage=" + cubeMessage +
                ", sessionType=" + sessionType +
                ", messageDirection=" + messageDirection +
                ", messageStatus=" + messageStatus +
                ", messageType='" + messageType + '\'' +
                ", timestamp=" + timestamp +
                ", oprateTimestamp=" + oprateTimestamp +
                ", isTop=" + isTop +
                ", unreadCount=" + unreadCount +
                ", senderId='" + senderId + '\'' +
                ", senderName='" + senderName + '\'' +
                ", isPlay=" + isPlay +
                ", isRead=" + isRead +
                ", callType=" + callType +
                ", condition=" + condition +
                '}';
    }

    /**
     * Shorter text limited to session id, display name, content, pin state, unread count and
     * sender fields.
     */
    public String toIsTopString() {
        return "CubeRecentSessionViewModel{" +
                "sessionId='" + sessionId + '\'' +
                ", displayName='" + displayName + '\'' +
                ", content='" + content + '\'' +
                ", isTop=" + isTop +
                ", unreadCount=" + unreadCount +
                ", senderId='" + senderId + '\'' +
                ", senderName='" + senderName;
    }

    public CubeMessage getCubeMessage() {
        return cubeMessage;
    }

    public void setCubeMessage(CubeMessage cubeMessage) {
        this.cubeMessage = cubeMessage;
    }

    /**
     * Example: with oprateTimestamp -1 and timestamp 1700 it returns 1700; after
     * setOprateTimestamp(1800) it returns 1800; setting 0 makes it fall back to timestamp again.
     */
    public long getOprateTimestamp() {
        return oprateTimestamp == -1 || oprateTimestamp == 0 ? timestamp : oprateTimestamp;
    }

    /**
     * Storing -1 or 0 here brings back the timestamp fallback in the getter.
     */
    public void setOprateTimestamp(long oprateTimestamp) {
        this.oprateTimestamp = oprateTimestamp;
    }
}
