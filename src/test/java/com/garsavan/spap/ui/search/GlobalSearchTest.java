package com.garsavan.spap.ui.search;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.garsavan.ftsengine.data.FTSDataApiManager;
import com.garsavan.spap.R;
import com.garsavan.spap.ui.contact.ContactSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.AppRun;
import standin.Store;
import standin.Waits;

/**
 * The global search (RealSearchActivity, from the message list's search) finds a contact and a group by name and by
 * pinyin, and shows its empty message for a word that matches nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class GlobalSearchTest {

    @Test
    public void aContactAndAGroupAreFoundByNameAndByPinyin() throws Exception {
        ContactSteps.signIn("13600200002", "张三丰");
        ContactSteps.signIn("13600200001", "Alice");
        Store.User alice = ContactSteps.user("13600200001");
        Store.User bob = ContactSteps.user("13600200002");
        ContactSteps.befriend(bob, alice);
        ContactSteps.post(alice, "/s30/group/create", "groupName", "张三的群", "members", "[]");
        Activity main = ContactSteps.signIn(alice.mobile, "Alice"); // the login syncs contacts and groups

        Activity results = AppRun.openSearch(main);
        Waits.startServices();
        // the app copies what it synced into its search index in the background (every 20 s): the user waits
        long end = System.currentTimeMillis() + 20000;
        while (FTSDataApiManager.getInstance().querySearchResultForBusIds(4, 402, "张三").isEmpty()
                || FTSDataApiManager.getInstance().querySearchResultForBusIds(4, 401, "张三").isEmpty()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("nothing indexed");
            }
            Waits.startServices();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
        RecyclerView found = results.findViewById(R.id.search_rv);
        for (String key : new String[]{"张三", "zhangsan"}) {
            AppRun.type(results, R.id.search_edt, key);
            try {
                AppRun.waitUntil("found by " + key, () -> {
                    String shown = String.join("|", ContactSteps.texts(found));
                    return shown.contains("|张三丰|") && shown.contains("张三的群("); // the group: its name, then its number
                });
            } catch (AssertionError e) {
                throw new AssertionError(key + " shows " + ContactSteps.texts(found));
            }
        }
        AppRun.type(results, R.id.search_edt, "无此人");
        AppRun.waitUntil("the empty message", () -> AppRun.texts(results).contains(results.getString(R.string.no_query_message)));
    }
}
