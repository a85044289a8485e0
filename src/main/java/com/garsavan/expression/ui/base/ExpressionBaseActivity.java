/*
 * Base activity that sets the layout, creates the presenter and an RxManager, then calls the
 * initView, initListener and initData hooks in that order. The RxManager lives until onDestroy
 * clears it and sets the field to null.
 */
package com.garsavan.expression.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.rensavio.rx.RxManager;

public abstract class ExpressionBaseActivity<P extends ExpressionBasePresenter> extends AppCompatActivity implements View.OnClickListener {

    protected Context mContext;
    protected P mPresenter;
    protected RxManager mRxManager = null;

    protected abstract int getContentViewId();

    protected abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView so subclasses can look up views; the presenter
        // and RxManager are created before the hooks so the hooks can use them.
        super.setContentView(getContentViewId());
        mContext = this;
        mPresenter = createPresenter();
        mRxManager = new RxManager();
        initView();
        initListener();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recreates the manager if it is null, so the field is non-null whenever the activity is
        // resumed.
        if (mRxManager == null) {
            mRxManager = new RxManager();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this the field is null, so code running after onDestroy must check it.
        if(mRxManager!=null){
            mRxManager.clear();
            mRxManager=null;
        }
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    @Override
    public void onClick(View v) {
    }


}
