/*
 * Declares the view callbacks and presenter operations for the sticker package grid: the presenter
 * loads the package list, fetches one package's download URL and records an unzipped package
 * locally, answering each through the matching View method.
 */
package com.garsavan.expression.ui.center;

import android.content.Context;

import com.garsavan.expression.data.model.ExpressionListData;
import com.garsavan.expression.data.model.ExpressionUrlData;
import com.garsavan.expression.ui.base.ExpressionBasePresenter;
import com.garsavan.expression.ui.base.ExpressionBaseView;

public interface CenterContract {

    interface View extends ExpressionBaseView {
        void expressionPackage(ExpressionListData.Data mData);
        /**
         * Position and packageId are echoed back from queryExpressionUrl so the view knows which
         * item the URL belongs to.
         */
        void expressionPackageUrl(ExpressionUrlData.Data data, int position, String packageId);
        void insertToLocalSuccess(String packageId);
    }

    abstract class Presenter extends ExpressionBasePresenter<View> {

        public Presenter(Context context, View v) {
            super(context, v);
        }

        public abstract void queryExpressionListData(String accessToken);
        public abstract void queryExpressionUrl(String accessToken, int position, String packageId);
        public abstract void insertToLocal(String targetPath, String packageId);

    }
}
