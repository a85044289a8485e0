/*
 * Declares how the account-detail screen and its presenter talk to each other. The presenter
 * receives an account to look up, or a name and account to save, and answers through the view's
 * two callbacks: one gives the lookup result with the account, the other gives the saved contact.
 */
package com.garsavan.spap.mail.ui.account.detail;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.mail.data.model.db.MailContactDBModel;

/**
 * 陌生邮件账号详情
 */
public interface MailAccountDetailContract {

    interface View extends BaseView {
        /**
         * Receives whether the account is already a mail contact, along with the account that was
         * checked.
         */
        void quetyConditionAccount(boolean isContainAccount, String account);
        void addToMailAddressLists(MailContactDBModel model);
    }

    abstract class Presenter extends BasePresenter<MailAccountDetailContract.View> {
        public Presenter(Context context, MailAccountDetailContract.View view) {
            super(context, view);
        }

        //判断是否存在此账号
        public abstract void quetyConditionAccount(final String account);
        //添加到邮件通讯录
        public abstract void addToMailAddressList(String nickname, String account);
    }
}
