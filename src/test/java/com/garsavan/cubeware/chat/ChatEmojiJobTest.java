package com.garsavan.cubeware.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;

import com.garsavan.cubeware.R;
import com.garsavan.cubeware.data.model.CubeEmojiStructure;
import com.garsavan.cubeware.data.repository.CubeEmojiRepository;
import com.garsavan.expression.ui.center.CenterActivity;
import com.garsavan.spap.data.sp.UserSP;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import standin.AppRun;
import standin.SignedIn;
import standin.Store;
import standin.TalkClient;
import standin.Waits;

/**
 * Job: an emoji of a pack downloaded from the emoji store, chosen in a P2P chat's emoji panel, reaches the peer (a
 * talk client) with the address of its picture in the program's store.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatEmojiJobTest {

    @After
    public void tearDown() {
        ChatRun.leaveCube();
    }

    @Test
    public void anEmojiOfADownloadedPackReachesThePeer() throws Exception {
        Store.User peer = AppRun.standIn().store.newUser("13911120010");
        Store.User me = ChatRun.account("13911120009", "Me");
        // the emoji store's client and download helper were built for an earlier test's ports and folders
        ReflectionHelpers.setStaticField(Class.forName("com.garsavan.expression.net.ApiManager"), "mInstance", null);
        ReflectionHelpers.setStaticField(Class.forName("com.drasalia.download.DownloadFileApi"), "mDownloadFile", null);
        try (TalkClient second = ChatRun.talkClient(peer)) {
            Activity main = ChatRun.loginWithCube(me);
            CenterActivity.start(main, UserSP.getInstance().getToken(), me.cube, null);
            Activity center = SignedIn.nextScreen(main);
            AppRun.waitUntil("packs", () -> AppRun.texts(center).contains("办公小熊"));
            View row = SignedIn.find(center.getWindow().getDecorView(), "办公小熊");
            AppRun.tap(((View) row.getParent()).findViewById(com.garsavan.expression.R.id.cntre_expression_btn));
            AppRun.waitUntil("added", () -> AppRun.texts(center).contains("已添加"));
            center.finish();

            Activity chat = ChatRun.chatFromDetail(main, peer);
            AppRun.click(chat, R.id.chat_face_btn);
            View panel = chat.findViewById(R.id.emoticon_picker_view);
            Waits.tap(panel, "办公小熊");
            GridView grid = (GridView) ((android.view.ViewGroup) panel).getChildAt(0);
            AppRun.assertTappable(grid.getChildAt(0));
            grid.performItemClick(grid.getChildAt(0), 0, 0);

            JsonObject got = second.awaitMessage("text");
            JsonObject header = got.getAsJsonObject("header");
            assertEquals("customemoji", header.get("textType").getAsString());
            CubeEmojiStructure pack = CubeEmojiRepository.getInstance().getEmojiSinglePackage("101").toBlocking().first();
            File local = new File(pack.realmGet$emojis().get(0).realmGet$path());
            try (InputStream in = new URL(header.get("url").getAsString()).openStream()) {
                assertArrayEquals(Files.readAllBytes(local.toPath()), in.readAllBytes());
            }
        }
    }
}
