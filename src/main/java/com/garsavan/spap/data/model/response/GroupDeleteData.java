/*
 * Wraps a single deleteGroup record holding a group's id and name as strings.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

/**
 * @ClassName GroupDeleteData
 */

public class GroupDeleteData extends BaseData {

    public deleteGroup deleteGroup;

    /**
     * This type does not override toString, so the outer toString prints Object's default
     * class-name-and-hash form for it.
     */
    public class deleteGroup {
        public String groupId;
        public String groupName;
    }

    @Override
    public String toString() {
        return "GroupDeleteData{" +
                "deleteGroup=" + deleteGroup +
                '}';
    }
}
