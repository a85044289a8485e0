package com.garsavan.expression;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.garsavan.cubeware.chat.ChatRun;
import com.garsavan.cubeware.data.model.CubeEmojiStructure;
import com.garsavan.cubeware.data.repository.CubeEmojiRepository;
import com.garsavan.expression.ui.detail.DetailsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import standin.AppRun;
import standin.AppletService;
import standin.SignedIn;
import standin.Store;
import standin.Waits;

/** The emoji store, from the app's start against the program, opened from a chat's emoji panel. */
@RunWith(RobolectricTestRunner.class)
public class EmojiStoreJobsTest {

    @After
    public void tearDown() {
        ChatRun.leaveCube();
    }

    /** Signs in, opens a chat with a new peer and, from its emoji panel, the emoji store (表情中心). */
    private static Activity emojiCenter(String peerMobile, String mobile, String nickname) throws Exception {
        Store.User peer = AppRun.standIn().store.newUser(peerMobile);
        Store.User me = ChatRun.account(mobile, nickname);
        // the emoji store's client and download helper were built before the program's ports were known
        ReflectionHelpers.setStaticField(Class.forName("com.garsavan.expression.net.ApiManager"), "mInstance", null);
        ReflectionHelpers.setStaticField(Class.forName("com.drasalia.download.DownloadFileApi"), "mDownloadFile", null);
        Activity chat = ChatRun.chatFromDetail(ChatRun.loginWithCube(me), peer);
        AppRun.click(chat, com.garsavan.cubeware.R.id.chat_face_btn);
        Waits.tap(chat.findViewById(com.garsavan.cubeware.R.id.emoticon_picker_view), "表情中心");
        return SignedIn.nextScreen(chat);
    }

    /** Browse the packs, open one's detail, download one: it lands in the store that the chat's emoji panel reads. */
    @Test
    public void browseAndDownloadAPack() throws Exception {
        Activity center = emojiCenter("13700000032", "13700000031", "Browser");
        AppRun.waitUntil("packs", () -> AppRun.texts(center).contains("办公小熊")
                && AppRun.texts(center).contains("节日祝福"));

        SignedIn.tapRow(center, "萌猫日常");
        Activity details = SignedIn.nextScreen(center);
        assertTrue(details instanceof DetailsActivity);
        AppRun.waitUntil("detail", () -> AppRun.texts(details).contains("萌猫日常"));
        details.finish();

        View row = SignedIn.find(center.getWindow().getDecorView(), "办公小熊");
        AppRun.tap(((View) row.getParent()).findViewById(R.id.cntre_expression_btn));
        AppRun.waitUntil("added", () -> AppRun.texts(center).contains("已添加"));
        assertEquals(1, AppRun.standIn().service(AppletService.class).emojiStore().downloads(101));
        CubeEmojiStructure pack = CubeEmojiRepository.getInstance().getEmojiSinglePackage("101").toBlocking().first();
        assertEquals("办公小熊", pack.realmGet$name());
        assertEquals(4, pack.realmGet$emojis().size());
        assertTrue(new File(pack.realmGet$emojis().get(0).realmGet$path()).length() > 0);
    }

    /** Download a pack from its detail page: back in the store, that pack's row shows it as added. */
    @Test
    public void downloadFromTheDetailPage() throws Exception {
        Activity center = emojiCenter("13700000034", "13700000033", "Detail");
        AppRun.waitUntil("packs", () -> AppRun.texts(center).contains("萌猫日常"));

        SignedIn.tapRow(center, "萌猫日常");
        Activity details = SignedIn.nextScreen(center);
        AppRun.waitUntil("detail", () -> AppRun.texts(details).contains("萌猫日常"));
        AppRun.tap(details.findViewById(R.id.details_download));
        AppRun.waitUntil("added", () -> AppRun.texts(details).contains("已添加"));
        details.finish();

        AppRun.waitUntil("added in the store", () -> "已添加".contentEquals(((TextView) ((View) SignedIn.find(
                center.getWindow().getDecorView(), "萌猫日常").getParent()).findViewById(R.id.cntre_expression_btn)).getText()));
        assertEquals(1, AppRun.standIn().service(AppletService.class).emojiStore().downloads(102));
    }
}
