/*
 * Same shape as the face-to-face model: a group response, its member views and a count starting at
 * 0.
 */
package com.garsavan.spap.data.model.viewmodel.group;

import com.garsavan.spap.data.model.response.GroupData;
import com.garsavan.spap.data.model.viewmodel.BaseViewModel;

import java.util.List;

public class JoinGroupViewModel extends BaseViewModel {
    public GroupData.Group group;
    public int count = 0;
    public List<GroupMemberViewModel> members;
}
