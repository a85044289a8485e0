/*
 * Tests the owner's actions on a group's members: removing one, making one a manager and undoing
 * it, and handing the group over. Each test first calls memberList, directly or through bobsPage.
 * memberList creates a new owner and a group holding Bob and keeps owner, bob and cube in fields.
 * role and the waits read those fields, so memberList must run before them. Bob is registered
 * through the app only once and reused, while each test passes its own owner number.
 */
package com.garsavan.spap.ui.group;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.garsavan.spap.R;
import com.garsavan.spap.ui.contact.ContactSteps;
import com.garsavan.spap.ui.group.detail.GroupDetailActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.AppRun;
import standin.Store;

/** The owner's jobs on the members of a group: remove a member, add and remove a manager, transfer the owner. */
@RunWith(RobolectricTestRunner.class)
public class GroupMemberJobsTest {

    /**
     * These three fields are set by memberList; role needs owner and cube set before it is called.
     */
    private Store.User owner;
    private Store.User bob;
    private String cube;

    @Test
    public void theOwnerRemovesAMember() throws Exception {
        Activity members = memberList("13600200021");
        AppRun.click(members, R.id.title_right);
        ContactSteps.choose(members.getString(R.string.delete_members));
        Activity delete = AppRun.next(members);
        RecyclerView rows = delete.findViewById(R.id.member_rv);
        ContactSteps.waitForTexts(rows, "Bob");
        AppRun.tap(ContactSteps.rowWith(rows, "Bob"));
        AppRun.click(delete, R.id.complete_tv);
        AppRun.clickInDialog(R.id.positive_tv);
        // The check uses equals, not contains, so it passes only when the owner is the sole member
        // left.
        AppRun.waitUntil("removed", () -> ContactSteps.server().groupMembers(cube).equals(List.of(owner.uid)));
    }

    @Test
    public void theOwnerMakesAMemberAManagerAndTakesItBack() throws Exception {
        Activity bobsPage = bobsPage("13600200022");
        AppRun.click(bobsPage, R.id.set_manager_sb);
        // The same switch is clicked twice: once to grant the manager role, once to take it back.
        AppRun.waitUntil("manager", () -> role(bob) == 1);
        AppRun.click(bobsPage, R.id.set_manager_sb);
        AppRun.waitUntil("member again", () -> role(bob) == 0);
    }

    @Test
    public void theOwnerHandsTheGroupOver() throws Exception {
        Activity bobsPage = bobsPage("13600200023");
        AppRun.click(bobsPage, R.id.set_master_sb);
        AppRun.clickInDialog(R.id.positive_tv);
        AppRun.waitUntil("handed over", () -> role(bob) == 2);
        // Handing over must also demote the old owner to a plain member.
        assertEquals(0, role(owner));
    }

    /** Bob (registered through the app once), a new owner whose group holds him, and the group's member list. */
    private Activity memberList(String ownerMobile) throws Exception {
        // Bob is signed in through the app only if no user with his number exists yet; later calls
        // reuse him.
        if (AppRun.standIn().store.userByMobile("13600200020") == null) {
            ContactSteps.signIn("13600200020", "Bob");
        }
        bob = ContactSteps.user("13600200020");
        Activity main = ContactSteps.signIn(ownerMobile, "Owner");
        owner = ContactSteps.user(ownerMobile);
        // The members array is built from Bob's uid: uid 7 gives "[7]".
        ContactSteps.post(owner, "/s30/group/create", "groupName", "Team", "members", "[" + bob.uid + "]");
        cube = ContactSteps.server().groupsOf(owner.uid).get(0);
        GroupDetailActivity.start(main, cube, 0);
        Activity detail = AppRun.next(main);
        AppRun.waitUntil("detail shown", () -> AppRun.texts(detail).contains("Team"));
        AppRun.click(detail, R.id.group_member_ll);
        Activity members = AppRun.next(detail);
        ContactSteps.waitForTexts(members.findViewById(R.id.group_member_rv), "Bob");
        return members;
    }

    /** Bob's page in the group, from the member list. */
    private Activity bobsPage(String ownerMobile) throws Exception {
        Activity members = memberList(ownerMobile);
        AppRun.tap(ContactSteps.rowWith(members.findViewById(R.id.group_member_rv), "Bob"));
        // The looper is run so the tap can start Bob's page before AppRun.next reads it.
        AppRun.idle();
        return AppRun.next(members);
    }

    /** The member's role in the group as the program holds it (2 the owner, 1 a manager, 0 a member). */
    private int role(Store.User member) {
        try {
            // The group info is fetched as the owner, so it can be read whatever role Bob holds.
            String info = ContactSteps.post(owner, "/s30/group/info/by_cube", "cube", cube);
            for (JsonElement m : JsonParser.parseString(info).getAsJsonObject().getAsJsonObject("data")
                    .getAsJsonArray("members")) {
                if (m.getAsJsonObject().get("uid").getAsLong() == member.uid) {
                    return m.getAsJsonObject().get("role").getAsInt();
                }
            }
            // A member not in the list gives -1, which none of the role waits accept.
            return -1;
        } catch (Exception e) {
            // Checked exceptions are rethrown as AssertionError so role can be called inside the
            // wait lambdas.
            throw new AssertionError(e);
        }
    }
}
