package com.garsavan.cubeware.common.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Fragment that loads lazily inside a ViewPager: onFirstUserVisible runs the first time the page is
 * both created and shown to the user, then onUserVisible / onUserInvisible on each later change.
 */
public abstract class BaseLazyFragment extends Fragment {

    private boolean isFirstVisible = true;
    private boolean isFirstInvisible = true;
    private boolean isPrepared;
    private boolean isFirstResume = true;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initPrepare();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume follows onFirstUserVisible, so only later resumes count as shown again.
        if (isFirstResume) {
            isFirstResume = false;
        } else if (!isFirstVisible && getUserVisibleHint()) {
            onUserVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            onUserInvisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isFirstVisible) {
                initPrepare();
            } else {
                onUserVisible();
            }
        } else {
            if (isFirstInvisible) {
                isFirstInvisible = false;
                onFirstUserInvisible();
            } else {
                onUserInvisible();
            }
        }
    }

    private synchronized void initPrepare() {
        if (isPrepared) {
            if (isFirstVisible && getUserVisibleHint()) {
                isFirstVisible = false;
                onFirstUserVisible();
            }
        } else {
            isPrepared = true;
            if (getUserVisibleHint() && getView() != null) {
                isFirstVisible = false;
                onFirstUserVisible();
            }
        }
    }

    /**
     * 第一次对用户可见，在此加载数据
     */
    protected abstract void onFirstUserVisible();

    /**
     * 再次对用户可见
     */
    protected abstract void onUserVisible();

    /**
     * 第一次对用户不可见
     */
    protected void onFirstUserInvisible() {
    }

    /**
     * 对用户不可见
     */
    protected abstract void onUserInvisible();
}
