package com.garsavan.cubeware.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.garsavan.cubeware.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.AppRun;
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

            JsonObject got = second.awaitMessage("text");
            assertEquals("hello from the app", got.get("content").getAsString());

            second.push(ChatRun.text(peer, me, "hello back"));
            AppRun.waitUntil("the reply shows", () -> AppRun.texts(chat).contains("hello back"));
            assertTrue(AppRun.texts(chat).contains("hello from the app"));
        }
    }
}
