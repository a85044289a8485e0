/*
 * Defines how the name-edit screen and its presenter talk: the view shows and hides loading, shows
 * tips and receives the saved name, and the presenter offers a single call that updates a member's
 * alias.
 */
package com.garsavan.spap.ui.group.member.updatename;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;

public interface UpdateGroupMemberNameContract {

    interface View extends BaseView {
        void showLoading();

        void hideLoading();

        void showTips(String tips);

        void updateMemberSucceed(String memberName);
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(Context context, View view) {
            super(context, view);
        }

        //更新成员别名或备注
        public abstract void updateGroupMemberAlias(String groudId, long memberId,String memberName);
    }
}
