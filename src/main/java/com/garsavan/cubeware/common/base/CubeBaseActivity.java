package com.garsavan.cubeware.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.garsavan.cubeware.common.ToolBarOptions;
import com.garsavan.cubeware.widgets.toolbar.CubeToolbar;
import com.garsavan.cubeware.widgets.toolbar.ICubeToolbar;
import com.rensavio.rx.RxManager;

/**
 * Base of the cubeware screens (and of the app's BaseActivity).
 * onCreate creates the presenter, sets the layout of getContentViewId below a CubeToolbar (hidden
 * until setToolBar is called), then runs the hooks in this order: initToolBar, initView,
 * initListener, initData, OnEventMainThread. The RxManager is cleared and the presenter
 * unsubscribed in onDestroy.
 */
public abstract class CubeBaseActivity<P extends BasePresenter> extends AppCompatActivity implements View.OnClickListener {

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
        if (mPresenter == null) {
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
            root.addView(mToolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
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

    protected void initListener() {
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

    public RxManager getRxManager() {
        if (mRxManager == null) {
            mRxManager = new RxManager();
        }
        return mRxManager;
    }

    /**
     * 标题栏；没有布局时为 null
     */
    public ICubeToolbar getToolBar() {
        return mToolbar;
    }

    /**
     * 应用标题栏设置并显示标题栏
     */
    public void setToolBar(ToolBarOptions options) {
        if (mToolbar == null || options == null) {
            return;
        }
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
        if (mRxManager != null) {
            mRxManager.clear();
        }
        if (mPresenter != null) {
            mPresenter.unSubscribe();
            mPresenter = null;
        }
    }
}
