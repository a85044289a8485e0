package com.garsavan.cubeware.chat;

import static org.junit.Assert.assertTrue;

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
 * Job: the global search (RealSearchActivity, from the message list's search; its chat record search) finds
 * received chat messages by a word in them; a chat's matches are listed on their own screen, which 取消 leaves.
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
            second.push(ChatRun.text(peer, me, "budget meeting at noon"));
        }
        AppRun.waitUntil("the messages are stored", () -> ChatRun.stored(peer.cube).contains("budget meeting at noon"));

        Activity search = AppRun.openSearch(main);
        SignedIn.tap(search, search.getString(R.string.chat_record));
        Activity records = AppRun.next(search);
        AppRun.type(records, R.id.search_edt, "budget");
        // the chat's two matches are one row, which lists them; that list's 取消 leaves it
        Waits.waitFor("the messages are found", () -> AppRun.texts(records.findViewById(R.id.search_rv))
                .contains("2条与\"budget\"相关记录"));
        Waits.tapRow(records.findViewById(R.id.search_rv), "2条与\"budget\"相关记录");
        Activity chatRecords = AppRun.next(records);
        Waits.waitFor("both listed", () -> AppRun.texts(chatRecords).contains("the quarterly budget is approved")
                && AppRun.texts(chatRecords).contains("budget meeting at noon"));
        Waits.tap(chatRecords.getWindow().getDecorView(), chatRecords.getString(R.string.cancel));
        assertTrue(chatRecords.isFinishing());
    }
}
