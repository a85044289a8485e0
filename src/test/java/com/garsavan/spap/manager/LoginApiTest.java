/*
 * Starts one MockWebServer for the class and points the app at it through the spap.base_url system
 * property. Logins then go through LoginManager. The dispatcher queues each login request and
 * answers with whatever loginReply holds, so each test sets loginReply, logs in, then takes the
 * request from the queue. Before each test the active network becomes a named Wi-Fi network and
 * ApiFactory gets a newly built service aimed at this server. One test checks the posted form, its
 * signature and the stored token; the other checks how an error reply reaches a subscriber.
 */
package com.garsavan.spap.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.garsavan.spap.data.api.ApiFactory;
import com.garsavan.spap.data.api.ApiManager;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.response.LoginData;
import com.garsavan.spap.data.sp.UserSP;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Job: password login (LoginManager -> ApiFactory -> ApiService) against the REST backend, and its error reply. */
@RunWith(RobolectricTestRunner.class)
public class LoginApiTest {

    /**
     * Shared by both tests and by the dispatcher's thread. It is started once in startServer and
     * shut down in stopServer.
     */
    private static final MockWebServer server = new MockWebServer();
    /**
     * Filled on the server's thread and drained by the test with a timed poll, which hands each
     * request across threads.
     */
    private static final BlockingQueue<RecordedRequest> logins = new LinkedBlockingQueue<>();
    /**
     * Volatile because the test thread writes it and the dispatch thread reads it. Each test must
     * set it before calling login.
     */
    private static volatile String loginReply;

    @BeforeClass
    public static void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only paths starting with the login path are queued. Any other request gets a
                // fixed code-204 reply and leaves the queue untouched.
                if (request.getPath().startsWith("/s10/auth/login")) {
                    logins.add(request);
                    return new MockResponse().setBody(loginReply);
                }
                return new MockResponse().setBody("{\"code\":204,\"desc\":\"none\",\"ok\":false}");
            }
        });
        // Port 0 lets the system pick a free port, so the base URL is read back from the server
        // only after start.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty("spap.base_url", server.url("/").toString());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        System.clearProperty("spap.base_url");
        server.shutdown();
    }

    @Before
    public void deviceLikeAPhone() {
        // What a connected phone reports and Robolectric leaves empty (it goes into the signed form): the network's type name.
        Application app = RuntimeEnvironment.getApplication();
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(wifi);
        // ApiManager reads spap.base_url once per JVM and an earlier test's app start may have built it already
        // (Robolectric keeps static state between test classes): build a fresh one for this server.
        ReflectionHelpers.setField(ApiFactory.getInstance(), "mApiService",
                ReflectionHelpers.callConstructor(ApiManager.class).getApiService());
    }

    /**
     * Splits the url-encoded body on '&' and each pair on its first '=', decoding both sides as
     * UTF-8. A pair with no '=' maps to an empty value. The TreeMap keeps keys sorted, which the
     * signature check below relies on.
     */
    private static TreeMap<String, String> form(RecordedRequest request) throws Exception {
        TreeMap<String, String> fields = new TreeMap<>();
        for (String pair : request.getBody().readUtf8().split("&")) {
            String[] kv = pair.split("=", 2);
            fields.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return fields;
    }

    /**
     * Returns the HMAC-SHA256 of the UTF-8 content, keyed with the UTF-8 key, as lowercase hex
     * with two digits per byte. The 32-byte MAC therefore gives 64 characters.
     */
    private static String hmac(String content, String key) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(content.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    @Test
    public void loginSendsSignedFormAndStoresToken() throws Exception {
        loginReply = "{\"code\":200,\"desc\":\"成功\",\"ok\":true,\"data\":{\"ticket\":\"tk-1\",\"nnStatus\":1,"
                + "\"tokenInfo\":{\"token\":\"token-abc\",\"expires\":9999999999999},"
                + "\"user\":{\"uid\":42,\"spapId\":10042,\"cube\":\"c42\",\"nickname\":\"Wang\",\"face\":\"\","
                + "\"registerState\":1,\"binding\":{\"mobile\":\"13800000000\",\"email\":\"w@test\"}}}}";

        // toBlocking().first() waits on this thread for the first LoginData, so the request has
        // already been sent when the queue is polled.
        LoginData data = LoginManager.getInstance().login("13800000000", "secret")
                .toBlocking().first();

        // The poll has a timeout, so a request that never arrives fails the assertNotNull instead
        // of hanging the run.
        RecordedRequest request = logins.poll(10, TimeUnit.SECONDS);
        assertNotNull(request);
        assertEquals("POST", request.getMethod());
        TreeMap<String, String> fields = form(request);
        assertEquals("13800000000", fields.get("userName"));
        // pwd is the MD5 of the password, never the password itself
        assertTrue(fields.get("pwd").equalsIgnoreCase("5ebe2294ecd0e0f08eab7690d2a6ee69"));
        // sign = HMAC-SHA256 over the other fields sorted as k=v joined by '&', keyed with the default ticket
        String sign = fields.remove("sign");
        // Because sign was removed first, the joined string covers only the remaining fields in
        // key order, for example pwd=…&userName=13800000000 along with any other posted fields.
        StringBuilder joint = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            joint.append(joint.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        assertEquals(hmac(joint.toString(), "YOUR_DEFAULT_TICKET"), sign);

        assertEquals("token-abc", data.tokenInfo.token);
        assertEquals("token-abc", UserSP.getInstance().getToken());
        assertEquals("tk-1", UserSP.getInstance().getTicket());
    }

    @Test
    public void errorReplyReachesSubscriberWithItsMessage() throws Exception {
        // The reply carries code 10002 with an English desc. The assertions expect the code passed
        // through unchanged but a Chinese message, so the subscriber's message is not the reply's
        // desc text.
        loginReply = "{\"code\":10002,\"desc\":\"wrong password\",\"ok\":false,\"data\":null}";
        CountDownLatch done = new CountDownLatch(1);
        // One-element arrays let the anonymous subscriber, which runs on another thread, hand
        // values back. The latch's await orders those writes before the reads below.
        String[] message = new String[1];
        int[] code = new int[1];

        LoginManager.getInstance().login("13800000001", "wrong")
                .subscribe(new ApiSubscriber<LoginData>(RuntimeEnvironment.getApplication()) {
                    @Override
                    protected void _onNext(LoginData loginData) {
                        // Counting down on success as well lets the test end at once: the code
                        // assertion then fails instead of the test waiting out the timeout.
                        done.countDown();
                    }

                    @Override
                    protected void _onError(String msg, int error) {
                        message[0] = msg;
                        code[0] = error;
                        done.countDown();
                    }

                    @Override
                    protected void _onCompleted() {
                    }
                });

        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(10002, code[0]);
        assertEquals("用户名或密码错误", message[0]);
    }
}
