package com.garsavan.spap.ui.contact;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.garsavan.spap.R;
import com.garsavan.spap.ui.contact.add.AddContactActivity;
import com.garsavan.spap.ui.verification.VerificationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import standin.AppRun;
import standin.Store;

/** Job: find a user by mobile and send a friend request; the other account sees it, agrees; both are contacts. */
@RunWith(RobolectricTestRunner.class)
public class FriendRequestTest {

    @Test
    public void aFriendRequestFoundByMobileIsAgreedAndBothAreContacts() throws Exception {
        Store.User alice = Contacts.signIn("13600000001", "Alice");
        Store.User bob = Contacts.signIn("13600000002", "Bob");
        Activity main = AppRun.startApp();
        AddContactActivity.start(main);
        Activity add = AppRun.next(main);
        AppRun.click(add, R.id.search_et);
        Activity search = AppRun.next(add);
        AppRun.type(search, R.id.search_edt, alice.mobile);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        RecyclerView found = search.findViewById(R.id.search_rv);
        AppRun.waitUntil("Alice found", () -> Contacts.texts(found).contains("Alice"));
        Contacts.row(found, 0).findViewById(R.id.add_btn).performClick();
        Activity verify = AppRun.next(search);
        AppRun.type(verify, R.id.send_verify_et, "I am Bob");
        AppRun.click(verify, R.id.title_send);
        AppRun.waitUntil("request sent", verify::isFinishing);

        Contacts.signIn(alice.mobile, alice.nickname);
        Activity contacts = Contacts.openContacts();
        AppRun.waitUntil("the request counted unread", () -> Contacts.verifyUnread() == 1);
        VerificationActivity.start(contacts);
        Activity requests = AppRun.next(contacts);
        RecyclerView rows = requests.findViewById(R.id.friend_applications_rv);
        AppRun.waitUntil("the request listed", () -> Contacts.texts(rows).containsAll(
                List.of("Bob", "请求添加你为好友", "附加消息: I am Bob")));
        Contacts.row(rows, 0).findViewById(R.id.agree_btn).performClick();
        AppRun.waitUntil("shown agreed", () -> Contacts.texts(rows).contains(requests.getString(R.string.agreed)));
        assertEquals(List.of(bob.uid), Contacts.server().contactsOf(alice.uid));

        Contacts.signIn(bob.mobile, bob.nickname);
        RecyclerView bobList = Contacts.openContacts().findViewById(R.id.friend_expand_list_view);
        Contacts.waitForTexts(bobList, "我的好友", "Alice");
    }
}
