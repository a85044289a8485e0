/*
 * Lets the user pick a date and time on up to six wheels, one per calendar field from year down to
 * second, kept inside a start-to-end range. The constructor creates a wheel for each enabled
 * column and loads the initial date. setDate and every wheel change write into the shared Calendar
 * current, clamp it to the range and rebuild all wheels through refreshWheels. Each wheel lists
 * only the values allowed under the higher fields already chosen, so a wheel's value is an offset
 * from that column's lower bound.
 */
package com.drasalia.widget.wheelview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.drasalia.widget.wheelview.listener.lib.CustomListener;

import java.util.Calendar;
import java.util.Date;

/**
 * 时间选择器：按 type 显示 年、月、日、时、分、秒 各列，范围由 setRangDate 限定（默认前后 100 年），
 * returnData 时把所选时间回调给 OnTimeSelectListener。
 */
public class TimePickerView extends BasePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(TimePickerView pickerView, Date date, View v);
    }

    /**
     * Column indexes into wheels, type, labels and FIELDS, ordered from the highest calendar field
     * to the lowest.
     */
    private static final int YEAR = 0, MONTH = 1, DAY = 2, HOUR = 3, MINUTE = 4, SECOND = 5;

    private final OnTimeSelectListener listener;
    /**
     * Must hold at least six entries; entry i decides whether column i gets a wheel.
     */
    private final boolean[] type;
    private final String[] labels;
    private final Calendar start;
    private final Calendar end;
    /**
     * The selection itself; hidden columns keep whatever setDate and clamping left in them.
     */
    private final Calendar current;
    /**
     * The entry for a hidden column stays null.
     */
    private final NumberPicker[] wheels = new NumberPicker[6];

    public TimePickerView(Builder builder) {
        super(builder.context, builder.layoutRes, builder.customListener, "timepicker", builder.outSideCancelable, builder.style);
        this.listener = builder.listener;
        this.type = builder.type;
        this.labels = builder.labels;
        // The range ends are cloned, so later changes to the caller's Calendar objects don't move
        // the range.
        this.start = builder.startDate != null ? (Calendar) builder.startDate.clone() : offsetYears(-100);
        this.end = builder.endDate != null ? (Calendar) builder.endDate.clone() : offsetYears(100);
        this.current = Calendar.getInstance();
        for (int i = 0; i < 6; i++) {
            if (type[i]) {
                wheels[i] = addWheel();
                wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> onWheelChanged());
            }
        }
        // Runs after the wheels exist, so the first refreshWheels can fill them; without a builder
        // date the current moment is used.
        setDate(builder.date != null ? builder.date : Calendar.getInstance());
    }

    private static Calendar offsetYears(int years) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, years);
        return c;
    }

    /** 设置选中的时间（超出范围时取范围的边界） */
    public void setDate(Calendar date) {
        // Only the instant is copied, so the caller's Calendar is not kept.
        current.setTimeInMillis(date.getTimeInMillis());
        clampToRange();
        refreshWheels();
    }

    /**
     * Compares whole instants down to the millisecond and copies the bound's full instant,
     * milliseconds included.
     */
    private void clampToRange() {
        if (current.before(start)) {
            current.setTimeInMillis(start.getTimeInMillis());
        } else if (current.after(end)) {
            current.setTimeInMillis(end.getTimeInMillis());
        }
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    /** 一列在当前已选的更高位下允许的最小、最大值 */
    private int[] bounds(int column) {
        int field = FIELDS[column];
        // Starts from the range the calendar allows for this field under current's higher fields,
        // e.g. 1 to 29 for the day in February 2024.
        int min = current.getActualMinimum(field);
        int max = current.getActualMaximum(field);
        if (column == YEAR) {
            // The year column is bounded only by the range ends.
            return new int[]{start.get(Calendar.YEAR), end.get(Calendar.YEAR)};
        }
        // A bound is narrowed only while every higher column equals that end's; e.g. with start
        // 2020-03-15, the day column begins at 15 in March 2020 but at 1 in April 2020.
        if (samePrefix(start, column)) {
            min = Math.max(min, start.get(field));
        }
        if (samePrefix(end, column)) {
            max = Math.min(max, end.get(field));
        }
        return new int[]{min, max};
    }

    /** current 在 column 之前的各列是否与 c 相同 */
    private boolean samePrefix(Calendar c, int column) {
        // Compares columns 0 to column - 1 only, so the result is true for column 0.
        for (int i = 0; i < column; i++) {
            if (current.get(FIELDS[i]) != c.get(FIELDS[i])) {
                return false;
            }
        }
        return true;
    }

    private void refreshWheels() {
        // Goes from year down to second and writes each clamped value back before the next
        // column's bounds are computed, so lower columns are bounded by the corrected higher ones;
        // hidden columns are clamped too.
        for (int i = 0; i < 6; i++) {
            int[] b = bounds(i);
            int value = Math.max(b[0], Math.min(b[1], current.get(FIELDS[i])));
            current.set(FIELDS[i], value);
            if (wheels[i] != null) {
                String[] texts = new String[b[1] - b[0] + 1];
                for (int v = b[0]; v <= b[1]; v++) {
                    // Calendar months are 0-based, so month value 0 is shown as 1.
                    int shown = i == MONTH ? v + 1 : v;
                    // A missing or null label adds nothing.
                    String label = labels != null && i < labels.length && labels[i] != null ? labels[i] : "";
                    // Hour, minute and second are zero-padded to two digits, e.g. minute 5 with
                    // label "m" gives "05m"; year, month and day are not padded.
                    texts[v - b[0]] = (i >= HOUR ? String.format("%02d", shown) : String.valueOf(shown)) + label;
                }
                // The selected index is the value's offset from the lower bound, e.g. day 20 with
                // bounds 15..31 selects index 5.
                setValues(wheels[i], texts, value - b[0]);
            }
        }
    }

    private void onWheelChanged() {
        // read every column against the bounds the wheels were built with, then apply them in order
        int[] values = new int[6];
        for (int i = 0; i < 6; i++) {
            // All values are read before current changes, so each bounds(i) matches the bounds the
            // wheels were last built with; a hidden column keeps current's value.
            values[i] = wheels[i] != null ? bounds(i)[0] + wheels[i].getValue() : current.get(FIELDS[i]);
        }
        // Resetting the day to 1 first means getActualMaximum below measures the chosen month;
        // with a leftover day 31 and February chosen, the lenient Calendar would resolve to a
        // March date.
        current.set(Calendar.DAY_OF_MONTH, 1);
        current.set(Calendar.YEAR, values[YEAR]);
        current.set(Calendar.MONTH, values[MONTH]);
        // Caps the day at the new month's length, e.g. day 31 with April chosen becomes 30.
        current.set(Calendar.DAY_OF_MONTH, Math.min(values[DAY], current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        current.set(Calendar.HOUR_OF_DAY, values[HOUR]);
        current.set(Calendar.MINUTE, values[MINUTE]);
        current.set(Calendar.SECOND, values[SECOND]);
        // Pulls the combined time back into the range before refreshWheels rebuilds every wheel's
        // bounds around it.
        clampToRange();
        refreshWheels();
    }

    /** 当前选中的时间；没有显示的列取 setDate 给的值（秒不显示时为 0 秒） */
    public Date getSelectedDate() {
        Calendar c = (Calendar) current.clone();
        if (!type[SECOND]) {
            c.set(Calendar.SECOND, 0);
        }
        // Milliseconds are always cleared, so two picks of the same time give equal Dates.
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    @Override
    public void returnData() {
        if (listener != null) {
            // The date is read at confirmation, so it reflects the last wheel change.
            listener.onTimeSelect(this, getSelectedDate(), getRootView());
        }
    }

    /** 选择器的配置 */
    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private final Style style = new Style();
        private int layoutRes;
        private CustomListener customListener;
        /**
         * All six columns are shown unless setType replaces this array.
         */
        private boolean[] type = {true, true, true, true, true, true};
        private String[] labels;
        /**
         * A null date makes the constructor use the current moment; a null range end becomes 100
         * years before or after now, each side on its own.
         */
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;
        private boolean outSideCancelable = true;
        private boolean centerLabel = true;
        private boolean dialog;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** 显示的列：年、月、日、时、分、秒 */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            // The order matches the column indexes; a null entry adds no suffix.
            this.labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setLayoutRes(int res, CustomListener customListener) {
            this.layoutRes = res;
            this.customListener = customListener;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            this.outSideCancelable = cancelable;
            return this;
        }

        /** 是否只在选中项上显示单位 */
        public Builder isCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        public Builder isDialog(boolean dialog) {
            this.dialog = dialog;
            return this;
        }

        public Builder setDividerColor(int color) {
            style.dividerColor = color;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            style.textColorCenter = color;
            return this;
        }

        public Builder setTextColorOut(int color) {
            return this;
        }

        public Builder setContentSize(int sp) {
            style.contentSize = sp;
            return this;
        }

        public Builder setSubmitColor(int color) {
            style.submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            style.cancelColor = color;
            return this;
        }

        public Builder setSubCalSize(int sp) {
            style.subCalSize = sp;
            return this;
        }

        public Builder setTitleBgColor(int color) {
            style.titleBgColor = color;
            return this;
        }

        public Builder setTitleSize(int sp) {
            style.titleSize = sp;
            return this;
        }

        public Builder setTitleText(String title) {
            style.title = title;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
