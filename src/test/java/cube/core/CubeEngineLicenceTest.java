package cube.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import cube.service.CubeConfig;
import cube.service.CubeEngine;
import cube.service.CubeError;
import cube.service.CubeErrorCode;
import cube.service.Session;
import cube.service.account.AccountListener;
import cube.service.account.AccountState;
import cube.service.message.TextMessage;
import cube.utils.Cryptology;
import cube.utils.CubePreferences;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// Job: Cube engine - licence check (refusals), connect + login behind a test-built licence, message push, reconnect.
// Plain Application: the engine needs none of the app's start-up.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the engine alone: the app start would run its own engine startup against the app settings
public class CubeEngineLicenceTest {

    private static final String APP_ID = "spap-test";
    private static final String APP_KEY = "spap-test-key";
    private static final long DAY = 24L * 3600 * 1000;

    private final Context ctx = RuntimeEnvironment.getApplication();
    private final List<CubeError> failures = new CopyOnWriteArrayList<>();
    private MockWebServer licenceServer;
    private CubeStandInServer cube;

    @Before
    public void setUp() throws Exception {
        // The licence URL setting points at this machine, where a stand-in refuses every request.
        licenceServer = new MockWebServer();
        licenceServer.setDispatcher(new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(403);
            }
        });
        licenceServer.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        cube = new CubeStandInServer();
        CubePreferences.init(ctx);
    }

    @After
    public void tearDown() throws Exception {
        // Let a licence check in flight end first: shutdown drops pending main-looper work, which
        // would leave CubeLicense waiting for ever.
        await(() -> !licenceCheckRunning(), 5000);
        if (CubeEngine.getInstance().isStarted()) {
            CubeEngine.getInstance().getAccountService().logout();
            CubeEngine.getInstance().shutdown();
        }
        shadowOf(Looper.getMainLooper()).idle();
        cube.close();
        licenceServer.shutdown();
    }

    @Test
    public void withoutLicenceLoginIsRefusedAndNothingConnects() throws Exception {
        startEngineAndLogin();

        assertTrue("licence error reported", await(() -> !failures.isEmpty(), 10000));
        assertEquals(CubeErrorCode.LicenseUpdateError.getCode(), failures.get(0).code);
        assertFalse(CubeLicense.getInstance().isLicenseValid());
        assertTrue("the licence server was asked", licenceServer.getRequestCount() >= 1);
        assertEquals("/licence", licenceServer.takeRequest().getPath());
        assertFalse(NucleusManager.getInstance().isCubeReady());
        assertNotEquals(AccountState.LoginSucceed, session().getAccountState());
        assertEquals(0, cube.getLinkCount());
    }

    @Test
    public void expiredLicenceIsRefused() throws Exception {
        writeLicence(System.currentTimeMillis() - 10 * DAY, System.currentTimeMillis() - DAY);
        startEngineAndLogin();

        assertTrue(await(() -> hasFailure(CubeErrorCode.LicenseOutDate.getCode()), 10000));
        assertTrue(CubeLicense.getInstance().isLicenseExpired());
        assertTrue("no login reaches the Cube server", cube.dialects("login").isEmpty());
        assertNotEquals(AccountState.LoginSucceed, session().getAccountState());
    }

    @Test
    public void testBuiltLicenceConnectsAllCelletsAndLogsIn() throws Exception {
        startLoggedIn();
        for (String cellet : new String[] {"CubeSignaling", "CubeMessaging", "CubeMaster", "CubeInstruction", "CubeRDServer", "CubeWhiteboard"}) {
            assertTrue(cellet + " contacted", NucleusManager.getInstance().isCalled2(cellet));
        }
        assertEquals(APP_ID, CubeLicense.getInstance().getAppId());
        JSONObject login = cube.dialects("login").get(0);
        assertTrue(login.toString(), login.toString().contains("10001"));
    }

    @Test
    public void sentMessageReachesTheServerAsPush() throws Exception {
        startLoggedIn();
        TextMessage message = new TextMessage("hello cube");
        message.setReceiver("20002");

        assertTrue(CubeEngine.getInstance().getMessageService().sendMessage(message));

        assertTrue("push arrives", await(() -> !cube.dialects("push").isEmpty(), 10000));
        String push = cube.dialects("push").get(0).toString();
        assertTrue(push, push.contains("hello cube") && push.contains("20002"));
    }

    @Test
    public void reconnectsAndLogsInAgainAfterTheServerDropsTheLink() throws Exception {
        startLoggedIn();
        cube.dropLinks();

        assertTrue("link lost", await(() -> !NucleusManager.getInstance().isCubeReady(), 5000));
        assertTrue("dialled again", await(() -> cube.getLinkCount() >= 2 && NucleusManager.getInstance().isCubeReady(), 20000));
        assertTrue("logged in again", await(() -> cube.dialects("login").size() >= 2
                && session().getAccountState() == AccountState.LoginSucceed, 10000));
    }

    // ---- helpers ----

    private void startLoggedIn() throws Exception {
        long now = System.currentTimeMillis();
        writeLicence(now - DAY, now + DAY);
        startEngineAndLogin();
        assertTrue("connected and logged in", await(() -> NucleusManager.getInstance().isCubeReady()
                && session().getAccountState() == AccountState.LoginSucceed, 15000));
    }

    /** A licence file in the form that CubeLicense reads, encrypted by the test with the key already in CubeLicense. */
    private void writeLicence(long begin, long end) throws Exception {
        int noHttp = closedPort(); // the engine's HTTP calls (message sync) find nothing there
        JSONObject lic = new JSONObject().put("AppId", APP_ID).put("AppKey", APP_KEY)
                .put("BeginDate", begin).put("EndDate", end).put("BeginNumber", 1).put("EndNumber", 999999)
                .put("CubeServer", new JSONObject().put("IP", "127.0.0.1").put("Host", "127.0.0.1")
                        .put("TCPPort", cube.getPort()).put("HTTPPort", noHttp))
                // The whiteboard service reads CubeHttpServer when a licence is applied.
                .put("CubeHttpServer", new JSONObject().put("Host", "127.0.0.1").put("HTTPPort", noHttp));
        byte[] enc = Cryptology.getInstance().simpleEncrypt(lic.toString().getBytes(StandardCharsets.UTF_8),
                "LICENSE_KEY_PLACEHOLDER".getBytes());
        File f = CubePreferences.getLicenseFile();
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(Base64.encode(enc, Base64.DEFAULT));
        }
    }

    private void startEngineAndLogin() {
        CubeConfig config = new CubeConfig();
        config.setAppId(APP_ID);
        config.setAppKey(APP_KEY);
        config.setLicenseServer(licenceServer.url("/licence").toString());
        CubeEngine.getInstance().setCubeConfig(config);
        assertTrue(CubeEngine.getInstance().startup(ctx));
        CubeEngine.getInstance().getAccountService().addAccountListener(new AccountListener() {
            @Override public void onLogin(Session session) { }
            @Override public void onLogout(Session session) { }
            @Override public void onAccountFailed(CubeError error) { failures.add(error); }
        });
        // As CubeUI.loginCube: the licence token is both the credential and the licence of the login.
        CubeEngine.getInstance().getAccountService().login("10001", "token-1", "token-1", "Tester");
    }

    private static int closedPort() throws java.io.IOException {
        try (java.net.ServerSocket s = new java.net.ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            return s.getLocalPort();
        }
    }

    /** True while CubeLicense waits for the licence server's answer (its result comes through the main looper). */
    private static boolean licenceCheckRunning() {
        try {
            java.lang.reflect.Field f = CubeLicense.class.getDeclaredField("updating");
            f.setAccessible(true);
            return f.getBoolean(CubeLicense.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private boolean hasFailure(int code) {
        for (CubeError e : failures) {
            if (e.code == code) {
                return true;
            }
        }
        return false;
    }

    private static Session session() {
        return CubeEngine.getInstance().getSession();
    }

    private static boolean await(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }
}
