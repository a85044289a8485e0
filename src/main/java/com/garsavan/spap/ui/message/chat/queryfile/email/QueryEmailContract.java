/*
 * Declares the contract between the mail-notification list screen and its presenter: the presenter
 * loads or deletes entries for a chat and answers through the view's callbacks.
 */
package com.garsavan.spap.ui.message.chat.queryfile.email;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;

import java.util.List;

public interface QueryEmailContract {

    interface View extends BaseView {
        /**
         * Receives the loaded entries; the fragment strips section entries from this very list
         * before showing it.
         */
        void querySuccess(List<EmailChatModel> mailList);
        void queryError(List<EmailChatModel> list);
        void showTips(String message);
        void deleteSuccess(List<EmailChatModel> emailChatModel);
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(Context context, View view) {
            super(context, view);
        }

        public abstract void queryMessageOhter(String chatId, int SessionType);
        /**
         * 删除多封邮件
         */
        public abstract void deleteEmailMessage(List<EmailChatModel> emailChatModel);

    }
}
