package com.garsavan.spap.ui.mine.setting.settinglower.cancellation;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;

/**
 * 注销账号 H5 页面
 */
public interface H5Contract {

    /**
     * What the page's JS bridge calls (through H5Presenter) ask of the screen.
     */
    interface View extends BaseView {
        /**
         * The page finished the cancellation ("back" with a payload): clear the local login and
         * leave for the login screen.
         */
        void exitLogin();

        /**
         * The page asks to show its own title ("changetitle").
         */
        void changetitle(String data);
    }

    abstract class Presenter extends BasePresenter<View> {
        public Presenter(Context context, View view) {
            super(context, view);
        }
    }
}
