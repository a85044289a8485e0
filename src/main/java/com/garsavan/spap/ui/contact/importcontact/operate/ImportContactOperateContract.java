/*
 * Defines the callbacks and abstract presenter for the contact operation screen. The presenter
 * loads device contacts, looks up which mobile numbers are registered, and sends invite or add
 * requests. The view gets one callback per outcome, plus two error forms: one without details and
 * one with a message and code.
 */
package com.garsavan.spap.ui.contact.importcontact.operate;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.data.model.response.InviteData;
import com.garsavan.spap.data.model.response.RegisterUsers;
import com.garsavan.spap.data.model.viewmodel.contact.PhoneContactViewModel;

import java.util.List;

public interface ImportContactOperateContract {
    interface View extends BaseView {

        void getMobileSuccess(List<RegisterUsers> registerUsersList);

        void inviteSuccess(InviteData inviteData);

        void addSuccess();

        void onError();

        void onError(String errMsg,int code);

    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(Context context, View view) {
            super(context, view);
        }

        /**
         * Returns contacts synchronously, while the other presenter methods report through view
         * callbacks.
         */
        public abstract List<PhoneContactViewModel> getPhoneContacts(Context context);

        public abstract void getContacts(List<String> mobileList);

        public abstract void invite(String mobile);

        public abstract void add(String uid);
    }
}
