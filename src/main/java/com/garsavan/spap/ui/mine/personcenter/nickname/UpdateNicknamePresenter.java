/*
 * Sends the nickname change through UserManager, with the request running on a background thread
 * and the result delivered on the main thread. On success it updates CubeUI's display name and
 * then tells the view. On error it hides loading and forwards the message. addSubscribe registers
 * the subscription with the base presenter.
 */
package com.garsavan.spap.ui.mine.personcenter.nickname;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.response.UserData;
import com.garsavan.spap.manager.UserManager;

public class UpdateNicknamePresenter extends UpdateNicknameContract.Presenter {

    public UpdateNicknamePresenter(Context context, UpdateNicknameContract.View view) {
        super(context, view);
    }

    @Override
    public void updateUserNickName(String name) {
        // Loading is shown before the request starts and is hidden on error or on completion, not
        // in _onNext.
        mView.showLoading();
        super.addSubscribe(
                UserManager.getInstance().updateNickName(name)
                        .compose(RxSchedulers.<UserData>io_main())
                        .subscribe(new ApiSubscriber<UserData>(mContext) {
                            @Override
                            protected void _onNext(UserData userData) {
                                // Uses the name that was sent, not data from userData, and updates
                                // it before the view finishes the activity.
                                CubeUI.getInstance().updateDisplayName(name);
                                mView.updateNickNameSuccess();
                            }

                            @Override
                            protected void _onError(String message, int code) {
                                mView.hideLoading();
                                mView.updateNickNameError(message);
                            }

                            @Override
                            protected void _onCompleted() {
                                mView.hideLoading();
                            }
                        })
        );
    }
}
