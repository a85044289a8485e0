/*
 * Defines both sides of the group-rename screen. The view shows and hides loading, reports success
 * through updateSucceed and shows messages through showTips. The presenter is built with a Context
 * and that view, and sends a group id and new name through updateGroupName.
 */
package com.garsavan.spap.ui.group.updatename;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;

public interface UpdateGroupNameContract {
    interface View extends BaseView {
        @Override
        void showLoading();

        @Override
        void hideLoading();

        /**
         * 群更新,成功
         */
        void updateSucceed();

        /**
         * 提示信息
         */
        void showTips(String msg);
    }

    abstract class Presenter extends BasePresenter<View> {
        public Presenter(Context context, View view) {
            super(context, view);
        }

        /**
         * 更新群名称
         */
        public abstract void updateGroupName(String groupId, String groupName);
    }
}
