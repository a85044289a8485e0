// Stand-in for Umeng one-key sign-in (com.umeng.umverify), which no registry serves.
package com.umeng.umverify.view;

import android.view.View;

public abstract class UMAbstractPnsViewDelegate {
    public abstract void onViewCreated(View view);
}
