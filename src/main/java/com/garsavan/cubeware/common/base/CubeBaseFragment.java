/*
 * Base fragment that owns an RxManager and tracks whether it has been destroyed. It forwards
 * toolbar and title changes to a hosting CubeBaseActivity. The destroyed flag is cleared in
 * onActivityCreated and set in onDestroy, and subclasses read it through isDestroyed. The BaseView
 * methods do nothing, except onError, which logs.
 */
package com.garsavan.cubeware.common.base;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.rensavio.rx.RxManager;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.common.ToolBarOptions;

public abstract class CubeBaseFragment extends Fragment implements View.OnClickListener, BaseView {

    protected RxManager mRxManager = new RxManager();
    /**
     * 父容器ID
     */
    private int containerId;
    /**
     * 是否已经被摧毁
     */
    private boolean destroyed;

    protected final boolean isDestroyed() {
        return this.destroyed;
    }

    public int getContainerId() {
        return containerId;
    }

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        destroyed = false;    //当显示时可视为不摧毁
    }

    /**
     * After onDestroy the field is null, so each call here returns a new RxManager. That instance
     * is not stored, so onDestroy never clears it.
     */
    public RxManager getRxManager() {
        if (mRxManager == null) {
            return new RxManager();
        }
        return mRxManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clearing before nulling releases the held subscriptions. A later onDestroy then skips
        // the clear.
        if (mRxManager != null) {
            mRxManager.clear();
            mRxManager = null;
        }
        destroyed = true;
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * 设置Toolbar
     */
    protected void setToolBar(ToolBarOptions options) {
        // The options are ignored when the fragment is detached or hosted by any other activity
        // type.
        if (getActivity() != null && getActivity() instanceof CubeBaseActivity) {
            ((CubeBaseActivity) getActivity()).setToolBar(options);
        }
    }

    /**
     * 设置标题
     */
    protected void setTitle(int titleId) {
        // This also requires a CubeBaseActivity host, even though it only calls the platform
        // Activity.setTitle.
        if (getActivity() != null && getActivity() instanceof CubeBaseActivity) {
            getActivity().setTitle(titleId);
        }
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
    public void onError(int errorCode, String errorMessage) {
        LogUtil.e("code:" + errorCode + " message:" + errorMessage);
    }
}
