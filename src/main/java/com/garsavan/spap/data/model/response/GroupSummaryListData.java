/*
 * Holds a list of GroupSummaryData entries and a separate notFoundGids list of strings. Both are
 * null until assigned.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

import java.util.List;

/**
 * @ClassName GroupSummaryListData
 */

public class GroupSummaryListData extends BaseData {
    public List<GroupSummaryData> list;
    public List<String> notFoundGids;
}
