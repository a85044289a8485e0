/*
 * Declares the sender-name screen's view callbacks for update and query results, and the presenter
 * operations that produce them, each keyed by a mailbox id.
 */
package com.garsavan.spap.mail.ui.setting.sendername;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.mail.data.model.viewmodel.MailAccountViewModel;

public interface SenderNameContract {
    interface View extends BaseView {
        void updateNameFail(String message);
        /**
         * Receives the name that was sent, which the activity puts back in the field and
         * broadcasts.
         */
        void updateNameSuccess(String name);
        void queryAccountSucceed(MailAccountViewModel mailAccount);
        void queryAccountFailed(String message);
    }

    abstract class Presenter extends BasePresenter<View> {
        public Presenter(Context context, View view) {
            super(context, view);
        }

        public abstract void queryAccount(String mailboxId);

        public abstract void updateSenderName(String mailboxId, String senderName);
    }
}
