/*
 * Drives one screen that either starts a new schedule entry or loads an existing one, depending on
 * the isCreate flag read from the launch intent. When isCreate is false, initData fills the form
 * with the passed start time and an end one hour later; when it is true, the presenter fetches the
 * entry and calls back querySucceed. Start and end share one wheel time picker, the reminder uses
 * an options picker, and participants and remark come back from child screens through
 * onActivityResult. All of this collects into mStartTime, mEndTime, mRemindType, remark and
 * mSelectedFriends, which the complete button hands to the presenter. The time picker and mClearRl
 * exist only after initCustomTimePicker runs, from initData or querySucceed, and the start and end
 * rows depend on that having happened.
 */
package com.garsavan.spap.ui.find.schedule.ui.create;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drasalia.utils.DateUtil;
import com.drasalia.utils.NetworkUtil;
import com.drasalia.utils.ToastUtil;
import com.drasalia.widget.wheelview.OptionsPickerView;
import com.drasalia.widget.wheelview.TimePickerView;
import com.drasalia.widget.wheelview.listener.lib.CustomListener;
import com.garsavan.cubeware.utils.KeyBoardUtil;
import com.garsavan.cubeware.utils.StringUtil;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.model.dbmodel.UserDBModel;
import com.garsavan.spap.data.model.viewmodel.schedule.ScheduleViewModel;
import com.garsavan.spap.ui.find.schedule.ui.remark.RemarkActivity;
import com.garsavan.spap.ui.find.schedule.ui.select.ScheduleSelectContactActivity;
import com.garsavan.spap.utils.ScheduleDateUtil;
import com.garsavan.spap.utils.StatisticsUtil;
import com.garsavan.spap.utils.TabLayoutUtil;
import com.garsavan.spap.widget.CustomLoadingDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CreateScheduleActivity extends BaseActivity<CreateSchedulePresenter> implements CreateScheduleContract.View {
    /**
     * Each entry's position is its reminder type: onOptionsSelect stores the chosen index as
     * mRemindType, and querySucceed turns a loaded type back into text with remindArr[type]. The
     * order therefore carries meaning, with nine entries at indexes 0 to 8.
     */
    public static final String[] remindArr = new String[]{"不提醒", "日程开始时", "提前1分钟", "提前5分钟", "提前10分钟", "提前15分钟", "提前30分钟", "提前1小时", "提前1天"};

    TimePickerView mCustomTime;
    OptionsPickerView mCustomOptions;

    private Map<Long, UserDBModel> mSelectedFriends; //添加参与人
    /**
     * Request code for the participant screen, matched in onActivityResult.
     */
    private static final int SELECT_FRIEND = 1001;

    private TextView mComplete;
    private TextView mStartTimeTv;
    private TextView mEndTimeTv;
    private TextView mEndTimeHintTv, remarkTv, remarkDetailTv;
    private TextView mRemindTimeTv;
    private LinearLayout mStratRl;
    private LinearLayout mEndRl;
    private LinearLayout mRemindRl;
    private EditText mContentEt;
    private TextView mContentNumberTv;

    /**
     * Epoch milliseconds. An mEndTime of 0 means no end time: the clear button sets it, the submit
     * check skips it, and querySucceed shows a blank end for it.
     */
    private long mStartTime = 0;
    private long mEndTime = 0;
    /**
     * Null until a reminder is picked or loaded, and passed to createSchedule as is.
     */
    private String mRemindType;
    private RelativeLayout mClearRl;
    /**
     * Tells the shared time picker's callback which field to write; onClick sets it just before
     * showing the picker.
     */
    private boolean isStartTime;
    private String mScheIdEnc;

    private boolean isCreate = false;  //默认false 相当于判断(是不是编辑日程这种情况)
    private long mScheduleId; //日程Id，为0时按mScheIdEnc查询
    private boolean isEmail;    //是否来自邮件，是的话创建成功后提示
    private String mMailContent;    //邮件中过来的分享内容

    private CustomLoadingDialog mLoadingDialog = null;

    private String remark = "";
    private ScrollView scrollView;
    private boolean visible = false;

    /**
     * Request code the caller receives back for this screen.
     */
    public static final int GET_RESULT_FOR_CREATE = 101;


    /**
     * 按指定开始时间创建日程
     *
     * @param activity
     * @param time
     */
    public static void start(Activity activity, long time) {
        // A new entry starting at time: isCreate is false, so initData builds the form locally.
        start(activity, time, 0, "", "", false, false);
    }

    /**
     * 从邮件跳转过来
     *
     * @param activity
     * @param scheIdEnc
     */
    public static void start(Activity activity, String scheIdEnc, boolean isCreate) {
        // Time and scheduleId are 0. When isCreate is true, initData therefore loads the entry by
        // the encrypted key alone.
        start(activity, 0, 0, scheIdEnc, "", isCreate, true);
    }

    /**
     * @param activity
     * @param time
     * @param scheduleId 日程Id
     */
    public static void start(Activity activity, long time, long scheduleId, String scheIdEnc, String mailContent, boolean isCreate, boolean isEmail) {
        // Packs every argument into a bundle under "data"; getArguments reads back the same keys.
        // Because of CLEAR_TOP with SINGLE_TOP, an instance already on top of the stack receives
        // the intent instead of a new one starting.
        Intent intent = new Intent(activity, CreateScheduleActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("stamp", time);
        bundle.putLong("scheduleId", scheduleId);
        bundle.putString("scheIdEnc", scheIdEnc);
        bundle.putString("content", mailContent);
        bundle.putBoolean("isCreate", isCreate);
        bundle.putBoolean("isEmail", isEmail);
        intent.putExtra("data", bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivityForResult(intent, GET_RESULT_FOR_CREATE);
        activity.overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
    }

    /**
     * Runs from initView, so these fields are set before initData reads them. Mail content is cut
     * to 100 characters to match the input limit; a 150-character text keeps its first 100.
     */
    private void getArguments() {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("data");
        mDefaultStartTime = bundle.getLong("stamp");
        mScheduleId = bundle.getLong("scheduleId");
        isCreate = bundle.getBoolean("isCreate");
        isEmail = bundle.getBoolean("isEmail");
        mScheIdEnc = bundle.getString("scheIdEnc");

        String mailContent = bundle.getString("content");
        mMailContent = mailContent == null ? "" : mailContent;
        if (mMailContent.length() > 100) {
            mMailContent = mMailContent.substring(0, 100);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_create_schedule;
    }

    @Override
    protected CreateSchedulePresenter createPresenter() {
        return new CreateSchedulePresenter(this, this);
    }

    @Override
    protected void initView() {
        super.initView();

        getArguments();

        mComplete = (TextView) findViewById(R.id.title_complete);
        mContentEt = (EditText) findViewById(R.id.content_et);
        mContentNumberTv = (TextView) findViewById(R.id.content_number_tv);
        mStartTimeTv = (TextView) findViewById(R.id.start_time_edit_tv);
        mEndTimeTv = (TextView) findViewById(R.id.end_time_edit_tv);
        remarkDetailTv = (TextView) findViewById(R.id.remark_detail_tv);
        remarkTv = (TextView) findViewById(R.id.remark_tv);
        mEndTimeHintTv = (TextView) findViewById(R.id.end_time_hint_tv);
        mRemindTimeTv = (TextView) findViewById(R.id.remind_time_edit_tv);
        mStratRl = (LinearLayout) findViewById(R.id.start_ll);
        mEndRl = (LinearLayout) findViewById(R.id.end_ll);
        mRemindRl = (LinearLayout) findViewById(R.id.remind_ll);
        // These two calls let the content field wrap over several lines instead of scrolling
        // sideways.
        mContentEt.setSingleLine(false);
        mContentEt.setHorizontallyScrolling(false);

        scrollView = (ScrollView) findViewById(R.id.scrollView);
        // The form stays hidden until initData shows it for a new entry or querySucceed shows it
        // for a loaded one.
        scrollView.setVisibility(View.GONE);

        findViewById(R.id.partake_ll).setOnClickListener(this);     //参与人
        findViewById(R.id.remark_ll).setOnClickListener(this);      //备注

        LinearLayout ll_edit = (LinearLayout) findViewById(R.id.edit_ll);
        ll_edit.setVisibility(View.VISIBLE);

        initLoadingView();
        //初始化提醒时间
        initCustomRemindPicker();
        setRemarkDetail("");

        // Posted 200 ms later rather than called directly, so the keyboard request runs after
        // initView has returned.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(mContentEt, 0);
            }
        }, 200);

        findViewById(R.id.title_back).setOnClickListener((view) -> {
            KeyBoardUtil.closeKeyboard(CreateScheduleActivity.this);
            onBackPressed();
        });

        findViewById(R.id.title_complete).setOnClickListener(view -> {
            if (NetworkUtil.isNetAvailable(CreateScheduleActivity.this)) {
                // isClick blocks repeat submits. It becomes true on submit, and showTips sets it
                // back after a failure.
                if (!isClick) {
                    String content = mContentEt.getText().toString();
                    if (!StringUtil.isEmpty(content.trim())) {
                        // The order check runs only when an end is set; equal start and end times
                        // pass.
                        if (mEndTime > 0 && mEndTime < mStartTime){
                            ToastUtil.showToast(CreateScheduleActivity.this, "结束时间早于开始时间");
                            return;
                        }
                        // Set before the presenter call so that taps during the request are
                        // ignored.
                        isClick = true;
                        StatisticsUtil.onEvent(CreateScheduleActivity.this, "A_C_CALENDAR_NEW", "创建日程");
                        // Passes the participant map as it stands, which is null if none were ever
                        // chosen.
                        mPresenter.createSchedule(content, mStartTime, mEndTime, mRemindType, remark, mSelectedFriends);
                    } else {
                        ToastUtil.showToast(CreateScheduleActivity.this, "请输入日程内容");
                    }
                }
            } else {
                ToastUtil.showToast(R.string.network_is_not_available);
            }
        });
    }

    private void initLoadingView() {
        mLoadingDialog = new CustomLoadingDialog(this);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * The picker covers January 1 of the current year through December 31 of the next year and
     * opens on mStartTime, so mStartTime must already be set; both callers assign it first.
     */
    private void initCustomTimePicker() {
        final int year = Calendar.getInstance().get(Calendar.YEAR);
        //时间选择器
        Calendar startDate = Calendar.getInstance();
        startDate.set(year, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(year + 1, 11, 31);
        Calendar mDate = Calendar.getInstance();
        mDate.setTimeInMillis(mStartTime);

        //设置mStartTime参数
        mCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(TimePickerView timePickerView, Date date, View v) {//选中事件回调
                String yearTime = DateUtil.getYearTime(date);
                String hourTime = DateUtil.getHourTime(date);

                String time = yearTime + " " + DateUtil.getWeekOfDate(date) + " " + hourTime;
                if (isStartTime) {
                    mStartTimeTv.setText(time);
                    mStartTime = date.getTime();

                    // Compares whole minutes through integer division, so a start inside the
                    // current minute gives no warning. For example, a 10:05:00 start at 10:05:40
                    // falls in the same minute. The value is kept either way; this is only a
                    // warning.
                    if (mStartTime / 1000 / 60 < DateUtil.getCurrentTimeMillis() / 1000 / 60) {
                        ToastUtil.showToast(CreateScheduleActivity.this, "开始时间早于当前时间");
                    }

                    // No warning while the end is unset (0).
                    if (mStartTime > mEndTime && mEndTime != 0){
                        ToastUtil.showToast(CreateScheduleActivity.this, "结束时间早于开始时间");
                    }
                } else {
                    setEndTimeText(time);
                    mEndTime = date.getTime();
                    if (mEndTime < mStartTime){
                        ToastUtil.showToast(CreateScheduleActivity.this, "结束时间早于开始时间");
                    }
                }
            }
        }).setDate(mDate).setRangDate(startDate, endDate).setLayoutRes(R.layout.custom_schedule_time, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView submit = (TextView) v.findViewById(R.id.submit_tv);
                TextView cancelTv = (TextView) v.findViewById(R.id.cancel_tv);
                TextView timeClear = (TextView) v.findViewById(R.id.clear_time);
                // Captured here so that onClick can hide the clear row for the start field and
                // show it for the end field; only the end time can be cleared.
                mClearRl = (RelativeLayout) v.findViewById(R.id.clear_rl);

                submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hands the wheel's current value to onTimeSelect above before closing.
                        mCustomTime.returnData();
                        mCustomTime.dismiss();
                    }
                });

                timeClear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //结束时间为 空
                        mEndTime = 0;
                        setEndTimeText("");
                        mCustomTime.dismiss();
                    }
                });

                cancelTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCustomTime.dismiss();
                    }
                });

            }
        }).setType(new boolean[]{true, true, true, true, true, false}).setLabel("年", "月", "日", "时", "分", "").isCenterLabel(false).setDividerColor(getResources().getColor(R.color.primary_divider)).build();
    }

    private void initCustomRemindPicker() {
        //条件选择器
        mCustomOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String selectText = remindArr[options1];
                mRemindTimeTv.setText(selectText);

                //提醒时间不合适时提示
                if (!ScheduleDateUtil.getDateRemind(mStartTime, selectText)) {
                    ToastUtil.showToast(CreateScheduleActivity.this, R.string.remind_early_current);
                }
                // The index is stored as a string; picking the fourth entry gives "3".
                mRemindType = String.valueOf(options1);
            }
        }).setLayoutRes(R.layout.custom_schedule_remind, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView submit = (TextView) v.findViewById(R.id.submit_tv);
                TextView cancelTv = (TextView) v.findViewById(R.id.cancel_tv);


                submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCustomOptions.returnData();
                        mCustomOptions.dismiss();
                    }
                });

                cancelTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCustomOptions.dismiss();
                    }
                });
            }
        }).isDialog(false).build();

        // Rows appear in remindArr order, which is why options1 can index remindArr directly.
        mCustomOptions.setPicker(Arrays.asList(remindArr));
    }

    @Override
    protected void initListener() {
        super.initListener();
        mStratRl.setOnClickListener(this);
        mEndRl.setOnClickListener(this);
        mRemindRl.setOnClickListener(this);

        mContentEt.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;//监听的字符
            private int editStart;
            private int editEnd;

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {//输入字符前
                temp = s;
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {//输入字符时
                // Shows the characters left out of 100; 37 typed characters display "63".
                int number = 100 - s.length();
                mContentNumberTv.setText("" + number);
            }

            public void afterTextChanged(Editable s) {//输入字符后
                editStart = mContentEt.getSelectionStart();//获取输入的代码编辑框中的光标位置
                editEnd = mContentEt.getSelectionEnd();

                // When the text goes past 100 characters, it removes from one before the cursor
                // start to the cursor end, then re-sets the text with the cursor at the end.
                // Typing a 101st character at the end gives start = end = 101, so [100, 101) is
                // deleted and 100 characters remain.
                if (temp.length() > 100) {
                    s.delete(editStart - 1, editEnd);
                    mContentEt.setText(s);
                    mContentEt.setSelection(mContentEt.getText().toString().length()); //设置光标在最后
                }
            }
        });
    }

    /**
     * An empty time hides the value and drops the hint's bottom padding; otherwise it shows the
     * value with 6 dp of padding under the hint.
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

    /**
     * Same show and hide pattern as setEndTimeText, applied to the remark text.
     */
    private void setRemarkDetail(String time) {
        if (TextUtils.isEmpty(time)) {
            remarkDetailTv.setVisibility(View.GONE);
            remarkTv.setPadding(0, 0, 0, 0);
            remarkDetailTv.setText("");
        } else {
            remarkDetailTv.setVisibility(View.VISIBLE);
            remarkTv.setPadding(0, 0, 0, TabLayoutUtil.dip2px(this, 6));
            remarkDetailTv.setText(time);
        }
    }


    /**
     * Read from "stamp"; used only when building a new entry.
     */
    private long mDefaultStartTime;

    @Override
    protected void initData() {
        super.initData();
        // Despite the name, false means a new entry. The end defaults to start plus 3600000 ms, so
        // a 09:00 start gets a 10:00 end.
        if (!isCreate) {   //创建日程
            scrollView.setVisibility(View.VISIBLE);

            //设置开始时间
            Date date = new Date(mDefaultStartTime);
            String yearTime = DateUtil.getYearTime(date);
            String hourTime = DateUtil.getHourTime(date);

            String time = yearTime + " " + DateUtil.getWeekOfDate(date) + " " + hourTime;
            mStartTimeTv.setText(time);

            //设置结束时间
            Date endDate = new Date(mDefaultStartTime + 3600000);
            String endYearTime = DateUtil.getYearTime(endDate);
            String endHourTime = DateUtil.getHourTime(endDate);
            String endTime = endYearTime + " " + DateUtil.getWeekOfDate(endDate) + " " + endHourTime;
            setEndTimeText(endTime);

            mContentEt.setText(mMailContent);
            mContentEt.setSelection(mContentEt.getText().length());

            //结束时间+1小时
            mStartTime = mDefaultStartTime;
            mEndTime = mStartTime + 3600000;

            //初始化开始时间
            initCustomTimePicker();
        } else {    //查询已有日程
            // A non-zero id queries by id (the encrypted key is passed along too); otherwise only
            // the encrypted key is used.
            if (mScheduleId != 0L) {
                //按日程Id查询
                mPresenter.querySchedule(mScheduleId, mScheIdEnc);
            } else {
                //按加密Id查询日程
                mPresenter.queryScheduleByKey(mScheIdEnc);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.partake_ll: //参与人
                //添加参与人
                List<Long> ids = new ArrayList<>();
                if (mSelectedFriends != null && !mSelectedFriends.isEmpty()) {
                    Iterator iter = mSelectedFriends.entrySet().iterator();
                    while (iter.hasNext()) {
                        Map.Entry entry = (Map.Entry) iter.next();
                        Long accountId = (Long) entry.getKey();
                        ids.add(accountId);
                    }
                }
                ScheduleSelectContactActivity.start(CreateScheduleActivity.this, SELECT_FRIEND, ids);
                break;
            case R.id.remark_ll: //添加备注
                // Sends the current remark; the edited text comes back with result code 1 in
                // onActivityResult.
                RemarkActivity.start(CreateScheduleActivity.this, remark);
                break;
            case R.id.start_ll:
                mClearRl.setVisibility(View.GONE);

                KeyBoardUtil.closeKeyboard(mContentEt);
                isStartTime = true;
                Calendar date = Calendar.getInstance();
                date.setTimeInMillis(mStartTime);
                mCustomTime.setDate(date);
                mCustomTime.show();

                break;
            case R.id.end_ll:
                mClearRl.setVisibility(View.VISIBLE);
                //点击关闭键盘
                KeyBoardUtil.closeKeyboard(mContentEt);
                isStartTime = false;
                Calendar date1 = Calendar.getInstance();
                // With no end set, the picker opens one hour after the start; a 14:00 start opens
                // at 15:00.
                long executeTime = mEndTime == 0 ? mStartTime + 60 * 60 * 1000 : mEndTime;
                date1.setTimeInMillis(executeTime);
                mCustomTime.setDate(date1);
                mCustomTime.show();
                break;
            case R.id.remind_ll:
                KeyBoardUtil.closeKeyboard(mContentEt);

                mCustomOptions.show();
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down, closes the keyboard when KeyBoardUtil judges the touch to be outside
        // the focused view, then dispatches normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtil.isShouldHideInput(v, ev)) {
                KeyBoardUtil.closeKeyboard(v);
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    public void showLoading() {
        // Guards keep the dialog from being shown twice or shown on a destroyed activity.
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

    @Override
    public void createSucceed(ScheduleViewModel scheduleViewModel) {
        if (isEmail) {
            ToastUtil.showToast(CreateScheduleActivity.this, "添加日程成功");
        }

        // Fetched lazily. The "create_schedule" event carries the created model to any subscribers
        // before this screen closes.
        if (mRxManager == null) {
            mRxManager = getRxManager();
        }
        mRxManager.post("create_schedule", scheduleViewModel);
        onBackPressed();
    }

    @Override
    public void querySucceed(ScheduleViewModel scheduleViewModel) {
        scrollView.setVisibility(View.VISIBLE);

        // Only the first reminder type is used; it serves both as the remindArr index and as
        // mRemindType.
        Integer remindType = scheduleViewModel.remindType.get(0);
        String startTimeTv = DateUtil.dateToString(scheduleViewModel.startTimestamp, "yyyy年MM月dd日 EEEE HH:mm");

        mContentEt.setText(scheduleViewModel.content);
        mStartTimeTv.setText(startTimeTv);
        mRemindType = String.valueOf(remindType);
        mStartTime = scheduleViewModel.startTimestamp;
        mEndTime = scheduleViewModel.endTimestamp;
        mRemindTimeTv.setText(remindArr[remindType]);
        String end = "";
        // A zero end timestamp leaves the end text blank, matching the unset meaning of 0.
        if (scheduleViewModel.endTimestamp != 0) {
            end = DateUtil.dateToString(scheduleViewModel.endTimestamp, "yyyy年MM月dd日 EEEE HH:mm");
        }
        setEndTimeText(end);
        //设置最初的开始时间
        initCustomTimePicker();
    }

    @Override
    public void showTips(String message) {
        scrollView.setVisibility(View.GONE);
        // After a tip the form is hidden; a failed create may be submitted again.
        isClick = false;
    }

    @Override
    public void queryError(String message) {
        scrollView.setVisibility(View.GONE);
        // Only "inexistence" closes the screen, with a deleted-entry toast; other messages leave
        // the form hidden.
        if (TextUtils.equals(message, "inexistence")) {
            ToastUtil.showToast(this, "该日程已被删除");
            onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private boolean isClick;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replaces the whole participant map with the "friendList" value from the returned "data"
        // bundle.
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_FRIEND) {
            //参与人
            if (null != data) {
                Bundle dataBundle = data.getBundleExtra("data");

                mSelectedFriends = (Map<Long, UserDBModel>) dataBundle.getSerializable("friendList");
            }
        } else if (1 == resultCode) {
            //备注信息
            if (data == null) return;
            Intent intent = data;
            String remark = intent.getStringExtra("remark");
            setRemarkDetail(remark);
            this.remark = remark;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Closing animation that pairs with the bottom_in opening in start.
        overridePendingTransition(0, R.anim.bottom_out);
    }
}
