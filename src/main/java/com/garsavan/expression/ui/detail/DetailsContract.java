/*
 * Pairs the sticker-details view with its presenter. getEmojiDetails answers through
 * onQueryEmojiDetails, and queryExpressionUrl answers through expressionPackageUrl, passing the
 * package name back unchanged. Failures go to the onError that View inherits from
 * ExpressionBaseView.
 */
package com.garsavan.expression.ui.detail;

import android.content.Context;

import com.garsavan.expression.data.model.EmojiDetailsData;
import com.garsavan.expression.data.model.ExpressionUrlData;
import com.garsavan.expression.ui.base.ExpressionBasePresenter;
import com.garsavan.expression.ui.base.ExpressionBaseView;

public interface DetailsContract {

    interface View extends ExpressionBaseView {

        void onQueryEmojiDetails(EmojiDetailsData.DataBean data);

        void expressionPackageUrl(ExpressionUrlData.Data datas, String packageName);

    }

    abstract class Presenter extends ExpressionBasePresenter<DetailsContract.View> {

        public Presenter(Context context, View view) {
            super(context, view);
        }

        /**
         * DetailsActivity passes its package id here.
         */
        public abstract void getEmojiDetails(String name);

        public abstract void queryExpressionUrl(String token, String packageId, String packageName);
    }
}
