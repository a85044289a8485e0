/*
 * Defines the contract between the add-mail-account screen and its presenter. The presenter
 * validates an address and password, then saves an account. It reports each outcome back through
 * the matching View callback and brackets the work with showLoading and hideLoading.
 */
package com.garsavan.spap.mail.ui.addaccount;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.mail.service.Account;

public interface AddMailAccountContract {

    //接口方法
    interface View extends BaseView {
        //验证邮箱账号成功
        void checkMailServerSucceed(Account mailAccount);

        //验证邮箱账号失败
        void checkMailServerError();

        //添加邮箱账号成功
        void addMailAccountSucceed(Object result);

        //添加邮箱账号失败
        void addMailAccountError(int errorCode, String msg);

        /**
         * 显示dialog
         */
        void showLoading();

        /**
         * 隐藏dialog
         */
        void hideLoading();
    }


    /**
     * The View given here is the one each callback reports to; subclasses such as
     * AddMailAccountPresenter reach it as mView.
     */
    abstract class Presenter extends BasePresenter<View> {
        public Presenter(Context context, View mView) {
            super(context, mView);
        }

        /**
         * 客户端校验邮箱相关信息
         *
         * @param emailAddress 邮箱账号
         * @param emailPwd     邮箱密码
         */
        public abstract void checkMailServer(String emailAddress, String emailPwd);

        /**
         * 添加(或编辑)邮箱账号
         *
         * @param mailAccount 邮箱账号实体类
         */
        public abstract void addMailAccount(Account mailAccount);
    }
}
