/*
 * Sends a nickname update through UserManager and reports the outcome to the view. showLoading is
 * called before subscribing, and each callback hides it again. Success calls
 * updateNickNameSuccess, and failure passes the error message to updateNickNameError.
 */
package com.garsavan.spap.ui.login.nickname;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.response.UserData;
import com.garsavan.spap.manager.UserManager;

/**
 * 修改昵称 Presenter
 */
public class UpdateNicknamePresenter extends UpdateNicknameContract.Presenter{

    public UpdateNicknamePresenter(Context context, UpdateNicknameContract.View view) {
        super(context, view);
    }

    /**
     * 更新用户昵称
     * @param nickName
     */
    @Override
    public void updateUserNickName(String nickName) {
        mView.showLoading();
        // The composed subscription goes to addSubscribe from the base presenter rather than being
        // kept here.
        super.addSubscribe(UserManager.getInstance().updateNickName(nickName)
                .compose(RxSchedulers.<UserData>io_main())
                .subscribe(new ApiSubscriber<UserData>(mContext) {
                    @Override
                    protected void _onNext(UserData userData) {
                        // The dialog is hidden before the success callback, which finishes every
                        // activity.
                        mView.hideLoading();
                        mView.updateNickNameSuccess();
                    }

                    @Override
                    protected void _onError(String message,int code) {
                        mView.hideLoading();
                        mView.updateNickNameError(message);
                    }

                    @Override
                    protected void _onCompleted() {
                        // Completion hides again after _onNext; hideLoading returns early once the
                        // dialog is no longer showing.
                        mView.hideLoading();
                    }
                }));
    }
}
