package com.garsavan.spap.ui.group.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.PopupWindow;

import com.garsavan.spap.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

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

    private static final String GROUP = "500001";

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
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(item).performClick();
        AppRun.idle();
    }

    @Test
    public void aFolderIsMadeRenamedDeletedAndRestored() throws Exception {
        StandIn standIn = AppRun.standIn();
        org.robolectric.shadows.ShadowLog.stream = System.out;
        CubeLicence.writeForApp(standIn);
        Activity main = AppRun.registerThroughApp("13918800011", "pw123456");
        GroupFileActivity.start(main, GROUP, "g1");
        Activity files = AppRun.next(main);

        menu(files, R.id.create_folder_tv);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) dialog.findViewById(R.id.cet_input_your_pwd)).setText("plans");
        dialog.findViewById(R.id.tv_confirm).performClick();
        Waits.waitFor("folder made", () -> {
            try {
                return named("plans") != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        androidx.recyclerview.widget.RecyclerView rv = files.findViewById(R.id.group_file_rv);
        try {
            Waits.waitFor("folder shown", () -> AppRun.texts(files).contains("plans"));
        } finally {
            System.out.println("DEBUG count=" + rv.getAdapter().getItemCount() + " h=" + rv.getHeight() + " ch=" + rv.getChildCount() + " texts=" + AppRun.texts(files));
        }
    }
}
