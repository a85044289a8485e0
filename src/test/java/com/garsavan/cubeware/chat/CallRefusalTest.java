package com.garsavan.cubeware.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.garsavan.cubeware.R;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import cube.service.CubeErrorCode;
import net.norvatix.talk.Primitive;
import net.norvatix.talk.TalkService;
import net.norvatix.talk.dialect.ActionDialect;

import standin.AppRun;
import standin.CubeCalls;
import standin.CubeService;
import standin.Store;
import standin.TalkClient;

/**
 * Jobs: a voice call from the chat that does not come to a talk: the peer refuses it, the peer is busy in another
 * call, the app cancels it while it rings, the peer is offline (the server refuses the invite). Each ends the app's
 * call screen; the first three leave their record or tip.
 */
@RunWith(RobolectricTestRunner.class)
public class CallRefusalTest {

    @After
    public void tearDown() {
        ChatRun.leaveCube();
    }

    @Test
    public void thePeerRefusesAndTheCallScreenEnds() throws Exception {
        // Each test uses its own phone numbers, so users created in one test do not meet another
        // test's users.
        Store.User peer = AppRun.standIn().store.newUser("13911130012");
        Activity chat = chatWith(ChatRun.account("13911130011", "Refused"), peer);
        try (TalkClient second = ChatRun.talkClient(peer)) {
            Activity call = P2PCallJobTest.callFromChat(chat, 0);
            // Waiting for the invite makes sure the server holds the call before the peer refuses
            // it.
            second.await("invite");
            JsonObject refuse = new JsonObject();
            refuse.addProperty("call", AppRun.standIn().store.userByMobile("13911130011").cube);
            // The refusal is a CubeSignaling "cancel" action whose "call" field holds the caller's
            // cube id.
            second.action("CubeSignaling", "cancel", refuse);

            AppRun.waitUntil("the call screen ends", call::isFinishing);
            AppRun.waitUntil("the chat shows the refusal", () -> AppRun.texts(chat).contains("对方已拒绝"));
            // A null peer for the callee means the server records no ongoing call for them.
            assertNull(calls().peerOf(peer.cube));
        }
    }

    @Test
    public void aBusyPeerEndsTheCallWithATip() throws Exception {
        Store.User peer = AppRun.standIn().store.newUser("13911130014");
        Store.User other = AppRun.standIn().store.newUser("13911130015");
        Activity chat = chatWith(ChatRun.account("13911130013", "Busy"), peer);
        try (TalkClient second = ChatRun.talkClient(peer); TalkClient third = ChatRun.talkClient(other)) {
            // The peer is first put into a call with a third user, so the app's invite reaches
            // someone who is busy.
            P2PCallJobTest.invite(third, peer, P2PCallJobTest.AUDIO_SDP);
            P2PCallJobTest.answer(second, other);

            Activity call = P2PCallJobTest.callFromChat(chat, 0);
            AppRun.waitUntil("the call screen ends", call::isFinishing);
            assertEquals("对方忙线中", AppRun.lastToast());
            // The earlier call between the peer and the third user stays in place.
            assertEquals(other.cube, calls().peerOf(peer.cube));
        }
    }

    @Test
    public void theAppCancelsWhileItRings() throws Exception {
        Store.User peer = AppRun.standIn().store.newUser("13911130017");
        Store.User me = ChatRun.account("13911130016", "Cancels");
        Activity chat = chatWith(me, peer);
        try (TalkClient second = ChatRun.talkClient(peer)) {
            Activity call = P2PCallJobTest.callFromChat(chat, 0);
            second.await("invite");
            AppRun.click(call, R.id.call_cancel_btn);

            // The cancel that the peer receives names the caller's cube id in data.call.
            assertEquals(me.cube, second.await("cancel").getAsJsonObject("data").get("call").getAsString());
            assertNull(calls().peerOf(peer.cube));
            AppRun.waitUntil("the chat shows the cancelled call", () -> AppRun.texts(chat).contains("已取消"));
        }
    }

    @Test
    public void aPeerInDoNotDisturbLeavesOneRecord() throws Exception {
        Store.User peer = AppRun.standIn().store.newUser("13911130041");
        Activity chat = chatWith(ChatRun.account("13911130040", "Quiet"), peer);
        try (TalkClient second = ChatRun.talkClient(peer)) {
            Activity call = P2PCallJobTest.callFromChat(chat, 0);
            second.await("invite");
            // the server's answer for a peer in do-not-disturb (the stand-in has no such setting)
            ActionDialect ack = new ActionDialect();
            ack.setAction("invite-ack");
            ack.appendParam("state", new JSONObject().put("code", CubeErrorCode.DoNotDisturb.code).put("desc", "Do not disturb"));
            // The invite-ack is handed straight to TalkService's private fireDialogue under the
            // name CubeSignaling, as if the server had sent it.
            ReflectionHelpers.callInstanceMethod(TalkService.getInstance(), "fireDialogue",
                    ClassParameter.from(String.class, "CubeSignaling"), ClassParameter.from(Primitive.class, new Primitive(ack)));

            AppRun.waitUntil("the call screen ends", call::isFinishing);
            AppRun.waitUntil("the record", () -> ChatRun.stored(peer.cube).contains("对方忙线中"));
            // Lets pending work run, so a duplicate record would have time to appear before the
            // count is taken.
            AppRun.settle();
            // Exactly one stored busy record is allowed.
            assertEquals(1, ChatRun.stored(peer.cube).stream().filter("对方忙线中"::equals).count());
        }
    }

    @Test
    public void aPeerWhoIsOfflineCannotBeCalled() throws Exception {
        Store.User peer = AppRun.standIn().store.newUser("13911130019");
        Activity chat = chatWith(ChatRun.account("13911130018", "Offline"), peer);
        // No talk client is opened for this peer, so the invite goes to a user who is not online.
        Activity call = P2PCallJobTest.callFromChat(chat, 0);
        AppRun.waitUntil("the call screen ends", call::isFinishing);
        assertNull(calls().peerOf(peer.cube));
    }

    /**
     * Logs in as me and opens the chat from the peer's detail screen.
     */
    private static Activity chatWith(Store.User me, Store.User peer) throws Exception {
        return ChatRun.chatFromDetail(ChatRun.loginWithCube(me), peer);
    }

    private static CubeCalls calls() throws Exception {
        return AppRun.standIn().service(CubeService.class).calls();
    }
}
