/*
 * Wraps a list of UserData.User records. toString prints the list, so each element appears through
 * UserData.User's own toString.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

import java.util.List;

/**
 * QueryUserByMobileData
 * 根据手机号码查询用户通讯录返回、批量查询用户信息返回
 */

public class QueryUserByMobileData extends BaseData {

    public List<UserData.User> users;

    @Override
    public String toString() {
        return "QueryUserByMobileData{" + "users=" + users + '}';
    }
}
