/*
 * Wraps a single GroupSummaryData in the group field.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

/**
 * @ClassName GroupSummaryNumberVoData
 */

public class GroupSummaryNumberVoData extends BaseData {

    public GroupSummaryData group;
}
