/*
 * Runs three sticker-collection operations for the view: a keyword query, a delete by key and a
 * move by key. Each one goes to the data provider held by ExpressionUI, runs on an IO thread and
 * delivers its result on the main thread through RxSchedulers.io_main. A result reaches the
 * matching view callback only while mView is non-null. Failures are only logged, so the view gets
 * no callback when an operation fails.
 */
package com.garsavan.expression.ui.collect;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.expression.ExpressionUI;
import com.garsavan.expression.data.model.EmojiCollectData;
import com.garsavan.expression.net.ApiSubscriber;

import java.util.List;

public class CollectPresenter extends CollectContract.Presenter {

    public CollectPresenter(Context context, CollectContract.View View) {
        super(context, View);
    }

    @Override
    public void queryEmojiCollectLocal(String keyword) {
        // The keyword goes straight to queryEmojiCollectAll, and the emitted list is handed to the
        // view as it is.
        ExpressionUI.getInstance().getCubeDataProvider().queryEmojiCollectAll(keyword)
                .compose(RxSchedulers.<List<EmojiCollectData>>io_main())
                .subscribe(new ApiSubscriber<List<EmojiCollectData>>(mContext) {
                    @Override
                    protected void _onNext(List<EmojiCollectData> list) {
                        // When no view is attached, the result is dropped instead of being
                        // delivered.
                        if (mView != null) {
                            mView.queryEmojiCollectSuccess(list);
                        }
                    }

                    @Override
                    protected void _onError(String errorMessage, int errorCode) {
                        // Errors are only logged here, so the view must not wait for a callback to
                        // clear any loading state after a failure.
                        LogUtil.e("请求失败：errorMessage:"+errorMessage+"&&&&&& errorCode:"+errorCode);
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }

    @Override
    public void deleteEmojiCollectByKey(String key, String... values) {
        // The key and the varargs values pass through unchanged, and the emitted Boolean is
        // forwarded as is, so the view has to check whether it is true.
        ExpressionUI.getInstance().getCubeDataProvider().deleteEmojiCollectByKey(key, values)
                .compose(RxSchedulers.<Boolean>io_main())
                .subscribe(new ApiSubscriber<Boolean>(mContext) {
                    @Override
                    protected void _onNext(Boolean aBoolean) {
                        if (mView != null) {
                            mView.deleteEmojiCollectSuccess(aBoolean);
                        }
                    }

                    @Override
                    protected void _onError(String errorMessage, int errorCode) {
                        LogUtil.e("请求失败：errorMessage:"+errorMessage+"&&&&&& errorCode:"+errorCode);
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }

    @Override
    public void moveEmojiCollectByKey(String key, List<Long> longs, List<String> strings) {
        // Both lists are passed to the provider as given, and its Boolean result goes to
        // moveEmojiCollectSuccess unchanged.
        ExpressionUI.getInstance().getCubeDataProvider().moveEmojiCollectByKey(key, longs, strings)
                .compose(RxSchedulers.<Boolean>io_main())
                .subscribe(new ApiSubscriber<Boolean>(mContext) {
                    @Override
                    protected void _onNext(Boolean aBoolean) {
                        if (mView != null) {
                            mView.moveEmojiCollectSuccess(aBoolean);
                        }
                    }

                    @Override
                    protected void _onError(String errorMessage, int errorCode) {
                        LogUtil.e("请求失败：errorMessage:"+errorMessage+"&&&&&& errorCode:"+errorCode);
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }
}
