/*
 * Base presenter holding the context, the view it reports to, and its own ApiFactory, created in
 * the constructor, for network calls.
 */
package com.garsavan.expression.ui.base;

import android.content.Context;

import com.garsavan.expression.net.ApiFactory;

/**
 * description ：抽取公共的presenter部分
 */
public abstract class ExpressionBasePresenter<V extends ExpressionBaseView> {

    protected V mView;
    protected Context mContext;
    protected ApiFactory mApiFactory;

    public ExpressionBasePresenter(Context context, V view) {
        this.mContext = context;
        this.mView = view;
        mApiFactory = new ApiFactory();
    }
}
