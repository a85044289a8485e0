/*
 * Fetches a package's details and its download URL through mApiFactory. Each response is unwrapped
 * to its data part with map and then moved to the IO and main threads with RxSchedulers.io_main. A
 * successful result goes to the matching view callback. An error with code -1 becomes a fixed
 * network-error message, and for any other code the message passes through to onError.
 */
package com.garsavan.expression.ui.detail;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.expression.data.model.EmojiDetailsData;
import com.garsavan.expression.data.model.ExpressionUrlData;
import com.garsavan.expression.net.ApiSubscriber;

import rx.functions.Func1;

public class DetailsPresenter extends DetailsContract.Presenter {

    public DetailsPresenter(Context context, DetailsContract.View View) {
        super(context, View);
    }

    @Override
    public void getEmojiDetails(String name) {
        mApiFactory.getEmojiDetails(name)
                .map(new Func1<EmojiDetailsData, EmojiDetailsData.DataBean>() {
                    @Override
                    public EmojiDetailsData.DataBean call(EmojiDetailsData emojiDetailsData) {
                        // The view receives only the inner DataBean, never the whole response.
                        return emojiDetailsData.getData();
                    }
                })
                .compose(RxSchedulers.<EmojiDetailsData.DataBean>io_main())
                .subscribe(new ApiSubscriber<EmojiDetailsData.DataBean>(mContext) {
                    @Override
                    protected void _onNext(EmojiDetailsData.DataBean data) {
                        // There is no null check on mView here, unlike in CollectPresenter.
                        mView.onQueryEmojiDetails(data);
                    }

                    @Override
                    protected void _onError(String errorMessage, int errorCode) {
                        // Code -1 is replaced by a fixed message asking the user to retry later
                        // because of a network error; any other code forwards the message as it
                        // came.
                        if (errorCode == -1){
                            mView.onError("网络连接错误，请稍后重试");
                        }else {
                            mView.onError(errorMessage);
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }

    @Override
    public void queryExpressionUrl(String token, String packageId, String packageName) {
        mApiFactory.getExpressionUrlData(token, packageId)
                .map(new Func1<ExpressionUrlData, ExpressionUrlData.Data>() {
                    @Override
                    public ExpressionUrlData.Data call(ExpressionUrlData data) {
                        // Only the inner data part is passed on; it holds the url that the
                        // activity checks.
                        return data.data;
                    }
                })
                .compose(RxSchedulers.<ExpressionUrlData.Data>io_main())
                .subscribe(new ApiSubscriber<ExpressionUrlData.Data>(mContext) {
                    @Override
                    protected void _onNext(ExpressionUrlData.Data data) {
                        // The package name is carried through; the activity names the unzip folder
                        // after the package id.
                        mView.expressionPackageUrl(data,packageName);
                    }

                    @Override
                    protected void _onError(String errorMessage, int errorCode) {
                        // Errors are mapped the same way as for the details request, and
                        // DetailsActivity uses its isDownloading flag to tell the two requests
                        // apart.
                        if (errorCode == -1){
                            mView.onError("网络连接错误，请稍后重试");
                        }else {
                            mView.onError(errorMessage);
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }

}
