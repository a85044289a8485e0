/*
 * Connects the engine to the Nucleus and TalkService layer. startup2 creates and starts the
 * Nucleus, registers this object for talk, network-change and JSON events, and sets isStarted;
 * stop clears the flag and tears these down. Outgoing actions go through sendAction or
 * sendDialect, and incoming dialogues are logged and then forwarded to the listeners added with
 * addListener2. Connection events, network changes, time ticks and failed sends all lead to
 * checkLogin, which schedules one repeating task that drives reconnects and auto-login. Call
 * events move the chunk quota between the default value and a smaller in-call value.
 */
package cube.core;

import android.content.Context;
import android.text.TextUtils;

import cube.service.CubeEngine;
import cube.service.CubeError;
import cube.service.CubeState;
import cube.service.Session;
import cube.service.account.AccountState;
import cube.service.call.CallAction;
import cube.utils.CubePreferences;
import cube.utils.Network;
import cube.utils.ThreadUtil;
import cube.utils.log.LogUtil;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.norvatix.core.Nucleus;
import net.norvatix.core.NucleusConfig;
import net.norvatix.talk.Primitive;
import net.norvatix.talk.TalkCapacity;
import net.norvatix.talk.TalkListener;
import net.norvatix.talk.TalkService;
import net.norvatix.talk.TalkServiceFailure;
import net.norvatix.talk.dialect.ActionDialect;
import net.norvatix.talk.dialect.ActionDialectFactory;
import net.norvatix.talk.dialect.ChunkDialectFactory;
import net.norvatix.talk.dialect.Dialect;
import net.norvatix.talk.dialect.DialectEnumerator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Owns the link to the norvatix Nucleus and TalkService, fans talk events out to registered
 * listeners, and runs a periodic check that reconnects and logs back in until the account state is
 * LoginSucceed.
 */
public final class NucleusManager extends BaseCubeManager implements
    JsonListener, TimeTickListener, TalkListener {
  /**
   * Volatile so the double-checked locking in getInstance never hands out a reference to a
   * half-built object.
   */
  private static volatile NucleusManager instance = null;

  private static final String TAG = "NucleusAssistant";
  /**
   * Passed to the scheduler at init and hung up all together in hangUpCall; only "CubeMaster"
   * drives the login logic below.
   */
  private static final String[] CUBE_SERVICE_TAGS = { "CubeSignaling",
      "CubeMessaging", "CubeMaster", "CubeInstruction", "CubeRDServer",
      "CubeWhiteboard" };

  /**
   * Static and unsynchronized, and emptied when the singleton is first built, so listeners added
   * before the first getInstance call are lost.
   */
  private static List<ServerStateListener> serverStateListeners = new ArrayList<ServerStateListener>();

  /**
   * Becomes true only at the end of a successful startup2 and false in stop; sleep, wakeup,
   * hangUpCall, onConnectionChange and checkLogin do nothing while it is false.
   */
  private boolean isStarted = false;

  /**
   * Not synchronized; dialogue walks it by index, rereading size() on every pass.
   */
  private List<TalkListener> talkListeners = new ArrayList<TalkListener>();

  /**
   * Serves as both the scheduler's retry interval and the period of the login-check task, 8000 ms.
   */
  private final static long RETRY_INTERVAL_MS = 8 * 1000L;
  public final static long CONNECT_TIMEOUT_MS = 5 * 1000L;

  /**
   * The single scheduled login check; null means none is scheduled. checkLogin only creates a task
   * while this is null, and cancelCheckLogin cancels the task and sets it back to null.
   */
  private volatile Runnable checkLoginTask;

  /**
   * Chunk quota applied at startup and after a call ends or fails; a call in progress switches it
   * to CONNECTED_CHUNK_QUOTA (56).
   */
  public static int DEFAULT_CHUNK_QUOTA = 256;

  public static int CONNECTED_CHUNK_QUOTA = 56;

  public static int MEDIUM_CHUNK_QUOTA = 128;

  public static int SMALL_CHUNK_QUOTA = 32;

  /**
   * Runs only once, inside getInstance, so the scheduler is initialized a single time for the
   * singleton.
   */
  private NucleusManager() {
    startScheduler();
  }

  public static NucleusManager getInstance() {
    if (null == instance) {
      synchronized (NucleusManager.class) {
        if (null == instance) {
          LogUtil.i(TAG, "NucleusAssistant:new");

          // Runs before the constructor, so the shared listener list starts empty for the new
          // instance.
          serverStateListeners.clear();
          instance = new NucleusManager();
        }
      }
    }

    return instance;
  }

  private void startScheduler() {
    CubeConnectionScheduler.getInstance().init(CUBE_SERVICE_TAGS, RETRY_INTERVAL_MS,
        CONNECT_TIMEOUT_MS);
  }

  /**
   * Ignores null, and ignores a listener that is already present, so each listener gets each
   * dialogue once.
   */
  public void addListener2(TalkListener listener) {
    if (listener == null) {
      return;
    }

    if (!talkListeners.contains(listener)) {
      this.talkListeners.add(listener);
    }
  }

  public void removeListener2(TalkListener listener) {
    if (listener != null) {
      this.talkListeners.remove(listener);
    }
  }

  /**
   * Synchronized with stop. The Nucleus is created only if absent, and startup proceeds only if
   * the engine context is non-null and Nucleus.startup succeeds. Any exception is logged, and
   * isStarted stays unchanged because it is set last.
   */
  public synchronized void startup2(Context context) {
    try {
      LogUtil.i(TAG, "start cc:" + context);

      if (null == Nucleus.getInstance()) {
        NucleusConfig config = new NucleusConfig();
        config.isDebug = CubeEngine.getInstance().getCubeConfig().isDebug();
        config.logDir = CubePreferences.getLogResourcePath();

        Nucleus.createInstance(config);
      }

      if (null != CubeEngine.getInstance().getContext()
          && Nucleus.getInstance().startup(CubeEngine.getInstance().getContext())) {

        LogUtil.i(TAG, "start cc: CubeEngine isStarted");
        if (!Nucleus.getInstance().isReady()) {
          TalkService.getInstance().startDaemon();
        }

        // The hasListener check keeps repeated startup2 calls from registering this object twice.
        if (!TalkService.getInstance().hasListener(this)) {
          TalkService.getInstance().addListener(this);
        }

        setChunkQuota(DEFAULT_CHUNK_QUOTA);

        // Turns on ordered queueing for the "pull-ack" action in the ActionDialect factory.
        openOrderedQueue2();

        ConnectionChangeReceiver.getInstance().addListener(this);
        JsonListenerManager.getInstance().addListener(this);

        isStarted = true;
      } else {
        LogUtil.e(TAG, "Startup nucleus failed.");
      }
    } catch (Exception e) {
      LogUtil.e(TAG, "start cc: e:" + e.getMessage());
    }
  }

  /**
   * The test-address override is applied to the license first, so the API base URLs and the
   * scheduler both receive the overridden server.
   */
  public void register(CubeLicense license) {
    applyTestAddress(license);

    ApiService.getInstance().updateBaseUrls(license);

    CubeConnectionScheduler.getInstance().updateLicense(license);
  }

  /**
   * Expects JSON with host, ip, tcpPort and httpPort. A missing key yields "" or 0 from optString
   * and optInt, and that value still overwrites the server field. Malformed JSON throws in the
   * constructor before any setter runs, so the license is left untouched.
   */
  private void applyTestAddress(CubeLicense license) {
    String testAddress = CubeEngine.getInstance().getCubeConfig()
        .getTestAddress();
    if (!TextUtils.isEmpty(testAddress)) {
      try {
        JSONObject obj = new JSONObject(testAddress);
        license.getCubeServer().setHost(obj.optString("host"));
        license.getCubeServer().setIp(obj.optString("ip"));
        license.getCubeServer().setTcpPort(obj.optInt("tcpPort"));
        license.getCubeServer().setHttpPort(obj.optInt("httpPort"));
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }

  public void reconnect() {
    CubeConnectionScheduler.getInstance().connect(0L, false);
  }

  public void disconnect() {
    CubeConnectionScheduler.getInstance().stopConnect();
  }

  public boolean isStarted3() {
    return isStarted;
  }

  /**
   * The flag is cleared and the login check cancelled first, so callbacks that arrive during
   * shutdown cannot schedule a new check. The finally block removes the network and JSON listeners
   * even when a shutdown step throws.
   */
  public synchronized void stop() {
    try {
      isStarted = false;
      cancelCheckLogin();

      if (null != TalkService.getInstance()) {
        TalkService.getInstance().removeListener(this);
        TalkService.getInstance().shutdown();
      }

      LogUtil.i(TAG, "stop2:");

      if (null != Nucleus.getInstance()) {
        Nucleus.getInstance().shutdown();

        Nucleus.destroyInstance();
      }
      LogUtil.i(TAG, "stop3:");
    } catch (Exception e) {
      LogUtil.e(TAG, "stop:" + e.getMessage());
    } finally {
      LogUtil.e(TAG, "stop4:");
      ConnectionChangeReceiver.getInstance().removeListener(this);
      JsonListenerManager.getInstance().removeListener(this);
    }

    LogUtil.i(TAG, "stop5:");
  }

  /**
   * The sleep command is sent before TalkService.sleep is called, and it goes out only if
   * CubeMaster is called.
   */
  public void sleep2() {
    LogUtil.i(TAG, "CubeEngine#Sleep  isStarted:" + isStarted);
    if (isStarted) {
      ConnectionChangeReceiver.getInstance().setTickInterval(5);
      if (null != TalkService.getInstance()) {
        LogUtil.i(TAG, "goSleep");
        sendSleepCommand();
        TalkService.getInstance().sleep();
      }
    }
  }

  /**
   * TalkService is woken before the wakeup command is sent, and checkLogin then restores the login
   * if it was lost while asleep.
   */
  public void wakeup2() {
    LogUtil.i(TAG, "CubeEngine#Wakeup  isStarted:" + isStarted
        + " NetworkStatus:" + isNetworkAvailable());
    if (isStarted) {
      ConnectionChangeReceiver.getInstance().setTickInterval(5);
      if (null != TalkService.getInstance()) {
        LogUtil.i(TAG, "goWakeup");
        TalkService.getInstance().wakeup();
        sendWakeupCommand();
        checkLogin();
      }
    }
  }

  /**
   * Uses the session's cube id and falls back to the stored preference. Returns false if
   * CubeMaster is not called or the id is null or empty; otherwise it returns the talk result.
   */
  public boolean sendSleepCommand() {
    String cubeId = CubeEngine.getInstance().getSession().getCubeId();
    if (null == cubeId) {
      cubeId = CubePreferences.getCubeId();
    }
    if (!TalkService.getInstance().isCalled("CubeMaster")) {
      return false;
    }
    if (null != cubeId && !"".equals(cubeId)) {
      JSONObject param = new JSONObject();
      try {
        param.put("name", cubeId);
      } catch (JSONException e) {
        LogUtil.e(TAG, "sleep:" + e.getMessage());
      }
      ActionDialect dialect = new ActionDialect();
      dialect.setAction("sleep");
      dialect.appendParam("param", param);
      return TalkService.getInstance().talk("CubeMaster", dialect);
    }
    return false;
  }

  /**
   * Same id fallback and guard as sendSleepCommand, combined into a single condition with
   * TextUtils.isEmpty.
   */
  public boolean sendWakeupCommand() {
    String cubeId = CubeEngine.getInstance().getSession().getCubeId();
    if (null == cubeId) {
      cubeId = CubePreferences.getCubeId();
    }

    if (TalkService.getInstance().isCalled("CubeMaster")
        && !TextUtils.isEmpty(cubeId)) {
      JSONObject param = new JSONObject();
      try {
        param.put("name", cubeId);
      } catch (JSONException e) {
        LogUtil.e(TAG, "wakeup:" + e.getMessage());
      }

      ActionDialect dialect = new ActionDialect();
      dialect.setAction("wakeup");
      dialect.appendParam("param", param);
      LogUtil.i(TAG, "goWakeup");
      return TalkService.getInstance().talk("CubeMaster", dialect);
    }
    return false;
  }

  public void setChunkQuota(int quota) {
    // The cast depends on the "ChunkDialect" factory being a ChunkDialectFactory.
    ChunkDialectFactory factory = (ChunkDialectFactory) DialectEnumerator
        .getInstance().getFactory("ChunkDialect");
    factory.setQuotaPerList(quota);
  }

  public void setChunkCacheSize(int size) {
    ChunkDialectFactory factory = (ChunkDialectFactory) DialectEnumerator
        .getInstance().getFactory("ChunkDialect");
    factory.setMaxCacheMemorySize(size);
  }

  public void openOrderedQueue2() {
    ActionDialectFactory factory = (ActionDialectFactory) DialectEnumerator
        .getInstance().getFactory("ActionDialect");
    factory.openOrderedQueue("pull-ack");
  }

  public void startHeartbeat(long interval, String mark) {
    TalkService.getInstance().startCommonHeartbeat("CubeMaster", interval,
        mark);
  }

  public void stopHeartbeat() {
    TalkService.getInstance().stopCommonHeartbeat();
  }

  /**
   * Wraps param under the "param" key of a new ActionDialect and sends it through sendDialect.
   */
  public boolean sendAction(String identifier, String action, JSONObject param) {

    ActionDialect dialect = new ActionDialect();
    dialect.setAction(action);
    dialect.appendParam("param", param);
    return sendDialect(identifier, dialect);
  }

  /**
   * The payload is logged only when logging is on, cut to 4000 characters. A failed talk starts
   * checkLogin when the engine is started, so one failed send also sets off reconnect and login
   * recovery; the method returns false in both cases.
   */
  public boolean sendDialect(String identifier, ActionDialect dialect) {
    if (LogUtil.isLoggable()) {
      try {
        String json = LogUtil.getFormatJson(dialect.getParamAsJSON("param"));
        if (json.length() > 4000) {
          json = json.substring(0, 4000);
        }

        LogUtil.d(TAG, "发送参数--> 模块:" + identifier + " 指令:" + dialect.getAction()
            + "\n参数:" + json);
      } catch (JSONException e) {
        LogUtil.e(TAG, e);
      }
    }
    boolean ret = TalkService.getInstance().talk(identifier, dialect);
    if (!ret) {
      LogUtil.e(TAG, "tcp 指令发送失败");
      if (CubeEngine.getInstance().isStarted()) {
        LogUtil.i(TAG, "恢复连接");
        checkLogin();
      } else {
        LogUtil.e(TAG, "引擎未启动");
      }
      return false;
    }
    return true;
  }

  /**
   * Logging errors are caught, but an exception thrown by a listener is not, so it propagates and
   * the listeners after it miss the dialogue.
   */
  @Override
  public void dialogue(String tag, Primitive primitive) {
    if (LogUtil.isLoggable()) {
      try {
        Dialect dialect = primitive.getDialect();
        if (dialect instanceof ActionDialect) {
          ActionDialect actionDialect = ((ActionDialect) dialect);

          String action = actionDialect.getAction();
          JSONObject data = actionDialect.getParamAsJSON("data");
          JSONObject param = actionDialect.getParamAsJSON("param");
          JSONObject state = actionDialect.getParamAsJSON("state");

          String json = LogUtil.getFormatJson(data);
          if (json.length() > 4000) {
            json = json.substring(0, 4000);
          }

          LogUtil.d(
              TAG,
              "接收数据--> 模块:" + tag + " 指令:" + action + " 状态:" + state
                  + "\n数据:" + json + " \nparam:" + param);
        }
      } catch (Exception e) {
        LogUtil.e(TAG, e.getMessage());
      }
    }

    for (int i = 0; i < talkListeners.size(); i++) {
      talkListeners.get(i).dialogue(tag, primitive);
    }
  }

  @Override
  public void failed(String tag, TalkServiceFailure failure) {
    LogUtil.e(
        TAG,
        "Talk service: call failed tag:" + tag + " code:"
            + failure.getCode().getCode() + " failure:"
            + failure.getSourceDescription() + " list:"
            + Arrays.asList(failure.getSourceCelletIdentifierList()));
    // Only failures that involve CubeMaster trigger recovery. An empty tag also resets the Nucleus
    // tag before checkLogin runs.
    if (failure.getSourceCelletIdentifierList().contains("CubeMaster")) {
      if (TextUtils.isEmpty(tag)) {
        if (null != Nucleus.getInstance()) {
          Nucleus.getInstance().resetTag();
        }
      }
      checkLogin();
    }
  }

  @Override
  public void contacted(String identifier, String tag) {
    LogUtil.i(TAG, "cc contacted server :" + identifier + " tag:" + tag);

    if (serverStateListeners.size() > 0) {
      for (int i = 0; i < serverStateListeners.size(); ++i) {
        serverStateListeners.get(i).onContacted(identifier, tag);
      }
    }

    // Once CubeMaster answers, the scheduler's pending connect attempts are stopped and it is told
    // about the contact.
    if ("CubeMaster".equals(identifier)) {
      disconnect();
      CubeConnectionScheduler.getInstance().onContacted(identifier, tag);
    }
  }

  @Override
  public void quitted(String identifier, String tag) {
    LogUtil.i(TAG, "cc quitted server identifier:" + identifier + " tag:" + tag);

    if (serverStateListeners.size() > 0) {
      // Listeners get a list, but here it always holds the single identifier that quit.
      List<String> identifiers = new ArrayList<String>();
      identifiers.add(identifier);

      for (int i = 0; i < serverStateListeners.size(); ++i) {
        serverStateListeners.get(i).onQuitted(identifiers, tag);
      }
    }

    if ("CubeMaster".equals(identifier)) {
      // Setting the account state to None makes the check task call autoLogin once CubeMaster is
      // called again.
      CubeEngine.getInstance().getSession().setAccountState(
          AccountState.None);

      checkLogin();
    }
  }

  @Override
  public void talked(String tag, Primitive primitive) {
    if ("CubeMaster".equals(tag)) {
      LogUtil.i(TAG, "talked :" + primitive.toString());
    }
  }

  /**
   * Any existing calls on these tags are hung up first, so the new call starts from a clean state.
   * The call uses a blocking TalkCapacity.
   */
  public boolean call2(String[] serviceTag, InetSocketAddress address) {
    hangUp2(serviceTag);

    TalkCapacity talkCapacity = new TalkCapacity(true, 1, 5000L);
    talkCapacity.setBlocking(true);
    return TalkService.getInstance().call(serviceTag, address, talkCapacity);
  }

  public void hangUp2(String[] serviceTag) {
    TalkService.getInstance().hangUp(serviceTag);
  }

  /**
   * Acts only after startup and once a user is initialized. Regaining the network starts a login
   * check; losing it stops connecting, hangs up every service tag, resets the account state to
   * None and pauses the engine.
   */
  @Override
  public void onConnectionChange(boolean isConnect) {
    LogUtil.i(TAG, "onConnectionChange:" + isConnect + " isStarted:"
        + isStarted);
    if (isStarted && CubePreferences.isInitUser()) {
      if (isConnect) {
        LogUtil.i(TAG, "onConnectionChange --> 有网络，检查登录");
        checkLogin();
      } else {
        LogUtil.i(TAG, "onConnectionChange --> 无网络，暂停引擎");
        disconnect();
        hangUpCall();
        CubeEngine.getInstance().getSession()
            .setAccountState(AccountState.None);

        ((CubeEngineImpl) CubeEngine.getInstance()).setState(CubeState.PAUSE);
      }
    }
  }

  /**
   * Safe to run on every tick, because checkLogin does nothing while a check task is already
   * scheduled.
   */
  @Override
  public void onTimeTick(int count) {
    if (isNetworkAvailable()) {
      LogUtil.i(TAG, "onTimeTick --> checkLogin");
      checkLogin();
    } else {
      LogUtil.i(TAG, "onTimeTick --> is Network not Available");
    }
  }

  public void hangUpCall() {
    LogUtil.i(TAG, "start --> hangUpCall");
    // The isStarted guard keeps resetTag from running after stop has destroyed the Nucleus.
    if (isStarted) {
      TalkService.getInstance().hangUp(CUBE_SERVICE_TAGS);
      Nucleus.getInstance().resetTag();
    }
    LogUtil.i(TAG, "end --> hangUpCall");
  }

  /**
   * Ready means that three of the six service tags are called: signaling, messaging and master.
   */
  public boolean isCubeReady() {
    if (null == Nucleus.getInstance() || null == TalkService.getInstance()) {
      return false;
    }
    return TalkService.getInstance().isCalled("CubeSignaling")
        && TalkService.getInstance().isCalled("CubeMessaging")
        && TalkService.getInstance().isCalled("CubeMaster");
  }

  public boolean isCubeMasterCalled(long timeout) {
    if (null == Nucleus.getInstance() || null == TalkService.getInstance()) {
      return false;
    }
    return TalkService.getInstance().isCalled("CubeMaster", timeout);
  }

  /**
   * Unlike isCubeReady, this does no null check on TalkService.
   */
  public boolean isCalled2(String identifier) {
    return TalkService.getInstance().isCalled(identifier);
  }

  /**
   * The repeating task stops itself if the network is gone. If CubeMaster is not called within 5 s
   * but isCubeReady reports true, the first two runs only raise delayCount; for example, runs at 0
   * s and 8 s raise it to 1 and then 2, and the run at 16 s forces a connect. If CubeMaster is not
   * called and isCubeReady is false, it connects at once. Once CubeMaster is called, a token older
   * than six days (518,400,000 ms) triggers notifyTokenTimeout on every run; None or LoginFailed
   * triggers autoLogin, LoginSucceed cancels the task, and any other state keeps it polling.
   */
  private synchronized void checkLogin() {
    LogUtil.i(TAG,
        "checkLogin --> isStarted:" + isStarted + " isInitUser:"
            + CubePreferences.isInitUser() + " checkLoginTask:"
            + checkLoginTask);
    if (isStarted && CubePreferences.isInitUser() && checkLoginTask == null) {
      checkLoginTask = new Runnable() {
        // Counts per task, so every newly scheduled check starts again at zero.
        int delayCount = 0;

        @Override
        public void run() {
          if (!isNetworkAvailable()) {
            LogUtil.i(TAG, "checkLogin --> network is not available");
            cancelCheckLogin();
            return;
          }

          if (!isCubeMasterCalled(5000L)) {

            if (isCubeReady()) {
              if (delayCount >= 2) {
                LogUtil
                    .i(TAG,
                        "checkLogin --> normal check cc is connected, but already try delay.");
                CubeConnectionScheduler.getInstance().connect(0L, true);
              } else {
                LogUtil.i(TAG, "checkLogin --> delay to connect.");
                delayCount++;
              }
            } else {
              LogUtil.i(TAG, "checkLogin --> cc is not connected.");
              CubeConnectionScheduler.getInstance().connect(0L, true);
            }

          } else {
            // token older than six days
            long tokenTime = System.currentTimeMillis()
                - CubePreferences.getLicenseTokenTime();
            if (tokenTime > 1000L * 6 * 60 * 60 * 24) {
              LogUtil.i(TAG, "checkLogin --> tokenUsedTime: " + tokenTime
                  + " ms");
              ((AccountService2) CubeEngine.getInstance().getAccountService())
                  .notifyTokenTimeout();
            }

            AccountState state = CubeEngine.getInstance()
                .getSession().getAccountState();
            LogUtil.i(TAG, "checkLogin --> 账号状态:" + state);
            if (state == AccountState.None
                || state == AccountState.LoginFailed) {
              ((AccountService2) CubeEngine.getInstance().getAccountService())
                  .autoLogin();
            } else if (state == AccountState.LoginSucceed) {
              cancelCheckLogin();
            }
          }
        }
      };

      // The first run is immediate, then it repeats every RETRY_INTERVAL_MS.
      ThreadUtil.schedule(checkLoginTask, 0L, RETRY_INTERVAL_MS);
    }
  }

  /**
   * Synchronized with checkLogin, so a task is never created and cancelled at the same moment.
   */
  private synchronized void cancelCheckLogin() {
    LogUtil.i(TAG, "releaseCheckLogin");
    if (null != checkLoginTask) {
      ThreadUtil.cancelSchedule(checkLoginTask);
      checkLoginTask = null;
    }
  }

  /**
   * Adds to the shared static list; null and duplicates are ignored.
   */
  public void addServerStateListener(ServerStateListener listener) {
    if (listener == null) {
      return;
    }

    if (!serverStateListeners.contains(listener)) {
      NucleusManager.serverStateListeners.add(listener);
    }
  }

  public void removeServerStateListener(ServerStateListener listener) {
    if (listener != null) {
      NucleusManager.serverStateListeners.remove(listener);
    }
  }

  @Override
  public void onCallConnected(Session session) {
    // During a call the quota drops from 256 to 56.
    setChunkQuota(CONNECTED_CHUNK_QUOTA);
  }

  @Override
  public void onCallEnded(Session session, CallAction action) {
    setChunkQuota(DEFAULT_CHUNK_QUOTA);
  }

  @Override
  public void onCallFailed(Session session, CubeError error) {
    setChunkQuota(DEFAULT_CHUNK_QUOTA);
  }

  /**
   * Returns false when the engine has no context yet.
   */
  public boolean isNetworkAvailable() {
    return null != CubeEngine.getInstance().getContext()
        && Network.isConnectedOrConnecting(CubeEngine.getInstance()
            .getContext());
  }

  /**
   * Drops the reference without calling ThreadUtil.cancelSchedule, so the next checkLogin call can
   * schedule another task.
   */
  public void clearCheckLoginTask() {
    checkLoginTask = null;
  }

  /**
   * Any JSON event, like onReady below, ends the login check.
   */
  @Override
  public void onJson(JSONObject json) {
    cancelCheckLogin();
  }

  @Override
  public void onReady() {
    cancelCheckLogin();
  }
}
