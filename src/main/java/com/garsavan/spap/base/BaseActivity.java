package com.garsavan.spap.base;

import android.os.Bundle;

import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.common.base.CubeBaseActivity;

/**
 * Activity基类
 * <p>
 * Builds on CubeBaseActivity, which sets the content view from getContentViewId, the tool bar
 * (initToolBar / setToolBar / getToolBar), the RxManager and the initView, initListener, initData
 * hooks. This class adds the presenter: it is created before the CubeBaseActivity hooks run, so
 * initView, initListener and initData may all use mPresenter, and its subscriptions are dropped
 * in onDestroy. Screens without a presenter return null from createPresenter.
 */
public abstract class BaseActivity<P extends BasePresenter> extends CubeBaseActivity implements BaseView {

    protected P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Some screens build their presenter from mContext, so it is set here already; the hooks
        // that CubeBaseActivity runs from onCreate then find the presenter in place.
        mContext = this;
        mPresenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.unSubscribe();
            mPresenter = null;
        }
    }

    protected abstract P createPresenter();

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void onError(int status, String message) {
        LogUtil.e("code:" + status + " message:" + message);
    }
}
