/*
 * Combines a stored group row, the master's avatar and the current user's member row for a group
 * detail screen.
 */
package com.garsavan.spap.data.model.viewmodel.group;

import com.garsavan.spap.data.model.dbmodel.GroupDBModel;
import com.garsavan.spap.data.model.dbmodel.GroupMemberDBModel;
import com.garsavan.spap.data.model.viewmodel.BaseViewModel;

public class GroupDetailViewModel extends BaseViewModel {
    public GroupDBModel group;

    public String masterFace;//群主头像

    //当前用户的群成员信息
    public GroupMemberDBModel member;

    @Override
    public String toString() {
        // masterFace is not printed.
        return "GroupDetailViewModel{" +
                "group=" + group +
                ", member=" + member +
                '}';
    }
}
