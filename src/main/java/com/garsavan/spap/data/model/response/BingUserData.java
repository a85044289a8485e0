/*
 * Holds a user of type UserData.User and an unbinding index string.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

public class BingUserData extends BaseData{
    public UserData.User user;
    /**
     * Kept as a String, so no numeric range applies.
     */
    public String unbindingIndex;

    @Override
    public String toString() {
        return "BingUserData{" +
                "unbindingIndex=" + unbindingIndex +
                "user=" + user +
                '}';
    }
}
