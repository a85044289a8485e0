/*
 * Couples the completed-members fragment with its presenter: the presenter turns user ids into
 * member rows and reports back through querySuccess or showTips.
 */
package com.garsavan.spap.ui.group.task.detail.fragment.completed;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.data.model.viewmodel.group.GroupMemberViewModel;

import java.util.List;

public interface CompletedFragmentContract {
    abstract class Presenter extends BasePresenter<View> {
        public Presenter(Context context, View view) {
            super(context, view);
        }

        /**
         * Both queries take a group id and user ids; they differ only in which GroupManager call
         * the presenter makes.
         */
        abstract void queryGroupMembers(String groupId, List<Long> mCompleteList);

        abstract void queryGroupMembersSync(String groupId, List<Long> mCompleteList);

    }

    interface View extends BaseView {
        void querySuccess(List<GroupMemberViewModel> list);

        void showTips(String msg);
    }
}
