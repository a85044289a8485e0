/*
 * Runs the three card operations through VcardManager. Each one composes its stream with
 * RxSchedulers.io_main, registers it with addSubscribe and forwards results and errors to the view
 * only while mView is non-null. Only the remote sync shows and hides the loading dialog; the two
 * queries run without it.
 */
package com.garsavan.spap.ui.mine.card.main;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.viewmodel.mine_main.VcardDetailsViewModel;
import com.garsavan.spap.manager.VcardManager;

/**
 * 默认名片
 */
public class MyVcardMainPresenter extends MyVcardMainContract.Presenter{

    public MyVcardMainPresenter(Context context, MyVcardMainContract.View view) {
        super(context,view);
    }

    @Override
    public void syncVcards() {
        // The dialog opens before the request starts, and hideLoading closes it on either
        // completion or error, so it stays up for the whole sync.
        if (mView != null){
            mView.showLoading();
        }

        super.addSubscribe(VcardManager.getInstance().queryVcardListFromRemote()
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<Boolean>(mContext) {
                    @Override
                    protected void _onNext(Boolean isSuccess) {
                        // The Boolean result from queryVcardListFromRemote goes straight to
                        // syncSuccess, and the view then decides whether to query again.
                        if (mView != null){
                            mView.syncSuccess(isSuccess);
                        }
                    }

                    @Override
                    protected void _onError(String error, int code) {
                        // The error and its code go to the view first, and the dialog is then
                        // hidden because _onCompleted will not close it on this path.
                        if (mView != null){
                            mView.onError(code, error);
                            mView.hideLoading();
                        }
                    }

                    @Override
                    protected void _onCompleted() {
                        if (mView != null){
                            mView.hideLoading();
                        }
                    }
                })
        );
    }

    @Override
    public void queryVcard() {
        // The default card the manager returns may be null, and querySuccess handles that case
        // itself; no loading dialog is shown here.
        super.addSubscribe(VcardManager.getInstance().queryDefaultVcard()
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<VcardDetailsViewModel>(mContext) {
                    @Override
                    protected void _onNext(VcardDetailsViewModel vcardViewModel) {
                        // Each emitted card is passed to querySuccess, which also drives the first
                        // remote sync through the view's isRefresh flag.
                        if (mView != null) {
                            mView.querySuccess(vcardViewModel);
                        }
                    }

                    @Override
                    protected void _onError(String error, int code) {
                        if (mView != null) {
                            mView.onError(code, error);
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                })
        );
    }

    @Override
    public void queryVcardCount() {
        // The view only calls this after a non-null default card. The count it returns decides the
        // "view all" link and the creation limit.
        super.addSubscribe(VcardManager.getInstance().queryVcardCount()
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<Integer>(mContext) {
                    @Override
                    protected void _onNext(Integer count) {
                        if (mView != null) {
                            // The boxed Integer is unboxed into queryVcardCountSuccess's int
                            // parameter.
                            mView.queryVcardCountSuccess(count);
                        }
                    }

                    @Override
                    protected void _onError(String error, int code) {
                        if (mView != null) {
                            mView.onError(code, error);
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                })
        );
    }
}
