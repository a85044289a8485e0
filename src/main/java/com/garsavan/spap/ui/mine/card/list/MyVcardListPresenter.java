/*
 * Implements the card list presenter on top of VcardManager. Each action takes an Rx stream,
 * composes it with RxSchedulers.io_main(), and turns its results into View callbacks. The remote
 * actions show a loading indicator first and hide it on error or completion, while the local query
 * shows none. Every callback checks mView for null before using it, and setDefault also posts the
 * returned details on RxBus under event_refresh_vcard_default.
 */
package com.garsavan.spap.ui.mine.card.list;

import android.content.Context;

import com.rensavio.rx.RxBus;
import com.rensavio.rx.RxSchedulers;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.viewmodel.mine_main.VcardDetailsViewModel;
import com.garsavan.spap.manager.VcardManager;

public class MyVcardListPresenter extends MyVcardListContract.Presenter {

    public MyVcardListPresenter(Context context, MyVcardListContract.View view) {
        super(context, view);
    }

    @Override
    public void queryVcardList() {
        // Reads the cards stored locally and passes the list straight to querySuccess, with no
        // loading indicator.
        VcardManager.getInstance().queryVcardListForLocal()
                .compose(RxSchedulers.io_main())
                .subscribe(vcardListViewModels -> {
                    if (mView != null) {
                        mView.querySuccess(vcardListViewModels);
                    }
                });
    }

    @Override
    public void syncVcardList() {
        if (mView != null) {
            mView.showLoading();
        }
        // Registered with addSubscribe. The emitted Boolean goes to syncSuccess as isClear, and
        // hideLoading runs in all three callbacks, so the indicator is cleared whichever way the
        // stream ends.
        super.addSubscribe(VcardManager.getInstance().queryVcardListFromRemote()
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<Boolean>(mContext) {

                    @Override
                    protected void _onNext(Boolean aBoolean) {
                        if (mView != null) {
                            mView.hideLoading();
                            mView.syncSuccess(aBoolean);
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        if (mView != null) {
                            mView.hideLoading();
                            // Passes code first and message second, the reverse of this callback's
                            // parameter order.
                            mView.onError(code, message);
                        }
                    }

                    @Override
                    protected void _onCompleted() {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                }));
    }

    @Override
    public void setDefault(long cardId) {
        if (mView != null) {
            mView.showLoading();
        }
        super.addSubscribe(VcardManager.getInstance().setDefaultVcard(cardId)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<VcardDetailsViewModel>(mContext) {
                    @Override
                    protected void _onNext(VcardDetailsViewModel vcardDetailsViewModel) {
                        // A null result skips both the view update and the bus post. In every case
                        // loading is hidden only by _onError or _onCompleted.
                        if (mView != null && vcardDetailsViewModel != null) {
                            mView.setDefaultSuccess();
                            //发送通知告诉我的页面更新默认名片
                            RxBus.getInstance().post("event_refresh_vcard_default", vcardDetailsViewModel);
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }

                    @Override
                    protected void _onCompleted() {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                }));
    }

    @Override
    public void deleteCard(int index ,long cardId) {
        if (mView != null) {
            mView.showLoading();
        }
        // Not registered with addSubscribe. The Boolean result is not inspected, so any emitted
        // value reports the given index to deleteSuccess, and loading is hidden on error or
        // completion.
        VcardManager.getInstance().deleteVcard(cardId)
            .compose(RxSchedulers.io_main())
            .subscribe(new ApiSubscriber<Boolean>(mContext) {
                @Override
                protected void _onNext(Boolean aBoolean) {
                    if (mView != null ) {
                        mView.deleteSuccess(index);
                    }
                }

                @Override
                protected void _onError(String message, int code) {
                    if (mView != null) {
                        mView.hideLoading();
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
