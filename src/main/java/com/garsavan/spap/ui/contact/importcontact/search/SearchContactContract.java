/*
 * Defines the search screen's view, which adds only an invite-success callback to BaseView, and an
 * abstract presenter that sends an invite for one mobile number.
 */
package com.garsavan.spap.ui.contact.importcontact.search;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;

public interface SearchContactContract {
    interface View extends BaseView {

        void inviteSuccess();

    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(Context context, View view) {
            super(context, view);
        }

        public abstract void invite(String mobile);

    }
}
