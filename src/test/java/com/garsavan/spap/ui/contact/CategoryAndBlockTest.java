/*
 * Runs contact-list jobs through the app's screens and checks each against the server, mostly
 * through ContactSteps and the program's REST paths. Most tests sign in an account by their own
 * mobile number and befriend Frank. The assistant test logs in with Cube instead, and @After
 * leaves Cube after every test. The field main keeps the signed-in main screen for the later steps
 * of the blocked-list test.
 */
package com.garsavan.spap.ui.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garsavan.cubeware.chat.ChatRun;
import com.garsavan.spap.R;
import com.garsavan.spap.ui.message.chat.p2p.detail.P2PChatDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.AppRun;
import standin.CubeService;
import standin.Store;

/** Jobs on the contact list: the pinned assistant, a category renamed and deleted, a contact muted, the blocked list. */
@RunWith(RobolectricTestRunner.class)
public class CategoryAndBlockTest {

    /**
     * Every test that needs Frank reaches the same account through this number.
     */
    private static final String FRANK = "13600100021";

    /** Frank, registered through the app once for the class: the contact of each test's account. */
    private static Store.User frank() throws Exception {
        return ContactSteps.account(FRANK, "Frank");
    }

    /** The main screen of the test's account. */
    private Activity main;

    /** Signs the new account in with Frank as its contact; returns the contacts screen once it shows him. */
    private Activity contactsWithFrank(String mobile) throws Exception {
        // Frank is looked up first and befriended once the new account has signed in. The method
        // returns only after the contact list shows his name.
        Store.User frank = frank();
        // Sets the field main, which the blocked-list test later uses to open Mine.
        main = ContactSteps.signIn(mobile, "Gina");
        ContactSteps.befriend(frank, ContactSteps.user(mobile));
        Activity contacts = ContactSteps.openContacts(main);
        ContactSteps.waitForTexts(contacts.findViewById(R.id.friend_expand_list_view), "Frank");
        return contacts;
    }

    @After
    public void tearDown() {
        // Runs after every test, including those that never logged in to Cube.
        ChatRun.leaveCube();
    }

    @Test
    public void theAssistantTopsMyFriendsAndItsPageSendsItAText() throws Exception {
        // Cube runs behind the test's licence: the chat's text goes to the program's Cube server
        Activity main = ChatRun.loginWithCube(ChatRun.account("13600100034", "Ivy"));
        RecyclerView list = ContactSteps.openContacts(main).findViewById(R.id.friend_expand_list_view);
        ContactSteps.waitForTexts(list, "我的好友", "司派助手", "官方服务号");
        // Rows 1 and 2 must each show exactly one text: the assistant's and the service account's.
        assertEquals(List.of("司派助手"), AppRun.texts(ContactSteps.row(list, 1)));
        assertEquals(List.of("官方服务号"), AppRun.texts(ContactSteps.row(list, 2)));
        // The assistant's row must hide its call icon.
        assertEquals(View.GONE, ContactSteps.row(list, 1).findViewById(R.id.call_iv).getVisibility());
        AppRun.tap(ContactSteps.row(list, 1));
        Activity assistant = AppRun.next((Activity) list.getContext());
        AppRun.click(assistant, R.id.send_message_tv);
        Activity chat = AppRun.nextWhenStarted(assistant);
        AppRun.type(chat, com.garsavan.cubeware.R.id.chat_message_et, "hello assistant");
        AppRun.click(chat, com.garsavan.cubeware.R.id.chat_send_btn);
        CubeService cube = AppRun.standIn().service(CubeService.class);
        // Passes once the Cube service holds, for 10001, a message whose content is the typed
        // text.
        AppRun.waitUntil("held for the assistant", () -> cube.heldFor("10001").stream().anyMatch(m ->
                m.has("content") && "hello assistant".equals(m.get("content").getAsString())));
    }

    @Test
    public void aCategoryIsAddedRenamedAndDeletedInCategoryManagement() throws Exception {
        Activity main = ContactSteps.signIn("13600100031", "Hana");
        Store.User hana = ContactSteps.user("13600100031");
        RecyclerView list = ContactSteps.openContacts(main).findViewById(R.id.friend_expand_list_view);
        ContactSteps.waitForTexts(list, "我的好友");
        // The group row is checked as tappable before its long press opens the menu with the
        // category-management entry.
        View group = ContactSteps.rowWith(list, "我的好友");
        AppRun.assertTappable(group);
        group.performLongClick();
        ContactSteps.choose(main.getString(R.string.category_manager));
        Activity manage = AppRun.next((Activity) list.getContext());
        RecyclerView categories = manage.findViewById(R.id.manage_organization_rv);
        ContactSteps.waitForTexts(categories, "我的好友");

        // The add control is found by its visible string, and the name is written straight into
        // the latest dialog's text field.
        AppRun.tap(ContactSteps.find(manage.getWindow().getDecorView(), manage.getString(R.string.contact_add_category)));
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.cet_input_your_pwd)).setText("Team");
        AppRun.clickInDialog(R.id.tv_confirm);
        ContactSteps.waitForTexts(categories, "Team");
        // Each change is checked in the view and then in /s30/category/list, where the name
        // appears as cgName.
        assertTrue(ContactSteps.post(hana, "/s30/category/list").contains("\"cgName\":\"Team\""));

        // Tapping a category's row opens the same dialog, this time for a rename.
        AppRun.tap(ContactSteps.rowWith(categories, "Team"));
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.cet_input_your_pwd)).setText("Crew");
        AppRun.clickInDialog(R.id.tv_confirm);
        ContactSteps.waitForTexts(categories, "Crew");
        assertTrue(ContactSteps.post(hana, "/s30/category/list").contains("\"cgName\":\"Crew\""));

        // Removal goes through the row's remove_iv. Unlike the next test, no confirmation is
        // chosen here for this empty category.
        AppRun.tap(ContactSteps.rowWith(categories, "Crew").findViewById(R.id.remove_iv));
        // ask wraps the checked exception so the server call fits inside the lambda.
        AppRun.waitUntil("deleted", () -> !ask(hana, "/s30/category/list").contains("Crew"));
        AppRun.waitUntil("row gone", () -> !ContactSteps.texts(categories).contains("Crew"));
        AppRun.tap(ContactSteps.find(manage.getWindow().getDecorView(), manage.getString(R.string.complete)));
        // Tapping complete must finish the management screen at once, without a wait.
        assertTrue(manage.isFinishing());
    }

    @Test
    public void aDeletedCategorysFriendIsListedUnderMyFriendsInTheCallPicker() throws Exception {
        Activity contacts = contactsWithFrank("13600100035");
        RecyclerView list = contacts.findViewById(R.id.friend_expand_list_view);
        // Frank is moved from his detail screen into a new category, 客户, so that deleting 客户 below
        // leaves him without a category of his own.
        AppRun.tap(ContactSteps.rowWith(list, "Frank"));
        Activity detail = AppRun.next(contacts);
        AppRun.waitUntil("Frank's detail", () -> AppRun.texts(detail).contains("Frank"));
        AppRun.click(detail, R.id.set_grouping_rl);
        Activity select = AppRun.next(detail);
        ContactSteps.pickNewCategory(select, "客户");
        AppRun.waitUntil("moved", select::isFinishing);
        AppRun.click(detail, R.id.back_iv);
        ContactSteps.waitForTexts(list, "客户");

        ContactSteps.rowWith(list, "我的好友").performLongClick();
        ContactSteps.choose(contacts.getString(R.string.category_manager));
        Activity manage = AppRun.next(contacts);
        RecyclerView categories = manage.findViewById(R.id.manage_organization_rv);
        ContactSteps.waitForTexts(categories, "客户");
        AppRun.tap(ContactSteps.rowWith(categories, "客户").findViewById(R.id.remove_iv));
        // Deleting a category that holds a friend asks first, and choosing delete_category
        // confirms it.
        ContactSteps.choose(manage.getString(R.string.delete_category));
        AppRun.waitUntil("row gone", () -> !ContactSteps.texts(categories).contains("客户"));
        AppRun.tap(ContactSteps.find(manage.getWindow().getDecorView(), manage.getString(R.string.complete)));
        AppRun.settle();

        // The voice-call entry of the plus menu opens a picker whose list must show Frank back
        // under 我的好友.
        AppRun.plusMenu(main, "语音电话");
        RecyclerView rows = AppRun.next(main).findViewById(R.id.category_members_rv);
        ContactSteps.waitForTexts(rows, "我的好友", "Frank");
        // The exact list pins both order and count: the group name, the text 1, then Frank, with
        // no 客户 group left.
        assertEquals(List.of("我的好友", "1", "Frank"), ContactSteps.texts(rows));
    }

    @Test
    public void aContactIsMutedInTheChatDetail() throws Exception {
        Activity contacts = contactsWithFrank("13600100032");
        Store.User me = ContactSteps.user("13600100032");
        // Opens Frank's chat detail directly by his cube, with both flags true.
        P2PChatDetailActivity.start(contacts, frank().cube, true, true);
        Activity detail = AppRun.next(contacts);
        AppRun.waitUntil("Frank's chat detail", () -> AppRun.texts(detail).contains("Frank"));
        AppRun.click(detail, R.id.p2p_detail_no_disturb_sb);
        long frank = frank().uid;
        // The muted state is read from the server's notifications list. The trailing comma after
        // the uid stops a longer uid that starts with the same digits from matching.
        AppRun.waitUntil("muted", () -> ask(me, "/s30/contacts/notifications/all").contains("\"uid\":" + frank + ","));
    }

    @Test
    public void aBlockedContactShowsInTheBlockedListAndIsRemovedFromIt() throws Exception {
        Activity contacts = contactsWithFrank("13600100033");
        Store.User me = ContactSteps.user("13600100033");
        P2PChatDetailActivity.start(contacts, frank().cube, true, true);
        Activity detail = AppRun.next(contacts);
        AppRun.waitUntil("Frank's chat detail", () -> AppRun.texts(detail).contains("Frank"));
        AppRun.click(detail, R.id.p2p_detail_forbidden_sb);
        long frank = frank().uid;
        // Blocking is checked in the server's own state rather than in a reply body.
        AppRun.waitUntil("blocked", () -> ContactSteps.server().blocked(me.uid, frank));

        // Uses the main screen kept by contactsWithFrank to reach the privacy settings.
        AppRun.openMine(main);
        AppRun.click(main, R.id.check_suggestions);
        Activity settings = AppRun.next(main);
        AppRun.click(settings, R.id.ll_privacy);
        Activity privacy = AppRun.next(settings);
        RecyclerView blocked = blockedList(privacy);
        ContactSteps.waitForTexts(blocked, "Frank");
        // The switch on the first row unblocks Frank, and the server check below confirms it.
        AppRun.tap(ContactSteps.row(blocked, 0).findViewById(R.id.fSwitchBtn));
        AppRun.waitUntil("unblocked", () -> !ContactSteps.server().blocked(me.uid, frank));
        // Backs out of the blocked-list screen, then opens it again so the list is checked as
        // rebuilt.
        AppRun.click((Activity) blocked.getContext(), R.id.title_back);
        RecyclerView again = blockedList(privacy);
        // An empty blocked list shows as a list that is not visible, and its texts must not hold
        // Frank either.
        AppRun.waitUntil("the list shows none", () -> again.getVisibility() != View.VISIBLE);
        assertFalse(ContactSteps.texts(again).contains("Frank"));
    }

    /** The program's reply to the account's request. */
    private static String ask(Store.User as, String path) {
        try {
            return ContactSteps.post(as, path);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The blocked-list screen opened from the privacy settings. */
    private static RecyclerView blockedList(Activity privacy) throws Exception {
        // Opens the blocked-list screen and settles pending work before returning its list.
        // Callers still wait for its rows.
        AppRun.click(privacy, R.id.black_list_ll);
        RecyclerView list = AppRun.next(privacy).findViewById(R.id.blackListRecyclerView);
        AppRun.settle();
        return list;
    }
}
