/*
 * Holds the reply to a delete: delFiles lists the removed entries as GroupFile objects.
 */
package com.garsavan.spap.ui.group.file.model.response;

import com.garsavan.spap.base.BaseData;

import java.util.List;

/**
 * File deletion success
 */

public class GroupFileRecycleDeleteData extends BaseData {
    public List<GroupFileData.GroupFile> delFiles;
}
