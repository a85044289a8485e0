/*
 * Presenter for the remark screen; it only forwards the context and view to the contract's base
 * presenter.
 */
package com.garsavan.spap.ui.find.schedule.ui.remark;

import android.content.Context;

public class RemarkPresenter extends RemarkContract.Presenter {
    public RemarkPresenter(Context context, RemarkContract.View v) {
        super(context, v);
    }
}
