package com.garsavan.spap.ui.group;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.garsavan.spap.R;
import com.garsavan.spap.ui.contact.ContactSteps;
import com.garsavan.spap.ui.group.detail.GroupDetailActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.AppRun;
import standin.Store;

/** A group passed on to a contact through the share screen: its QR code shared, the group recommended. */
@RunWith(RobolectricTestRunner.class)
public class GroupShareJobsTest {

    @Test
    public void theOwnerSharesTheGroupQrCodeWithAContact() throws Exception {
        Activity detail = groupWithAContact("13600200041");
        AppRun.click(detail, R.id.qr_code_iv);
        Activity qr = AppRun.next(detail);
        AppRun.settle();
        AppRun.click(qr, R.id.more_iv);
        ContactSteps.choose("分享二维码");
        sendToBob(qr);
        AppRun.waitUntil("shared", () -> "分享成功".equals(AppRun.lastToast()));
    }

    @Test
    public void theOwnerRecommendsTheGroupToAContact() throws Exception {
        Activity detail = groupWithAContact("13600200042");
        AppRun.click(detail, R.id.title_more);
        ContactSteps.choose("把群推荐给");
        sendToBob(detail);
        AppRun.waitUntil("recommended", () -> "推荐成功".equals(AppRun.lastToast()));
    }

    /** Bob (registered through the app once), a new owner who is his contact, the owner's group and its detail screen. */
    private static Activity groupWithAContact(String ownerMobile) throws Exception {
        if (AppRun.standIn().store.userByMobile("13600200040") == null) {
            ContactSteps.signIn("13600200040", "Bob");
        }
        Store.User bob = ContactSteps.user("13600200040");
        Activity main = ContactSteps.signIn(ownerMobile, "Owner");
        Store.User owner = ContactSteps.user(ownerMobile);
        ContactSteps.befriend(bob, owner);
        ContactSteps.post(owner, "/s30/group/create", "groupName", "Walkers", "members", "[]");
        ContactSteps.openContacts(main).finish(); // the contact list syncs
        GroupDetailActivity.start(main, ContactSteps.server().groupsOf(owner.uid).get(0), 0);
        Activity detail = AppRun.next(main);
        AppRun.waitUntil("detail shown", () -> AppRun.texts(detail).contains("Walkers"));
        return detail;
    }

    /** The share screen that the screen opened: Bob picked among the friends, sent, and its answer back to the screen. */
    private static void sendToBob(Activity from) throws Exception {
        Activity forward = AppRun.next(from);
        TabLayout tabs = forward.findViewById(R.id.forward_tab_layout);
        AppRun.tap(tabs.getTabAt(1).view); // 好友
        RecyclerView friends = forward.findViewById(R.id.category_members_rv);
        ContactSteps.waitForTexts(friends, "Bob");
        AppRun.tap(ContactSteps.rowWith(friends, "Bob"));
        AppRun.idle();
        AppRun.click(forward, R.id.title_complete);
        AppRun.clickInDialog(R.id.positive_tv);
        AppRun.waitUntil("share screen closed", forward::isFinishing);
        shadowOf(from).receiveResult(forward.getIntent(), shadowOf(forward).getResultCode(),
                shadowOf(forward).getResultIntent());
        AppRun.idle();
    }
}
