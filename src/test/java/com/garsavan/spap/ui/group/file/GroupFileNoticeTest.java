package com.garsavan.spap.ui.group.file;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.garsavan.cubeware.chat.ChatRun;
import com.garsavan.spap.R;
import com.garsavan.spap.ui.contact.ContactSteps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.AppRun;
import standin.Store;
import standin.Waits;

// Another member's file changes reach an open group files screen as the Cube server's notices (group_file_add,
// group_file_delete).
@RunWith(RobolectricTestRunner.class)
public class GroupFileNoticeTest {

    @After
    public void tearDown() {
        ChatRun.leaveCube();
    }

    @Test
    public void anotherMembersFileShowsThenLeavesTheOpenList() throws Exception {
        // The other member (the group's owner) uses the program from a phone of its own.
        GroupFileUploadJobTest.Planners planners = new GroupFileUploadJobTest.Planners("13918800022", "13918800021");
        Store.User owner = planners.owner;
        String group = planners.group;

        Activity main = ChatRun.loginWithCube(planners.member);
        GroupFileActivity.start(main, group, planners.cube);
        Activity screen = AppRun.next(main);
        View list = screen.findViewById(R.id.group_file_rv);
        Waits.waitFor("the empty list", () -> AppRun.texts(screen).contains("暂无文件"));

        // The owner registers a file, then deletes it, while Alice's group files screen is open.
        String added = ContactSteps.post(owner, "/s100/group/file/new", "groupId", group, "fileName", "minutes.txt", "key", "k-minutes");
        Waits.waitFor("the member's file listed", () -> AppRun.texts(list).contains("minutes.txt"));
        String fileId = added.replaceAll("(?s).*\"fileId\":\"(\\d+)\".*", "$1");
        ContactSteps.post(owner, "/s100/group/file/delete", "groupId", group, "fileIds", "[\"" + fileId + "\"]");
        Waits.waitFor("the deleted file gone", () -> !AppRun.texts(list).contains("minutes.txt") && AppRun.texts(screen).contains("暂无文件"));
        AppRun.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse("a dialog stays over 暂无文件", dialog != null && dialog.isShowing());
    }
}
