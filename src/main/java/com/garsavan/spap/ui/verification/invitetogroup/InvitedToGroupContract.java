/*
 * Contract between the invitation screen and its presenter: the view receives the deal result, a
 * failure message and the owner and manager ids, and the presenter exposes the deal and
 * group-lookup calls.
 */
package com.garsavan.spap.ui.verification.invitetogroup;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.data.model.viewmodel.message.VerificationViewModel;

import java.util.List;

/**
 * 接收邀请加群
 */
public interface InvitedToGroupContract {

    interface View extends BaseView {
        void agreeOrrefuseAddFriendSuccess(VerificationViewModel application);

        void agreeOrrefuseAddFriendFaile(String errMsg);

        void queryMemberSuccess(List<Long> masterUiDs);
    }

    abstract class Presenter extends BasePresenter<View>{
        public Presenter(Context context, View view) {
            super(context, view);
        }

        /**
         * status is the decision code sent with the deal request; the activity passes 2 to agree
         * and 3 to refuse.
         */
        public abstract void agreeOrrefuseFriendApplication(long vid, int status);

        public abstract void queryGroupMasterMember(String groupId);
    }
}
