package com.garsavan.cubeware.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.hardware.Camera;
import android.widget.GridView;

import com.garsavan.cubeware.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import standin.AppRun;
import standin.CubeCalls;
import standin.CubeService;
import standin.Store;
import standin.TalkClient;

/**
 * Jobs: P2P calls from the chat's function panel (after a password login through the app) with the peer a talk
 * client: a voice call that the peer answers and the app hangs up; a video call from the peer that rings on the
 * app and that the app answers.
 */
@RunWith(RobolectricTestRunner.class)
public class P2PCallJobTest {

    static final String AUDIO_SDP = "v=0\r\nm=audio 9 UDP/TLS/RTP/SAVPF 111\r\n";
    static final String VIDEO_SDP = AUDIO_SDP + "m=video 9 UDP/TLS/RTP/SAVPF 96\r\n";

    @After
    public void tearDown() {
        ChatRun.leaveCube();
    }

    @Test
    public void voiceCallIsAnsweredByThePeerAndHungUp() throws Exception {
        Store.User peer = AppRun.standIn().store.newUser("13911130002");
        Store.User me = ChatRun.account("13911130001", "Caller");
        Activity main = ChatRun.loginWithCube(me);
        CubeCalls calls = AppRun.standIn().service(CubeService.class).calls();

        try (TalkClient second = ChatRun.talkClient(peer)) {
            Activity chat = ChatRun.chatFromDetail(main, peer);
            Activity call = callFromChat(chat, 0);
            JsonObject invite = second.await("invite").getAsJsonObject("data");
            assertEquals(me.cube, invite.get("caller").getAsString());
            assertTrue(invite.get("sdp").getAsString().contains("m=audio"));
            assertTrue("dialling", call.findViewById(R.id.call_cancel_btn).isShown());

            answer(second, me);
            AppRun.waitUntil("the talk shows", () -> call.findViewById(R.id.call_hang_up_btn) != null);
            assertTrue(call.findViewById(R.id.call_chronometer).isShown());
            assertTrue(calls.answered(me.cube));

            AppRun.click(call, R.id.call_hang_up_btn);
            assertEquals(me.cube, second.await("bye").getAsJsonObject("data").get("call").getAsString());
            assertTrue(call.isFinishing());
            assertNull(calls.peerOf(peer.cube));
            AppRun.waitUntil("the call's record shows in the chat",
                    () -> AppRun.texts(chat).stream().anyMatch(t -> t.startsWith("通话时长")));
        }
    }

    @Test
    public void videoCallFromThePeerRingsAndTheAppAnswers() throws Exception {
        Store.User peer = AppRun.standIn().store.newUser("13911130004");
        Store.User me = ChatRun.account("13911130003", "Callee");
        Activity main = ChatRun.loginWithCube(me);

        // the user allowed the microphone and the camera before (the ringing screen asks for both at once)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA);
        hasCameras();
        try (TalkClient second = ChatRun.talkClient(peer)) {
            invite(second, me, VIDEO_SDP);
            Activity ringing = AppRun.nextWhenStarted(main);
            assertTrue("it rings", ringing.findViewById(R.id.call_answer_btn).isShown());

            AppRun.click(ringing, R.id.call_answer_btn);
            JsonObject answer = second.await("answer").getAsJsonObject("data");
            assertEquals(me.cube, answer.get("callee").getAsString());
            assertTrue(answer.get("sdp").getAsString().contains("m=video"));
            AppRun.waitUntil("the video talk shows", () -> ringing.findViewById(R.id.call_switch_camera_btn) != null);

            JsonObject bye = new JsonObject();
            bye.addProperty("call", me.cube);
            second.action("CubeSignaling", "bye", bye);
            AppRun.waitUntil("the call screen closes", ringing::isFinishing);
        }
    }

    /** Taps the chat's "+" and the function at the position (0 voice, 1 video), then the call screen it opens. */
    static Activity callFromChat(Activity chat, int position) throws Exception {
        AppRun.click(chat, R.id.chat_more_btn);
        GridView functions = chat.findViewById(R.id.chat_function_gv);
        AppRun.assertTappable(functions.getChildAt(position));
        functions.performItemClick(functions.getChildAt(position), position, position);
        AppRun.idle();
        AppRun.allowPermissions(chat);
        Activity call = AppRun.nextWhenStarted(chat);
        AppRun.allowPermissions(call);
        return call;
    }

    /** A phone's front and back cameras (Robolectric has none; the engine turns video off without one). */
    static void hasCameras() {
        for (int facing : new int[]{Camera.CameraInfo.CAMERA_FACING_BACK, Camera.CameraInfo.CAMERA_FACING_FRONT}) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facing;
            ShadowCamera.addCameraInfo(facing, info);
        }
    }

    /** The talk client invites the account, as the engine's invite does. */
    static void invite(TalkClient client, Store.User callee, String sdp) throws Exception {
        JsonObject invite = new JsonObject();
        invite.addProperty("callee", callee.cube);
        invite.addProperty("sdp", sdp);
        invite.addProperty("ICEServers", "[]");
        client.action("CubeSignaling", "invite", invite);
        client.await("invite-ack");
    }

    /** The talk client answers the account's call, as the engine's answer does. */
    static void answer(TalkClient client, Store.User caller) throws Exception {
        JsonObject answer = new JsonObject();
        answer.addProperty("caller", caller.cube);
        answer.addProperty("sdp", AUDIO_SDP);
        client.action("CubeSignaling", "answer", answer);
        client.await("answer-ack");
    }
}
