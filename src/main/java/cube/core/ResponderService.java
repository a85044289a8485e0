/*
 * Measures network delay and packet loss against a responder service over two channels. Over the
 * talk channel, once the responder cellet is contacted a timer sends a time action every 60
 * seconds; each ok time-ack is stamped with its arrival time, stored under the local cube id and
 * echoed back as respond, and outside a conference an ok respond-ack leads to a query-respond
 * whose reply fires onDelay on each listener. In a conference, startAt also opens a datagram
 * connection; when its session opens, a query timer starts a probe round every 60 seconds, and
 * each round ends in computeStatistics firing onDelayWithLoss. The timestamp map, reply map,
 * counters and timers are shared between the listener callbacks and the timer threads.
 */
package cube.core;

import android.text.TextUtils;

import cube.service.CubeEngine;
import cube.utils.log.LogUtil;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.norvatix.common.DatagramConnector;
import net.norvatix.common.Message;
import net.norvatix.common.MessageHandler;
import net.norvatix.common.Session;
import net.norvatix.talk.Primitive;
import net.norvatix.talk.TalkListener;
import net.norvatix.talk.TalkService;
import net.norvatix.talk.TalkServiceFailure;
import net.norvatix.talk.dialect.ActionDialect;
import net.norvatix.talk.dialect.Dialect;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Responder 服务接口
 */
public class ResponderService implements MessageHandler, TalkListener {

    /**
     * Created lazily by getInstance; volatile so the double-checked null test sees a fully built
     * object.
     */
    private static volatile ResponderService instance = null;

    // 用于同步时间
    public static String responderId = "CubeResponder";

    public static float lowLossRate = 0.05F;
    public static float highLossRate = 0.1F;

    // 最小延时阈值
    public static long minRetryDelay = 200L;
    // 最大延时阈值
    public static long maxRetryDelay = 2000L;

    protected static final String ACTION_TIME = "time";
    protected static final String ACTION_TIME_ACK = "time-ack";
    protected static final String ACTION_RESPOND = "respond";
    protected static final String ACTION_RESPOND_ACK = "respond-ack";
    protected static final String ACTION_QUERY_RESPOND = "query-respond";
    protected static final String ACTION_QUERY_RESPOND_ACK = "query-respond-ack";

    private static final String TAG = "ResponderService";

    private static final long INITIAL_DELAY = 0;
    private static final long PROBE_START_DELAY = 0;
    private static final long QUERY_START_DELAY = 0;
    /**
     * Period, in milliseconds, of the time exchange started in contacted.
     */
    private static final long TIME_SYNC_PERIOD = 60 * 1000;

    // 两次查询问询间隔周期
    private static final long QUERY_PERIOD = 60 * 1000;
    /**
     * Period of the probe timer: one tick per second, so the ticks 1 to 58 of a round span about
     * 57 seconds before statistics are computed.
     */
    private static final long QUERY_STEP_PERIOD = 1 * 1000;
    // 预期最大包序号
    private static final int MAX_PROBE_COUNT = 57;
    // 预期包数量
    private static final float EXPECTED_PACKETS = 20;

    /**
     * Timestamp objects keyed by cube name: the local cube id from handleTimeAck and names from
     * query-respond-ack replies; getDelay reads them.
     */
    private Map<String, JSONObject> timestamps = new HashMap<>();

    /**
     * Probe replies of the current round keyed by seq; a repeated seq replaces the earlier entry,
     * and resetProbe and reset clear the map.
     */
    private Map<Integer, JSONObject> receivedPackets = new HashMap<>();

    /**
     * Set by connectDatagram, which startAt calls only in a conference; sendProbe does nothing
     * while it is null.
     */
    private DatagramConnector connector = null;

    // 当前序列号
    private int seq = 1;

    /**
     * Tick counter for ProbeTask, back to 1 at the start of each round; ProbeTask.run uses it to
     * choose between sending, counting and finishing.
     */
    private int sentCount = 1;

    /**
     * Sent in every probe under the total key.
     */
    private int totalPackets = (int)EXPECTED_PACKETS;
    // 包序号
    private int packetIndex = 1;
    // 最小延时
    private long minDelay = -1;
    // 最大延时
    private long maxDelay = -1;
    // 丢包率
    private float packetLossRate = 0;

    /**
     * Filled by sendQuery with the conference id; handleQueryRespondAck uses it for the from delay
     * and stop clears it.
     */
    private String localCubeName = null;

    /**
     * Listeners are called in insertion order; addListener skips duplicates, so each gets one call
     * per event.
     */
    private List<DelayListener> listeners = new ArrayList<>();

    private Timer timeTimer = null;

    /**
     * Guards creation and cancellation of queryTimer, as probeLock does for probeTimer.
     */
    private Object queryLock = new Object();
    private Timer queryTimer = null;

    private Object probeLock = new Object();
    private Timer probeTimer = null;

    private ResponderService() {}

    /**
     * Double-checked locking: the lock is only taken while no instance exists, and the second
     * check keeps two threads that both saw null from building two.
     */
    public static ResponderService getInstance() {
        if (null == instance) {
            synchronized (ResponderService.class) {
                if (null == instance) {
                    LogUtil.i("ResponderService", "ResponderService:new");
                    instance = new ResponderService();
                }
            }
        }
        return instance;
    }

    public void addListener(DelayListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            LogUtil.i(TAG, "addListener");
            listeners.add(listener);
        }
    }

    public void removeListener(DelayListener listener) {
        if (listener != null) {
            LogUtil.i(TAG, "removeListener");
            listeners.remove(listener);
        }
    }

    /**
     * Uses port 4004 for the talk address.
     */
    public boolean start(String host) {
        return startAt(host, 4004);
    }

    /**
     * Returns false for a null or empty host without registering anything; otherwise the result is
     * that of call2, and the outcome of the datagram connection does not change it.
     */
    public boolean startAt(String host, int port) {
        LogUtil.i(TAG, "start:"+host);
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        // Registered before the call so the contacted, failed and dialogue callbacks for the
        // responder reach this object.
        NucleusManager.getInstance().addListener2(this);
        InetSocketAddress address = new InetSocketAddress(host, port);
        if (CubeEngine.getInstance().getSession().isConference()) {
            // The datagram channel always uses port 4040, whatever port was passed;
            // connectDatagram first resets probe and query state.
            connectDatagram(host, 4040);
        }
        return NucleusManager.getInstance().call2(new String[]{ResponderService.responderId}, address);
    }

    /**
     * Tears down in order: hang up if the responder was called, stop callbacks, stop the time
     * exchange, then close the datagram channel, which also resets probe state and stops the query
     * and probe timers. Listeners and localCubeName are cleared, so a later start begins with none
     * registered.
     */
    public void stop() {
        if (TalkService.getInstance().isCalled(ResponderService.responderId)) {
            NucleusManager.getInstance().hangUp2(new String[]{ResponderService.responderId});
        }
        NucleusManager.getInstance().removeListener2(this);

        this.stopTimeTimer();

        this.disconnect();
        this.listeners.clear();
        this.localCubeName = null;
    }

    /**
     * Sends a time action carrying the local send time as originate; returns false without sending
     * when the responder is not called, so timer ticks before the call connects send nothing.
     */
    private boolean sendTime() {
        if (TalkService.getInstance().isCalled(ResponderService.responderId)) {
            ActionDialect dialect = new ActionDialect();
            dialect.setAction(ACTION_TIME);

            JSONObject param = new JSONObject();
            try {
                param.put("originate", System.currentTimeMillis());
            } catch (JSONException e) {
                LogUtil.e(TAG, e.getMessage());
            }
            dialect.appendParam("param", param);

            TalkService.getInstance().talk(ResponderService.responderId, dialect);
            return true;
        }
        return false;
    }

    /**
     * Sends a query-respond naming the conference id. Skipped in a conference or when there is no
     * conference id; outside a conference the condition also stores the id in localCubeName, so a
     * null id leaves localCubeName null.
     */
    private void sendQuery(String cubeName) {
        if (CubeEngine.getInstance().getSession().isConference()
                || null == (localCubeName = ConferenceSessionManager.getInstance().getConferenceId())) {
            // 会议模式或本地 Cube 名称为空时不查询
            return ;
        }

        ActionDialect dialect = new ActionDialect();

        JSONObject param = new JSONObject();
        try {
            param.put("name", localCubeName);
        }
        catch (JSONException e) {
            LogUtil.e(TAG, e.getMessage());
        }

        dialect.setAction(ACTION_QUERY_RESPOND);
        dialect.appendParam("param", param);

        TalkService.getInstance().talk(ResponderService.responderId, dialect);
    }

    @Override
    public void talked(String cellet, Primitive primitive) {

    }

    /**
     * Ignores primitives from other cellets and every action besides the three acks; each ack is
     * handled directly on the calling thread.
     */
    @Override
    public void dialogue(String cellet, Primitive primitive) {
        if (!cellet.equals(responderId)) {
            return;
        }

        if (primitive.isDialectal()) {
            Dialect dialect = primitive.getDialect();
            if (dialect instanceof ActionDialect) {
                ActionDialect actionDialect = (ActionDialect) dialect;
                String action = actionDialect.getAction();

                if (action.equals(ACTION_TIME_ACK)) {
                    handleTimeAck(actionDialect);
                }
                else if (action.equals(ACTION_RESPOND_ACK)) {
                    handleRespondAck(actionDialect);
                }
                else if (action.equals(ACTION_QUERY_RESPOND_ACK)) {
                    handleQueryRespondAck(actionDialect);
                }
            }
        }
    }

    @Override
    public void contacted(String cellet, String tag) {
        LogUtil.i(TAG, "contacted:"+cellet);
        // Starts the time exchange at once; startTimeTimer does nothing while a timer exists, so
        // repeated contacts add no timers.
        if (cellet.equals(responderId)) {
            startTimeTimer(INITIAL_DELAY, TIME_SYNC_PERIOD);
        }
    }

    @Override
    public void quitted(String cellet, String tag) {
        // Stops the time exchange when the responder connection ends; failed does the same.
        if (cellet.equals(responderId)) {
            stopTimeTimer();
        }
    }

    @Override
    public void failed(String cellet, TalkServiceFailure failure) {
        if (failure.getSourceCelletIdentifierList().contains(ResponderService.responderId)) {
            LogUtil.e(TAG, "responder failed:"+failure.getCode().getCode()+": "+failure.getDescription());

            this.stopTimeTimer();
        }
    }

    @Override
    public void sessionCreated(Session session) {
    }

    /**
     * Opening the datagram session starts the query timer, whose first tick at once begins a probe
     * round.
     */
    @Override
    public void sessionOpened(Session session) {
        startQueryTimer(QUERY_START_DELAY, QUERY_PERIOD);
    }

    @Override
    public void sessionClosed(Session session) {

    }

    /**
     * A destroyed datagram session clears counters and statistics and stops the query and probe
     * timers.
     */
    @Override
    public void sessionDestroyed(Session session) {
        reset();
    }

    /**
     * Keeps only replies that parse as JSON and carry both seq and timestamp, adding the local
     * arrival time under arrive so computeDelay can use it. Other payloads are ignored, and parse
     * failures are printed, not thrown.
     */
    @Override
    public void messageReceived(Session session, Message message) {
        if (message != null) {
            try {
                JSONObject json = new JSONObject(new String(message.get()));
                if (json.has("seq") && json.has("timestamp")) {
                    int seq = json.getInt("seq");
                    long arrive = System.currentTimeMillis();
                    JSONObject timestamp = json.getJSONObject("timestamp");
                    timestamp.put("arrive", arrive);
                    json.put("timestamp", timestamp);
                    receivedPackets.put(seq, json);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void messageSent(Session session, Message message) {

    }

    @Override
    public void errorOccurred(int i, Session session, Message message) {
        LogUtil.e(TAG, "errorOccurred:"+i+" session:"+session.toString()+" Message:"+message.toString());
    }

    /**
     * Runs every QUERY_PERIOD; starting the probe timer does nothing while a round is still
     * running, and each finished round nulls probeTimer so the next tick can start a fresh one.
     */
    class QueryTask extends TimerTask {

        private QueryTask() {}

        @Override
        public void run() {
            startProbeTimer(PROBE_START_DELAY, QUERY_STEP_PERIOD);
        }
    }

    /**
     * Each tick handles one value of sentCount: 1 to 20 send a probe, 21 to 57 only count, and the
     * tick that sees 58 computes statistics and stops, skipping the increment. With the one second
     * period that is 20 probes, then results about 57 seconds after the round starts.
     */
    class ProbeTask extends TimerTask {

        private ProbeTask() {}

        @Override
        public void run() {
            if (sentCount <= EXPECTED_PACKETS) {
                sendProbe();
            } else if (sentCount > MAX_PROBE_COUNT) {
                computeStatistics();
                stopProbeTimer();
                return ;
            }
            // 发送计数
            ++sentCount;
        }
    }

    class TimeTask extends TimerTask {

        private TimeTask() {}

        @Override
        public void run() {
            sendTime();
        }
    }

    /**
     * Acts only when the state code equals STATUS_OK (code stays -1 if state or its code is
     * missing) and a local cube id exists: stamps the reply data with the local arrival time,
     * stores it for getDelay and sends it back as a respond action with the name.
     */
    protected void handleTimeAck(ActionDialect actionDialect) {
        int code = -1;

        try {
            JSONObject state = actionDialect.getParamAsJSON("state");
            if (null != state && state.has("code")) {
                code = state.getInt("code");
            }

            if (code == BaseDialect.STATUS_OK) {
                String local = CubeEngine.getInstance().getSession().getCubeId();
                if (null != local) {
                    JSONObject data = actionDialect.getParamAsJSON("data");
                    long arrive = System.currentTimeMillis();
                    // The stored object is the same one placed in the respond, so the arrive value
                    // is sent along too.
                    data.put("arrive", arrive);

                    timestamps.put(local, data);

                    JSONObject param = new JSONObject();
                    param.put("timestamp", data);
                    param.put("name", local);

                    ActionDialect respond = new ActionDialect();
                    respond.setAction(ACTION_RESPOND);
                    respond.appendParam("param", param);

                    LogUtil.i(TAG, "respond:"+data.toString());
                    TalkService.getInstance().talk(responderId, respond);
                }
            }
        }
        catch (JSONException e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    /**
     * An ok respond-ack leads to the query for the conference id's timestamps; other codes are
     * only logged.
     */
    protected void handleRespondAck(ActionDialect actionDialect) {
        int code = -1;

        try {
            JSONObject state = actionDialect.getParamAsJSON("state");
            if (null != state && state.has("code")) {
                code = state.getInt("code");
            }

            if (code == BaseDialect.STATUS_OK) {
                this.sendQuery(null);
            }
            else {
                LogUtil.e(TAG, "processRespondAck error :" + code);
            }
        }
        catch (JSONException e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    /**
     * Stores the returned timestamp under the returned name, then, if any listener is registered,
     * reports the delay for the local cube id as to and the delay for localCubeName as from; from
     * is -1 when localCubeName is null or no delay can be computed.
     */
    protected void handleQueryRespondAck(ActionDialect actionDialect) {
        int code = -1;

        try {
            JSONObject state = actionDialect.getParamAsJSON("state");
            if (null != state && state.has("code")) {
                code = state.getInt("code");
            }

            if (code == BaseDialect.STATUS_OK) {
                JSONObject data = actionDialect.getParamAsJSON("data");

                // getString and getJSONObject throw JSONException when a key is missing, which
                // skips the listener calls and is only logged.
                String name = data.getString("name");
                JSONObject timestamp = data.getJSONObject("timestamp");
                if (null != name && null != timestamp) {
                    timestamps.put(name, timestamp);
                }

                if (listeners.size() > 0) {
                    String localCubeId = CubeEngine.getInstance().getSession().getCubeId();
                    long to = this.getDelay(localCubeId);
                    long from = -1;
                    if (null != localCubeName) {
                        from = this.getDelay(localCubeName);
                    }

                    for (int i = 0; i < listeners.size(); ++i) {
                        listeners.get(i).onDelay(to, from);
                    }
                }
            }
            else {
                LogUtil.e(TAG, "processQueryRespondAck error :" + code);
            }
        }
        catch (JSONException e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    /**
     * Returns -1 when no timestamp is stored under the name, since computeDelay returns -1 for
     * null.
     */
    public long getDelay(String name) {
        JSONObject timestamp = timestamps.get(name);
        return computeDelay(timestamp);
    }

    /**
     * Returns -1 for a null object, a missing originate, receive, transmit or arrive, or a value
     * that cannot be read as a long; an absent field is held as -1, so a field actually set to -1
     * also counts as missing.
     */
    private long computeDelay(JSONObject timestamp) {
        long delay = -1;
        if (null != timestamp) {
            try {
                long originate = -1;
                if (timestamp.has("originate")) {
                    originate = timestamp.getLong("originate");
                }

                long receive = -1;
                if (timestamp.has("receive")) {
                    receive = timestamp.getLong("receive");
                }

                long reference = -1;
                if (timestamp.has("reference")) {
                    reference = timestamp.getLong("reference");
                }

                long transmit = -1;
                if (timestamp.has("transmit")) {
                    transmit = timestamp.getLong("transmit");
                }

                long arrive = -1;
                if (timestamp.has("arrive")) {
                    arrive = timestamp.getLong("arrive");
                }

                // Round trip minus the time between receive and transmit: originate 1000, receive
                // 1040, transmit 1050, arrive 1100 give (1100 - 1000) - (1050 - 1040) = 90 ms.
                if (originate == -1 || receive == -1 || transmit == -1 || arrive == -1) {
                    return delay;
                }
                else {
                    // 计算延时
                    delay = (arrive - originate) - (transmit - receive);
                }
            }
            catch (JSONException e) {
                LogUtil.e(TAG, e.getMessage());
            }
        }

        return delay;
    }

    /**
     * Locks on this so concurrent contacted calls build one Timer; a non-null timeTimer means a
     * schedule is already running and the call does nothing.
     */
    private void startTimeTimer(long delay, long period) {
        if (null == timeTimer) {
            synchronized (this) {
                if (null == timeTimer) {
                    timeTimer = new Timer();
                    timeTimer.schedule(new TimeTask(), delay, period);
                }
            }
        }
    }

    /**
     * Nulling the field is needed because a cancelled java.util.Timer cannot schedule again;
     * startTimeTimer then builds a fresh one.
     */
    private void stopTimeTimer() {
        if (null != timeTimer) {
            timeTimer.cancel();
            timeTimer.purge();
            timeTimer = null;
        }
    }

    /**
     * Resets first so a new connection begins with empty probe state and no timers, and installs
     * this as handler before connecting so messageReceived and the session callbacks arrive here.
     */
    private boolean connectDatagram(String host, int port) {
        this.reset();
        this.connector = new DatagramConnector();
        this.connector.setHandler(this);
        return this.connector.connect(new InetSocketAddress(host, port));
    }

    /**
     * Resets even when there is no connector, so stop always clears probe state and timers.
     */
    private void disconnect() {
        if (null != connector) {
            connector.disconnect();
        }

        this.reset();
    }

    /**
     * Each probe carries the local cube id, the round number packetIndex, its seq, total and its
     * originate time; messageReceived keeps only replies with seq and timestamp. seq advances only
     * after write, so a JSON failure keeps the same seq for the next tick.
     */
    private void sendProbe() {
        if (null != connector) {
            try {
                JSONObject json = new JSONObject();
                json.put("name", CubeEngine.getInstance().getSession().getCubeId());
                json.put("packet", packetIndex);
                json.put("seq", seq);
                json.put("total", totalPackets);

                JSONObject timestamp = new JSONObject();
                long originate = System.currentTimeMillis();
                timestamp.put("originate", originate);

                json.put("timestamp", timestamp);

                // Encoded with the platform default charset, which is also what messageReceived
                // uses to decode.
                Message message = new Message(json.toString().getBytes());
                connector.write(message);
                // 序列号自增
                ++seq;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Values from the last finished round; reset sets them back to -1, -1 and 0.
     */
    public long getMinDelay() {
        return minDelay;
    }

    public long getMaxDelay() {
        return maxDelay;
    }

    public float getPacketLossRate() {
        return packetLossRate;
    }

    /**
     * Loss rate counts replies against the 20 expected: 17 received gives (20 - 17) / 20 = 0.15.
     * Min and max come from computeDelay over every received reply, with the first reply seeding
     * minDelay; with no replies both stay -1 and the rate is 1.
     */
    private void computeStatistics() {
        this.packetLossRate = (EXPECTED_PACKETS - receivedPackets.size()) / EXPECTED_PACKETS;
        long delay;
        Iterator<Map.Entry<Integer, JSONObject>> iterator = receivedPackets.entrySet().iterator();
        this.minDelay = -1;
        this.maxDelay = -1;
        // A reply without a timestamp object ends the scan early, and the values gathered so far
        // are still reported.
        try {
            while (iterator.hasNext()) {
                Map.Entry entry = iterator.next();
                JSONObject packet = (JSONObject) entry.getValue();
                JSONObject timestamp = packet.getJSONObject("timestamp");
                delay = computeDelay(timestamp);
                if (minDelay == -1) {
                    minDelay = delay;
                }
                if (delay > maxDelay) {
                    maxDelay = delay;
                }
                if (delay < minDelay) {
                    minDelay = delay;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (listeners.size() > 0) {
            for (int i = 0; i < listeners.size(); ++i) {
                // Arguments are the minimum delay, the maximum delay and the loss rate, in that
                // order.
                listeners.get(i).onDelayWithLoss(minDelay, maxDelay, packetLossRate);
            }
        }

        // packetIndex is not touched by reset or resetProbe, so it keeps counting rounds;
        // resetProbe keeps the statistics just computed but clears counters and replies and stops
        // the probe timer.
        packetIndex++;
        resetProbe();

        LogUtil.i(TAG, "toString:" + this.toString());
    }

    private void resetProbe() {
        this.seq = 1;
        this.sentCount = 1;

        receivedPackets.clear();
        stopProbeTimer();
    }

    /**
     * Unlike resetProbe, also clears the statistics and stops the query timer, so no new rounds
     * start until startQueryTimer runs again.
     */
    private void reset() {
        this.seq = 1;
        this.sentCount = 1;
        this.minDelay = -1;
        this.maxDelay = -1;
        this.packetLossRate = 0;

        receivedPackets.clear();
        stopQueryTimer();
        stopProbeTimer();
    }

    private void startQueryTimer(long delay, long period) {
        if (null == this.queryTimer) {
            synchronized (queryLock) {
                if (null == this.queryTimer) {
                    this.queryTimer = new Timer();
                    this.queryTimer.schedule(new QueryTask(), delay, period);
                }
            }
        }
    }

    /**
     * The field is nulled inside the lock even after cancel, so startQueryTimer can build a new
     * Timer later.
     */
    private void stopQueryTimer() {
        if (null != this.queryTimer) {
            synchronized (queryLock) {
                if (null != this.queryTimer) {
                    this.queryTimer.cancel();
                    this.queryTimer.purge();
                }
                this.queryTimer = null;
            }
        }
    }

    private void startProbeTimer(long delay, long period) {
        if (null == this.probeTimer) {
            synchronized (probeLock) {
                if (null == this.probeTimer) {
                    this.probeTimer = new Timer();
                    this.probeTimer.schedule(new ProbeTask(), delay, period);
                }
            }
        }
    }

    /**
     * Also called from computeStatistics on the probe timer's own thread; Timer.cancel from inside
     * a running task lets that task finish and stops further ticks.
     */
    private void stopProbeTimer() {
        if (null != this.probeTimer) {
            synchronized (probeLock) {
                if (null != this.probeTimer) {
                    this.probeTimer.cancel();
                    this.probeTimer.purge();
                }
                this.probeTimer = null;
            }
        }
    }

    /**
     * Used by computeStatistics for its log line.
     */
    @Override
    public String toString() {
        return "ResponderService{" +
                ", minDelay=" + minDelay +
                ", maxDelay=" + maxDelay +
                ", packetLossRate=" + packetLossRate +
                '}';
    }
}
