/*
 * Wraps a single GroupTaskDataModel in the task field.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

/**
 * @ClassName GroupTaskData
 * 群组-任务详情
 */

public class GroupTaskData extends BaseData {

    public GroupTaskDataModel task;
}
