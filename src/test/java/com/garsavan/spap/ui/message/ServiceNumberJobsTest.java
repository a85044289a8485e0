package com.garsavan.spap.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.garsavan.spap.R;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.manager.ContactManager;
import com.garsavan.spap.ui.contact.ContactSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import standin.AppRun;
import standin.AppletService;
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
        assertEquals("s10003", UserSP.getInstance().getServiceFocusListModel().list.get(0).sCube);

        // the program's log: each history request that the app sends
        Store store = AppRun.standIn().store;
        Consumer<String> out = ReflectionHelpers.getField(store, "out");
        AtomicInteger asked = new AtomicInteger();
        store.setOutput(line -> {
            if (line.contains(" /official/message/history ->")) {
                asked.incrementAndGet();
            }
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
        assertEquals(1, asked.get());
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
}
