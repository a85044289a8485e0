/*
 * Loads card details for the card page through VcardManager, either by user id or by card id, and
 * reports back through the view. Each query shows loading first, then applies the io_main
 * transformer from RxSchedulers. It subscribes with an ApiSubscriber whose hooks pass the card to
 * querySuccess, or the error code and message to onError. Every callback checks mView for null
 * before using it.
 */
package com.garsavan.spap.ui.contact.card;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.viewmodel.mine_main.VcardDetailsViewModel;
import com.garsavan.spap.manager.VcardManager;

/**
 * 好友名片详情页Presenter
 */
public class ContactVcardPresenter extends ContactVcardContract.Presenter {

    public ContactVcardPresenter(Context context, ContactVcardContract.View view) {
        super(context, view);
    }

    @Override
    public void queryContactVcard(long uid) {
        if (mView != null) {
            mView.showLoading();
        }
        VcardManager.getInstance().queryContactVcard(uid).compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<VcardDetailsViewModel>(mContext) {
                    @Override
                    protected void _onNext(VcardDetailsViewModel data) {
                        // Unlike queryVcardById, loading is not hidden here; _onCompleted or
                        // _onError hides it.
                        if (mView != null) {
                            mView.querySuccess(data);
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        if (mView != null) {
                            mView.hideLoading();
                            // Loading is hidden first, then the error is passed on as (code,
                            // message), the reverse of this hook's own parameter order.
                            mView.onError(code, message);
                        }
                    }

                    @Override
                    protected void _onCompleted() {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                });
    }

    @Override
    public void queryVcardById(long id) {
        if (mView != null) {
            mView.showLoading();
        }
        VcardManager.getInstance().getVcardById(id)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<VcardDetailsViewModel>(mContext) {
                    @Override
                    protected void _onNext(VcardDetailsViewModel data) {
                        // Hides loading before delivering the card; _onCompleted hides it again,
                        // so hideLoading may run twice on success.
                        if (mView != null) {
                            mView.hideLoading();
                            mView.querySuccess(data);
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        if (mView != null) {
                            mView.hideLoading();
                            mView.onError(code, message);
                        }
                    }

                    @Override
                    protected void _onCompleted() {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                });
    }
}
