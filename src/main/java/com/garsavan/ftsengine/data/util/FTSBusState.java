/*
 * Enumerates the business type codes used for the meta table's type and subType columns: contact
 * main type 4 and its subtypes 400 to 402, each with a display label.
 */
package com.garsavan.ftsengine.data.util;

/**
 * 业务数据类型
 * 联系人
 */

public enum FTSBusState {
    SPBusMetaDataTypeContact(4, "联系人业务"),
    SPBusMetaDataSubTypeContUser(400, "非好友"),
    SPBusMetaDataSubTypeContFriend(401, "好友"),
    SPBusMetaDataSubTypeContGroup(402, "群组");

    public int state;
    public String message;

    FTSBusState(int state, String message) {
        this.state = state;
        this.message = message;
    }

    public String getMessage() {
        return this.message;
    }

    public int getCode() {
        return this.state;
    }
}
