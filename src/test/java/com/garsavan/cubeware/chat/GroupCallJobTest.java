package com.garsavan.cubeware.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import standin.AppRun;
import standin.ContactService;
import standin.CubeConferences;
import standin.CubeService;
import standin.Store;
import standin.TalkClient;
import standin.Waits;

/**
 * Jobs: group voice calls (conferences bound to a group). One that a group member (a talk client) starts and invites
 * the app's account to: the app's group call screen rings with the call's hint, the app refuses, the member hears of
 * it and the conference keeps the refusal. One that the app starts from the group chat's voice function: the member
 * picker applies for the group's conference and joins it, up to its media (a SIP server that is not rebuilt).
 */
@RunWith(RobolectricTestRunner.class)
public class GroupCallJobTest {

    @After
    public void tearDown() {
        ChatRun.leaveCube();
    }

    @Test
    public void aGroupCallRingsAndTheAppRefusesIt() throws Exception {
        Store.User peer = AppRun.standIn().store.newUser("13911130022");
        Store.User me = ChatRun.account("13911130021", "Member");
        String group = groupOf(peer, me);
        Activity main = ChatRun.loginWithCube(me);

        try (TalkClient founder = ChatRun.talkClient(peer)) {
            String conference = startConference(founder, "voice-call", group, me);
            Activity ringing = AppRun.nextWhenStarted(main);
            AppRun.waitUntil("the group call rings", () -> AppRun.texts(ringing).contains(
                    ringing.getString(R.string.someone_wanted_to_talk_to_you_calls)));

            AppRun.click(ringing, R.id.call_group_refuse_btn);
            JsonObject rejected = founder.await("reject-conference").getAsJsonObject("data");
            assertEquals(me.cube, rejected.get("from").getAsString());
            assertTrue(ringing.isFinishing());
            CubeConferences conferences = AppRun.standIn().service(CubeService.class).calls().conferences();
            assertTrue(conferences.conference(conference).getAsJsonObject("member").getAsJsonObject(me.cube).get("rejected").getAsBoolean());
        }
    }

    @Test
    public void anAnsweredGroupVideoCallShowsTheCallingScreen() throws Exception {
        Store.User peer = AppRun.standIn().store.newUser("13911130028");
        Store.User me = ChatRun.account("13911130027", "Member");
        String group = groupOf(peer, me);
        Activity main = ChatRun.loginWithCube(me);

        try (TalkClient founder = ChatRun.talkClient(peer)) {
            String conference = startConference(founder, "video-call", group, me);
            Activity ringing = AppRun.nextWhenStarted(main);
            AppRun.waitUntil("the group video call rings", () -> AppRun.texts(ringing).contains(
                    ringing.getString(R.string.someone_wanted_to_talk_to_you_video_calls)));

            AppRun.click(ringing, R.id.call_group_answer_btn);
            CubeConferences conferences = AppRun.standIn().service(CubeService.class).calls().conferences();
            AppRun.waitUntil("the app joins", () -> conferences.conference(conference).getAsJsonObject("member")
                    .getAsJsonObject(me.cube).has("joinTime"));
            // the joined call shows its calling screen with its hang-up button, not an empty screen
            AppRun.waitUntil("the calling screen shows", () -> AppRun.texts(ringing).contains(
                    ringing.getString(R.string.call_hang_up)));
        }
    }

    @Test
    public void theGroupChatStartsAGroupCallUpToItsMedia() throws Exception {
        Store.User peer = AppRun.standIn().store.newUser("13911130024");
        peer.nickname = "Mate";
        Store.User me = ChatRun.account("13911130023", "Founder");
        String group = groupOf(me, peer);
        Activity main = ChatRun.loginWithCube(me);

        // the group list's row opens the group chat so (GroupListFragment)
        CubeUI.getInstance().startGroupChat(main, group, "G", -1);
        Activity chat = AppRun.nextWhenStarted(main);
        Activity pick = P2PCallJobTest.callFromChat(chat, 0);
        RecyclerView rows = pick.findViewById(R.id.members_rv);
        // the picker queries the group's members off the main thread
        AppRun.waitUntil("the members listed", () -> rows.getAdapter().getItemCount() > 1);
        rows.scrollToPosition(1);
        AppRun.idle();
        Waits.tapRow(rows, "Mate");
        AppRun.click(pick, R.id.title_right);
        AppRun.waitUntil("the picker closes", pick::isFinishing);

        CubeConferences conferences = AppRun.standIn().service(CubeService.class).calls().conferences();
        JsonObject call = conferences.conference(conferences.of(me.cube).get(0));
        assertEquals(group, call.get("bindGroup").getAsString());
        assertEquals("voice-call", call.get("type").getAsString());
        JsonObject mine = call.getAsJsonObject("member").getAsJsonObject(me.cube);
        assertTrue("joined", mine.has("joinTime"));
        // the conference gives no SIP number (its media server is not rebuilt): the app leaves it again
        assertFalse(mine.get("joined").getAsBoolean());
    }

    /**
     * The talk client applies for a conference of the type bound to the group (or to none) and invites the account,
     * as the engine's applyConference and inviteConference do; returns the conference's id.
     */
    static String startConference(TalkClient founder, String type, String group, Store.User invitee) throws Exception {
        JsonObject conference = new JsonObject();
        conference.addProperty("type", type);
        conference.addProperty("isMux", true);
        conference.addProperty("maxMember", 9);
        conference.addProperty("expired", 0);
        JsonObject apply = new JsonObject();
        apply.add("conference", conference);
        if (group != null) {
            apply.addProperty("bindGroup", group);
        }
        JsonArray ids = new JsonArray();
        ids.add(founder.cube);
        apply.add("cubeIds", ids);
        founder.action("CubeSignaling", "apply-conference", apply);
        String id = founder.await("apply-conference-ack").getAsJsonObject("data").getAsJsonObject("conference")
                .get("conferenceId").getAsString();
        JsonObject invite = new JsonObject();
        invite.addProperty("conferenceId", id);
        JsonArray invited = new JsonArray();
        invited.add(invitee.cube);
        invite.add("invited", invited);
        founder.action("CubeSignaling", "invite-conference", invite);
        JsonArray success = founder.await("invite-conference-ack").getAsJsonObject("data").getAsJsonArray("success");
        assertEquals(invitee.cube, success.get(0).getAsString());
        return id;
    }

    /** A group that the first account makes with the second (the REST call that the app's group creation makes). */
    static String groupOf(Store.User founder, Store.User member) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(AppRun.standIn().baseUrl() + "/s30/group/create").openConnection();
        http.setDoOutput(true);
        http.getOutputStream().write(("token=" + AppRun.standIn().store.issueToken(founder) + "&members=" + member.uid)
                .getBytes(StandardCharsets.UTF_8));
        try (InputStream in = http.getInputStream()) {
            in.readAllBytes();
        }
        return AppRun.standIn().service(ContactService.class).groupsOf(founder.uid).get(0);
    }
}
