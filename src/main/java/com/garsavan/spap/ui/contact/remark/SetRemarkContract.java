/*
 * Pairs the remark screen's view with its presenter. The presenter takes a contact id and remark
 * text and reports back through remarkSuccess with the returned user data, or through remarkFail;
 * loading and message calls come from BaseView.
 */
package com.garsavan.spap.ui.contact.remark;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.data.model.response.UserData;

public interface SetRemarkContract {

    abstract class Presenter extends BasePresenter<View> {
        public Presenter(Context context, View view) {
            super(context, view);
        }

        public abstract void setRemark(long contactId, String remark);
    }

    interface View extends BaseView {
        @Override
        void hideLoading();

        @Override
        void showLoading();

        @Override
        void showMessage(String msg);

        void remarkSuccess(UserData userData);
        void remarkFail();
    }
}
