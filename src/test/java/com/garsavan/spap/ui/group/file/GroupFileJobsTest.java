/*
 * Runs group-file jobs on GroupFileActivity after registering a user through the app. Results are
 * checked in GroupFileService's live file list and records for the group, and on the screens. Each
 * test writes the Cube licence before registering. menu and rowMenu drive the screen's popup
 * menus, nameDialog fills the name dialog, and named and exists look files up by name. The last
 * test makes sure a files screen that has been left and destroyed is garbage collected.
 */
package com.garsavan.spap.ui.group.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.garsavan.spap.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.ref.WeakReference;
import java.util.List;

import standin.AppRun;
import standin.CubeLicence;
import standin.GroupFileService;
import standin.StandIn;
import standin.Waits;

// Group-file jobs from the app's start against the stand-in program, on the group files screen as a group chat
// opens it (GroupFileActivity with the group's id and chat id).
@RunWith(RobolectricTestRunner.class)
public class GroupFileJobsTest {

    /**
     * Only the first test and named use this group; the other tests pass their own group ids, so
     * their folders never show up here.
     */
    private static final String GROUP = "500001";

    /**
     * Returns the first live file whose name matches exactly, or null when there is none.
     */
    private static GroupFileService.GroupFile named(String name) throws Exception {
        for (GroupFileService.GroupFile file : AppRun.standIn().service(GroupFileService.class).live(GROUP)) {
            if (file.fileName.equals(name)) {
                return file;
            }
        }
        return null;
    }

    /** Opens the screen's more menu and taps the item. */
    private static void menu(Activity files, int item) {
        AppRun.click(files, R.id.group_file_more);
        // The latest popup window is the more menu that the click above just opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppRun.tap(popup.getContentView().findViewById(item));
        AppRun.idle();
    }

    /** Long-presses the list's first row and taps the menu item. */
    private static void rowMenu(Activity files, String item) {
        RecyclerView list = files.findViewById(R.id.group_file_rv);
        // rowMenu always acts on the first row, so the tests call it only while one entry is
        // listed.
        AppRun.assertTappable(list.getChildAt(0));
        list.getChildAt(0).performLongClick();
        AppRun.idle();
        Waits.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), item);
    }

    private static void nameDialog(String name) {
        // The latest dialog is the name dialog the menu opened; its input field's id is reused for
        // the name.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.cet_input_your_pwd)).setText(name);
        AppRun.tap(dialog.findViewById(R.id.tv_confirm));
        AppRun.idle();
    }

    private static boolean exists(String name) {
        try {
            // Exceptions become AssertionError so exists can be used inside the wait lambdas.
            return named(name) != null;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aFolderIsMadeRenamedDeletedRestoredAndRecorded() throws Exception {
        StandIn standIn = AppRun.standIn();
        // The screen shows a listed file with its chat message (MessageManager), so the chat engine runs: a licence
        // naming the program's Cube server, as only a test writes one.
        CubeLicence.writeForApp(standIn);
        Activity main = AppRun.registerThroughApp("13918800011", "pw123456");
        GroupFileActivity.start(main, GROUP, "g1");
        Activity files = AppRun.next(main);

        menu(files, R.id.create_folder_tv);
        nameDialog("plans");
        Waits.waitFor("folder shown", () -> AppRun.texts(files).contains("plans"));
        assertTrue(exists("plans"));

        // plans is the only entry, so the first row that rowMenu long-presses is it.
        rowMenu(files, "重命名");
        nameDialog("plans2027");
        Waits.waitFor("folder renamed", () -> exists("plans2027"));

        rowMenu(files, "删除");
        // Of the dialog's choices, the one that deletes the folder together with its files is
        // picked by its text.
        Waits.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除文件夹及里面的文件");
        Waits.waitFor("folder deleted", () -> !exists("plans2027"));

        menu(files, R.id.recycle_tv);
        Activity recycle = AppRun.next(files);
        Waits.waitFor("recycle list", () -> AppRun.texts(recycle).contains("plans2027"));
        RecyclerView recycled = recycle.findViewById(R.id.group_recycle_rv);
        AppRun.click(recycle, R.id.multiple_tv); // 多选: the restore and delete bar shows
        // The first row of the recycle list is the deleted folder.
        AppRun.tap(recycled.getChildAt(0));
        AppRun.click(recycle, R.id.group_file_restore_tv);
        Waits.waitFor("folder restored", () -> exists("plans2027"));

        menu(files, R.id.record_tv);
        Activity records = AppRun.next(files);
        // The records screen must show the restore, with the folder's name, as text.
        Waits.waitFor("records", () -> AppRun.texts(records).toString().contains("恢复了 plans2027"));
        List<GroupFileService.Record> kept = standIn.service(GroupFileService.class).records(GROUP);
        // The first record kept for the group must have type 5.
        assertEquals(5, kept.get(0).type);
    }

    @Test
    public void clearingTheSearchShowsTheFolderAgain() throws Exception {
        CubeLicence.writeForApp(AppRun.standIn());
        Activity main = AppRun.registerThroughApp("13918800012", "pw123456");
        GroupFileActivity.start(main, "500002", "g2");
        Activity files = AppRun.next(main);
        menu(files, R.id.create_folder_tv);
        nameDialog("plans");
        Waits.waitFor("plans shown", () -> AppRun.texts(files).contains("plans"));
        menu(files, R.id.create_folder_tv);
        nameDialog("notes");
        // Two folders exist, so the search below has one entry to hide.
        Waits.waitFor("notes shown", () -> AppRun.texts(files).containsAll(List.of("plans", "notes")));

        // The search field is focused before typing.
        files.findViewById(R.id.search_edt).requestFocus();
        AppRun.type(files, R.id.search_edt, "plans");
        Waits.waitFor("only plans found", () -> !AppRun.texts(files).contains("notes"));
        // Typing an empty string clears the search, which must bring both folders back.
        AppRun.type(files, R.id.search_edt, "");
        Waits.waitFor("folder shown again", () -> AppRun.texts(files).containsAll(List.of("plans", "notes")));
    }

    /** Opens the group's files screen from the main screen as a group chat does, lets it load, then leaves it by back. */
    private static WeakReference<Activity> openedAndLeft(Activity main, String group) {
        // The chat id is "g" plus the group: "500003" gives "g500003".
        GroupFileActivity.start(main, group, "g" + group);
        // The screen is built by Robolectric from the intent main started, so the test drives its
        // lifecycle through the controller.
        ActivityController<GroupFileActivity> screen = Robolectric.buildActivity(GroupFileActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        AppRun.settle();
        // Back is pressed first, then the lifecycle is run down to destroy, as happens when the
        // user leaves the screen.
        screen.get().onBackPressed();
        screen.pause().stop().destroy();
        // Only a weak reference is returned, so the test itself does not keep the screen alive.
        return new WeakReference<>(screen.get());
    }

    @Test
    public void aGroupFilesScreenLeftIsLetGo() throws Exception {
        CubeLicence.writeForApp(AppRun.standIn());
        Activity main = AppRun.registerThroughApp("13918800013", "pw123456");
        WeakReference<Activity> left = openedAndLeft(main, "500003");
        // Robolectric keeps the dialogs shown (the screen's loading dialog, which holds the screen), as no phone does
        ShadowDialog.reset();
        // The loop runs up to 50 rounds of idling, a GC request and a 20 ms sleep, about one
        // second, and stops early once the screen is collected.
        for (int i = 0; i < 50 && left.get() != null; i++) {
            AppRun.idle();
            System.gc();
            Thread.sleep(20);
        }
        assertNull("the screen left is still held", left.get());
    }
}
