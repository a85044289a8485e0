package com.garsavan.cubeware.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.garsavan.cubeware.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import cube.utils.CubePreferences;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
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

    private static final OkHttpClient HTTP = new OkHttpClient();

    @After
    public void tearDown() {
        ChatRun.leaveCube();
    }

    private static JsonObject post(String path, RequestBody body) throws Exception {
        Request request = new Request.Builder().url(AppRun.standIn().baseUrl() + path).post(body).build();
        try (okhttp3.Response response = HTTP.newCall(request).execute()) {
            JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
            assertEquals(reply.toString(), 200, reply.getAsJsonObject("state").get("code").getAsInt());
            return reply.getAsJsonObject("data");
        }
    }

    /** The peer's engine uploads a file to the Cube server's storage in one block; the stored file's info. */
    private static JsonObject upload(String token, String name, byte[] bytes) throws Exception {
        JsonObject pre = post("/v2.5/file/block/precreate", new FormBody.Builder().add("token", token).add("name", name)
                .add("size", String.valueOf(bytes.length)).build());
        String id = pre.getAsJsonObject("fileInfo").get("fileId").getAsString();
        String md5 = String.format("%032x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest(bytes)));
        post("/v2.5/file/block/upload", new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", token).addFormDataPart("fileId", id).addFormDataPart("blockMd5", md5)
                .addFormDataPart("blockFile", name, RequestBody.create(MediaType.get("application/octet-stream"), bytes))
                .build());
        return post("/v2.5/file/block/create", new FormBody.Builder().add("token", token).add("fileId", id)
                .add("blockMd5s", "[\"" + md5 + "\"]").build()).getAsJsonObject("fileInfo");
    }

    @Test
    public void aFileFromThePeerShowsAndDownloads() throws Exception {
        Store.User peer = AppRun.standIn().store.newUser("13911120008");
        peer.nickname = "Peer";
        Store.User me = ChatRun.account("13911120007", "Me");
        byte[] report = "quarterly report".getBytes(StandardCharsets.UTF_8);

        try (TalkClient second = ChatRun.talkClient(peer)) {
            Activity chat = ChatRun.chatFromDetail(ChatRun.loginWithCube(me), peer);
            JsonObject info = upload(AppRun.standIn().store.issueLicenceToken(peer), "report.dat", report);
            JsonObject message = ChatRun.text(peer, me, "");
            message.addProperty("type", "file");
            message.remove("content");
            JsonObject file = new JsonObject();
            file.addProperty("name", "report.dat");
            file.addProperty("size", report.length);
            file.addProperty("key", info.get("fileId").getAsString());
            file.addProperty("url", info.get("url").getAsString());
            file.addProperty("expires", info.get("expires").getAsLong());
            message.add("file", file);
            second.push(message);

            AppRun.waitUntil("the file shows", () -> AppRun.texts(chat).contains("report.dat"));
            RecyclerView list = chat.findViewById(R.id.message_rv);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (AppRun.texts(list.getChildAt(i)).contains("report.dat")) {
                    list.getChildAt(i).findViewById(R.id.message_content_fl).performClick();
                }
            }
            // On Wi-Fi the preview downloads a small file by itself.
            Activity preview = AppRun.next(chat);
            File saved = new File(CubePreferences.getFileResourcePath(), "report.dat");
            Waits.waitFor("the download", () -> AppRun.texts(preview).contains("用其他应用打开"));
            assertArrayEquals(report, Files.readAllBytes(saved.toPath()));
        }
    }
}
