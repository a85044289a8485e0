/*
 * Covers a group's member card, the QR code reset and joining by scanning, each with a new owner
 * whose group is created by a server post and opened on its detail screen. ownGroupDetail sets the
 * owner and cube fields that post, info and groupId rely on, so it must run before any of them.
 * The QR screen's address is read from its private field by reflection, both to spot a reset and
 * to feed the scan screen's result path without a camera.
 */
package com.garsavan.spap.ui.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.garsavan.spap.R;
import com.garsavan.spap.ui.contact.ContactSteps;
import com.garsavan.spap.ui.contact.add.AddContactActivity;
import com.garsavan.spap.ui.group.detail.GroupDetailActivity;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import standin.AppRun;
import standin.Store;

/** A group's card and QR code: my card in the group, the QR code reset, and joining by scanning the code. */
@RunWith(RobolectricTestRunner.class)
public class GroupCardQrJobsTest {

    /**
     * Set by ownGroupDetail; post sends as this account.
     */
    private Store.User owner;
    /**
     * The cube of the owner's group, as the server lists it; info looks the group up by it.
     */
    private String cube;

    @Test
    public void aMemberFillsInHisGroupCard() throws Exception {
        Activity detail = ownGroupDetail("13600200031", "Painters");
        AppRun.click(detail, R.id.group_my_card);
        Activity card = AppRun.next(detail);
        AppRun.settle();
        AppRun.click(card, R.id.edit_ll);
        Activity edit = AppRun.next(card);
        AppRun.type(edit, R.id.name_et, "Ann Lee");
        AppRun.type(edit, R.id.job_et, "Painter");
        AppRun.type(edit, R.id.email_et, "ann@example.org");
        AppRun.click(edit, R.id.complete_tv);
        // The saved card is read back from the server for this group and the owner's uid, not from
        // the screen.
        AppRun.waitUntil("card saved", () -> post("/s30/group/card/by_id", "groupId", groupId(), "uid",
                String.valueOf(owner.uid)).contains("\"name\":\"Ann Lee\""));
    }

    @Test
    public void theOwnerResetsTheQrCode() throws Exception {
        Activity qr = qrScreen(ownGroupDetail("13600200032", "Singers"));
        // The address from before the reset, so that the wait below can notice the change.
        String old = ReflectionHelpers.getField(qr, "mQrAddress");
        AppRun.click(qr, R.id.more_iv);
        ContactSteps.choose("重置二维码");
        AppRun.clickInDialog(R.id.positive_tv);
        AppRun.waitUntil("new code", () -> !old.equals(ReflectionHelpers.getField(qr, "mQrAddress")));
        String now = JsonParser.parseString(info()).getAsJsonObject().getAsJsonObject("data").getAsJsonObject("group")
                .get("qrUrl").getAsString();
        // After one reset the server's qrUrl must end in qrSequence=2, and the screen must hold
        // exactly that address.
        assertTrue(now, now.endsWith("qrSequence=2"));
        assertEquals(now, ReflectionHelpers.getField(qr, "mQrAddress"));
    }

    @Test
    public void aUserScansTheGroupQrCodeAndJoins() throws Exception {
        // The account is signed in only if the store has no user with that number yet, so the
        // lookup below finds one either way.
        if (AppRun.standIn().store.userByMobile("13600200030") == null) {
            ContactSteps.signIn("13600200030", "Bob");
        }
        Store.User bob = ContactSteps.user("13600200030");
        Activity qr = qrScreen(ownGroupDetail("13600200033", "Dancers"));
        String code = ReflectionHelpers.getField(qr, "mQrAddress"); // what the screen's QR image encodes

        // The owner signed in last, so the joining account signs in again to become the one using
        // the app.
        Activity main = ContactSteps.signIn(bob.mobile, "Bob");
        AppRun.plusMenu(main, "加好友/群");
        Activity add = AppRun.next(main);
        AppRun.click(add, R.id.scan_rl);
        Activity scan = AppRun.next(add);
        // the camera is left out here: the scan screen's result path gets the decoded text
        ReflectionHelpers.callInstanceMethod(scan, "onResult", ReflectionHelpers.ClassParameter.from(String.class, code));
        Activity join = AppRun.nextWhenStarted(scan);
        AppRun.waitUntil("group shown", () -> AppRun.texts(join).contains("Dancers"));
        AppRun.click(join, R.id.join_group_tv);
        Activity apply = AppRun.next(join);
        AppRun.click(apply, R.id.title_send);
        // Joining is checked on the server's member list of the group.
        AppRun.waitUntil("joined", () -> ContactSteps.server().groupMembers(cube).contains(bob.uid));
    }

    /** A new account, a group that it made (as its phone would), and the group's detail screen opened from the main screen. */
    private Activity ownGroupDetail(String mobile, String name) throws Exception {
        Activity main = ContactSteps.signIn(mobile, "Owner");
        owner = ContactSteps.user(mobile);
        ContactSteps.post(owner, "/s30/group/create", "groupName", name, "members", "[]");
        // The account is new, so its first group is the one just created.
        cube = ContactSteps.server().groupsOf(owner.uid).get(0);
        GroupDetailActivity.start(main, cube, 0);
        Activity detail = AppRun.next(main);
        AppRun.waitUntil("detail shown", () -> AppRun.texts(detail).contains(name));
        return detail;
    }

    private static Activity qrScreen(Activity detail) throws Exception {
        AppRun.click(detail, R.id.qr_code_iv);
        Activity qr = AppRun.next(detail);
        AppRun.settle();
        return qr;
    }

    private String groupId() {
        // Pulls the digits of a quoted groupId from the info reply, e.g. ..."groupId":"123"...
        // gives "123"; if nothing matches, replaceAll returns the whole reply unchanged.
        return info().replaceAll("(?s).*\"groupId\":\"(\\d+)\".*", "$1");
    }

    /** The group as the program holds it, read as the owner's phone reads it. */
    private String info() {
        return post("/s30/group/info/by_cube", "cube", cube);
    }

    /**
     * Wraps checked exceptions as AssertionError so it can be called inside waitUntil lambdas.
     */
    private String post(String path, String... fields) {
        try {
            return ContactSteps.post(owner, path, fields);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
