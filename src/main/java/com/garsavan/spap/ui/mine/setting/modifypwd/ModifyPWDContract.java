/*
 * Pairs the password screen's view callbacks with its abstract presenter. The presenter offers a
 * current-password check, a password change that takes the new password before the old one, and a
 * token refresh. Results come back through the view, and only the change passes an error code with
 * its error.
 */
package com.garsavan.spap.ui.mine.setting.modifypwd;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;

public interface ModifyPWDContract {

    interface View extends BaseView {

        void checkPWDError(String errorMessage);

        void checkPWDSuccess();

        void modifyPWDError(String errorMessage, int code);

        void modifyPWDSuccess();
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(Context context, View view) {
            super(context, view);
        }

        public abstract void checkPWD(String pwd);

        public abstract void modifyPWD(String newPwd, String oldPwd);

        public abstract void refreshToken();
    }
}
