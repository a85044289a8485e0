/*
 * Drives the friend-request screen through the app's UI under Robolectric and checks each outcome
 * both on screen and in the server's records. Each test first signs the accounts in so that the
 * store holds a user with a uid for each. Requests are then sent as server posts from the
 * requesting side, and only the recipient's side is driven through the UI, by way of requestsOf.
 * Results are awaited rather than read at once, because the app updates its rows after
 * asynchronous replies.
 */
package com.garsavan.spap.ui.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.garsavan.spap.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.AppRun;
import standin.Store;

/** Jobs on the friend-request screen: a request refused, all agreed at once, the history cleared. */
@RunWith(RobolectricTestRunner.class)
public class RequestsJobsTest {

    /** The requests screen of the account, signed in from the app's start (its 消息 list's 验证消息), once its rows show the texts. */
    private static RecyclerView requestsOf(String mobile, String name, String... shown) throws Exception {
        // Signing in returns the main screen, which holds the session list that the requests entry
        // is opened from.
        Activity main = ContactSteps.signIn(mobile, name);
        RecyclerView rows = AppRun.openSession(main, "验证消息").findViewById(R.id.friend_applications_rv);
        // Waiting for the given texts means rows exist before a test taps, reads or counts them.
        ContactSteps.waitForTexts(rows, shown);
        return rows;
    }

    @Test
    public void aRequestOpenedFromTheListIsRefused() throws Exception {
        // The account must exist in the store before ContactSteps.user can look up its uid.
        ContactSteps.signIn("13600100001", "Carol");
        Store.User carol = ContactSteps.user("13600100001");
        ContactSteps.signIn("13600100002", "Alice");
        Store.User alice = ContactSteps.user("13600100002");
        // The request is posted straight to the server as the requester, so no screen of the
        // requester's is needed.
        ContactSteps.post(carol, "/s60/verification/new", "uid", String.valueOf(alice.uid), "message", "hello");

        RecyclerView rows = requestsOf(alice.mobile, "Alice", "Carol");
        AppRun.tap(ContactSteps.rowWith(rows, "Carol"));
        // Tapping a row starts a detail activity, taken as the next one started from the list's
        // own activity.
        Activity request = AppRun.next((Activity) rows.getContext());
        AppRun.click(request, R.id.refuse_tv);
        AppRun.waitUntil("shown refused", () -> AppRun.texts(request).contains(request.getString(R.string.refused)));
        // After the refusal, the server's history must hold status 12, and the recipient's
        // contacts must still be the assistant entry alone.
        assertTrue(ContactSteps.post(alice, "/s60/verification/history").contains("\"status\":12"));
        assertEquals(List.of(Store.ASSISTANT), ContactSteps.server().contactsOf(alice.uid));
        // The list screen beneath must also relabel the row, not just the detail screen.
        ContactSteps.waitForTexts(rows, request.getString(R.string.refused));
    }

    @Test
    public void allRequestsAreAgreedAtOnceThenTheHistoryIsCleared() throws Exception {
        ContactSteps.signIn("13600100011", "Dan");
        ContactSteps.signIn("13600100012", "Eve");
        ContactSteps.signIn("13600100013", "Erin");
        Store.User erin = ContactSteps.user("13600100013");
        Store.User dan = ContactSteps.user("13600100011");
        Store.User eve = ContactSteps.user("13600100012");
        ContactSteps.post(dan, "/s60/verification/new", "uid", String.valueOf(erin.uid), "message", "d");
        ContactSteps.post(eve, "/s60/verification/new", "uid", String.valueOf(erin.uid), "message", "e");

        RecyclerView rows = requestsOf(erin.mobile, "Erin", "Dan", "Eve");
        Activity requests = (Activity) rows.getContext();
        AppRun.click(requests, R.id.title_more);
        ContactSteps.choose(requests.getString(R.string.all_agree));
        AppRun.clickInDialog(R.id.positive_tv);
        // Three contacts are the assistant plus both requesters, so both agreements have reached
        // the server; each requester must then hold the assistant followed by the recipient.
        AppRun.waitUntil("both agreed", () -> ContactSteps.server().contactsOf(erin.uid).size() == 3);
        assertEquals(List.of(Store.ASSISTANT, erin.uid), ContactSteps.server().contactsOf(dan.uid));
        assertEquals(List.of(Store.ASSISTANT, erin.uid), ContactSteps.server().contactsOf(eve.uid));
        // Exactly two rows must read as agreed, one for each request.
        AppRun.waitUntil("rows agreed", () -> ContactSteps.texts(rows).stream()
                .filter(requests.getString(R.string.agreed)::equals).count() == 2);

        AppRun.click(requests, R.id.title_more);
        ContactSteps.choose(requests.getString(R.string.clear_all));
        AppRun.clickInDialog(R.id.positive_tv);
        // Clearing must empty the adapter, and the server's history must come back as an empty
        // array.
        AppRun.waitUntil("list emptied", () -> rows.getAdapter().getItemCount() == 0);
        assertTrue(ContactSteps.post(erin, "/s60/verification/history").contains("\"verifications\":[]"));
    }
}
