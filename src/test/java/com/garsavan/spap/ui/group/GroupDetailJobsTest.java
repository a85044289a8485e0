/*
 * Drives the group detail screen as the group's owner: renaming, setting his name in the group,
 * choosing a recommended avatar, hearing why one was refused after the group was disbanded, and
 * muting. Each test starts from ownGroupDetail, which creates a new account and group by server
 * posts and stores owner and cube in fields that info reads. Outcomes are checked by polling the
 * server's group info or name until the expected value appears, because each change goes through
 * an asynchronous request.
 */
package com.garsavan.spap.ui.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.garsavan.spap.R;
import com.garsavan.spap.ui.contact.ContactSteps;
import com.garsavan.spap.ui.group.detail.GroupDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.AppRun;
import standin.Store;

/**
 * The owner's jobs on the group detail screen: the group's name, my name in it (alias), its avatar (and why the
 * server refused one), mute.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupDetailJobsTest {

    private Store.User owner;
    private String cube;

    @Test
    public void theOwnerRenamesTheGroup() throws Exception {
        Activity detail = ownGroupDetail("13600200011", "Hikers");
        AppRun.click(detail, R.id.edit_group_name_iv);
        Activity rename = AppRun.next(detail);
        AppRun.type(rename, R.id.group_name_et, "Climbers");
        AppRun.click(rename, R.id.complete_tv);
        // The new name is read back from the server, not from the screen.
        AppRun.waitUntil("renamed", () -> "Climbers".equals(ContactSteps.server().groupName(cube)));
    }

    @Test
    public void aMemberSetsHisNameInTheGroup() throws Exception {
        Activity detail = ownGroupDetail("13600200012", "Runners");
        AppRun.click(detail, R.id.group_my_name_rl);
        Activity alias = AppRun.next(detail);
        AppRun.type(alias, R.id.member_name_et, "Coach");
        AppRun.click(alias, R.id.complete_tv);
        AppRun.waitUntil("alias set", () -> info().contains("\"remark\":\"Coach\""));
        // The alias screen must finish first; its result is then handed to the detail activity by
        // hand, because Robolectric does not deliver activity results by itself, and only then
        // does the detail show the alias.
        AppRun.waitUntil("alias screen closed", alias::isFinishing);
        shadowOf(detail).receiveResult(alias.getIntent(), shadowOf(alias).getResultCode(), shadowOf(alias).getResultIntent());
        assertTrue(AppRun.texts(detail).contains("Coach"));
    }

    /** From the group's details, the screen of recommended avatars (face, more, 从推荐群头像选择), once it lists them. */
    private static Activity recommendedFaces(Activity detail) throws Exception {
        AppRun.click(detail, R.id.face_iv);
        Activity head = AppRun.next(detail);
        AppRun.click(head, R.id.more_iv);
        ContactSteps.choose("从推荐群头像选择");
        Activity faces = AppRun.next(head);
        RecyclerView list = faces.findViewById(R.id.default_head_rv);
        // More than one item is needed because callers tap the row at index 1.
        AppRun.waitUntil("faces listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        return faces;
    }

    @Test
    public void theOwnerPicksARecommendedAvatar() throws Exception {
        Activity detail = ownGroupDetail("13600200013", "Swimmers");
        Activity faces = recommendedFaces(detail);
        RecyclerView list = faces.findViewById(R.id.default_head_rv);
        // Picks the second avatar, then idles so the pick is applied before the set button is
        // clicked.
        AppRun.tap(ContactSteps.row(list, 1).findViewById(R.id.default_head_rl));
        AppRun.idle();
        AppRun.click(faces, R.id.setting_btn);
        // A faceId that starts with a digit from 1 to 9 shows that a non-zero face was stored.
        AppRun.waitUntil("avatar set", () -> info().matches("(?s).*\"faceId\":[1-9].*"));
    }

    @Test
    public void theOwnerIsToldWhyARecommendedAvatarIsRefused() throws Exception {
        Activity detail = ownGroupDetail("13600200015", "Divers");
        Activity faces = recommendedFaces(detail);
        RecyclerView list = faces.findViewById(R.id.default_head_rv);
        // meanwhile the owner disbands the group from his other phone
        Matcher id = Pattern.compile("\"groupId\":\"?(\\w+)").matcher(info());
        assertTrue(id.find());
        // The group is destroyed on the server before the set, so the set is refused; the app must
        // toast the server's reason and must not leave its dialog showing.
        ContactSteps.post(owner, "/s30/group/destroy", "groupId", id.group(1));
        AppRun.tap(ContactSteps.row(list, 1).findViewById(R.id.default_head_rl));
        AppRun.idle();
        AppRun.click(faces, R.id.setting_btn);
        AppRun.waitUntil("told why", () -> "该群已解散".equals(AppRun.lastToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aMemberMutesTheGroup() throws Exception {
        Activity detail = ownGroupDetail("13600200014", "Cyclists");
        AppRun.click(detail, R.id.message_no_disturb_sb);
        AppRun.waitUntil("muted", () -> info().contains("\"muteNotifications\":1"));
    }

    /** A new account, a group that it made (as its phone would), and the group's detail screen opened from the main screen. */
    private Activity ownGroupDetail(String mobile, String name) throws Exception {
        Activity main = ContactSteps.signIn(mobile, "Owner");
        owner = ContactSteps.user(mobile);
        ContactSteps.post(owner, "/s30/group/create", "groupName", name, "members", "[]");
        cube = ContactSteps.server().groupsOf(owner.uid).get(0);
        GroupDetailActivity.start(main, cube, 0);
        Activity detail = AppRun.next(main);
        AppRun.waitUntil("detail shown", () -> AppRun.texts(detail).contains(name));
        // A group created with an empty members list must hold only the owner.
        assertEquals(1, ContactSteps.server().groupMembers(cube).size());
        return detail;
    }

    /** The group as the program holds it, read as the owner's phone reads it. */
    private String info() {
        try {
            // Wraps checked exceptions as AssertionError so it can be called inside waitUntil
            // lambdas.
            return ContactSteps.post(owner, "/s30/group/info/by_cube", "cube", cube);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
