package com.garsavan.spap.ui.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garsavan.spap.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.AppRun;
import standin.Store;

/** Jobs on a contact: its detail from the contact list, a remark, blocking and unblocking, deleting it. */
@RunWith(RobolectricTestRunner.class)
public class ContactDetailTest {

    @Test
    public void aContactIsRemarkedBlockedUnblockedAndDeleted() throws Exception {
        Store.User bob = Contacts.signIn("13600000012", "Bob");
        Store.User alice = Contacts.signIn("13600000011", "Alice");
        Contacts.befriend(bob, alice);
        RecyclerView list = Contacts.openContacts().findViewById(R.id.friend_expand_list_view);
        Contacts.waitForTexts(list, "我的好友", "Bob");
        Contacts.rowWith(list, "Bob").performClick();
        Activity detail = AppRun.next((Activity) list.getContext());
        AppRun.waitUntil("Bob's detail", () -> AppRun.texts(detail).contains("Bob"));

        AppRun.click(detail, R.id.set_remark_rl);
        Activity remark = AppRun.next(detail);
        AppRun.type(remark, R.id.input_remark_edt, "Bobby");
        AppRun.click(remark, R.id.title_right);
        AppRun.waitUntil("remark saved", remark::isFinishing);
        assertTrue(Contacts.post(alice, "/s30/contacts/info/by_id", "uid", String.valueOf(bob.uid))
                .contains("\"remark\":\"Bobby\""));

        try {
            System.out.println("R=" + com.garsavan.spap.data.api.ApiFactory.getInstance().addForbidden("forbiddenCubeArrayStr", bob.cube).timeout(5, java.util.concurrent.TimeUnit.SECONDS).toBlocking().first());
        } catch (Throwable t) {
            t.printStackTrace(System.out);
        }
        AppRun.click(detail, R.id.title_more);
        Contacts.choose("屏蔽TA");
        Contacts.choose("屏蔽");
        View blocked = detail.findViewById(R.id.forbidden_tv);
        AppRun.waitUntil("shown blocked", () -> blocked.getVisibility() == View.VISIBLE);
        assertTrue(Contacts.server().blocked(alice.uid, bob.uid));
        AppRun.click(detail, R.id.title_more);
        Contacts.choose("取消屏蔽");
        AppRun.waitUntil("shown unblocked", () -> blocked.getVisibility() != View.VISIBLE);
        assertFalse(Contacts.server().blocked(alice.uid, bob.uid));

        AppRun.click(detail, R.id.title_more);
        Contacts.choose(detail.getString(R.string.delete_friend));
        Contacts.choose(detail.getString(R.string.delete_friend));
        AppRun.waitUntil("deleted", () -> !Contacts.server().contactsOf(alice.uid).contains(bob.uid));
        assertEquals(0, Contacts.server().contactsOf(bob.uid).size());
    }
}
