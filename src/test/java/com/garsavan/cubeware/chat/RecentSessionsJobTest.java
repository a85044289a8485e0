package com.garsavan.cubeware.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.garsavan.cubeware.data.db.CubeDatabaseFactory;
import com.garsavan.cubeware.data.model.CubeRecentSession;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.manager.UnReadMessageManager;
import com.garsavan.spap.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.AppRun;
import standin.CubeService;
import standin.SignedIn;
import standin.Store;
import standin.TalkClient;

/**
 * Job: messages received in the running app make a recent session each, with the last message and its unread count,
 * in the message list that the main screen's 消息 opens; the main screen's badge counts them; tapping a session opens
 * its chat and its count goes; a tab shows its page again.
 */
@RunWith(RobolectricTestRunner.class)
public class RecentSessionsJobTest {

    @After
    public void tearDown() {
        ChatRun.leaveCube();
    }

    @Test
    public void receivedMessagesShowAsASessionWithUnreadCountAndBadge() throws Exception {
        Store.User peer = AppRun.standIn().store.newUser("13911140022");
        peer.nickname = "Talker";
        Store.User other = AppRun.standIn().store.newUser("13911140023");
        other.nickname = "Greeter";
        Store.User me = ChatRun.account("13911140021", "Reader");
        ChatRun.befriend(peer, me); // a session shows with the name of a user that the account knows
        ChatRun.befriend(other, me);
        Activity main = ChatRun.loginWithCube(me);

        AppRun.topBar(main, "消息");
        View list = AppRun.shownPage(main);
        try (TalkClient second = ChatRun.talkClient(peer); TalkClient third = ChatRun.talkClient(other)) {
            second.push(ChatRun.text(peer, me, "first unread"));
            second.push(ChatRun.text(peer, me, "second unread"));
            third.push(ChatRun.text(other, me, "hello there"));
        }
        AppRun.waitUntil("the sessions with their unread counts", () -> {
            List<String> shown = AppRun.texts(list);
            return shown.containsAll(List.of("Talker", "second unread", "2", "Greeter", "hello there", "1"));
        });
        View tabs = main.findViewById(R.id.navigate_tabbar);
        AppRun.waitUntil("the main screen's badge shows 3", () -> AppRun.texts(tabs).contains("3"));
        CubeRecentSession stored = CubeDatabaseFactory.getCubeRecentSessionDao().queryBySessionId(peer.cube).toBlocking().first();
        assertEquals(CubeSessionType.P2P.getType(), stored.getSessionType());
        assertTrue(AppRun.standIn().service(CubeService.class).heldFor(me.cube).isEmpty());
        assertEquals(3, UnReadMessageManager.getInstance().getUnreadMessageCount());

        SignedIn.tapRow(main, "Talker");
        Activity chat = AppRun.next(main);
        AppRun.waitUntil("the chat shows the messages", () -> AppRun.texts(chat).contains("second unread"));
        AppRun.waitUntil("the session's count goes", () -> !AppRun.texts(list).contains("2")
                && AppRun.texts(list).contains("1") && AppRun.texts(tabs).contains("1"));
        assertEquals(1, UnReadMessageManager.getInstance().getUnreadMessageCount());

        AppRun.tap(((ViewGroup) tabs).getChildAt(0)); // back to the calendar tab, as from any tab
        assertTrue(AppRun.shownPage(main) != list && !list.isShown());
    }
}
