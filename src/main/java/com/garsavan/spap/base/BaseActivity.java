package com.garsavan.spap.base;

import android.os.Bundle;

import com.drasalia.receiver.NetworkStateReceiver;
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
 * Every screen hears of network changes through onNetworkStateChanged while it exists (it is added
 * to NetworkStateReceiver in onCreate and removed in onDestroy).
 */
public abstract class BaseActivity<P extends BasePresenter> extends CubeBaseActivity implements BaseView,
        NetworkStateReceiver.NetworkStateChangedListener {

    protected P mPresenter;

    /**
     * The state the screen is rebuilt from (null on a first start), kept for the init hooks.
     */
    protected Bundle mSavedInstanceState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Some screens build their presenter from mContext, so it is set here already; the hooks
        // that CubeBaseActivity runs from onCreate then find the presenter in place.
        mContext = this;
        mSavedInstanceState = savedInstanceState;
        mPresenter = createPresenter();
        super.onCreate(savedInstanceState);
        NetworkStateReceiver.getInstance().addNetworkStateChangedListener(this);
    }

    @Override
    protected void onDestroy() {
        NetworkStateReceiver.getInstance().removeNetworkStateChangedListener(this);
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.unSubscribe();
            mPresenter = null;
        }
    }

    protected abstract P createPresenter();

    /**
     * 网络连接状态变化；默认不处理
     */
    @Override
    public void onNetworkStateChanged(boolean isConnected) {
    }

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
