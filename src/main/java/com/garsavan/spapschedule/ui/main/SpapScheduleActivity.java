/*
 * Shows a week-mode calendar above a scrolling list of schedule rows and keeps the two in step in
 * both directions. When a date is selected in the calendar, the adapter gets a create row for that
 * day and the list scrolls to it. When the user scrolls the list, the date of its first visible
 * row is pushed back into the calendar. The shared autoJump flag marks calendar changes caused by
 * the list, so that the calendar listener does not scroll the list back. The scroll listener is
 * detached before each programmatic scroll and is reattached only when the user touches the list.
 */
package com.garsavan.spapschedule.ui.main;

import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drasalia.utils.log.LogUtil;
import com.necer.calendar.BaseCalendar;
import com.necer.calendar.SpapCalendar;
import com.necer.enumeration.CalendarState;
import com.necer.enumeration.SelectedModel;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.listener.OnCalendarMultipleChangedListener;
import com.necer.listener.OnCalendarScrollingListener;
import com.necer.painter.InnerPainter;
import com.garsavan.spapschedule.R;
import com.garsavan.spapschedule.R2;
import com.garsavan.spapschedule.base.BaseActivity;
import com.garsavan.spapschedule.base.BaseContract;
import com.garsavan.spapschedule.ui.create.SpapCreateScheduleActivity;
import com.garsavan.spapschedule.ui.main.adapter.ScheduleRvAdapter;
import com.garsavan.spapschedule.utils.DateMap;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.joda.time.LocalDate;

public class SpapScheduleActivity extends BaseActivity {
    private static final String TAG = "SpapScheduleActivity";
    @BindView(R2.id.spapCalendar)
    SpapCalendar spapCalendar;

    @BindView(R2.id.tv_date_title)
    TextView tvDateTitle;

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R2.id.back)
    ImageView backIv;
    @BindView(R2.id.to_today)
    ImageView toTodayIv;
    @BindView(R2.id.schedule_search)
    ImageView searchIv;
    @BindView(R2.id.schedule_more_menu)
    ImageView moreMenuIv;
    @BindView(R2.id.drawer)
    DrawerLayout drawerLayout;
    ScheduleRvAdapter recyclerViewAdapter;

    /**
     * The same year-month-day pattern is used for log output and for the string handed to the
     * calendar's jumpDate.
     */
    SimpleDateFormat yyddmm = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Set just before the scroll listener moves the calendar, so the next calendar callback is
     * treated as list-driven: it skips the create row and the scroll, then clears the flag;
     * scrollToToday also skips its scroll while it is set.
     */
    private boolean autoJump;

    @Override
    protected void initView() {
        // Single selection matters because the scroll listener reads the first entry of the
        // current selection list as the calendar's selected date.
        spapCalendar.setCalendarState(CalendarState.WEEK);
        spapCalendar.setSelectedMode(SelectedModel.SINGLE_SELECTED);
        // Three point colours are attached to today's timestamp through the painter; the cast
        // requires the calendar's painter to be an InnerPainter, or a ClassCastException is
        // thrown.
        ArrayList<Integer> pointList = new ArrayList<>(Arrays.asList(getResources().getColor(R.color.black),
                getResources().getColor(R.color.blue),
                getResources().getColor(R.color.disabledColor)));
        ((InnerPainter) spapCalendar.getCalendarPainter()).addPointList(new Date().getTime(), pointList);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list's month and week rows cover a year either side of today; a date selected
        // outside it gets only its create row, at the list's start or end.
        recyclerViewAdapter = new ScheduleRvAdapter(DateMap.createData(new LocalDate().minusYears(1), new LocalDate().plusYears(1)));
        recyclerViewAdapter.closeLoadAnimation();
        recyclerView.setAdapter(recyclerViewAdapter);

        spapCalendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate date) {
                // Month is concatenated as a plain int, so single-digit months show one digit
                // after the dot.
                tvDateTitle.setText(year + "." + month);
                if (date != null) {
                    // Only a user-made change (autoJump false) rebuilds the create row: earlier
                    // create rows are cleared, a row for the new date is added, and its position
                    // is looked up; -1 means the adapter has no row for it and no scroll happens.
                    if (!autoJump) {
                        //RecyclerView中设置个日历的位置
                        LogUtil.d("zzx_create", "选中" + date.toString("yyyy-MM-dd"));
                        //重新绘制定位到当前日历的详情日历
                        recyclerViewAdapter.clearCreateSchedule();
                        recyclerViewAdapter.addSelectDayCreateSchedule(date.toDate());
                        int createPosition = recyclerViewAdapter.findPosition(date.toDate());
                        if (createPosition != -1 && !autoJump) {
                            smoothMoveToPosition(recyclerView, createPosition);
                        }
                    }
                }
                // Reset after every callback, including ones with a null date, so a list-driven
                // jump suppresses only the next calendar callback.
                autoJump = false;
            }
        });
        spapCalendar.setOnCalendarMultipleChangedListener(new OnCalendarMultipleChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, List<LocalDate> currectList, List<LocalDate> totalList) {
                // Overwrites the year.month title with the selected counts for the current page
                // and overall whenever a multiple-selection change is reported.
                tvDateTitle.setText(year + "年" + month + "月 当前页面选中 " + currectList.size() + "个  总共选中" + totalList.size() + "个");
                Log.d(TAG, year + "年" + month + "月");
                Log.d(TAG, "当前页面选中：：" + currectList);
                Log.d(TAG, "全部选中：：" + totalList);
            }
        });
        spapCalendar.setOnCalendarScrollingListener(new OnCalendarScrollingListener() {
            @Override
            public void onCalendarScrolling(float offset) {
                Log.d(TAG, "onCalendarScrolling：：" + offset);
            }
        });
        //开启滑动当前日历跟随滑动——单独调底部recyclerView的滚动，触发后续绑定的scroll操作
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false leaves the touch unconsumed, so the RecyclerView still scrolls
                // with it while the listener gets attached.
                setRecyclerViewScrollListener();
                return false;
            }
        });
        scrollToToday();
    }

    public void setRecyclerViewScrollListener() {
        // The flag keeps repeated touches from adding scrollListener more than once.
        if (!isRecyclerViewScroll) {
            recyclerView.addOnScrollListener(scrollListener);
            isRecyclerViewScroll = true;
        }
    }

    public void removeRecyclerViewScrollListener() {
        isRecyclerViewScroll = false;
        // clearOnScrollListeners drops every scroll listener on the list, not only scrollListener;
        // resetting the flag lets the next touch attach it again.
        recyclerView.clearOnScrollListeners();
    }

    private void scrollToToday() {
        //初始化滑动到今天的位置
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                int todayPosition = recyclerViewAdapter.findPosition(new Date());
                if (todayPosition != -1 && !autoJump) {
                    smoothMoveToPosition(recyclerView, todayPosition);
                }
            }
        }, 100);
    }

    private boolean isRecyclerViewScroll;

    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Runs on every scroll-state change, not only when scrolling stops, so one
            // drag-and-fling can move the calendar more than once.
            LogUtil.d("zzx_scroll", "onScrollStateChanged");
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                //获取第一个可见视图的位置
                int firstItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                //获取对应的日历
                Date data = recyclerViewAdapter.getItem(firstItemPosition).getDate();
                LogUtil.d("zzx_scroll", yyddmm.format(data));
                // When the first visible row already carries the calendar's selected date, nothing
                // is jumped, so scrolling within that date's rows leaves the calendar alone.
                LocalDate calendarDate = new LocalDate(data);
                //获取当前的
                LocalDate selectDate = new LocalDate(spapCalendar.getCurrectSelectDateList().get(0).toDate());
                if (calendarDate.equals(selectDate)) {
                    return;
                }
                String dateTime = yyddmm.format(data);
                if (spapCalendar != null) {
                    // autoJump is raised before jumpDate so the calendar change it causes neither
                    // adds a create row nor scrolls the list back.
                    autoJump = true;
                    spapCalendar.jumpDate(dateTime);
                }
            }
        }
    };

    @OnClick(R2.id.to_today)
    public void toToday() {
        // Only the calendar is moved here; the list follows when the calendar reports the change,
        // through the listener that adds the create row and scrolls.
        spapCalendar.toToday();
    }

    @OnClick(R2.id.img_schedule_add)
    public void createSchedule() {
        SpapCreateScheduleActivity.start(this);
    }

    @OnClick(R2.id.schedule_more_menu)
    public void switchDrawer() {
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        } else {
            drawerLayout.openDrawer(Gravity.RIGHT);
        }
    }

    @OnClick(R2.id.back)
    public void back() {
        finish();
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_spap_schedule;
    }

    @Override
    protected BaseContract.IPresenter initPresenter() {
        // This screen works without a presenter.
        return null;
    }

    @Override
    public boolean showLoading() {
        return false;
    }

    @Override
    public void hideLoading() {

    }

    //RecyclerView 滚动到指定位置
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // Listeners are removed first so this programmatic scroll is not fed back into the
        // calendar; the next user touch reattaches them.
        removeRecyclerViewScrollListener();
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        // Off-screen targets have no child view to measure, so they use smoothScrollToPosition; a
        // visible target is scrolled by its child's top so it lands at the top edge. Example:
        // first 10, last 15, target 12 gives child index 2, and a top of 240 px scrolls the list
        // up 240 px.
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后
            int movePosition = position - firstItem;
            // Keeps the child index inside the current child count before getChildAt is called.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
        }
    }

    @Override
    protected void onDestroy() {
        // Listeners are cleared before the activity is torn down so none of them fires against it
        // afterwards.
        recyclerView.clearOnScrollListeners();
        super.onDestroy();

    }
}
