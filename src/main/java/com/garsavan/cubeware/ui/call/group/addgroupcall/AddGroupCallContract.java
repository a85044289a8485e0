/*
 * MVP contract for the add-call screen: the view receives the loaded group member list, and the
 * presenter, built from a context and that view, must implement the member query.
 */
package com.garsavan.cubeware.ui.call.group.addgroupcall;

import android.content.Context;

import com.garsavan.cubeware.common.base.BasePresenter;
import com.garsavan.cubeware.common.base.BaseView;
import com.garsavan.cubeware.data.model.CubeGroupMemberViewModel;

import java.util.List;

public interface AddGroupCallContract {

    interface View extends BaseView {

        void queryGroupMemberListSucceed(List<CubeGroupMemberViewModel> memberList);
    }

    abstract class Presenter extends BasePresenter<AddGroupCallContract.View> {

        public Presenter(Context context, AddGroupCallContract.View view) {
            super(context, view);
        }

        public abstract void queryGroupMemberList(String groupId);

    }
}
