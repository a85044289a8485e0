/*
 * Defines the two sides of the mail server settings screen: a View the screen implements to
 * receive loading and result callbacks, and an abstract Presenter bound to a Context and that
 * View. Each presenter operation has a matching succeed and failed callback on the View, which the
 * presenter calls when its work ends.
 */
package com.garsavan.spap.mail.ui.setting.serversetting;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.mail.data.model.MailServerModel;
import com.garsavan.spap.mail.data.model.viewmodel.MailAccountViewModel;

public interface ServerSettingContract {

    /**
     * showLoading and hideLoading come from BaseView, and the presenter calls them around its
     * work.
     */
    interface View extends BaseView {
        //查询邮箱账号成功
        void queryAccountSucceed(MailAccountViewModel model);

        //查询邮箱账号失败
        void queryAccountFailed(String errMsg);

        //检查邮箱服务器成功
        void checkMailServerSucceed(MailAccountViewModel mailAccount);

        //检查邮箱服务器失败
        void checkMailServerFailed();

        //修改邮箱服务器成功
        void updateMailSettingSucceed(MailAccountViewModel model);

        //修改邮箱服务器失败
        void updateMailSettingFailed(String errMsg);

        //添加邮箱账号成功
        void addMailAccountSucceed(MailAccountViewModel model);

        //添加邮箱账号失败
        void addMailAccountFailed(String errMsg);
    }

    /**
     * Subclasses report each outcome through the View given here, which they reach as mView.
     */
    abstract class Presenter extends BasePresenter<View> {
        public Presenter(Context context, View view) {
            super(context, view);
        }

        //查询邮箱账号
        public abstract void queryMailAccount(String accountId);

        //检查邮箱服务器
        public abstract void checkMailServer(MailAccountViewModel mailAccount);

        //修改邮箱设置
        public abstract void updateMailServerSetting(String accountId, String mailPwd,
                                                     MailServerModel pop3, MailServerModel imap, MailServerModel smtp,
                                                     boolean isDefault);

        //添加邮箱
        public abstract void addMailAccount(String userName, String password, MailServerModel pop3,
                                            MailServerModel imap, MailServerModel smtp);
    }
}
