/*
 * Joins a stored group notice with the stored member row of the person who published it.
 */
package com.garsavan.spap.data.model.viewmodel.group;

import com.garsavan.spap.data.model.dbmodel.GroupMemberDBModel;
import com.garsavan.spap.data.model.dbmodel.GroupNoticeDBModel;
import com.garsavan.spap.data.model.viewmodel.BaseViewModel;

public class GroupNoticeViewModel extends BaseViewModel {
    public GroupNoticeDBModel groupNotice;
    //发布人
    public GroupMemberDBModel publisher;

}
