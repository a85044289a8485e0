/*
 * Base fragment that inflates a layout, runs the subclass setup hooks in a fixed order, and
 * releases subscriptions and the presenter when it is destroyed. Subclasses supply the layout id
 * and the presenter. The BaseView callbacks log errors by default and otherwise do nothing.
 */
package com.garsavan.spap.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.rensavio.rx.RxManager;
import com.drasalia.utils.ClickUtil;
import com.drasalia.utils.log.LogUtil;

/**
 * Fragment基类
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements View.OnClickListener, BaseView {
    protected View mRootView;

    protected P mPresenter;
    protected RxManager mRxManager = new RxManager();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment framework attaches the returned
        // view itself.
        mRootView = inflater.inflate(getContentViewId(), container, false);
        initView();
        initListener();
        // The presenter is created only after initView and initListener, so those hooks see
        // mPresenter as null. initData is the first hook that can use it.
        mPresenter = createPresenter();
        initData();
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mRootView != null && mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ClickUtil.clear();
        if (mRxManager != null) {
            mRxManager.clear();
            // Once cleared, the field is set to null, so from then on getRxManager returns a new
            // RxManager that is never stored.
            mRxManager = null;
        }
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }

    public RxManager getRxManager() {
        // After onDestroy this hands out a fresh RxManager on each call, and subscriptions added
        // to it are not cleared here.
        return mRxManager == null ? new RxManager() : mRxManager;
    }

    @Override
    public void onError(int status, String message) {
        LogUtil.e("code:" + status + " message:" + message);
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

    protected abstract P createPresenter();

    protected abstract int getContentViewId();

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    @Override
    public void onClick(View v) {
    }

    public void setSelect(boolean isSelect, boolean isBack) {
    }

    public String getTitle() {
        return "";
    }
}
