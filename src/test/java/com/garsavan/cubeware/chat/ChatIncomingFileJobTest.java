package com.garsavan.cubeware.chat;

import static org.junit.Assert.assertArrayEquals;

import android.app.Activity;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import cube.utils.CubePreferences;
import standin.AppRun;
import standin.Store;
import standin.TalkClient;
import standin.Waits;

/**
 * Job: a file that the peer (a talk client) sends into a P2P chat: the peer uploads it to the Cube server's storage
 * (as an engine does) and pushes the message; the app shows it in the chat and downloads it from its preview.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatIncomingFileJobTest {

    @After
    public void tearDown() {
        ChatRun.leaveCube();
    }

    @Test
    public void aFileFromThePeerShowsAndDownloads() throws Exception {
        Store.User peer = AppRun.standIn().store.newUser("13911120008");
        peer.nickname = "Peer";
        Store.User me = ChatRun.account("13911120007", "Me");
        byte[] report = "quarterly report".getBytes(StandardCharsets.UTF_8);

        try (TalkClient second = ChatRun.talkClient(peer)) {
            Activity chat = ChatRun.chatFromDetail(ChatRun.loginWithCube(me), peer);
            JsonObject message = ChatRun.fileMessage(peer, me, "file", "report.dat", report);
            second.push(message);

            AppRun.waitUntil("the file shows", () -> AppRun.texts(chat).contains("report.dat"));
            // On Wi-Fi the preview downloads a small file by itself.
            Activity preview = ChatRun.tapMessage(chat, "report.dat");
            File saved = new File(CubePreferences.getFileResourcePath(), "report.dat");
            Waits.waitFor("the download", () -> AppRun.texts(preview).contains("用其他应用打开"));
            assertArrayEquals(report, Files.readAllBytes(saved.toPath()));
        }
    }
}
