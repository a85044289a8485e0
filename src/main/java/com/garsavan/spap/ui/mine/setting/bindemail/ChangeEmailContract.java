/*
 * Declares the view and presenter pair shared by both email screens. The presenter sends bind,
 * change and unbind requests, and the view receives a success callback and an error callback for
 * each one. Each activity implements the whole View interface and leaves the callbacks it does not
 * use empty.
 */
package com.garsavan.spap.ui.mine.setting.bindemail;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.data.model.response.BingUserData;

public interface ChangeEmailContract {

    interface View extends BaseView {
        void bindSuccess();

        void bindFailed(String errorMessage);

        void changeBindEmailSuccess();

        void changeBindEmailError(String errorMessage);

        void unbindSuccess(BingUserData data);

        void unbindError(String errorMessage);
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(Context mContext, View mView) {
            super(mContext, mView);
        }

        public abstract void bindEmail(String data);

        public abstract void changeBindEmail();

        public abstract void unbindNowEmail();
    }
}
