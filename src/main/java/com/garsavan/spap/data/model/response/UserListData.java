/*
 * Response body carrying a list of UserData entries, each wrapping one User.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

import java.util.List;

/**
 * @name 用户信息更新
 */
public class UserListData extends BaseData {
    public List<UserData> users;
}
