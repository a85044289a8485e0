package com.garsavan.spap.ui.schedule;

import static com.garsavan.spap.ui.schedule.ScheduleScreens.account;
import static com.garsavan.spap.ui.schedule.ScheduleScreens.kept;
import static com.garsavan.spap.ui.schedule.ScheduleScreens.scheduleTab;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garsavan.cubeware.CubeUI;
import com.garsavan.spap.R;
import com.garsavan.spap.data.sp.LoginSP;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.ui.contact.add.AddContactActivity;
import com.garsavan.spap.ui.main.MainActivity;
import com.garsavan.spap.ui.verification.VerificationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import standin.AppRun;

/** A schedule's member, invited by its creator, answers the invitation; the creator reads the update records. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleInviteTest {

    /** As a fresh install: nothing of the former login is kept. */
    private static void freshInstall() {
        // what the former session still had on its way comes in first
        ScheduleScreens.settle();
        ScheduleScreens.settle();
        UserSP.getInstance().clear();
        UserSP.getInstance().setToken("");
        LoginSP.getInstance().setLoginStatus(false);
        // the user went through the login screen's permission explanation before, on this phone
        com.garsavan.spap.data.sp.ConfigSP.setMainPermissionAlert(true);
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Bob asks Alice (found by her number) to be his friend, and Alice agrees: each from the app's own screens. Alice
     * stays signed in: her main screen.
     */
    private static MainActivity befriend(String bob, String alice) throws Exception {
        MainActivity main = registerAnother(bob);
        AddContactActivity.start(main);
        Activity add = AppRun.next(main);
        AppRun.click(add, R.id.search_et);
        Activity search = AppRun.next(add);
        AppRun.type(search, R.id.search_edt, alice);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        RecyclerView found = search.findViewById(R.id.search_rv);
        AppRun.waitUntil("Alice found", () -> row(found, 0) != null);
        row(found, 0).findViewById(R.id.add_btn).performClick();
        Activity verify = AppRun.next(search);
        AppRun.type(verify, R.id.send_verify_et, "I am Bob");
        AppRun.click(verify, R.id.title_send);
        AppRun.waitUntil("request sent", verify::isFinishing);

        freshInstall();
        MainActivity aliceMain = signInAgain(alice);
        VerificationActivity.start(aliceMain);
        Activity requests = AppRun.next(aliceMain);
        RecyclerView rows = requests.findViewById(R.id.friend_applications_rv);
        AppRun.waitUntil("the request listed", () -> row(rows, 0) != null);
        row(rows, 0).findViewById(R.id.agree_btn).performClick();
        standin.ContactService contacts = AppRun.standIn().service(standin.ContactService.class);
        AppRun.waitUntil("agreed", () -> contacts.contactsOf(account(alice).uid).contains(account(bob).uid));
        requests.finish();
        return aliceMain;
    }

    @Test
    public void aMemberAcceptsTheInvitationAndTheCreatorReadsIt() throws Exception {
        String alice = "13800000202";
        String bob = "13800000201";
        scheduleTab(alice);
        freshInstall();
        befriend(bob, alice);
        // Alice, signed in again, makes a schedule with Bob, now among her friends, as its member
        freshInstall();
        MainActivity main = signInAgain(alice);
        long bobId = account(bob).uid;
        AppRun.waitUntil("Bob among Alice's friends", () -> com.garsavan.spap.manager.ContactManager.getInstance()
                .queryFriendListFromLocal().toBlocking().first().stream().anyMatch(f -> f.uid == bobId));
        AppRun.click(main, R.id.toolbar_message);
        Activity create = AppRun.next(main);
        AppRun.type(create, R.id.content_et, "项目启动会");
        AppRun.click(create, R.id.partake_ll);
        Activity select = AppRun.next(create);
        ((com.garsavan.cubeware.widgets.searchview.IconSearchView) select.findViewById(R.id.search_view)).getSearchEditText().setText("U0201");
        RecyclerView matches = select.findViewById(R.id.members_rv);
        AppRun.waitUntil("Bob among the friends", () -> row(matches, 0) != null);
        row(matches, 0).performClick();
        AppRun.click(select, R.id.title_right);
        shadowOf(create).receiveResult(select.getIntent(), shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        AppRun.click(create, R.id.title_complete);
        AppRun.waitUntil("created", create::isFinishing);
        Map<String, Object> made = kept(account(alice), "项目启动会");
        assertEquals(2, ((List<?>) made.get("members")).size());

        // Bob opens it as its chat card does, and accepts
        freshInstall();
        MainActivity bobMain = signInAgain(bob);
        ScheduleScreens.row(bobMain, "项目启动会");
        CubeUI.getInstance().getCubeDataProvider().openScheduleDetails(bobMain, (Long) made.get("scheduleId"),
                kept(account(bob), "项目启动会").get("scheduleIdEnc").toString(), 1, 7001L);
        Activity detail = AppRun.nextWhenStarted(bobMain);
        AppRun.waitUntil("the invitation", () -> detail.findViewById(R.id.accept_btn).isShown());
        AppRun.click(detail, R.id.accept_btn);
        AppRun.waitUntil("accepted on the server", () -> memberStatus(kept(account(alice), "项目启动会"), account(bob).uid) == 1);

        // Alice reads the record of it among the schedule's changes, then clears them
        freshInstall();
        MainActivity again = signInAgain(alice);
        AppRun.click(again, R.id.toolbar_notification);
        Activity changes = AppRun.next(again);
        RecyclerView records = changes.findViewById(R.id.sche_change_his_rv);
        AppRun.waitUntil("the record", () -> row(records, 0) != null
                && AppRun.texts(changes).toString().contains("接受了日程\"项目启动会\""));
        AppRun.click(changes, R.id.sche_change_his_clear_tv);
        AppRun.waitUntil("cleared", () -> !AppRun.texts(changes).toString().contains("项目启动会"));
    }

    private static int memberStatus(Map<String, Object> schedule, long uid) {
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
    private static MainActivity registerAnother(String mobile) throws Exception {
        Activity login = AppRun.startApp();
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
    private static MainActivity signInAgain(String mobile) throws Exception {
        Activity reached;
        try {
            reached = AppRun.loginThroughApp(mobile, "Passw0rd!");
        } catch (AssertionError e) {
            System.out.println("DBG toast " + AppRun.lastToast());
            throw e;
        }
        assertEquals(MainActivity.class, reached.getClass());
        ScheduleScreens.settle();
        return (MainActivity) reached;
    }
}
