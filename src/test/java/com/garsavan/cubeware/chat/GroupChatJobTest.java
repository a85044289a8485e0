/*
 * Drives a group chat end to end in a Robolectric run. The account logs in and opens the group it
 * shares with a talk-client member from the contacts' group tab, types "@" to pick that member
 * from a popup, and sends a mention that the talk client receives. The test then returns to the
 * main screen's 消息 page, destroys the group through the REST side as the member, and waits for the
 * group's session to leave the list. groupFromContacts, popup and popupShowing are the steps the
 * test leans on, and chatId is also called from GroupNoticeFilesJobTest.
 */
package com.garsavan.cubeware.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.garsavan.spap.R;
import com.garsavan.spap.ui.contact.ContactSteps;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.AppRun;
import standin.SignedIn;
import standin.Store;
import standin.TalkClient;
import standin.Waits;

/**
 * Job: group chat between an account in the app and a member (a talk client): a message with an @mention. The
 * member made the group with the account; the account opens its chat from the contacts' group page, where "@" lists
 * the members at once. The member then dismisses the group: its session leaves the account's message list.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupChatJobTest {

    @After
    public void tearDown() {
        // Runs after the test whether it passes or fails, so a failed assertion does not skip
        // leaving Cube.
        ChatRun.leaveCube();
    }

    @Test
    public void aMentionReachesTheMemberAndTheChatShowsIt() throws Exception {
        Store.User peer = AppRun.standIn().store.newUser("13911140062");
        peer.nickname = "Member";
        Store.User me = ChatRun.account("13911140061", "Joiner");
        // groupOf returns the group's cube, which is used later to look up the group's id on the
        // REST side before destroying it.
        String cube = GroupCallJobTest.groupOf(peer, me);
        Activity main = ChatRun.loginWithCube(me);
        Waits.startServices();

        try (TalkClient second = ChatRun.talkClient(peer)) {
            Activity contacts = ContactSteps.openContacts(main);
            // The group's row is found by its name: the nicknames set above, joined by 、.
            Activity chat = groupFromContacts(contacts, "Member、Joiner");
            AppRun.type(chat, com.garsavan.cubeware.R.id.chat_message_et, "@");
            AppRun.waitUntil("the member picker shows", () -> popupShowing("Member"));
            // The picker must leave out the signed-in account, so its own nickname must not be
            // found in the popup.
            assertNull("the user lists itself", SignedIn.find(popup().getContentView(), "Joiner"));
            View row = SignedIn.find(popup().getContentView(), "Member");
            // find returns the view holding the text; the loop climbs its parents up to the row
            // with the id at_member_ll, which is the view that takes the tap.
            while (row.getId() != com.garsavan.cubeware.R.id.at_member_ll) {
                row = (View) row.getParent();
            }
            AppRun.tap(row);
            ((EditText) chat.findViewById(com.garsavan.cubeware.R.id.chat_message_et)).append("please review");
            AppRun.click(chat, com.garsavan.cubeware.R.id.chat_send_btn);

            JsonObject got = second.awaitMessage("text");
            // The message's group may come as an object carrying groupId or as a plain string;
            // either form is compared with the chat screen's chat_id extra.
            assertEquals(chatId(chat), got.get("group").isJsonObject()
                    ? got.getAsJsonObject("group").get("groupId").getAsString() : got.get("group").getAsString());
            // On the wire the mention has the form {cube:<cube>,name:Member}, while the chat shows
            // it as @Member.
            assertTrue(got.get("content").getAsString(), got.get("content").getAsString()
                    .contains("{cube:" + peer.cube + ",name:Member}"));
            AppRun.waitUntil("the chat shows the mention", () -> AppRun.texts(chat).stream()
                    .anyMatch(t -> t.contains("@Member") && t.contains("please review")));
            // Both screens are finished so that the main screen is the one shown when the test
            // returns to it.
            chat.finish();
            contacts.finish();
        }

        // back in 消息: the founder dismisses the group, and its session leaves the list at once
        Waits.returnTo(main);
        AppRun.topBar(main, "消息");
        View list = AppRun.shownPage(main);
        AppRun.waitUntil("the group's session", () -> AppRun.texts(list).contains("Member、Joiner"));
        // The regex keeps only the first groupId's digits in the info reply, quoted or not:
        // ..."groupId":"42",... gives 42. If nothing matches, replaceAll passes the whole reply on
        // unchanged.
        String groupId = ChatRun.post(peer, "/s30/group/info/by_cube", "cube=" + cube).replaceAll("(?s).*?\"groupId\":\"?(\\d+).*", "$1");
        ChatRun.post(peer, "/s30/group/destroy", "groupId=" + groupId);
        // The wait passes only once no text in the same list view reads as the group's name.
        AppRun.waitUntil("the group's session leaves", () -> !AppRun.texts(list).contains("Member、Joiner"));
    }

    /** The contacts' group page (its tab), the heading of the groups joined, then the group's row: its chat opens. */
    private static Activity groupFromContacts(Activity contacts, String group) throws Exception {
        TabLayout tabs = contacts.findViewById(R.id.contact_tab_layout);
        // The tab layout's first child is its strip of tab views, and the strip's second child is
        // the group tab.
        AppRun.tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        RecyclerView groups = contacts.findViewById(R.id.group_expand_list_view);
        // The text "1" in the list is the number beside the heading of the groups joined; it shows
        // once the group has loaded.
        AppRun.waitUntil("the groups joined", () -> AppRun.texts(groups).contains("1"));
        // The heading row is tapped first so that the group's row under it can be tapped.
        SignedIn.tapRow(contacts, contacts.getString(R.string.my_join));
        SignedIn.tapRow(contacts, group);
        Activity chat = AppRun.nextWhenStarted(contacts);
        AppRun.settle();
        return chat;
    }

    static String chatId(Activity chat) {
        // The chat screen's intent carries the chat's id under chat_id; this is null if the extra
        // is absent.
        return chat.getIntent().getStringExtra("chat_id");
    }

    private static PopupWindow popup() {
        // Robolectric records the latest popup window shown in the application. It is null if none
        // was shown, and it may be a popup other than the member picker.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static boolean popupShowing(String text) {
        PopupWindow p = popup();
        // True only when a popup exists, is showing and holds the text, so the wait tolerates the
        // picker not having appeared yet.
        return p != null && p.isShowing() && SignedIn.find(p.getContentView(), text) != null;
    }
}
