/*
 * Submits feedback text through the user repository and reports back to the view. A received
 * result calls feedBackSuccess, and an error passes its message to showTips.
 */
package com.garsavan.spap.ui.mine.feedback;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.spap.base.BaseData;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.repository.UserRepository;

public class FeedBackPresenter extends FeedBackContract.Presenter {

    public FeedBackPresenter(Context context, FeedBackContract.View view) {
        super(context, view);
    }

    @Override
    public void feedBack(String content) {
        // The request is composed with RxSchedulers.io_main(), and the subscription is handed to
        // addSubscribe so the base presenter holds it.
        super.addSubscribe(UserRepository.getInstance().feedBack(content).compose(RxSchedulers.<BaseData>io_main())
                .subscribe(new ApiSubscriber<BaseData>(mContext) {
                    @Override
                    protected void _onNext(BaseData baseData) {
                        mView.feedBackSuccess();
                    }

                    @Override
                    protected void _onError(String msg, int code) {
                        mView.showTips(msg);
                    }

                    // Completion needs no action because the result was already handled in
                    // _onNext.
                    @Override
                    protected void _onCompleted() {
                    }
                }
                ));
    }
}
