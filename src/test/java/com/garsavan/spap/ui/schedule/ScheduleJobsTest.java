package com.garsavan.spap.ui.schedule;

import static com.garsavan.spap.ui.schedule.ScheduleScreens.create;
import static com.garsavan.spap.ui.schedule.ScheduleScreens.kept;
import static com.garsavan.spap.ui.schedule.ScheduleScreens.tapText;
import static com.garsavan.spap.ui.schedule.ScheduleScreens.layout;
import static com.garsavan.spap.ui.schedule.ScheduleScreens.row;
import static com.garsavan.spap.ui.schedule.ScheduleScreens.rowNow;
import static com.garsavan.spap.ui.schedule.ScheduleScreens.scheduleTab;
import static com.garsavan.spap.ui.schedule.ScheduleScreens.account;
import static com.garsavan.spap.ui.schedule.ScheduleScreens.tapDay;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;

import com.garsavan.spap.R;
import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.ui.find.schedule.ui.main.ScheduleAlarmService;
import com.garsavan.spap.ui.main.MainActivity;
import com.garsavan.spap.widget.calendar.month.MonthCalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import standin.AppRun;
import standin.Rest;
import standin.Store;

/** Jobs of the schedule tab, run from the app's start against the stand-in program. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleJobsTest {

    /**
     * A schedule made on a later day with a reminder at its start: the server keeps it, it shows on its day and
     * not on today, the month marks its day, the year's holidays are stored, and the reminder fires.
     */
    @Test
    public void createdScheduleShowsOnItsDayAndItsReminderFires() throws Exception {
        MainActivity main = scheduleTab("13800000101");
        Store.User user = account("13800000101");
        MonthCalendarView calendar = layout(main).getMonthCalendar();
        Calendar today = Calendar.getInstance();
        if (today.get(Calendar.DAY_OF_MONTH) == today.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            ReflectionHelpers.callInstanceMethod(calendar, "changeMonth", ReflectionHelpers.ClassParameter.from(int.class, 1));
        }
        int day = calendar.getSelectMonth() == today.get(Calendar.MONTH) ? today.get(Calendar.DAY_OF_MONTH) + 1 : 1;
        tapDay(main, day);
        create(main, "季度评审会", 1);
        tapDay(main, day);

        row(main, "季度评审会");
        assertEquals("[1]", String.valueOf(kept(user, "季度评审会").get("remindType")));
        SparseArray<List<Integer>> hints = ReflectionHelpers.getField(calendar, "mTaskHints");
        assertTrue(hints.get(calendar.getSelectYear() * 12 + calendar.getSelectMonth()).contains(day));
        int year = today.get(Calendar.YEAR);
        assertEquals(7, DatabaseFactory.getHolidayDao().queryHolidayByDateSync(year * 10000 + 1001, year * 10000 + 1007).size());

        AppRun.click(main, R.id.toolbar_today);
        AppRun.waitUntil("today's list without it", () -> rowNow(main, "季度评审会") == null);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull("no reminder set", alarm);
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        Robolectric.buildService(ScheduleAlarmService.class, fired).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("季度评审会", shadowOf(notifications).getAllNotifications().get(0).extras.getString("android.text"));
    }

    /** From the day's list to the detail and its edit screen: the new text is kept by the server and shown in the list. */
    @Test
    public void scheduleIsEditedFromItsDetail() throws Exception {
        MainActivity main = scheduleTab("13800000102");
        Store.User user = account("13800000102");
        create(main, "产品周会", 0);
        AppRun.tap(row(main, "产品周会"));
        Activity detail = AppRun.next(main);
        AppRun.waitUntil("the detail", () -> AppRun.texts(detail).contains("产品周会"));
        AppRun.click(detail, R.id.edit_btn);
        Activity edit = AppRun.next(detail);
        AppRun.type(edit, R.id.content_et, "产品周会（改到三楼）");
        AppRun.click(edit, R.id.right);
        AppRun.waitUntil("the server keeps the new text", () -> kept(user, "产品周会（改到三楼）") != null);
        row(main, "产品周会（改到三楼）");
    }

    /** The row's check mark marks the schedule done for its member on the server, and the row shows it done. */
    @Test
    public void scheduleIsMarkedDoneFromTheList() throws Exception {
        MainActivity main = scheduleTab("13800000103");
        Store.User user = account("13800000103");
        create(main, "交周报", 0);
        AppRun.tap(row(main, "交周报").findViewById(R.id.checked_iv));
        AppRun.waitUntil("done on the server", () -> Integer.valueOf(1).equals(kept(user, "交周报").get("status")));
        AppRun.waitUntil("the row shows it done", () -> row(main, "交周报").findViewById(R.id.schedule_finish_tv) != null);
    }

    /** The edit of a schedule without an end time, completed with nothing changed, sends no update to the server. */
    @Test
    public void unchangedEditOfScheduleWithoutEndSendsNoUpdate() throws Exception {
        MainActivity main = scheduleTab("13800000107");
        Store.User user = account("13800000107");
        AppRun.click(main, R.id.toolbar_message);
        Activity create = AppRun.next(main);
        AppRun.type(create, R.id.content_et, "没有结束时间的会");
        AppRun.click(create, R.id.end_ll);
        AppRun.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.clear_time));
        AppRun.click(create, R.id.title_complete);
        AppRun.waitUntil("kept by the server", () -> kept(user, "没有结束时间的会") != null);
        ScheduleScreens.settle();
        assertEquals(0L, ((Number) kept(user, "没有结束时间的会").get("endTimestamp")).longValue());
        Object updated = kept(user, "没有结束时间的会").get("updateTimestamp");
        AppRun.tap(row(main, "没有结束时间的会"));
        Activity detail = AppRun.next(main);
        AppRun.waitUntil("the detail", () -> AppRun.texts(detail).contains("没有结束时间的会"));
        AppRun.click(detail, R.id.edit_btn);
        Activity edit = AppRun.next(detail);
        AppRun.click(edit, R.id.right);
        AppRun.waitUntil("the edit closes", edit::isFinishing);
        ScheduleScreens.settle();
        assertEquals(updated, kept(user, "没有结束时间的会").get("updateTimestamp"));
    }

    /** The detail's delete, confirmed in its dialog: the server drops it and the day's list no longer shows it. */
    @Test
    public void scheduleIsDeletedFromItsDetail() throws Exception {
        MainActivity main = scheduleTab("13800000104");
        Store.User user = account("13800000104");
        create(main, "取消的会", 0);
        AppRun.tap(row(main, "取消的会"));
        Activity detail = AppRun.next(main);
        AppRun.waitUntil("the detail", () -> AppRun.texts(detail).contains("取消的会"));
        AppRun.click(detail, R.id.delete_btn);
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.delete));
        AppRun.waitUntil("gone from the server", () -> kept(user, "取消的会") == null);
        AppRun.waitUntil("gone from the list", () -> rowNow(main, "取消的会") == null);
    }

    /**
     * Start and end are set through the time picker, each turned a year on and confirmed: the server keeps a schedule
     * of next year, an hour long (the end would lie before the start had the end's 确定 done nothing).
     */
    @Test
    public void startAndEndAreSetThroughTheTimePicker() throws Exception {
        MainActivity main = scheduleTab("13800000106");
        Store.User user = account("13800000106");
        AppRun.click(main, R.id.toolbar_message);
        Activity create = AppRun.next(main);
        AppRun.type(create, R.id.content_et, "明年的年会");
        AppRun.click(create, R.id.start_ll);
        ScheduleScreens.nextYear(ShadowDialog.getLatestDialog());
        AppRun.click(create, R.id.end_ll);
        ScheduleScreens.nextYear(ShadowDialog.getLatestDialog());
        AppRun.click(create, R.id.title_complete);
        AppRun.waitUntil("kept by the server", () -> kept(user, "明年的年会") != null);
        Map<String, Object> kept = kept(user, "明年的年会");
        long start = ((Number) kept.get("startTimestamp")).longValue();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(start);
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) + 1, at.get(Calendar.YEAR));
        assertEquals(3600000L, ((Number) kept.get("endTimestamp")).longValue() - start);
    }

    /** A create that the server fails can be completed again from the same screen: the second 完成 makes it. */
    @Test
    public void failedCreateCanBeCompletedAgain() throws Exception {
        MainActivity main = scheduleTab("13800000108");
        Store.User user = account("13800000108");
        Rest rest = AppRun.standIn().rest;
        Map<String, Rest.Handler> routes = ReflectionHelpers.getField(rest, "routes");
        Rest.Handler made = routes.get("/s130/schedule/new");
        AtomicInteger calls = new AtomicInteger();
        rest.route("/s130/schedule/new", call -> {
            if (calls.getAndIncrement() == 0) {
                throw new Rest.Fail(500, "服务器繁忙");
            }
            return made.handle(call);
        });
        AppRun.click(main, R.id.toolbar_message);
        Activity create = AppRun.next(main);
        AppRun.type(create, R.id.content_et, "重试的会");
        AppRun.click(create, R.id.title_complete);
        AppRun.waitUntil("the first create failed", () -> calls.get() == 1);
        ScheduleScreens.settle();
        AppRun.click(create, R.id.title_complete);
        AppRun.waitUntil("created on the second 完成", create::isFinishing);
        assertNotNull(kept(user, "重试的会"));
    }

    /** The tab's search finds the schedule by a word of it; its 取消 leaves it. */
    @Test
    public void scheduleIsFoundBySearch() throws Exception {
        MainActivity main = scheduleTab("13800000105");
        create(main, "年终总结会", 0);
        AppRun.click(main, R.id.toolbar_search);
        Activity search = AppRun.next(main);
        AppRun.type(search, R.id.search_edt, "总结");
        AppRun.waitUntil("a result", () -> AppRun.texts(search).contains("年终总结会"));
        AppRun.click(search, R.id.cancel_btn);
        assertTrue(search.isFinishing());
    }
}
