package com.garsavan.cubeware.data.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

/**
 * Realm row for a recent session, keyed by sessionId. Enums are stored as ints, which the view
 * model's int setters convert back.
 */
public class CubeRecentView extends RealmObject implements Serializable {
    @PrimaryKey
    public String sessionId; //会话id
    public String face; //头像
    public String displayName; //昵称
    public String content; //消息内容

    public int sessionType; //会话类型
    public int messageDirection;
    public int messageStatus; //消息状态
    public String messageType; //消息类型
    public long timestamp; //时间戳
    public boolean isTop; //是否置顶
    public int unreadCount; //未读数

    public String senderId;
    public String senderName;
    public boolean isPlay; //是否播放动画
    public boolean isRead; //是否已读

    public int callType; //会话动态 （呼叫中 通话中）
    public int condition; //客服状态

    public CubeRecentView() {
        this.sessionType = -1;
        this.messageDirection = -1;
        this.messageStatus = 0;
        this.timestamp = -1;
        this.isTop = false;
        this.unreadCount = 0;
        // 70001 is the stored default call-type code, passed through CallStatus.parse on
        // conversion.
        this.callType = 70001;
        this.condition = -1;
    }

    /**
     * Prints only the id, the names and the content. The extra ", , " separator is part of the
     * output as written.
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
}
