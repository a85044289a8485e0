/*
 * Pairs the gesture password screen's view callback with an abstract presenter that BasePresenter
 * builds from a context and that view.
 */
package com.garsavan.spap.ui.mine.setting.gesturepsd;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;

public interface GesturePsdContract {

    interface View extends BaseView {
        void isSetUp(boolean isSetUp);
    }


    public abstract class Presenter extends BasePresenter<View> {

        public abstract void isSetup(boolean isSetUp);

        public Presenter(Context context, View view) {
            super(context, view);
        }
    }
}
