/*
 * Response body listing members' work statuses, one WorkCondition per member.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

import java.util.List;

/**
 * 查询成员工作状态列表
 */
public class WorkConditions extends BaseData {

    public List<WorkCondition> conditions;

}
