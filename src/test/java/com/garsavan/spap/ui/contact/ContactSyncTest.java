package com.garsavan.spap.ui.contact;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.garsavan.spap.R;
import com.garsavan.spap.manager.CategoryManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.AppRun;
import standin.Store;

/** Job: the contact list syncs after a fresh login: what changed on the server meanwhile shows, and a removal too. */
@RunWith(RobolectricTestRunner.class)
public class ContactSyncTest {

    @Test
    public void changesMadeOnTheServerShowAfterAFreshLogin() throws Exception {
        Store.User leo = ContactSteps.account("13600100061", "Leo");
        Store.User max = ContactSteps.account("13600100062", "Max");
        Activity main = ContactSteps.signIn("13600100063", "Kim");
        Store.User kim = ContactSteps.user("13600100063");
        ContactSteps.befriend(leo, kim);
        ContactSteps.befriend(max, kim);
        // Leo signs in on his own phone; Max signs the desktop client in by scanning its QR code
        ContactSteps.post(leo, "/s10/auth/login", "userName", leo.mobile, "pwd", Store.md5(ContactSteps.PASSWORD),
                "deviceId", "leo-phone", "osName", "spap_calendar_android", "network", "WIFI");
        String qr;
        try (java.io.InputStream in = new java.net.URL(ContactSteps.standIn.baseUrl() + "/qr/login/new?osName=windows").openStream()) {
            qr = new String(in.readAllBytes(), "UTF-8").replaceAll("(?s).*\"qrKey\":\"(\\w+)\".*", "$1");
        }
        ContactSteps.post(max, "/s10/auth/login/qr/scan", "qrKey", qr);
        ContactSteps.post(max, "/s10/auth/login/qr", "qrKey", qr);
        RecyclerView list = ContactSteps.openContacts(main).findViewById(R.id.friend_expand_list_view);
        ContactSteps.waitForTexts(list, "我的好友", "Leo", "Max", "[Android在线]", "[Windows在线]");
        assertNotNull(ContactSteps.find(ContactSteps.rowWith(list, "Leo"), "[Android在线]"));
        assertNotNull(ContactSteps.find(ContactSteps.rowWith(list, "Max"), "[Windows在线]"));

        // meanwhile, on Kim's other phone: a category with Leo in it and a remark; and Max drops Kim
        String created = ContactSteps.post(kim, "/s30/category/create", "cgName", "Work");
        String cgId = created.replaceAll("(?s).*\"cgId\":\"(\\d+)\".*", "$1");
        ContactSteps.post(kim, "/s30/category/move", "uid", String.valueOf(leo.uid), "toCgId", cgId);
        ContactSteps.post(kim, "/s30/contacts/remark", "uid", String.valueOf(leo.uid), "remark", "Boss");
        ContactSteps.post(max, "/s30/contacts/delete", "uid", String.valueOf(kim.uid));

        Activity again = ContactSteps.signIn(kim.mobile, "Kim");
        // the login's own sync (before any contacts screen, which syncs again when opened) fills the phone's store
        AppRun.waitUntil("Work synced at login", () -> CategoryManager.getInstance().queryCategoryListFromLocal()
                .toBlocking().first().stream().anyMatch(category -> "Work".equals(category.cgName)));
        RecyclerView synced = ContactSteps.openContacts(again).findViewById(R.id.friend_expand_list_view);
        ContactSteps.waitForTexts(synced, "我的好友", "Work");
        AppRun.tap(ContactSteps.rowWith(synced, "Work"));
        ContactSteps.waitForTexts(synced, "Boss");
        assertFalse(ContactSteps.texts(synced).toString(), ContactSteps.texts(synced).contains("Max"));
    }
}
