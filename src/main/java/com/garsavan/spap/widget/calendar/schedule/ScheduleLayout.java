package com.garsavan.spap.widget.calendar.schedule;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.garsavan.spap.widget.calendar.OnCalendarClickListener;
import com.garsavan.spap.widget.calendar.OnScheduleStateListener;
import com.garsavan.spap.widget.calendar.month.MonthCalendarView;

import java.util.List;

/**
 * 日历 + 日程列表
 * <p>
 * The month calendar (getMonthCalendar) on top and the schedule list (getSchedulerRecyclerView)
 * below it. Dragging up over the layout folds the calendar to the week of the selected day
 * (ScheduleState.CLOSE), dragging down while the list is at its top opens the month again
 * (ScheduleState.OPEN); the OnScheduleStateListener hears of each change. Days picked on the
 * calendar go to the OnCalendarClickListener; addTaskHints marks the days that have schedules.
 */
public class ScheduleLayout extends LinearLayout {

    private final MonthCalendarView mMonthCalendar;
    private final ScheduleRecyclerView mScheduleRecyclerView;
    private final int mTouchSlop;
    private OnScheduleStateListener mOnScheduleStateListener;
    private ScheduleState mState = ScheduleState.OPEN;
    private float mDownX;
    private float mDownY;

    public ScheduleLayout(Context context) {
        this(context, null);
    }

    public ScheduleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScheduleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mMonthCalendar = new MonthCalendarView(context);
        addView(mMonthCalendar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mScheduleRecyclerView = new ScheduleRecyclerView(context);
        addView(mScheduleRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public MonthCalendarView getMonthCalendar() {
        return mMonthCalendar;
    }

    public ScheduleRecyclerView getSchedulerRecyclerView() {
        return mScheduleRecyclerView;
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        mMonthCalendar.setOnCalendarClickListener(listener);
    }

    public void setOnScheduleStateListener(OnScheduleStateListener listener) {
        this.mOnScheduleStateListener = listener;
    }

    /**
     * 标记某月（0开始）有日程的日期
     */
    public void addTaskHints(int year, int month, List<Integer> days) {
        mMonthCalendar.addTaskHints(year, month, days);
    }

    public ScheduleState getState() {
        return mState;
    }

    private void setState(ScheduleState state) {
        if (mState == state) {
            return;
        }
        mState = state;
        mMonthCalendar.setFoldedToWeek(state == ScheduleState.CLOSE);
        if (mOnScheduleStateListener != null) {
            mOnScheduleStateListener.setState(state);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                float dx = ev.getX() - mDownX;
                if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                    if (dy < 0 && mState == ScheduleState.OPEN) {
                        setState(ScheduleState.CLOSE);
                        return true;
                    }
                    if (dy > 0 && mState == ScheduleState.CLOSE && mScheduleRecyclerView.isScrollTop()) {
                        setState(ScheduleState.OPEN);
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The gesture that folded or opened the calendar ends here.
        return true;
    }
}
