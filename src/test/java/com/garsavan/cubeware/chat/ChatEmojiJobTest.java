package com.garsavan.cubeware.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.garsavan.cubeware.R;
import com.garsavan.cubeware.data.model.CubeEmojiStructure;
import com.garsavan.cubeware.data.repository.CubeEmojiRepository;
import com.garsavan.cubeware.ui.chat.panel.input.emoticon.EmoticonUtil;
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
 * Jobs: an emoji of a pack downloaded from the emoji store (opened from a P2P chat's emoji panel), chosen in the
 * panel, reaches the peer (a talk client) with the address of its picture in the program's store; a built-in emoji
 * of the panel's first page is sent and received.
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
            Activity chat = ChatRun.chatFromDetail(main, peer);
            AppRun.click(chat, R.id.chat_face_btn);
            View panel = chat.findViewById(R.id.emoticon_picker_view);
            // the store, from the panel's tab row
            Waits.tap(panel, "表情中心");
            Activity center = SignedIn.nextScreen(chat);
            AppRun.waitUntil("packs", () -> AppRun.texts(center).contains("办公小熊"));
            View row = SignedIn.find(center.getWindow().getDecorView(), "办公小熊");
            AppRun.tap(((View) row.getParent()).findViewById(com.garsavan.expression.R.id.cntre_expression_btn));
            AppRun.waitUntil("added", () -> AppRun.texts(center).contains("已添加"));
            center.finish();
            Waits.returnTo(chat);

            // the pack shows in the open panel at once
            AppRun.waitUntil("the pack's tab", () -> AppRun.texts(panel).contains("办公小熊"));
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

    @Test
    public void aBuiltInEmojiShowsAndReachesThePeer() throws Exception {
        Store.User peer = AppRun.standIn().store.newUser("13911120012");
        Store.User me = ChatRun.account("13911120011", "Smiler");
        try (TalkClient second = ChatRun.talkClient(peer)) {
            Activity chat = ChatRun.chatFromDetail(ChatRun.loginWithCube(me), peer);
            AppRun.click(chat, R.id.chat_face_btn);
            GridView grid = (GridView) ((android.view.ViewGroup) chat.findViewById(R.id.emoticon_picker_view)).getChildAt(0);
            int smile = EmoticonUtil.getEmojiKeys(chat).indexOf("[微笑]");
            AppRun.assertTappable(grid.getChildAt(smile));
            grid.performItemClick(grid.getChildAt(smile), smile, smile);
            AppRun.idle();
            EditText input = chat.findViewById(R.id.chat_message_et);
            assertEquals("[微笑]", input.getText().toString());
            assertEquals(1, input.getText().getSpans(0, input.length(), ImageSpan.class).length);

            AppRun.click(chat, R.id.chat_send_btn);
            assertEquals("[微笑]", second.awaitMessage("text").get("content").getAsString());
            drawn(chat, "[微笑]");
            second.push(ChatRun.text(peer, me, "[得意]"));
            // the reply may land below the list's shown part (the add-friend tip and the open panel take room):
            // the chat then shows the new-message count, which a person taps to go down to it
            View tip = chat.findViewById(R.id.new_message_tip_tv);
            AppRun.waitUntil("[得意] or its count shows", () -> AppRun.texts(chat).contains("[得意]") || tip.isShown());
            if (!AppRun.texts(chat).contains("[得意]")) {
                AppRun.tap(tip);
            }
            drawn(chat, "[得意]");
        }
    }

    /** The chat's bubble that shows the emoji key draws its picture over it. */
    private static void drawn(Activity chat, String key) {
        AppRun.waitUntil(key + " shows", () -> AppRun.texts(chat).contains(key));
        TextView bubble = (TextView) SignedIn.find(chat.findViewById(R.id.message_rv), key);
        assertEquals(key, 1, ((Spanned) bubble.getText()).getSpans(0, key.length(), ImageSpan.class).length);
    }
}
