/*
 * Declares both sides of the signature screen: the view callbacks that receive load and save
 * results, and the presenter operations that trigger them.
 */
package com.garsavan.spap.mail.ui.setting.mailsignature;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;

/**
 * @description 邮件签名
 */

public interface SignatureContract {
    interface View extends BaseView {

        void updateSignatureFail(String message);

        /**
         * Receives the signature that was sent for saving, not a value read back from storage.
         */
        void updateSignatureSuccess(String mailSignature);

        void queryAccountSucceed(String signature);

        void queryAccountFailed(String message);

    }

    abstract class Presenter extends BasePresenter<View> {
        public Presenter(Context context, View view) {
            super(context, view);
        }

        public abstract void queryAccount(String accountId);

        public abstract void updateSignature(String accountId, String mailSignature);
    }
}
