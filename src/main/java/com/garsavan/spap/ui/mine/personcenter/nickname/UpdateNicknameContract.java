/*
 * Links the nickname screen to its presenter. The view adds success and error callbacks to
 * BaseView's loading calls, and the abstract presenter binds a context and a view and declares the
 * single update request.
 */
package com.garsavan.spap.ui.mine.personcenter.nickname;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;

public interface UpdateNicknameContract {

    interface View extends BaseView {
        void updateNickNameSuccess();

        /**
         * The presenter passes the request's error message here, not the previous nickname.
         */
        void updateNickNameError(String oldNickname);
    }

    abstract class Presenter extends BasePresenter<UpdateNicknameContract.View> {
        public Presenter(Context context, UpdateNicknameContract.View view) {
            super(context, view);
        }

        public abstract void updateUserNickName(String name);
    }
}
