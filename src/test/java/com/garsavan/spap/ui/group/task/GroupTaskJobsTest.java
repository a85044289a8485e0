/*
 * Drives a group's task screens end to end under Robolectric. groupTasks signs three accounts in,
 * makes Alice friends with the other two and builds a group through the app. It stores the group's
 * cube and numeric groupId in fields that every other helper reads, so it must run first in each
 * test. publish, openTask, more and pick then work the task list, detail and editor screens.
 * serverShows and cardStatus check the outcome on the program's task list and in the group chat's
 * stored messages.
 */
package com.garsavan.spap.ui.group.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.data.repository.CubeMessageRepository;
import com.garsavan.spap.R;
import com.garsavan.spap.ui.contact.ContactSteps;
import com.garsavan.spap.ui.group.detail.GroupDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import standin.AppRun;
import standin.Store;

/** Group task jobs between two accounts registered through the app, in a group that the app creates. */
@RunWith(RobolectricTestRunner.class)
public class GroupTaskJobsTest {

    /**
     * Accounts looked up after sign-in; their uid and cube values are spliced into the JSON
     * fragments and card checks the tests assert on.
     */
    private Store.User alice;
    private Store.User bob;
    private Store.User carol;
    /**
     * Numeric id parsed from the by_cube answer; every /s90 task call and the /s60 join request
     * are keyed on it.
     */
    private String groupId;
    /**
     * Set by groupTasks before openTasks runs; openTasks starts the detail screen with it and
     * cardStatus queries the chat's messages by it.
     */
    private String cube;
    /**
     * The group chat that createGroup leaves open; the first test waits on its texts for the task
     * card and finishes it before switching accounts.
     */
    private Activity chat;

    /**
     * Alice's friends Bob and Carol sign up; Alice makes a group with them in the app (消息's "+", 创建群组),
     * and opens its tasks from the group's detail.
     */
    private Activity groupTasks(String aliceMobile, String bobMobile, String carolMobile) throws Exception {
        // Bob and Carol sign in first, so Alice's sign-in is the last and its main screen is the
        // one the test keeps driving.
        ContactSteps.signIn(bobMobile, "Bob");
        ContactSteps.signIn(carolMobile, "Carol");
        Activity main = ContactSteps.signIn(aliceMobile, "Alice");
        alice = ContactSteps.user(aliceMobile);
        bob = ContactSteps.user(bobMobile);
        // Friendships are made before createGroup, which picks the two members by their nicknames.
        ContactSteps.befriend(bob, alice);
        carol = ContactSteps.user(carolMobile);
        ContactSteps.befriend(carol, alice);
        ContactSteps.openContacts(main).finish();
        chat = AppRun.createGroup(main, "Bob", "Carol");
        // get(0) takes the first group listed for Alice, a fresh account that has just made this
        // one.
        String cube = ContactSteps.server().groupsOf(alice.uid).get(0);
        // The lazy (?s) prefix skips to the first groupId key and captures its digits, quoted or
        // not: {"groupId":"42",...} becomes 42. If the key is missing, the whole body is left
        // unchanged.
        groupId = ContactSteps.post(alice, "/s30/group/info/by_cube", "cube", cube)
                .replaceAll("(?s).*?\"groupId\":\"?(\\d+).*", "$1");
        this.cube = cube;
        return openTasks(chat);
    }

    /** The group's detail (as the chat's title button opens it) and its tasks. */
    private Activity openTasks(Activity from) throws Exception {
        // The detail screen is started directly with the cube rather than by tapping the chat's
        // title.
        GroupDetailActivity.start(from, cube, 0);
        Activity detail = AppRun.next(from);
        // settle lets the detail screen finish loading before its task entry is clicked.
        AppRun.settle();
        AppRun.click(detail, R.id.group_task_tv);
        Activity tasks = AppRun.next(detail);
        AppRun.settle();
        return tasks;
    }

    /** Opens the task of the name from the list of all the group's tasks. */
    private Activity openTask(Activity tasks, String name) throws Exception {
        RecyclerView list = tasks.findViewById(R.id.task_recyclerView);
        ContactSteps.waitForTexts(list, name);
        AppRun.tap(ContactSteps.rowWith(list, name));
        Activity task = AppRun.next(tasks);
        // next returns the screen as soon as it starts, so the wait makes sure the task's data has
        // arrived.
        AppRun.waitUntil("task shown", () -> AppRun.texts(task).contains(name));
        return task;
    }

    /** Whether the group's tasks, as the program shows them to the account, hold the text. */
    private boolean serverShows(Store.User as, String text) {
        // Failures become AssertionError, so the method throws no checked exception and can sit
        // inside the waitUntil conditions that call it.
        try {
            // This is a plain substring test on the raw JSON, so callers pass exact fragments such
            // as {"userId":7,"complete":0}, and key order matters.
            return ContactSteps.post(as, "/s90/group/task/list", "groupId", groupId).contains(text);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Publishes a task with one member picked from the group, from the task list's add button; with a deadline, the
     * time picker's year wheel is turned a year on and confirmed.
     */
    private void publish(Activity tasks, String name, String member, boolean deadline) throws Exception {
        AppRun.click(tasks, R.id.group_task_add_iv);
        Activity publish = AppRun.next(tasks);
        AppRun.settle();
        AppRun.type(publish, R.id.group_task_title_et, name);
        if (deadline) {
            AppRun.click(publish, R.id.group_task_time_ll);
            View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            // Child 0 of the timepicker's first child is taken as the year wheel; the first test
            // checks that the saved endTime is one year ahead.
            ViewGroup wheels = (ViewGroup) ((ViewGroup) picker.findViewById(R.id.timepicker)).getChildAt(0);
            AppRun.turn((NumberPicker) wheels.getChildAt(0), 1);
            AppRun.tap(picker.findViewById(R.id.submit_tv));
        }
        AppRun.click(publish, R.id.task_person_add_iv);
        pick(AppRun.next(publish), member);
        AppRun.click(publish, R.id.group_task_tv);
        // The save is asynchronous, so success is judged by the program listing the name for
        // Alice, not by the screen.
        AppRun.waitUntil("task made", () -> serverShows(alice, name));
    }

    /** Ticks the member on a member picker and confirms. */
    private static void pick(Activity picker, String member) {
        RecyclerView members = picker.findViewById(R.id.contacts_rv);
        ContactSteps.waitForTexts(members, member);
        AppRun.tap(ContactSteps.rowWith(members, member));
        AppRun.click(picker, R.id.title_right);
        AppRun.idle();
    }

    /** Taps an entry of the task detail's more menu. */
    private static void more(Activity task, int entry) {
        AppRun.click(task, R.id.toobar_more);
        // The menu is a PopupWindow found as the application's latest one, so no other popup may
        // open between the two taps.
        AppRun.tap(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(entry));
        AppRun.idle();
    }

    /** The personStatus of the task card of the groupStatus (2 deleted, 3 changed) that the group chat holds, or null. */
    private String cardStatus(String groupStatus) {
        // toBlocking().first() blocks until the repository emits its first list of this group's
        // messages.
        for (CubeMessage m : CubeMessageRepository.getInstance()
                .queryMessage(cube, CubeSessionType.Group.getType(), false).toBlocking().first()) {
            // String.valueOf turns a missing header into "null", which never equals a status
            // digit, so messages without one are skipped.
            if (groupStatus.equals(String.valueOf(m.getHeaderValue("groupStatus")))) {
                // The first matching message wins; an absent personStatus comes back as the text
                // "null", not as null.
                return String.valueOf(m.getHeaderValue("personStatus"));
            }
        }
        return null;
    }

    @Test
    public void aTaskIsPublishedWithAMemberWhoCompletesAndStarsIt() throws Exception {
        Activity tasks = groupTasks("13810000001", "13810000002", "13810000003");
        publish(tasks, "Paint the fence", "Bob", true);
        // Right after publishing, Bob is listed as a member with complete 0.
        assertTrue(serverShows(alice, "{\"userId\":" + bob.uid + ",\"complete\":0}"));
        Calendar deadline = Calendar.getInstance();
        // The regex captures the digits of the first endTime key, e.g. "endTime":123, and parses
        // them as epoch milliseconds.
        deadline.setTimeInMillis(Long.parseLong(ContactSteps.post(alice, "/s90/group/task/list", "groupId", groupId)
                .replaceAll("(?s).*?\"endTime\":(\\d+).*", "$1")));
        // One step on the year wheel in publish must land the deadline in next year.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) + 1, deadline.get(Calendar.YEAR));

        AppRun.waitUntil("card in the chat", () -> AppRun.texts(chat).contains("Paint the fence"));
        chat.finish(); // back to the main screen, to hand the phone over
        // Bob signs in on the same app, then reaches the task through his own task list.
        Activity task = openTask(openTasks(ContactSteps.signIn(bob.mobile, "Bob")), "Paint the fence");
        assertEquals("a member neither changes nor deletes it", View.GONE,
                task.findViewById(R.id.toobar_more).getVisibility());
        AppRun.click(task, R.id.group_task_done);
        // Bob's complete flag flips from 0 to 1 in the list that Alice sees.
        AppRun.waitUntil("completed", () -> serverShows(alice, "{\"userId\":" + bob.uid + ",\"complete\":1}"));
        AppRun.click(task, R.id.task_star);
        // isStar is read from Bob's view of the list.
        AppRun.waitUntil("starred", () -> serverShows(bob, "\"isStar\":1"));
    }

    @Test
    public void theCreatorChangesATaskAndItsMembersThenDeletesIt() throws Exception {
        Activity tasks = groupTasks("13810000011", "13810000012", "13810000013");
        publish(tasks, "Sweep the yard", "Bob", false);
        Activity task = openTask(tasks, "Sweep the yard");
        // Here the entry with id group_task_del_tv opens the editor, while group_task_retior_tv
        // deletes below; the ids are used as they stand.
        more(task, R.id.group_task_del_tv);
        Activity editor = AppRun.next(task);
        AppRun.settle();
        AppRun.type(editor, R.id.group_task_title_et, "Sweep the yard twice");
        AppRun.click(editor, R.id.task_person_add_iv);
        pick(AppRun.next(editor), "Carol");
        // Bob is removed through the all-members screen: its more button, the delete_members
        // choice, then Bob picked.
        AppRun.click(editor, R.id.all_member_ll);
        Activity members = AppRun.next(editor);
        AppRun.click(members, R.id.go_more);
        ContactSteps.choose(members.getString(R.string.delete_members));
        pick(AppRun.next(members), "Bob");
        AppRun.click(editor, R.id.group_task_tv);
        // Three conditions: the new title, Carol with complete 0, and no "userId":<bob>, anywhere.
        // The trailing comma keeps uid 12 from matching 123.
        AppRun.waitUntil("changed", () -> serverShows(alice, "Sweep the yard twice")
                && serverShows(alice, "{\"userId\":" + carol.uid + ",\"complete\":0}")
                && !serverShows(alice, "\"userId\":" + bob.uid + ","));

        more(task, R.id.group_task_retior_tv);
        ContactSteps.choose("删除");
        // "Sweep the yard" is a prefix of the changed title, so its absence covers the task under
        // either name.
        AppRun.waitUntil("deleted", () -> !serverShows(alice, "Sweep the yard"));
    }

    @Test
    public void theCardOfADeletedTaskNamesItsOpenMembers() throws Exception {
        Activity tasks = groupTasks("13810000021", "13810000022", "13810000023");
        publish(tasks, "Wash the car", "Bob", false);
        more(openTask(tasks, "Wash the car"), R.id.group_task_retior_tv);
        ContactSteps.choose("删除");
        // Status 2 is the deleted-task card.
        AppRun.waitUntil("the card", () -> cardStatus("2") != null);
        // The status string doubles as the failure message. Bob never completed the task, so his
        // cube must be named among its open members.
        assertTrue(cardStatus("2"), cardStatus("2").contains(bob.cube));
    }

    @Test
    public void theCardOfAChangedTaskNamesAMemberNewToTheApp() throws Exception {
        Activity tasks = groupTasks("13810000031", "13810000032", "13810000033");
        // Dave is created directly in the program's store and never signs in to the app.
        Store.User dave = AppRun.standIn().store.newUser("13810000034");
        dave.nickname = "Dave"; // joins by himself, no friend of Alice: her app has not looked him up yet
        // The join request by groupId is what puts Dave in the group's member picker used below.
        ContactSteps.post(dave, "/s60/verification/new", "groupId", groupId, "message", "");
        publish(tasks, "Mow the lawn", "Bob", false);
        Activity task = openTask(tasks, "Mow the lawn");
        more(task, R.id.group_task_del_tv);
        Activity editor = AppRun.next(task);
        AppRun.settle();
        AppRun.click(editor, R.id.task_person_add_iv);
        pick(AppRun.next(editor), "Dave");
        AppRun.click(editor, R.id.group_task_tv);
        // Status 3 is the changed-task card. It must name Dave's cube even though Alice's app has
        // not looked him up.
        AppRun.waitUntil("the card", () -> cardStatus("3") != null);
        assertTrue(cardStatus("3"), cardStatus("3").contains(dave.cube));
    }
}
