/*
 * Callback for member selection, receiving the selection count after each toggle and the member
 * toggled.
 */
package com.garsavan.spap.ui.group.task.detail.compile.deloradd.add.adapter;

import com.garsavan.spap.data.model.viewmodel.group.GroupMemberViewModel;

public interface onTaskMembersListener {
    void selector(int size,GroupMemberViewModel groupMemberViewModel);
}
