/*
 * A plain holder for a mobile string, a verify time and status, and a userId string. It does not
 * extend BaseData.
 */
package com.garsavan.spap.data.model.response;

/**
 * @ClassName MobileVerifyInfo
 */

public class MobileVerifyInfo {
    public String mobile;
    public long mobileVerifyTime;
    public int mobileVerifyStatus;
    public String userId;
}
