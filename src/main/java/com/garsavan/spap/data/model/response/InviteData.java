/*
 * Holds two string lists, invite_success and invite_failure, which toString prints together. Both
 * are null until assigned.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

import java.util.List;

/**
 * @ClassName InviteData
 */

public class InviteData extends BaseData {

    public List<String> invite_success;
    public List<String> invite_failure;


    @Override
    public String toString() {
        return "InviteData{" +
                "invite_success=" + invite_success +
                ", invite_failure=" + invite_failure +
                '}';
    }
}
