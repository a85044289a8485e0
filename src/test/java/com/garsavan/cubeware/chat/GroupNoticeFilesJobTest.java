/*
 * Makes a group in the app with two befriended users, then has one of them, as a talk client, push
 * a file message into it. The message must show in the chat and in the files list opened from the
 * group's detail. The same detail then opens the notice editor, where a notice is typed and
 * published. The REST group info must carry that notice; after the notice is opened again, the
 * app's Realm store and a freshly opened detail must show it too.
 */
package com.garsavan.cubeware.chat;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;

import com.garsavan.cubeware.ui.chat.activity.BaseChatActivity;
import com.garsavan.spap.R;
import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.data.model.dbmodel.GroupDBModel;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.AppRun;
import standin.Store;
import standin.TalkClient;

/**
 * Job: in a group made in the app (as GroupChatJobTest makes it), a member's file message is in the chat's files
 * list, and the group notice published from the group's detail reaches the group on the REST side (which the
 * member reads) and shows when the notice is opened again.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupNoticeFilesJobTest {

    @After
    public void tearDown() {
        ChatRun.leaveCube();
    }

    @Test
    public void theGroupNoticeIsPublishedAndTheChatsFilesListShowsAFileMessage() throws Exception {
        Store.User peer = AppRun.standIn().store.newUser("13911140072");
        peer.nickname = "Sharer";
        Store.User me = ChatRun.account("13911140071", "Keeper");
        Store.User third = AppRun.standIn().store.newUser("13911140073");
        third.nickname = "Helper";
        // Both users are befriended so that createGroup can pick them by the nicknames set above.
        ChatRun.befriend(peer, me);
        ChatRun.befriend(third, me);
        Activity main = ChatRun.loginWithCube(me);

        try (TalkClient second = ChatRun.talkClient(peer)) {
            Activity chat = AppRun.createGroup(main, "Sharer", "Helper");
            // The group chat's chat_id serves as the group's cube: it is the message's recipient
            // and the key for the REST lookup below.
            String group = GroupChatJobTest.chatId(chat);
            // A text message with empty content is turned into a file message: its type is set to
            // file, its recipient and group become the group, and the file's info is added.
            JsonObject file = ChatRun.text(peer, me, "");
            file.addProperty("type", "file");
            file.getAsJsonObject("to").addProperty("name", group);
            file.addProperty("group", group);
            JsonObject info = new JsonObject();
            info.addProperty("name", "plan.pdf");
            info.addProperty("size", 1024);
            info.addProperty("url", AppRun.standIn().baseUrl() + "/cube-files/f1/plan.pdf");
            file.add("file", info);
            second.push(file);
            AppRun.waitUntil("the file message shows", () -> AppRun.texts(chat).contains("plan.pdf"));

            titleButton(chat);
            Activity detail = AppRun.next(chat);
            AppRun.settle();
            // The files list is opened from the detail, and the detail stays open for the notice
            // step below.
            AppRun.click(detail, R.id.find_chat_file_rl);
            Activity files = AppRun.next(detail);
            AppRun.waitUntil("the files list shows it", () -> AppRun.texts(files).contains("plan.pdf"));

            AppRun.click(detail, R.id.group_notice_rl);
            Activity notice = AppRun.next(detail);
            AppRun.settle();
            // The notice screen may open read-only; complete_tv then switches it to editing, and
            // the same button later publishes.
            if (!((EditText) notice.findViewById(R.id.content_et)).isEnabled()) {
                AppRun.click(notice, R.id.complete_tv);
            }
            AppRun.type(notice, R.id.content_et, "Standup at nine");
            AppRun.click(notice, R.id.complete_tv);
            // The wait passes once the notice screen is finishing after publishing.
            AppRun.waitUntil("the notice is published", notice::isFinishing);
            // The REST group info, looked up by the group's cube, must carry the notice text.
            assertTrue(ChatRun.post(peer, "/s30/group/info/by_cube", "cube=" + group).contains("Standup at nine"));
            // Opening the notice again syncs the group's detail into the app's store; a fresh detail then shows it.
            AppRun.click(detail, R.id.group_notice_rl);
            // The reopened notice screen is closed at once; only the opening matters, since that
            // is what syncs the detail.
            AppRun.next(detail).finish();
            AppRun.waitUntil("the notice is in the app's store", () -> {
                // queryGroupByCube returns an Rx observable, and toBlocking().first() takes its
                // first group. The notice may still be null before the sync lands, so it is
                // null-checked before its content is compared.
                GroupDBModel stored = DatabaseFactory.getGroupDao().queryGroupByCube(group).toBlocking().first();
                return stored.realmGet$notice() != null && "Standup at nine".equals(stored.realmGet$notice().realmGet$content());
            });
            titleButton(chat);
            Activity again = AppRun.next(chat);
            AppRun.waitUntil("the detail shows the notice", () -> AppRun.texts(again).contains("Standup at nine"));
        }
    }

    /** The chat's title button (the group's detail). */
    static void titleButton(Activity chat) {
        // The toolbar's last child is taken as the options view, and that view's first child as
        // the title button; any change to the toolbar's child order moves these.
        ViewGroup bar = (ViewGroup) ((BaseChatActivity) chat).getToolBar();
        ViewGroup options = (ViewGroup) bar.getChildAt(bar.getChildCount() - 1);
        AppRun.tap(options.getChildAt(0));
    }
}
