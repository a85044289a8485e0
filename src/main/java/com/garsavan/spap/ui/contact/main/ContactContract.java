package com.garsavan.spap.ui.contact.main;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;

/**
 * Contract of the contact main screen: friends and groups side by side.
 */
public interface ContactContract {

    interface View extends BaseView {
    }

    abstract class Presenter extends BasePresenter<View> {
        public Presenter(Context context, View view) {
            super(context, view);
        }
    }
}
