package com.garsavan.spap.ui.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garsavan.cubeware.CubeUI;
import com.garsavan.spap.R;
import com.garsavan.spap.data.sp.LoginSP;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.ui.contact.add.AddContactActivity;
import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.ui.find.schedule.ui.create.CreateScheduleActivity;
import com.garsavan.spap.ui.main.MainActivity;
import com.garsavan.spap.widget.calendar.month.MonthCalendarView;
import com.garsavan.spap.widget.calendar.schedule.ScheduleLayout;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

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
        AppRun.tap(root.findViewById(R.id.submit_tv));
        AppRun.idle();
    }

    /** On the time picker that shows: turns its first wheel (the year) one step on and confirms with 确定. */
    static void nextYear(Dialog dialog) {
        View root = dialog.getWindow().getDecorView();
        AppRun.turn(find(root, NumberPicker.class), 1);
        AppRun.tap(root.findViewById(R.id.submit_tv));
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
        AppRun.tap(view);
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
        AppRun.assertTappable(calendar);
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

    /** As a fresh install: nothing of the former login is kept. */
    static void freshInstall() {
        // what the former session still had on its way comes in first
        settle();
        settle();
        UserSP.getInstance().clear();
        UserSP.getInstance().setToken("");
        LoginSP.getInstance().setLoginStatus(false);
        // the user went through the login screen's permission explanation before, on this phone
        com.garsavan.spap.data.sp.ConfigSP.setMainPermissionAlert(true);
    }

    /** The list's row at the position, laid out as on a phone's screen; null while the list has none there. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Bob asks Alice (found by her number) to be his friend, and Alice agrees: each from the app's own screens. Alice
     * stays signed in: her main screen.
     */
    static MainActivity befriend(String bob, String alice) throws Exception {
        MainActivity main = registerAnother(bob);
        AppRun.plusMenu(main, "加好友/群");
        Activity add = AppRun.next(main);
        AppRun.click(add, R.id.search_et);
        Activity search = AppRun.next(add);
        AppRun.type(search, R.id.search_edt, alice);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        RecyclerView found = search.findViewById(R.id.search_rv);
        AppRun.waitUntil("Alice found", () -> row(found, 0) != null);
        AppRun.tap(row(found, 0).findViewById(R.id.add_btn));
        Activity verify = AppRun.next(search);
        AppRun.type(verify, R.id.send_verify_et, "I am Bob");
        AppRun.click(verify, R.id.title_send);
        AppRun.waitUntil("request sent", verify::isFinishing);

        freshInstall();
        MainActivity aliceMain = signInAgain(alice);
        Activity requests = AppRun.openSession(aliceMain, "验证消息");
        RecyclerView rows = requests.findViewById(R.id.friend_applications_rv);
        AppRun.waitUntil("the request listed", () -> row(rows, 0) != null);
        AppRun.tap(row(rows, 0).findViewById(R.id.agree_btn));
        standin.ContactService contacts = AppRun.standIn().service(standin.ContactService.class);
        AppRun.waitUntil("agreed", () -> contacts.contactsOf(account(alice).uid).contains(account(bob).uid));
        requests.finish();
        return aliceMain;
    }

    static int memberStatus(Map<String, Object> schedule, long uid) {
        for (Object m : (List<?>) schedule.get("members")) {
            Map<?, ?> member = (Map<?, ?>) m;
            if (((Number) member.get("memberId")).longValue() == uid) {
                return ((Number) member.get("status")).intValue();
            }
        }
        return -1;
    }

    /**
     * A second account registered through the app, on the same phone: as AppRun.registerThroughApp, and the
     * storage permissions that the app asks for this time are allowed.
     */
    static MainActivity registerAnother(String mobile) throws Exception {
        Activity login = AppRun.startSignedOut();
        AppRun.click(login, R.id.register_now_tv);
        Activity register = AppRun.next(login);
        AppRun.type(register, R.id.account_et, mobile);
        ((android.widget.CheckBox) register.findViewById(R.id.agree_cb)).setChecked(true);
        AppRun.click(register, R.id.next_btn);
        AppRun.waitUntil("the code screen", () -> {
            android.content.Intent asked = shadowOf(register).peekNextStartedActivity();
            if (asked != null && asked.getComponent() == null) {
                // the system's permission screen: the user allows them
                shadowOf(register).getNextStartedActivity();
                shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                        asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"));
                return false;
            }
            return asked != null;
        });
        Activity phoneCode = AppRun.next(register);
        AppRun.typeCode(phoneCode, R.id.icv, AppRun.smsCode(mobile, "register"));
        Activity setPwd = AppRun.nextWhenStarted(phoneCode);
        AppRun.type(setPwd, R.id.input_new_pwd_cet, "Passw0rd!");
        AppRun.type(setPwd, R.id.input_new_pwd_again_cet, "Passw0rd!");
        AppRun.click(setPwd, R.id.set_pwd_confirm_btn);
        Activity reached = AppRun.nextWhenStarted(AppRun.nextWhenStarted(setPwd));
        if (reached.findViewById(R.id.nickname_edt) != null) {
            AppRun.type(reached, R.id.nickname_edt, "U" + mobile.substring(mobile.length() - 4));
            AppRun.click(reached, R.id.complete_btn);
            reached = AppRun.nextWhenStarted(reached);
        }
        assertEquals(MainActivity.class, reached.getClass());
        return (MainActivity) reached;
    }

    /** Signs in again through the app's login, as a fresh install would; the main screen on its schedule tab. */
    static MainActivity signInAgain(String mobile) throws Exception {
        Activity reached = AppRun.loginThroughApp(mobile, "Passw0rd!");
        assertEquals(MainActivity.class, reached.getClass());
        settle();
        return (MainActivity) reached;
    }

    /**
     * Makes a schedule with the friend whose name the member search finds as its one member, from the tab's
     * create screen.
     */
    static void createWith(MainActivity main, String content, String friend) throws Exception {
        AppRun.click(main, R.id.toolbar_message);
        Activity create = AppRun.next(main);
        AppRun.type(create, R.id.content_et, content);
        AppRun.click(create, R.id.partake_ll);
        Activity select = AppRun.next(create);
        ((com.garsavan.cubeware.widgets.searchview.IconSearchView) select.findViewById(R.id.search_view)).getSearchEditText().setText(friend);
        RecyclerView matches = select.findViewById(R.id.members_rv);
        AppRun.waitUntil("the friend found", () -> row(matches, 0) != null);
        AppRun.tap(row(matches, 0));
        AppRun.click(select, R.id.title_right);
        shadowOf(create).receiveResult(select.getIntent(), shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        AppRun.click(create, R.id.title_complete);
        AppRun.waitUntil("created", create::isFinishing);
    }


    /** Alice registers, then Bob registers and befriends her; both signed out after. */
    static void friends(String alice, String bob) throws Exception {
        scheduleTab(alice);
        freshInstall();
        befriend(bob, alice);
        freshInstall();
    }

    /**
     * Alice and Bob become friends, and Alice, signed in again, makes a schedule with Bob as its
     * member (found by his nickname, U and his number's last four digits); the schedule as the server keeps it.
     */
    static Map<String, Object> invite(String alice, String bob, String content) throws Exception {
        friends(alice, bob);
        MainActivity main = signInAgain(alice);
        friendKnown(bob);
        createWith(main, content, "U" + bob.substring(bob.length() - 4));
        Map<String, Object> made = kept(account(alice), content);
        assertEquals(2, ((List<?>) made.get("members")).size());
        return made;
    }

    /** Bob, signed in again, opens the schedule that he is invited to as its chat card does: its detail, once it offers the answers. */
    static Activity openInvitation(String bob, Map<String, Object> made) throws Exception {
        freshInstall();
        MainActivity bobMain = signInAgain(bob);
        String content = (String) made.get("content");
        row(bobMain, content);
        CubeUI.getInstance().getCubeDataProvider().openScheduleDetails(bobMain, (Long) made.get("scheduleId"),
                kept(account(bob), content).get("scheduleIdEnc").toString(), 1, 7001L);
        Activity detail = AppRun.nextWhenStarted(bobMain);
        AppRun.waitUntil("the invitation", () -> detail.findViewById(R.id.accept_btn).isShown());
        return detail;
    }

    /** Alice, signed in again, opens the schedule changes from the tab's toolbar, once they show the text. */
    static Activity changesShowing(String alice, String text) throws Exception {
        freshInstall();
        MainActivity again = signInAgain(alice);
        AppRun.click(again, R.id.toolbar_notification);
        Activity changes = AppRun.next(again);
        RecyclerView records = changes.findViewById(R.id.sche_change_his_rv);
        AppRun.waitUntil("the record", () -> row(records, 0) != null && AppRun.texts(changes).toString().contains(text));
        return changes;
    }

    /** Waits until the signed-in account's friends, as the app keeps them, take in the account of the number. */
    static void friendKnown(String mobile) {
        long uid = account(mobile).uid;
        AppRun.waitUntil("a friend kept", () -> com.garsavan.spap.manager.ContactManager.getInstance()
                .queryFriendListFromLocal().toBlocking().first().stream().anyMatch(f -> f.uid == uid));
    }
}
