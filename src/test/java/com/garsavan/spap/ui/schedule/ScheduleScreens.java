package com.garsavan.spap.ui.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garsavan.spap.R;
import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.ui.find.schedule.ui.create.CreateScheduleActivity;
import com.garsavan.spap.ui.main.MainActivity;
import com.garsavan.spap.widget.calendar.month.MonthCalendarView;
import com.garsavan.spap.widget.calendar.schedule.ScheduleLayout;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import standin.AppRun;
import standin.ScheduleService;
import standin.StandIn;
import standin.Store;

/** Taps through the schedule tab's screens as a user would, for the schedule tests. */
final class ScheduleScreens {

    private ScheduleScreens() {
    }

    /** The account of the number, as the program keeps it. */
    static Store.User account(String mobile) {
        try {
            return AppRun.standIn().store.userByMobile(mobile);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A new account registered through the app from its start; the main screen that it reaches, on its schedule tab,
     * once the tab has loaded the year's holidays.
     */
    static MainActivity scheduleTab(String mobile) throws Exception {
        Activity reached = AppRun.registerThroughApp(mobile, "Passw0rd!");
        assertEquals(MainActivity.class, reached.getClass());
        int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
        AppRun.waitUntil("the year's holidays", () -> DatabaseFactory.getHolidayDao().queryHolidayByYear(year).toBlocking().single());
        settle();
        return (MainActivity) reached;
    }

    /** Runs the main thread for a moment, while the replies of the screen's local queries come in. */
    static void settle() {
        long end = System.currentTimeMillis() + 400;
        AppRun.waitUntil("a moment", () -> System.currentTimeMillis() > end);
    }

    /** Creates a schedule on the selected day with the reminder of the picker's row remind (0 none). */
    static void create(MainActivity main, String content, int remind) throws Exception {
        AppRun.click(main, R.id.toolbar_message);
        Activity create = AppRun.next(main);
        assertEquals(CreateScheduleActivity.class, create.getClass());
        AppRun.type(create, R.id.content_et, content);
        if (remind != 0) {
            AppRun.click(create, R.id.remind_ll);
            pick(ShadowDialog.getLatestDialog(), remind);
        }
        AppRun.click(create, R.id.title_complete);
        AppRun.waitUntil("schedule created", create::isFinishing);
        settle();
    }

    /** Turns the dialog's wheel to the row and confirms. */
    static void pick(Dialog dialog, int row) {
        View root = dialog.getWindow().getDecorView();
        NumberPicker wheel = find(root, NumberPicker.class);
        assertNotNull("no wheel", wheel);
        wheel.setValue(row);
        root.findViewById(R.id.submit_tv).performClick();
        AppRun.idle();
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static ScheduleLayout layout(MainActivity main) {
        return main.findViewById(R.id.schedule_layout);
    }

    /** The row of the day's list that shows the text, once the list shows it. */
    static View row(MainActivity main, String text) {
        View[] found = new View[1];
        AppRun.waitUntil("a row showing " + text, () -> (found[0] = rowNow(main, text)) != null);
        return found[0];
    }

    static View rowNow(MainActivity main, String text) {
        RecyclerView list = layout(main).getSchedulerRecyclerView();
        if (list.getVisibility() != View.VISIBLE) {
            return null;
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            texts.addAll(AppRun.texts(list.getChildAt(i)));
            if (texts.contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }


    /** The schedule with the content as the program keeps it for the user; null when none. */
    static java.util.Map<String, Object> kept(Store.User user, String content) {
        StandIn standIn;
        try {
            standIn = AppRun.standIn();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        for (java.util.Map<String, Object> s : standIn.service(ScheduleService.class).schedulesOf(user)) {
            if (content.equals(s.get("content"))) {
                return s;
            }
        }
        return null;
    }

    /** Taps the view that shows the text (a dialog's row, a menu item). */
    static void tapText(View root, String text) {
        View view = withText(root, text);
        assertNotNull("nothing shows " + text, view);
        view.performClick();
        AppRun.idle();
    }

    static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the day (of the month shown) on the month calendar. */
    static void tapDay(MainActivity main, int day) {
        MonthCalendarView calendar = layout(main).getMonthCalendar();
        int year = calendar.getSelectYear();
        int month = calendar.getSelectMonth();
        int offset = com.garsavan.spap.widget.calendar.CalendarUtils.getFirstDayWeek(year, month) - 1;
        int cell = offset + day - 1;
        float header = ReflectionHelpers.callInstanceMethod(calendar, "headerHeight");
        float rowHeight = ReflectionHelpers.callInstanceMethod(calendar, "rowHeight");
        float x = calendar.getWidth() / 7f * (cell % 7) + calendar.getWidth() / 14f;
        float y = header + rowHeight * (cell / 7) + rowHeight / 2;
        long now = SystemClock.uptimeMillis();
        // A tap apart from the last one, not the second half of a double tap.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }
}
