/*
 * Holds GroupTaskDataModel tasks with int count and total values and a nextTaskId string.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

import java.util.List;

/**
 * @ClassName GroupTaskListData
 */

public class GroupTaskListData extends BaseData {

    public int count;
    public int total;
    public String nextTaskId;
    public List<GroupTaskDataModel> tasks;
}
