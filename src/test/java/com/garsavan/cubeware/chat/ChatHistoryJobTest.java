package com.garsavan.cubeware.chat;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.spap.ui.message.chat.history.searchchatways.SearchChatWaysActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.AppRun;
import standin.Store;
import standin.TalkClient;

/** Job: a chat's history, pulled from the Cube server after a fresh login, and the search within the chat. */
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

        // The P2P chat's detail offers no search; the chat search screen is opened with its own start().
        SearchChatWaysActivity.start(chat, peer.cube, peer.nickname, false, CubeSessionType.P2P.getType());
        Activity search = AppRun.next(chat);
        AppRun.settle();
        AppRun.type(search, com.garsavan.spap.R.id.search_edt, "Friday");
        AppRun.waitUntil("the search finds it", () -> AppRun.texts(search.findViewById(com.garsavan.spap.R.id.search_chat_history_rv))
                .stream().anyMatch(t -> t.contains("the meeting moved to Friday")));
    }
}
