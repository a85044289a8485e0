/*
 * Pairs the nickname screen with its presenter: View receives loading toggles and one success or
 * error result, and Presenter takes the nickname through updateUserNickName.
 */
package com.garsavan.spap.ui.login.nickname;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;

/**
 * 修改用户昵称
 */

public interface UpdateNicknameContract {

    interface View extends BaseView{
        @Override
        void hideLoading();
        @Override
        void showLoading();
        void updateNickNameSuccess();
        void updateNickNameError(String tips);
    }

    abstract class Presenter extends BasePresenter<View>{
        public Presenter(Context context, View view){
            super(context,view);
        }
        public abstract void updateUserNickName(String nickname);
    }
}
