/*
 * Shows which days of one chat have history, on a calendar. The start method packs the chat id,
 * name, friend flag and chat type into a bundle. initView reads that bundle, and initData asks the
 * presenter to search. The presenter answers through showCalendar, which hands the built day list
 * to the calendar widget. The page-change and date-click callbacks are left empty.
 */
package com.garsavan.spap.ui.message.chat.history.calendarsearch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.widget.calendar.OnCalendarClickListener;
import com.garsavan.spap.widget.calendarview.CustomCalendarView;
import com.garsavan.spap.widget.calendarview.HistoryModel;

import java.util.List;

/**
 * @Description: 日历搜索
 */

public class CalendarSearchChatActivity extends BaseActivity<CalendarSearchPresenter> implements CalendarSearchContract.View, OnCalendarClickListener {

    private ImageView mBackIv;
    private CustomCalendarView mCalendarCcv;

    private String mChatId, mChatName;
    private int mRecordType;
    private boolean mIsFriend;

    /**
     * The bundle keys written here must match those read in getArguments. The chat type is stored
     * under apiKey.
     */
    public static void start(Context context, String chatId, String name, boolean isFriend, int chatType) {
        Intent intent = new Intent(context, CalendarSearchChatActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("chat_id", chatId);
        bundle.putString("chat_name", name);
        bundle.putBoolean("is_friend", isFriend);
        bundle.putInt("apiKey", chatType);
        intent.putExtra("data", bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_calendar_search_chat;
    }

    @Override
    protected CalendarSearchPresenter createPresenter() {
        return new CalendarSearchPresenter(this, this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Uses the fields filled by getArguments during initView, so those must already hold the
        // launch values.
        mPresenter.searchChatByCalendar(mChatId, mChatName, mIsFriend, mRecordType);
    }

    /**
     * 获取传递过来的参数
     */
    private void getArguments() {
        // Expects the activity to have been launched through start. Without the data bundle, the
        // reads below have nothing to read from.
        Bundle bundle = getIntent().getBundleExtra("data");
        this.mChatId = bundle.getString("chat_id");
        this.mChatName = bundle.getString("chat_name");
        this.mRecordType = bundle.getInt("apiKey");
        this.mIsFriend = bundle.getBoolean("is_friend");
    }

    @Override
    protected void initView() {
        super.initView();
        getArguments();
        this.mBackIv = (ImageView) findViewById(R.id.toolbar_back);
        this.mCalendarCcv = (CustomCalendarView) findViewById(R.id.calendar_ccv);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The activity is its own click listener, and onClick routes the back button to finish.
        this.mBackIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
        }
    }

    @Override
    public void onPageChange(int year, int month, int dayOfMonth) {

    }

    @Override
    public void onClickDate(int year, int month, int dayOfMonth) {

    }

    @Override
    public void showCalendar(List<HistoryModel> allModelList, boolean isFriend, int chatType) {
        // Passes the activity itself to the widget along with the list. The friend flag and chat
        // type come back unchanged from the presenter.
        mCalendarCcv.showCalendar(this, allModelList, isFriend, chatType);
    }
}
