/*
 * Runs the Cube engine against a StandIn program that is shared through a static field. Each test
 * writes a licence file (or writes none), starts the engine with a config pointing at the
 * program's licence URL, and logs in one of two fresh store accounts. It then checks refusals,
 * cellet contact, failure callbacks, message relay, receipts, recall, calls or reconnect. Engine
 * results are read from the failures list, the DAOs and the engine singletons, and await polls
 * them while idling the main looper, where results are delivered. tearDown waits for any licence
 * check to finish, then logs out and shuts down a started engine.
 */
package cube.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import cube.service.CubeCallback;
import cube.service.CubeConfig;
import cube.service.CubeEngine;
import cube.service.CubeError;
import cube.service.CubeErrorCode;
import cube.service.Session;
import cube.service.account.AccountListener;
import cube.service.account.AccountState;
import cube.service.call.CallAction;
import cube.service.contact.CubeContact;
import cube.service.file.FileInfo;
import cube.db.data.Message;
import cube.service.message.MessageEntity;
import cube.service.message.MessageStatus;
import cube.service.message.TextMessage;
import cube.utils.CubePreferences;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import standin.CubeLicence;
import standin.CubeService;
import standin.Rest;
import standin.StandIn;
import standin.Store;
import standin.TalkClient;

// Job: Cube engine - licence check (refusals), connect + login behind a test-built licence to the program's Cube
// server, messages relayed to a second account (online, and held while it is offline), reconnect.
// Plain Application: the engine needs none of the app's start-up.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the engine alone: the app start would run its own engine startup against the app settings
public class CubeEngineLicenceTest {

    /**
     * The same app id and key go into both the licence file and CubeConfig, so the licence matches
     * the engine config; one test checks that CubeLicense reports APP_ID.
     */
    private static final String APP_ID = "spap-test";
    private static final String APP_KEY = "spap-test-key";
    /**
     * One day in milliseconds: 24 * 3600 * 1000 = 86,400,000. It is used to place licence windows
     * relative to now.
     */
    private static final long DAY = 24L * 3600 * 1000;

    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Filled by the account listener's onAccountFailed; a copy-on-write list lets await read it
     * while callbacks add to it.
     */
    private final List<CubeError> failures = new CopyOnWriteArrayList<>();
    /**
     * Static, so the program started by the first test serves every later test in the class.
     */
    private static StandIn program;
    private StandIn standIn;
    private CubeService cube;
    private Store.User me;
    private Store.User other;
    /**
     * Link count taken before this test logs in, so link assertions measure only this test's own
     * connections.
     */
    private int linksBefore;

    @Before
    public void setUp() throws Exception {
        // The licence URL setting points at the program's licence server, which refuses every request. The engine
        // alone needs none of the app's clients, which AppRun points at the program, so it has a program of its own.
        if (program == null) {
            // Started on a free port, only on first use.
            program = StandIn.start(StandIn.Ports.free());
        }
        standIn = program;
        cube = standIn.service(CubeService.class);
        // Only this engine-level test makes its accounts in the store; the app's jobs register through the app.
        me = standIn.store.newUser("1390000" + (1000 + (int) (Math.random() * 8999)));
        other = standIn.store.newUser("1380000" + (1000 + (int) (Math.random() * 8999)));
        linksBefore = cube.linkCount();
        // Preferences are initialised with the context before any engine startup.
        CubePreferences.init(ctx);
    }

    @After
    public void tearDown() throws Exception {
        // Let a licence check in flight end first: shutdown drops pending main-looper work, which
        // would leave CubeLicense waiting for ever.
        await(() -> !licenceCheckRunning(), 5000);
        // Only a started engine is logged out and shut down, so a test that failed before startup
        // leaves nothing to stop.
        if (CubeEngine.getInstance().isStarted()) {
            CubeEngine.getInstance().getAccountService().logout();
            CubeEngine.getInstance().shutdown();
        }
        // Runs the work that logout and shutdown posted to the main looper, so it does not spill
        // into the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withoutLicenceLoginIsRefusedAndNothingConnects() throws Exception {
        // No licence file is written here, so the check goes to the licence server, which the
        // setup comment says refuses every request.
        startEngineAndLogin(standIn.store.issueLicenceToken(me));

        assertTrue("licence error reported", await(() -> !failures.isEmpty(), 10000));
        assertEquals(CubeErrorCode.LicenseUpdateError.getCode(), failures.get(0).code);
        assertFalse(CubeLicense.getInstance().isLicenseValid());
        assertFalse(NucleusManager.getInstance().isCubeReady());
        assertNotEquals(AccountState.LoginSucceed, session().getAccountState());
        // An unchanged link count shows that no connection to the Cube server was opened.
        assertEquals(linksBefore, cube.linkCount());
    }

    @Test
    public void expiredLicenceIsRefused() throws Exception {
        // A window that already closed: it runs from ten days ago to one day ago.
        writeLicence(System.currentTimeMillis() - 10 * DAY, System.currentTimeMillis() - DAY);
        startEngineAndLogin(standIn.store.issueLicenceToken(me));

        assertTrue(await(() -> hasFailure(CubeErrorCode.LicenseOutDate.getCode()), 10000));
        assertTrue(CubeLicense.getInstance().isLicenseExpired());
        // cube.online checks the server side, so the account never came online there.
        assertFalse("no login reaches the Cube server", cube.online(me.cube));
        assertNotEquals(AccountState.LoginSucceed, session().getAccountState());
    }

    @Test
    public void testBuiltLicenceConnectsAllCelletsAndLogsInWithTheIssuedToken() throws Exception {
        startLoggedIn();
        // NucleusManager must have called each of these six cellets after a licensed login.
        for (String cellet : new String[] {"CubeSignaling", "CubeMessaging", "CubeMaster", "CubeInstruction", "CubeRDServer", "CubeWhiteboard"}) {
            assertTrue(cellet + " contacted", NucleusManager.getInstance().isCalled2(cellet));
        }
        assertEquals(APP_ID, CubeLicense.getInstance().getAppId());
        assertTrue("online on the server", cube.online(me.cube));
    }

    @Test
    public void aLoginAckWithoutIceServersStillLogsIn() throws Exception {
        // With null iceServers the server's login ack carries no ICE server list. The finally
        // block sets it back to an empty JSON array for the later tests that share the program.
        cube.iceServers = null;
        try {
            // The assertion inside startLoggedIn is the whole check: login must still succeed.
            startLoggedIn();
        } finally {
            cube.iceServers = "[]";
        }
    }

    @Test
    public void aTopContactsQueryThatFailsIsReportedToItsCallback() throws Exception {
        startLoggedIn();
        // No route (404), a state other than 200, then a body that is not JSON.
        for (String body : new String[] {null, "{\"state\":{\"code\":500,\"desc\":\"busy\"},\"data\":{}}", "not json"}) {
            if (body != null) {
                // From the second round on, the route answers HTTP 200 with the given body. The
                // first round leaves the route unset.
                standIn.rest.raw("/recent/message/top/list", call -> new Rest.Reply(200, "application/json", body.getBytes(StandardCharsets.UTF_8)));
            }
            // A fresh list each round, so each body's failure is counted on its own.
            List<CubeError> failed = new CopyOnWriteArrayList<>();
            CubeEngine.getInstance().getContactService().queryTopContacts(new CubeCallback<List<CubeContact>>() {
                @Override public void onSucceed(List<CubeContact> result) { }
                @Override public void onFailed(CubeError error) { failed.add(error); }
            });
            assertTrue("told for " + body, await(() -> !failed.isEmpty(), 10000));
        }
    }

    @Test
    public void aConferenceQueryThatFailsOrIsNotSentKeepsNoCallback() throws Exception {
        startLoggedIn();
        ConferenceManager2 conferences = (ConferenceManager2) CubeEngine.getInstance().getConferenceService();
        List<CubeError> failed = new CopyOnWriteArrayList<>();
        CubeCallback<cube.service.conference.Conference> callback = new CubeCallback<cube.service.conference.Conference>() {
            @Override public void onSucceed(cube.service.conference.Conference result) { }
            @Override public void onFailed(CubeError error) { failed.add(error); }
        };
        // true means the query was sent to the server and its callback kept.
        assertTrue(conferences.queryConference("no-such-conference", callback));
        // The server's failed ack names the conference.
        net.norvatix.talk.dialect.ActionDialect ack = new net.norvatix.talk.dialect.ActionDialect();
        ack.setAction("query-conference-ack");
        ack.appendParam("state", new org.json.JSONObject().put("code", 404).put("desc", "No such conference"));
        ack.appendParam("data", new org.json.JSONObject().put("conferenceId", "no-such-conference"));
        // The ack is fed straight to the manager. The manager matches it to the waiting callback
        // through the conference id in data.
        conferences.processQueryConferenceAck(ack);
        assertTrue("the failure is answered", await(() -> !failed.isEmpty(), 10000));
        // The error code is taken from the ack's state code.
        assertEquals(404, failed.get(0).code);

        // With the links gone, a query must report that it was not sent and must keep no callback
        // under its id.
        cube.dropLinks();
        assertTrue("link lost", await(() -> !net.norvatix.talk.TalkService.getInstance().isCalled("CubeSignaling"), 5000));
        assertFalse("not sent", conferences.queryConference("offline-conference", callback));
        // queryCallbacks is private, so reflection reads it; a missing entry and an empty list
        // both count as nothing kept.
        java.lang.reflect.Field f = ConferenceManager2.class.getDeclaredField("queryCallbacks");
        f.setAccessible(true);
        List<?> kept = ((java.util.Map<String, List<?>>) f.get(conferences)).get("offline-conference");
        assertTrue("no callback kept: " + kept, kept == null || kept.isEmpty());
    }

    @Test
    public void aSmartConferenceRequestThatIsAnsweredKeepsNoCallback() throws Exception {
        startLoggedIn();
        // The cast reaches the implementation, whose private callbacks map is inspected below.
        SmartConferenceServiceImpl smart = (SmartConferenceServiceImpl) CubeEngine.getInstance().getSmartConferenceService();
        List<Integer> errors = new CopyOnWriteArrayList<>();
        // The SmartConference cellet is not called here, so the request is answered with an error at once.
        smart.destroy("conference-1", new cube.service.smartconference.SmartCallback() {
            @Override public void onSuccess(Object result, Object... val) { }
            @Override public void onError(int code, String desc) { errors.add(code); }
        });
        assertTrue("answered", await(() -> !errors.isEmpty(), 10000));
        // Once the error is delivered, the callbacks map must be empty, showing the answered
        // request's entry was removed.
        java.lang.reflect.Field f = SmartConferenceServiceImpl.class.getDeclaredField("callbacks");
        f.setAccessible(true);
        assertEquals("callbacks kept", 0, ((java.util.Map<?, ?>) f.get(smart)).size());
    }

    @Test
    public void aFileRecordIsFoundByItsPath() throws Exception {
        startLoggedIn();
        // nanoTime keeps the file name and sn unique, so the lookup cannot match a record from an
        // earlier test.
        FileInfo info = new FileInfo(new File(ctx.getCacheDir(), "by-path-" + System.nanoTime() + ".txt"));
        info.setSn("sn-" + System.nanoTime());
        DaoProvider.getFileInfoIdDao().register(info);
        // Registered through the id DAO and looked up through the path DAO, so both must reach the
        // same stored record.
        FileInfo found = FileInfoPathDao.getInstance().findByPath(info.getPath());
        // A null result compares null against the sn and fails.
        assertEquals(info.getSn(), found == null ? null : found.getSn());
    }

    @Test
    public void aTokenThatTheServerDidNotIssueIsRefused() throws Exception {
        long now = System.currentTimeMillis();
        // A valid window from yesterday to tomorrow, so the only fault in this login is the token.
        writeLicence(now - DAY, now + DAY);
        // "not-issued" serves as both the credential and the licence token, and the store never
        // issued it.
        startEngineAndLogin("not-issued");

        assertTrue(await(() -> hasFailure(CubeErrorCode.TokenIllegal.getCode()), 15000));
        assertNotEquals(AccountState.LoginSucceed, session().getAccountState());
        assertFalse(cube.online(me.cube));
    }

    @Test
    public void messagesAreRelayedBothWaysAndHeldWhileTheReceiverIsOffline() throws Exception {
        startLoggedIn();
        TextMessage held = new TextMessage("while you were away");
        held.setReceiver(other.cube);
        assertTrue(CubeEngine.getInstance().getMessageService().sendMessage(held));
        // The receiver has no session yet, so the program holds exactly one message for it.
        assertTrue("held for the offline receiver", await(() -> cube.heldFor(other.cube).size() == 1, 10000));
        // sent looks the message up in the local DAO and checks that its status reached Succeed.
        assertTrue("sent", await(() -> sent(held.getSerialNumber()), 10000));

        // The second account logs in with its own issued token; try-with-resources closes the
        // client after the test.
        try (TalkClient second = new TalkClient(standIn, other.cube, standIn.store.issueLicenceToken(other))) {
            // Waits for a notify action, then pulls the held messages.
            second.await("notify");
            JsonArray pulled = second.pull();
            assertEquals(1, pulled.size());
            assertEquals("while you were away", pulled.get(0).getAsJsonObject().get("content").getAsString());
            assertEquals(me.cube, pulled.get(0).getAsJsonObject().getAsJsonObject("from").get("name").getAsString());

            // The reply copies the pulled message, then replaces sn, content and to. The new sn is
            // now minus 5 ms.
            JsonObject reply = pulled.get(0).getAsJsonObject().deepCopy();
            long sn = System.currentTimeMillis() - 5;
            reply.addProperty("sn", sn);
            reply.addProperty("content", "got it");
            JsonObject to = new JsonObject();
            to.addProperty("name", me.cube);
            reply.add("to", to);
            second.action("CubeMessaging", "push", reply);
            assertEquals(200, second.await("push-ack").getAsJsonObject("state").get("code").getAsInt());
            // received finds the reply in the engine's DAO under that sn, with content "got it".
            assertTrue("the engine pulls the reply", await(() -> received(sn, "got it"), 10000));
        }
    }

    @Test
    public void thePeersReadMarkAndTheSendersRecallCrossTheServer() throws Exception {
        startLoggedIn();
        try (TalkClient second = new TalkClient(standIn, other.cube, standIn.store.issueLicenceToken(other))) {
            // Idling the main looper while the client blocks lets the engine deliver its own work
            // in the meantime.
            second.whileWaiting = () -> shadowOf(Looper.getMainLooper()).idle();
            TextMessage sent = new TextMessage("read me, then it goes");
            sent.setReceiver(other.cube);
            assertTrue(CubeEngine.getInstance().getMessageService().sendMessage(sent));
            JsonObject got = second.awaitMessage("text");
            assertTrue(await(() -> sent(sent.getSerialNumber()), 10000));

            JsonObject session = new JsonObject();
            session.addProperty("sessionId", me.cube);
            // The read receipt names the sender's session, me.cube, and the timestamp of the
            // message that was received.
            session.addProperty("timestamp", got.getAsJsonObject("time").get("timestamp").getAsLong());
            JsonArray sessions = new JsonArray();
            sessions.add(session);
            JsonObject read = new JsonObject();
            read.add("sessions", sessions);
            second.action("CubeMessaging", "receipt-all", read);
            // entity returns an empty TextMessage when no record exists, so this stays false until
            // the stored copy is marked.
            assertTrue("the sender's copy is marked read", await(() -> entity(sent.getSerialNumber()).isReceipted(), 10000));

            assertTrue(CubeEngine.getInstance().getMessageService().recallMessage(sent.getSerialNumber()));
            JsonObject recalled = second.await("recall").getAsJsonObject("data");
            assertEquals(sent.getSerialNumber(), recalled.get("sn").getAsLong());
            assertTrue(recalled.get("recalled").getAsBoolean());
            // The recall must reach the receiver with recalled=true and also mark the sender's
            // stored copy.
            assertTrue("recalled on the sender's side too", await(() -> entity(sent.getSerialNumber()).isRecalled(), 10000));
        }
    }

    @Test
    public void aCallIsRungAnsweredAndHungUpThroughTheServer() throws Exception {
        startLoggedIn();
        List<String> events = new CopyOnWriteArrayList<>();
        CubeEngine.getInstance().getCallService().addCallListener(new CallLogListener() {
            @Override public void onCallRinging(Session session) { events.add("ringing"); }
            @Override public void onCallConnected(Session session) { events.add("connected"); }
            @Override public void onCallEnded(Session session, CallAction action) { events.add("ended " + action); }
            @Override public void onCallFailed(Session session, CubeError error) { events.add("failed " + error.code); }
        });
        try (TalkClient second = new TalkClient(standIn, other.cube, standIn.store.issueLicenceToken(other))) {
            second.whileWaiting = () -> shadowOf(Looper.getMainLooper()).idle();
            // false selects the call kind the test answers with one SDP exchange; success means
            // the invite was sent.
            assertTrue(CubeEngine.getInstance().getCallService().makeCall(other.cube, false));

            JsonObject invite = second.await("invite").getAsJsonObject("data");
            assertEquals(me.cube, invite.get("caller").getAsString());
            // The engine's invite must carry a non-empty SDP offer.
            assertTrue("an SDP offer", invite.get("sdp").getAsString().length() > 0);
            assertTrue(await(() -> events.contains("ringing"), 10000));

            JsonObject answer = new JsonObject();
            answer.addProperty("caller", me.cube);
            // A minimal SDP body; the test checks only that the answer is relayed, not what it
            // negotiates.
            answer.addProperty("sdp", "v=0");
            second.action("CubeSignaling", "answer", answer);
            // Both sides must agree: the program records the call as answered, and the engine
            // reports connected.
            assertTrue("answered", await(() -> cube.calls().answered(me.cube) && events.contains("connected"), 10000));

            JsonObject bye = new JsonObject();
            // The bye names the call by its caller, me.cube.
            bye.addProperty("call", me.cube);
            second.action("CubeSignaling", "bye", bye);
            assertTrue("hung up " + events, await(() -> events.stream().anyMatch(e -> e.startsWith("ended")), 10000));
            // After the hang-up, the program no longer pairs the caller with a peer.
            assertEquals(null, cube.calls().peerOf(me.cube));
        }
    }

    @Test
    public void reconnectsAndLogsInAgainAfterTheServerDropsTheLink() throws Exception {
        startLoggedIn();
        // Login dialects counted before the drop, so a new login afterwards can be told apart from
        // the first one.
        int logins = cube.dialects("login").size();
        cube.dropLinks();

        assertTrue("link lost", await(() -> !NucleusManager.getInstance().isCubeReady(), 5000));
        // At least two links since setUp, the first connection plus at least one redial, and the
        // engine ready again. It gets 20 s to redial.
        assertTrue("dialled again", await(() -> cube.linkCount() >= linksBefore + 2 && NucleusManager.getInstance().isCubeReady(), 20000));
        // The engine must send a fresh login, reach LoginSucceed and be online on the server
        // again.
        assertTrue("logged in again", await(() -> cube.dialects("login").size() > logins
                && session().getAccountState() == AccountState.LoginSucceed && cube.online(me.cube), 10000));
    }

    // ---- helpers ----

    private void startLoggedIn() throws Exception {
        long now = System.currentTimeMillis();
        // A window from yesterday to tomorrow is valid for the whole test.
        writeLicence(now - DAY, now + DAY);
        startEngineAndLogin(standIn.store.issueLicenceToken(me));
        // Waits up to 15 s for both the cellet links and the login to complete.
        assertTrue("connected and logged in", await(() -> NucleusManager.getInstance().isCubeReady()
                && session().getAccountState() == AccountState.LoginSucceed, 15000));
    }

    /** A licence file in the form that CubeLicense reads, written by the test, naming the program's Cube server. */
    private void writeLicence(long begin, long end) throws Exception {
        CubeLicence.write(standIn, APP_ID, APP_KEY, begin, end);
    }

    private void startEngineAndLogin(String licenceToken) {
        CubeConfig config = new CubeConfig();
        config.setAppId(APP_ID);
        config.setAppKey(APP_KEY);
        // The licence server comes from the program, so each licence check goes to it.
        config.setLicenseServer(standIn.licenceUrl());
        CubeEngine.getInstance().setCubeConfig(config);
        // startup must report success before any service is used.
        assertTrue(CubeEngine.getInstance().startup(ctx));
        // The listener is added after startup and before login, so login failures land in
        // failures. Each call adds a new listener.
        CubeEngine.getInstance().getAccountService().addAccountListener(new AccountListener() {
            @Override public void onLogin(Session session) { }
            @Override public void onLogout(Session session) { }
            @Override public void onAccountFailed(CubeError error) { failures.add(error); }
        });
        // As CubeUI.loginCube: the licence token is both the credential and the licence of the login.
        CubeEngine.getInstance().getAccountService().login(me.cube, licenceToken, licenceToken, "Tester");
    }

    /**
     * A missing record counts as not sent.
     */
    private static boolean sent(long sn) {
        Message m = DaoProvider.getMessageDao().findById(sn);
        return m != null && m.getMessageEntity().getStatus() == MessageStatus.Succeed;
    }

    private static MessageEntity entity(long sn) {
        Message m = DaoProvider.getMessageDao().findById(sn);
        return m == null ? new TextMessage("") : m.getMessageEntity();
    }

    /**
     * Matches only a TextMessage stored under sn whose content equals text; a missing record or
     * another type gives false.
     */
    private static boolean received(long sn, String text) {
        Message m = DaoProvider.getMessageDao().findById(sn);
        MessageEntity e = m == null ? null : m.getMessageEntity();
        return e instanceof TextMessage && text.equals(((TextMessage) e).getContent());
    }

    /** True while CubeLicense waits for the licence server's answer (its result comes through the main looper). */
    private static boolean licenceCheckRunning() {
        try {
            // updating is private, so reflection reads it. If the field cannot be read, the
            // IllegalStateException fails tearDown.
            java.lang.reflect.Field f = CubeLicense.class.getDeclaredField("updating");
            f.setAccessible(true);
            return f.getBoolean(CubeLicense.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private boolean hasFailure(int code) {
        // Linear scan for any failure with that code; an empty list gives false.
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
        // Each round advances the main looper's clock by 50 ms and runs what falls due, checks the
        // condition, then sleeps 50 ms of real time. A 10000 ms timeout gives roughly 100 rounds.
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        // After the deadline, all pending main-looper work runs once more and the condition gets a
        // last check, so a result posted just at timeout still counts.
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }
}
