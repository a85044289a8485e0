/*
 * Drives the service number screens against the program, reaching them after SignedIn.startApp
 * through the contacts' service number row. The tests watch the app's requests by wrapping the
 * program's hooks. The first wraps the store's log output to count history requests. The second
 * replaces the history page route with one that holds back the first answer until load more is
 * pulled, and puts the original route back in finally.
 */
package com.garsavan.spap.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.garsavan.spap.R;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.manager.ContactManager;
import com.garsavan.spap.ui.contact.ContactSteps;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import standin.AppRun;
import standin.AppletService;
import standin.Rest;
import standin.SignedIn;
import standin.Store;
import standin.Waits;

/** The service number, from the app's start against the program. */
@RunWith(RobolectricTestRunner.class)
public class ServiceNumberJobsTest {

    /** The followed service number, its history and menu, refusing and accepting its messages. */
    @Test
    public void followedServiceNumber() throws Exception {
        Activity main = SignedIn.startApp("13700000021", "secret-21");
        AppletService service = AppRun.standIn().service(AppletService.class);
        // the start synchronises the followed service numbers
        AppRun.waitUntil("followed list", () -> UserSP.getInstance().getServiceFocusListModel() != null);
        // The first followed number's sCube must be s10003.
        assertEquals("s10003", UserSP.getInstance().getServiceFocusListModel().list.get(0).sCube);

        // the program's log: each history request that the app sends
        Store store = AppRun.standIn().store;
        // The current log consumer is kept so the wrapper can pass every line on to it.
        Consumer<String> out = ReflectionHelpers.getField(store, "out");
        AtomicInteger asked = new AtomicInteger();
        store.setOutput(line -> {
            // Only log lines for the history request are counted, with the surrounding spaces and
            // arrow.
            if (line.contains(" /official/message/history ->")) {
                asked.incrementAndGet();
            }
            // Every line is still forwarded, so the program's log carries on as before.
            out.accept(line);
        });

        // the contacts' service number row
        Activity contacts = ContactSteps.openContacts(main);
        AppRun.waitUntil("the service number row", () -> AppRun.texts(contacts.findViewById(R.id.friend_expand_list_view))
                .contains("官方服务号"));
        Waits.tapRow(contacts.findViewById(R.id.friend_expand_list_view), "官方服务号");
        Activity history = SignedIn.nextScreen(contacts);
        AppRun.waitUntil("history", () -> AppRun.texts(history).contains("安全提醒")
                && AppRun.texts(history).contains("欢迎关注官方服务号"));
        assertTrue(AppRun.texts(history).contains("官方服务号"));
        // its three messages load once, and the app stops asking
        AppRun.settle();
        // After settle there is exactly one history request, so the app does not ask again.
        assertEquals(1, asked.get());
        // The three messages are also saved in UserSP.
        assertEquals(3, UserSP.getInstance().getServiceHistoryListModel().list.size());

        // its chat screen, with the menu
        AppRun.click(history, R.id.service_histroy_up_meg);
        Activity chat = SignedIn.nextScreen(history);
        AppRun.waitUntil("menu", () -> AppRun.texts(chat).contains("最新动态") && AppRun.texts(chat).contains("帮助"));

        // refusing and accepting its messages (the app has no screen for these calls yet)
        ContactManager.getInstance().setRefuseReceiveByCube(SignedIn.account.cube).subscribe();
        AppRun.waitUntil("refused", () -> service.refuses(SignedIn.account, "YOUR_SERVICE_ID"));
        ContactManager.getInstance().setReceiveByCube(SignedIn.account.cube).subscribe();
        AppRun.waitUntil("accepted", () -> !service.refuses(SignedIn.account, "YOUR_SERVICE_ID"));
    }

    /** Load more pulled before the history's first page has come shows each message once. */
    @Test
    public void loadMorePulledBeforeTheFirstPageComesShowsEachMessageOnce() throws Exception {
        Activity main = SignedIn.startApp("13700000022", "secret-22");
        AppRun.waitUntil("followed list", () -> UserSP.getInstance().getServiceFocusListModel() != null);
        // the program answers the first page only once load more has been pulled
        Rest rest = AppRun.standIn().rest;
        // The original handler is kept both to answer through it and to restore it in finally.
        Map<String, Rest.Handler> routes = ReflectionHelpers.getField(rest, "routes");
        Rest.Handler page = routes.get("/official/message/history/page");
        CountDownLatch pulled = new CountDownLatch(1);
        AtomicInteger asked = new AtomicInteger();
        rest.route("/official/message/history/page", call -> {
            // Only the first call waits, up to 10 s on the latch. The await's result is ignored,
            // so without a pull the page is answered anyway after 10 s.
            if (asked.incrementAndGet() == 1) {
                pulled.await(10, TimeUnit.SECONDS);
            }
            return page.handle(call);
        });
        try {
            Activity contacts = ContactSteps.openContacts(main);
            AppRun.waitUntil("the service number row", () -> AppRun.texts(contacts.findViewById(R.id.friend_expand_list_view))
                    .contains("官方服务号"));
            Waits.tapRow(contacts.findViewById(R.id.friend_expand_list_view), "官方服务号");
            Activity history = SignedIn.nextScreen(contacts);
            // The first request must already be held before load more is pulled, so that both
            // requests overlap.
            AppRun.waitUntil("the first page asked for", () -> asked.get() == 1);
            SmartRefreshLayout list = history.findViewById(R.id.smartRefreshLayout);
            // The screen's own listener is taken by reflection and wrapped, so the screen handles
            // the pull before the first answer is released.
            OnLoadMoreListener screens = ReflectionHelpers.getField(list, "mLoadMoreListener");
            list.setOnLoadMoreListener(layout -> {
                screens.onLoadMore(layout);
                pulled.countDown();
            });
            // autoLoadMore fires the wrapped listener as if the user had pulled.
            list.autoLoadMore();
            AppRun.waitUntil("load more pulled", () -> pulled.getCount() == 0);
            // Two answered requests: the held first page and the load-more page.
            AppRun.waitUntil("both answered", () -> asked.get() == 2);
            AppRun.settle();
            AppRun.waitUntil("history", () -> AppRun.texts(history).contains("安全提醒"));
            // frequency counts exact entries; 1 means the two overlapping answers did not show the
            // message twice.
            assertEquals(1, Collections.frequency(AppRun.texts(history), "安全提醒"));
        } finally {
            // The original route is restored even on failure.
            rest.route("/official/message/history/page", page);
        }
    }
}
