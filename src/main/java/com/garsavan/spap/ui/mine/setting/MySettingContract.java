package com.garsavan.spap.ui.mine.setting;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;

/**
 * Pairs the settings screen's View callbacks with its abstract Presenter. The View repaints
 * certification state, and the Presenter, built from a Context and that View, runs the
 * certification query.
 */
public interface MySettingContract {
    interface View extends BaseView {
        void queryCertificationSuccess();


        void modifyInviteGroupFail();

        @Override
        void showMessage(String message);
    }
    abstract class Presenter extends BasePresenter<MySettingContract.View> {
        public Presenter(Context context, MySettingContract.View view) {
            super(context, view);
        }

        public abstract void modifyInviteGroupSwitch(int switchStatus);

        public abstract void queryCertification();
    }
}
