/*
 * Response body giving the number of unread verification requests and the newest one, as a
 * VerificationData.Verification.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

/**
 * 查询验证信息未读数目和最新一条信息
 */
public class VerificationUnreadData extends BaseData {

    public int unreadNum;
    public VerificationData.Verification latest;

    @Override
    public String toString() {
        return "VerificationUnreadData{" +
                "unreadNum=" + unreadNum +
                ", latest=" + latest +
                '}';
    }
}
