/*
 * Drives the app under Robolectric through two jobs on one contact, each starting the same way:
 * two accounts sign in through the app, the server makes them contacts through posted forms, and
 * the contact's detail screen is opened from the contacts list. The first test then saves a
 * remark, blocks and unblocks, and deletes, checking each result on the server. The second moves
 * the contact into a category made in the picker. Bob signs in before Alice, so the screen each
 * test drives is Alice's main screen.
 */
package com.garsavan.spap.ui.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garsavan.spap.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.AppRun;
import standin.Store;

/** Jobs on a contact: its detail from the contact list, a remark, blocking and unblocking, deleting it. */
@RunWith(RobolectricTestRunner.class)
public class ContactDetailTest {

    @Test
    public void aContactIsRemarkedBlockedUnblockedAndDeleted() throws Exception {
        ContactSteps.signIn("13600000012", "Bob");
        Activity main = ContactSteps.signIn("13600000011", "Alice");
        Store.User alice = ContactSteps.user("13600000011");
        Store.User bob = ContactSteps.user("13600000012");
        // befriend posts the request as Bob and the agreement as Alice, so the two are contacts on
        // the server before the list is opened.
        ContactSteps.befriend(bob, alice);
        RecyclerView list = ContactSteps.openContacts(main).findViewById(R.id.friend_expand_list_view);
        // The list fills after the screen opens, so both the group header and Bob's row are waited
        // for before a row is tapped.
        ContactSteps.waitForTexts(list, "我的好友", "Bob");
        AppRun.tap(ContactSteps.rowWith(list, "Bob"));
        // The detail is the activity that the list's own activity started.
        Activity detail = AppRun.next((Activity) list.getContext());
        AppRun.waitUntil("Bob's detail", () -> AppRun.texts(detail).contains("Bob"));

        AppRun.click(detail, R.id.set_remark_rl);
        Activity remark = AppRun.next(detail);
        AppRun.type(remark, R.id.input_remark_edt, "Bobby");
        AppRun.click(remark, R.id.title_right);
        // The remark screen finishing marks the save as answered; the server is then asked as
        // Alice, so the check does not rest on what the screen shows.
        AppRun.waitUntil("remark saved", remark::isFinishing);
        assertTrue(ContactSteps.post(alice, "/s30/contacts/info/by_id", "uid", String.valueOf(bob.uid))
                .contains("\"remark\":\"Bobby\""));

        AppRun.click(detail, R.id.title_more);
        // The menu item first, then the same action in its confirmation; choose taps the text in
        // the newest showing dialog.
        ContactSteps.choose("屏蔽TA");
        ContactSteps.choose("屏蔽");
        // The view is looked up once, and each wait polls its visibility.
        View blocked = detail.findViewById(R.id.forbidden_tv);
        AppRun.waitUntil("shown blocked", () -> blocked.getVisibility() == View.VISIBLE);
        assertTrue(ContactSteps.server().blocked(alice.uid, bob.uid));
        AppRun.click(detail, R.id.title_more);
        ContactSteps.choose("取消屏蔽");
        AppRun.waitUntil("shown unblocked", () -> blocked.getVisibility() != View.VISIBLE);
        assertFalse(ContactSteps.server().blocked(alice.uid, bob.uid));

        AppRun.click(detail, R.id.title_more);
        // The same label sits on the menu item and on its confirmation, so it is chosen twice.
        ContactSteps.choose(detail.getString(R.string.delete_friend));
        ContactSteps.choose(detail.getString(R.string.delete_friend));
        AppRun.waitUntil("deleted", () -> !ContactSteps.server().contactsOf(alice.uid).contains(bob.uid));
        // Deleting removes the contact from both sides, leaving Bob only the assistant contact.
        assertEquals(List.of(Store.ASSISTANT), ContactSteps.server().contactsOf(bob.uid));
    }

    @Test
    public void aContactIsMovedIntoACategoryMadeOnTheWay() throws Exception {
        ContactSteps.signIn("13600000014", "Bob");
        Activity main = ContactSteps.signIn("13600000013", "Alice");
        Store.User alice = ContactSteps.user("13600000013");
        ContactSteps.befriend(ContactSteps.user("13600000014"), alice);
        RecyclerView list = ContactSteps.openContacts(main).findViewById(R.id.friend_expand_list_view);
        ContactSteps.waitForTexts(list, "Bob");
        AppRun.tap(ContactSteps.rowWith(list, "Bob"));
        Activity detail = AppRun.next((Activity) list.getContext());
        AppRun.waitUntil("Bob's detail", () -> AppRun.texts(detail).contains("Bob"));

        AppRun.click(detail, R.id.set_grouping_rl);
        Activity select = AppRun.next(detail);
        ContactSteps.pickNewCategory(select, "Team");
        AppRun.waitUntil("moved", select::isFinishing);
        // The pattern needs Team's entry to show a member count of 1 before its closing brace, so
        // a Team category with no members fails.
        assertTrue(ContactSteps.post(alice, "/s30/category/list").matches("(?s).*\"cgName\":\"Team\"[^}]*\"memCount\":1.*"));
    }
}
