package com.garsavan.spap.ui.group.file;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.drasalia.utils.MD5Util;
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
// group_file_delete), issue 46.
@RunWith(RobolectricTestRunner.class)
public class GroupFileNoticeTest {

    @After
    public void tearDown() {
        ChatRun.leaveCube();
    }

    @Test
    public void anotherMembersFileShowsThenLeavesTheOpenList() throws Exception {
        // The other member (the group's owner) uses the program from a phone of its own.
        ContactSteps.standIn = AppRun.standIn();
        Store.User owner = AppRun.standIn().store.newUser("13918800022");
        owner.nickname = "Owner";
        owner.pwd = MD5Util.getStringMD5(ChatRun.PASSWORD);
        owner.extra.put("nicknameSet", true);
        Store.User alice = ChatRun.account("13918800021", "Alice");
        String made = ContactSteps.post(owner, "/s30/group/create", "groupName", "Planners", "members", "[" + alice.uid + "]");
        String group = made.replaceAll("(?s).*\"groupId\":\"(\\d+)\".*", "$1");
        String cube = ContactSteps.server().groupsOf(owner.uid).get(0);

        Activity main = ChatRun.loginWithCube(alice);
        GroupFileActivity.start(main, group, cube);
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
