package com.garsavan.cubeware.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.garsavan.cubeware.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import standin.AppRun;
import standin.CubeService;
import standin.Store;
import standin.TalkClient;

/**
 * Jobs: files in a P2P chat opened from a contact's detail, after a password login through the app: the app sends
 * a file (uploaded to the Cube server's storage, then pushed to the peer, a talk client).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatFilesJobTest {

    @After
    public void tearDown() {
        ChatRun.leaveCube();
    }

    /** The bytes that the Cube server's storage keeps for the message's file. */
    static byte[] stored(JsonObject message) throws Exception {
        String key = message.getAsJsonObject("file").get("key").getAsString();
        return AppRun.standIn().service(CubeService.class).files().bytes(key);
    }

    @Test
    public void aFilePickedInTheChatReachesThePeer() throws Exception {
        Store.User peer = AppRun.standIn().store.newUser("13911120002");
        peer.nickname = "Peer";
        Store.User me = ChatRun.account("13911120001", "Me");
        Activity main = ChatRun.loginWithCube(me);
        File doc = new File(main.getExternalFilesDir(null), "minutes.txt");
        Files.write(doc.toPath(), "minutes of the meeting".getBytes("UTF-8"));

        try (TalkClient second = ChatRun.talkClient(peer)) {
            Activity chat = ChatRun.chatFromDetail(main, peer);
            AppRun.click(chat, R.id.chat_file_btn);
            AppRun.allowPermissions(chat);
            Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
            ArrayList<String> picked = new ArrayList<>();
            picked.add(doc.getAbsolutePath());
            shadowOf(chat).receiveResult(picker, 1002, new Intent().putStringArrayListExtra("FILE_LIST", picked));

            JsonObject got = second.awaitMessage("file");
            assertEquals("minutes.txt", got.getAsJsonObject("file").get("name").getAsString());
            assertArrayEquals(Files.readAllBytes(doc.toPath()), stored(got));
            AppRun.waitUntil("the file shows", () -> AppRun.texts(chat).contains("minutes.txt"));
        }
    }
}
