package com.garsavan.cubeware.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.ui.chat.panel.messagelist.MessageListPanel;
import com.garsavan.spap.ui.contact.ContactSteps;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.AppRun;
import standin.CubeService;
import standin.Store;
import standin.TalkClient;

/**
 * Job: P2P chat from a contact's detail, after a password login through the app: a text goes to the second
 * account (a talk client) and its reply shows in the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class P2PChatJobTest {

    @After
    public void tearDown() {
        ChatRun.leaveCube();
    }

    @Test
    public void textGoesToThePeerAndItsReplyShowsInTheChat() throws Exception {
        // The other side is a talk client that the test drives; only this phone's account goes through the app.
        Store.User peer = AppRun.standIn().store.newUser("13911110002");
        peer.nickname = "Peer";
        Store.User me = ChatRun.account("13911110001", "Me");
        Activity main = ChatRun.loginWithCube(me);

        try (TalkClient second = ChatRun.talkClient(peer)) {
            Activity chat = ChatRun.chatFromDetail(main, peer);
            AppRun.type(chat, R.id.chat_message_et, "hello from the app");
            AppRun.click(chat, R.id.chat_send_btn);

            // awaitMessage waits for a text message at the talk client, whose content must match
            // what was typed.
            JsonObject got = second.awaitMessage("text");
            assertEquals("hello from the app", got.get("content").getAsString());

            // ChatRun.text builds a text message from the peer to the account, and push sends it
            // through the Cube server to the app.
            second.push(ChatRun.text(peer, me, "hello back"));
            AppRun.waitUntil("the reply shows", () -> AppRun.texts(chat).contains("hello back"));
            // The sent message must still show beside the reply.
            assertTrue(AppRun.texts(chat).contains("hello from the app"));
        }
    }
    @Test
    public void theNoteOfARecommendationGoesToTheFriendWhoGetsTheCard() throws Exception {
        Store.User peer = AppRun.standIn().store.newUser("13911110012");
        peer.nickname = "Peer";
        Store.User friend = AppRun.standIn().store.newUser("13911110013");
        friend.nickname = "Friend";
        Store.User me = ChatRun.account("13911110011", "Me");
        // Only the friend is befriended, so the friend is the one that the recommend screen's
        // friends tab lists; the peer need not be a friend for the chat to open.
        ChatRun.befriend(friend, me);
        Activity main = ChatRun.loginWithCube(me);
        Activity chat = ChatRun.chatFromDetail(main, peer);

        // the chat's "+", its 推荐 (recommend the peer), the friend picked, a note typed, sent
        AppRun.click(chat, R.id.chat_more_btn);
        GridView functions = chat.findViewById(R.id.chat_function_gv);
        // The function grid is scanned for the cell whose text has 推荐, so the test does not depend
        // on that cell's position.
        for (int i = 0; i < functions.getChildCount(); i++) {
            if (AppRun.texts(functions.getChildAt(i)).contains("推荐")) {
                AppRun.assertTappable(functions.getChildAt(i));
                functions.performItemClick(functions.getChildAt(i), i, i);
            }
        }
        // idle lets the click start the recommend screen before next reads it.
        AppRun.idle();
        Activity recommend = AppRun.next(chat);
        AppRun.settle();
        TabLayout tabs = recommend.findViewById(R.id.forward_tab_layout);
        // The tab at index 1 is the friends tab.
        AppRun.tap(tabs.getTabAt(1).view); // 好友
        RecyclerView friends = recommend.findViewById(R.id.category_members_rv);
        ContactSteps.waitForTexts(friends, "Friend");
        AppRun.tap(ContactSteps.rowWith(friends, "Friend"));
        // Confirming the pick opens a dialog with a note field; the note is set there, and
        // positive_tv sends it.
        AppRun.click(recommend, R.id.title_complete);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.forward_edit)).setText("meet Peer");
        AppRun.clickInDialog(R.id.positive_tv);
        AppRun.waitUntil("the screen closes", recommend::isFinishing);

        // The server's log is read inside a wait, and exactly one message with the note's content
        // must reach it; its receiver must be the friend's cube.
        AppRun.waitUntil("the note is sent", () -> notes(me, "meet Peer").size() == 1);
        assertEquals(friend.cube, notes(me, "meet Peer").get(0));
    }

    @Test
    public void aClosedChatLeavesNoUnreadCountListenerBehind() throws Exception {
        Store.User peer = AppRun.standIn().store.newUser("13911110022");
        peer.nickname = "Peer";
        Store.User me = ChatRun.account("13911110021", "Me");
        Activity main = ChatRun.loginWithCube(me);
        Activity chat = ChatRun.chatFromDetail(main, peer);
        // Opening the chat registers its MessageListPanel among CubeUI's unread-count listeners;
        // this assertion fixes that starting point.
        assertTrue(CubeUI.getInstance().getUnreadMessageCountListeners().stream().anyMatch(l -> l instanceof MessageListPanel));

        // destroy runs the chat screen's teardown, after which no MessageListPanel may remain
        // among the listeners.
        AppRun.destroy(chat);
        assertFalse("the chat's message list is still a listener",
                CubeUI.getInstance().getUnreadMessageCountListeners().stream().anyMatch(l -> l instanceof MessageListPanel));
    }

    /** The receivers of the app's text messages with the content, as the Cube server took them. */
    private static java.util.List<String> notes(Store.User me, String content) {
        java.util.List<String> to = new java.util.ArrayList<>();
        try {
            for (JsonObject m : AppRun.standIn().service(CubeService.class).messages()) {
                if (me.cube.equals(m.getAsJsonObject("from").get("name").getAsString()) && m.has("content")
                        && content.equals(m.get("content").getAsString())) {
                    to.add(m.getAsJsonObject("to").get("name").getAsString());
                }
            }
        } catch (Exception e) {
            // Any failure while reading the log, including a message with no from or to object,
            // surfaces as a test failure instead of a checked exception.
            throw new AssertionError(e);
        }
        return to;
    }
}
