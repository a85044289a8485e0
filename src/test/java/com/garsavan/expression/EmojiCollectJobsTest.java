package com.garsavan.expression;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.garsavan.cubeware.chat.ChatRun;
import com.garsavan.cubeware.data.model.CubeEmojiCollect;
import com.garsavan.cubeware.data.model.CubeEmojiStructure;
import com.garsavan.cubeware.data.repository.CubeEmojiRepository;
import com.garsavan.cubeware.ui.chat.EmoticonConstant;
import com.garsavan.expression.ui.collect.CollectAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import standin.AppRun;
import standin.SignedIn;
import standin.Store;
import standin.Waits;

/** The collected emoji (the collection screen, opened from a chat's emoji panel), from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class EmojiCollectJobsTest {

    @After
    public void tearDown() {
        ChatRun.leaveCube();
    }

    /** Two pictures collected from the phone's gallery, one moved to the front, the other deleted. */
    @Test
    public void collectAndManageEmoji() throws Exception {
        Store.User me = ChatRun.account("13700100001", "Collector");
        String cube = me.cube;
        Activity chat = ChatRun.chatFromDetail(ChatRun.loginWithCube(me), AppRun.standIn().store.newUser("13700100002"));
        // the first tile of the panel's collection page opens the collection
        AppRun.click(chat, com.garsavan.cubeware.R.id.chat_face_btn);
        View panel = chat.findViewById(com.garsavan.cubeware.R.id.emoticon_picker_view);
        AppRun.waitUntil("the collection's tab", () -> AppRun.texts(panel).contains("♥"));
        Waits.tap(panel, "♥");
        GridView tiles = (GridView) ((ViewGroup) panel).getChildAt(0);
        AppRun.assertTappable(tiles.getChildAt(0));
        tiles.performItemClick(tiles.getChildAt(0), 0, 0);
        Activity collect = SignedIn.nextScreen(chat);
        AppRun.waitUntil("empty collection", () -> AppRun.texts(collect).contains("添加的表情(0)"));

        // the add tile, the camera and storage permissions, then the gallery gives back two pictures
        RecyclerView grid = collect.findViewById(R.id.collect_rv);
        AppRun.tap(grid.getChildAt(0));
        AppRun.idle();
        AppRun.allowPermissions(collect);
        File cat = picture(collect, "cat.png", Bitmap.Config.ARGB_8888);
        File dog = picture(collect, "dog.png", Bitmap.Config.RGB_565);
        ClipData picked = ClipData.newRawUri("", Uri.fromFile(cat));
        picked.addItem(new ClipData.Item(Uri.fromFile(dog)));
        Intent result = new Intent();
        result.setClipData(picked);
        shadowOf(collect).receiveResult(shadowOf(collect).getNextStartedActivity(), Activity.RESULT_OK, result);
        AppRun.waitUntil("collected", () -> AppRun.texts(collect).contains("添加的表情(2)") && grid.getChildCount() == 3);
        File folder = new File(collect.getFilesDir(), "sticker/" + cube + "/collect");
        assertEquals(cat.length(), new File(folder, "cat.png").length());
        List<String> shown = collected(cube);
        assertEquals(Set.of(folder + "/cat.png", folder + "/dog.png"), Set.copyOf(shown));

        // 整理: select the second shown, move it to the front
        AppRun.click(collect, R.id.collect_setting);
        AppRun.tap(tile(grid, 1));
        AppRun.click(collect, R.id.collect_move);
        AppRun.waitUntil("moved", () -> collected(cube).get(0).equals(shown.get(1)));
        // the screen reloads the collection off the main thread and clears the selection then
        AppRun.waitUntil("reloaded", () -> shown.get(1)
                .equals(((CollectAdapter) grid.getAdapter()).getData().get(0).filePath));
        AppRun.waitUntil("shown again", () -> grid.getChildCount() == 3);

        // select the other one (now second), delete it
        AppRun.tap(tile(grid, 1));
        AppRun.click(collect, R.id.collect_delete);
        Dialog sheet = ShadowDialog.getLatestDialog();
        AppRun.tap(sheet.findViewById(R.id.dialog_delete_tv));
        AppRun.waitUntil("deleted", () -> AppRun.texts(collect).contains("添加的表情(1)"));
        assertEquals(List.of(shown.get(1)), collected(cube));
        assertFalse(new File(shown.get(0)).exists());
        assertTrue(new File(shown.get(1)).exists());
    }

    private static View tile(RecyclerView grid, int position) {
        return grid.getChildAt(position).findViewById(R.id.item_collect_iv);
    }

    /**
     * The collected pictures in the store that the chat's emoji panel reads, in the order the app shows them (without
     * the panel's setting tile).
     */
    private static List<String> collected(String cube) {
        CubeEmojiStructure structure = CubeEmojiRepository.getInstance().querySingleEmojiCollectById(cube)
                .toBlocking().first();
        List<String> paths = new ArrayList<>();
        for (CubeEmojiCollect item : structure.getCollects()) {
            if (!item.getPath().endsWith(EmoticonConstant.COLLECT_SETTING)) {
                paths.add(item.getPath());
            }
        }
        return paths;
    }

    private static File picture(Activity activity, String name, Bitmap.Config config) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 64, config).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
