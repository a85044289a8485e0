// Stand-in for NCalendar's MiuiCalendar (com.necer), which no registry serves: folds like the MIUI
// calendar, the month page moving up at the pace that brings the selected row to the top just
// when the child reaches the week row.
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;

import com.necer.enumeration.CalendarState;

public class MiuiCalendar extends NCalendar {
    public MiuiCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MiuiCalendar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private float foldTarget() {
        return calendarState == CalendarState.MONTH ? monthCalendar.getPivotDistanceFromTop()
                : monthCalendar.getDistanceFromTop(weekCalendar.getFirstDate());
    }

    @Override
    protected float getGestureMonthUpOffset(float dy) {
        float targetY = foldTarget();
        float currentY = targetY - Math.abs(monthCalendar.getY());
        float distance = monthHeight - weekHeight;
        return getOffset(targetY * dy / distance, currentY);
    }

    @Override
    protected float getGestureMonthDownOffset(float dy) {
        float currentY = Math.abs(monthCalendar.getY());
        float targetY = foldTarget();
        float distance = monthHeight - weekHeight;
        return getOffset(Math.abs(targetY * dy / distance), currentY);
    }

    @Override
    protected float getGestureChildUpOffset(float dy) {
        return getOffset(dy, childView.getY() - weekHeight);
    }

    @Override
    protected float getGestureChildDownOffset(float dy) {
        return getOffset(Math.abs(dy), monthHeight - childView.getY());
    }
}
