/*
 * Contract between the mail group members screen and its presenter. The presenter is given a list
 * of contact ids. The view receives either the converted contacts or an error message.
 */
package com.garsavan.spap.mail.ui.contact.mailgroup;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.mail.data.model.viewmodel.ContactEmailViewModel;

import java.util.List;

 interface  MailyGroupContact {

    interface View extends BaseView {

        void showTips(String message);
        void queryGroupDateSuccess(List<ContactEmailViewModel> mailContactDBModels);
    }

    abstract class Presenter extends BasePresenter<MailyGroupContact.View> {
        public Presenter(Context context, MailyGroupContact.View view) {
            super(context, view);
        }
        /**
         * Takes contact ids and reports back through View.queryGroupDateSuccess or View.showTips.
         */
        public abstract void queryGroupEmailDetaContacts(List<String> eids);

    }
}
