/*
 * Pairs the member-deletion screen with its presenter. The presenter takes a group id and the
 * memberIds to remove, and the View answers with the loading toggles, deleteMemberSucceed or
 * showTips.
 */
package com.garsavan.spap.ui.group.member.delete;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;

import java.util.List;

public interface DeleteGroupMemberContract {
    interface View extends BaseView {
        void deleteMemberSucceed(String groupId, List<Long> memberIds);

        void showTips(String message);

        void showLoadingDialog();

        void hideLoadingDialog();
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(Context context, View view) {
            super(context, view);
        }

        public abstract void deleteGroupMemberList(String groupId, List<Long> memberIds);
    }
}
