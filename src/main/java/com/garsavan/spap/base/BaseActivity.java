package com.garsavan.spap.base;

import android.os.Bundle;

import com.drasalia.receiver.NetworkStateReceiver;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.common.base.CubeBaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import utils.eventbus.Event;
import utils.eventbus.EventBusUtil;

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
        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }
    }

    /**
     * 是否接收 EventBus 事件（utils.eventbus.Event），默认不接收; register and unregister both read
     * it, so it must not change while the screen lives.
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    /**
     * Events posted with EventBusUtil.post(name, data) arrive on the main thread and are handed to
     * onMessageEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public <T> void onEventBusCome(Event<T> event) {
        if (event != null) {
            onMessageEvent(event.eventName, event.data);
        }
    }

    /**
     * 收到事件；需要的界面复写
     */
    public <T> void onMessageEvent(String eventName, T data) {
    }

    @Override
    protected void onDestroy() {
        NetworkStateReceiver.getInstance().removeNetworkStateChangedListener(this);
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }
        super.onDestroy();
        if (mPresenter != null) {
            // The presenter is kept (only detached): several screens call mPresenter.cancelRequest()
            // after super.onDestroy().
            mPresenter.unSubscribe();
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
