/*
 * Base fragment that creates its presenter and, if asked, registers on the event bus in onCreate.
 * It inflates the subclass layout in onCreateView, then binds ButterKnife views and calls initView
 * in onViewCreated. It unbinds the views and unregisters from the bus in onDestroy. The hidden
 * flag is saved under one bundle key and reapplied through a hide or show transaction when the
 * fragment is recreated. Normal and sticky events are delivered on the main thread and passed to
 * hooks that do nothing unless a subclass overrides them.
 */
package com.garsavan.spapschedule.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garsavan.spapschedule.utils.eventbus.Event;
import com.garsavan.spapschedule.utils.eventbus.EventBusUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment<P extends BaseContract.IPresenter> extends Fragment implements BaseContract.IView {

    /**
     * Bundle key that onSaveInstanceState writes and onCreate reads back.
     */
    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";
    public final String TAG = getClass().getSimpleName();

    protected View mView;
    protected Activity mActivity;
    protected Context mContext;
    /**
     * Null when the subclass's initPresenter returns null.
     */
    protected P mPresenter;

    private Unbinder mUnBinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //初始化Presenter
        mPresenter = initPresenter();

        //是否开启事件总线
        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }

        //如果应用被系统回收，这里可以恢复状态
        if (savedInstanceState != null) {
            // Reapplying the saved flag keeps a fragment that was hidden before recreation hidden
            // afterwards, instead of showing it by default.
            boolean isSupportHidden = savedInstanceState.getBoolean(STATE_SAVE_IS_HIDDEN);

            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            if (isSupportHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commit();
        }
    }

    /**
     * 订阅普通事件, 在主线程接收
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(Event event) {
        // Null events are dropped, so receiveEvent only ever sees non-null events.
        if (event != null) {
            receiveEvent(event);
        }
    }

    /**
     * 订阅事件, 接收粘性事件, 注册就会收到EventBus之前保存的事件
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickyEventBusCome(Event event) {
        if (event != null) {
            receiveStickyEvent(event);
        }
    }

    /**
     * 初始化EventBus, 是否要注册EventBus
     *
     * @return true, 注册EventBus, 所有的对象都可以接收到信息
     */
    protected boolean isRegisterEventBus() {
        // Queried in both onCreate and onDestroy, so an override should return the same value each
        // time; otherwise register and unregister will not pair up.
        return false;
    }

    /**
     * 如果要接收事件,注意复写此方法
     *
     * @param event
     */
    protected void receiveEvent(Event event) {
    }

    /**
     * 如果要接收事件, 注意复写此方法
     *
     * @param event
     */
    protected void receiveStickyEvent(Event event) {
    }

    /**
     * 初始化Presenter, 没有则返回Null
     *
     * @return
     */
    protected abstract P initPresenter();

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Stores whether the fragment is currently hidden so that onCreate can restore it.
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(getFragmentLayoutID(), container, false);
        // Activity and context are the same object and stay null until the view is created.
        mContext = mActivity = getActivity();
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //绑定framgent与ButterKnife,这样就可以在fragment直接使用ButterKnife
        mUnBinder = ButterKnife.bind(this, view);
        // Runs after binding, so subclasses can use their bound views inside initView.
        initView(view, savedInstanceState);
    }

    /**
     * 获取Fragment Resource Layout ID
     *
     * @return
     */
    protected abstract int getFragmentLayoutID();

    /**
     * 初始化View
     *
     * @param view
     * @param savedInstanceState
     */
    protected abstract void initView(View view, Bundle savedInstanceState);

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        //解除ButterKnife绑定
        if (mUnBinder != null) {
            // The binder is null when no view was ever created.
            mUnBinder.unbind();
        }

        //解绑EventUtil事件总线
        if (isRegisterEventBus()) {
            // Unregisters only when onCreate registered, using the same flag.
            EventBusUtil.unregister(this);
        }
    }

    @Override
    public void showNoNet() {
    }

}
