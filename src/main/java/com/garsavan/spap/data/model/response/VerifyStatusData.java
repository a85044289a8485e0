/*
 * Response body wrapping the mobile verification info returned for a user's registration query.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

/**
 * 查询用户注册信息
 */
public class VerifyStatusData extends BaseData {

    public MobileVerifyInfo mobileVerifyInfo;
}
