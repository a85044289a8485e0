package com.garsavan.cubeware.common.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.drasalia.receiver.NetworkStateReceiver;
import com.drasalia.utils.UIHandler;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.common.ToolBarOptions;
import com.garsavan.cubeware.widgets.toolbar.CubeToolbar;
import com.garsavan.cubeware.widgets.toolbar.ICubeToolbar;
import com.rensavio.rx.RxManager;

/**
 * Base of the cubeware screens (and of the app's BaseActivity).
 * onCreate creates the presenter, sets the layout of getContentViewId below a CubeToolbar (hidden
 * until setToolBar or getToolBar is used), then runs the hooks in this order: initToolBar, initView,
 * initListener (which also starts listening to network changes), initData, OnEventMainThread.
 * The RxManager is cleared, the network listener removed and the presenter unsubscribed in
 * onDestroy.
 */
public abstract class CubeBaseActivity<P extends BasePresenter> extends AppCompatActivity implements View.OnClickListener, BaseView,
        NetworkStateReceiver.NetworkStateChangedListener {

    private ToolBarOptions mToolBarOptions;

    protected Context mContext;

    protected RxManager mRxManager = new RxManager();

    protected P mPresenter;

    /**
     * 标题栏(RelativeLayout)；子类可在其中加入自己的按钮
     */
    protected CubeToolbar mToolbar;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // A subclass that keeps its own mPresenter field (the app's BaseActivity) creates the
        // presenter itself before calling super.onCreate, so it is not created a second time here.
        if (mPresenter == null && !declaresOwnPresenter()) {
            Object presenter = createPresenter();
            if (presenter instanceof BasePresenter) {
                mPresenter = (P) presenter;
            }
        }

        int layoutId = getContentViewId();
        if (layoutId != 0) {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            mToolbar = new CubeToolbar(this);
            mToolbar.setVisibility(View.GONE);
            // The bar's items fill its height, so a wrap_content bar would take the whole screen: it gets its own height.
            root.addView(mToolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    mToolbar.getMinimumHeight()));
            View content = getLayoutInflater().inflate(layoutId, root, false);
            root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            setContentView(root);
        }

        initToolBar();
        initView();
        initListener();
        initData();
        OnEventMainThread();
    }

    private boolean declaresOwnPresenter() {
        for (Class<?> c = getClass(); c != null && c != CubeBaseActivity.class; c = c.getSuperclass()) {
            try {
                c.getDeclaredField("mPresenter");
                return true;
            } catch (NoSuchFieldException ignored) {
                // 继续查找父类
            }
        }
        return false;
    }

    /**
     * 创建 Presenter；不需要时返回 null
     */
    protected Object createPresenter() {
        return null;
    }

    /**
     * 界面布局
     */
    protected abstract int getContentViewId();

    protected void initToolBar() {
    }

    protected void initView() {
    }

    /**
     * 注册监听；默认关注网络状态变化(子类覆盖时应调用 super.initListener())
     */
    protected void initListener() {
        NetworkStateReceiver.getInstance().addNetworkStateChangedListener(this);
    }

    /**
     * 网络状态变化
     *
     * @param isNetAvailable 网络是否可用
     */
    @Override
    public void onNetworkStateChanged(boolean isNetAvailable) {
        LogUtil.i("网络是否可用：" + isNetAvailable);
    }

    /**
     * 主线程 Handler
     */
    protected Handler getHandler() {
        return UIHandler.getInstance();
    }

    protected void initData() {
    }

    /**
     * 注册界面关心的事件(mRxManager.on ...)
     */
    protected void OnEventMainThread() {
    }

    @Override
    public void onClick(View v) {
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
        // The default only logs; screens override to show the error.
        LogUtil.e("code:" + errorCode + " message:" + errorMessage);
    }

    public RxManager getRxManager() {
        if (mRxManager == null) {
            mRxManager = new RxManager();
        }
        return mRxManager;
    }

    /**
     * 标题栏；没有布局时为 null
     */
    /**
     * The options last applied with setToolBar, or null
     */
    public ToolBarOptions getToolBarOptions() {
        return mToolBarOptions;
    }

    public ICubeToolbar getToolBar() {
        // A screen that works on its tool bar shows it, as setToolBar does.
        if (mToolbar != null && mToolbar.getVisibility() != View.VISIBLE) {
            mToolbar.setVisibility(View.VISIBLE);
        }
        return mToolbar;
    }

    /**
     * 应用标题栏设置并显示标题栏
     */
    public void setToolBar(ToolBarOptions options) {
        if (mToolbar == null || options == null) {
            return;
        }
        mToolBarOptions = options;
        mToolbar.setVisibility(View.VISIBLE);

        mToolbar.setTitleVisible(options.isTitleVisible());
        if (options.getTitle() != null) {
            mToolbar.setTitle(options.getTitle());
        }
        if (options.getTitleTextSize() > 0) {
            mToolbar.setTitleTextSize(options.getTitleTextSize());
        }
        if (options.getTitleTextColor() != 0) {
            mToolbar.setTitleTextColor(options.getTitleTextColor());
        }

        mToolbar.setBackVisible(options.isBackVisible());
        if (options.getBackIcon() != 0) {
            mToolbar.setBackIcon(ContextCompat.getDrawable(this, options.getBackIcon()));
        }
        if (options.getBackText() != null) {
            mToolbar.setBackText(options.getBackText());
        }
        if (options.getBackTextColor() != 0) {
            mToolbar.setBackTextColor(options.getBackTextColor());
        }

        mToolbar.setCloseVisible(options.isCloseVisible());

        mToolbar.setRightVisible(options.isRightVisible());
        if (options.getRightText() != null) {
            mToolbar.setRightText(options.getRightText());
        }
        if (options.getRightTextColor() != 0) {
            mToolbar.setRightTextColor(options.getRightTextColor());
        }
        if (options.getRightTextSize() > 0) {
            mToolbar.setRightTextSize(options.getRightTextSize());
        }
        if (options.getRightIcon() != 0) {
            mToolbar.setRightIcon(ContextCompat.getDrawable(this, options.getRightIcon()));
        }
        mToolbar.setRightEnabled(options.isRightEnabled());

        if (options.getOnTitleClickListener() != null) {
            mToolbar.setOnTitleItemClickListener(options.getOnTitleClickListener());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NetworkStateReceiver.getInstance().removeNetworkStateChangedListener(this);
        if (mRxManager != null) {
            mRxManager.clear();
        }
        if (mPresenter != null) {
            mPresenter.unSubscribe();
            mPresenter = null;
        }
    }
}
