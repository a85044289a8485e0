/*
 * Shares a card from the stacked card list to a friend, end to end. Accounts, the friendship and
 * two cards are set up on the server through ContactSteps, Cube gets a licence, and the app logs
 * in as Zoe. A TalkClient signed in as Wes waits for a chat message while the app picks Wes on the
 * forward screen's friend tab and confirms the send. The test passes when the message Wes receives
 * mentions the shared card's name.
 */
package com.garsavan.spap.ui.contact;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garsavan.cubeware.common.selectcontacts.friend.FriendFragment;
import com.garsavan.spap.R;
import com.garsavan.spap.ui.mine.card.main.MyVcardMainActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cube.service.CubeEngine;
import cube.service.account.AccountState;
import standin.AppRun;
import standin.CubeLicence;
import standin.StandIn;
import standin.Store;
import standin.TalkClient;

/**
 * Job: a business card shared to a friend from the card list ("司派好友"): the friend gets the card in a chat. Cube
 * runs behind the test's licence (standin.CubeLicence); the friend's side is a talk client.
 */
@RunWith(RobolectricTestRunner.class)
public class CardShareTest {

    @Test
    public void aCardIsSharedToAFriendInAChat() throws Exception {
        // Zoe is registered first: here the Cube engine, once the licence lets it, logs in the first account registered
        ContactSteps.signIn("13600100071", "Zoe");
        Store.User zoe = ContactSteps.user("13600100071");
        Store.User wes = ContactSteps.account("13600100072", "Wes");
        ContactSteps.befriend(wes, zoe);
        ContactSteps.post(zoe, "/s20/user/card_info/new", "chName", "Zoe Card", "job", "PM");
        ContactSteps.post(zoe, "/s20/user/card_info/new", "chName", "Zoe Club", "job", "Chair");
        StandIn standIn = AppRun.standIn();
        // The licence is written before loginThroughApp, and the app's Cube login is awaited right
        // after that call.
        CubeLicence.writeForApp(standIn);
        Activity main = AppRun.loginThroughApp(zoe.mobile, ContactSteps.PASSWORD);
        // The Cube login is given up to 45000 ms and must reach LoginSucceed before sharing
        // starts.
        AppRun.waitUntil("Cube login", 45000, () -> CubeEngine.getInstance().getSession().getAccountState() == AccountState.LoginSucceed);
        // Waits until the friend list stored on the device holds Wes's uid, before the forward
        // picker is opened.
        AppRun.waitUntil("Wes kept", () -> com.garsavan.spap.manager.ContactManager.getInstance()
                .queryFriendListFromLocal().toBlocking().first().stream().anyMatch(f -> f.uid == wes.uid));

        // try-with-resources closes Wes's client whatever the test's outcome. Its licence token is
        // issued by the store for Wes.
        try (TalkClient wesPhone = new TalkClient(standIn, wes.cube, standIn.store.issueLicenceToken(wes))) {
            // Hooks AppRun.idle into the client's waiting, so the app's queued work can run while
            // a message is awaited.
            wesPhone.whileWaiting = AppRun::idle;
            MyVcardMainActivity.start(main);
            Activity card = AppRun.next(main);
            AppRun.waitUntil("the count shown", () -> card.findViewById(R.id.more_all_tv).getVisibility() == View.VISIBLE);
            AppRun.click(card, R.id.more_all_tv);
            Activity list = AppRun.next(card);
            ViewGroup stack = list.findViewById(R.id.stack_view_main);
            AppRun.waitUntil("the card", () -> CardJobsTest.cardShowing(stack, "Zoe Card") != null);
            AppRun.tap(CardJobsTest.menuOf(stack, "Zoe Card").findViewById(R.id.share_tv));
            AppRun.idle();
            View friends = ContactSteps.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "司派好友");
            AppRun.tap((View) friends.getParent());
            AppRun.idle();

            Activity forward = AppRun.next(list);
            TabLayout tabs = forward.findViewById(R.id.forward_tab_layout);
            // Tab 1 is where the friend fragment's list, which friendRow searches, is shown.
            AppRun.tap(tabs.getTabAt(1).view);
            AppRun.waitUntil("Wes among the friends", () -> friendRow(forward, "Wes") != null);
            AppRun.tap(friendRow(forward, "Wes"));
            AppRun.click(forward, R.id.title_complete);
            // The dialog's positive button confirms the send, and the forward screen finishing
            // marks it done.
            AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.positive_tv));
            AppRun.waitUntil("sent", forward::isFinishing);
            JsonObject got = wesPhone.awaitMessage("card");
            assertTrue(got.toString(), got.toString().contains("Zoe Card"));
        }
    }

    /** The row of the picker's friend list that shows the name. */
    private static View friendRow(Activity forward, String name) {
        // Searches every fragment of the forward screen but looks only at FriendFragments that
        // have a view, reading each one's category_members_rv list.
        for (Fragment f : ((FragmentActivity) forward).getSupportFragmentManager().getFragments()) {
            if (f instanceof FriendFragment && f.getView() != null) {
                RecyclerView list = f.getView().findViewById(R.id.category_members_rv);
                // The adapter is checked on every pass, so a list without an adapter yields no
                // rows.
                for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                    View row = ContactSteps.row(list, i);
                    // A row whose texts include 我的好友 is skipped, so only a row that names the
                    // friend without the category name is returned.
                    if (row != null && AppRun.texts(row).contains(name) && !AppRun.texts(row).contains("我的好友")) {
                        return row;
                    }
                }
            }
        }
        return null;
    }
}
