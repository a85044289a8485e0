/*
 * Shows a month calendar with the selected day's schedules in a paged list, and keeps the device's
 * reminder alarms in step with schedule changes. The presenter queries a month,
 * queryDateScheduleListSucceed stores it in mSchedules, setMonthHints marks days on the calendar
 * for the previous, current and next month, and setSelectDaySchedules filters out the selected day
 * for displaySchedules and onLoadMore to page 30 at a time. Selection lives in the year, 0-based
 * month and day fields, and every filter and hint reads them. Event-bus listeners from other
 * screens, such as delete, edit and create, patch mSchedules or re-query the month, and start or
 * cancel alarms through one shared Intent that initData creates.
 */
package com.garsavan.spap.ui.find.schedule.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.garsavan.spap.base.BaseFragment;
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
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**行事历首页*/
public class ScheduleMainFragment extends BaseFragment<ScheduleMainPresenter> implements ScheduleMainContract.View,OnCalendarClickListener,OnScheduleStateListener{

    /**
     * Extra keys on the shared alarm Intent: START_ALARM_DATA holds a Bundle whose START_ALARM_KEY
     * entry is the serialized schedule.
     */
    public static String START_ALARM_KEY = "schedule";
    public static String START_ALARM_DATA = "schedule_data";
    /**
     * Extra key carrying the scheduleId of the alarm to cancel.
     */
    public static String STOP_ALARM_KEY = "schedule_id";
    private static final String TAG = "ScheduleMainActivity";

    private ScheduleLayout mScheduleLayout;//带日历的
    private ScheduleRecyclerView mScheduleRv;
    private RelativeLayout mNoTaskRl;
    private ImageView mToday;
    private RefreshLayout mRefreshLayout;
    private RelativeLayout mGuideRv;
    private TextView mTimeCloseTitle;
    private ImageView mToolbarMessage;
    private ImageView mToolbarSearch;
    private ImageView toolbar_back;
    private ScheduleAdapter mScheduleAdapter;//adapter
    private ImageView mNewMessage;
    private CustomLoadingDialog mLoadingDialog;

    /**
     * Schedules of the loaded month; replaced wholesale by queryDateScheduleListSucceed and
     * patched in place by the event-bus listeners.
     */
    private List<ScheduleViewModel> mSchedules = new ArrayList<>();
    /**
     * Subset of mSchedules covering the selected day, rebuilt by setSelectDaySchedules; onLoadMore
     * pages through it.
     */
    private List<ScheduleViewModel> mSelectSchedules = new ArrayList<>();//当前选中的
    private TextView scheduleNumTv;
    /**
     * Selected date; the month is 0-based, as from Calendar.MONTH, so March is 2 and every packed
     * key adds 1.
     */
    private int mCurrentSelectYear;
    private int mCurrentSelectMonth;
    private int mCurrentSelectDay;
    /**
     * Schedule last long-pressed or tick-toggled; updateScheduleStatusSucceed passes it to the
     * adapter.
     */
    private ScheduleViewModel mSchedule;//当前操作的日程
    /**
     * Captured when delete is confirmed, so a later tick tap that overwrites mSchedule cannot
     * change which schedule deleteScheduleSucceed removes.
     */
    private ScheduleViewModel mDeleteSchedule;
    /**
     * One Intent reused for every alarm start and stop; null until initData runs, so alarm calls
     * need initData first.
     */
    private Intent mIntent;
    private long mTime;
    /**
     * Number of rows already handed to the adapter; onLoadMore takes the next 30 from here.
     */
    private int index = 0;// 已加载的条数
    /**
     * Lets queryRemotDateScheduleListSucceed re-run initData only on its first call.
     */
    private boolean isRemote;
    /**
     * Open time of the screen; onDestroyView reports usage from here to the moment the view is
     * destroyed.
     */
    private long startTime = 0;

    public static ScheduleMainFragment newFragment() {
        return new ScheduleMainFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //行事历模块点击数统计
        StatisticsUtil.onEvent(requireContext(), "A_C_CALENDAR_MENU", "日历模块");
        StatisticsUtil.setStartCount("3");
        startTime = DateUtil.getCurrentTimeMillis();
        // A Long payload is the id of a deleted schedule: its alarm is cancelled and the first
        // matching entry leaves mSchedules before the hints are redrawn.
        mRxManager.on("event_delete_schedule", o -> {
            if (o != null && o instanceof Long) {
                long scheduleId = (Long) o;
                stopAlarmService(scheduleId);
                // scheduleId is compared with ==, so the Long payload is unboxed into the long
                // above before the scan.
                for (int i = 0; i < mSchedules.size(); i++) {
                    if (mSchedules.get(i).scheduleId == scheduleId) {
                        if (mSchedules.remove(mSchedules.get(i))) {
                            setMonthHints();
                            break;
                        }
                    }
                }
                // Runs even when no entry matched, so the day list is rebuilt after every delete
                // event.
                setSelectDaySchedules();
            }
        });

        // A ScheduleViewModel payload replaces the stored copy with the same id and re-arms or
        // cancels its alarm; a Boolean payload, of either value, just reloads the selected month.
        mRxManager.on("event_refresh_schedule_detail", o -> {
            if (o != null && o instanceof ScheduleViewModel) {
                ScheduleViewModel schedule = (ScheduleViewModel) o;
                for (int i = 0; i < mSchedules.size(); i++) {
                    if (mSchedules.get(i).scheduleId == schedule.scheduleId) {
                        mSchedules.set(i, schedule);
                        setMonthHints();
                        break;
                    }
                }
                // An alarm is set only for a schedule with status 0 whose first reminder type is
                // non-zero; any other state, an empty list included, cancels it.
                if (schedule.status == 0 && schedule.remindType != null && !schedule.remindType.isEmpty() && schedule.remindType.get(0) != null && schedule.remindType.get(0) != 0) {
                    startAlarmService(schedule);
                } else {
                    stopAlarmService(schedule.scheduleId);
                }
            }
            // Separate from the branch above, so a Boolean payload never touches alarms.
            if (o != null && o instanceof Boolean) {
                queryMonthSchedules(mCurrentSelectYear, mCurrentSelectMonth);
            }
        });

        // The whole month is reloaded instead of inserting the new schedule, so hints and the day
        // list come from the presenter's data.
        mRxManager.on("create_schedule", o -> {
            if (o != null && o instanceof ScheduleViewModel) {
                ScheduleViewModel schedule = (ScheduleViewModel) o;
                LogUtil.d("主页创建日程：" + schedule.toString());
                queryMonthSchedules(mCurrentSelectYear, mCurrentSelectMonth);
                // A reload starts paging from scratch, so an earlier "no more data" state on the
                // footer must be cleared.
                mRefreshLayout.setNoMoreData(false);
                if (schedule.status == 0 && schedule.remindType != null && schedule.remindType.get(0) != 0) {
                    startAlarmService(schedule);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_schedule_main;
    }

    @Override
    protected void initView() {
        super.initView();
        initLoadingView();
        mRefreshLayout = mRootView.findViewById(R.id.refreshLayout);
        mScheduleLayout = mRootView.findViewById(R.id.schedule_layout);
        mNoTaskRl = mRootView.findViewById(R.id.no_task_rl);
        // The list lives inside the calendar layout, so it comes from ScheduleLayout rather than
        // from the root view.
        mScheduleRv = mScheduleLayout.getSchedulerRecyclerView();
        mToday = mRootView.findViewById(R.id.toolbar_today);
        mGuideRv = (RelativeLayout)mRootView.findViewById(R.id.schedule_guide);
        mToolbarMessage = mRootView.findViewById(R.id.toolbar_message);
        mNewMessage = mRootView.findViewById(R.id.toolbar_new_message);
        mToolbarSearch = mRootView.findViewById(R.id.toolbar_search);
        toolbar_back = mRootView.findViewById(R.id.toolbar_back);
        mTimeCloseTitle = mRootView.findViewById(R.id.time_close_title_tv);

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mScheduleRv.setLayoutManager(layoutManager);

        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // Turning off change animations keeps rows from cross-fading when the adapter refreshes a
        // single item, such as a tick toggle.
        itemAnimator.setSupportsChangeAnimations(false);//不刷新
        mScheduleRv.setItemAnimator(itemAnimator);

        mScheduleAdapter = new ScheduleAdapter(requireActivity());
        mScheduleRv.setAdapter(mScheduleAdapter);
        scheduleNumTv = mRootView.findViewById(R.id.schedule_tv_num);
        //“日程”界面向导
        if (ConfigSP.isInitScheduleGuide()) {
            mGuideRv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化loading
     */
    private void initLoadingView() {
        mLoadingDialog = new CustomLoadingDialog(requireContext());
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void showLoading() {
        // Showing only while resumed and not already showing stops a second show call or a show on
        // a paused fragment.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing() && isResumed()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // hide() keeps the dialog object, so showLoading can reuse it without building a new one.
        if (mLoadingDialog != null && mLoadingDialog.isShowing() && isResumed()) {
            mLoadingDialog.hide();
        }
    }


    @Override
    protected void initListener() {
        super.initListener();
        // Toolbar and calendar clicks all go to onClick below, which switches on the view id.
        mToday.setOnClickListener(this);

        mToolbarSearch.setOnClickListener(this);
        mToolbarMessage.setOnClickListener(this);
        mScheduleLayout.setOnCalendarClickListener(this);
        mScheduleLayout.setOnScheduleStateListener(this);
        toolbar_back.setOnClickListener(this);
        mRootView.findViewById(R.id.toolbar_notification).setOnClickListener(this);
        mScheduleAdapter.setOnItemListener(new ScheduleAdapter.OnItemListener() {
            @Override
            public void onItemClick(int position, ScheduleViewModel schedule) {
                // The 0 is passed to the details screen as given; the id is what the details
                // screen loads.
                ScheduleDetailsActivity.start(requireActivity(), schedule.scheduleId, 0);
            }

            @Override
            public void onItemLongClick(int position, ScheduleViewModel schedule) {
                //删除日程
                mSchedule = schedule;
                deleteSchedule();
            }

            @Override
            public void onCheckedClick(int position, ScheduleViewModel schedule) {
                //日程完成or不完成状态
                if (NetworkUtil.isNetworkConnected(requireContext()) && NetworkUtil.isNetAvailable(requireContext())) {
                    // The status change needs the server, so with no network the tap only shows a
                    // toast and the row stays as it was.
                    mSchedule = schedule;
                    // Status toggles between 0 and 1; any value other than 0 becomes 0.
                    int status = schedule.status == 0 ? 1 : 0;
                    mPresenter.updateScheduleStatus(schedule.scheduleId, status);
                } else {
                    ToastUtil.showToast(requireContext(), "请联网后操作");
                }
            }
        });
        //刷新/加载
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Both ends are clamped to the size, so the slice is empty once every row is
                // shown. For 75 day schedules: the first page shows 0 to 30, then 30 to 60, then
                // 60 to 75, then an empty slice ends loading.
                List<ScheduleViewModel> list = mSelectSchedules.subList(Math.min(index, mSelectSchedules.size()), Math.min(index + 30, mSelectSchedules.size()));
                if (list.isEmpty()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    List<ScheduleViewModel> chats = mScheduleAdapter.getData();
                    // Appends onto the adapter's own list, which displaySchedules made a copy so
                    // mSelectSchedules is not changed.
                    chats.addAll(list);
                    mScheduleAdapter.refresh(chats);
                    // The next page starts after every row now shown.
                    index = chats.size();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }


    @Override
    protected void initData() {
        super.initData();
        // Resets the selection to today; also reached from the Today button and the first remote
        // result.
        Calendar calendar = Calendar.getInstance();
        mCurrentSelectYear = calendar.get(Calendar.YEAR);
        mCurrentSelectMonth = calendar.get(Calendar.MONTH);
        mCurrentSelectDay = calendar.get(Calendar.DAY_OF_MONTH);

        mTime = DateUtil.getCustomizationTime(mCurrentSelectYear, mCurrentSelectMonth + 1, mCurrentSelectDay);
        mScheduleAdapter.setTime(mTime);
        // The fields were just set to today, so setCurrentSelectDate sees no month change and only
        // re-filters data already loaded; the month itself loads through queryMonthSchedules
        // below.
        setCurrentSelectDate(mCurrentSelectYear, mCurrentSelectMonth, mCurrentSelectDay);
        // Created once and kept; every alarm call after this reuses the same Intent.
        if (mIntent == null) {
            mIntent = new Intent(requireActivity(), ScheduleAlarmService.class);
        }
        //同步节假日
        mPresenter.syncHoliday(mCurrentSelectYear, mCurrentSelectMonth, mCurrentSelectDay);

        // Fills mSchedules for today's month; the result arrives in queryDateScheduleListSucceed.
        queryMonthSchedules(mCurrentSelectYear, mCurrentSelectMonth);
        // The result goes to queryScheduleListSucceed, which only arms alarms and does not touch
        // the list.
        queryAllSchedules();
    }

    /**
     * 查询全部日程，将需要提醒的日程开启提醒闹钟
     */
    private void queryAllSchedules() {
        // The range comes from DateUtil's start and end times, independent of the selected month.
        long startTime = DateUtil.getStartTime();
        long endTime = DateUtil.getEndTime();
        mPresenter.queryScheduleListByTime(startTime, endTime);
    }


    private void queryMonthSchedules(int year, int month) {
        // Covers the whole month from first to last day; mTime, the selected day's stamp, goes to
        // the presenter as well.
        long startTime = CalendarUtils.getFirstDayStamp(year, month);
        long endTime = CalendarUtils.getLastDayStamp(year, month);
        mPresenter.queryScheduleListByDate(startTime, endTime, mTime);
    }

    /**
     * The schedule travels serialized inside a Bundle under START_ALARM_DATA, and AlarmUtil
     * targets the alarm service by its class name with request code 0.
     */
    private void startAlarmService(ScheduleViewModel schedule) {
        if (requireActivity() != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(START_ALARM_KEY, schedule);
            // putExtra replaces any bundle left on the shared Intent by an earlier call under the
            // same key.
            mIntent.putExtra(START_ALARM_DATA, bundle);
            AlarmUtil.startAlarmService(requireActivity(), 0, mIntent, "com.garsavan.spap.ui.find.schedule.ui.main.ScheduleAlarmService");
        }
    }

    private void stopAlarmService(long scheduleId) {
        if (requireActivity() != null) {
            // Cancels by id; the same shared Intent also carries whatever start data was last put
            // on it.
            mIntent.putExtra(STOP_ALARM_KEY, scheduleId);
            AlarmUtil.stopAlarmService(requireActivity(), mIntent, "com.garsavan.spap.ui.find.schedule.ui.main.ScheduleAlarmService");
        }
    }

    /**
     * The previous month and year are saved before the fields are overwritten. A month or year
     * change re-queries the whole month, and the list refreshes when that result arrives. A change
     * within the same month only re-filters the data already loaded.
     */
    private void setCurrentSelectDate(int year, int month, int day) {
        int currentMonth = mCurrentSelectMonth;
        int currentYear = mCurrentSelectYear;

        mCurrentSelectYear = year;
        mCurrentSelectMonth = month;
        mCurrentSelectDay = day;

        if (currentMonth != month || currentYear != year) {
            queryMonthSchedules(year, month);
        } else {
            setSelectDaySchedules();
        }
    }

    private void setSelectDaySchedules() {
        mSelectSchedules.clear();
        if (mSchedules != null) {
            // Dates are packed as yyyymmdd ints so plain int comparison orders them; 5 March 2024
            // becomes 20240305.
            int currentDay = mCurrentSelectYear * 10000 + (mCurrentSelectMonth + 1) * 100 + mCurrentSelectDay;
            for (int i = 0; i < mSchedules.size(); i++) {
                //找出选中时间所对应的日程
                long startTime = mSchedules.get(i).startTimestamp;
                long endTime = mSchedules.get(i).endTimestamp;
                int startYear = DateUtil.getYear(startTime);
                int startMonth = DateUtil.getMonth(startTime) + 1;
                int startDay = DateUtil.getDay(startTime);
                // A non-zero end marks a multi-day schedule, kept when the day lies inside its
                // span: 20240228 to 20240310 includes 20240305, ends included.
                if (endTime != 0) {
                    int endYear = DateUtil.getYear(endTime);
                    int endMonth = DateUtil.getMonth(endTime) + 1;
                    int endDay = DateUtil.getDay(endTime);

                    int start = startYear * 10000 + startMonth * 100 + startDay;
                    int end = endYear * 10000 + endMonth * 100 + endDay;
                    if (currentDay >= start && currentDay <= end) {
                        mSelectSchedules.add(mSchedules.get(i));
                    }
                } else {
                    // With no end time, only a schedule starting on the selected day counts.
                    if (startYear == mCurrentSelectYear && startMonth == mCurrentSelectMonth + 1 && startDay == mCurrentSelectDay) {
                        mSelectSchedules.add(mSchedules.get(i));
                    }
                }
            }
            // Only reached when mSchedules is non-null; the adapter then shows the first page of
            // the new day.
            displaySchedules(mSelectSchedules);
        }
    }

    public void displaySchedules(List<ScheduleViewModel> selectSchedules) {
        // A new day starts paging from zero and re-enables load more.
        index = 0;
        mRefreshLayout.setNoMoreData(false);
        // mTime follows the selection so the adapter and later month queries use the selected
        // day's stamp.
        mTime = DateUtil.getCustomizationTime(mCurrentSelectYear, mCurrentSelectMonth + 1, mCurrentSelectDay);
        mScheduleAdapter.setTime(mTime);
        if (!selectSchedules.isEmpty()) {
            mScheduleRv.setVisibility(View.VISIBLE);
            mNoTaskRl.setVisibility(View.GONE);
            // A copy: onLoadMore adds to the adapter's list, which must not be a view of the day's list.
            mScheduleAdapter.refresh(new ArrayList<>(selectSchedules.subList(index, Math.min(30, selectSchedules.size()))));
        } else {
            mScheduleRv.setVisibility(View.GONE);
            mNoTaskRl.setVisibility(View.VISIBLE);
            mScheduleAdapter.refresh(selectSchedules);
        }
        // Up to 30 for a non-empty day and 0 for an empty one, so onLoadMore continues after the
        // first page.
        index = mScheduleAdapter.getData().size();
    }

    private void deleteSchedule() {
        // Offers one action, delete, at position 0, which setRedPosition(0) singles out; the title
        // text depends on who owns the schedule.
        List<String> array = new ArrayList<>();
        array.add(getString(R.string.delete));
        BottomPopupDialog view = new BottomPopupDialog(requireActivity(), array);
        view.showCancelBtn(true);
        String deleteString = getScheduleDeleteTip(mSchedule);
        view.setTitleText(deleteString);
        view.setRedPosition(0);
        view.show();
        view.setCancelable(true);
        //item监听
        view.setOnItemClickListener((view1, position) -> {
            switch (position) {
                case 0:
                    //删除操作
                    mDeleteSchedule = mSchedule;
                    mPresenter.deleteSchedule(mDeleteSchedule.scheduleId);
                    view.dismiss();
                    break;
            }
        });

        view.setOnDismissListener(dialogInterface -> dialogInterface.dismiss());
    }

    /**
     * Rebuilds the calendar hint dots for the previous, current and next month from mSchedules,
     * then refreshes the day list, so callers need not call setSelectDaySchedules afterwards.
     */
    private void setMonthHints() {
        List<Integer> hintsCurrentMonth = new LinkedList<>();
        List<Integer> hintsPreMonth = new LinkedList<>();
        List<Integer> hintsNextMonth = new LinkedList<>();

        // The LinkedLists gather distinct day numbers per month; contains checks stop two
        // schedules on one day from adding the same day twice.
        for (int i = 0; i < mSchedules.size(); i++) {
            long scheduleStartTime = mSchedules.get(i).startTimestamp;
            long scheduleEndTime = mSchedules.get(i).endTimestamp;
            int startYear = DateUtil.getYear(scheduleStartTime);
            int startMouth = DateUtil.getMonth(scheduleStartTime) + 1;
            int startDay = DateUtil.getDay(scheduleStartTime);
            if (scheduleEndTime != 0) {
                //起始时间和结束时间不为0是多日日程
                int endYear = DateUtil.getYear(scheduleEndTime);
                int endMonth = DateUtil.getMonth(scheduleEndTime) + 1;
                int endDay = DateUtil.getDay(scheduleEndTime);
                int scheduleStartDay = startYear * 10000 + startMouth * 100 + startDay;
                int scheduleEndDay = endYear * 10000 + endMonth * 100 + endDay;

                int preMonthDays = CalendarUtils.getMonthDays(mCurrentSelectYear, mCurrentSelectMonth - 1);
                int currentMonthDays = CalendarUtils.getMonthDays(mCurrentSelectYear, mCurrentSelectMonth);
                int nextMonthDays = CalendarUtils.getMonthDays(mCurrentSelectYear, mCurrentSelectMonth + 1);

                // The three bases use the packed yyyymm00 form with a 1-based month. The 0-based
                // selected month equals the 1-based previous month, so in March (index 2) 2024 the
                // bases are 20240200, 20240300 and 20240400, and base + day gives that day's key.
                // The year moves at January and December.
                int thisMonthStartTime = mCurrentSelectMonth == 0 ? (mCurrentSelectYear - 1) * 10000 + 12 * 100 : mCurrentSelectYear * 10000 + mCurrentSelectMonth * 100;
                int thisMonthEndTime = mCurrentSelectYear * 10000 + (mCurrentSelectMonth + 1) * 100;
                int nextMonthEndTime = mCurrentSelectMonth == 11 ? (mCurrentSelectYear + 1) * 10000 + 1 * 100 : mCurrentSelectYear * 10000 + (mCurrentSelectMonth + 2) * 100;

                // startHint is startDay when the schedule starts within this month, else 1. For
                // March 2024 and a span 20240328 to 20240402: February is skipped at once since
                // 20240229 is before the start, March gives days 28 to 31, and April starts at 1
                // and adds 1 and 2.
                int startHint = 1;
                if (scheduleStartDay >= thisMonthStartTime + 1 && scheduleStartDay <= thisMonthStartTime + preMonthDays) {
                    startHint = startDay;
                }
                // The loop breaks at the first day past the schedule's end, or at once when the
                // schedule starts after this month, so only the days covered are visited.
                for (int j = startHint; j <= preMonthDays; j++) {
                    int time = thisMonthStartTime + j;
                    if (time > scheduleEndDay || thisMonthStartTime + preMonthDays < scheduleStartDay) {
                        break;
                    }
                    if (time >= scheduleStartDay && time <= scheduleEndDay) {
                        if (!hintsPreMonth.contains(j)) {
                            hintsPreMonth.add(j);
                        }
                    }
                }

                startHint = 1;
                if (scheduleStartDay >= thisMonthEndTime + 1 && scheduleStartDay <= thisMonthEndTime + currentMonthDays) {
                    startHint = startDay;
                }
                for (int j = startHint; j <= currentMonthDays; j++) {
                    int time = thisMonthEndTime + j;
                    if (time > scheduleEndDay || thisMonthEndTime + currentMonthDays < scheduleStartDay) {
                        break;
                    }
                    if (time >= scheduleStartDay && time <= scheduleEndDay) {
                        if (!hintsCurrentMonth.contains(j)) {
                            hintsCurrentMonth.add(j);
                        }
                    }
                }

                startHint = 1;
                if (scheduleStartDay >= nextMonthEndTime + 1 && scheduleStartDay <= nextMonthEndTime + nextMonthDays) {
                    startHint = startDay;
                }
                for (int j = startHint; j <= nextMonthDays; j++) {
                    int time = nextMonthEndTime + j;
                    if (time > scheduleEndDay || nextMonthEndTime + nextMonthDays < scheduleStartDay) {
                        break;
                    }
                    if (time >= scheduleStartDay && time <= scheduleEndDay) {
                        if (!hintsNextMonth.contains(j)) {
                            hintsNextMonth.add(j);
                        }
                    }
                }
            } else {
                // A one-day schedule lights exactly one day in whichever of the three months holds
                // it; the previous and next month tests roll the year at January and December.
                if (startYear == mCurrentSelectYear && startMouth == mCurrentSelectMonth + 1) {
                    if (!hintsCurrentMonth.contains(startDay)) {
                        hintsCurrentMonth.add(startDay);
                    }
                } else if (startYear == (mCurrentSelectMonth == 0 ? mCurrentSelectYear - 1 : mCurrentSelectYear) && startMouth == (mCurrentSelectMonth == 0 ? 12 : mCurrentSelectMonth)) {
                    if (!hintsPreMonth.contains(startDay)) {
                        hintsPreMonth.add(startDay);
                    }
                } else if (startYear == (mCurrentSelectMonth == 11 ? mCurrentSelectYear + 1 : mCurrentSelectYear) && startMouth == (mCurrentSelectMonth == 11 ? 1 : mCurrentSelectMonth + 2)) {
                    if (!hintsNextMonth.contains(startDay)) {
                        hintsNextMonth.add(startDay);
                    }
                }
            }
        }
        // Hints are set for the selected month and its two neighbours; month minus 1 or plus 1 may
        // be -1 or 12, and the values are passed to ScheduleLayout as they stand.
        mScheduleLayout.addTaskHints(mCurrentSelectYear, mCurrentSelectMonth, hintsCurrentMonth);
        mScheduleLayout.addTaskHints(mCurrentSelectYear, mCurrentSelectMonth - 1, hintsPreMonth);
        mScheduleLayout.addTaskHints(mCurrentSelectYear, mCurrentSelectMonth + 1, hintsNextMonth);
        // The day list is rebuilt last, after mSchedules and the hints agree.
        setSelectDaySchedules();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.toolbar_message:
                StatisticsUtil.onEvent(requireActivity(), "A_C_CALENDAR_NEW", "64发现页行事历-行事历添加");
                // The selected day joined with the current hour and minute gives the start time
                // offered to the create screen.
                String currentTime = mCurrentSelectYear + "-" + (mCurrentSelectMonth + 1) + "-" + mCurrentSelectDay + " " + DateUtil.getCurrentHour() + ":" + DateUtil.getCurrentMinute();
                Date selectDate = DateUtil.stringToDate(currentTime, "yyyy-MM-dd HH:mm");
                long selectTime = selectDate.getTime();
                CreateScheduleActivity.start(requireActivity(), selectTime);
                // Opening the create screen once hides the guide and keeps it hidden on later
                // visits.
                ConfigSP.setInitScheduleGuide(false);
                mGuideRv.setVisibility(View.GONE);
                break;
            case R.id.toolbar_search:
                StatisticsUtil.onEvent(requireActivity(), "A_C_CALENDAR_SEARCH", "62发现页行事历-行事历搜索");
                SearchScheduleActivity.start(requireActivity());
                break;
            case R.id.toolbar_notification:// 行事历变更通知
                StatisticsUtil.onEvent(requireActivity(), "A_C_CALENDAR_Notice", "61发现页行事历-变更通知");
                ScheChangeHisActivity.start(requireActivity());
                break;
            case R.id.toolbar_today:
                //日历回到今天
                StatisticsUtil.onEvent(requireActivity(), "A_C_TODAY", "63发现页行事历-今");
                // The calendar view moves to today first; initData then resets the fields, the
                // holiday sync and the queries to match.
                mScheduleLayout.getMonthCalendar().setTodayToView();
                initData();
                break;
        }
    }

    /**
     * 点击日历
     */
    @Override
    public void onClickDate(int year, int month, int day) {
        mTimeCloseTitle.setText((year) + "年" + (month + 1) + "月");
        // For years up to the current one, the selection change waits on the holiday sync, and
        // queryHolidaySuccess applies it; later years switch at once with no sync.
        if (year <= Calendar.getInstance().get(Calendar.YEAR)) {
            mPresenter.syncHoliday(year, month, day);
        } else {
            setCurrentSelectDate(year, month, day);
        }
    }

    @Override
    public void onPageChange(int year, int month, int day) {}

    @Override
    public void setState(ScheduleState state) {}

    @Override
    protected ScheduleMainPresenter createPresenter() {
        return new ScheduleMainPresenter(requireContext(), this);
    }

    @Override
    public void queryScheduleListFailed(String msg) {
        Log.e(TAG, "queryScheduleListFailed: " + msg);
    }

    @Override
    public void queryScheduleListSucceed(List<ScheduleViewModel> schedules) {
        Log.e(TAG, "queryScheduleListSucceed: ");
        try {
            if (schedules != null && !schedules.isEmpty()) {
                for (int i = 0; i < schedules.size(); i++) {
                    ScheduleViewModel schedule = schedules.get(i);
                    if (schedule.status == 0 && schedule.remindType != null && schedule.remindType.get(0) != null && schedule.remindType.get(0) != 0) {
                        startAlarmService(schedule);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void queryRemotDateScheduleListSucceed(List<ScheduleViewModel> schedules) {
        // Only the first remote result re-runs initData, so today's month is reloaded after the
        // remote update; later results change nothing here.
        if (!isRemote){
            initData();
            isRemote =true;
        }
    }

    @Override
    public void queryDateScheduleListFailed(String errorMsg) {
        if (!TextUtils.isEmpty(errorMsg)) {
            Log.i(TAG, "queryDateScheduleListFailed: " + errorMsg);
        }
    }

    @Override
    public void queryDateScheduleListSucceed(List<ScheduleViewModel> schedules) {
        Log.e(TAG, "queryDateScheduleListSucceed: ");
        // A null result empties the month, so no hints and an empty day view follow.
        if (schedules == null) {
            mSchedules.clear();
        } else {
            // The presenter's list is kept by reference and becomes the list that the listeners
            // and delete edit.
            mSchedules = schedules;
        }
        setMonthHints();
        mTimeCloseTitle.setText((mCurrentSelectYear) + "年" + (mCurrentSelectMonth + 1) + "月");
        // The raw result, null included, goes to the presenter for the remote update.
        mPresenter.updateScheduleFromRemote(schedules);
    }

    @Override
    public void updateScheduleStatusFailed(String msg) {
        Log.e(TAG, "updateScheduleStatusFailed: " + msg);
    }

    @Override
    public void updateScheduleStatusSucceed(ScheduleViewModel scheduleViewModel) {
        // The adapter is given mSchedule, the row tapped, not the server's returned object.
        mScheduleAdapter.changeScheduleState(mSchedule);
        // The old alarm is always cancelled; it is armed again only if the schedule is back to
        // status 0 with a non-zero first reminder type.
        stopAlarmService(scheduleViewModel.scheduleId);
        if (scheduleViewModel.status == 0 && scheduleViewModel.remindType != null && scheduleViewModel.remindType.get(0) != 0) {
            startAlarmService(scheduleViewModel);
        }
        Log.e(TAG, "updateScheduleStatusSucceed: " + scheduleViewModel.toString());
    }

    @Override
    public void deleteScheduleFailed(String errorMsg) {
        Log.e(TAG, "deleteScheduleFailed: " + errorMsg);
    }

    @Override
    public void deleteScheduleSucceed() {
        // mDeleteSchedule is the schedule confirmed in the delete dialog.
        stopAlarmService(mDeleteSchedule.scheduleId);
        // The schedule is removed by equals from both lists; the visible page is redrawn only when
        // the day list held it.
        mSchedules.remove(mDeleteSchedule);
        if (mSelectSchedules.remove(mDeleteSchedule)) {
            displaySchedules(mSelectSchedules);
        }
        // Runs in every case, so the hint dots and the day list are rebuilt after each delete.
        setMonthHints();
    }

    /**
     * 查询节假日成功
     */
    @Override
    public void queryHolidaySuccess(int year, int month, int day) {
        int currentMonthDays = CalendarUtils.getMonthDays(mCurrentSelectYear, mCurrentSelectMonth);
        int preMonthDays;
        if (mCurrentSelectMonth == 0) {
            preMonthDays = CalendarUtils.getMonthDays(mCurrentSelectYear - 1, 11);
        } else {
            preMonthDays = CalendarUtils.getMonthDays(mCurrentSelectYear, mCurrentSelectMonth - 1);
        }
        // 本月开始前的几天
        int beforeDayOfWeek = CalendarUtils.getFirstDayWeek(mCurrentSelectYear, mCurrentSelectMonth);
        String sYear3 = mCurrentSelectYear + "";
        String sMonth3 = mCurrentSelectMonth < 10 ? "0" + mCurrentSelectMonth : mCurrentSelectMonth + "";
        int iDayOfDeparture = (preMonthDays - beforeDayOfWeek) + 2;
        String sDay3 = iDayOfDeparture < 10 ? "0" + iDayOfDeparture : iDayOfDeparture + "";
        int s1 = Integer.parseInt(sYear3 + sMonth3 + sDay3);
        //本月结束后的几天
        int nextDayOfWeek = 42 - currentMonthDays - beforeDayOfWeek + 1;
        int nextYear;
        int nextMonth;
        if (mCurrentSelectMonth + 1 == 12) {
            nextYear = mCurrentSelectYear + 1;
            nextMonth = 1;
        } else {
            nextYear = mCurrentSelectYear;
            nextMonth = (mCurrentSelectMonth + 1) + 1;
        }
        String sYear4 = nextYear + "";
        String sMonth4 = nextMonth < 10 ? "0" + nextMonth : nextMonth + "";
        String sDay4 = nextDayOfWeek < 10 ? "0" + nextDayOfWeek : nextDayOfWeek + "";
        int s2 = Integer.parseInt(sYear4 + sMonth4 + sDay4);
        // This is where a date clicked in a year up to the current one becomes the selection, with
        // the year, month and day the sync was started with.
        setCurrentSelectDate(year, month, day);
    }

    @Override
    public void showScheuleBadge(ScheduleChangeCount count) {
        changeScheduleCount(count.getCount());
    }

    public void changeScheduleCount(int num) {
        // Zero hides the badge; any other count shows it as given.
        if (num == 0) {
            scheduleNumTv.setVisibility(View.GONE);
        } else {
            scheduleNumTv.setVisibility(View.VISIBLE);
            scheduleNumTv.setText(String.valueOf(num));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with startTime from onCreate to report how long the view was open.
        StatisticsUtil.setUsageTime("2",startTime,DateUtil.getCurrentTimeMillis());
    }

    public String getScheduleDeleteTip(ScheduleViewModel schedule) {
        String tip = "";
        int scheduleCreateType = schedule.getScheduleCreateType();//当日程是我创建的时候，才是创建人
        // Only a type 0 schedule with create type 1 gets the creator prompts, and the creator
        // warning appears only when other members have joined; every other schedule gets the
        // member prompt.
        if (schedule != null && schedule.type == 0 && scheduleCreateType == 1) {
            int joinedCount = getJoinedCount(schedule);
            if (joinedCount > 0) {
                tip = getString(R.string.is_or_no_delete_the_schedule_creater);
            } else {
                tip = getString(R.string.is_or_no_delete_the_schedule);
            }
        } else {
            tip = getString(R.string.is_or_no_delete_the_schedule_member);
        }
        return tip;
    }


    /**
     * Counts members with status 1 whose isMater flag is false; a null or empty member list gives
     * 0.
     */
    private int getJoinedCount(ScheduleViewModel schedule) {
        int joinCount = 0;
        List<MemberModel> members = schedule.members;
        if (members != null && members.size() != 0) {
            for (MemberModel member : members) {
                if (member.getStatus() == 1 && !member.isMater) {
                    joinCount++;
                }
            }
        }
        return joinCount;
    }
}
