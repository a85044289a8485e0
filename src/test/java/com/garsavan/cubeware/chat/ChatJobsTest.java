/*
 * Robolectric tests of a one-to-one chat's message menu and of the forward picker. Each test logs
 * in an account and drives the app's screens, and where something is sent it checks what the
 * receiving talk client gets and what the app and the server store. The helpers at the end do the
 * shared steps: menu long-presses a bubble and taps an item of its popup, shownRow finds the
 * visible list row that holds an exact text, and assertTickedByTheTap searches a picker tab and
 * checks the tapped row's checkbox drawable.
 */
package com.garsavan.cubeware.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garsavan.cubeware.R;
import com.garsavan.cubeware.ui.chat.activity.forward.ForwardActivity;
import com.garsavan.cubeware.widgets.searchview.IconSearchView;
import com.garsavan.spap.ui.contact.ContactSteps;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import standin.AppRun;
import standin.CubeService;
import standin.SignedIn;
import standin.Store;
import standin.TalkClient;

/**
 * Jobs of a P2P chat beyond sending text: recall and forward, both from a message's long-press menu, and a picture
 * shared from the image viewer.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    /**
     * Leaves the Cube session after every test so that the next login starts anew.
     */
    @After
    public void tearDown() {
        ChatRun.leaveCube();
    }

    @Test
    public void recallingASentMessageReachesThePeerAndBothStores() throws Exception {
        Store.User peer = AppRun.standIn().store.newUser("13911140012");
        Store.User me = ChatRun.account("13911140011", "Recaller");
        Activity main = ChatRun.loginWithCube(me);

        try (TalkClient second = ChatRun.talkClient(peer)) {
            Activity chat = ChatRun.chatFromDetail(main, peer);
            AppRun.type(chat, R.id.chat_message_et, "a slip of the tongue");
            AppRun.click(chat, R.id.chat_send_btn);
            // The serial number of the text as the peer received it, which the recall must name.
            long sn = second.awaitMessage("text").get("sn").getAsLong();
            AppRun.waitUntil("the message shows", () -> AppRun.texts(chat).contains("a slip of the tongue"));

            // Opens the bubble's menu and taps the item with this displayed text.
            menu(chat, "a slip of the tongue", "撤回");
            // Waits for a recall event at the peer and takes its data object, whose sn identifies
            // the recalled message.
            JsonObject recalled = second.await("recall").getAsJsonObject("data");
            assertEquals(sn, recalled.get("sn").getAsLong());
            // The notice text must appear both in the open chat and in the local store of the
            // peer's conversation.
            AppRun.waitUntil("the chat shows the recall", () -> AppRun.texts(chat).contains("你撤回了一条消息"));
            assertTrue(ChatRun.stored(peer.cube).contains("你撤回了一条消息"));
            // On the server, the message with the same sn must be flagged recalled.
            assertTrue(AppRun.standIn().service(CubeService.class).messages().stream()
                    .anyMatch(m -> m.get("sn").getAsLong() == sn && m.get("recalled").getAsBoolean()));
        }
    }

    @Test
    public void forwardingAMessageSendsItToAnotherChat() throws Exception {
        Store.User from = AppRun.standIn().store.newUser("13911140032");
        from.nickname = "Source";
        Store.User to = AppRun.standIn().store.newUser("13911140033");
        to.nickname = "Target";
        Store.User me = ChatRun.account("13911140031", "Forwarder");
        // Both users become friends of the account before the login.
        ChatRun.befriend(from, me);
        ChatRun.befriend(to, me);
        Activity main = ChatRun.loginWithCube(me);

        try (TalkClient source = ChatRun.talkClient(from); TalkClient target = ChatRun.talkClient(to)) {
            // Each user sends first, so both conversations are in the local store before anything
            // is forwarded.
            target.push(ChatRun.text(to, me, "hello from the target"));
            source.push(ChatRun.text(from, me, "worth passing on"));
            AppRun.waitUntil("both are stored", () -> ChatRun.stored(from.cube).contains("worth passing on")
                    && ChatRun.stored(to.cube).contains("hello from the target"));
            Activity chat = ChatRun.chatFromDetail(main, from);
            AppRun.waitUntil("the message shows", () -> AppRun.texts(chat).contains("worth passing on"));

            menu(chat, "worth passing on", "转发");
            Activity forward = AppRun.next(chat);
            // The recent chats tab lists what the message tab cached, and the live main screen hosts none: the
            // contact is found with the screen's search.
            ((IconSearchView) forward.findViewById(R.id.search_view)).getSearchEditText().setText("Target");
            AppRun.waitUntil("the contact is found", () -> AppRun.texts(forward).contains("Target"));
            // Ticks the target's row among the search results.
            SignedIn.tapRow(forward, "Target");
            // Completing the choice and confirming the dialog sends the forward.
            AppRun.click(forward, R.id.title_complete);
            AppRun.clickInDialog(R.id.positive_tv);

            // The target receives the same text content.
            assertEquals("worth passing on", target.awaitMessage("text").get("content").getAsString());
            AppRun.waitUntil("the forward is in the target's chat", () -> ChatRun.stored(to.cube).contains("worth passing on"));
        }
    }

    @Test
    public void sharingAPictureSendsItToAOneToOneContact() throws Exception {
        Store.User to = AppRun.standIn().store.newUser("13911140035");
        to.nickname = "Viewer";
        Store.User me = ChatRun.account("13911140034", "Sharer");
        ChatRun.befriend(to, me);
        Activity main = ChatRun.loginWithCube(me);
        File picture = new File(main.getExternalFilesDir(null), "harbour.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        try (TalkClient target = ChatRun.talkClient(to)) {
            // the image viewer's share (ImagePagerActivity) opens the picker so
            ForwardActivity.start(main, picture.getAbsolutePath(), 5);
            Activity forward = AppRun.next(main);
            ((IconSearchView) forward.findViewById(R.id.search_view)).getSearchEditText().setText("Viewer");
            AppRun.waitUntil("the contact is found", () -> AppRun.texts(forward).contains("Viewer"));
            // shownRow picks the visible row, so a hidden tab that lists the same name is not
            // tapped.
            AppRun.tap(shownRow(forward.getWindow().getDecorView(), "Viewer"));
            AppRun.click(forward, R.id.title_complete);
            AppRun.clickInDialog(R.id.positive_tv);
            // the picture goes out 50 ms after the dialog closes
            AppRun.settle();

            JsonObject got = target.awaitMessage("image");
            // The received message's group is empty, which is this test's check that it went
            // one-to-one.
            assertEquals("", got.get("group").getAsString());
            // The stored bytes must match the picture file, read back with
            // ChatFilesJobTest.stored.
            assertArrayEquals(Files.readAllBytes(picture.toPath()), ChatFilesJobTest.stored(got));
        }
    }

    @Test
    public void aFriendFoundBySearchIsTickedByTheTap() throws Exception {
        Store.User friend = AppRun.standIn().store.newUser("13911140037");
        friend.nickname = "Picked";
        Store.User me = ChatRun.account("13911140036", "Picker");
        ChatRun.befriend(friend, me);
        // The friend is searched by nickname on the picker's tab at index 1.
        assertTickedByTheTap(ChatRun.loginWithCube(me), 1, "Picked");
    }

    @Test
    public void aGroupFoundBySearchIsTickedByTheTap() throws Exception {
        Store.User founder = AppRun.standIn().store.newUser("13911140039");
        founder.nickname = "Founder";
        Store.User me = ChatRun.account("13911140038", "Teamer");
        GroupCallJobTest.groupOf(founder, me);
        // The group made by groupOf is searched on the tab at index 2 by this displayed name.
        assertTickedByTheTap(ChatRun.loginWithCube(me), 2, "Founder、Teamer");
    }

    /** The picker's tab searched for the name, then a tap on the row found: the row's box shows it picked. */
    private static void assertTickedByTheTap(Activity main, int tab, String name) throws Exception {
        // Opens the picker with 0L, then takes the activity that it started.
        ForwardActivity.start(main, 0L);
        Activity forward = AppRun.next(main);
        // Taps the tab's own view so that the switch goes through the UI.
        AppRun.tap(((TabLayout) forward.findViewById(R.id.forward_tab_layout)).getTabAt(tab).view);
        ((IconSearchView) forward.findViewById(R.id.search_view)).getSearchEditText().setText(name);
        // Relies on the fragment manager's list being indexed like the tabs, so the fragment at
        // the tab's index is the one searched.
        Fragment shown = ((FragmentActivity) forward).getSupportFragmentManager().getFragments().get(tab);
        RecyclerView found = shown.getView().findViewById(R.id.members_rv);
        // The results must include the name before the row is looked up.
        AppRun.waitUntil("found", () -> AppRun.texts(found).contains(name));
        View row = ContactSteps.rowWith(found, name);
        AppRun.assertTappable(row);
        row.performClick();
        // what the tap itself draws, before the picker's own notice of the choice comes round
        ImageView box = row.findViewById(R.id.user_iv);
        // Compares the resource id that the box's drawable was created from with the selected
        // checkbox.
        assertEquals(R.drawable.ic_checkbox_bg_selected, shadowOf(box.getDrawable()).getCreatedFromResId());
    }

    /** The row of a shown list that shows the text: a tab behind the one shown may list it too. */
    static View shownRow(View root, String text) {
        // Matches only a shown TextView whose text equals the target exactly; EditText is
        // excluded, so the search field holding the same text is skipped.
        if (root.isShown() && root instanceof TextView && !(root instanceof EditText)
                && text.equals(String.valueOf(((TextView) root).getText()))) {
            View row = root;
            // Climbs to the RecyclerView's direct child, the row, so the text must sit inside a
            // RecyclerView.
            while (!(row.getParent() instanceof RecyclerView)) {
                row = (View) row.getParent();
            }
            return row;
        }
        // Depth-first over the children in order, returning the first match; a view that is not a
        // ViewGroup ends the loop at once, and null means that no shown row holds the text.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = shownRow(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A long press on the message's bubble, then the item of the menu that it shows. */
    static void menu(Activity chat, String message, String item) {
        View view = SignedIn.find(chat.getWindow().getDecorView(), message);
        // Climbs from the message's text to the bubble container, the view that takes the long
        // press.
        while (view.getId() != R.id.message_content_fl) {
            view = (View) view.getParent();
        }
        AppRun.assertTappable(view);
        view.performLongClick();
        AppRun.idle();
        // After the long press and idling, the application's latest popup window is the menu, and
        // the item is found by its text inside it.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppRun.tap(SignedIn.find(popup.getContentView(), item));
    }
}
