// Stand-in for Umeng one-key sign-in (com.umeng.umverify), which no registry serves.
package com.umeng.umverify.view;

import android.view.View;

public abstract class UMAbstractPnsViewDelegate {
    private View mRootView;

    public abstract void onViewCreated(View view);

    public View getRootView() {
        return mRootView;
    }

    void attach(View view) {
        mRootView = view;
        onViewCreated(view);
    }
}
