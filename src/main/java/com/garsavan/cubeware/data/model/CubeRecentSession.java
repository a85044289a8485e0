/*
 * Realm-persisted row for one entry in the recent-sessions list, keyed by sessionId. It holds the
 * last message's time, preview text and direction, plus a pinned flag and an unread count. Public
 * getters and setters never touch the fields directly; they call the realmGet$/realmSet$
 * accessors, which Realm's proxy overrides for managed objects. The same code therefore reads and
 * writes the database on a managed row and the plain fields on a detached copy. The no-arg
 * constructor must run before any accessor so a proxy has its object context.
 */
package com.garsavan.cubeware.data.model;


import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_garsavan_cubeware_data_model_CubeRecentSessionRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * 描述: 最近会话
 * One row per session id; unRead counts the unread messages, content is the preview of the last one.
 */
public class CubeRecentSession extends RealmObject implements Serializable,
        com_garsavan_cubeware_data_model_CubeRecentSessionRealmProxyInterface {

    /**
     * Realm permits one row per primary-key value, so each single or group chat id has at most one
     * recent-session row.
     */
    @PrimaryKey
    private String sessionId;//会话id(单聊为对方cubeId，群聊为群cubeId)
    private int sessionType;//会话类型 CubeSessionType
    private long timestamp;//最后一条消息时间
    /**
     * Null for a row built with the three-argument constructor, because that constructor never
     * sets it.
     */
    private String content;//最后一条消息内容
    private int messageDirection;//最后一条消息方向
    private boolean isTop;//是否置顶
    /**
     * Plain int with no bound enforced here: setUnRead stores whatever count is passed, including
     * 0 or a negative number.
     */
    private int unRead;//未读数

    public CubeRecentSession() {
        // Realm 代理对象需要注入上下文
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public CubeRecentSession(String sessionId, int sessionType, long timestamp) {
        // Chains to the no-arg constructor so the proxy context is injected before the realmSet$
        // calls. content stays null, and messageDirection, isTop and unRead stay 0 or false until
        // set.
        this();
        realmSet$sessionId(sessionId);
        realmSet$sessionType(sessionType);
        realmSet$timestamp(timestamp);
    }

    public String getSessionId() {
        return realmGet$sessionId();
    }

    public void setSessionId(String sessionId) {
        realmSet$sessionId(sessionId);
    }

    public int getSessionType() {
        return realmGet$sessionType();
    }

    public void setSessionType(int sessionType) {
        realmSet$sessionType(sessionType);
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

    public int getMessageDirection() {
        return realmGet$messageDirection();
    }

    public void setMessageDirection(int messageDirection) {
        realmSet$messageDirection(messageDirection);
    }

    public boolean isTop() {
        return realmGet$isTop();
    }

    public void setTop(boolean isTop) {
        realmSet$isTop(isTop);
    }

    public int getUnRead() {
        return realmGet$unRead();
    }

    public void setUnRead(int unRead) {
        realmSet$unRead(unRead);
    }

    @Override
    public String toString() {
        // Reads through the realmGet$ accessors so a managed object prints its stored values
        // rather than the unused plain fields.
        return "CubeRecentSession{" +
                "sessionId=" + realmGet$sessionId() +
                ", sessionType=" + realmGet$sessionType() +
                ", timestamp=" + realmGet$timestamp() +
                ", content=" + realmGet$content() +
                ", messageDirection=" + realmGet$messageDirection() +
                ", isTop=" + realmGet$isTop() +
                ", unRead=" + realmGet$unRead() +
                '}';
    }

    /**
     * Field-backed accessors for unmanaged objects; the Realm proxy replaces them with database
     * reads.
     */
    @Override
    public String realmGet$sessionId() {
        return sessionId;
    }

    @Override
    public void realmSet$sessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public int realmGet$sessionType() {
        return sessionType;
    }

    @Override
    public void realmSet$sessionType(int sessionType) {
        this.sessionType = sessionType;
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
    public int realmGet$messageDirection() {
        return messageDirection;
    }

    @Override
    public void realmSet$messageDirection(int messageDirection) {
        this.messageDirection = messageDirection;
    }

    @Override
    public boolean realmGet$isTop() {
        return isTop;
    }

    @Override
    public void realmSet$isTop(boolean isTop) {
        this.isTop = isTop;
    }

    @Override
    public int realmGet$unRead() {
        return unRead;
    }

    @Override
    public void realmSet$unRead(int unRead) {
        this.unRead = unRead;
    }

}
