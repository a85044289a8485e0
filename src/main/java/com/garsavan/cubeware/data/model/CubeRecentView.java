/*
 * Realm-stored form of a recent-conversation row, keyed by sessionId, with every enum-like value
 * kept as a plain int and no separate operation timestamp. The constructor writes the unset
 * markers, and each realmGet$/realmSet$ pair reads or assigns the public field of the same name,
 * one pair for each of the seventeen fields. Because the fields are public, code can also read and
 * write them directly, bypassing the accessors.
 */
package com.garsavan.cubeware.data.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_garsavan_cubeware_data_model_CubeRecentViewRealmProxyInterface;

import java.io.Serializable;

/**
 * Extends RealmObject for storage and is also Serializable; the implemented interface requires the
 * realmGet$/realmSet$ accessors below.
 */
public class CubeRecentView extends RealmObject implements Serializable,
        com_garsavan_cubeware_data_model_CubeRecentViewRealmProxyInterface {
    /**
     * Primary key: Realm keeps at most one stored row per sessionId.
     */
    @PrimaryKey
    public String sessionId; //会话id
    public String face; //头像
    public String displayName; //昵称
    public String content; //消息内容

    /**
     * Integer code for the session type; -1 after construction means it has not been set.
     */
    public int sessionType; //会话类型
    public int messageDirection;
    /**
     * Starts at 0, unlike the -1 markers used for the other int fields.
     */
    public int messageStatus; //消息状态
    public String messageType; //消息类型
    /**
     * -1 after construction until a real time is written.
     */
    public long timestamp; //时间戳
    public boolean isTop; //是否置顶
    public int unreadCount; //未读数

    public String senderId;
    public String senderName;
    public boolean isPlay; //是否播放动画
    public boolean isRead; //是否已读

    /**
     * Integer code, set to 70001 by the constructor.
     */
    public int callType; //会话动态 （呼叫中 通话中）
    public int condition; //客服状态

    /**
     * Writes the defaults: -1 for sessionType, messageDirection, timestamp and condition, 0 for
     * messageStatus and unreadCount, false for isTop, 70001 for callType; string fields stay null.
     * Realm also uses this public no-arg constructor to create instances.
     */
    public CubeRecentView() {
        this.sessionType = -1;
        this.messageDirection = -1;
        this.messageStatus = 0;
        this.timestamp = -1;
        this.isTop = false;
        this.unreadCount = 0;
        this.callType = 70001;
        this.condition = -1;
    }

    /**
     * Shows only sessionId, displayName, content and senderName; every other field is left out.
     */
    public String toString() {
        return "CubeRecentView{" +
                "sessionId='" + sessionId + '\'' +
                ", , " +
                "displayName='" + displayName + '\'' +
                ", " +
                "content='" + content + '\'' +
                ",senderName='" + senderName + '\'' +
                '}';
    }

    /**
     * This accessor and each one after it only return or assign the matching public field, with no
     * conversion.
     */
    @Override
    public int realmGet$callType() {
        return callType;
    }

    @Override
    public int realmGet$condition() {
        return condition;
    }

    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public String realmGet$displayName() {
        return displayName;
    }

    @Override
    public String realmGet$face() {
        return face;
    }

    @Override
    public boolean realmGet$isPlay() {
        return isPlay;
    }

    @Override
    public boolean realmGet$isRead() {
        return isRead;
    }

    @Override
    public boolean realmGet$isTop() {
        return isTop;
    }

    @Override
    public int realmGet$messageDirection() {
        return messageDirection;
    }

    @Override
    public int realmGet$messageStatus() {
        return messageStatus;
    }

    @Override
    public String realmGet$messageType() {
        return messageType;
    }

    @Override
    public String realmGet$senderId() {
        return senderId;
    }

    @Override
    public String realmGet$senderName() {
        return senderName;
    }

    @Override
    public String realmGet$sessionId() {
        return sessionId;
    }

    @Override
    public int realmGet$sessionType() {
        return sessionType;
    }

    @Override
    public long realmGet$timestamp() {
        return timestamp;
    }

    @Override
    public int realmGet$unreadCount() {
        return unreadCount;
    }

    /**
     * Setters store the value as given; they do not check ranges or map codes.
     */
    @Override
    public void realmSet$callType(int callType) {
        this.callType = callType;
    }

    @Override
    public void realmSet$condition(int condition) {
        this.condition = condition;
    }

    @Override
    public void realmSet$content(String content) {
        this.content = content;
    }

    @Override
    public void realmSet$displayName(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public void realmSet$face(String face) {
        this.face = face;
    }

    @Override
    public void realmSet$isPlay(boolean isPlay) {
        this.isPlay = isPlay;
    }

    @Override
    public void realmSet$isRead(boolean isRead) {
        this.isRead = isRead;
    }

    @Override
    public void realmSet$isTop(boolean isTop) {
        this.isTop = isTop;
    }

    @Override
    public void realmSet$messageDirection(int messageDirection) {
        this.messageDirection = messageDirection;
    }

    @Override
    public void realmSet$messageStatus(int messageStatus) {
        this.messageStatus = messageStatus;
    }

    @Override
    public void realmSet$messageType(String messageType) {
        this.messageType = messageType;
    }

    @Override
    public void realmSet$senderId(String senderId) {
        this.senderId = senderId;
    }

    @Override
    public void realmSet$senderName(String senderName) {
        this.senderName = senderName;
    }

    @Override
    public void realmSet$sessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public void realmSet$sessionType(int sessionType) {
        this.sessionType = sessionType;
    }

    @Override
    public void realmSet$timestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void realmSet$unreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
