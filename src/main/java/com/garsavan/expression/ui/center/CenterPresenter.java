/*
 * Runs each request as an Rx chain: the remote call or local insert is unwrapped to its inner
 * data, moved by io_main so the result is delivered on the main thread, and handed to the view
 * only while mView is set. In both remote queries an error with code -1 becomes a fixed connection
 * message, and other codes pass the server message through.
 */
package com.garsavan.expression.ui.center;

import android.content.Context;
import android.util.Log;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.expression.ExpressionUI;
import com.garsavan.expression.data.model.ExpressionListData;
import com.garsavan.expression.data.model.ExpressionUrlData;
import com.garsavan.expression.net.ApiSubscriber;

import rx.functions.Func1;

public class CenterPresenter extends CenterContract.Presenter {


    public CenterPresenter(Context context, CenterContract.View v) {
        super(context, v);
    }

    @Override
    public void queryExpressionListData(String accessToken){
        // Every list query sends the same three fixed string arguments with the token.
        mApiFactory.getExpressionListData(accessToken, "0", "12", "1")
                .map(new Func1<ExpressionListData, ExpressionListData.Data>() {
                    @Override
                    public ExpressionListData.Data call(ExpressionListData data) {
                        // Only the inner data object reaches the view; the outer response wrapper
                        // is dropped here.
                        return data.data;
                    }
                })
                .compose(RxSchedulers.<ExpressionListData.Data>io_main())
                .subscribe(new ApiSubscriber<ExpressionListData.Data>(mContext) {
                    @Override
                    protected void _onNext(ExpressionListData.Data data) {
                        // Delivery is skipped when mView is null, so results arriving after the
                        // view is gone are dropped.
                        if(mView != null){
                            mView.expressionPackage(data);
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        if(mView != null){
                            // Code -1 maps to a fixed message meaning "network connection error,
                            // please try again later".
                            if (code == -1){
                                mView.onError("网络连接错误，请稍后重试");
                            }else {
                                mView.onError(message);
                            }
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }

    @Override
    public void queryExpressionUrl(String accessToken, final int position, final String packageId) {
        mApiFactory.getExpressionUrlData(accessToken, packageId)
                .map(new Func1<ExpressionUrlData, ExpressionUrlData.Data>() {
                    @Override
                    public ExpressionUrlData.Data call(ExpressionUrlData data) {
                        return data.data;
                    }
                })
                .compose(RxSchedulers.<ExpressionUrlData.Data>io_main())
                .subscribe(new ApiSubscriber<ExpressionUrlData.Data>(mContext) {
                    @Override
                    protected void _onNext(ExpressionUrlData.Data data) {
                        if (mView != null){
                            mView.expressionPackageUrl(data,position, packageId);
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        if(mView != null){
                            if (code == -1){
                                mView.onError("网络连接错误，请稍后重试");
                            }else {
                                mView.onError(message);
                            }
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }


    @Override
    public void insertToLocal(String targetPath, final String packageName) {
        ExpressionUI.getInstance().getCubeDataProvider().insertToLocal(targetPath)
                .compose(RxSchedulers.<Boolean>io_main())
                .subscribe(new ApiSubscriber<Boolean>(mContext) {
                    @Override
                    protected void _onNext(Boolean success) {
                        // insertToLocalSuccess is called for any emitted value, true or false.
                        if (mView != null){
                            mView.insertToLocalSuccess(packageName);
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        // Unlike the remote queries, errors here pass the message through without
                        // the code -1 mapping.
                        if (mView != null) {
                            mView.onError(message);
                        }
                        Log.d("onError", message);
                    }

                    @Override
                    protected void _onCompleted() {
                        Log.d("onError", "onCompleted");
                    }
                });
    }
}
