package com.garsavan.expression;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.garsavan.cubeware.data.model.CubeEmojiStructure;
import com.garsavan.cubeware.data.repository.CubeEmojiRepository;
import com.garsavan.expression.ui.center.CenterActivity;
import com.garsavan.expression.ui.detail.DetailsActivity;
import com.garsavan.spap.data.sp.UserSP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import standin.AppRun;
import standin.AppletService;
import standin.SignedIn;

/** The emoji store, from the app's start against the program. */
@RunWith(RobolectricTestRunner.class)
public class EmojiStoreJobsTest {

    /** Browse the packs, open one's detail, download one: it lands in the store that the chat's emoji panel reads. */
    @Test
    public void browseAndDownloadAPack() throws Exception {
        Activity main = SignedIn.startApp("13700000031", "secret-31");
        CenterActivity.start(main, UserSP.getInstance().getToken(), SignedIn.account.cube, null);
        Activity center = SignedIn.nextScreen(main);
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
}
