/*
 * Concrete presenter for the gesture password screen. It passes the context and view to the base,
 * and its isSetup does nothing.
 */
package com.garsavan.spap.ui.mine.setting.gesturepsd;

import android.content.Context;

public class GesturePsdPresenter extends GesturePsdContract.Presenter {
    public GesturePsdPresenter(Context context, GesturePsdContract.View view) {
        super(context, view);
    }

    @Override
    public void isSetup(boolean isSetUp) {

    }
}
