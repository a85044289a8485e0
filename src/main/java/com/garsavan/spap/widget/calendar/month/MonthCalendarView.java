/*
 * Every selection path (a tap, a swipe through changeMonth, setTodayToView) goes through
 * selectDay, which writes mYear, mMonth and mDay, asks for a new layout and then tells the
 * listener. onMeasure, dayAt and onDraw each rebuild the grid from CalendarUtils on every call, so
 * nothing about the grid is cached between months. In the folded state all three use
 * selectedRow(), so the one row that is measured, drawn and hit-tested is always the row of the
 * selected day.
 */
package com.garsavan.spap.widget.calendar.month;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.garsavan.spap.widget.calendar.CalendarUtils;
import com.garsavan.spap.widget.calendar.OnCalendarClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 月历
 * <p>
 * One month in a Sunday-first grid under a row of weekday names, with as many week rows as the
 * month needs. Today is drawn in the accent colour, the selected day on a filled circle, a day with
 * schedules (addTaskHints) with a dot under it. A tap on a day of the month selects it
 * (onClickDate); a sideways swipe goes to the month before or after and selects the same day there
 * (the last day when the month is shorter), reporting onPageChange and then onClickDate.
 * setFoldedToWeek(true) shows only the week of the selected day.
 */
public class MonthCalendarView extends View {

    /**
     * Sunday comes first so that the DAY_OF_WEEK of the 1st, minus one, is its column.
     */
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mWeekPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSelectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector mGestureDetector;
    /**
     * Keyed by year * 12 + 0-based month, so March 2024 is 2024 * 12 + 2 = 24290; onDraw looks
     * hints up with the same key.
     */
    private final SparseArray<List<Integer>> mTaskHints = new SparseArray<>();
    /**
     * Converts the dp sizes below (text, header, rows, swipe distance, hint dot) into pixels.
     */
    private final float mDensity;

    /**
     * The selected date; each caller of selectDay passes a day inside the month, so mDay stays
     * within 1..month length.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    private boolean mFoldedToWeek;
    private OnCalendarClickListener mListener;

    public MonthCalendarView(Context context) {
        this(context, null);
    }

    public MonthCalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonthCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDensity = getResources().getDisplayMetrics().density;
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(15 * mDensity);
        mWeekPaint.setTextAlign(Paint.Align.CENTER);
        mWeekPaint.setTextSize(12 * mDensity);
        mWeekPaint.setColor(Color.parseColor("#FF999999"));
        mSelectPaint.setColor(Color.parseColor("#FF3A8BF0"));
        mHintPaint.setColor(Color.parseColor("#FFF5A545"));
        // Starts on today without telling a listener, because none can be set yet.
        Calendar today = Calendar.getInstance();
        mYear = today.get(Calendar.YEAR);
        mMonth = today.get(Calendar.MONTH);
        mDay = today.get(Calendar.DAY_OF_MONTH);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event makes onTouchEvent return true, so the view receives the
                // rest of the gesture for taps and flings.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A tap on the header or on a blank cell gives 0 and is ignored; a tap on the
                // selected day reports onClickDate again.
                int day = dayAt(e.getX(), e.getY());
                if (day > 0) {
                    selectDay(mYear, mMonth, day, false);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Either event can be null when the detector never saw the down event, so no
                // direction can be worked out.
                if (e1 == null || e2 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                // The swipe must be more horizontal than vertical and longer than 40 dp (120 px at
                // density 3); a swipe to the left (dx < 0) goes to the next month.
                if (Math.abs(dx) > Math.abs(e2.getY() - e1.getY()) && Math.abs(dx) > 40 * mDensity) {
                    changeMonth(dx < 0 ? 1 : -1);
                    return true;
                }
                return false;
            }
        });
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        this.mListener = listener;
    }

    public int getSelectYear() {
        return mYear;
    }

    public int getSelectMonth() {
        return mMonth;
    }

    public int getSelectDay() {
        return mDay;
    }

    /**
     * 回到今天
     */
    public void setTodayToView() {
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH);
        // onPageChange fires only when today lies in another month than the one shown; onClickDate
        // fires in either case.
        boolean pageChanged = year != mYear || month != mMonth;
        selectDay(year, month, today.get(Calendar.DAY_OF_MONTH), pageChanged);
    }

    /**
     * 设置某月（0开始，可超出0~11）有日程的日期
     */
    public void addTaskHints(int year, int month, List<Integer> days) {
        // The cleared, lenient calendar rolls an out-of-range month over: month 12 of 2023 reads
        // back as year 2024, month 0, so the key matches the one onDraw uses.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        int key = calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH);
        // A null list stores an empty one, which clears that month's dots; the list is copied.
        mTaskHints.put(key, days == null ? new ArrayList<>() : new ArrayList<>(days));
        invalidate();
    }

    public void setFoldedToWeek(boolean folded) {
        // Only a real change asks for a new layout, since the height switches between one row and
        // the whole month.
        if (mFoldedToWeek != folded) {
            mFoldedToWeek = folded;
            requestLayout();
            invalidate();
        }
    }

    public boolean isFoldedToWeek() {
        return mFoldedToWeek;
    }

    private void changeMonth(int delta) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Month -1 or 12 rolls into the year before or after through the lenient calendar.
        calendar.set(mYear, mMonth + delta, 1);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        // The day is clamped to the new month: from 31 January 2024 a swipe left gives 29
        // February.
        int day = Math.min(mDay, CalendarUtils.getMonthDays(year, month));
        selectDay(year, month, day, true);
    }

    /**
     * Always notifies, even when the date is unchanged; onPageChange comes before onClickDate.
     * requestLayout is needed because another month or row can need another height.
     */
    private void selectDay(int year, int month, int day, boolean pageChanged) {
        mYear = year;
        mMonth = month;
        mDay = day;
        requestLayout();
        invalidate();
        if (mListener != null) {
            if (pageChanged) {
                mListener.onPageChange(year, month, day);
            }
            mListener.onClickDate(year, month, day);
        }
    }

    private int rowCount() {
        // Blank cells before the 1st plus the days, rounded up to whole weeks: a 1st on Saturday
        // (7) with 31 days gives 6 + 31 = 37 cells, so (37 + 6) / 7 = 6 rows; a 28-day month
        // starting on Sunday gives 4.
        int cells = CalendarUtils.getFirstDayWeek(mYear, mMonth) - 1 + CalendarUtils.getMonthDays(mYear, mMonth);
        return (cells + 6) / 7;
    }

    private int selectedRow() {
        // Zero-based row of mDay: with the 1st on Wednesday (offset 3), day 10 is cell 12, which
        // is row 1.
        return (CalendarUtils.getFirstDayWeek(mYear, mMonth) - 1 + mDay - 1) / 7;
    }

    private float headerHeight() {
        return 28 * mDensity;
    }

    private float rowHeight() {
        return 44 * mDensity;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int rows = mFoldedToWeek ? 1 : rowCount();
        // The header is 28 dp and each row 44 dp; the width is taken from the spec whatever its
        // mode.
        int height = (int) (headerHeight() + rows * rowHeight());
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    /**
     * The day of the month under (x, y), or 0 when there is none.
     */
    private int dayAt(float x, float y) {
        if (y < headerHeight()) {
            return 0;
        }
        float cellWidth = getWidth() / 7f;
        int column = (int) (x / cellWidth);
        // Row and column of the touch; x and y are in view pixels.
        int row = (int) ((y - headerHeight()) / rowHeight());
        if (mFoldedToWeek) {
            // Folded, the single visible row is drawn in the first slot, so it stands for the
            // selected day's week.
            row = selectedRow();
        }
        // Turns the cell back into a day: offset 3, row 1, column 0 gives 7 + 0 - 3 + 1 = 5; cells
        // before the 1st or after the last day fall outside 1..days and give 0.
        int day = row * 7 + column - (CalendarUtils.getFirstDayWeek(mYear, mMonth) - 1) + 1;
        return day >= 1 && day <= CalendarUtils.getMonthDays(mYear, mMonth) ? day : 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = getWidth() / 7f;
        float header = headerHeight();
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK_NAMES[i], cellWidth * i + cellWidth / 2,
                    header / 2 - (mWeekPaint.descent() + mWeekPaint.ascent()) / 2, mWeekPaint);
        }
        // Today is read on every draw, so the accent follows the date whenever the view is
        // redrawn.
        Calendar today = Calendar.getInstance();
        boolean thisMonth = today.get(Calendar.YEAR) == mYear && today.get(Calendar.MONTH) == mMonth;
        int todayDay = today.get(Calendar.DAY_OF_MONTH);
        List<Integer> hints = mTaskHints.get(mYear * 12 + mMonth);
        int offset = CalendarUtils.getFirstDayWeek(mYear, mMonth) - 1;
        int days = CalendarUtils.getMonthDays(mYear, mMonth);
        // -1 means the whole month is drawn.
        int onlyRow = mFoldedToWeek ? selectedRow() : -1;
        float rowHeight = rowHeight();
        for (int day = 1; day <= days; day++) {
            int cell = offset + day - 1;
            int row = cell / 7;
            if (onlyRow >= 0 && row != onlyRow) {
                continue;
            }
            // In the folded state the selected week is drawn in the first row slot, matching the
            // one-row height from onMeasure.
            int drawRow = onlyRow >= 0 ? 0 : row;
            float cx = cellWidth * (cell % 7) + cellWidth / 2;
            float cy = header + rowHeight * drawRow + rowHeight / 2;
            boolean selected = day == mDay;
            if (selected) {
                // The circle's radius is 0.38 of the smaller side of a cell, so it stays inside
                // the cell.
                canvas.drawCircle(cx, cy, Math.min(cellWidth, rowHeight) * 0.38f, mSelectPaint);
            }
            // Colours in priority order: white on the selected circle, then the accent for today
            // in the shown month, then grey-black.
            if (selected) {
                mTextPaint.setColor(Color.WHITE);
            } else if (thisMonth && day == todayDay) {
                mTextPaint.setColor(Color.parseColor("#FF3A8BF0"));
            } else {
                mTextPaint.setColor(Color.parseColor("#FF333333"));
            }
            canvas.drawText(String.valueOf(day), cx, cy - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
            if (hints != null && hints.contains(day)) {
                // The hint dot sits 0.32 of a row below the day's centre, with a radius of 2.5 dp.
                canvas.drawCircle(cx, cy + rowHeight * 0.32f, 2.5f * mDensity, mHintPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The gesture detector sees each event first; the default handling runs only when it does
        // not consume it.
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
