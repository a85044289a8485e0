/*
 * Checks, against a local MockWebServer, that TaskApi.auth trades an app token for a User and
 * stores a bearer token, that a second auth with the same token is answered from the stored user
 * without a request, and that TaskApi.register then sends that token as its Authorization header.
 * Replies reach the test through a TaskListener that puts each User, or an error text, on a queue.
 * The next helper waits on that queue. The server holds two queued replies in order: the sign-in
 * reply and the register reply.
 */
package com.solbevex.task.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.view.View;

import com.blankj.utilcode.util.Utils;
import com.solbevex.base.Base;
import com.solbevex.base.HttpInstance;
import com.solbevex.model.User;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.AppRun;

import java.net.InetAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Job: welfare-centre sign-in (TaskApi.auth through HttpInstance/TaskService) and the auth header on later calls. */
@RunWith(RobolectricTestRunner.class)
public class TaskAuthApiTest {

    /**
     * One test runs the three steps in order, because the second and third steps depend on the
     * token and user stored by the first.
     */
    @Test
    public void authExchangesAppTokenAndLaterCallsCarryIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The utility library is given the Robolectric application before any TaskApi call.
        Utils.init(app);
        // Robolectric installs the app unsigned; the request carries the app's signature (Base.appSign)
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // The signature bytes are arbitrary: the test only needs the package to have signing info,
        // and never checks the value sent.
        info.signingInfo = new SigningInfo();
        shadowOf(info.signingInfo).setSignatures(new Signature[]{new Signature("0a0b0c")});
        MockWebServer server = new MockWebServer();
        // The sign-in reply: the test reads access_token and user_id from the User built from
        // data, and expects the stored header to be token_type, a space, then access_token, giving
        // "bearer acc-1".
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"success\":true,\"msg\":\"ok\",\"data\":"
                + "{\"user_id\":\"u1\",\"access_token\":\"acc-1\",\"token_type\":\"bearer\",\"expires_in\":604800}}"));
        // This reply is meant for register. The repeated auth must not consume it, and the request
        // count of 1 checked below confirms that.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"success\":true}"));
        // Port 0 lets the system pick a free loopback port; server.url then reports the port
        // actually bound.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        BlockingQueue<Object> events = new LinkedBlockingQueue<>();
        // onTaskClick plays no part in this flow and records nothing.
        TaskListener listener = new TaskListener() {
            @Override public void onTaskAuth(User user) { events.add(user); }
            @Override public void onTaskClick(View view, JSONObject data) { }
            @Override public void onTaskError(int code, String msg) { events.add("error " + code + " " + msg); }
        };
        // TaskApi is pointed at the mock server before the listener is added and sign-in starts,
        // so every request here goes to it.
        TaskApi.url(server.url("/").toString());
        TaskApi.add(listener);
        try {
            TaskApi.auth("app-token-1");
            // The first event is either a User or an "error code msg" string, so a failed sign-in
            // shows its code and message in the assertion text.
            Object first = next(events, "welfare login reply");
            assertTrue("got " + first, first instanceof User);
            assertEquals("acc-1", ((User) first).getAccess_token());
            // takeRequest gives null if nothing arrives within five seconds.
            RecordedRequest auth = server.takeRequest(5, TimeUnit.SECONDS);
            assertEquals("/blade-inspire/app/oauth/getAuth", auth.getPath());
            String form = auth.getBody().readUtf8();
            assertTrue(form, form.contains("appToken=app-token-1") && form.contains("platName=android"));
            // After a successful sign-in, HttpInstance holds the combined header value and Base
            // reports a logged-in state.
            assertEquals("bearer acc-1", HttpInstance.getToken());
            assertTrue(Base.INSTANCE.isLogin());

            // Same token again: the stored user is handed out, no request is sent.
            TaskApi.auth("app-token-1");
            Object second = next(events, "stored user");
            assertTrue("got " + second, second instanceof User);
            assertEquals("u1", ((User) second).getUser_id());
            // Only the first auth reached the server.
            assertEquals(1, server.getRequestCount());

            // Later welfare calls carry the token as the Authorization header.
            TaskApi.register();
            RecordedRequest register = server.takeRequest(5, TimeUnit.SECONDS);
            // If register sent nothing, the message includes whatever error event the listener
            // received in the meantime.
            assertNotNull("no request; listener got " + events.poll(1, TimeUnit.SECONDS), register);
            assertEquals("/blade-inspire/app/client_info/upload", register.getPath());
            assertEquals("bearer acc-1", register.getHeader("Authorization"));
            // This device has no bluetooth name: it registers with an empty one.
            assertTrue(register.getBody().readUtf8().contains("deviceName=&"));
        } finally {
            // Removing the listener stops this test's queue from getting events after the test
            // ends.
            TaskApi.remove(listener);
            server.shutdown();
        }
    }

    /** The next listener event; replies reach the listeners on the main thread. */
    private static Object next(BlockingQueue<Object> events, String what) {
        // Waits through AppRun.waitUntil until the queue holds an event, then takes the oldest
        // one.
        AppRun.waitUntil(what, () -> !events.isEmpty());
        return events.poll();
    }
}
