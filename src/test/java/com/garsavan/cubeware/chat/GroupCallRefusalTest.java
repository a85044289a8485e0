package com.garsavan.cubeware.chat;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.garsavan.cubeware.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.AppRun;
import standin.Store;
import standin.TalkClient;

/**
 * Job: a group voice call that a group member starts and the app refuses leaves no screen-share note in the P2P chat
 * with the caller (a class of its own: the refused call screen stays a conference listener in its JVM).
 */
@RunWith(RobolectricTestRunner.class)
public class GroupCallRefusalTest {

    @After
    public void tearDown() {
        ChatRun.leaveCube();
    }

    @Test
    public void aRefusedGroupCallLeavesNoScreenShareNoteInTheCallersChat() throws Exception {
        Store.User peer = AppRun.standIn().store.newUser("13911130026");
        Store.User me = ChatRun.account("13911130025", "Member");
        String group = GroupCallJobTest.groupOf(peer, me);
        Activity main = ChatRun.loginWithCube(me);

        try (TalkClient founder = ChatRun.talkClient(peer)) {
            GroupCallJobTest.startConference(founder, "voice-call", group, me);
            Activity ringing = AppRun.nextWhenStarted(main);
            AppRun.waitUntil("the group call rings", () -> AppRun.texts(ringing).contains(
                    ringing.getString(R.string.someone_wanted_to_talk_to_you_calls)));

            AppRun.click(ringing, R.id.call_group_refuse_btn);
            founder.await("reject-conference");
            // the app handles the server's reply to its refusal
            AppRun.settle();
            assertEquals("[]", ChatRun.stored(peer.cube).toString());
        }
    }
}
