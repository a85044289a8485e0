/*
 * Declares the calls between the application list screen and its presenter. The presenter can load
 * stored applications, sync a page from the server, deal with one or all applications, delete one,
 * or clear the list. The view receives each result through a matching callback, or gets showTips
 * on failure.
 */
package com.garsavan.spap.ui.verification;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.data.model.viewmodel.message.VerificationViewModel;

import java.util.List;

/**
 * Contract between the friend/group application list and its presenter.
 */
public interface VerificationContract {

    interface View extends BaseView {
        void showLoading();

        void hideLoading();

        /** The locally stored applications. */
        void querySuccess(List<VerificationViewModel> applications);

        /** The applications as the server lists them now. */
        void queryRemoteSuccess(List<VerificationViewModel> applications);

        void deleteSuccess(VerificationViewModel viewModel);

        void clearSuccess();

        /**
         * Receives the application as returned after it was agreed or refused.
         */
        void agreeAddOrRefuse(VerificationViewModel viewModel);

        void agreeAllSuccess();

        /** The group of the application at position was dissolved. */
        void groupDisband(int position);

        /**
         * Shows an error text with its code.
         */
        void showTips(String message, int code);
    }

    abstract class Presenter extends BasePresenter<View> {
        public Presenter(Context context, View view) {
            super(context, view);
        }

        public abstract void queryApplicationList();

        /**
         * Asks the server for count applications, starting from start; the result arrives in
         * queryRemoteSuccess.
         */
        public abstract void syncApplicationList(int count, long start);

        public abstract void syncnRefreshApplicationList(int count, long start);

        public abstract void deleteApplication(VerificationViewModel viewModel);

        /**
         * position is not sent anywhere; it is handed back in groupDisband, so the view knows
         * which row to update.
         */
        public abstract void agreeFriendApplications(long vid, int status, int position);

        public abstract void cleanApplicationList();

        public abstract void agreeAllApplications();
    }
}
