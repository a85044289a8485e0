package com.garsavan.cubeware.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.data.repository.CubeMessageRepository;
import com.garsavan.cubeware.ui.webview.file.LoadDocumentActivity;
import com.garsavan.spap.R;
import com.garsavan.spap.data.model.viewmodel.search.SearchItemViewModel;
import com.garsavan.spap.ui.search.file.ShowFileActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import cube.utils.CubePreferences;
import standin.AppRun;
import standin.Rest;
import standin.SignedIn;
import standin.Store;
import standin.TalkClient;
import standin.Waits;

/**
 * Job: the global search (RealSearchActivity, from the message list's search; its chat record search) finds
 * received chat messages by a word in them; a chat's matches are listed on their own screen, which 取消 leaves.
 * A found file's screen (ShowFileActivity) that the user has left opens nothing when its download ends; nor does
 * one whose running download the user cancels.
 */
@RunWith(RobolectricTestRunner.class)
public class GlobalSearchJobTest {

    @After
    public void tearDown() {
        // Runs after failures too, so the next test's app starts logged out and finds the licence
        // check in force.
        ChatRun.leaveCube();
    }

    @Test
    public void aChatMessageIsFoundByAWordInIt() throws Exception {
        // Only the store holds the peer; it never logs into the app, so ChatRun.account, which
        // waits for the engine to take the account, is used for the app's own account alone.
        Store.User peer = AppRun.standIn().store.newUser("13911140052");
        peer.nickname = "Writer";
        Store.User me = ChatRun.account("13911140051", "Finder");
        ChatRun.befriend(peer, me); // the search names the senders that the account knows
        Activity main = ChatRun.loginWithCube(me);
        // The client is closed right after pushing; the messages are then looked for in the app's
        // store, not on the wire.
        try (TalkClient second = ChatRun.talkClient(peer)) {
            second.push(ChatRun.text(peer, me, "the quarterly budget is approved"));
            second.push(ChatRun.text(peer, me, "budget meeting at noon"));
        }
        // The wait checks only the second message's content.
        AppRun.waitUntil("the messages are stored", () -> ChatRun.stored(peer.cube).contains("budget meeting at noon"));

        Activity search = AppRun.openSearch(main);
        // The search screen's entry is found by its label text, not by an id.
        SignedIn.tap(search, search.getString(R.string.chat_record));
        Activity records = AppRun.next(search);
        AppRun.type(records, R.id.search_edt, "budget");
        // the chat's two matches are one row, which lists them; that list's 取消 leaves it
        Waits.waitFor("the messages are found", () -> AppRun.texts(records.findViewById(R.id.search_rv))
                .contains("2条与\"budget\"相关记录"));
        // The row is found by the summary text that the chat's two matches produce.
        Waits.tapRow(records.findViewById(R.id.search_rv), "2条与\"budget\"相关记录");
        Activity chatRecords = AppRun.next(records);
        Waits.waitFor("both listed", () -> AppRun.texts(chatRecords).contains("the quarterly budget is approved")
                && AppRun.texts(chatRecords).contains("budget meeting at noon"));
        Waits.tap(chatRecords.getWindow().getDecorView(), chatRecords.getString(R.string.cancel));
        // Checked right after the tap: 取消 must finish the screen, not just hide the list.
        assertTrue(chatRecords.isFinishing());
    }

    /**
     * The search's screen for a file that the peer sent (ShowFileActivity, as a file result opens it), once it has
     * looked the message up; a document it then downloads by itself a second later.
     */
    private static ActivityController<ShowFileActivity> fileFound(Activity main, Store.User peer, String name) {
        // A one-element array, because the lambda below cannot assign a local; it keeps the last
        // message found with that file name.
        CubeMessage[] file = new CubeMessage[1];
        AppRun.waitUntil(name + " is stored", () -> {
            // Each poll rescans the whole P2P chat with the peer. If several messages share the
            // name, the last one in query order wins.
            for (CubeMessage m : CubeMessageRepository.getInstance().queryMessage(peer.cube, CubeSessionType.P2P.getType(), false)
                    .toBlocking().first()) {
                if (name.equals(m.getFileName())) {
                    file[0] = m;
                }
            }
            return file[0] != null;
        });
        // Only the title, serial number and size are filled in, the fields a file search result
        // gives the screen.
        SearchItemViewModel found = new SearchItemViewModel();
        found.title = name;
        found.messageSn = file[0].getMessageSN();
        found.fileSize = file[0].getFileSize();
        ShowFileActivity.start(main, found);
        // getNextStartedActivity takes the intent that start() queued, and setup() runs the screen
        // through create, start and resume.
        ActivityController<ShowFileActivity> screen = Robolectric.buildActivity(ShowFileActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        // The button is enabled only once the screen has found the message by its serial number.
        AppRun.waitUntil("the message is looked up", () -> screen.get().findViewById(R.id.open_or_download_btn).isEnabled());
        return screen;
    }

    /** Leaves the screen by back, and says whether a document viewer opened after that once the app is quiet. */
    private static boolean viewerOpensAfterLeaving(ActivityController<ShowFileActivity> screen, File saved, int size) {
        // Back first, then the lifecycle down to destroyed, so a download that ends later finds
        // the screen gone.
        screen.get().onBackPressed();
        screen.pause().stop().destroy();
        // Two limits: the download's end, or 8 s. A 13-byte file that lands at 2 s stops the wait
        // early; with no download, the full 8 s pass. The 20 s cap only guards the wait itself.
        long end = System.currentTimeMillis() + 8000;
        AppRun.waitUntil("the download, if any", 20000, () -> saved.length() == size || System.currentTimeMillis() > end);
        AppRun.settle();
        Intent intent;
        boolean opened = false;
        // Drains every queued start on the application, including any made before leaving, and
        // notes whether one of them is the document viewer.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            opened |= intent.getComponent() != null && LoadDocumentActivity.class.getName().equals(intent.getComponent().getClassName());
        }
        return opened;
    }

    @Test
    public void aFoundDocumentsDownloadFinishingAfterItsScreenIsLeftOpensNoViewer() throws Exception {
        Store.User peer = AppRun.standIn().store.newUser("13911140054");
        Store.User me = ChatRun.account("13911140053", "Finder");
        byte[] notes = "meeting notes".getBytes(StandardCharsets.UTF_8);
        Activity main = ChatRun.loginWithCube(me);
        try (TalkClient second = ChatRun.talkClient(peer)) {
            second.push(ChatRun.fileMessage(peer, me, "file", "notes.txt", notes));
            ActivityController<ShowFileActivity> screen = fileFound(main, peer, "notes.txt");
            View download = screen.get().findViewById(R.id.open_or_download_btn);
            AppRun.assertTappable(download);
            // The tap starts the download, and the screen is left at once, before it can finish.
            download.performClick();
            assertFalse(viewerOpensAfterLeaving(screen, new File(CubePreferences.getFileResourcePath(), "notes.txt"), notes.length));
        }
    }

    @Test
    public void aFoundDocumentsScreenLeftAtOnceOpensNoViewer() throws Exception {
        Store.User peer = AppRun.standIn().store.newUser("13911140056");
        Store.User me = ChatRun.account("13911140055", "Finder");
        byte[] agenda = "agenda".getBytes(StandardCharsets.UTF_8);
        Activity main = ChatRun.loginWithCube(me);
        try (TalkClient second = ChatRun.talkClient(peer)) {
            second.push(ChatRun.fileMessage(peer, me, "file", "agenda.txt", agenda));
            // Nothing is tapped: the screen starts the document's download by itself a second
            // after it opens, and the screen is left before that.
            assertFalse(viewerOpensAfterLeaving(fileFound(main, peer, "agenda.txt"),
                    new File(CubePreferences.getFileResourcePath(), "agenda.txt"), agenda.length));
        }
    }

    @Test
    public void aFoundDocumentsDownloadCancelledOnItsScreenOpensNoViewer() throws Exception {
        Store.User peer = AppRun.standIn().store.newUser("13911140058");
        Store.User me = ChatRun.account("13911140057", "Finder");
        // 40 × 65536 = 2,621,440 bytes, so at 64 KB per pause the reply takes 40 pauses.
        byte[] report = new byte[40 * 65536];
        Arrays.fill(report, (byte) 'r');
        // the file comes as over a slow network: 64 KB every tenth of a second, four seconds in all
        AppRun.standIn().rest.raw("/slow/report.txt", call -> {
            Rest.Reply reply = new Rest.Reply(200, "text/plain", report);
            reply.pauseMillis = 100;
            return reply;
        });
        Activity main = ChatRun.loginWithCube(me);
        try (TalkClient second = ChatRun.talkClient(peer)) {
            JsonObject message = ChatRun.fileMessage(peer, me, "file", "report.txt", report);
            JsonObject file = message.getAsJsonObject("file");
            // Keeps the storage URL's host and swaps everything from /cube-files/ on, so the
            // download goes to the slow route registered above.
            file.addProperty("url", file.get("url").getAsString().replaceFirst("/cube-files/.*", "/slow/report.txt"));
            second.push(message);
            ActivityController<ShowFileActivity> screen = fileFound(main, peer, "report.txt");
            ProgressBar progress = screen.get().findViewById(R.id.progress_bar);
            // Progress above zero proves that a download is running when cancel is tapped.
            AppRun.waitUntil("the document downloads by itself", () -> progress.getProgress() > 0);
            View cancel = screen.get().findViewById(R.id.cancel_file_iv);
            AppRun.tap(cancel);

            // Waits 8 s whatever happens, twice the slow reply's 4 s, so a download that the
            // cancel failed to stop would have ended by now.
            long end = System.currentTimeMillis() + 8000;
            AppRun.waitUntil("the download's time", 20000, () -> System.currentTimeMillis() > end);
            AppRun.settle();
            Button button = screen.get().findViewById(R.id.open_or_download_btn);
            // The button's label back at "download" shows that the screen treats the file as not
            // downloaded.
            assertEquals(screen.get().getString(R.string.download), button.getText().toString());
            Intent intent;
            // Every start queued since the screen opened is drained, and none may open the
            // document viewer.
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                assertFalse(intent.getComponent() != null
                        && LoadDocumentActivity.class.getName().equals(intent.getComponent().getClassName()));
            }
        }
    }
}
