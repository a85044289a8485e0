/*
 * Base for fragment preview pages. It inflates a layout supplied by the subclass once, then runs
 * the subclass's view, listener and data setup in that order, and keeps the resulting view for
 * reuse. Click and lazy-visibility callbacks are left as empty hooks for subclasses.
 */
package com.garsavan.cubeware.ui.preview;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garsavan.cubeware.common.base.BaseLazyFragment;

public abstract class PreviewBaseFragment extends BaseLazyFragment implements View.OnClickListener {
    /**
     * This view is kept after onDestroyView, so the init steps run once per fragment instance and
     * views bound in initView stay valid when the view is requested again.
     */
    protected View mFragmentRootView;
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Holds the attached context for subclasses; it is null until onAttach runs.
        this.mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate only once; later calls reuse the cached root view
        if (mFragmentRootView == null) {
            mFragmentRootView = inflater.inflate(getLayoutId(), container, false);
            initView(mFragmentRootView);
            initListener();
            initData();
        }
        return mFragmentRootView;
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View rootView);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detach the cached root view so it can be re-added on the next onCreateView
        if (null != mFragmentRootView) {
            ViewGroup parent = (ViewGroup) mFragmentRootView.getParent();
            if (parent != null) {
                parent.removeView(mFragmentRootView);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }
}
