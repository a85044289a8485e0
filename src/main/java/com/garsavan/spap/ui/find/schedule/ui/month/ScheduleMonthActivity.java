/*
 * Shows the schedules of a time range as a sectioned list and keeps a schedule count in the
 * toolbar title. start() packs the range into the launching intent, initView reads it back and
 * installs an empty adapter, and initData asks the presenter to query that range. The presenter's
 * result sets the count and fills the adapter, status changes from the adapter adjust the count
 * and go back to the presenter, and a successful update is broadcast as an event.
 */
package com.garsavan.spap.ui.find.schedule.ui.month;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.common.ToolBarOptions;
import com.garsavan.cubeware.widgets.toolbar.ICubeToolbar;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.model.viewmodel.schedule.ScheduleMonthSectionViewModel;
import com.garsavan.spap.data.model.viewmodel.schedule.ScheduleViewModel;
import com.garsavan.spap.ui.find.schedule.ui.listener.ScheduleEventListener;
import com.garsavan.spap.ui.find.schedule.ui.month.adapter.ScheduleMonthAdapter;
import com.garsavan.spap.widget.CustomLoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 月日程界面
 */
public class ScheduleMonthActivity extends BaseActivity<ScheduleMonthPresenter> implements ScheduleMonthContract.View, ScheduleEventListener {

    private CustomLoadingDialog mLoadingDialog;
    private RecyclerView mScheduleRv;
    private ScheduleMonthAdapter mAdapter;
    /**
     * Range read from the launching intent and passed unchanged to the presenter query.
     */
    private long mStartTime;
    private long mEndTime;
    /**
     * Count shown in the title; it starts from the presenter's figure and is adjusted locally on
     * each status change.
     */
    private int mCount;

    /**
     * Packs both times into a bundle stored under the "data" extra, which getArguments reads back
     * with the same keys.
     */
    public static void start(Context context, long starTime, long endTime) {
        Intent intent = new Intent(context, ScheduleMonthActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("startTime", starTime);
        bundle.putLong("endTime", endTime);
        intent.putExtra("data", bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.schedule_month;
    }

    @Override
    protected ScheduleMonthPresenter createPresenter() {
        return new ScheduleMonthPresenter(this, this);
    }

    @Override
    protected void initToolBar() {
        ToolBarOptions toolBarOptions = new ToolBarOptions();
        toolBarOptions.setRightVisible(true);
        toolBarOptions.setRightText(getResources().getString(R.string.close));
        toolBarOptions.setTitleTextSize(18);
        toolBarOptions.setTitleTextColor(R.color.primary_text);
        toolBarOptions.setRightTextColor(R.color.primary_text);
        toolBarOptions.setRightTextSize(15);
        toolBarOptions.setOnTitleClickListener(new ICubeToolbar.OnTitleItemClickListener() {
            @Override
            public void onTitleItemClick(View v) {
                int id = v.getId();
                // Only the right-hand close text reacts; it finishes the activity with a custom
                // close animation.
                if (id == R.id.right) {
                    finish();
                    overridePendingTransition(0, R.anim.activity_close);
                }
            }
        });
        super.setToolBar(toolBarOptions);
    }

    @Override
    protected void initView() {
        super.initView();
        // Fills mStartTime and mEndTime, which initData passes to the query.
        getArguments();
        initLoadingView();
        mScheduleRv = (RecyclerView) findViewById(R.id.schedule_rv);
        mScheduleRv.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty list; rows arrive through refreshDataList once the query returns.
        mAdapter = new ScheduleMonthAdapter(R.layout.item_schedule_month_item, R.layout.item_schedule_month, new ArrayList<ScheduleMonthSectionViewModel>());
        mScheduleRv.setAdapter(mAdapter);
    }

    private void initLoadingView() {
        mLoadingDialog = new CustomLoadingDialog(this);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    private void getArguments() {
        Intent intent = getIntent();
        // Expects the bundle written by start(); the "data" extra is read without a fallback.
        Bundle bundle = intent.getBundleExtra("data");
        mStartTime = bundle.getLong("startTime");
        mEndTime = bundle.getLong("endTime");
    }

    @Override
    protected void initListener() {
        super.initListener();
        mAdapter.setScheduleEventListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.queryDataBaseSchedule(mStartTime, mEndTime);
    }

    @Override
    public void showLoading() {
        // Does nothing when the dialog is missing or already showing, and never shows it on a
        // destroyed activity.
        if (mLoadingDialog == null || mLoadingDialog.isShowing())
            return;

        if (!isDestroyed()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog == null || !mLoadingDialog.isShowing())
            return;

        if (!isDestroyed()) {
            mLoadingDialog.hide();
        }
    }

    @Override
    public void queryDataBaseSucceed(List<ScheduleMonthSectionViewModel> list, int requestCount) {
        mCount = requestCount;
        getToolBar().setTitle(getString(R.string.schedule_count, mCount));
        getToolBar().setTitleTextSize(18);
        mAdapter.refreshDataList(list);
    }

    @Override
    public void updateScheduleStatusSucceed(ScheduleViewModel scheduleViewModel) {
        // The manager is fetched lazily here; the updated schedule is posted under the
        // detail-refresh event key.
        if (mRxManager == null) {
            mRxManager = getRxManager();
        }
        mRxManager.post("event_refresh_schedule_detail", scheduleViewModel);
    }

    @Override
    public void showTips(String msg) {
        LogUtil.e(ScheduleMonthActivity.class.getSimpleName() + "==" + msg);
    }

    @Override
    public void setStatus(long id, int scheduleStatus) {
        // Status 1 means the item was finished, so the count drops; any other status raises it.
        // Example: a title showing 5 shows 4 after finishing one. The title changes before the
        // update request is sent.
        if (scheduleStatus == 1) {
            mCount--;
        } else {
            mCount++;
        }
        getToolBar().setTitle(getString(R.string.schedule_count, mCount));
        mPresenter.updateScheduleStatus(id, scheduleStatus);
    }


    @Override
    public void delete(long id) {

    }

    @Override
    public void setPostion(int postion) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
