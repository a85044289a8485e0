/*
 * Tests forwarding a schedule: friends are set up, Alice signs in with Cube logged in, and Bob
 * listens through a talk client. Alice creates a schedule and opens its detail, then the forward
 * picker. She picks Bob on the friend tab, confirms, and hands the picker's result back to the
 * detail. The test then waits for the server's forward count and for the card message reaching
 * Bob. friendRow finds Bob's row in the picker's friend fragment and returns null until it is laid
 * out.
 */
package com.garsavan.spap.ui.schedule;

import static com.garsavan.spap.ui.schedule.ScheduleScreens.account;
import static com.garsavan.spap.ui.schedule.ScheduleScreens.create;
import static com.garsavan.spap.ui.schedule.ScheduleScreens.friends;
import static com.garsavan.spap.ui.schedule.ScheduleScreens.kept;
import static com.garsavan.spap.ui.schedule.ScheduleScreens.row;
import static com.garsavan.spap.ui.schedule.ScheduleScreens.signInAgain;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garsavan.cubeware.common.base.CubeBaseActivity;
import com.garsavan.cubeware.common.selectcontacts.friend.FriendFragment;
import com.garsavan.spap.R;
import com.garsavan.spap.ui.main.MainActivity;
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
import standin.Store;
import standin.TalkClient;
import standin.Waits;

/**
 * The creator forwards a schedule from its detail to a friend: the server counts the forward and the friend gets
 * its card in a chat. Cube runs behind the test's licence (standin.CubeLicence); the friend's side is a talk client.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleForwardTest {

    @Test
    public void theCreatorForwardsTheScheduleToAFriend() throws Exception {
        String alice = "13800100202";
        String bob = "13800100201";
        friends(alice, bob);
        // The licence is written before the sign-in, so the Cube login that follows can succeed;
        // the wait below allows up to 45 seconds.
        CubeLicence.writeForApp(AppRun.standIn());
        MainActivity main = signInAgain(alice);
        AppRun.waitUntil("Cube login", 45000, () -> CubeEngine.getInstance().getSession().getAccountState() == AccountState.LoginSucceed);
        Store.User bobUser = account(bob);
        // The picker's friend tab is filled from the local friend list, so Bob must be in it
        // first.
        ScheduleScreens.friendKnown(bob);

        // Bob's client uses a token issued for his account, and the try block closes it at the
        // end.
        try (TalkClient bobsPhone = new TalkClient(AppRun.standIn(), bobUser.cube, AppRun.standIn().store.issueLicenceToken(bobUser))) {
            bobsPhone.whileWaiting = AppRun::idle;
            create(main, "发布计划", 0);
            AppRun.tap(row(main, "发布计划"));
            CubeBaseActivity detail = AppRun.next(main);
            AppRun.waitUntil("the detail", () -> AppRun.texts(detail).contains("发布计划"));
            AppRun.tap(((View) detail.getToolBar()).findViewById(R.id.right));
            Activity forward = AppRun.next(detail);
            TabLayout tabs = forward.findViewById(R.id.forward_tab_layout);
            // The second tab holds the friend fragment that friendRow searches.
            tabs.getTabAt(1).select();
            // U0201 is Bob's nickname, U plus his number's last four digits, as registerAnother
            // sets it.
            AppRun.waitUntil("Bob among the friends", () -> friendRow(forward, "U0201") != null);
            AppRun.tap(friendRow(forward, "U0201"));
            AppRun.click(forward, R.id.title_complete);
            AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.positive_tv));
            AppRun.waitUntil("picked", forward::isFinishing);
            // The picker's result code and intent are passed to the detail by hand, as
            // onActivityResult would receive them.
            shadowOf(detail).receiveResult(forward.getIntent(), shadowOf(forward).getResultCode(), shadowOf(forward).getResultIntent());

            AppRun.waitUntil("counted on the server", () -> Integer.valueOf(1).equals(kept(account(alice), "发布计划").get("forwards")));
            // The message awaited is one of type card; its text must carry the schedule's content.
            JsonObject card = bobsPhone.awaitMessage("card");
            assertTrue(card.toString(), card.toString().contains("发布计划"));
        }
    }

    /** The row of the picker's friend list (its one category, open) that shows the name. */
    private static View friendRow(Activity forward, String name) {
        for (Fragment f : ((FragmentActivity) forward).getSupportFragmentManager().getFragments()) {
            // A fragment without a view yet is skipped, so calls made before layout just find
            // nothing.
            if (f instanceof FriendFragment && f.getView() != null) {
                RecyclerView list = f.getView().findViewById(R.id.category_members_rv);
                for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                    View row = row(list, i);
                    // The category's own row is left out, so only a member row counts.
                    if (row != null && AppRun.texts(row).contains(name) && !AppRun.texts(row).contains("我的好友")) {
                        return row;
                    }
                }
            }
        }
        // Null tells waitUntil to try again.
        return null;
    }
}
