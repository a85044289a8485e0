/*
 * Contract for the contact detail screen: the presenter loads a contact by its eid string, and the
 * view receives it in querySuccess, shows messages through showTips, and restates BaseView's
 * loading callbacks, which the presenter calls around the query.
 */
package com.garsavan.spap.mail.ui.contact.contactregister;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.mail.data.model.db.MailContactDBModel;

public interface MailyRegisterDetail {
    interface View extends BaseView {

        @Override
        void hideLoading();

        void querySuccess(MailContactDBModel modle);

        @Override
        void showLoading();

        void showTips(String message);

    }

    abstract class Presenter extends BasePresenter<MailyRegisterDetail.View> {


        public Presenter(Context context, MailyRegisterDetail.View view) {
            super(context, view);
        }

        public abstract void queryEmaliContacts(String s);
    }
}
