/*
 * Uploads a local head image path through UserManager.updateHead and shows loading first. On
 * success the view gets lface from the server's user data, not the local path. On error, loading
 * is hidden before the message is passed on; completion hides it again after success.
 */
package com.garsavan.spap.ui.mine.personcenter.head;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.response.UserData;
import com.garsavan.spap.manager.UserManager;

/**
 * Desc
 * 我的头像
 */
public class MineHeadPresenter extends MineHeadContract.Presenter {

    public MineHeadPresenter(Context context, MineHeadContract.View view) {
        super(context, view);
    }

    @Override
    public void updateUserHead(String url) {
        mView.showLoading();
        super.addSubscribe(UserManager.getInstance().updateHead(url)
                .compose(RxSchedulers.<UserData>io_main())
                .subscribe(new ApiSubscriber<UserData>(mContext) {
                    @Override
                    protected void _onNext(UserData data) {
                        mView.updateHeadSuccess(data.user.lface);
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        mView.hideLoading();
                        mView.updateHeadError(message);
                    }

                    @Override
                    protected void _onCompleted() {
                        mView.hideLoading();
                    }
                }));
    }
}
