/*
 * Realm-persisted row for a recent secret-chat session, keyed by sessionId, holding only the
 * session type, the last message's time and direction, and a pinned flag. Every public getter and
 * setter goes through the matching realmGet$/realmSet$ accessor rather than the field. That way
 * the same calls touch the plain fields on an unmanaged instance and the database on a managed
 * proxy, where Realm overrides them. The no-arg constructor must run first so a proxy gets its
 * object context before any accessor is used.
 */
package com.garsavan.cubeware.data.model;


import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_garsavan_cubeware_data_model_CubeRecentSecretSessionRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * 描述: 最近密聊会话
 * Keeps no content or unread count; those are read from the secret messages themselves.
 */
public class CubeRecentSecretSession extends RealmObject implements Serializable,
        com_garsavan_cubeware_data_model_CubeRecentSecretSessionRealmProxyInterface {

    /**
     * Realm keeps at most one row per sessionId, so two objects with the same id cannot both be
     * stored as new rows.
     */
    @PrimaryKey
    private String sessionId;//会话id
    /**
     * Stored as a plain int column; nothing here rejects a code outside CubeSessionType.
     */
    private int sessionType;//会话类型 CubeSessionType
    private long timestamp;//最后一条消息时间
    private int messageDirection;//最后一条消息方向
    private boolean isTop;//是否置顶

    public CubeRecentSecretSession() {
        // Realm 代理对象需要注入上下文
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public CubeRecentSecretSession(String sessionId, int sessionType, long timestamp) {
        // Chains to the no-arg constructor so a proxy has its context injected before the
        // realmSet$ calls below; messageDirection and isTop stay 0 and false until set.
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

    public int getMessageDirection() {
        return realmGet$messageDirection();
    }

    public void setMessageDirection(int messageDirection) {
        realmSet$messageDirection(messageDirection);
    }

    public boolean isTop() {
        return realmGet$isTop();
    }

    /**
     * Named setTop to pair with the getter isTop().
     */
    public void setTop(boolean isTop) {
        realmSet$isTop(isTop);
    }

    @Override
    public String toString() {
        // Reads through the realmGet$ accessors so a managed object prints its stored values, not
        // the unused plain fields.
        return "CubeRecentSecretSession{" +
                "sessionId=" + realmGet$sessionId() +
                ", sessionType=" + realmGet$sessionType() +
                ", timestamp=" + realmGet$timestamp() +
                ", messageDirection=" + realmGet$messageDirection() +
                ", isTop=" + realmGet$isTop() +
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

}
