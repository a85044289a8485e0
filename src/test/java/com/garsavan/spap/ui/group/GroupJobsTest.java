package com.garsavan.spap.ui.group;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.garsavan.spap.R;
import com.garsavan.spap.ui.contact.ContactSteps;
import com.garsavan.spap.ui.group.select.SelectGroupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.AppRun;
import standin.Store;

/** Group jobs between accounts registered through the app: create a group from contacts. */
@RunWith(RobolectricTestRunner.class)
public class GroupJobsTest {

    @Test
    public void aGroupIsCreatedFromContacts() throws Exception {
        ContactSteps.signIn("13600000022", "Bob");
        Activity main = ContactSteps.signIn("13600000021", "Alice");
        Store.User alice = ContactSteps.user("13600000021");
        Store.User bob = ContactSteps.user("13600000022");
        ContactSteps.befriend(bob, alice);
        ContactSteps.openContacts(main).finish(); // the contact list syncs
        SelectGroupActivity.start(main, null, null);
        Activity select = AppRun.next(main);
        RecyclerView friends = select.findViewById(R.id.category_members_rv);
        ContactSteps.waitForTexts(friends, "Bob");
        ContactSteps.rowWith(friends, "Bob").performClick();
        AppRun.click(select, R.id.title_right);
        AppRun.waitUntil("group made", () -> ContactSteps.server().groupsOf(alice.uid).size() == 1);
        String cube = ContactSteps.server().groupsOf(alice.uid).get(0);
        assertEquals(List.of(alice.uid, bob.uid), ContactSteps.server().groupMembers(cube));
    }
}
