/*
 * Robolectric tests that drive a logged-in app through a one-to-one chat's file features and check
 * what reaches the peer's talk client, the Cube server's storage and message list, and the app's
 * own store. Each test creates its users with distinct phone numbers, logs in through ChatRun and
 * opens the chat from the peer's contact detail. Most tests keep a TalkClient for the peer open so
 * that pushed messages can be awaited. Uploaded content is checked by reading the stored bytes
 * back through the message's file key with stored, which ChatJobsTest also calls.
 */
package com.garsavan.cubeware.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.garsavan.cubeware.R;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.model.enmu.CubeMessageType;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.data.repository.CubeMessageRepository;
import com.garsavan.cubeware.ui.chat.activity.localresource.image.framework.models.entity.Photo;
import com.garsavan.cubeware.ui.webview.file.LoadDocumentActivity;
import com.garsavan.spap.ui.message.chat.queryfile.details.FileDetailsActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import standin.AppRun;
import standin.CubeService;
import standin.Store;
import standin.TalkClient;

/**
 * Jobs: files in a P2P chat opened from a contact's detail, after a password login through the app: the app sends
 * a picture, a voice clip and a file, each uploaded to the Cube server's storage and then pushed to the peer (a talk
 * client); the chat's files list (from the chat's detail) shows the file sent; a file's details that the user has
 * left open nothing when the file is downloaded later.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatFilesJobTest {

    /**
     * Runs after every test, passed or failed, so that one test's Cube session does not carry into
     * the next.
     */
    @After
    public void tearDown() {
        ChatRun.leaveCube();
    }

    /** The bytes that the Cube server's storage keeps for the message's file. */
    static byte[] stored(JsonObject message) throws Exception {
        // The received message carries its file under "file", and that object's "key" names the
        // entry in the server's file storage; a message without a file object throws here instead
        // of failing an assertion.
        String key = message.getAsJsonObject("file").get("key").getAsString();
        // Comparing these bytes with the local file proves that the upload carried the exact
        // content.
        return AppRun.standIn().service(CubeService.class).files().bytes(key);
    }

    /** A chat with the peer, from the contact's detail after the login. */
    private static Activity chatWith(Store.User peer, Store.User me) throws Exception {
        // The login must come first: chatFromDetail starts from the main activity that
        // loginWithCube returns.
        return ChatRun.chatFromDetail(ChatRun.loginWithCube(me), peer);
    }

    @Test
    public void aPicturePickedInTheAlbumReachesThePeer() throws Exception {
        Store.User peer = AppRun.standIn().store.newUser("13911120004");
        Store.User me = ChatRun.account("13911120003", "Me");
        // The peer's client is opened before the chat and closed by try-with-resources, so its
        // connection ends even when an assertion throws.
        try (TalkClient second = ChatRun.talkClient(peer)) {
            Activity chat = chatWith(peer, me);
            // The picture goes into the app's external files directory, a path that the chat can
            // read back when it uploads.
            File picture = new File(chat.getExternalFilesDir(null), "sunset.png");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                // A blank 40 by 30 ARGB bitmap saved as PNG at quality 100; its exact bytes matter
                // only for the later comparison with storage.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            AppRun.click(chat, R.id.chat_picture_btn);
            AppRun.allowPermissions(chat);
            // Tapping the button and granting permissions makes the chat start the album for a
            // result; the test takes that intent so that it can answer it.
            Intent album = shadowOf(chat).getNextStartedActivityForResult().intent;
            ArrayList<Photo> picked = new ArrayList<>();
            // The Photo carries the file's name, absolute path, modification time, 40 by 30 size,
            // byte length and MIME type.
            picked.add(new Photo("sunset.png", picture.getAbsolutePath(), picture.lastModified(), 40, 30,
                    picture.length(), 0, "image/png"));
            // The result goes back under the album's result key with RESULT_OK.
            shadowOf(chat).receiveResult(album, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", picked));

            // Blocks until the peer gets a message of type image; its file key then leads to the
            // uploaded bytes.
            JsonObject got = second.awaitMessage("image");
            assertArrayEquals(Files.readAllBytes(picture.toPath()), stored(got));
        }
    }

    @Test
    public void aVoiceClipHeldToTalkReachesThePeer() throws Exception {
        Store.User peer = AppRun.standIn().store.newUser("13911120006");
        Store.User me = ChatRun.account("13911120005", "Me");
        try (TalkClient second = ChatRun.talkClient(peer)) {
            Activity chat = chatWith(peer, me);
            AppRun.click(chat, R.id.chat_voice_btn);
            View talk = chat.findViewById(R.id.chat_record_btn);
            AppRun.assertTappable(talk);
            // The clock starts before the press, so held is an upper bound on how long the button
            // stayed down.
            long before = System.currentTimeMillis();
            talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
            byte[] voice = ChatDevice.microphoneRecords(chat, "a short voice clip");
            // Holding for 1.2 s keeps the clip above one second, unlike the 300 ms hold in the
            // empty-input test.
            Thread.sleep(1200);
            talk.dispatchTouchEvent(MotionEvent.obtain(0, 1200, MotionEvent.ACTION_UP, 5, 5, 0));
            // Whole seconds, rounded down: a hold of 1.2 to 1.99 s gives 1, so the sent duration
            // must then be exactly 1, while a slower run allows more.
            long held = (System.currentTimeMillis() - before) / 1000;

            JsonObject got = second.awaitMessage("voice");
            int duration = got.getAsJsonObject("file").get("duration").getAsInt();
            assertTrue("sent " + duration + " s for a hold of at most " + held + " s", duration >= 1 && duration <= held);
            assertArrayEquals(voice, stored(got));
        }
    }

    @Test
    public void aFilePickedInTheChatReachesThePeerAndTheChatsFilesListShowsIt() throws Exception {
        Store.User peer = AppRun.standIn().store.newUser("13911120002");
        peer.nickname = "Peer";
        Store.User me = ChatRun.account("13911120001", "Me");
        Activity main = ChatRun.loginWithCube(me);
        // The document is created before the chat opens, and its UTF-8 content is what storage
        // must return.
        File doc = new File(main.getExternalFilesDir(null), "minutes.txt");
        Files.write(doc.toPath(), "minutes of the meeting".getBytes("UTF-8"));

        try (TalkClient second = ChatRun.talkClient(peer)) {
            Activity chat = ChatRun.chatFromDetail(main, peer);
            AppRun.click(chat, R.id.chat_file_btn);
            AppRun.allowPermissions(chat);
            Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
            ArrayList<String> picked = new ArrayList<>();
            picked.add(doc.getAbsolutePath());
            // The picker's answer is given as result code 1002 with the path in a string list
            // under FILE_LIST.
            shadowOf(chat).receiveResult(picker, 1002, new Intent().putStringArrayListExtra("FILE_LIST", picked));

            JsonObject got = second.awaitMessage("file");
            // The peer sees the file's name, not its path.
            assertEquals("minutes.txt", got.getAsJsonObject("file").get("name").getAsString());
            assertArrayEquals(Files.readAllBytes(doc.toPath()), stored(got));
            // The sender's own chat must list the name too before the test goes on to the files
            // list.
            AppRun.waitUntil("the file shows", () -> AppRun.texts(chat).contains("minutes.txt"));

            // The title button opens the chat's detail, and the files entry there opens the list
            // that must show the sent file.
            GroupNoticeFilesJobTest.titleButton(chat);
            Activity detail = AppRun.next(chat);
            // Lets the detail finish loading before its files entry is clicked.
            AppRun.settle();
            AppRun.click(detail, com.garsavan.spap.R.id.p2p_detail_files_tv);
            Activity files = AppRun.next(detail);
            AppRun.waitUntil("the chat's files list shows it", () -> AppRun.texts(files).contains("minutes.txt"));
        }
    }

    @Test
    public void anEmptyFileAndAClipUnderASecondAreNotSent() throws Exception {
        Store.User peer = AppRun.standIn().store.newUser("13911120012");
        Store.User me = ChatRun.account("13911120011", "Me");
        Activity chat = chatWith(peer, me);
        File empty = new File(chat.getExternalFilesDir(null), "empty.txt");
        // A zero-byte file, which must bring the invalid-file toast instead of an upload.
        Files.write(empty.toPath(), new byte[0]);
        AppRun.click(chat, R.id.chat_file_btn);
        AppRun.allowPermissions(chat);
        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        ArrayList<String> picked = new ArrayList<>();
        picked.add(empty.getAbsolutePath());
        shadowOf(chat).receiveResult(picker, 1002, new Intent().putStringArrayListExtra("FILE_LIST", picked));
        // Runs the pending main-looper work so that the toast is shown before it is read.
        AppRun.idle();
        assertEquals(chat.getString(R.string.invilid_file), AppRun.lastToast());

        AppRun.click(chat, R.id.chat_voice_btn);
        View talk = chat.findViewById(R.id.chat_record_btn);
        AppRun.assertTappable(talk);
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ChatDevice.microphoneRecords(chat, "too short");
        // Released 300 ms after the press by event time and with no sleep in between, so the clip
        // is under a second and brings the too-short toast.
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 300, MotionEvent.ACTION_UP, 5, 5, 0));
        AppRun.idle();
        assertEquals(chat.getString(R.string.record_too_short), AppRun.lastToast());

        // Scans every message that the server holds; none may come from this account's cube name,
        // so neither the file nor the clip went out.
        for (JsonObject m : AppRun.standIn().service(CubeService.class).messages()) {
            assertNotEquals(me.cube, m.getAsJsonObject("from").get("name").getAsString());
        }
    }

    /** The serial numbers of the chat's image messages in the app's store. */
    private static List<Long> storedImages(String chatId) {
        // Blocks for the first emission of the local store's query for this P2P chat and keeps the
        // serial numbers of image messages only, in the order the query returns them.
        List<Long> out = new ArrayList<>();
        for (CubeMessage m : CubeMessageRepository.getInstance().queryMessage(chatId, CubeSessionType.P2P.getType(), false)
                .toBlocking().first()) {
            if (CubeMessageType.Image.getType().equals(m.getMessageType())) {
                out.add(m.getMessageSN());
            }
        }
        return out;
    }

    @Test
    public void deletingInTheImageViewerDeletesThePictureShown() throws Exception {
        Store.User peer = AppRun.standIn().store.newUser("13911120014");
        peer.nickname = "Peer";
        Store.User me = ChatRun.account("13911120013", "Me");
        try (TalkClient second = ChatRun.talkClient(peer)) {
            Activity chat = chatWith(peer, me);
            // The peer pushes two pictures built in memory as PNG bytes, so the chat holds two
            // image messages to page between.
            for (String name : new String[]{"first.png", "second.png"}) {
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
                second.push(ChatRun.fileMessage(peer, me, "image", name, png.toByteArray()));
            }
            // Both must be stored before the files list opens, so that the viewer can have two
            // pages.
            AppRun.waitUntil("both pictures are stored", () -> storedImages(peer.cube).size() == 2);

            GroupNoticeFilesJobTest.titleButton(chat);
            Activity detail = AppRun.next(chat);
            AppRun.settle();
            AppRun.click(detail, com.garsavan.spap.R.id.p2p_detail_files_tv);
            Activity files = AppRun.next(detail);
            AppRun.waitUntil("the pictures show", () -> files.findViewById(com.garsavan.spap.R.id.picture_iv) != null);
            View cell = files.findViewById(com.garsavan.spap.R.id.picture_iv);
            // Climbs from the picture's view up to the RecyclerView's direct child, the row that
            // takes the tap.
            while (!(cell.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
                cell = (View) cell.getParent();
            }
            AppRun.tap(cell);
            Activity viewer = AppRun.next(files);
            AppRun.settle();
            ViewPager pager = viewer.findViewById(com.garsavan.spap.R.id.viewpager);
            // The page that the viewer opened on, the picture of the first cell found.
            int opened = pager.getCurrentItem();
            // the viewer's pages, in the order that it queries them
            List<CubeMessage> pages = com.garsavan.cubeware.manager.MessageManager.getInstance()
                    .queryMessageImageOrVideo(peer.cube, CubeSessionType.P2P.getType()).toBlocking().first();
            // Moves to the other page: with two pages, 1 - 0 is 1 and 1 - 1 is 0.
            pager.setCurrentItem(1 - opened);
            AppRun.settle();

            // Deletes through the toolbar's more button and the dialog's delete text.
            AppRun.click(viewer, com.garsavan.spap.R.id.toolbar_more_iv);
            AppRun.clickTextInDialog(viewer.getString(com.garsavan.spap.R.string.delete));
            AppRun.waitUntil("a picture is deleted", () -> storedImages(peer.cube).size() == 1);
            // pages.get(opened) is the picture that the viewer opened on; the other page is the
            // one shown when delete is pressed. For example, opened 0 and shown 1: the single
            // image left must carry pages[0]'s serial number.
            assertEquals("the picture left is the one opened, not the one shown",
                    (Long) pages.get(opened).getMessageSN(), storedImages(peer.cube).get(0));
        }
    }

    @Test
    public void aFilesDetailsLeftOpenNoViewerWhenTheChatDownloadsTheFile() throws Exception {
        Store.User peer = AppRun.standIn().store.newUser("13911120016");
        peer.nickname = "Peer";
        Store.User me = ChatRun.account("13911120015", "Me");
        byte[] plan = new byte[3 * 1024 * 1024]; // over 2 MB: no screen downloads it by itself
        // Fills the file with the byte 'p', so its content is known.
        java.util.Arrays.fill(plan, (byte) 'p');
        try (TalkClient second = ChatRun.talkClient(peer)) {
            Activity chat = chatWith(peer, me);
            second.push(ChatRun.fileMessage(peer, me, "file", "plan.txt", plan));
            AppRun.waitUntil("the file shows", () -> AppRun.texts(chat).contains("plan.txt"));

            // its details (as the chat's files list opens them), left
            CubeMessage file = null;
            for (CubeMessage m : CubeMessageRepository.getInstance().queryMessage(peer.cube, CubeSessionType.P2P.getType(), false)
                    .toBlocking().first()) {
                // Keeps the last stored message named plan.txt, or null if there is none, and
                // hands it to the details screen.
                file = "plan.txt".equals(m.getFileName()) ? m : file;
            }
            // Robolectric only records the start, so the test builds the details activity from the
            // recorded intent and sets it up itself.
            FileDetailsActivity.start(chat, file);
            ActivityController<FileDetailsActivity> details = Robolectric.buildActivity(FileDetailsActivity.class,
                    shadowOf(chat).getNextStartedActivity()).setup();
            // Backing out and running pause, stop and destroy closes the details screen fully
            // before the download begins.
            details.get().onBackPressed();
            details.pause().stop().destroy();

            // then downloaded from the chat's preview, which opens the document in the viewer
            Activity preview = ChatRun.tapMessage(chat, "plan.txt");
            AppRun.click(preview, com.garsavan.cubeware.R.id.details_download_tv);
            AppRun.allowPermissions(preview);
            // The preview finishing is the sign that the download has ended.
            AppRun.waitUntil("the download", preview::isFinishing);
            AppRun.settle();
            // Drains every activity start that the application recorded and counts those aimed at
            // LoadDocumentActivity; an intent with no component counts as zero.
            int viewers = 0;
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                viewers += intent.getComponent() != null
                        && LoadDocumentActivity.class.getName().equals(intent.getComponent().getClassName()) ? 1 : 0;
            }
            // Exactly one viewer start is allowed, the preview's; a second one would come from the
            // closed details screen.
            assertEquals("the viewer opens once, from the preview", 1, viewers);
        }
    }
}
