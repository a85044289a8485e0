/*
 * Contract between the add-contact screen and its presenter: AddMailyContac takes name, email,
 * phone and remark, and the presenter replies through the view's success callback with the saved
 * model or its error callback with a message.
 */
package com.garsavan.spap.mail.ui.contact.addcontact;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.mail.data.model.db.MailContactDBModel;

public interface AddMailyContact {
    interface View extends BaseView {

        void AddMailyContactSuccess(MailContactDBModel mailContactDBModel);

        void AddMailyContactError(String message);

    }

    abstract class Presenter extends BasePresenter<AddMailyContact.View> {


        public Presenter(Context context, AddMailyContact.View view) {
            super(context, view);
        }

        public abstract void AddMailyContac(String s1, String s2, String s3, String s4);
    }
}
