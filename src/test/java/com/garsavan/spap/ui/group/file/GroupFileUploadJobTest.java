/*
 * Runs group-file jobs that involve a real file, with two members of the group "Planners" built by
 * the Planners class, which GroupFileNoticeTest also uses. Alice logs in with Cube, uploads a file
 * from her Download folder through the file picker, and moves it into a new folder. She then logs
 * out, and the owner logs in through the login screen, downloads the file and checks the totals.
 * Alice logs back in and deletes the file, first from the folder, then from the recycle list. The
 * helpers drive the menus and list rows; results are checked in GroupFileService and the /s100
 * endpoints.
 */
package com.garsavan.spap.ui.group.file;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.drasalia.utils.MD5Util;
import com.garsavan.cubeware.chat.ChatRun;
import com.garsavan.spap.R;
import com.garsavan.spap.ui.contact.ContactSteps;
import com.garsavan.spap.ui.group.file.model.GroupFileUtil;
import com.garsavan.spap.ui.group.file.model.viewmodel.GroupFileViewModel;
import com.garsavan.spap.ui.login.AccountJobsTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import standin.AppRun;
import standin.GroupFileService;
import standin.PhoneProvider;
import standin.Store;
import standin.Waits;

// Group-file jobs with a file: uploaded from the group files screen through the chat engine (the Cube server's
// storage, then file/new), moved into a folder, downloaded by the other member, deleted for good; records, totals.
@RunWith(RobolectricTestRunner.class)
public class GroupFileUploadJobTest {

    @After
    public void tearDown() {
        // Leaving Cube after each test keeps one test's chat session from carrying into the next.
        ChatRun.leaveCube();
    }

    private static GroupFileService files() throws Exception {
        return AppRun.standIn().service(GroupFileService.class);
    }

    private static GroupFileService.GroupFile named(String group, String name) throws Exception {
        for (GroupFileService.GroupFile file : files().live(group)) {
            if (file.fileName.equals(name)) {
                return file;
            }
        }
        return null;
    }

    /** Opens the screen's more menu and taps the item. */
    private static void menu(Activity files, int item) {
        AppRun.click(files, R.id.group_file_more);
        AppRun.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item));
        AppRun.idle();
    }

    /**
     * The predicate is tested only once a file with the name exists, so a missing file simply
     * keeps the wait going.
     */
    private static void waitForFile(String what, String group, String name, java.util.function.Predicate<GroupFileService.GroupFile> cond) {
        Waits.waitFor(what, () -> {
            try {
                GroupFileService.GroupFile file = named(group, name);
                return file != null && cond.test(file);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /** Taps the list's row that shows the text. */
    private static void tapRow(Activity screen, int list, String text) {
        Waits.waitFor(text + " listed", () -> AppRun.texts(screen.findViewById(list)).contains(text));
        // tapRow first waits until the text is listed, since the rows load asynchronously.
        Waits.tapRow(screen.findViewById(list), text);
    }

    /** Long-presses the file list's row that shows the text and taps the menu item. */
    private static void rowMenu(Activity screen, String text, String item) {
        RecyclerView list = screen.findViewById(R.id.group_file_rv);
        Waits.waitFor(text + " listed", () -> AppRun.texts(list).contains(text));
        // Every row showing the text is long-pressed; if several match, the menu used is the one
        // from the last long press.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRun.texts(list.getChildAt(i)).contains(text)) {
                AppRun.assertTappable(list.getChildAt(i));
                list.getChildAt(i).performLongClick();
            }
        }
        AppRun.idle();
        // The item is tapped by its text in the latest popup, the menu opened by the long press.
        Waits.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), item);
    }

    /** The phone's media store (the provider of MediaStore.AUTHORITY) knows one file, a document of the type. */
    private static void mediaStoreHolds(File file, String type) {
        // Every query on the MediaStore authority returns the same single row, whatever the uri,
        // selection or order.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new PhoneProvider() {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                // The cursor takes the caller's projection, and the RowBuilder fills only named
                // columns that are in it, so the picker gets just the columns it asked for.
                MatrixCursor rows = new MatrixCursor(projection);
                rows.newRow().add(MediaStore.Files.FileColumns.DATA, file.getAbsolutePath())
                        .add(MediaStore.Files.FileColumns.MIME_TYPE, type)
                        .add(MediaStore.Files.FileColumns.SIZE, file.length());
                return rows;
            }
        });
    }

    /** The group "Planners" that its owner, another member using the program from a phone of its own, makes with Alice. */
    static final class Planners {
        final Store.User owner;
        final Store.User member;
        final String group;
        final String cube;

        Planners(String ownerMobile, String memberMobile) throws Exception {
            // ContactSteps is pointed at the same program as AppRun, so its posts reach the store
            // that the owner is added to.
            ContactSteps.standIn = AppRun.standIn();
            owner = AppRun.standIn().store.newUser(ownerMobile);
            owner.nickname = "Owner";
            // The stored password is the MD5 of ChatRun.PASSWORD, which is what logIn types later
            // when the owner logs in through the app.
            owner.pwd = MD5Util.getStringMD5(ChatRun.PASSWORD);
            owner.extra.put("nicknameSet", true);
            member = ChatRun.account(memberMobile, "Alice");
            String made = ContactSteps.post(owner, "/s30/group/create", "groupName", "Planners", "members", "[" + member.uid + "]");
            // This regex needs a quoted groupId: "groupId":"42" gives "42".
            group = made.replaceAll("(?s).*\"groupId\":\"(\\d+)\".*", "$1");
            // The new owner has no other group, so the first one listed is Planners' cube.
            cube = ContactSteps.server().groupsOf(owner.uid).get(0);
        }
    }

    /** On the login screen that logging out leaves: the account's number and password, then the login button. */
    private static Activity logIn(Activity login, Store.User user) throws Exception {
        AppRun.type(login, R.id.account_et, user.mobile);
        AppRun.type(login, R.id.password_et, ChatRun.PASSWORD);
        AppRun.click(login, R.id.login_btn);
        // Logging in opens an animation screen first, and that screen starts the main screen
        // returned here.
        Activity animation = AppRun.nextWhenStarted(login);
        return AppRun.nextWhenStarted(animation);
    }

    @Test
    public void aFileIsUploadedMovedDownloadedByTheOtherMemberAndDeletedForGood() throws Exception {
        Planners planners = new Planners("13911120022", "13911120021");
        Store.User owner = planners.owner, alice = planners.member;
        String group = planners.group, cube = planners.cube;

        // Alice uploads a file of her phone's Download folder, picked in the file picker of the group files screen
        // (the chat engine stores it, then file/new registers it).
        Activity main = ChatRun.loginWithCube(alice);
        // The file's content is 21 bytes, which is why the picker row reads "plan.txt\n21B".
        File plan = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "plan.txt");
        plan.getParentFile().mkdirs();
        Files.write(plan.toPath(), "the plan for the year".getBytes(StandardCharsets.UTF_8));
        mediaStoreHolds(plan, "text/plain");
        GroupFileActivity.start(main, group, cube);
        Activity screen = AppRun.next(main);
        menu(screen, R.id.upload_tv);
        // Permissions are granted before the picker intent is read.
        AppRun.allowPermissions(screen);
        // Robolectric does not run the picker by itself, so its intent is opened here and its
        // result is handed back to the screen below.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity chooser = AppRun.open(picker);
        // The picker must list files, which it does only by querying the media store registered
        // above.
        assertFalse(AppRun.texts(chooser).contains("暂无文件"));
        Waits.tap(chooser.getWindow().getDecorView(), "plan.txt\n21B");
        Waits.tap(chooser.getWindow().getDecorView(), "发送(1)");
        shadowOf(screen).receiveResult(picker, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        waitForFile("the file registered", group, "plan.txt", f -> true);
        GroupFileService.GroupFile uploaded = named(group, "plan.txt");
        // The bytes stored under the file's key must equal the file on the phone.
        assertArrayEquals(Files.readAllBytes(plan.toPath()), files().bytes(uploaded.fileKey));

        // ... and moves it into a folder that she makes on the move screen.
        rowMenu(screen, "plan.txt", "更多");
        tapRow(screen, R.id.group_file_rv, "plan.txt");
        AppRun.click(screen, R.id.group_file_move_tv);
        Activity move = AppRun.next(screen);
        AppRun.click(move, R.id.new_folder_tv);
        Dialog named = ShadowDialog.getLatestDialog();
        ((EditText) named.findViewById(R.id.cet_input_your_pwd)).setText("docs");
        AppRun.tap(named.findViewById(R.id.tv_confirm));
        tapRow(move, R.id.group_recycle_rv, "docs");
        AppRun.click(move, R.id.move_tv);
        // The move counts as done once the server shows the path "/docs/plan.txt".
        waitForFile("the file moved", group, "plan.txt", f -> f.path.equals("/docs/plan.txt"));
        // The move screen's result is handed back to the files screen, as Robolectric would not
        // deliver it.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent,
                shadowOf(move).getResultCode(), shadowOf(move).getResultIntent());

        // The other member downloads it from the group files screen of its own phone (its app needs no Cube for it).
        screen.finish();
        ChatRun.leaveCube();
        Activity ownerMain = logIn(AccountJobsTest.logOut(main), owner);
        GroupFileActivity.start(ownerMain, group, cube);
        Activity ownerFiles = AppRun.next(ownerMain);
        // The docs folder is opened first, since plan.txt now lives inside it.
        tapRow(ownerFiles, R.id.group_file_rv, "docs");
        rowMenu(ownerFiles, "plan.txt", "更多");
        tapRow(ownerFiles, R.id.group_file_rv, "plan.txt");
        AppRun.click(ownerFiles, R.id.group_file_download_tv);
        // A download count of 1 on the server marks the owner's download as done.
        waitForFile("the download counted", group, "plan.txt", f -> f.downCount == 1);
        GroupFileViewModel row = null;
        // The last row named plan.txt is kept, so its file message leads to the local copy.
        for (GroupFileViewModel item : ((GroupFileAdapter) ((RecyclerView) ownerFiles.findViewById(R.id.group_file_rv)).getAdapter()).getDataList()) {
            row = item.fileName.equals("plan.txt") ? item : row;
        }
        // The copy the owner downloaded must hold the same bytes as Alice's original.
        assertArrayEquals(Files.readAllBytes(plan.toPath()), Files.readAllBytes(GroupFileUtil.getFile(row.fileMessage).toPath()));
        // The total, read as the owner, must report one file.
        assertTrue(ContactSteps.post(owner, "/s100/group/file/total", "groupId", group).contains("\"fileCount\":1"));

        // Alice opens the group files again, deletes the file from the folder, then for good from the recycle list.
        ownerFiles.finish();
        main = logIn(AccountJobsTest.logOut(ownerMain), alice);
        GroupFileActivity.start(main, group, cube);
        Activity again = AppRun.next(main);
        tapRow(again, R.id.group_file_rv, "docs");
        rowMenu(again, "plan.txt", "删除");
        // The delete choice is picked by its text, which names the folder the file is in.
        Waits.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从docs中删除");
        Waits.waitFor("the file deleted", () -> {
            try {
                return named(group, "plan.txt") == null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        menu(again, R.id.recycle_tv);
        Activity recycle = AppRun.next(again);
        Waits.waitFor("plan.txt listed", () -> AppRun.texts(recycle.findViewById(R.id.group_recycle_rv)).contains("plan.txt"));
        AppRun.click(recycle, R.id.multiple_tv); // 多选: the restore and delete bar shows
        tapRow(recycle, R.id.group_recycle_rv, "plan.txt");
        AppRun.click(recycle, R.id.group_file_delete_tv);
        // Deleting from the recycle list asks for a confirm, picked by its text 确定.
        Waits.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Waits.waitFor("gone from the recycle list", () -> !AppRun.texts(recycle).contains("plan.txt"));

        // After the permanent delete the total must report no files.
        assertTrue(ContactSteps.post(owner, "/s100/group/file/total", "groupId", group).contains("\"fileCount\":0"));
        List<GroupFileService.Record> records = files().records(group);
        // The first four records must have the types 4, 3, 1 and 0, in this order.
        assertEquals(List.of(4, 3, 1, 0), List.of(records.get(0).type, records.get(1).type, records.get(2).type, records.get(3).type));
    }
}
