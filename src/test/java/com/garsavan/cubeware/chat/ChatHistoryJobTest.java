package com.garsavan.cubeware.chat;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.AppRun;
import standin.Store;
import standin.TalkClient;

/**
 * Job: a chat's history, pulled from the Cube server after a fresh login, and the search within the chat from the
 * chat's detail: it finds a word of the chat, and a word not in it shows no result.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatHistoryJobTest {

    @After
    public void tearDown() {
        ChatRun.leaveCube();
    }

    @Test
    public void aFreshLoginPullsTheChatsHistoryAndTheChatSearchFindsIt() throws Exception {
        Store.User peer = AppRun.standIn().store.newUser("13911140042");
        peer.nickname = "Planner";
        Store.User me = ChatRun.account("13911140041", "Searcher");
        ChatRun.befriend(peer, me); // the chat search names the senders that the account knows
        // Earlier messages, taken by another device of the account: the server holds none for this one.
        try (TalkClient second = ChatRun.talkClient(peer); TalkClient otherDevice = ChatRun.talkClient(me)) {
            second.push(ChatRun.text(peer, me, "the meeting moved to Friday"));
            otherDevice.awaitMessage("text");
        }
        Activity main = ChatRun.loginWithCube(me);

        Activity chat = ChatRun.chatFromDetail(main, peer);
        AppRun.waitUntil("the history shows", () -> AppRun.texts(chat).contains("the meeting moved to Friday"));
        assertTrue(ChatRun.stored(peer.cube).contains("the meeting moved to Friday"));

        // The chat's detail (its title button) opens the search within the chat.
        GroupNoticeFilesJobTest.titleButton(chat);
        Activity detail = AppRun.next(chat);
        AppRun.waitUntil("the detail names the contact", () -> AppRun.texts(detail).contains(peer.nickname));
        AppRun.click(detail, com.garsavan.spap.R.id.p2p_detail_history_tv);
        Activity search = AppRun.next(detail);
        AppRun.settle();
        AppRun.type(search, com.garsavan.spap.R.id.search_edt, "Friday");
        AppRun.waitUntil("the search finds it", () -> AppRun.texts(search.findViewById(com.garsavan.spap.R.id.search_chat_history_rv))
                .stream().anyMatch(t -> t.contains("the meeting moved to Friday")));
        AppRun.type(search, com.garsavan.spap.R.id.search_edt, "");
        AppRun.type(search, com.garsavan.spap.R.id.search_edt, "Monday");
        assertTrue(search.findViewById(com.garsavan.spap.R.id.search_no_recored).isShown());
        assertFalse(search.findViewById(com.garsavan.spap.R.id.search_chat_history_rv).isShown());
    }
}
