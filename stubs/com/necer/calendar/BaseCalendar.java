// Stand-in for NCalendar (com.necer), which no registry serves.
// One page of dates (a month grid or a week row) drawn by the owner's painter. A tap selects a
// date and a horizontal swipe turns the page; both are handed to the owning NCalendar, which
// keeps the selection.
package com.necer.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.necer.painter.CalendarPainter;

import org.joda.time.LocalDate;

import java.util.List;

public abstract class BaseCalendar extends View {
    protected final NCalendar owner;
    /** A date on the shown page. */
    protected LocalDate pageDate = new LocalDate();
    private final GestureDetector gestureDetector;
    private final RectF cell = new RectF();

    BaseCalendar(Context context, NCalendar owner) {
        super(context);
        this.owner = owner;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                LocalDate date = dateAt(e.getX(), e.getY());
                if (date != null) {
                    BaseCalendar.this.owner.onDateClicked(BaseCalendar.this, date);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                if (Math.abs(dx) > Math.abs(dy) && Math.abs(dx) > getWidth() / 8f) {
                    BaseCalendar.this.owner.onPageSwipe(BaseCalendar.this, dx < 0 ? 1 : -1);
                    return true;
                }
                return false;
            }
        });
    }

    /** Number of week rows on a page. */
    protected abstract int rows();

    /** The first date shown on the page of date. */
    protected abstract LocalDate pageStart(LocalDate date);

    /** A date on the page delta pages away from the shown one. */
    protected abstract LocalDate movePage(LocalDate date, int delta);

    /** Whether date belongs to the shown page's own period (a month grid also shows other months). */
    protected abstract boolean isInOwnPeriod(LocalDate date);

    /** The first date shown on the page. */
    public LocalDate getFirstDate() {
        return pageStart(pageDate);
    }

    /** The date shown in the middle of the page. */
    public LocalDate getPageDate() {
        return pageDate;
    }

    public boolean isOnPage(LocalDate date) {
        int days = org.joda.time.Days.daysBetween(getFirstDate(), date).getDays();
        return days >= 0 && days < rows() * 7;
    }

    void showPageOf(LocalDate date) {
        pageDate = date;
        invalidate();
    }

    protected float rowHeight() {
        return owner.rowHeight;
    }

    /** Row of date on the page, or -1. */
    protected int rowOf(LocalDate date) {
        int days = org.joda.time.Days.daysBetween(getFirstDate(), date).getDays();
        return days >= 0 && days < rows() * 7 ? days / 7 : -1;
    }

    private LocalDate dateAt(float x, float y) {
        int column = (int) (x / (getWidth() / 7f));
        int row = (int) (y / rowHeight());
        if (column < 0 || column > 6 || row < 0 || row >= rows()) {
            return null;
        }
        return getFirstDate().plusDays(row * 7 + column);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), (int) (rows() * rowHeight()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CalendarPainter painter = owner.getCalendarPainter();
        List<LocalDate> selected = owner.getAllSelectDateList();
        LocalDate today = new LocalDate();
        LocalDate first = getFirstDate();
        float width = getWidth() / 7f;
        float height = rowHeight();
        for (int i = 0; i < rows() * 7; i++) {
            LocalDate date = first.plusDays(i);
            int row = i / 7, column = i % 7;
            cell.set(column * width, row * height, (column + 1) * width, (row + 1) * height);
            if (!isInOwnPeriod(date)) {
                painter.onDrawLastOrNextMonth(canvas, cell, date, selected);
            } else if (date.equals(today)) {
                painter.onDrawToday(canvas, cell, date, selected);
            } else {
                painter.onDrawCurrentMonthOrWeek(canvas, cell, date, selected);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
