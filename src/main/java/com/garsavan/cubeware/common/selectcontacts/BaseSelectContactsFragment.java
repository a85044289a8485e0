/*
 * Base fragment for the pages of SelectContactsActivity. It inflates its layout once and keeps the
 * root view across view re-creation, runs the onEvent, initView and initListener hooks in that
 * order, and calls initData from onViewCreated. While resumed it registers itself with the
 * activity as a refresh listener and removes itself on pause, so only resumed pages receive
 * refreshes.
 */
package com.garsavan.cubeware.common.selectcontacts;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garsavan.cubeware.common.base.CubeBaseFragment;
import com.garsavan.cubeware.data.model.CubeForwardViewModel;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSelectContactsFragment extends CubeBaseFragment implements SelectContactsActivity.OnRefreshViewListener {
    protected SelectContactsActivity mActivity;
    protected View mRootView;
    /**
     * Shared list of contact rows that subclasses fill and display.
     */
    protected List<CubeForwardViewModel> mCubeForwardViewModels = new ArrayList<>();
    protected abstract int getContentViewId();
    /**
     * Together with mIsViewPrepared and the user-visible hint, guards lazyLoadData so data loads
     * at most once per view lifetime.
     */
    private boolean mHasLoadData;
    private boolean mIsViewPrepared;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is inflated only on the first call; later calls return the cached view and skip
        // the init hooks, so they run once per instance.
        if (mRootView == null) {
            mRootView = inflater.inflate(getContentViewId(), container, false);
            onEvent();
            initView();
            initListener();
        }
        return mRootView;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Requires SelectContactsActivity as the host; any other context throws ClassCastException
        // here.
        mActivity = (SelectContactsActivity) context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, even when the root view was reused.
        initData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume so a paused page stops receiving refresh callbacks.
        mActivity.removeOnRefreshViewListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        mActivity.addOnRefreshViewListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The cached root is detached from its old parent so a later onCreateView can attach it to
        // a new container.
        if (mRootView != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }

        // Resetting both flags lets lazyLoadData load again once a new view is ready.
        mHasLoadData = false;
        mIsViewPrepared = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void lazyLoadData() {
        // Loads only when the page is visible, has not loaded yet and its view is marked prepared;
        // any false condition skips the call.
        if (getUserVisibleHint() && !mHasLoadData && mIsViewPrepared) {
            mHasLoadData = true;
            initData();
        }
    }

    protected void onEvent() {

    }

    protected void initView() {

    }

    protected void initListener() {

    }

    protected void initData() {
    }
}
