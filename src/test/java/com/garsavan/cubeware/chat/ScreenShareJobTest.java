package com.garsavan.cubeware.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.garsavan.cubeware.R;
import com.garsavan.cubeware.ui.screen.activity.ShareScreenActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.AppRun;
import standin.CubeService;
import standin.Store;
import standin.TalkClient;

/**
 * Job: a screen share that a contact (a talk client) offers the app's account one to one (a share-screen
 * conference bound to no group): the app's share screen rings, the app refuses, the sharer hears of it.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenShareJobTest {

    @After
    public void tearDown() {
        ChatRun.leaveCube();
    }

    @Test
    public void aScreenShareRingsAndTheAppRefusesIt() throws Exception {
        Store.User peer = AppRun.standIn().store.newUser("13911130032");
        Store.User me = ChatRun.account("13911130031", "Viewer");
        Activity main = ChatRun.loginWithCube(me);

        try (TalkClient sharer = ChatRun.talkClient(peer)) {
            String conference = GroupCallJobTest.startConference(sharer, "share-screen", null, me);
            Activity ringing = AppRun.nextWhenStarted(main);
            assertEquals(ShareScreenActivity.class, ringing.getClass());
            assertTrue("it rings", ringing.findViewById(R.id.call_answer_btn).isShown());

            AppRun.click(ringing, R.id.call_refuse_btn);
            assertEquals(me.cube, sharer.await("reject-conference").getAsJsonObject("data").get("from").getAsString());
            assertTrue(ringing.isFinishing());
            assertTrue(AppRun.standIn().service(CubeService.class).calls().conferences().conference(conference)
                    .getAsJsonObject("member").getAsJsonObject(me.cube).get("rejected").getAsBoolean());
        }
    }
}
