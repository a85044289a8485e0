/*
 * Defines the contract between the compose-mail screen and its presenter. View lists the callbacks
 * the presenter fires for loading state, contact search, sending, draft saving and account
 * listing, and Presenter binds a Context and a View through BasePresenter.
 */
package com.garsavan.spap.mail.ui.write;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.mail.data.model.db.MailContactDBModel;
import com.garsavan.spap.mail.data.model.viewmodel.MailAccountViewModel;

import java.util.List;

/**
 * 撰写邮件的契约类
 */
public interface WriteMailContract {
    interface View extends BaseView {
        void showLoading();

        void hideLoading();


        /**
         * queryType and the search string are sent back with the result so the view can tell which
         * lookup it answers.
         */
        void queryAddressListSuccess(int queryType, String s, List<MailContactDBModel> list);

        void queryAddressListFailed(int queryType, String s);

        /*发送邮件成功*/
        void sendMessageSucceed();

        /*发送邮件失败*/
        void sendMessageFailed(int errorCode, String errorMsg);

        /*保存信息到草稿箱成功*/
        void saveDraftSucceed();

        /*保存信息到草稿箱失败*/
        void saveDraftFailed();

        /*获取邮箱账号*/
        void queryMailAccountListSucceed(List<MailAccountViewModel> list);

    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(Context context, View view) {
            super(context, view);
        }

        abstract void queryAddressList(int queryType, String s);

    }
}
