/*
 * Pairs the import-contacts screen with its presenter. The presenter loads local contacts, asks
 * the server which numbers are registered and sends invites, and the View callbacks receive each
 * network outcome.
 */
package com.garsavan.spap.ui.contact.importcontact;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.data.model.response.RegisterUsers;
import com.garsavan.spap.data.model.viewmodel.contact.PhoneContactViewModel;

import java.util.List;

/**
 * 导入手机联系人Contract
 */

public interface ImportContactContract {

    interface View extends BaseView {
        void showTips(String tips);

        void ServesMobileSuccess(List<RegisterUsers> users);

        void ServesMobileError(String errorMessage);

        void inviteSuccess();

        void inviteError(String errorMessage);
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(Context context, View view) {
            super(context, view);
        }

        /**
         * Returns the list directly rather than through a callback, unlike the other two calls.
         */
        public abstract List<PhoneContactViewModel> getPhoneContacts(Context context);

        public abstract void getServerPhContacts(List<String> strList);

        public abstract void invite(String mobile);
    }
}
