/*
 * Drives the group screens end to end under Robolectric. Each test signs accounts in through the
 * app with ContactSteps, acts on the screens with AppRun clicks and taps, then asserts or polls
 * the group state that ContactSteps.server() reports. Signing in with another number makes that
 * account the app's current user, which is how the join, invite and face-to-face tests play both
 * sides in one run. Each test uses its own block of mobile numbers, so its users and groups never
 * meet another test's. joinFaceToFace holds the keypad steps that the face-to-face test runs once
 * per side.
 */
package com.garsavan.spap.ui.group;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garsavan.spap.R;
import com.garsavan.spap.ui.contact.ContactSteps;
import com.garsavan.spap.ui.contact.add.serach.SearchContactActivity;
import com.garsavan.spap.ui.group.detail.GroupDetailActivity;
import com.garsavan.spap.ui.group.facetoface.FaceToFaceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import standin.AppRun;
import standin.Store;

/** Group jobs between accounts registered through the app: create, join by number, invite, quit, destroy, face to face. */
@RunWith(RobolectricTestRunner.class)
public class GroupJobsTest {

    @Test
    public void aGroupIsCreatedFromContacts() throws Exception {
        ContactSteps.signIn("13600000022", "Bob");
        ContactSteps.signIn("13600000023", "Carol");
        Activity main = ContactSteps.signIn("13600000021", "Alice");
        Store.User alice = ContactSteps.user("13600000021");
        Store.User bob = ContactSteps.user("13600000022");
        Store.User carol = ContactSteps.user("13600000023");
        ContactSteps.befriend(bob, alice);
        ContactSteps.befriend(carol, alice);
        // createGroup below picks Bob and Carol by the nicknames given at sign-in, so they must
        // already be in Alice's synced contact list.
        ContactSteps.openContacts(main).finish(); // the contact list syncs
        Activity chat = AppRun.createGroup(main, "Bob", "Carol");
        // Alice owned no group before, so her first group is the one just made; the chat screen
        // must carry this same cube id as its chat_id.
        String cube = ContactSteps.server().groupsOf(alice.uid).get(0);
        // The comparison is ordered: the creator first, then the picked contacts in the order
        // passed to createGroup.
        assertEquals(List.of(alice.uid, bob.uid, carol.uid), ContactSteps.server().groupMembers(cube));
        assertEquals(cube, chat.getIntent().getStringExtra("chat_id"));
    }

    @Test
    public void aGroupIsJoinedByItsNumberThenQuitAndDestroyed() throws Exception {
        ContactSteps.signIn("13600000032", "Bob");
        ContactSteps.signIn("13600000031", "Alice");
        Store.User alice = ContactSteps.user("13600000031");
        Store.User bob = ContactSteps.user("13600000032");
        // Alice creates the empty group straight on the server, as no screen of hers is needed for
        // it.
        String made = ContactSteps.post(alice, "/s30/group/create", "groupName", "Walkers", "members", "[]");
        // The regex keeps only the digits after "groupNum"; for a response holding
        // "groupNum":4711, number becomes "4711". If the key were missing, replaceAll would leave
        // the whole response and the search would find nothing.
        String number = made.replaceAll("(?s).*\"groupNum\":(\\d+).*", "$1");
        // The number Bob searches for and the cube id that membership is checked by are separate
        // values.
        String cube = ContactSteps.server().groupsOf(alice.uid).get(0);

        Activity main = ContactSteps.signIn(bob.mobile, "Bob");
        SearchContactActivity.start(main, 2);
        Activity search = AppRun.next(main);
        AppRun.type(search, R.id.search_edt, number);
        // The main looper is advanced 600 ms of virtual time so work posted with a delay after
        // typing can run before the results list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        RecyclerView found = search.findViewById(R.id.search_rv);
        ContactSteps.waitForTexts(found, "Walkers");
        AppRun.tap(ContactSteps.row(found, 0));
        Activity detail = AppRun.next(search);
        AppRun.waitUntil("group shown", () -> AppRun.texts(detail).contains("Walkers"));
        AppRun.click(detail, R.id.join_group_tv);
        Activity apply = AppRun.next(detail);
        AppRun.click(apply, R.id.title_send);
        // Sending from the apply screen is only the request; the wait passes once the server lists
        // Bob as a member.
        AppRun.waitUntil("joined", () -> ContactSteps.server().groupMembers(cube).contains(bob.uid));

        // A new detail screen is opened with the old one's extras so it loads again with Bob as a
        // member; the wait below checks that the join layout is hidden.
        Activity joined = AppRun.open(new Intent(detail, GroupDetailActivity.class)
                .putExtras(detail.getIntent()));
        AppRun.waitUntil("member view", () -> joined.findViewById(R.id.join_group_layout).getVisibility() == View.GONE);
        AppRun.click(joined, R.id.title_more);
        ContactSteps.choose("退出群组");
        // Quitting takes a second choice in the next dialog, found by the group_hint string.
        ContactSteps.choose(joined.getString(R.string.group_hint));
        AppRun.waitUntil("quit", () -> !ContactSteps.server().groupMembers(cube).contains(bob.uid));

        // Alice signs in again, so the same 退出群组 entry now reaches the owner's dissolution choice
        // and a confirm dialog.
        main = ContactSteps.signIn(alice.mobile, "Alice");
        GroupDetailActivity.start(main, cube, 0);
        Activity owned = AppRun.next(main);
        AppRun.waitUntil("owner view", () -> owned.findViewById(R.id.join_group_layout).getVisibility() == View.GONE);
        AppRun.click(owned, R.id.title_more);
        ContactSteps.choose("退出群组");
        ContactSteps.choose(owned.getString(R.string.dissolution));
        AppRun.clickInDialog(R.id.positive_tv);
        // An empty list of Alice's groups is what shows the group was destroyed.
        AppRun.waitUntil("destroyed", () -> ContactSteps.server().groupsOf(alice.uid).isEmpty());
    }

    @Test
    public void aContactInvitedIntoAGroupAgreesAndJoins() throws Exception {
        ContactSteps.signIn("13600000042", "Bob");
        Activity main = ContactSteps.signIn("13600000041", "Alice");
        Store.User alice = ContactSteps.user("13600000041");
        Store.User bob = ContactSteps.user("13600000042");
        ContactSteps.befriend(bob, alice);
        ContactSteps.post(alice, "/s30/group/create", "groupName", "Readers", "members", "[]");
        String cube = ContactSteps.server().groupsOf(alice.uid).get(0);
        ContactSteps.openContacts(main).finish(); // the contact list syncs

        // the group detail's member row ends with the invite cell
        GroupDetailActivity.start(main, cube, 0);
        Activity detail = AppRun.next(main);
        RecyclerView cells = detail.findViewById(R.id.recyclerView);
        // More than one child means the member cells have loaded together with the invite cell,
        // which is always the last child.
        AppRun.waitUntil("the invite cell", () -> cells.getChildCount() > 1);
        AppRun.tap(cells.getChildAt(cells.getChildCount() - 1));
        Activity select = AppRun.next(detail);
        RecyclerView friends = select.findViewById(R.id.category_members_rv);
        ContactSteps.waitForTexts(friends, "Bob");
        AppRun.tap(ContactSteps.rowWith(friends, "Bob"));
        AppRun.click(select, R.id.title_right);
        // The select screen finishing is the sign that the invite was sent.
        AppRun.waitUntil("invited", () -> select.isFinishing());

        main = ContactSteps.signIn(bob.mobile, "Bob");
        // Bob sees the invite as a row from Alice in the 验证消息 session, the same list that friend
        // requests use.
        Activity requests = AppRun.openSession(main, "验证消息");
        RecyclerView rows = requests.findViewById(R.id.friend_applications_rv);
        ContactSteps.waitForTexts(rows, "Alice");
        AppRun.tap(ContactSteps.row(rows, 0).findViewById(R.id.agree_btn));
        AppRun.waitUntil("joined", () -> ContactSteps.server().groupMembers(cube).contains(bob.uid));
    }

    @Test
    public void agreeingToAnInviteIntoAGroupDissolvedMeanwhileSaysSo() throws Exception {
        Activity main = ContactSteps.signIn("13600000052", "Bob");
        Store.User bob = ContactSteps.user("13600000052");
        // Alice is put into the store directly, not signed in through the app, so Bob stays the
        // app's signed-in user.
        Store.User alice = AppRun.standIn().store.newUser("13600000051");
        alice.nickname = "Alice";
        // The lazy match and the optional quote take the first groupId whether quoted or not: both
        // "groupId":"77" and "groupId":77 give "77".
        String groupId = ContactSteps.post(alice, "/s30/group/create", "groupName", "Rowers", "members", "[]")
                .replaceAll("(?s).*?\"groupId\":\"?(\\d+).*", "$1");
        ContactSteps.post(alice, "/s60/verification/group_add_member", "groupId", groupId,
                "invitedUid", String.valueOf(bob.uid));

        Activity requests = AppRun.openSession(main, "验证消息");
        RecyclerView rows = requests.findViewById(R.id.friend_applications_rv);
        ContactSteps.waitForTexts(rows, "Alice");
        AppRun.tap(ContactSteps.rowWith(rows, "Alice"));
        Activity invite = AppRun.next(requests);
        // The invite screen is let to finish loading first, so the group is destroyed only after
        // the screen has shown it and the agree tap meets a dissolved group.
        AppRun.settle();
        ContactSteps.post(alice, "/s30/group/destroy", "groupId", groupId);
        AppRun.click(invite, R.id.agree_tv);
        AppRun.waitUntil("told", () -> "该群已解散".equals(AppRun.lastToast()));
    }

    @Test
    public void faceToFaceShowsWhoTypedTheNumberAndJoiningMakesTheGroup() throws Exception {
        Activity main = ContactSteps.signIn("13600000062", "Bob");
        Store.User bob = ContactSteps.user("13600000062");
        // Bob's phone is put away with his screen still in the session: it goes without his back key (which quits),
        // so its poll sends no request without his token and the sign-out answer opens no login screen.
        AppRun.destroy(joinFaceToFace(main, "2718"));
        main = ContactSteps.signIn("13600000061", "Alice");
        Store.User alice = ContactSteps.user("13600000061");
        Activity join = joinFaceToFace(main, "2718");
        RecyclerView users = join.findViewById(R.id.recylerview);
        // Both names showing means the screen lists Bob, whose screen was destroyed, next to
        // Alice, as both typed 2718.
        ContactSteps.waitForTexts(users, "Bob", "Alice");
        AppRun.click(join, R.id.btn_join);
        // Joining makes the group; the asserts below check that it holds only Alice and that Bob
        // was given no group.
        AppRun.waitUntil("group made", () -> ContactSteps.server().groupsOf(alice.uid).size() == 1);
        String cube = ContactSteps.server().groupsOf(alice.uid).get(0);
        assertEquals(List.of(alice.uid), ContactSteps.server().groupMembers(cube));
        assertEquals(1, ContactSteps.server().groupsOf(alice.uid).size());
        assertEquals(0, ContactSteps.server().groupsOf(bob.uid).size());
    }

    /** The face-to-face screen (its opener needs a location fix, which this phone lacks) and the number typed. */
    private static Activity joinFaceToFace(Activity main, String number) throws Exception {
        // The screen is started with fixed longitude and latitude, so no location fix is needed.
        FaceToFaceActivity.start(main, 121.47, 31.23);
        Activity keypad = AppRun.next(main);
        for (char digit : number.toCharArray()) {
            // Each key's id is looked up by name, as "tv_key_" + digit: '2' gives tv_key_2.
            // getIdentifier returns 0 for a name it cannot find.
            AppRun.click(keypad, keypad.getResources().getIdentifier("tv_key_" + digit, "id", keypad.getPackageName()));
        }
        // The screen after the keypad is waited for until it has started, since it opens only
        // after the last digit.
        Activity join = AppRun.nextWhenStarted(keypad);
        AppRun.settle();
        return join;
    }
}
