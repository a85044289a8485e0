/*
 * Wraps a list of RegisterUsers entries, which stays null until assigned.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

import java.util.List;

/**
 * @ClassName RegisterUsersListData
 */
public class RegisterUsersListData extends BaseData {
    public List<RegisterUsers> users;


}
