/*
 * Works out how far each part of a collapsible calendar should move for a drag offset by
 * overriding four MiuiCalendar hooks. The two month hooks scale the drag down into a smaller
 * month-view movement, while the two child hooks use the drag as given. Each hook passes the
 * proposed movement and the room left in that direction to getOffset.
 */
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;

import com.necer.enumeration.CalendarState;

public class SpapCalendar extends MiuiCalendar {

    public SpapCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float getGestureMonthUpOffset(float offset) {
        float currentY;
        float targetY;
        // In MONTH state the target is the pivot row's distance from the top; otherwise it is the
        // distance of the row holding the week view's first date.
        if (calendarState == CalendarState.MONTH) {
            // Room left upward is the target minus how far the month view has already moved up,
            // which is the absolute value of its y.
            currentY = monthCalendar.getPivotDistanceFromTop() - Math.abs(monthCalendar.getY());
            targetY = monthCalendar.getPivotDistanceFromTop();
        } else {
            currentY = monthCalendar.getDistanceFromTop(weekCalendar.getFirstDate()) - Math.abs(monthCalendar.getY());
            targetY = monthCalendar.getDistanceFromTop(weekCalendar.getFirstDate());
        }
        float distance = (monthHeight - weekHeight);
        // Scaled so the month view covers targetY while the child covers monthHeight - weekHeight.
        // For example, heights of 900 and 150 give 750, and with targetY 300 a drag of 75 moves
        // the month view 30.
        float monthItemVerticalRollScrollOffset = targetY * offset / distance;
        return getOffset(monthItemVerticalRollScrollOffset, currentY);
    }

    @Override
    protected float getGestureMonthDownOffset(float offset) {
        // Room left downward is how far the month view is currently shifted up.
        float currentY = Math.abs(monthCalendar.getY());
        float targetY = calendarState == CalendarState.MONTH ? monthCalendar.getPivotDistanceFromTop() : monthCalendar.getDistanceFromTop(weekCalendar.getFirstDate());
        float distance = (monthHeight - weekHeight);
        float monthItemVerticalRollScrollOffset = targetY * offset / distance;
        // The absolute value makes a downward drag reach getOffset as a positive amount.
        float childScrollOffset = Math.abs(monthItemVerticalRollScrollOffset);
        return getOffset(childScrollOffset, currentY);
    }

    @Override
    protected float getGestureChildDownOffset(float offset) {
        // Room left before the child's top reaches monthHeight.
        float leftY = monthHeight - childView.getY();
        float childScrollOffset = Math.abs(offset);
        return getOffset(childScrollOffset, leftY);
    }

    @Override
    protected float getGestureChildUpOffset(float offset) {
        // Room left before the child's top reaches weekHeight; here the offset is passed with its
        // sign kept.
        float leftY = childView.getY() - weekHeight;
        return getOffset(offset, leftY);
    }

}
