package com.garsavan.spapschedule.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garsavan.spapschedule.utils.eventbus.Event;
import com.garsavan.spapschedule.utils.eventbus.EventBusUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base activity, the counterpart of BaseFragment: sets the layout, binds views with ButterKnife,
 * creates the presenter, optionally registers on the event bus, then calls initView.
 */
public abstract class BaseActivity<P extends BaseContract.IPresenter> extends AppCompatActivity implements BaseContract.IView {

    public final String TAG = getClass().getSimpleName();

    protected Context mContext;
    protected P mPresenter;

    private Unbinder mUnBinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getActivityLayoutID());

        //绑定ButterKnife，之后才能使用@BindView的控件
        mUnBinder = ButterKnife.bind(this);

        //初始化Presenter
        mPresenter = initPresenter();

        //是否开启事件总线
        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }

        initView();
    }

    /**
     * 订阅普通事件, 在主线程接收
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(Event event) {
        if (event != null) {
            receiveEvent(event);
        }
    }

    /**
     * 订阅事件, 接收粘性事件
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickyEventBusCome(Event event) {
        if (event != null) {
            receiveStickyEvent(event);
        }
    }

    /**
     * 是否要注册EventBus, 默认不注册; register and unregister both read it, so it must not change.
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    /**
     * 如果要接收事件,注意复写此方法
     */
    protected void receiveEvent(Event event) {
    }

    /**
     * 如果要接收粘性事件, 注意复写此方法
     */
    protected void receiveStickyEvent(Event event) {
    }

    /**
     * 获取Activity Resource Layout ID
     */
    protected abstract int getActivityLayoutID();

    /**
     * 初始化Presenter, 没有则返回Null
     */
    protected abstract P initPresenter();

    /**
     * 初始化View, called after the views are bound
     */
    protected abstract void initView();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解除ButterKnife绑定
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
        //解绑事件总线
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }
    }

    @Override
    public void showNoNet() {
    }
}
