/*
 * Shows the select-time layout with no view setup, presenter or loading state of its own. start
 * opens it for a result under REQUEST_SELECT_TIME, and because nothing here calls setResult, the
 * caller receives RESULT_CANCELED when it closes.
 */
package com.garsavan.spapschedule.ui.create.select_time;

import android.app.Activity;
import android.content.Intent;

import com.garsavan.spapschedule.R;
import com.garsavan.spapschedule.base.BaseActivity;
import com.garsavan.spapschedule.base.BaseContract;

public class SelectTimeActivity extends BaseActivity {
    /**
     * Request code the caller compares against in onActivityResult.
     */
    public static final int REQUEST_SELECT_TIME = 6200;

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_select_time;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected BaseContract.IPresenter initPresenter() {
        return null;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public boolean showLoading() {
        return false;
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SelectTimeActivity.class);
        activity.startActivityForResult(intent, REQUEST_SELECT_TIME);
    }


}
