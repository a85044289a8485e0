/*
 * Callback that reports each pick or unpick with the picked count after the change.
 */
package com.garsavan.spap.ui.group.task.publish.member.memberaddordel.adapter;

import com.garsavan.spap.data.model.viewmodel.group.GroupTaskMemberViewModel;

public interface onGroupTaskMemberSelectorLinstener {

    void add(int count,GroupTaskMemberViewModel member);

    void remove(int count,GroupTaskMemberViewModel member);

}
