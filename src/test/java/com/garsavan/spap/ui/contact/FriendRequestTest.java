package com.garsavan.spap.ui.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garsavan.cubeware.chat.ChatDevice;
import com.garsavan.cubeware.chat.ChatRun;
import com.garsavan.spap.R;
import com.garsavan.spap.ui.contact.add.AddContactActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import cube.service.CubeEngine;
import cube.service.account.AccountState;
import standin.AppRun;
import standin.CubeLicence;
import standin.Store;
import standin.TalkClient;
import standin.Waits;

/**
 * Job: find a user by mobile and send a friend request; the other account sees it, agrees; both are contacts, and
 * the new friend's session and texts show in its message list, and the friend under 我的好友 in its contacts.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendRequestTest {

    @After
    public void tearDown() {
        ChatRun.leaveCube();
    }

    @Test
    public void aFriendRequestFoundByMobileIsAgreedAndBothAreContacts() throws Exception {
        ContactSteps.signIn("13600000001", "Alice");
        Activity main = ContactSteps.signIn("13600000002", "Bob");
        Store.User alice = ContactSteps.user("13600000001");
        Store.User bob = ContactSteps.user("13600000002");
        AppRun.plusMenu(main, "加好友/群");
        Activity add = AppRun.next(main);
        AppRun.click(add, R.id.search_et);
        Activity search = AppRun.next(add);
        AppRun.type(search, R.id.search_edt, alice.mobile);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        RecyclerView found = search.findViewById(R.id.search_rv);
        ContactSteps.waitForTexts(found, "Alice");
        AppRun.tap(ContactSteps.row(found, 0).findViewById(R.id.add_btn));
        Activity verify = AppRun.next(search);
        AppRun.type(verify, R.id.send_verify_et, "I am Bob");
        // the form's category row: a new category "Team", chosen there, shows in the row
        AppRun.tap((View) verify.findViewById(R.id.category_tv).getParent());
        Activity select = AppRun.next(verify);
        ContactSteps.pickNewCategory(select, "Team");
        shadowOf(verify).receiveResult(select.getIntent(), shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("Team", ((TextView) verify.findViewById(R.id.category_tv)).getText().toString());
        AppRun.click(verify, R.id.title_send);
        AppRun.waitUntil("request sent", verify::isFinishing);

        CubeLicence.writeForApp(ContactSteps.standIn); // Alice's app talks to the Cube server: Bob's texts reach it
        ChatDevice.soundsLikeAPhone();
        Waits.startServices();
        Activity aliceMain = ContactSteps.signIn(alice.mobile, "Alice");
        AppRun.waitUntil("Cube login", 45000, () -> CubeEngine.getInstance().getSession().getAccountState() == AccountState.LoginSucceed);
        AppRun.topBar(aliceMain, "消息");
        AppRun.waitUntil("the request counted unread", () -> ContactSteps.verifyUnread() == 1);
        AppRun.settle(); // the list's refreshes have answered before the session is opened
        Activity requests = AppRun.openSession(aliceMain, "验证消息");
        AppRun.waitUntil("the count goes", () -> ContactSteps.verifyUnread() == 0);
        RecyclerView rows = requests.findViewById(R.id.friend_applications_rv);
        ContactSteps.waitForTexts(rows, "Bob", "请求添加你为好友", "附加消息: I am Bob");
        AppRun.tap(ContactSteps.row(rows, 0).findViewById(R.id.agree_btn));
        ContactSteps.waitForTexts(rows, requests.getString(R.string.agreed));
        assertEquals(List.of(Store.ASSISTANT, bob.uid), ContactSteps.server().contactsOf(alice.uid));
        // back in 消息, Bob's session shows at once with his next text and its count
        requests.finish();
        Waits.returnTo(aliceMain);
        View list = AppRun.shownPage(aliceMain);
        AppRun.waitUntil("Bob's session", () -> AppRun.texts(list).contains("Bob"));
        try (TalkClient bobClient = ChatRun.talkClient(bob)) {
            bobClient.push(ChatRun.text(bob, alice, "thanks Alice"));
        }
        AppRun.waitUntil("Bob's text and its count", () -> AppRun.texts(list).containsAll(List.of("Bob", "thanks Alice", "1")));
        // her contacts (mine -> 联系人) list him under 我的好友, which shows open
        Activity aliceContacts = ContactSteps.openContacts(aliceMain);
        ContactSteps.waitForTexts(aliceContacts.findViewById(R.id.friend_expand_list_view), "我的好友", "Bob");
        aliceContacts.finish();
        Waits.returnTo(aliceMain);
        assertTrue("Alice is in Bob's Team", ContactSteps.post(bob, "/s30/category/list")
                .matches("(?s).*\"cgName\":\"Team\"[^}]*\"memCount\":1.*"));

        Activity bobContacts = ContactSteps.openContacts(ContactSteps.signIn(bob.mobile, "Bob"));
        RecyclerView friends = bobContacts.findViewById(R.id.friend_expand_list_view);
        ContactSteps.waitForTexts(friends, "Team");
        AppRun.tap(ContactSteps.rowWith(friends, "Team"));
        ContactSteps.waitForTexts(friends, "Team", "Alice");
    }
}
