package com.garsavan.spap.ui.group.task;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.garsavan.spap.R;
import com.garsavan.spap.ui.contact.ContactSteps;
import com.garsavan.spap.ui.group.detail.GroupDetailActivity;
import com.garsavan.spap.ui.group.select.SelectGroupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.AppRun;
import standin.Store;

/** Group task jobs between two accounts registered through the app, in a group that the app creates. */
@RunWith(RobolectricTestRunner.class)
public class GroupTaskJobsTest {

    private Store.User alice;
    private Store.User bob;
    private String groupId;

    /** Alice and Bob become friends; Alice makes a group with Bob in the app and opens its tasks. */
    private Activity groupTasks(String aliceMobile, String bobMobile) throws Exception {
        ContactSteps.signIn(bobMobile, "Bob");
        Activity main = ContactSteps.signIn(aliceMobile, "Alice");
        alice = ContactSteps.user(aliceMobile);
        bob = ContactSteps.user(bobMobile);
        ContactSteps.befriend(bob, alice);
        ContactSteps.openContacts(main).finish();
        SelectGroupActivity.start(main, null, null);
        Activity select = AppRun.next(main);
        RecyclerView friends = select.findViewById(R.id.category_members_rv);
        ContactSteps.waitForTexts(friends, "Bob");
        ContactSteps.rowWith(friends, "Bob").performClick();
        AppRun.click(select, R.id.title_right);
        AppRun.waitUntil("group made", () -> ContactSteps.server().groupsOf(alice.uid).size() == 1);
        String cube = ContactSteps.server().groupsOf(alice.uid).get(0);
        groupId = ContactSteps.post(alice, "/s30/group/info/by_cube", "cube", cube)
                .replaceAll("(?s).*?\"groupId\":\"?(\\d+).*", "$1");
        GroupDetailActivity.start(main, cube, 0);
        Activity detail = AppRun.next(main);
        AppRun.settle();
        AppRun.click(detail, R.id.group_task_tv);
        Activity tasks = AppRun.next(detail);
        AppRun.settle();
        return tasks;
    }

    private String serverTasks() throws Exception {
        return ContactSteps.post(alice, "/s90/group/task/list", "groupId", groupId);
    }

    @Test
    public void aTaskIsPublishedWithAMember() throws Exception {
        Activity tasks = groupTasks("13810000001", "13810000002");
        AppRun.click(tasks, R.id.group_task_add_iv);
        Activity publish = AppRun.next(tasks);
        AppRun.settle();
        AppRun.type(publish, R.id.group_task_title_et, "Paint the fence");
        AppRun.click(publish, R.id.task_person_add_iv);
        Activity pick = AppRun.next(publish);
        RecyclerView members = pick.findViewById(R.id.contacts_rv);
        ContactSteps.waitForTexts(members, "Bob");
        ContactSteps.rowWith(members, "Bob").performClick();
        AppRun.click(pick, R.id.title_right);
        AppRun.idle();
        AppRun.click(publish, R.id.group_task_tv);
        AppRun.waitUntil("task made", () -> {
            try {
                return serverTasks().contains("Paint the fence");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertTrue(serverTasks(), serverTasks().contains("{\"userId\":" + bob.uid + ",\"complete\":0}"));
    }
}
