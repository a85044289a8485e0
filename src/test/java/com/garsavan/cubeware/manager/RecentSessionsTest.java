/*
 * Drives the message tab's recent-session list through RecentSessionManager and
 * RecentSessionDataCenter, using received text messages as input. Before each test, login signs in
 * a fresh user, creates three peers with unique ids, resets the database and the showing-session
 * cache, stores the peers' user records, and registers two listeners. The listeners write the
 * latest shown list and unread total into volatile fields. Tests store messages with receive, ask
 * the data center to reload with queryAll, then poll with await until those fields reach the
 * expected state. logout unregisters both listeners so that later tests' events do not land in
 * this instance.
 */
package com.garsavan.cubeware.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.data.db.CubeDatabaseHelper;
import com.garsavan.cubeware.data.model.CubeRecentSessionViewModel;
import com.garsavan.cubeware.data.model.CubeUser;
import com.garsavan.cubeware.data.model.UserTop;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.data.repository.CubeMessageRepository;
import com.garsavan.cubeware.data.repository.CubeUserRepository;
import com.garsavan.cubeware.ui.recent.listener.UnreadMessageCountListener;
import com.garsavan.cubeware.utils.CubeSpUtil;
import com.garsavan.spap.AppManager;
import com.garsavan.spap.data.provider.AppDataProvider;
import com.garsavan.spap.data.sp.ConfigSP;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import cube.service.message.MessageDirection;
import cube.service.message.MessageEntity;
import cube.service.message.Receiver;
import cube.service.message.Sender;
import cube.service.message.TextMessage;
import rx.Observable;
import rx.subjects.PublishSubject;

/** Job: the message tab's recent-session list (RecentSessionManager -> RecentSessionDataCenter) and its unread total. */
@RunWith(RobolectricTestRunner.class)
public class RecentSessionsTest {

    /**
     * me and the peers a, b and c share one numeric suffix with different leading digits, so every
     * run gets ids unused by earlier rows.
     */
    private String me, a, b, c;
    /**
     * Volatile so that a listener writing from another thread is seen by await's polling on the
     * test thread.
     */
    private volatile List<CubeRecentSessionViewModel> shown;
    /**
     * Starts at -1, so a wait for a real total, including 0, cannot pass before the first count
     * arrives.
     */
    private volatile int total = -1;
    private final RecentSessionDataCenter.OnRecentSessionDataListener listListener = s -> shown = s;
    private final UnreadMessageCountListener unreadListener = (count, notify) -> total = count;

    @Before
    public void login() {
        String n = String.valueOf(System.nanoTime() % 1_000_000_000L);
        me = "7" + n; a = "1" + n; b = "2" + n; c = "3" + n;
        CubeSpUtil.setCubeUser(user(me, "Me"));
        CubeSpUtil.setCubeId(me);
        CubeDatabaseHelper.getInstance().reset();      // the realm is per user
        RecentShowingSessionCache.clear();             // as the main screen does when it goes away
        RecentSessionDataCenter.getInstance().addListener(listListener);
        CubeUI.getInstance().addUnreadMessageCountListener(unreadListener);
        // a, b and c are stored with names. The id d in the third test is not stored here, and
        // that test relies on it being missing.
        CubeUserRepository.getInstance().addOrUpdateUser(Arrays.asList(user(a, "Alice"), user(b, "Bob"), user(c, "Carol")))
                .toBlocking().first();
    }

    @After
    public void logout() {
        RecentSessionDataCenter.getInstance().removeListener(listListener);
        CubeUI.getInstance().removeUnreadMessageCountListener(unreadListener);
    }

    @Test
    public void receivedMessagesListPinnedChatFirstThenNewest() {
        // Pins a before any message arrives.
        CubeUserRepository.addOrUpdateTop(new UserTop(a, true)).toBlocking().first();
        // Three texts in one batch: a at 1000, b at 3000, c at 2000. Each adds one unread.
        receive(text(a, 1000), text(b, 3000), text(c, 2000));

        RecentSessionDataCenter.getInstance().queryAll();   // the message tab opening
        // Waits for both conditions together, because the list and the unread total arrive through
        // separate listeners.
        await("three sessions and 3 unread", () -> ids().size() == 3 && total == 3);

        assertEquals(Arrays.asList(a, b, c), ids());       // a pinned; then b (3000) before c (2000)
    }

    @Test
    public void readingAChatTakesItsUnreadOffTheTotal() {
        // Two texts from a and one from b, giving two sessions with unread counts of 2 and 1.
        receive(text(a, 1000), text(a, 1500), text(b, 3000));
        RecentSessionDataCenter.getInstance().queryAll();
        await("unread total 3", () -> ids().size() == 2 && total == 3);

        // what the chat screen (MessageFragment.setMessageReadStatus) does when chat a is read
        UnReadMessageManager.getInstance().setSessionReadStatus(a, CubeSessionType.P2P.getType(), false).toBlocking().last();
        // Marking the session read alone does not refresh the list. updateRecentSession reloads
        // a's row so its unread count changes in the shown list.
        RecentSessionManager.getInstance().updateRecentSession(a);

        // The total drops from 3 to 1 as a's two unread messages are read.
        await("chat a read", () -> unread(a) == 0 && total == 1);
        assertEquals(1, unread(b));
        // The manager's own unread count matches the total the listener received.
        assertEquals(1, UnReadMessageManager.getInstance().getUnreadMessageCount());
    }

    @Test
    public void aChatDeletedWhileTheListReloadsStaysGone() {
        // d's user is not stored, so the session's user lookup asks the app's provider (as SpapApplication hands
        // it to CubeUI.init); once held, that lookup keeps the reload waiting after it has read the records
        String d = "4" + me.substring(1);
        // lookup emits nothing until the test calls onNext, so any query subscribed to it stalls.
        PublishSubject<CubeUser> lookup = PublishSubject.create();
        // asked counts lookups of d. hold decides whether a lookup of d gets the default answer or
        // the held subject.
        AtomicInteger asked = new AtomicInteger();
        AtomicBoolean hold = new AtomicBoolean();
        // Re-initialises CubeUI with the app's settings and a provider that overrides queryUser
        // only for d.
        CubeUI.getInstance().init(RuntimeEnvironment.getApplication(), AppManager.getAppId(), AppManager.getAppKey(),
                AppManager.getLicenceUrl(), ConfigSP.getResourcePath(), new AppDataProvider() {
                    @Override
                    public Observable<CubeUser> queryUser(String cubeId) {
                        if (!cubeId.equals(d)) return super.queryUser(cubeId);
                        asked.incrementAndGet();
                        return hold.get() ? lookup : super.queryUser(cubeId);   // the app's store lacks d too
                    }
                });
        // hold is still false, so d's first lookup completes through the default provider.
        receive(text(a, 1000), text(d, 2000));
        // Waits until a is shown and d has been looked up once. hold is set only afterwards, so
        // only later lookups of d stall.
        await("chat a shown and d's user looked up", () -> ids().contains(a) && asked.get() == 1);
        hold.set(true);

        RecentSessionDataCenter.getInstance().queryAll();
        // hasObservers turns true once the reload subscribes to lookup, meaning it has read the
        // records, a's included, and is now stalled.
        await("the reload waiting on d's user", lookup::hasObservers);
        // Deletes a while the stalled reload still holds a's record.
        RecentSessionManager.getInstance().deleteRecentSession(a);   // as deleting contact a does (ContactDetailPresenter)
        await("chat a removed", () -> !ids().contains(a));
        // Emitting d's user releases the stalled reload.
        lookup.onNext(user(d, "Dave"));

        // Waits until the reload's result is both shown and written to the cache.
        await("the reload shown and stored", () -> ids().contains(d) && stored().contains(d));
        // Only d remains. The reload that finished after the delete must not bring a back to
        // either the list or the cache.
        assertEquals(Collections.singletonList(d), ids());
        assertEquals(Collections.singletonList(d), stored());
    }

    /** Stores received messages and their recent sessions, as MessageManager.addMessagesToLocal does. */
    private void receive(MessageEntity... messages) {
        // Each store gets its own copy of the list: a LinkedList for addMessage, which blocks
        // until its first emission, and an ArrayList for the manager.
        CubeMessageRepository.getInstance().addMessage(new LinkedList<>(Arrays.asList(messages)), false).toBlocking().first();
        RecentSessionManager.getInstance().addOrUpdateRecentSession(new ArrayList<>(Arrays.asList(messages)));
    }

    private TextMessage text(String from, long timestamp) {
        // A received text from the given user to me, with content "hello " plus the timestamp.
        TextMessage m = new TextMessage("hello " + timestamp, new Receiver(me), new Sender(from), 0);
        m.setTimestamp(timestamp);
        m.setDirection(MessageDirection.Received);
        return m;
    }

    private static CubeUser user(String cubeId, String name) {
        CubeUser u = new CubeUser();
        u.setCubeId(cubeId);
        u.setUserName(name);
        return u;
    }

    /**
     * Empty until a list has been shown, so waits can call this before any listener fires.
     */
    private List<String> ids() {
        List<String> ids = new ArrayList<>();
        if (shown != null) {
            for (CubeRecentSessionViewModel s : shown) ids.add(s.getSessionId());
        }
        return ids;
    }

    /** The sessions kept in CubeRecentView, which the list shows first when the app starts again. */
    private List<String> stored() {
        List<String> ids = new ArrayList<>();
        // Uses an empty list when the cache emits nothing, so the result is no ids rather than an
        // error.
        for (CubeRecentSessionViewModel s : RecentSessionManager.getInstance().getRecentSessionCache()
                .toBlocking().firstOrDefault(new ArrayList<>())) ids.add(s.getSessionId());
        return ids;
    }

    /**
     * Reads the last shown list and returns -1 if the session is absent. shown must be non-null,
     * as it is after an await that saw rows.
     */
    private int unread(String sessionId) {
        for (CubeRecentSessionViewModel s : shown) {
            if (sessionId.equals(s.getSessionId())) return s.getUnreadCount();
        }
        return -1;
    }

    /**
     * Polls done for up to 10 seconds and fails naming what on timeout. Each round idles the main
     * looper so that posted callbacks run, then sleeps 20 ms so background work can progress.
     * CustomMessageStoreTest uses it too.
     */
    static void await(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }
}
