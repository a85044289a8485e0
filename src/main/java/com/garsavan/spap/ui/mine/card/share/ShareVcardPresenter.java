/*
 * Loads a card for the contract's View through VcardManager, either by contact uid or by card id.
 * Each query shows loading, then subscribes with RxSchedulers.io_main and an ApiSubscriber. On
 * success it hides loading and passes the card to querySuccess. On error it hides loading and
 * forwards the code and message to onError, and on completion it hides loading again. Each
 * callback checks mView for null first, so it does nothing when there is no view.
 */
package com.garsavan.spap.ui.mine.card.share;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.viewmodel.mine_main.VcardDetailsViewModel;
import com.garsavan.spap.manager.VcardManager;

public class ShareVcardPresenter extends ShareVcardContract.Presenter {

    public ShareVcardPresenter(Context context, ShareVcardContract.View view){
        super(context, view);
    }

    /**
     * Load by contact uid, as the view's initData requests when a uid extra was given.
     */
    @Override
    public void queryContactVcard(long uid) {
        if (mView != null){
            mView.showLoading();
        }
        VcardManager.getInstance().queryContactVcard(uid)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<VcardDetailsViewModel>(mContext) {
                    @Override
                    protected void _onNext(VcardDetailsViewModel vcardDetails) {
                        if (mView != null){
                            mView.hideLoading();
                            // hideLoading runs before querySuccess, and it runs again in
                            // _onCompleted; the view's isShowing check makes the second call a
                            // no-op.
                            mView.querySuccess(vcardDetails);
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        if (mView != null){
                            mView.hideLoading();
                            mView.onError(code, message);
                        }
                    }

                    @Override
                    protected void _onCompleted() {
                        if (mView != null){
                            mView.hideLoading();
                        }
                    }
                });
    }

    /**
     * Same flow as queryContactVcard, differing only in the call to VcardManager.getVcardById.
     */
    @Override
    public void queryVcardById(long cardId) {
        if (mView != null){
            mView.showLoading();
        }
        VcardManager.getInstance().getVcardById(cardId)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<VcardDetailsViewModel>(mContext) {
                    @Override
                    protected void _onNext(VcardDetailsViewModel vcardDetails) {
                        if (mView != null){
                            mView.hideLoading();
                            mView.querySuccess(vcardDetails);
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        if (mView != null){
                            mView.hideLoading();
                            mView.onError(code, message);
                        }
                    }

                    @Override
                    protected void _onCompleted() {
                        if (mView != null){
                            mView.hideLoading();
                        }
                    }
                });
    }
}
