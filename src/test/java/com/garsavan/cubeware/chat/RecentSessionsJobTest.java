package com.garsavan.cubeware.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.garsavan.cubeware.data.db.CubeDatabaseFactory;
import com.garsavan.cubeware.data.model.CubeRecentSession;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.manager.UnReadMessageManager;
import com.garsavan.spap.R;
import com.garsavan.spap.ui.message.recent.RecentFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.AppRun;
import standin.CubeService;
import standin.Store;
import standin.TalkClient;

/**
 * Job: messages received in the running app make a recent session with their unread count, and the main screen's
 * badge counts them. The live MainActivity hosts no message tab, so RecentFragment (whose list keeps the counts
 * that the badge shows) runs in a test-hosted activity beside it.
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
        Store.User me = ChatRun.account("13911140021", "Reader");
        ChatRun.befriend(peer, me); // a session shows with the name of a user that the account knows
        Activity main = ChatRun.loginWithCube(me);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, RecentFragment.newInstance()).commitNow();
        try (TalkClient second = ChatRun.talkClient(peer)) {
            second.push(ChatRun.text(peer, me, "first unread"));
            second.push(ChatRun.text(peer, me, "second unread"));
        }
        AppRun.waitUntil("the session with its unread count", () -> {
            List<String> shown = AppRun.texts(host);
            return shown.contains("second unread") && shown.contains("2");
        });
        View tabs = main.findViewById(R.id.navigate_tabbar);
        AppRun.waitUntil("the main screen's badge shows 2", () -> AppRun.texts(tabs).contains("2"));
        CubeRecentSession stored = CubeDatabaseFactory.getCubeRecentSessionDao().queryBySessionId(peer.cube).toBlocking().first();
        assertEquals(CubeSessionType.P2P.getType(), stored.getSessionType());
        assertTrue(AppRun.standIn().service(CubeService.class).heldFor(me.cube).isEmpty());
        assertEquals(2, UnReadMessageManager.getInstance().getUnreadMessageCount());
    }
}
