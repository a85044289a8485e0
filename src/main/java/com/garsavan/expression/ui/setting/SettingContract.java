/*
 * Pairs the settings screen's view and presenter types on the shared expression base classes,
 * adding no members of their own.
 */
package com.garsavan.expression.ui.setting;

import android.content.Context;

import com.garsavan.expression.ui.base.ExpressionBasePresenter;
import com.garsavan.expression.ui.base.ExpressionBaseView;

public interface SettingContract {

    interface View extends ExpressionBaseView{

    }

    abstract class Presenter extends ExpressionBasePresenter{

        /**
         * Passes the context and view straight to the base presenter.
         */
        public Presenter(Context context, ExpressionBaseView iBaseView) {
            super(context, iBaseView);
        }
    }
}
