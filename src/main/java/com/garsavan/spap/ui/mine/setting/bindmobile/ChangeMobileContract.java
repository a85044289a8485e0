/*
 * Declares the view callbacks and presenter requests shared by the bind-mobile screens. Each
 * request answers through one pair of callbacks: sendCheckCode through getCheckCodeSuccess or
 * getCheckCodeError, compareCheckCode through checkCodeCorrect or checkCodeWrong, sendNewCheckCode
 * through getNewCheckCodeSuccess or getNewCheckCodeError, compareNewCheckCode through
 * NewcheckCodeCorrect or NewcheckCodeWrong, and bindMobile through bindSuccess or bindFailed.
 */
package com.garsavan.spap.ui.mine.setting.bindmobile;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;

public interface ChangeMobileContract {
    interface View extends BaseView {
        void checkAccountOk(boolean isExist);

        void checkAccountError(String errorMessage);

        void getCheckCodeSuccess();

        void getCheckCodeError(String errorMessage);

        void checkCodeCorrect();

        void checkCodeWrong(String errorMessage);

        void getNewCheckCodeSuccess();

        void getNewCheckCodeError(String errorMessage);

        void NewcheckCodeCorrect();

        void NewcheckCodeWrong(String errorMessage);

        void bindSuccess();

        void bindFailed(String errorMessage);
    }

    abstract class Presenter extends BasePresenter<View> {
        public Presenter(Context context, View view) {
            super(context, view);
        }

        public abstract void sendCheckCode();

        public abstract void compareCheckCode(String checkCode);

        public abstract void sendNewCheckCode(String mobile);

        public abstract void compareNewCheckCode(String mobile, String checkCode);

        /**
         * Arguments are the new number, the code sent to it, then the code sent earlier to the old
         * number.
         */
        public abstract void bindMobile(String mobile, String newCode, String Oldcode);
    }
}
