/*
 * Wraps one quitData record that holds a group's id and name.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

/**
 * @ClassName GroupQuitData
 */

public class GroupQuitData extends BaseData {
    public quitData quitGroup;

    /**
     * quitData does not override toString, so the outer toString prints Object's default
     * class-and-hash form for it.
     */
    public class quitData {
        public String groupId;
        public String groupName;
    }

    @Override
    public String toString() {
        return "GroupQuitData{" +
                "quitGroup=" + quitGroup +
                '}';
    }
}
