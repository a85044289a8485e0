/*
 * An Android screen for editing an existing schedule entry that arrives as a serialized
 * ScheduleViewModel in the intent. setData copies the model's content, start and end times,
 * reminder and remark into the views and into the mStartTime, mEndTime and mRemindType fields. A
 * shared wheel time picker, an options picker for reminders, a remark screen and a member screen
 * change those values. Member additions and removals come back as bus events into the addUids,
 * addCubes and removeUids lists. When the toolbar's right button is pressed, commitChange compares
 * each displayed value with the original model and sends only the differing fields through the
 * presenter's updateSchedule; updateSucceed then posts the refreshed model and closes the screen.
 */
package com.garsavan.spap.ui.find.schedule.ui.details;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drasalia.utils.DateUtil;
import com.drasalia.utils.NetworkUtil;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.log.LogUtil;
import com.drasalia.widget.wheelview.OptionsPickerView;
import com.drasalia.widget.wheelview.TimePickerView;
import com.drasalia.widget.wheelview.listener.lib.CustomListener;
import com.garsavan.cubeware.common.ToolBarOptions;
import com.garsavan.cubeware.utils.KeyBoardUtil;
import com.garsavan.cubeware.widgets.toolbar.ICubeToolbar;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.model.viewmodel.schedule.MemberModel;
import com.garsavan.spap.data.model.viewmodel.schedule.ScheduleViewModel;
import com.garsavan.spap.mail.utils.HtmlTagHandler;
import com.garsavan.spap.ui.find.schedule.ui.create.CreateScheduleActivity;
import com.garsavan.spap.ui.find.schedule.ui.join.JoinMemberActivity;
import com.garsavan.spap.ui.find.schedule.ui.remark.RemarkActivity;
import com.garsavan.spap.utils.ScheduleDateUtil;
import com.garsavan.spap.utils.TabLayoutUtil;
import com.garsavan.spap.widget.CustomLoadingDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ScheduleDetailsEditActivity extends BaseActivity<ScheduleDetailsPresenter> implements ScheduleDetailsContract.View, ICubeToolbar.OnTitleItemClickListener {

    private LinearLayout mStratRl;
    private LinearLayout mEndRl;
    private LinearLayout mRemindRl;
    private TextView mContentNumberTv;
    private RelativeLayout mClearRl;
    private TextView remarkDetailTv;
    private TextView remarkTv;
    private TextView scheIdTv;
    private TextView mEndTimeTv;
    private TextView mEndTimeHintTv;
    private TextView mStartTimeTv;
    private EditText mContentEt;
    private TextView remindTypeTv;
    private TimePickerView mCustomTime;
    private OptionsPickerView mCustomOptions;
    /**
     * Chooses which value the shared time picker writes on selection: true for the start time,
     * false for the end time.
     */
    private boolean isStartTime;

    private String remark = "";
    private ScheduleViewModel mData;
    /**
     * Start and end times in epoch milliseconds. An mEndTime of 0 means the schedule has no end
     * time.
     */
    private long mStartTime;
    private long mEndTime;
    /**
     * Index into CreateScheduleActivity.remindArr, held as a string because updateSchedule
     * receives it that way.
     */
    private String mRemindType;
    private long mScheId;
    private CustomLoadingDialog mLoadingDialog = null;

    /**
     * Member id and cube lists sent to updateSchedule. addUids and addCubes are rebuilt from each
     * add event, while removeUids only grows across delete events.
     */
    private List<Long> currUids = new ArrayList<>();
    private List<Long> addUids = new ArrayList<>();
    private List<String> addCubes = new ArrayList<>();
    private List<Long> removeUids = new ArrayList<>();

    private List<MemberModel> mTempMemberList = new ArrayList<>(); //待添加的成员列表
    /**
     * Label of the reminder the schedule had on entry. commitChange compares the current label
     * against it.
     */
    private String remindStr = "";

    /**
     * The caller must pass an Activity, because the context is cast to Activity to play the
     * slide-in animation. The model is nested in a bundle stored under the "data" extra, and
     * getArguments reads it back with the same two keys.
     */
    public static void start(Context context, ScheduleViewModel data) {
        Intent intent = new Intent();
        intent.setClass(context, ScheduleDetailsEditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("scheduleViewModel", data);
        intent.putExtra("data", bundle);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
    }

    @Override
    protected ScheduleDetailsPresenter createPresenter() {
        return new ScheduleDetailsPresenter(this, this);
    }

    /**
     * Expects the intent built by start; a missing "data" bundle makes the getSerializable call
     * fail.
     */
    private void getArguments() {
         Bundle bundle = getIntent().getBundleExtra("data");
         mData = (ScheduleViewModel) bundle.getSerializable("scheduleViewModel");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_detail_edit_schedule;
    }

    @Override
    protected void initToolBar() {
        ToolBarOptions mToolBarOptions = new ToolBarOptions();
        // 左侧按钮更改为取消
        mToolBarOptions.setCloseVisible(true);
        // 修改右侧完成按钮颜色
        mToolBarOptions.setRightVisible(true);
        mToolBarOptions.setRightText(getString(R.string.complete));
        mToolBarOptions.setRightTextColor(R.color.primary);
        mToolBarOptions.setTitleVisible(true);
        mToolBarOptions.setTitle(getString(R.string.edit_schedule));
        mToolBarOptions.setOnTitleClickListener(this);

        super.setToolBar(mToolBarOptions);
    }

    /**
     * The reminder picker is built here, but the time picker is built later in initData, so
     * mClearRl, which is assigned inside the time picker's layout callback, only exists after
     * initData.
     */
    @Override
    protected void initView() {
        super.initView();
        getArguments();
        initLoadingView();
        initCustomRemindPicker();
        mContentEt = (EditText) findViewById(R.id.content_et);
        remarkDetailTv = (TextView) findViewById(R.id.remark_detail_tv);
        remarkTv = (TextView) findViewById(R.id.remark_tv);
        scheIdTv = (TextView) findViewById(R.id.schedule_id_tv);
        remindTypeTv = (TextView) findViewById(R.id.remind_time_edit_tv);
        mContentNumberTv = (TextView) findViewById(R.id.content_number_tv);
        mStartTimeTv = findViewById(R.id.start_time_edit_tv);
        mEndTimeTv = findViewById(R.id.end_time_edit_tv);
        mEndTimeHintTv = findViewById(R.id.end_time_hint_tv);
        mStratRl = (LinearLayout) findViewById(R.id.start_ll);
        mEndRl = (LinearLayout) findViewById(R.id.end_ll);
        mRemindRl = (LinearLayout) findViewById(R.id.remind_ll);
        mContentEt.setHorizontallyScrolling(false);
        findViewById(R.id.partake_ll).setOnClickListener(this);
        findViewById(R.id.remark_ll).setOnClickListener(this);
        LinearLayout mEditLl = findViewById(R.id.edit_ll);
        mEditLl.setVisibility(View.VISIBLE);

        mContentEt.setSingleLine(false);
        mContentEt.setHorizontallyScrolling(false);

        // Replaces the close button's label with styled HTML through a HtmlTagHandler registered
        // for the custom "myfont" tag.
        getToolBar().setClsoeText(
                Html.fromHtml("<myfont color='#26242a' size='48px'>取消</myfont>"
                        , null, new HtmlTagHandler("myfont")));
    }

    private void initLoadingView() {
        mLoadingDialog = new CustomLoadingDialog(this);

        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * The selectable range runs from January 1 of the current year to December 31 of the next,
     * since Calendar months are zero-based (0 is January, 11 is December). For example, in 2030
     * the range is 2030-01-01 to 2031-12-31. The picker is built before setData fills mStartTime,
     * so its initial date can differ from the schedule. The start and end handlers in onClick set
     * the date again before every show.
     */
    private void initCustomTimePicker() {
        int year = Calendar.getInstance().get(Calendar.YEAR);

        Calendar startDate = Calendar.getInstance();
        startDate.set(year, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(year + 1, 11, 31);

        Calendar selectDate = Calendar.getInstance();
        selectDate.setTimeInMillis(mStartTime);
        mCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(TimePickerView pickerView, Date date, View v) {
                String yearText = DateUtil.getYearTime(date);
                String dateTime = DateUtil.getHourTime(date);
                // The displayed text is the year-date part, the weekday and the hour-minute part
                // joined with spaces. commitChange relies on comparing this text with the original
                // formatted times.
                String timeText = yearText + " " + DateUtil.getWeekOfDate(date) + " " + dateTime;
                if (isStartTime) {
                    mStartTimeTv.setText(timeText);
                    mStartTime = date.getTime();

                    // Comparing whole minutes means a start in the current minute is not flagged.
                    // For example, a start of 10:05:00 picked at 10:05:40 gives equal minute
                    // counts, so no toast is shown. These toasts only warn; the value is kept
                    // either way.
                    if (mStartTime / 1000 / 60 < DateUtil.getCurrentTimeMillis() / 1000 / 60) {
                        ToastUtil.showToast(ScheduleDetailsEditActivity.this, "开始时间早于当前时间");
                    }
                    // The end-before-start warning is skipped while mEndTime is 0, because no end
                    // time is set.
                    if (mStartTime > mEndTime && mEndTime != 0L) {
                        ToastUtil.showToast(ScheduleDetailsEditActivity.this, "结束时间早于开始时间");
                    }
                } else {
                    setEndTimeText(timeText);
                    mEndTime = date.getTime();
                    if (mEndTime < mStartTime) {
                        ToastUtil.showToast(ScheduleDetailsEditActivity.this, "结束时间早于开始时间");
                    }
                }
            }
        }).setDate(selectDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.custom_schedule_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView submitTv = (TextView) v.findViewById(R.id.submit_tv);
                        final TextView cancelTv = (TextView) v.findViewById(R.id.cancel_tv);
                        final TextView clearTimeTv = (TextView) v.findViewById(R.id.clear_time);
                        mClearRl = (RelativeLayout) v.findViewById(R.id.clear_rl);
                        submitTv.setOnClickListener(
                                v1 -> {
                                    mCustomTime.returnData();
                                    mCustomTime.dismiss();
                                });
                        // Clearing resets the end to the "no end time" state, 0 with empty text.
                        // This is the same state that setData produces when the model's
                        // endTimestamp is 0.
                        clearTimeTv.setOnClickListener(v13 -> {
                            mEndTime = 0;
                            setEndTimeText("");
                            mCustomTime.dismiss();
                        });
                        cancelTv.setOnClickListener(
                                v12 -> mCustomTime.dismiss());
                    }
                }).setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "")
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.primary_divider)).build();
    }

    private void initCustomRemindPicker() {
        mCustomOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes remindArr, and the same index is stored in mRemindType. The
                // label is shown even when the reminder would fall before the current time; that
                // case only gets a warning toast.
                String picker = CreateScheduleActivity.remindArr[options1];
                remindTypeTv.setText(picker);
                String remindTime = picker;
                if (!ScheduleDateUtil.getDateRemind(mStartTime, remindTime)) {
                    ToastUtil.showToast(ScheduleDetailsEditActivity.this, R.string.remind_early_current);
                }
                mRemindType = String.valueOf(options1);
            }
        }).setLayoutRes(R.layout.custom_schedule_remind, v -> {
            final TextView submitTv = (TextView) v.findViewById(R.id.submit_tv);
            final TextView cancelTv = (TextView) v.findViewById(R.id.cancel_tv);
            submitTv.setOnClickListener(
                    v15 -> {
                        mCustomOptions.returnData();
                        mCustomOptions.dismiss();
                    });
            cancelTv.setOnClickListener(
                    v14 -> mCustomOptions.dismiss());
        })
                .isDialog(false)
                .build();
        mCustomOptions.setPicker(Arrays.asList(CreateScheduleActivity.remindArr));
    }

    /**
     * Shows the end value view only when there is text. It also adds 6dp of bottom padding under
     * the hint so the two lines don't touch; an empty string collapses the view and removes the
     * padding.
     */
    private void setEndTimeText(String time) {

        if (TextUtils.isEmpty(time)) {
            mEndTimeTv.setVisibility(View.GONE);
            mEndTimeHintTv.setPadding(0, 0, 0, 0);
            mEndTimeTv.setText("");
        } else {
            mEndTimeTv.setVisibility(View.VISIBLE);
            mEndTimeHintTv.setPadding(0, 0, 0, TabLayoutUtil.dip2px(this, 6));
            mEndTimeTv.setText(time);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mStratRl.setOnClickListener(this);
        mEndRl.setOnClickListener(this);
        mRemindRl.setOnClickListener(this);

        mContentEt.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the characters left out of 100. For example, 37 characters
                // shows "63", and the count goes negative if the text exceeds the limit.
                mContentNumberTv.setText("" + (100 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
                editStart = mContentEt.getSelectionStart();
                editEnd = mContentEt.getSelectionEnd();
                // When the text is longer than 100 characters, one character just before the
                // cursor is removed. For example, 101 characters with the cursor at 101 gives
                // delete(100, 101), leaving 100. setText then re-runs this watcher with the
                // shortened text.
                if (temp.length() > 100) {
                    s.delete(editStart - 1, editEnd);
                    mContentEt.setText(s);
                }
            }
        });
    }

    @Override
    protected void OnEventMainThread() {
        super.OnEventMainThread();
        // An empty or null list from the member screen means "no change", so the previous pending
        // list is kept. addUids and addCubes are cleared and rebuilt from whichever list wins, so
        // they always mirror mTempMemberList.
        mRxManager.on("add_schedule_member", o -> {
            if (o != null) {
                LogUtil.i("ScheduleDetailsEditActivity==" + "添加成员");
                addUids.clear();
                addCubes.clear();
                List<MemberModel> list = (List<MemberModel>) o;
                if (list == null || list.isEmpty()) {
                    //如果为空，则表示不作修改
                    if (mTempMemberList != null) {
                        list = mTempMemberList;
                    }
                }
                mTempMemberList = list;
                if (!mTempMemberList.isEmpty()) {
                    for (MemberModel model : mTempMemberList) {
                        addUids.add(Long.valueOf(model.memberId));
                        addCubes.add(model.user.realmGet$cube());
                    }
                }
            }
        });

        mRxManager.on("delete_schedule_member", o -> {
            if (o != null) {
                LogUtil.i("ScheduleDetailsEditActivity==" + "移除成员");
                // Removed ids are appended rather than replaced, so repeated delete events
                // accumulate in removeUids until the commit.
                removeUids.addAll((List<Long>) o);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Builds the time picker before setData runs, so a later onClick can safely use
        // mCustomTime and mClearRl.
        initCustomTimePicker();
        if (mData != null) {
            setData();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.partake_ll:
                // Passes the pending additions and the accumulated removals so the member screen
                // can open with the earlier choices applied.
                JoinMemberActivity.start(this, mData.members, true, true, mTempMemberList, removeUids);
                break;
            case R.id.start_ll:
                // The clear-end-time row is hidden for the start time, because only the end time
                // may be empty.
                mClearRl.setVisibility(View.GONE);
                KeyBoardUtil.closeKeyboard(mContentEt);
                //弹出时间选择
                isStartTime = true;
                Calendar startTime = Calendar.getInstance();
                startTime.setTimeInMillis(mStartTime);

                mCustomTime.setDate(startTime);
                mCustomTime.show();
                break;
            case R.id.end_ll:
                mClearRl.setVisibility(View.VISIBLE);
                KeyBoardUtil.closeKeyboard(mContentEt);
                isStartTime = false;
                Calendar endTime = Calendar.getInstance();
                // With no end time set, the picker opens one hour (3,600,000 ms) after the start.
                // For example, a start of 09:00 opens the end picker at 10:00.
                endTime.setTimeInMillis(mEndTime == 0 ? mStartTime + 60 * 60 * 1000 : mEndTime);
                mCustomTime.setDate(endTime);
                mCustomTime.show();
                break;
            case R.id.remark_ll:
                RemarkActivity.start(this, remark);
                break;
            case R.id.remind_ll:
                KeyBoardUtil.closeKeyboard(mContentEt);
                mCustomOptions.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with RESULT_FIRST_USER and non-null data is treated as a remark result; the
        // request code is not checked. A null remark string hides the remark detail view.
        if (RESULT_FIRST_USER == resultCode) {
            if (data == null) {
                return;
            }
            String remark = data.getStringExtra("remark");
            setRemarkDetail(remark);
            this.remark = remark;
        }
    }

    @Override
    public void close() {

    }

    @Override
    public void onTitleItemClick(View itemView) {
        // Both the back and close items leave through onBackPressed, so they also play the
        // slide-out animation and discard unsaved edits.
        if (itemView.getId() == R.id.back) {
            onBackPressed();
        }
        if (itemView.getId() == R.id.right) {
            commitChange();
        }
        if (itemView.getId() == R.id.close) {
            onBackPressed();
        }
    }

    /**
     * currUids is filled from the model's members on every call and is never cleared.
     */
    private void commitChange() {
        List<String> currCubes = new ArrayList<>();
        if (mData != null && mData.members != null) {
            for (MemberModel model : mData.members) {
                currUids.add(Long.valueOf(model.user.realmGet$uid()));
                currCubes.add(String.valueOf(model.user.realmGet$cube()));
            }
        }

        // Uses the same pattern as setData, so a value the user did not change formats to
        // identical text. Picking the same minute again also counts as unchanged.
        String oldTimeStart = DateUtil.dateToString(mData.startTimestamp, "yyyy年MM月dd日 EEEE HH:mm");
        // A missing end time is compared against an empty string, which is what setData and
        // setEndTimeText("") put into the end view.
        String oldTimeEnd = mData.endTimestamp == 0 ? "" : DateUtil.dateToString(mData.endTimestamp, "yyyy年MM月dd日 EEEE HH:mm");

        String remarkStr = remarkDetailTv.getText().toString();
        String contentStr = mContentEt.getText().toString();

        // Despite their names, each of these flags is true when the current value differs from the
        // original. A null remark in the model is treated as "" to match the empty detail view.
        boolean isContentSame = !contentStr.equals(mData.content);
        boolean isStartSame = !mStartTimeTv.getText().toString().equals(oldTimeStart);
        boolean isEndSame = !mEndTimeTv.getText().toString().equals(oldTimeEnd);
        boolean isRemindSame = !remindTypeTv.getText().toString().equals(this.remindStr);
        boolean isRemarkSame = !remarkStr.equals(TextUtils.isEmpty(mData.getRemark()) ? "" : mData.getRemark());
        boolean isMemberChange = !addUids.isEmpty() || !removeUids.isEmpty();
        if (isContentSame || isStartSame || isEndSame) {
            System.out.println(isContentSame);
        }
        // The network check comes first, so the end-before-start check only runs when the device
        // is online. With no network, nothing is validated or sent.
        if (NetworkUtil.isNetAvailable(this)) {
            //结束时间与开始时间比较
            if (mEndTime > 0 && mEndTime < mStartTime) {
                ToastUtil.showToast(this, "结束时间早于开始时间");
                return;
            }

            // Unchanged fields are sent as null (strings) or 0 (times). A cleared end time is sent
            // as -1 so it is distinct from "unchanged". For example, an end removed from a
            // schedule that had one gives endTime = -1.
            contentStr = isContentSame ? contentStr : null;
            long startTime = isStartSame ? mStartTime : 0;
            long endTime = isEndSame ? (mEndTime == 0 ? -1 : mEndTime) : 0;
            String remindType = isRemindSame ? mRemindType : null;
            remarkStr = isRemarkSame ? remarkStr : null;

            // When content or a time changed, the cube list built from the current members is
            // passed. Otherwise addCubes from the member screen is passed. With no change at all,
            // the screen simply closes without a request.
            if (isContentSame || isStartSame || isEndSame) {
                mPresenter.updateSchedule(mData.scheduleId, contentStr, startTime, endTime, remindType, remarkStr, addUids, removeUids, true, currCubes, true);
                ToastUtil.showToast(this, "日程已修改");
            } else {
                if (isRemarkSame || isRemindSame || isMemberChange) {
                    mPresenter.updateSchedule(mData.scheduleId, contentStr, startTime, endTime, remindType, remarkStr, addUids, removeUids, true, addCubes, true);
                    ToastUtil.showToast(this, "修改成功");

                } else {
                    onBackPressed();
                }
            }

        } else {
            ToastUtil.showToast(R.string.network_is_not_available);
        }
    }

    @Override
    public void showLoading() {
        // The isDestroyed checks stop a presenter callback that arrives after the screen has
        // finished from showing or hiding the dialog of a destroyed activity.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing() && !isDestroyed()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing() && !isDestroyed()) {
            mLoadingDialog.hide();
        }
    }

    /**
     * If getRemindType() throws, for example on a null or empty list, the reminder falls back to
     * index 0. That index then picks the initial label from remindArr.
     */
    private void setData() {
        Integer remind = 0;
        try {
            remind = mData.getRemindType().get(0);
        }catch (Exception e){
            e.printStackTrace();
        }
        mContentEt.setText(mData.content);

        mRemindType = String.valueOf(remind);
        mContentEt.setSelection(mContentEt.getText().toString().length());
        mScheId = mData.scheduleId;
        scheIdTv.setText("ID" + mScheId);

        mStartTime = mData.startTimestamp;
        // mEndTime is 0 when the model has no end time. In that case the end view is collapsed
        // through setEndTimeText("").
        mEndTime = mData.endTimestamp;

        String oldTimeStart = DateUtil.dateToString(mData.startTimestamp, "yyyy年MM月dd日 EEEE HH:mm");
        String oldTimeEnd = mData.endTimestamp == 0 ? "" : DateUtil.dateToString(mData.endTimestamp, "yyyy年MM月dd日 EEEE HH:mm");
        mStartTimeTv.setText(oldTimeStart);
        setEndTimeText(oldTimeEnd);

        String remindTime = CreateScheduleActivity.remindArr[remind];
        // Keeps the original reminder label as the baseline that commitChange compares
        // remindTypeTv against.
        remindStr = remindTime;
        remindTypeTv.setText(remindStr);

        String remarkStr = mData.getRemark();
        setRemarkDetail(remarkStr);

        List<MemberModel> members = mData.members;
    }

    /**
     * Updates the remark field used as the starting text for RemarkActivity. Like setEndTimeText,
     * it toggles visibility and the 6dp padding depending on whether there is text.
     */
    private void setRemarkDetail(String remarkStr) {
        remark = remarkStr;
        if (TextUtils.isEmpty(remark)) {
            remarkDetailTv.setVisibility(View.GONE);
            remarkTv.setPadding(0, 0, 0, 0);
            remarkDetailTv.setText("");
        } else {
            remarkDetailTv.setVisibility(View.VISIBLE);
            remarkTv.setPadding(0, 0, 0, TabLayoutUtil.dip2px(this, 6));
            remarkDetailTv.setText(remark);
        }
    }

    /**
     * Gets a bus manager if none is set, then posts the updated model under
     * "event_refresh_schedule_detail" before closing this screen.
     */
    @Override
    public void updateSucceed(ScheduleViewModel mData) {
        LogUtil.e("更新成功");
        KeyBoardUtil.closeKeyboard(mContentEt);
        if (mRxManager == null) {
            mRxManager = getRxManager();
        }
        mRxManager.post("event_refresh_schedule_detail", mData);
        onBackPressed();
    }

    @Override
    public void showTips(String msg) {
        LogUtil.e(msg);

    }

    @Override
    public void shareSuccess() {

    }

    @Override
    public void queryScheduleStatueSuccess(Integer status) {

    }

    @Override
    public void queryDataBaseSucceed(ScheduleViewModel data) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Plays the bottom_out exit animation after the default back handling finishes the activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.bottom_out);
    }

    @Override
    public void deleteSucceed() {

    }
}
