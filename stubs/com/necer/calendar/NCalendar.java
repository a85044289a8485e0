// Stand-in for NCalendar (com.necer), the folding month/week calendar, which no registry serves.
// A working calendar: a month page (six week rows) and, when folded, a week page on top of it;
// the single child view from the layout (the list under the calendar) sits below. Dragging the
// calendar or scrolling the child list (nested scrolling) folds the month up into the selected
// week and unfolds it again; subclasses say how far the month and the child move for each drag
// step. Taps select dates, horizontal swipes turn pages, and the listeners hear each change.
package com.necer.calendar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.necer.enumeration.CalendarState;
import com.necer.enumeration.SelectedModel;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.listener.OnCalendarMultipleChangedListener;
import com.necer.listener.OnCalendarScrollingListener;
import com.necer.painter.CalendarPainter;
import com.necer.painter.InnerPainter;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

public abstract class NCalendar extends FrameLayout {
    private static final int ROW_HEIGHT_DP = 50;

    protected WeekCalendar weekCalendar;
    protected MonthCalendar monthCalendar;
    protected int weekHeight;
    protected int monthHeight;
    protected CalendarState calendarState = CalendarState.MONTH;
    protected View childView;

    final float rowHeight;
    private CalendarPainter calendarPainter;
    private SelectedModel selectedModel = SelectedModel.SINGLE_SELECTED;
    private final List<LocalDate> selectedDates = new ArrayList<>();
    private OnCalendarChangedListener onCalendarChangedListener;
    private OnCalendarMultipleChangedListener onCalendarMultipleChangedListener;
    private OnCalendarScrollingListener onCalendarScrollingListener;

    private final int touchSlop;
    private float downX, downY, lastY;
    private boolean dragging;
    private ValueAnimator settleAnimator;

    public NCalendar(Context context) {
        this(context, null);
    }

    public NCalendar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NCalendar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rowHeight = ROW_HEIGHT_DP * getResources().getDisplayMetrics().density;
        weekHeight = (int) rowHeight;
        monthHeight = (int) (rowHeight * 6);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        calendarPainter = new InnerPainter(this);
        monthCalendar = new MonthCalendar(context, this);
        weekCalendar = new WeekCalendar(context, this);
        addView(monthCalendar, new LayoutParams(LayoutParams.MATCH_PARENT, monthHeight));
        addView(weekCalendar, new LayoutParams(LayoutParams.MATCH_PARENT, weekHeight));
        weekCalendar.setVisibility(INVISIBLE);
        LocalDate today = new LocalDate();
        selectedDates.add(today);
        monthCalendar.showPageOf(today);
        weekCalendar.showPageOf(today);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != monthCalendar && child != weekCalendar) {
                childView = child;
                break;
            }
        }
        // the week row is drawn above the child and the month page
        weekCalendar.bringToFront();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (childView != null) {
            int height = Math.max(0, getMeasuredHeight() - weekHeight);
            childView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!dragging && (settleAnimator == null || !settleAnimator.isRunning())) {
            applyState();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(new Runnable() {
            @Override
            public void run() {
                notifyChanged();
            }
        });
    }

    // ---- gesture offsets, worked out by the subclass ----

    /** How far the month page moves up for an upward drag step dy. */
    protected abstract float getGestureMonthUpOffset(float dy);

    /** How far the month page moves down for a downward drag step dy (dy < 0). */
    protected abstract float getGestureMonthDownOffset(float dy);

    /** How far the child moves up for an upward drag step dy. */
    protected abstract float getGestureChildUpOffset(float dy);

    /** How far the child moves down for a downward drag step dy (dy < 0). */
    protected abstract float getGestureChildDownOffset(float dy);

    /** offset, but no more than maxOffset. */
    protected float getOffset(float offset, float maxOffset) {
        return offset > maxOffset ? maxOffset : offset;
    }

    // ---- public API ----

    public void setCalendarState(CalendarState state) {
        if (state == null) return;
        calendarState = state;
        applyState();
    }

    public void setSelectedMode(SelectedModel model) {
        selectedModel = model == null ? SelectedModel.SINGLE_SELECTED : model;
        if (selectedModel == SelectedModel.SINGLE_SELECTED && selectedDates.isEmpty()) {
            selectedDates.add(shownPage().getPageDate());
        } else if (selectedModel != SelectedModel.MULTIPLE && selectedDates.size() > 1) {
            LocalDate keep = selectedDates.get(selectedDates.size() - 1);
            selectedDates.clear();
            selectedDates.add(keep);
        }
        redraw();
    }

    public CalendarPainter getCalendarPainter() {
        return calendarPainter;
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        onCalendarChangedListener = listener;
    }

    public void setOnCalendarMultipleChangedListener(OnCalendarMultipleChangedListener listener) {
        onCalendarMultipleChangedListener = listener;
    }

    public void setOnCalendarScrollingListener(OnCalendarScrollingListener listener) {
        onCalendarScrollingListener = listener;
    }

    /** The selected dates on the shown page. */
    public List<LocalDate> getCurrectSelectDateList() {
        List<LocalDate> list = new ArrayList<>();
        BaseCalendar page = shownPage();
        for (LocalDate date : selectedDates) {
            if (page.isOnPage(date) && (page != monthCalendar || monthCalendar.isInOwnPeriod(date))) {
                list.add(date);
            }
        }
        return list;
    }

    /** All selected dates. */
    public List<LocalDate> getAllSelectDateList() {
        return new ArrayList<>(selectedDates);
    }

    /** Selects the date "yyyy-MM-dd" and shows its page. */
    public void jumpDate(String formatDate) {
        LocalDate date;
        try {
            date = new LocalDate(formatDate);
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("jumpDate needs a date like yyyy-MM-dd: " + formatDate, e);
        }
        select(date);
    }

    public void toToday() {
        select(new LocalDate());
    }

    // ---- selection ----

    private void select(LocalDate date) {
        if (selectedModel == SelectedModel.MULTIPLE) {
            if (!selectedDates.contains(date)) selectedDates.add(date);
        } else {
            selectedDates.clear();
            selectedDates.add(date);
        }
        monthCalendar.showPageOf(date);
        weekCalendar.showPageOf(date);
        if (calendarState == CalendarState.WEEK) {
            applyState();
        }
        notifyChanged();
    }

    void onDateClicked(BaseCalendar calendar, LocalDate date) {
        if (selectedModel == SelectedModel.MULTIPLE) {
            if (selectedDates.contains(date)) {
                selectedDates.remove(date);
            } else {
                selectedDates.add(date);
            }
            if (calendar == monthCalendar && !monthCalendar.isInOwnPeriod(date)) {
                monthCalendar.showPageOf(date);
            }
            weekCalendar.showPageOf(date);
            redraw();
            notifyChanged();
        } else {
            select(date);
        }
    }

    void onPageSwipe(BaseCalendar calendar, int delta) {
        LocalDate page = calendar.movePage(calendar.getPageDate(), delta);
        if (selectedModel == SelectedModel.SINGLE_SELECTED) {
            LocalDate target;
            if (calendar == monthCalendar) {
                LocalDate today = new LocalDate();
                target = today.getYear() == page.getYear() && today.getMonthOfYear() == page.getMonthOfYear() ? today : page;
            } else {
                LocalDate current = selectedDates.isEmpty() ? calendar.getPageDate() : selectedDates.get(0);
                target = current.plusWeeks(delta);
            }
            select(target);
        } else {
            calendar.showPageOf(page);
            if (calendar == weekCalendar) {
                monthCalendar.showPageOf(page);
            }
            notifyChanged();
        }
    }

    /** The date whose row stays visible when the month folds into a week. */
    LocalDate pivotDate(MonthCalendar month) {
        for (int i = selectedDates.size() - 1; i >= 0; i--) {
            LocalDate date = selectedDates.get(i);
            if (month.isInOwnPeriod(date)) return date;
        }
        LocalDate today = new LocalDate();
        if (month.isInOwnPeriod(today)) return today;
        return month.getPageDate().withDayOfMonth(1);
    }

    private BaseCalendar shownPage() {
        return calendarState == CalendarState.WEEK ? weekCalendar : monthCalendar;
    }

    private void redraw() {
        monthCalendar.invalidate();
        weekCalendar.invalidate();
    }

    private void notifyChanged() {
        BaseCalendar page = shownPage();
        List<LocalDate> current = getCurrectSelectDateList();
        LocalDate anchor = current.isEmpty() ? page.getPageDate() : current.get(current.size() - 1);
        if (page == monthCalendar) {
            anchor = monthCalendar.getPageDate();
            if (!current.isEmpty()) anchor = current.get(current.size() - 1);
        }
        if (selectedModel == SelectedModel.MULTIPLE) {
            if (onCalendarMultipleChangedListener != null) {
                onCalendarMultipleChangedListener.onCalendarChange(page, anchor.getYear(), anchor.getMonthOfYear(),
                        current, getAllSelectDateList());
            }
        } else if (onCalendarChangedListener != null) {
            onCalendarChangedListener.onCalendarChange(page, anchor.getYear(), anchor.getMonthOfYear(),
                    current.isEmpty() ? null : current.get(0));
        }
    }

    // ---- folding ----

    private void applyState() {
        if (calendarState == CalendarState.WEEK) {
            weekCalendar.showPageOf(pivotDate(monthCalendar));
            monthCalendar.setY(-monthCalendar.getPivotDistanceFromTop());
            if (childView != null) childView.setY(weekHeight);
            weekCalendar.setVisibility(VISIBLE);
        } else {
            monthCalendar.setY(0);
            if (childView != null) childView.setY(monthHeight);
            weekCalendar.setVisibility(INVISIBLE);
        }
    }

    /** Moves month and child by one drag step; returns the part of dy that was used. */
    protected float gestureMove(float dy) {
        if (childView == null || dy == 0) {
            return 0;
        }
        float monthY = monthCalendar.getY();
        float childY = childView.getY();
        float used = 0;
        if (dy > 0 && childY > weekHeight) {
            monthCalendar.setY(monthY - getGestureMonthUpOffset(dy));
            float childOffset = getGestureChildUpOffset(dy);
            childView.setY(childY - childOffset);
            used = childOffset;
        } else if (dy < 0 && childY < monthHeight) {
            if (calendarState == CalendarState.WEEK && weekCalendar.getVisibility() == VISIBLE) {
                // unfolding starts from the month that holds the shown week
                monthCalendar.showPageOf(pivotMonthDate());
                weekCalendar.setVisibility(INVISIBLE);
            }
            monthCalendar.setY(Math.min(0, monthY + getGestureMonthDownOffset(dy)));
            float childOffset = getGestureChildDownOffset(dy);
            childView.setY(childY + childOffset);
            used = -childOffset;
        }
        if (used != 0) {
            if (childView.getY() <= weekHeight) {
                calendarState = CalendarState.WEEK;
                applyState();
            } else if (childView.getY() >= monthHeight) {
                calendarState = CalendarState.MONTH;
                applyState();
            } else {
                weekCalendar.setVisibility(INVISIBLE);
            }
            if (onCalendarScrollingListener != null) {
                onCalendarScrollingListener.onCalendarScrolling(dy);
            }
        }
        return used;
    }

    private LocalDate pivotMonthDate() {
        List<LocalDate> onWeek = new ArrayList<>();
        for (LocalDate date : selectedDates) {
            if (weekCalendar.isOnPage(date)) onWeek.add(date);
        }
        return onWeek.isEmpty() ? weekCalendar.getFirstDate() : onWeek.get(0);
    }

    /** After a drag: fold or unfold fully, whichever is nearer. */
    private void settle() {
        if (childView == null) return;
        float childY = childView.getY();
        if (childY <= weekHeight || childY >= monthHeight) return;
        settleTo(childY - weekHeight < (monthHeight - weekHeight) / 2f ? CalendarState.WEEK : CalendarState.MONTH);
    }

    private void settleTo(final CalendarState target) {
        if (childView == null) {
            calendarState = target;
            applyState();
            notifyChanged();
            return;
        }
        if (settleAnimator != null) settleAnimator.cancel();
        final float startMonth = monthCalendar.getY();
        final float startChild = childView.getY();
        final float endMonth = target == CalendarState.WEEK ? -monthCalendar.getPivotDistanceFromTop() : 0;
        final float endChild = target == CalendarState.WEEK ? weekHeight : monthHeight;
        settleAnimator = ValueAnimator.ofFloat(0f, 1f);
        settleAnimator.setDuration(200);
        settleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (float) animation.getAnimatedValue();
                monthCalendar.setY(startMonth + (endMonth - startMonth) * f);
                childView.setY(startChild + (endChild - startChild) * f);
                if (f >= 1f) {
                    CalendarState old = calendarState;
                    calendarState = target;
                    applyState();
                    if (old != target) notifyChanged();
                }
            }
        });
        settleAnimator.start();
    }

    // ---- touches on the calendar area ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                lastY = downY;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                boolean onCalendar = childView == null || downY < childView.getY();
                if (onCalendar && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                    dragging = true;
                    lastY = event.getY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                gestureMove(lastY - event.getY());
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                settle();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    // ---- nested scrolling of the child list ----

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        return (nestedScrollAxes & SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        if (childView == null) return;
        float childY = childView.getY();
        if ((dy > 0 && childY > weekHeight) || (dy < 0 && childY < monthHeight && !target.canScrollVertically(-1))) {
            dragging = true;
            gestureMove(dy);
            consumed[1] = dy;
        }
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        if (childView == null) return false;
        float childY = childView.getY();
        if (childY > weekHeight && childY < monthHeight) {
            dragging = false;
            settleTo(velocityY > 0 ? CalendarState.WEEK : CalendarState.MONTH);
            return true;
        }
        return false;
    }

    @Override
    public void onStopNestedScroll(View target) {
        super.onStopNestedScroll(target);
        if (dragging) {
            dragging = false;
            settle();
        }
    }
}
