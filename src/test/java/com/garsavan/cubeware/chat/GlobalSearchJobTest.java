package com.garsavan.cubeware.chat;

import android.app.Activity;

import com.garsavan.spap.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.AppRun;
import standin.SignedIn;
import standin.Store;
import standin.TalkClient;
import standin.Waits;

/**
 * Job: the global search (RealSearchActivity, from the message list's search; its chat record search) finds a
 * received chat message by a word in it.
 */
@RunWith(RobolectricTestRunner.class)
public class GlobalSearchJobTest {

    @After
    public void tearDown() {
        ChatRun.leaveCube();
    }

    @Test
    public void aChatMessageIsFoundByAWordInIt() throws Exception {
        Store.User peer = AppRun.standIn().store.newUser("13911140052");
        peer.nickname = "Writer";
        Store.User me = ChatRun.account("13911140051", "Finder");
        ChatRun.befriend(peer, me); // the search names the senders that the account knows
        Activity main = ChatRun.loginWithCube(me);
        try (TalkClient second = ChatRun.talkClient(peer)) {
            second.push(ChatRun.text(peer, me, "the quarterly budget is approved"));
        }
        AppRun.waitUntil("the message is stored", () -> ChatRun.stored(peer.cube).contains("the quarterly budget is approved"));

        Activity search = AppRun.openSearch(main);
        SignedIn.tap(search, search.getString(R.string.chat_record));
        Activity records = AppRun.next(search);
        AppRun.type(records, R.id.search_edt, "budget");
        Waits.waitFor("the message is found", () -> AppRun.texts(records.findViewById(R.id.search_rv)).stream()
                .anyMatch(t -> t.contains("budget is approved")));
    }
}
