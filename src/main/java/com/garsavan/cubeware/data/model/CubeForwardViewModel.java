/*
 * Serializable list item for picking a forward target among friends, contacts and groups, fed into
 * a pinyin-indexed list through BaseIndexPinyinBean overrides. The indexed text is name, and a
 * pinned entry (isTop) opts out of both pinyin conversion and the floating section header.
 * Selection state is held in isClicked and isDisable, and isAsistant recognises the assistant
 * system session by its cube id.
 */
package com.garsavan.cubeware.data.model;

import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.manager.SystemMessageManage;
import com.garsavan.cubeware.widgets.indexbar.bean.BaseIndexPinyinBean;

import java.io.Serializable;

/**
 * 描述: 客户端统一转发model 包含好友，联系人，群组
 */
public class CubeForwardViewModel extends BaseIndexPinyinBean implements Serializable {
    public long spapId;//HA平台id
    public String cubeId;//Cubeid
    public String face;
    public String cgId;//好友的分类id
    public String name;//没有备注用昵称
    public String remark;//备注名字
    private boolean isTop;//title置顶
    public long timestamp;//最后一条消息的时间戳
    public int role;//群身份
    public boolean isClicked;//是否选中
    public boolean isDisable;//是否可选，置灰状态
    public boolean isForbidden = false;//是否全员禁言
    public CubeSessionType sessionType;//会话类型
    public long groupNum;//群人数

    public CubeForwardViewModel() {
    }

    public boolean isTop() {
        return isTop;
    }

    /**
     * Returns this so that a call can be chained, as in new CubeForwardViewModel().setTop(true).
     */
    public CubeForwardViewModel setTop(boolean top) {
        isTop = top;
        return this;
    }

    @Override
    public String getTarget() {
        return name;
    }

    @Override
    public boolean isNeedToPinyin() {
        if (isTop) {
            return false;
        }
        return true;
    }

    @Override
    public boolean isShowSuspension() {
        if (isTop) {
            return false;
        }
        return true;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isAsistant() {
        if (cubeId == null) {
            return false;
        }
        // True only for a non-null cubeId equal to the assistant system session's id.
        return SystemMessageManage.SystemSession.SPAP_ASSISTANT.getSessionId().equals(cubeId);
    }

    @Override
    public String toString() {
        // Prints every field except isForbidden; sessionType appears through its enum toString.
        return "CubeForwardViewModel{" +
                "spapId=" + spapId +
                ", cubeId='" + cubeId + '\'' +
                ", face='" + face + '\'' +
                ", cgId='" + cgId + '\'' +
                ", name='" + name + '\'' +
                ", remark='" + remark + '\'' +
                ", isTop=" + isTop +
                ", timestamp=" + timestamp +
                ", role=" + role +
                ", isClicked=" + isClicked +
                ", isDisable=" + isDisable +
                ", sessionType=" + sessionType +
                ", groupNum=" + groupNum +
                '}';
    }
}
