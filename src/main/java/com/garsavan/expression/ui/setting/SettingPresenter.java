/*
 * Concrete presenter for the settings screen that only forwards its context and view upward.
 */
package com.garsavan.expression.ui.setting;

import android.content.Context;

import com.garsavan.expression.ui.base.ExpressionBaseView;

public class SettingPresenter extends SettingContract.Presenter {

    public SettingPresenter(Context context, ExpressionBaseView iBaseView) {
        super(context, iBaseView);
    }
}
