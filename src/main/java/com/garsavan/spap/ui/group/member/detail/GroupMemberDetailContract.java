/*
 * Pairs the member-detail screen with its presenter. The presenter exposes two role requests,
 * manager grant or revoke and ownership transfer, and the view receives loading, success, failure
 * and tip callbacks in return.
 */
package com.garsavan.spap.ui.group.member.detail;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;

public interface GroupMemberDetailContract {

    interface View extends BaseView{

        void setManagerSucceed();

        void setMasterSucceed();

        /**
         * The presenter calls this only when granting manager fails, so the view can uncheck the
         * switch.
         */
        void setManagerFailed(String msg);

        void showLoading();

        void hideLoading();

        void showTips(String msg);
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(Context context, View mView) {
            super(context, mView);
        }

        //设置群管理员
        public abstract void setManager(String groupId,long memberId,boolean isSetManager);

        //设置群主
        public abstract void setMaster(String groupId,long memberId);

    }

}
