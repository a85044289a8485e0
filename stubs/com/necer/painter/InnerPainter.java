// Stand-in for NCalendar's default painter (com.necer), which no registry serves.
// Draws the day number (grey outside the shown month, red for today), a filled circle behind
// selected dates, and under a day the coloured dots given to addPointList for it.
package com.necer.painter;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InnerPainter implements CalendarPainter {
    private static final int TEXT_COLOR = Color.parseColor("#333333");
    private static final int OTHER_MONTH_COLOR = Color.parseColor("#BBBBBB");
    private static final int TODAY_COLOR = Color.parseColor("#E94B36");
    private static final int SELECTED_COLOR = Color.parseColor("#E94B36");

    private final View calendar;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Map<LocalDate, List<Integer>> points = new HashMap<>();

    public InnerPainter(View calendar) {
        this.calendar = calendar;
        float density = calendar.getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(15 * density);
        circlePaint.setStyle(Paint.Style.FILL);
        pointPaint.setStyle(Paint.Style.FILL);
    }

    /** Dots of these colours under the day that contains the time dateMillis. */
    public void addPointList(long dateMillis, List<Integer> colors) {
        LocalDate date = new LocalDate(dateMillis);
        points.put(date, colors == null ? new ArrayList<Integer>() : new ArrayList<>(colors));
        calendar.invalidate();
    }

    @Override
    public void onDrawToday(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> selectedDateList) {
        draw(canvas, rectF, localDate, selectedDateList.contains(localDate), TODAY_COLOR);
    }

    @Override
    public void onDrawCurrentMonthOrWeek(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> selectedDateList) {
        draw(canvas, rectF, localDate, selectedDateList.contains(localDate), TEXT_COLOR);
    }

    @Override
    public void onDrawLastOrNextMonth(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> selectedDateList) {
        draw(canvas, rectF, localDate, false, OTHER_MONTH_COLOR);
    }

    private void draw(Canvas canvas, RectF rect, LocalDate date, boolean selected, int textColor) {
        float cx = rect.centerX();
        float cy = rect.centerY();
        float radius = Math.min(rect.width(), rect.height()) * 0.36f;
        if (selected) {
            circlePaint.setColor(SELECTED_COLOR);
            canvas.drawCircle(cx, cy, radius, circlePaint);
            textColor = Color.WHITE;
        }
        textPaint.setColor(textColor);
        float baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(String.valueOf(date.getDayOfMonth()), cx, baseline, textPaint);
        List<Integer> colors = points.get(date);
        if (colors != null && !colors.isEmpty()) {
            float dot = radius / 7f;
            float gap = dot * 3f;
            float startX = cx - gap * (colors.size() - 1) / 2f;
            float y = cy + radius + dot * 1.5f;
            if (y + dot > rect.bottom) y = rect.bottom - dot;
            for (int i = 0; i < colors.size(); i++) {
                pointPaint.setColor(colors.get(i));
                canvas.drawCircle(startX + gap * i, y, dot, pointPaint);
            }
        }
    }
}
