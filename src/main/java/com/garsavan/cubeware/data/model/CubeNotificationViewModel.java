/*
 * Holds the data for one live notification as private fields, each with a getter and setter.
 * Nothing here checks or derives a value, so callers fill it field by field, and any field left
 * unset stays null, 0 or false.
 */
package com.garsavan.cubeware.data.model;

import com.garsavan.cubeware.data.model.enmu.CubeSessionType;

import java.io.Serializable;

/**
 * 描述: 实时消息提醒
 * Built from a recent session view model; title and content may be replaced by neutral texts when
 * the user hides notification details.
 */
public class CubeNotificationViewModel implements Serializable {

    private String sessionId;           //会话id
    /**
     * Kept as a long because message serial numbers are longs; CubeMessageViewModel compares them
     * the same way.
     */
    private long sn;                    //最后一条消息SN
    private String title;               //标题
    private String content;             //内容
    private String senderId;            //发送者id
    private String senderName;          //发送者名称
    private CubeSessionType sessionType;//会话类型
    /**
     * isRead and unreadNum are set independently and nothing here ties them together, so updating
     * one leaves the other as it was.
     */
    private boolean isRead;             //是否已读
    private int unreadNum;              //未读数
    private String realSessionName;     //会话真实名称(不受隐藏详情影响)

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public long getSn() {
        return sn;
    }

    public void setSn(long sn) {
        this.sn = sn;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public CubeSessionType getSessionType() {
        return sessionType;
    }

    public void setSessionType(CubeSessionType sessionType) {
        this.sessionType = sessionType;
    }

    public boolean isRead() {
        return isRead;
    }

    /**
     * Named setRead rather than setIsRead so that it pairs with the boolean getter isRead().
     */
    public void setRead(boolean read) {
        isRead = read;
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }

    public String getRealSessionName() {
        return realSessionName;
    }

    public void setRealSessionName(String realSessionName) {
        this.realSessionName = realSessionName;
    }

    @Override
    public String toString() {
        // senderId, senderName, isRead and realSessionName are left out, so they never show when
        // the object is logged.
        return "CubeNotificationViewModel{" +
                "sessionId='" + sessionId + '\'' +
                ", sn=" + sn +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", sessionType=" + sessionType +
                ", unreadNum=" + unreadNum +
                '}';
    }
}
