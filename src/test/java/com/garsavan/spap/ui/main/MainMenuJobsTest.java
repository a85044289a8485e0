/*
 * Each test opens one item of the main screen's "+" menu through AppRun.plusMenu by its label and
 * checks the class of the screen it opens. It then completes that screen's job against the
 * program's services: mail, schedules, contact and group search with a scanned account code, and a
 * voice call watched from a second client. leaveCube runs after every test, including failed ones.
 */
package com.garsavan.spap.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drasalia.utils.DateUtil;
import com.garsavan.cubeware.chat.ChatRun;
import com.garsavan.spap.R;
import com.garsavan.spap.mail.ui.MailJobsTest;
import com.garsavan.spap.mail.ui.addaccount.AddAccountActivity;
import com.garsavan.spap.mail.ui.write.WriteMailActivity;
import com.garsavan.spap.ui.contact.ContactSteps;
import com.garsavan.spap.ui.contact.add.AddContactActivity;
import com.garsavan.spap.ui.contact.add.group.SearchGroupFragment;
import com.garsavan.spap.ui.find.schedule.ui.create.CreateScheduleActivity;
import com.garsavan.spap.ui.main.call.ContactsCallActivity;
import com.garsavan.spap.ui.zxing.ActivityScanerCode;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Date;

import standin.AppRun;
import standin.MailService;
import standin.SignedIn;
import standin.Store;
import standin.TalkClient;
import standin.Waits;

/** The main screen's "+" menu, from the app's start: each item to its screen and that screen's job. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuJobsTest {

    @After
    public void leaveCube() {
        ChatRun.leaveCube(); // the voice call's engine and test licence must not outlive it
    }

    /** 发邮件: with no mailbox it adds one; then it writes a mail that reaches the other mailbox. */
    @Test
    public void sendMailAddsAMailboxFirstThenWritesAMailThatArrives() throws Exception {
        MailService mail = AppRun.standIn().service(MailService.class);
        // Both mailboxes exist in the mail service before the app starts; kim is added through the
        // app and lee receives the mail.
        mail.newMailbox("kim@spap.mail", "k-secret");
        mail.newMailbox("lee@spap.mail", "l-secret");
        Activity main = AppRun.registerThroughApp("13800250001", "pw123456");
        AppRun.plusMenu(main, "发邮件");
        // With no mailbox yet, the item opens the add-account screen.
        Activity add = AppRun.next(main);
        assertEquals(AddAccountActivity.class, add.getClass());
        AppRun.type(add, R.id.input_email_account_et, "kim@spap.mail");
        AppRun.type(add, R.id.input_email_password_et, "k-secret");
        AppRun.click(add, R.id.confirm_btn);
        // The add screen finishing is taken as the mailbox being accepted.
        Waits.waitFor("kim added", add::isFinishing);

        // The same item opens the writer now that a mailbox exists.
        AppRun.plusMenu(main, "发邮件");
        Activity write = AppRun.next(main);
        assertEquals(WriteMailActivity.class, write.getClass());
        // MailJobsTest.send returns the mail that arrived; its subject must match the one written.
        assertEquals("From the menu", MailJobsTest.send(write, mail, "lee@spap.mail", "From the menu", "<p>hi Lee</p>").getSubject());
    }

    /** 加日程: the create screen starts at today's time; the schedule saved there shows on the calendar tab. */
    @Test
    public void addScheduleCreatesOneForTodayThatTheCalendarShows() throws Exception {
        Activity main = AppRun.registerThroughApp("13800250002", "pw123456");
        AppRun.plusMenu(main, "加日程");
        Activity create = AppRun.next(main);
        assertEquals(CreateScheduleActivity.class, create.getClass());
        String start = ((TextView) create.findViewById(R.id.start_time_edit_tv)).getText().toString();
        // Only the prefix that DateUtil.getYearTime gives for now is compared, not the whole
        // start-time text.
        assertTrue(start, start.startsWith(DateUtil.getYearTime(new Date())));
        AppRun.type(create, R.id.content_et, "菜单里加的日程");
        AppRun.click(create, R.id.title_complete);
        AppRun.waitUntil("saved", create::isFinishing);
        // The calendar tab lives in main, so main's texts are searched once the create screen has
        // finished.
        AppRun.waitUntil("shown on the calendar", () -> AppRun.texts(main).contains("菜单里加的日程"));
    }

    /**
     * 加好友/群: an account found by its number gets the request; a group is found by its number; a number that no
     * account has shows the app's empty result. 扫一扫: a scanned account code opens that account.
     */
    @Test
    public void addFriendFindsPeopleAndGroupsByNumberAndScanOpensAScannedAccount() throws Exception {
        Activity main = ContactSteps.signIn("13800250004", "Ben");
        // Ann is made directly in the store; only Ben uses the app.
        Store.User ann = AppRun.standIn().store.newUser("13800250003");
        // The group is made for Ann over REST, and the answer is kept for its groupNum.
        String group = ContactSteps.post(ann, "/s30/group/create", "groupName", "Ann's team", "members", "[]");

        AppRun.plusMenu(main, "加好友/群");
        Activity add = AppRun.next(main);
        assertEquals(AddContactActivity.class, add.getClass());
        AppRun.click(add, R.id.search_et);
        Activity search = AppRun.next(add);
        // This test creates no account with this number, so the search must show the empty result.
        AppRun.type(search, R.id.search_edt, "13800250099");
        // The app's own string resource is compared, so the expected text matches whatever the
        // screen shows.
        AppRun.waitUntil("nothing found", () -> AppRun.texts(search).contains(search.getString(R.string.no_query_message)));
        AppRun.type(search, R.id.search_edt, ann.mobile);
        RecyclerView found = search.findViewById(R.id.search_rv);
        ContactSteps.waitForTexts(found, ann.nickname);
        // Row 0 is the first search result, and its add button leads to the verification screen.
        AppRun.tap(ContactSteps.row(found, 0).findViewById(R.id.add_btn));
        Activity verify = AppRun.next(search);
        AppRun.click(verify, R.id.title_send);
        AppRun.waitUntil("request sent", verify::isFinishing);
        // The request must reach Ann's verification history with Ben's nickname.
        assertTrue(ContactSteps.post(ann, "/s60/verification/history").contains("\"nickname\":\"Ben\""));

        SignedIn.tap(add, add.getString(R.string.look_group));
        // get(1) is taken as the group search fragment; the cast fails if the fragments are in
        // another order.
        SearchGroupFragment groups = (SearchGroupFragment) ((FragmentActivity) add).getSupportFragmentManager().getFragments().get(1);
        AppRun.tap(groups.getView().findViewById(R.id.search_et));
        Activity groupSearch = AppRun.next(add);
        // The greedy prefix makes the regex capture the last groupNum in the answer:
        // {"groupNum":5678} gives 5678.
        AppRun.type(groupSearch, R.id.search_edt, group.replaceAll("(?s).*\"groupNum\":(\\d+).*", "$1"));
        ContactSteps.waitForTexts(groupSearch.findViewById(R.id.search_rv), "Ann's team");

        AppRun.plusMenu(main, "扫一扫");
        Activity scanner = AppRun.next(main);
        assertEquals(ActivityScanerCode.class, scanner.getClass());
        String code = String.valueOf(AppRun.standIn().store.userJson(ann).get("qrUrl")); // what its QR image encodes
        // onResult is called by reflection with the code, in place of a camera scan.
        ReflectionHelpers.callInstanceMethod(scanner, "onResult", ReflectionHelpers.ClassParameter.from(String.class, code));
        Activity detail = AppRun.nextWhenStarted(scanner);
        AppRun.waitUntil("the account's detail", () -> AppRun.texts(detail).contains(ann.nickname));
    }

    /** 语音电话: the contacts call screen lists the contact; calling it rings the other account (Cube behind a test licence). */
    @Test
    public void voiceCallListsContactsAndRingsTheOneCalled() throws Exception {
        Store.User peer = AppRun.standIn().store.newUser("13800250005");
        // The caller gets a chat-engine account for the call, while the peer only needs a store
        // account and a talk client.
        Store.User me = ChatRun.account("13800250006", "Caller");
        ChatRun.befriend(me, peer);
        Activity main = ChatRun.loginWithCube(me);
        // try-with-resources closes the peer's client even when an assertion fails.
        try (TalkClient other = ChatRun.talkClient(peer)) {
            AppRun.settle();
            AppRun.plusMenu(main, "语音电话");
            Activity contacts = AppRun.next(main);
            assertEquals(ContactsCallActivity.class, contacts.getClass());
            RecyclerView rows = contacts.findViewById(R.id.category_members_rv);
            ContactSteps.waitForTexts(rows, peer.nickname);
            AppRun.tap(ContactSteps.rowWith(rows, peer.nickname));
            // Permissions are granted on both the contacts screen and the call screen, as each
            // asks for them.
            AppRun.allowPermissions(contacts);
            Activity call = AppRun.nextWhenStarted(contacts);
            AppRun.allowPermissions(call);
            // The invite that the peer's client receives must name the caller's cube.
            assertEquals(me.cube, other.await("invite").getAsJsonObject("data").get("caller").getAsString());
            // The call is cancelled before the client closes.
            AppRun.click(call, com.garsavan.cubeware.R.id.call_cancel_btn);
        }
    }
}
