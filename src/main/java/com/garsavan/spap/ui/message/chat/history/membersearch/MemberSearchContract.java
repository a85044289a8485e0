/*
 * Defines both sides of the member search screen: a view that shows loading and fills or filters
 * the list, and a presenter that loads members.
 */
package com.garsavan.spap.ui.message.chat.history.membersearch;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.data.model.viewmodel.group.GroupMemberViewModel;

import java.util.List;

public interface MemberSearchContract {
    interface View extends BaseView {
        void fillAdapter(List<GroupMemberViewModel> list);

        void search(String key);

        void showLoading();

        void hideLoading();
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(Context context, View view) {
            super(context, view);
        }

        /**
         * Implementations report results back through the view's fillAdapter and loading methods.
         */
        public abstract void searchMember(String chatId, String groupId);
    }

}
