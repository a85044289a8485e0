/*
 * Runs the schedule calendar screen. It loads the selected month's schedules through the
 * presenter, marks the days that have schedules in the previous, selected and next month, and
 * lists the selected day's schedules in pages of 30. The selected year, month and day fields,
 * together with mSchedules for the month and mSelectSchedules for the day, form the shared state.
 * setCurrentSelectDate either queries a new month again or filters the data it already holds, and
 * setMonthHints ends by rebuilding the day list. Reminders are set and cancelled through one
 * shared intent to ScheduleAlarmService whenever schedules are loaded, created, edited, toggled or
 * deleted, and bus events from other screens keep the lists in step.
 */
package com.garsavan.spap.ui.find.schedule.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.drasalia.utils.DateUtil;
import com.drasalia.utils.NetworkUtil;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.log.LogUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.garsavan.cubeware.widgets.bottomPopupDialog.BottomPopupDialog;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.model.response.ScheduleChangeCount;
import com.garsavan.spap.data.model.viewmodel.schedule.MemberModel;
import com.garsavan.spap.data.model.viewmodel.schedule.ScheduleViewModel;
import com.garsavan.spap.data.sp.ConfigSP;
import com.garsavan.spap.ui.find.schedule.ui.changehistory.ScheChangeHisActivity;
import com.garsavan.spap.ui.find.schedule.ui.create.CreateScheduleActivity;
import com.garsavan.spap.ui.find.schedule.ui.details.ScheduleDetailsActivity;
import com.garsavan.spap.ui.find.schedule.ui.main.adapter.ScheduleAdapter;
import com.garsavan.spap.ui.find.schedule.ui.search.SearchScheduleActivity;
import com.garsavan.spap.utils.AlarmUtil;
import com.garsavan.spap.utils.StatisticsUtil;
import com.garsavan.spap.widget.CustomLoadingDialog;
import com.garsavan.spap.widget.calendar.CalendarUtils;
import com.garsavan.spap.widget.calendar.OnCalendarClickListener;
import com.garsavan.spap.widget.calendar.OnScheduleStateListener;
import com.garsavan.spap.widget.calendar.schedule.ScheduleLayout;
import com.garsavan.spap.widget.calendar.schedule.ScheduleRecyclerView;
import com.garsavan.spap.widget.calendar.schedule.ScheduleState;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

/**
 * 日程主页面，用来管理日历控件
 */
public class ScheduleMainActivity extends BaseActivity<ScheduleMainPresenter> implements ScheduleMainContract.View, OnCalendarClickListener, OnScheduleStateListener {

    /**
     * Extra keys shared by startAlarmService and stopAlarmService. A schedule is wrapped in a
     * Bundle under START_ALARM_KEY, and that Bundle goes on the intent under START_ALARM_DATA. A
     * cancellation puts only the schedule id on the intent, under STOP_ALARM_KEY.
     */
    public static String START_ALARM_KEY = "schedule";
    public static String START_ALARM_DATA = "schedule_data";
    public static String STOP_ALARM_KEY = "schedule_id";

    private static final String TAG = "ScheduleMainActivity";

    private RefreshLayout mRefreshLayout;

    private ScheduleLayout mScheduleLayout;//包含控制栏和日历控件
    private ScheduleRecyclerView mScheduleRv;
    private RelativeLayout mNoTaskRl;//无数据
    private ScheduleAdapter mScheduleAdapter;//相关数据的展示
    private RelativeLayout mGuideRv;//指南

    private CustomLoadingDialog mLoadingDialog;

    private ImageView toolbar_back;
    private ImageView mToolbarMessage;
    private ImageView mNewMessage;
    private ImageView mToolbarSearch;
    private ImageView mToday;//今天
    private TextView scheduleNumTv;

    private TextView mTimeCloseTitle;//控制栏日期提示

    private int mCurrentSelectYear;//当前选中的年份
    private int mCurrentSelectMonth;//当前选中的月份
    private int mCurrentSelectDay;//当前选中的日期

    /**
     * queryDateScheduleListSucceed replaces this list as a whole, while the bus handlers and
     * deleteScheduleSucceed edit it in place. setMonthHints and setSelectDaySchedules read it.
     */
    private List<ScheduleViewModel> mSchedules = new ArrayList<>();//日历上被选中的满足条件的提示行程
    private ScheduleViewModel mSchedule;//当前操作的日程
    private ScheduleViewModel mDeleteSchedule;

    /**
     * The selected day's schedules, rebuilt by setSelectDaySchedules. The adapter holds only the
     * pages shown so far, and onLoadMore adds to them from here.
     */
    private List<ScheduleViewModel> mSelectSchedules = new ArrayList<>();
    /**
     * Paging offset into mSelectSchedules, equal to the number of rows already in the adapter.
     * displaySchedules resets it and onLoadMore moves it forward.
     */
    private int index = 0;

    /**
     * The selected day as built by DateUtil.getCustomizationTime. It is handed to the adapter and
     * sent with each month query.
     */
    private long mTime;
    /**
     * Set after the first remote result, so queryRemotDateScheduleListSucceed re-runs initData at
     * most once, however many remote results arrive.
     */
    private boolean isRemote;

    /**
     * A single intent to ScheduleAlarmService, created in initData and reused by every start and
     * stop. The alarm helpers therefore rely on initData having run, and extras put on by earlier
     * calls stay on it.
     */
    private Intent mIntent;

    /**
     * Time the screen opened, reported together with the closing time to StatisticsUtil in
     * onDestroy.
     */
    private long startTime = 0;

    public static void start(Context context) {
        Intent intent = new Intent(context, ScheduleMainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected ScheduleMainPresenter createPresenter() {
        return new ScheduleMainPresenter(this, this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_schedule_main;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatisticsUtil.onEvent(this, "A_C_CALENDAR_MENU","日历模块");
        StatisticsUtil.setStartCount("3");
        startTime = DateUtil.getCurrentTimeMillis();

        // A deleted schedule arrives as its Long id. Its alarm is cancelled, the matching entry is
        // removed from the month list and the calendar hints are worked out again. The loop breaks
        // right after the removal, so the shifted indexes are never visited.
        mRxManager.on("event_delete_schedule", (data) -> {
            if (data != null && data instanceof Long) {
                long id = (long) data;
                stopAlarmService(id);

                for (int i = 0; i < mSchedules.size(); i++) {
                    if (mSchedules.get(i).scheduleId == id) {
                        if (mSchedules.remove(mSchedules.get(i))) {
                            setMonthHints();
                            break;
                        }
                    }
                }

                // Runs even when no entry matched, so the day list is rebuilt either way.
                setSelectDaySchedules();
            }
        });

        // An edited schedule replaces the month entry with the same id, and its alarm is set or
        // cancelled according to its new fields. A Boolean payload instead asks for the whole
        // selected month to be queried again.
        mRxManager.on("event_refresh_schedule_detail", (data) -> {
            if (data != null && data instanceof ScheduleViewModel) {
                ScheduleViewModel schedule = (ScheduleViewModel) data;

                for (int i = 0; i < mSchedules.size(); i++) {
                    if (mSchedules.get(i).scheduleId == schedule.scheduleId) {
                        mSchedules.set(i, schedule);

                        setMonthHints();
                        break;
                    }
                }

                // An alarm is set only when the status is 0 and the first reminder type is present
                // and not 0. Every other case, including a null or empty reminder list, cancels
                // the alarm for that id.
                if (schedule.status == 0 && schedule.remindType != null && !schedule.remindType.isEmpty() && schedule.remindType.get(0) != null && !schedule.remindType.get(0).equals(0)) {
                    startAlarmService(schedule);
                } else {
                    stopAlarmService(schedule.scheduleId);
                }
            }

            if (data != null && data instanceof Boolean) {
                queryMonthSchedules(mCurrentSelectYear, mCurrentSelectMonth);
            }
        });

        // A new schedule is not inserted into the local lists. Instead the selected month is
        // queried again and paging is reopened, then an alarm is set when the status is 0 and the
        // first reminder type is not 0.
        mRxManager.on("create_schedule", (data) -> {
            if (data != null && data instanceof ScheduleViewModel) {
                ScheduleViewModel schedule = (ScheduleViewModel) data;
                LogUtil.d("主页创建日程：" + schedule.toString());
                queryMonthSchedules(mCurrentSelectYear, mCurrentSelectMonth);
                mRefreshLayout.setNoMoreData(false);

                if (schedule.status == 0 && schedule.remindType != null && !schedule.remindType.get(0).equals(0)) {
                    startAlarmService(schedule);
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        initLoadingView();

        mRefreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);

        mScheduleLayout = (ScheduleLayout) findViewById(R.id.schedule_layout);
        mNoTaskRl = (RelativeLayout) findViewById(R.id.no_task_rl);
        mScheduleRv = mScheduleLayout.getSchedulerRecyclerView();
        mToday = (ImageView) findViewById(R.id.toolbar_today);
        mGuideRv = (RelativeLayout) findViewById(R.id.schedule_guide);
        mToolbarMessage = (ImageView) findViewById(R.id.toolbar_message);
        mNewMessage = (ImageView) findViewById(R.id.toolbar_new_message);
        mToolbarSearch = (ImageView) findViewById(R.id.toolbar_search);
        toolbar_back = (ImageView) findViewById(R.id.toolbar_back);

        mTimeCloseTitle = (TextView) findViewById(R.id.time_close_title_tv);

        //日程
        LinearLayoutManager mManager = new LinearLayoutManager(ScheduleMainActivity.this);
        mManager.setOrientation(LinearLayoutManager.VERTICAL);
        mScheduleRv.setLayoutManager(mManager);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // Change animations are off, so rows refreshed in place, such as after a status toggle,
        // are redrawn without a cross-fade.
        itemAnimator.setSupportsChangeAnimations(false);
        mScheduleRv.setItemAnimator(itemAnimator);
        mScheduleAdapter = new ScheduleAdapter(this);
        mScheduleRv.setAdapter(mScheduleAdapter);
        scheduleNumTv = (TextView) findViewById(R.id.schedule_tv_num);

        // The guide overlay stays up until the create button is first pressed, which clears this
        // flag in onClick.
        if (ConfigSP.isInitScheduleGuide()) {
            mGuideRv.setVisibility(View.VISIBLE);
        }
    }

    private void initLoadingView() {
        mLoadingDialog = new CustomLoadingDialog(this);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mToday.setOnClickListener(this);

        mToolbarSearch.setOnClickListener(this);
        mToolbarMessage.setOnClickListener(this);

        mScheduleLayout.setOnCalendarClickListener(this);
        mScheduleLayout.setOnScheduleStateListener(this);

        toolbar_back.setOnClickListener(this);
        findViewById(R.id.toolbar_notification).setOnClickListener(this);

        // Tapping a row opens its details, a long press opens the delete dialog, and the check box
        // toggles the schedule's status on the server.
        mScheduleAdapter.setOnItemListener(new ScheduleAdapter.OnItemListener() {
            @Override
            public void onItemClick(int index, ScheduleViewModel schedule) {
                ScheduleDetailsActivity.start(ScheduleMainActivity.this, schedule.scheduleId, 0);
            }

            @Override
            public void onItemLongClick(int index, ScheduleViewModel schedule) {
                // Deletion works on mSchedule, so it has to be set before the dialog opens.
                // The confirmed schedule is kept separately for deleteScheduleSucceed.
                mSchedule = schedule;

                deleteSchedule();
            }

            @Override
            public void onCheckedClick(int index, ScheduleViewModel schedule) {
                // The toggle needs both a connection and a reachable network. Without them, only a
                // toast is shown and nothing changes.
                if (NetworkUtil.isNetworkConnected(ScheduleMainActivity.this) && NetworkUtil.isNetAvailable(ScheduleMainActivity.this)) {
                    mSchedule = schedule;
                    int status;

                    // Status 0 becomes 1, and any other value becomes 0. mSchedule is kept so that
                    // updateScheduleStatusSucceed can update that row in the adapter.
                    if (schedule.status == 0) {
                        status = 1;
                    } else {
                        status = 0;
                    }

                    mPresenter.updateScheduleStatus(schedule.scheduleId, status);
                } else {
                    ToastUtil.showToast(ScheduleMainActivity.this, "请联网后操作");
                }
            }
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Takes the next page of up to 30 from the day list, starting at index. Both
                // bounds are clamped to the list size, so subList never runs past the end. For 45
                // matches and index 30, it returns rows 30 to 44, and the following call gets an
                // empty slice.
                List<ScheduleViewModel> list = mSelectSchedules.subList(Math.min(index, mSelectSchedules.size()), Math.min(index + 30, mSelectSchedules.size()));
                // An empty slice marks the end, so the footer stops asking for more.
                if (list.isEmpty()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // The slice is appended to the adapter's own list, and index is set to the new
                    // size, 45 in that example.
                    List<ScheduleViewModel> data = mScheduleAdapter.getData();
                    data.addAll(list);
                    mScheduleAdapter.refresh(data);
                    index = data.size();

                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        //初始化数据
        Calendar calendar = Calendar.getInstance();
        mCurrentSelectYear = calendar.get(Calendar.YEAR);
        mCurrentSelectMonth = calendar.get(Calendar.MONTH);
        mCurrentSelectDay = calendar.get(Calendar.DATE);
        // Calendar.MONTH is zero-based, hence the +1 for getCustomizationTime. The fields
        // themselves keep the zero-based month.
        mTime = DateUtil.getCustomizationTime(mCurrentSelectYear, mCurrentSelectMonth + 1, mCurrentSelectDay);
        mScheduleAdapter.setTime(mTime);
        // The year and month equal the fields just set, so this only filters the current
        // mSchedules for today. Fresh data comes from the queries below.
        setCurrentSelectDate(mCurrentSelectYear, mCurrentSelectMonth, mCurrentSelectDay);

        if (mIntent == null) {
            mIntent = new Intent(this, ScheduleAlarmService.class);
        }

        // Three requests go out: holidays for the date, the selected month for the list and hints,
        // and the wider range from queryAllSchedules.
        mPresenter.syncHoliday(mCurrentSelectYear, mCurrentSelectMonth, mCurrentSelectDay);
        queryMonthSchedules(mCurrentSelectYear, mCurrentSelectMonth);
        queryAllSchedules();
    }

    /**
     * The range comes from DateUtil.getStartTime and getEndTime, not from the selected month.
     */
    private void queryAllSchedules() {
        long start = DateUtil.getStartTime();
        long end = DateUtil.getEndTime();
        mPresenter.queryScheduleListByTime(start, end);
    }

    /**
     * Covers the whole month, from CalendarUtils' first-day stamp to its last-day stamp, and sends
     * mTime along with it.
     */
    private void queryMonthSchedules(int selectYear, int selectMonth) {
        long start = CalendarUtils.getFirstDayStamp(selectYear, selectMonth);
        long end = CalendarUtils.getLastDayStamp(selectYear, selectMonth);

        mPresenter.queryScheduleListByDate(start, end, mTime);
    }

    /**
     * The schedule travels in a Bundle on the shared intent. AlarmUtil gets the service's class
     * name as text together with the intent.
     */
    private void startAlarmService(ScheduleViewModel schedule) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(START_ALARM_KEY, schedule);
        mIntent.putExtra(START_ALARM_DATA, bundle);
        AlarmUtil.startAlarmService(this, 0, mIntent, "com.garsavan.spap.ui.find.schedule.ui.main.ScheduleAlarmService");
    }

    /**
     * Only the id is added here; the intent still carries whatever earlier calls put on it.
     */
    private void stopAlarmService(long id) {
        mIntent.putExtra(STOP_ALARM_KEY, id);
        AlarmUtil.stopAlarmService(this, mIntent, "com.garsavan.spap.ui.find.schedule.ui.main.ScheduleAlarmService");

    }

    /**
     * 设置年月日，并将根据月份变化时再查询该月的行程安排
     */
    private void setCurrentSelectDate(int year, int month, int day) {
        // The old month is read before the fields are overwritten, because the comparison needs
        // it. The month and the year are both compared.
        int oldMonth = mCurrentSelectMonth;
        int oldYear = mCurrentSelectYear;

        mCurrentSelectYear = year;
        mCurrentSelectMonth = month;
        mCurrentSelectDay = day;

        //判断月份是否变化
        if (oldMonth != month || oldYear != year) {
            // mSchedules still holds the old month, so nothing is filtered here. The new month's
            // day list is built once its results replace mSchedules and setMonthHints runs.
            queryMonthSchedules(year, month);
        } else {
            //查询选中日期的日程
            setSelectDaySchedules();
        }
    }

    /**
     * 筛选并显示选中日期的日程
     */
    private void setSelectDaySchedules() {
        mSelectSchedules.clear();
        if (mSchedules != null) {
            // Dates are packed as yyyymmdd integers so that they compare in calendar order. For 5
            // March 2024, the zero-based month 2 gives 2024*10000 + 3*100 + 5 = 20240305.
            int selectDate = mCurrentSelectYear * 10000 + (mCurrentSelectMonth + 1) * 100 + mCurrentSelectDay;

            for (int j = 0; j < mSchedules.size(); j++) {
                long startStamp = mSchedules.get(j).startTimestamp;
                long endStamp = mSchedules.get(j).endTimestamp;

                int scheduleStartYear = DateUtil.getYear(startStamp);
                int scheduleStartMonth = DateUtil.getMonth(startStamp) + 1;
                int scheduleStartDay = DateUtil.getDay(startStamp);

                //判断是否是长期日程
                if (endStamp != 0) {
                    // A non-zero end marks a multi-day schedule, which matches when the selected
                    // date falls in its start-to-end range with both ends included. A schedule
                    // from 20240301 to 20240310 shows on 20240305 and on 20240310.
                    int scheduleEndYear = DateUtil.getYear(endStamp);
                    int scheduleEndMonth = DateUtil.getMonth(endStamp) + 1;
                    int scheduleEndDay = DateUtil.getDay(endStamp);

                    int startDate = scheduleStartYear * 10000 + (scheduleStartMonth) * 100 + scheduleStartDay;
                    int endDate = scheduleEndYear * 10000 + (scheduleEndMonth) * 100 + scheduleEndDay;

                    if (selectDate >= startDate && selectDate <= endDate) {
                        mSelectSchedules.add(mSchedules.get(j));
                    }
                } else {
                    // With no end, only the start day matches, compared field by field.
                    if (scheduleStartYear == mCurrentSelectYear && scheduleStartMonth == (mCurrentSelectMonth + 1) && scheduleStartDay == mCurrentSelectDay) {
                        mSelectSchedules.add(mSchedules.get(j));
                    }
                }
            }

            // Runs even for an empty day, so the empty view replaces the old rows.
            displaySchedules(mSelectSchedules);
        }
    }

    /**
     * Shows the first page of the given list and resets paging. mTime and the adapter's time are
     * worked out again from the selected date, because this is reached from both
     * setSelectDaySchedules and deleteScheduleSucceed.
     */
    public void displaySchedules(List<ScheduleViewModel> list) {
        index = 0;
        mRefreshLayout.setNoMoreData(false);
        mTime = DateUtil.getCustomizationTime(mCurrentSelectYear, mCurrentSelectMonth + 1, mCurrentSelectDay);
        mScheduleAdapter.setTime(mTime);
        if (!list.isEmpty()) {
            mScheduleRv.setVisibility(View.VISIBLE);
            mNoTaskRl.setVisibility(View.GONE);
            // Only the first page of 30 is shown. For example, 45 matches give rows 0 to 29, and
            // onLoadMore adds the remaining 15.
            // A copy: onLoadMore adds to the adapter's list, which must not be a view of the day's list.
            mScheduleAdapter.refresh(new ArrayList<>(list.subList(index, Math.min(30, list.size()))));
        } else {
            // With no rows, the list is hidden and the empty view is shown. The adapter still gets
            // the empty list so that stale rows go away.
            mScheduleRv.setVisibility(View.GONE);
            mNoTaskRl.setVisibility(View.VISIBLE);
            mScheduleAdapter.refresh(list);
        }
        // index now counts what the adapter holds, 30 at most, so onLoadMore resumes from there.
        index = mScheduleAdapter.getData().size();
    }

    /**
     * Bottom dialog with a single delete entry at position 0. Its title, from
     * getScheduleDeleteTip, depends on who created the schedule and whether other members joined.
     */
    private void deleteSchedule() {
        List<String> eventNames = new ArrayList<>();
        eventNames.add(getString(R.string.delete));
        BottomPopupDialog bottomPopupMenu = new BottomPopupDialog(this, eventNames);
        bottomPopupMenu.showCancelBtn(true);
        bottomPopupMenu.setTitleText(getScheduleDeleteTip(mSchedule));
        bottomPopupMenu.setRedPosition(0);
        bottomPopupMenu.show();
        bottomPopupMenu.setCancelable(true);
        //设置点击事件
        bottomPopupMenu.setOnItemClickListener(((view, position) -> {
            // Copying the schedule at confirmation means that a later long press which changes
            // mSchedule cannot change which entry deleteScheduleSucceed removes or whose alarm it
            // cancels.
            if (position == 0) {
                mDeleteSchedule = mSchedule;
                mPresenter.deleteSchedule(mDeleteSchedule.scheduleId);
                bottomPopupMenu.dismiss();
            }
        }));

        bottomPopupMenu.setOnDismissListener(dialog -> dialog.dismiss());
    }

    //设置当月提示行程
    private void setMonthHints() {
        // Builds day-of-month hint lists for the months before, at and after the selected one,
        // hands them to the calendar, and ends by rebuilding the selected day's list. The contains
        // checks keep each day listed once per month.
        List<Integer> lastHints = new LinkedList<>();
        List<Integer> currentHints = new LinkedList<>();
        List<Integer> nextHints = new LinkedList<>();

        for (int i = 0; i < mSchedules.size(); i++) {
            long startStamp = mSchedules.get(i).startTimestamp;
            long endStamp = mSchedules.get(i).endTimestamp;

            int scheduleStartYear = DateUtil.getYear(startStamp);
            int scheduleStartMonth = DateUtil.getMonth(startStamp) + 1;
            int scheduleStartDay = DateUtil.getDay(startStamp);
            //判断是长期日程还是一日日程
            if (endStamp != 0) {
                int scheduleEndYear = DateUtil.getYear(endStamp);
                int scheduleEndMonth = DateUtil.getMonth(endStamp) + 1;
                int scheduleEndDay = DateUtil.getDay(endStamp);
                //长期日程
                int startDate = scheduleStartYear * 10000 + scheduleStartMonth * 100 + scheduleStartDay;
                int endDate = scheduleEndYear * 10000 + scheduleEndMonth * 100 + scheduleEndDay;

                //上个月的天数
                int lastDays = CalendarUtils.getMonthDays(mCurrentSelectYear, mCurrentSelectMonth - 1);
                // Day counts for the three months come from CalendarUtils, which takes zero-based
                // month indexes.
                int currentDays = CalendarUtils.getMonthDays(mCurrentSelectYear, mCurrentSelectMonth);
                int nextDays = CalendarUtils.getMonthDays(mCurrentSelectYear, mCurrentSelectMonth + 1);

                // mCurrentSelectMonth is zero-based, so using it directly here gives the one-based
                // previous month. Adding 1 gives the current month and adding 2 gives the next
                // month, with the year moved at January and December. The day part is left as 00,
                // so adding day j gives yyyymmdd.
                int selectLastDate = mCurrentSelectMonth == 0 ? (mCurrentSelectYear - 1) * 10000 + 12 * 100 : mCurrentSelectYear * 10000 + mCurrentSelectMonth * 100;
                int selectCurrentDate = mCurrentSelectYear * 10000 + (mCurrentSelectMonth + 1) * 100;
                int selectNextDate = mCurrentSelectMonth == 11 ? (mCurrentSelectYear + 1) * 10000 + 1 * 100 : mCurrentSelectYear * 10000 + (mCurrentSelectMonth + 2) * 100;

                //日程在该月开始时从开始日循环，否则从1号开始
                int lastFirstDay = startDate >= selectLastDate + 1 && startDate <= selectLastDate + lastDays ? scheduleStartDay : 1;
                //循环这个月的所有天
                for (int j = lastFirstDay; j <= lastDays; j++) {
                    // Each month is walked forward from its first relevant day. Take 27 February
                    // to 2 March 2024 with March selected and 29 days in February. February starts
                    // at day 27, since the schedule begins there, and adds 27 to 29. March starts
                    // at day 1, adds 1 and 2, and breaks at 20240303, which is past endDate.
                    int loopDate = selectLastDate + j;
                    //跳出循环，循环的日期小于开始时间或超过最后一天
                    if (loopDate <= endDate && selectLastDate + lastDays >= startDate) {
                        if (loopDate >= startDate && loopDate <= endDate && !lastHints.contains(j)) {
                            lastHints.add(j);
                        }
                    } else {
                        break;
                    }
                }

                // The same walk for the selected month. It starts at the schedule's start day only
                // when the schedule begins inside this month.
                int currentFirstDay = startDate >= selectCurrentDate + 1 && startDate <= selectCurrentDate + currentDays ? scheduleStartDay : 1;
                //循环这个月的所有天
                for (int j = currentFirstDay; j <= currentDays; j++) {
                    int loopDate = selectCurrentDate + j;
                    if (loopDate <= endDate && selectCurrentDate + currentDays >= startDate) {
                        //循环的日期大于开始时间或小于最后一天
                        if (loopDate >= startDate && loopDate <= endDate && !currentHints.contains(j)) {
                            currentHints.add(j);
                        }
                    } else {
                        break;
                    }
                }

                // The same walk for the next month.
                int nextFirstDay = startDate >= selectNextDate + 1 && startDate <= selectNextDate + nextDays ? scheduleStartDay : 1;
                //循环这个月的所有天
                for (int j = nextFirstDay; j <= nextDays; j++) {
                    int loopDate = selectNextDate + j;
                    if (loopDate <= endDate && selectNextDate + nextDays >= startDate) {
                        //循环的日期大于开始时间或小于最后一天
                        if (loopDate >= startDate && loopDate <= endDate && !nextHints.contains(j)) {
                            nextHints.add(j);
                        }
                    } else {
                        break;
                    }
                }

            } else {
                //一日日程
                if (scheduleStartYear == mCurrentSelectYear && scheduleStartMonth == (mCurrentSelectMonth + 1)) {//这个月的日程
                    // A one-day schedule marks only its start day, in whichever of the three
                    // months holds it. Schedules in any other month are ignored.
                    if (!currentHints.contains(scheduleStartDay)) {
                        currentHints.add(scheduleStartDay);
                    }
                } else if (scheduleStartYear == (mCurrentSelectMonth == 0 ? mCurrentSelectYear - 1 : mCurrentSelectYear) && scheduleStartMonth == (mCurrentSelectMonth == 0 ? 12 : mCurrentSelectMonth)) {//上个月的日程
                    if (!lastHints.contains(scheduleStartDay)) {
                        lastHints.add(scheduleStartDay);
                    }
                } else if (scheduleStartYear == (mCurrentSelectMonth == 11 ? mCurrentSelectYear + 1 : mCurrentSelectYear) && scheduleStartMonth == (mCurrentSelectMonth == 11 ? 1 : mCurrentSelectMonth + 2)) {//下个月的日程
                    // The next month wraps to January of the following year when December is
                    // selected.
                    if (!nextHints.contains(scheduleStartDay)) {
                        nextHints.add(scheduleStartDay);
                    }
                }
            }
        }

        // Hints go out for the selected month and for the months on either side, so days from the
        // neighbouring months get marks too.
        mScheduleLayout.addTaskHints(mCurrentSelectYear, mCurrentSelectMonth, currentHints);//设置当月的提示
        mScheduleLayout.addTaskHints(mCurrentSelectYear, mCurrentSelectMonth - 1, lastHints);//设置上月的提示
        mScheduleLayout.addTaskHints(mCurrentSelectYear, mCurrentSelectMonth + 1, nextHints);//设置下月的提示

        // The day list is rebuilt here, so every caller of setMonthHints also refreshes the day
        // list.
        setSelectDaySchedules();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Scrolls the calendar back to today. initData then reads the clock again and reloads
            // the month, the holidays and the alarms.
            case R.id.toolbar_today:
                //点击回到今天控件后要重新初始化数据
                StatisticsUtil.onEvent(this, "A_C_TODAY", "63发现页行事历-今");
                mScheduleLayout.getMonthCalendar().setTodayToView();
                initData();
                break;
            case R.id.toolbar_message:
                StatisticsUtil.onEvent(this, "A_C_CALENDAR_NEW", "64发现页行事历-行事历添加");
                // The new schedule defaults to the selected date at the current hour and minute,
                // turned into milliseconds by parsing the assembled text.
                CreateScheduleActivity.start(ScheduleMainActivity.this,
                        DateUtil.stringToDate(
                                mCurrentSelectYear + "-"
                                        + (mCurrentSelectMonth + 1) + "-"
                                        + mCurrentSelectDay + " "
                                        + DateUtil.getCurrentHour() + ":"
                                        + DateUtil.getCurrentMinute()
                                , "yyyy-MM-dd HH:mm").getTime());
                // The first press of the create button also dismisses the guide for good.
                ConfigSP.setInitScheduleGuide(false);
                mGuideRv.setVisibility(View.GONE);
                break;
            case R.id.toolbar_search:
                StatisticsUtil.onEvent(this, "A_C_CALENDAR_SEARCH", "62发现页行事历-行事历搜索");
                SearchScheduleActivity.start(ScheduleMainActivity.this);
                break;
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.toolbar_notification:
                StatisticsUtil.onEvent(this, "A_C_CALENDAR_Notice", "61发现页行事历-变更通知");
                ScheChangeHisActivity.start(this);
                break;
        }
    }

    /**
     * Updates the month title at once, using the one-based month. A date in a later year than the
     * current one is applied directly. Otherwise a holiday sync is requested, and the date is
     * applied by queryHolidaySuccess through setCurrentSelectDate.
     */
    @Override
    public void onClickDate(int year, int month, int day) {
        mTimeCloseTitle.setText(year + "年" + (month + 1) + "月");
        Calendar calendar = Calendar.getInstance();
        if (year > calendar.get(Calendar.YEAR)) {
            setCurrentSelectDate(year, month, day);
        } else {
            mPresenter.syncHoliday(year, month, day);
        }
    }

    @Override
    public void setState(ScheduleState state) {
    }

    @Override
    public void onPageChange(int openPageIndex, int oldPageIndex, int newPageIndex) {
    }

    @Override
    public void showLoading() {
        // Showing and hiding are skipped when the dialog is already in the wanted state, and once
        // the activity is destroyed, since its window can then no longer host the dialog.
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
    public void queryScheduleListFailed(String error) {
        Log.e(TAG, "queryScheduleListFailed: " + error);
    }

    @Override
    public void queryScheduleListSucceed(List<ScheduleViewModel> list) {
        Log.e(TAG, "queryScheduleListSucceed: ");
        // Sets an alarm for every schedule with status 0 whose first reminder type is not 0. An
        // exception from any entry is printed and ends the loop for the remaining entries.
        if (list != null && !list.isEmpty()) {
            try {
                for (int i = 0; i < list.size(); i++) {
                    ScheduleViewModel schedule = list.get(i);
                    if (schedule.status == 0 && schedule.remindType != null && schedule.remindType.get(0) != null && !schedule.remindType.get(0).equals(0)) {
                        startAlarmService(schedule);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void queryDateScheduleListFailed(String error) {
        if (!TextUtils.isEmpty(error)) {
            Log.i(TAG, "queryDateScheduleListFailed: " + error);
        }
    }

    /**
     * Replaces the month list with the result list itself, or empties it on null. It then works
     * out the hints and the day list again and sets the title, and finally passes the list on to
     * updateScheduleFromRemote.
     */
    @Override
    public void queryDateScheduleListSucceed(List<ScheduleViewModel> list) {
        Log.e(TAG, "queryDateScheduleListSucceed: ");
        if (list == null) {
            mSchedules.clear();
        } else {
            mSchedules = list;
        }

        setMonthHints();
        mTimeCloseTitle.setText(mCurrentSelectYear + "年" + (mCurrentSelectMonth + 1) + "月");

        mPresenter.updateScheduleFromRemote(list);
    }

    @Override
    public void queryRemotDateScheduleListSucceed(List<ScheduleViewModel> list) {
        // Reloads through initData only on the first remote result; isRemote stops later results
        // from restarting the queries.
        if (!isRemote) {
            initData();
            isRemote = true;
        }
    }

    @Override
    public void updateScheduleStatusFailed(String error) {
        Log.e(TAG, "updateScheduleStatusFailed: " + error);
    }

    /**
     * The adapter row is updated from mSchedule, the item toggled in onCheckedClick. The alarm is
     * always cancelled first, then set again only for a schedule with status 0 whose first
     * reminder type is not 0.
     */
    @Override
    public void updateScheduleStatusSucceed(ScheduleViewModel schedule) {
        mScheduleAdapter.changeScheduleState(mSchedule);
        stopAlarmService(schedule.scheduleId);
        if (schedule.status == 0 && schedule.remindType != null && !schedule.remindType.get(0).equals(0)) {
            startAlarmService(schedule);
        }
        Log.e(TAG, "updateScheduleStatusSucceed: " + schedule.toString());
    }

    @Override
    public void deleteScheduleFailed(String error) {
        Log.e(TAG, "deleteScheduleFailed: " + error);
    }

    @Override
    public void deleteScheduleSucceed() {
        // mDeleteSchedule is the schedule confirmed in the dialog.
        stopAlarmService(mDeleteSchedule.scheduleId);

        // The entry leaves both the month list and the day list. The day list is redrawn here only
        // if it held the entry, and setMonthHints then works out the marks again and rebuilds the
        // day list anyway.
        mSchedules.remove(mDeleteSchedule);
        if (mSelectSchedules.remove(mDeleteSchedule)) {
            displaySchedules(mSelectSchedules);
        }
        setMonthHints();
    }

    /**
     * Ends by applying the date this holiday result is for, through setCurrentSelectDate.
     */
    @Override
    public void queryHolidaySuccess(int year, int month, int day) {
        int previousDays = CalendarUtils.getMonthDays(mCurrentSelectYear, mCurrentSelectMonth);
        int lastYear = mCurrentSelectMonth == 0 ? mCurrentSelectYear - 1 : mCurrentSelectYear;
        int lastMonth = mCurrentSelectMonth == 0 ? 11 : mCurrentSelectMonth - 1;

        int last = CalendarUtils.getMonthDays(lastYear, lastMonth)
                - CalendarUtils.getFirstDayWeek(mCurrentSelectYear, mCurrentSelectMonth) + 2;

        //上个月的开始值yyyymmdd
        String s1 = "";
        s1 += mCurrentSelectYear + "";
        s1 += (mCurrentSelectMonth < 10 ? "0" + mCurrentSelectMonth : mCurrentSelectMonth) + "";
        s1 += (last < 10 ? "0" + last : last);

        int firstStart = Integer.parseInt(s1);

        //下个月的结束值yyyymmdd
        String s2 = "";
        last = 42 - previousDays - CalendarUtils.getFirstDayWeek(mCurrentSelectYear, mCurrentSelectMonth) + 1;
        int nextYear = mCurrentSelectMonth + 1 == 12 ? mCurrentSelectYear + 1 : mCurrentSelectYear;
        int nextMonth = mCurrentSelectMonth + 1 == 12 ? 0 : mCurrentSelectMonth + 1;
        s2 += (nextYear + "");
        s2 += (nextMonth + 1) < 10 ? "0" + (nextMonth + 1) + "" : (nextMonth + 1) + "";
        s2 += last < 10 ? "0" + last : last;

        int secondEnd = Integer.parseInt(s2);
        setCurrentSelectDate(year, month, day);
    }

    @Override
    public void showScheuleBadge(ScheduleChangeCount changeCount) {
        // The badge count comes from the change-count response.
        changeScheduleCount(changeCount.getCount());
    }

    public void changeScheduleCount(int newSchduleCount) {
        // Zero hides the badge; any other count is shown as text.
        if (newSchduleCount == 0) {
            scheduleNumTv.setVisibility(View.GONE);
        } else {
            scheduleNumTv.setVisibility(View.VISIBLE);
            scheduleNumTv.setText(String.valueOf(newSchduleCount));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticsUtil.onPageStart(this, "日程主页面");
        // The unread change count is fetched each time the page comes to the front.
        mPresenter.getUnreadScheduleCount();
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtil.onPageEnd(this, "日程主页面");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Records usage from startTime, which onCreate set, up to now.
        StatisticsUtil.setUsageTime("2", startTime, DateUtil.getCurrentTimeMillis());
    }

    /**
     * 获取删除日程提示
     */
    public String getScheduleDeleteTip(ScheduleViewModel schedule) {
        // Picks one of three messages. The first is for the creator of a type 0 schedule that has
        // at least one joined member, the second is for that same creator with no one joined, and
        // the third covers every other case.
        String hint = "";
        final int scheduleCreateType = schedule.getScheduleCreateType();  //日程创建者的类型
        if (schedule != null && schedule.type == 0 && scheduleCreateType == 1) {
            if (getJoinedCount(schedule) > 0) {
                hint = getString(R.string.is_or_no_delete_the_schedule_creater);
            } else {
                hint = getString(R.string.is_or_no_delete_the_schedule);
            }
        } else {
            hint = getString(R.string.is_or_no_delete_the_schedule_member);
        }
        return hint;
    }

    /**
     * Counts members with status 1 who are not flagged isMater. A null or empty member list gives
     * 0.
     */
    private int getJoinedCount(ScheduleViewModel scheduleModel) {
        int joinedCount = 0;
        List<MemberModel> memberList = scheduleModel.members;
        if (memberList == null || memberList.size() == 0) {
            return joinedCount;
        }
        for (MemberModel member : memberList) {
            if (member.getStatus() == 1 && !member.isMater) {
                joinedCount++;
            }
        }
        return joinedCount;
    }
}
