package com.garsavan.cubeware.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.data.model.CubeUser;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cube.service.CubeEngine;
import cube.service.account.AccountState;
import cube.utils.CubePreferences;
import standin.AppRun;
import standin.CubeLicence;
import standin.StandIn;
import standin.Store;
import standin.TalkClient;

/** Job: P2P chat from the app's start: text sent to and received from a second account. */
@RunWith(RobolectricTestRunner.class)
public class P2PChatJobTest {

    @Test
    public void textGoesToThePeerAndItsReplyShowsInTheChat() throws Exception {
        StandIn standIn = AppRun.standIn();
        CubeLicence.writeForApp(standIn);
        Store.User me = standIn.store.newUser("13911110001");
        Store.User peer = standIn.store.newUser("13911110002");
        peer.nickname = "Peer";
        Activity first = AppRun.startApp();
        ChatDevice.soundsLikeAPhone();
        // TODO: the password login through the app (AppRun.loginThroughApp) replaces this.
        CubeUI.getInstance().startupCube(RuntimeEnvironment.getApplication());
        CubeUI.getInstance().loginCube(new CubeUser(me.cube, "", "Me", "Me"), standIn.store.issueLicenceToken(me));
        AppRun.waitUntil("Cube login", () -> CubeEngine.getInstance().getSession().getAccountState() == AccountState.LoginSucceed);

        try (TalkClient second = new TalkClient(standIn, peer.cube, standIn.store.issueLicenceToken(peer))) {
            second.whileWaiting = AppRun::idle;
            CubeUI.getInstance().startP2PChat(first, peer.cube, "Peer", -1);
            Activity chat = AppRun.next(first);
            AppRun.type(chat, R.id.chat_message_et, "hello from the app");
            AppRun.click(chat, R.id.chat_send_btn);

            JsonObject got = second.awaitMessage("text");
            assertEquals("hello from the app", got.get("content").getAsString());

            JsonObject reply = got.deepCopy();
            reply.addProperty("sn", System.currentTimeMillis() - 7);
            reply.addProperty("content", "hello back");
            JsonObject to = new JsonObject();
            to.addProperty("name", me.cube);
            reply.add("to", to);
            JsonObject from = new JsonObject();
            from.addProperty("name", peer.cube);
            from.addProperty("displayName", "Peer");
            reply.add("from", from);
            second.action("CubeMessaging", "push", reply);
            AppRun.waitUntil("the reply shows", () -> AppRun.texts(chat).contains("hello back"));
            assertTrue(AppRun.texts(chat).contains("hello from the app"));
        }
    }
}
