/*
 * Pairs each business type and sub-type with an integer code and a readable label. Type constants
 * use codes 1 to 4, and sub-types use codes in the hundreds. getCode and getMessage return the two
 * values fixed by the constructor.
 */
package com.garsavan.spap.data.ftsbusconfig;

public enum FTSBusState {
    SPBusMetaDataTypeUnkown(-1, "未知业务类型"),
    SPBusMetaDataTypeMsg(1, "消息业务"),
    SPBusMetaDataTypeMail(2, "邮件业务"),
    SPBusMetaDataTypeSchedule(3, "日程业务"),
    SPBusMetaDataTypeContact(4, "联系人业务"),

    /**
     * This shares the code -1 with SPBusMetaDataTypeUnkown, so a code of -1 alone cannot tell a
     * type from a sub-type.
     */
    SPBusMetaDataSubTypeUnkown(-1, "未知子业务类型"),
    /**
     * The hundreds digit of a sub-type code equals its type's code: 102 / 100 = 1, which is
     * SPBusMetaDataTypeMsg, and 401 / 100 = 4, which is SPBusMetaDataTypeContact.
     */
    SPBusMetaDataSubTypeMsgSender(100, "发送者"),
    SPBusMetaDataSubTypeMsgReceiver(101, "接收者"),
    SPBusMetaDataSubTypeMsgContent(102, "消息正文"),
    SPBusMetaDataSubTypeMsgFile(103, "文件名"),

    SPBusMetaDataSubTypeContUser(400, "非好友"),
    SPBusMetaDataSubTypeContFriend(401, "好友"),
    SPBusMetaDataSubTypeContGroup(402, "群组");

    public String message;
    public int state;

    FTSBusState(int state, String message) {
        this.state = state;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the state field, which is the same number as the constructor's first argument.
     */
    public int getCode() {
        return state;
    }
}
