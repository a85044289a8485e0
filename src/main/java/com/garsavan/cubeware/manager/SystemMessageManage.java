package com.garsavan.cubeware.manager;

import android.text.TextUtils;

import com.garsavan.cubeware.data.model.enmu.CubeCustomMessageType;

import cube.service.message.CustomMessage;
import cube.service.message.MessageEntity;

/**
 * 系统消息管理
 * Knows the fixed system accounts (verification, system, assistant, service) and classifies the
 * custom messages they send by their "operate" header.
 */
public class SystemMessageManage {

    /**
     * 验证消息变更(好友申请、入群申请、拒绝、同意)的 operate 头
     */
    private static final String OPERATE_VERIFY = "verification_update";

    /**
     * 用户设置变更的 operate 头，与事件名相同
     */
    private static final String OPERATE_UPDATE_USER_SETTING = "update_user_setting";

    /**
     * 系统会话
     */
    public enum SystemSession {
        VERIFY("10002", "验证消息"),          //好友/群验证
        SYSTEM("10000", "系统消息"),          //系统
        SPAP_ASSISTANT("10001", "司派助手"),  //系统公告
        SPAP_SERVICE("s10003", "公众号"),     //服务号
        UNKNOWN("-1", "未知");                //未知

        private String sessionId;
        private String sessionName;

        SystemSession(String sessionId, String sessionName) {
            this.sessionId = sessionId;
            this.sessionName = sessionName;
        }

        public String getSessionId() {
            return sessionId;
        }

        public String getSessionName() {
            return sessionName;
        }
    }

    private static final SystemMessageManage instance = new SystemMessageManage();

    private SystemMessageManage() {
    }

    public static SystemMessageManage getInstance() {
        return instance;
    }

    /**
     * 是否为系统会话的 id
     */
    public boolean isSystemSessionId(String sessionId) {
        if (TextUtils.isEmpty(sessionId)) {
            return false;
        }
        for (SystemSession session : SystemSession.values()) {
            if (session.getSessionId().equals(sessionId)) {
                return true;
            }
        }
        return false;
    }

    private String getOperate(MessageEntity messageEntity) {
        if (!(messageEntity instanceof CustomMessage)) {
            return null;
        }
        return messageEntity.getHeader("operate");
    }

    /**
     * 验证消息(好友申请、入群申请等的状态变更)
     */
    public boolean isFromVerify(MessageEntity messageEntity) {
        return OPERATE_VERIFY.equals(getOperate(messageEntity));
    }

    /**
     * 用户设置在其他端变更
     */
    public boolean isUpdateUserSetting(MessageEntity messageEntity) {
        return OPERATE_UPDATE_USER_SETTING.equals(getOperate(messageEntity));
    }

    /**
     * 添加好友成功的消息
     */
    public boolean isAddFriend(MessageEntity messageEntity) {
        return CubeCustomMessageType.AddFriend.getType().equals(getOperate(messageEntity));
    }

    /**
     * 通话记录消息
     */
    public boolean isCallMessage(MessageEntity messageEntity) {
        String operate = getOperate(messageEntity);
        return CubeCustomMessageType.AudioCall.getType().equals(operate)
                || CubeCustomMessageType.VideoCall.getType().equals(operate);
    }
}
