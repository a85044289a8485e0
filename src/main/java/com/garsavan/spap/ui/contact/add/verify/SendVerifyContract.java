/*
 * Connects the send-verification screen with its presenter. The presenter side loads a default
 * category, resolves a user from a cube id and sends the request. The View side takes loading
 * state, the resolved user, the default category and the success signal. SendVerifyActivity
 * implements View and builds a SendVerifyPresenter against it.
 */
package com.garsavan.spap.ui.contact.add.verify;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.data.model.response.UserData;
import com.garsavan.spap.data.model.viewmodel.contact.ContactCategoryViewModel;

/**
 * 发送申请验证界面的桥梁
 */

public interface SendVerifyContract {
    /**
     * 发送界面的presenter
     */
    public abstract class Presenter extends BasePresenter<SendVerifyContract.View> {
        /**
         * The context and view are handed to BasePresenter, and the subclass then uses them as
         * mContext and mView.
         */
        public Presenter(Context context, SendVerifyContract.View view) {
            super(context, view);
        }

        /**
         * 设置要选择分组的信息
         */
        public abstract void setCategoryList();

        /**
         * 请求远程服务器，取得其个人信息
         */
        public abstract void queryRemoteUserInfo(String cubeId);

        /**
         * 发送申请验证
         *
         * @param remark     备注
         * @param cgId       分组id
         * @param from       来自哪里
         * @param verifyStr  验证的信息
         * @param uid         uid
         * @param groupId    groupId
         */
        public abstract void sendVerify(String remark, String cgId, int from, String verifyStr, long uid, String groupId);
    }


    /**
     * Errors come through onError, which this interface inherits from BaseView; the presenter
     * calls it on every failed request.
     */
    public interface View extends BaseView {

        public void showTips(String message);

        /**
         * 显示加载状态
         */
        @Override
        public void showLoading();

        /**
         * 隐藏加载状态
         */
        @Override
        public void hideLoading();

        /**
         * 获取到用户信息
         *
         * @param user
         */
        public void getUserInfo(UserData user);

        /**
         * 发送成功
         */
        public void sendSuccess();

        /**
         * 设置选择的分类信息
         *
         * @param contactCategoryViewModel
         */
        public void setCategory(ContactCategoryViewModel contactCategoryViewModel);
    }
}
