package com.garsavan.cubeware.data.model;

import java.io.Serializable;

/**
 * 描述: 聊天界面的一条消息
 * The stored message plus the sender's display data (remark, face, names) that the list shows.
 */
public class CubeMessageViewModel implements Serializable {

    public CubeMessage mMessage;    //消息
    public String remark;           //群内备注
    public String userFace;         //发送者头像
    public String userNme;          //发送者显示名称
    public String userOrginName;    //发送者原始名称

    public CubeMessageViewModel() {
    }

    public CubeMessageViewModel(CubeMessage message) {
        this.mMessage = message;
    }

    public boolean isGroupMessage() {
        return mMessage != null && mMessage.isGroupMessage();
    }

    /**
     * Two view models are the same item when they hold the same message serial number.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CubeMessageViewModel)) {
            return false;
        }
        CubeMessageViewModel that = (CubeMessageViewModel) o;
        if (mMessage == null || that.mMessage == null) {
            return mMessage == that.mMessage;
        }
        return mMessage.getMessageSN() == that.mMessage.getMessageSN();
    }

    @Override
    public int hashCode() {
        return mMessage == null ? 0 : (int) (mMessage.getMessageSN() ^ (mMessage.getMessageSN() >>> 32));
    }

    @Override
    public String toString() {
        return "CubeMessageViewModel{" +
                "mMessage=" + mMessage +
                ", remark='" + remark + '\'' +
                ", userFace='" + userFace + '\'' +
                ", userNme='" + userNme + '\'' +
                ", userOrginName='" + userOrginName + '\'' +
                '}';
    }
}
