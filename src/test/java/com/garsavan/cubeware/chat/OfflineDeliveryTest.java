package com.garsavan.cubeware.chat;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.AppRun;
import standin.CubeService;
import standin.Store;
import standin.TalkClient;

/**
 * Job: a message that arrives while the account is offline (registered through the app, not logged in to Cube)
 * is held by the Cube server and delivered at the account's next login: it is in the app's store and in the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineDeliveryTest {

    @After
    public void tearDown() {
        ChatRun.leaveCube();
    }

    @Test
    public void heldMessageIsDeliveredAtTheNextLogin() throws Exception {
        Store.User peer = AppRun.standIn().store.newUser("13911140002");
        peer.nickname = "Sender";
        Store.User me = ChatRun.account("13911140001", "Away");
        CubeService cube = AppRun.standIn().service(CubeService.class);
        assertFalse(cube.online(me.cube));

        try (TalkClient second = ChatRun.talkClient(peer)) {
            second.push(ChatRun.text(peer, me, "sent while you were away"));
        }
        assertFalse(cube.heldFor(me.cube).isEmpty());

        Activity main = ChatRun.loginWithCube(me);
        AppRun.waitUntil("the held message is stored", () -> ChatRun.stored(peer.cube).contains("sent while you were away"));
        assertTrue(cube.heldFor(me.cube).isEmpty());

        Activity chat = ChatRun.chatFromDetail(main, peer);
        AppRun.waitUntil("the chat shows it", () -> AppRun.texts(chat).contains("sent while you were away"));
    }
}
