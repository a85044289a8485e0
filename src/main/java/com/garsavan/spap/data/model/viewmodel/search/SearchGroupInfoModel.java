/*
 * Carries a group search result: the keyword searched, the group's summary record and its member
 * view models. The keyword constructor sets only keyword, so groupMemberList and groupModel stay
 * null until a caller fills them.
 */
package com.garsavan.spap.data.model.viewmodel.search;

import com.garsavan.spap.data.model.dbmodel.GroupSummaryDBModel;
import com.garsavan.spap.data.model.viewmodel.BaseViewModel;
import com.garsavan.spap.data.model.viewmodel.group.GroupMemberViewModel;

import java.util.List;

public class SearchGroupInfoModel extends BaseViewModel {
    public List<GroupMemberViewModel> groupMemberList;
    public GroupSummaryDBModel groupModel;//群的基本信息
    public String keyword;

    public SearchGroupInfoModel() {
    }

    public SearchGroupInfoModel(String keyword) {
        this.keyword = keyword;
    }
}
