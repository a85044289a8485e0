package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

import java.io.Serializable;

/**
 * 用户实名认证信息
 * <p>
 * Reply of queryCertification. "userRealNameInfo" is present only when the user has passed the
 * real-name check; it is null otherwise.
 */
public class UserCertificationData extends BaseData {

    public UserRealNameInfo userRealNameInfo;

    public UserRealNameInfo getUserRealNameInfo() {
        return userRealNameInfo;
    }

    public void setUserRealNameInfo(UserRealNameInfo userRealNameInfo) {
        this.userRealNameInfo = userRealNameInfo;
    }

    /**
     * Only its presence is read; the details of the check stay on the server.
     */
    public static class UserRealNameInfo implements Serializable {
    }

    @Override
    public String toString() {
        return "UserCertificationData{" +
                "userRealNameInfo=" + userRealNameInfo +
                '}';
    }
}
