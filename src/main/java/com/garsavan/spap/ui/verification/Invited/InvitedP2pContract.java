/*
 * Declares what the single friend-application screen and its presenter expect of each other. The
 * view shows or hides a loading state, takes the dealt application back, or shows an error. The
 * presenter sends one agree or refuse for an application id.
 */
package com.garsavan.spap.ui.verification.Invited;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.data.model.viewmodel.message.VerificationViewModel;

/**
 * Contract of the friend application screens.
 */
public interface InvitedP2pContract {

    interface View extends BaseView {
        void showLoading();

        void hideLoading();

        /**
         * Receives the application as returned after dealing; the implementation accepts null.
         */
        void agreeOrRefuseAddFriendSuccess(VerificationViewModel application);

        /**
         * Called when the deal request fails, with the error code and text.
         */
        void onError(int code, String message);
    }

    abstract class Presenter extends BasePresenter<View> {
        public Presenter(Context context, View view) {
            super(context, view);
        }

        /**
         * dealType 2 agrees, 3 refuses.
         */
        public abstract void agreeOrRefuseFriendApplication(long verificationId, int dealType);
    }
}
