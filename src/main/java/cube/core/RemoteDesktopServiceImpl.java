/*
 * Runs the client side of a remote desktop feature. Requests go out as action dialects to the
 * "CubeRDServer" peer through TalkService, and that peer's replies and pushes come back through
 * dialogue, which sends each action name to a handler. A successful apply-ack stores the desktop
 * in currentDesktop and opens a datagram connector to its host. When onConnectionOpened fires, an
 * ApplyPacket is sent and a reader task starts. That task drains the PacketQueue that
 * onPacketReceived fills, regroups frame fragments per key and paints the merged tiles on the
 * RemoteView. init must run first, because it creates the executor, scheduler, buffers and view
 * that these paths use, and listener callbacks are posted through UIHandler.
 */
package cube.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cube.impl.remotedesktop.remoteview.RemoteView;
import cube.service.CubeCallback;
import cube.service.CubeEngine;
import cube.service.CubeError;
import cube.service.CubeErrorCode;
import cube.service.remotedesktop.RemoteDesktop;
import cube.service.remotedesktop.RemoteDesktopListener;
import cube.service.remotedesktop.RemoteDesktopService;
import cube.service.remotedesktop.connector.ConnectorService;
import cube.service.remotedesktop.connector.listener.ConnectionListener;
import cube.service.remotedesktop.connector.listener.ConnectorPacketListener;
import cube.utils.UIHandler;
import cube.utils.log.LogUtil;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import net.norvatix.common.Session;
import net.norvatix.talk.Primitive;
import net.norvatix.talk.TalkListener;
import net.norvatix.talk.TalkService;
import net.norvatix.talk.TalkServiceFailure;
import net.norvatix.talk.dialect.ActionDialect;
import net.norvatix.talk.dialect.Dialect;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Remote desktop service.
 */
public class RemoteDesktopServiceImpl implements ServiceModule, RemoteViewListener, RemoteDesktopService, ConnectionListener,
        ConnectorPacketListener, TalkListener {

    private static final String TAG = "RemoteDesktopService";
    private Context context = null;
    private DatagramConnectorService connector = null;
    private RemoteView remoteView = null;
    private ConnectionState connectionState = ConnectionState.NotStartedConnected;   // 当前连接状态
    /**
     * Single-thread scheduled pool created in init; startReading hands it to each new PacketQueue.
     */
    private ScheduledExecutorService scheduler;
    private CubeLicense config;
    /**
     * Plain list filled by addRemoteDesktopListener without duplicates; notifications walk it by
     * index inside UIHandler runnables.
     */
    private List<RemoteDesktopListener> listeners = new ArrayList<>();
    /**
     * Set on a successful apply-ack, and overwritten by handleRevoke and handleLeaveAck;
     * onConnectionOpened, disconnect and leave read it.
     */
    private RemoteDesktop currentDesktop;
    /**
     * Keyed by whichever of desktopId or bindGroup query sent, so handleQueryAck can match the key
     * the server echoes; a second query with the same key replaces the earlier callback.
     */
    private ConcurrentHashMap<String, CubeCallback<RemoteDesktop>> queryCallbacks = new ConcurrentHashMap<>();
    private ExecutorService executor;
    private String unusedId;
    private ConcurrentHashMap<String, String> unusedParams = new ConcurrentHashMap<>();
    /**
     * Replaced by startReading on each opened connection; onPacketReceived writes into it and the
     * reader task drains it.
     */
    private PacketQueue packetBuffer;
    /**
     * Fragment groups of full frames, keyed by name2 joined to the packet order as a string, for
     * example "a" and 3 give "a3".
     */
    private ConcurrentHashMap<String, PacketBuffer<FramePacket>> videoFrameBuffers;
    /**
     * Same keying as videoFrameBuffers, but for differential frames, whose merge yields a list of
     * tiles.
     */
    private ConcurrentHashMap<String, PacketBuffer<DifferentialFramePacket>> differentialFrameBuffers;
    /**
     * Set true by connectService before the connection opens and cleared by disconnect after it
     * sends its leave packet; the reader loop checks it before each round.
     */
    private boolean reading;

    /**
     * Only stores the context; every other resource is built in init.
     */
    public RemoteDesktopServiceImpl(Context context) {
        this.context = context;
        LogUtil.i(TAG, "RemoteDesktopService:new");
    }

    /**
     * Registers this object with NucleusManager so dialogue receives server messages, then builds
     * the buffers, both executors and the RemoteView with this object as its listener;
     * connectService, disconnect and startReading all depend on the executor made here.
     */
    @Override
    public void init() {
        NucleusManager.getInstance().addListener2(this);

        this.videoFrameBuffers = new ConcurrentHashMap<>();
        this.differentialFrameBuffers = new ConcurrentHashMap<>();
        this.scheduler = Executors.newScheduledThreadPool(1);
        this.executor = Executors.newCachedThreadPool();

        remoteView = new RemoteView(context);
        remoteView.setRemoteViewListener(this);
    }

    /**
     * Undoes only the listener registration made in init.
     */
    @Override
    public void release() {
        NucleusManager.getInstance().removeListener2(this);
    }

    @Override
    public void setConfig(CubeLicense config) {
        this.config = config;
    }

    /**
     * Ignores null and any listener already present as judged by equals, so each listener is
     * notified once per event.
     */
    @Override
    public void addRemoteDesktopListener(RemoteDesktopListener listener) {
        if (null != listener && !this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    /**
     * Null is ignored; removing a listener that was never added leaves the list unchanged.
     */
    @Override
    public void removeRemoteDesktopListener(RemoteDesktopListener listener) {
        if (null != listener) {
            this.listeners.remove(listener);
        }
    }

    /**
     * Sends a "create" action whose param object holds only the non-null arguments, so two nulls
     * send an empty object; dialogue has no case for a create reply.
     */
    @Override
    public void create(String name, String bindGroup) {
        ActionDialect dialect = new ActionDialect();
        dialect.setAction("create");

        JSONObject param = new JSONObject();
        try {
            // 设置会话的名称
            if (null != name) {
                param.put("name", name);
            }

            // 设置关联群
            if (null != bindGroup) {
                param.put("bindGroup", bindGroup);
            }

        } catch (JSONException e) {
            // A JSON failure is only logged; the dialect still goes out with whatever keys were
            // already put.
            LogUtil.e(TAG, "" + e.getMessage());
        }

        dialect.appendParam("param", param);

        // The same peer name that dialogue filters incoming messages on.
        TalkService.getInstance().talk("CubeRDServer", dialect);
    }

    /**
     * Sends a "share" action; a successful or failed share-ack is handled in handleShareAck.
     */
    @Override
    public void share(String desktopId, String bindGroup) {
        ActionDialect dialect = new ActionDialect();
        dialect.setAction("share");

        JSONObject param = new JSONObject();
        try {
            // 设置ID
            if (null != desktopId) {
                param.put("desktopId", desktopId);
            }

            // 设置关联群
            if (null != bindGroup) {
                param.put("bindGroup", bindGroup);
            }

        } catch (JSONException e) {
            LogUtil.e(TAG, "" + e.getMessage());
        }

        dialect.appendParam("param", param);

        TalkService.getInstance().talk("CubeRDServer", dialect);
    }

    /**
     * Sends "revoke-share" and then starts disconnect at once, without waiting for
     * revoke-share-ack.
     */
    @Override
    public void revoke(String desktopId) {
        ActionDialect dialect = new ActionDialect();
        dialect.setAction("revoke-share");

        JSONObject param = new JSONObject();
        try {
            // 设置ID
            param.put("desktopId", desktopId);
        } catch (JSONException e) {
            LogUtil.e(TAG, "" + e.getMessage());
        }

        dialect.appendParam("param", param);

        TalkService.getInstance().talk("CubeRDServer", dialect);

        // Runs on the executor, so the leave packet may be sent after this method returns.
        disconnect();
    }

    /**
     * Sends "apply"; the apply-ack reply handled in handleApplyAck is what opens the datagram
     * connection.
     */
    @Override
    public void apply(String desktopId, String bindGroup) {
        ActionDialect dialect = new ActionDialect();
        dialect.setAction("apply");

        JSONObject param = new JSONObject();
        try {
            // 设置ID
            if (null != desktopId) {
                param.put("desktopId", desktopId);
            }

            // 设置关联群
            if (null != bindGroup) {
                param.put("bindGroup", bindGroup);
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, "" + e.getMessage());
        }

        dialect.appendParam("param", param);

        TalkService.getInstance().talk("CubeRDServer", dialect);
    }

    /**
     * Sends "leave" for the given id or, when the id is null or empty, for currentDesktop; with
     * neither, the param is empty.
     */
    @Override
    public void leave(String desktopId) {

        ActionDialect dialect = new ActionDialect();
        dialect.setAction("leave");

        JSONObject param = new JSONObject();
        try {
            //设置 desktop ID
            if (!TextUtils.isEmpty(desktopId)) {
                param.put("desktopId", desktopId);
            } else if (getCurrentDesktop() != null) {
                LogUtil.e("desktopId" + getCurrentDesktop().getDesktopId());
                param.put("desktopId", getCurrentDesktop().getDesktopId());
            }

        } catch (JSONException e) {
            LogUtil.e(TAG, "" + e.getMessage());
        }
        dialect.appendParam("param", param);

        TalkService.getInstance().talk("CubeRDServer", dialect);

        // Disconnects straight away; a successful leave-ack calls disconnect again from
        // handleLeaveAck.
        disconnect();
    }


    /**
     * desktopId wins over bindGroup, and the callback is stored under the one used; if both are
     * empty nothing is stored, the request goes out with an empty param and the callback is not
     * invoked.
     */
    @Override
    public void query(String desktopId, String bindGroup, CubeCallback<RemoteDesktop> callback) {

        ActionDialect dialect = new ActionDialect();
        dialect.setAction("query-desktop");

        JSONObject param = new JSONObject();
        try {
            // 设置ID或关联群
            if (!TextUtils.isEmpty(desktopId)) {
                param.put("desktopId", desktopId);
                queryCallbacks.put(desktopId, callback);
            } else if (!TextUtils.isEmpty(bindGroup)) {
                param.put("bindGroup", bindGroup);
                queryCallbacks.put(bindGroup, callback);
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, "" + e.getMessage());
        }
        dialect.appendParam("param", param);

        TalkService.getInstance().talk("CubeRDServer", dialect);
    }


    /**
     * An Android View can have only one parent, so the view is removed from any current container
     * before being returned for the caller to attach; before init this returns null.
     */
    @Override
    public View getRemoteView() {
        if (remoteView != null) {
            ViewGroup parent = (ViewGroup) remoteView.getParent();
            if (parent != null) {
                parent.removeView(remoteView);
            }
        }
        return remoteView;
    }

    /**
     * Returns a fresh empty View built on the engine's context each time it is called.
     */
    @Override
    public View getLocalView() {
        return new View(CubeEngine.getInstance().getContext());
    }


    @Override
    public void contacted(String identifier, String authDomain) {

    }

    @Override
    public void quitted(String identifier, String authDomain) {

    }

    /**
     * Entry point for talk messages: only messages from "CubeRDServer" that carry an ActionDialect
     * are routed, and actions not listed in the switch are dropped without a log beyond the action
     * name.
     */
    @Override
    public void dialogue(String identifier, Primitive primitive) {
        // Only dialogues from the RD server are handled.
        if (!identifier.equals("CubeRDServer")) {
            return;
        }

        if (primitive.isDialectal()) {
            Dialect dialect = primitive.getDialect();
            if (dialect instanceof ActionDialect) {
                ActionDialect ad = (ActionDialect) dialect;
                String action = ad.getAction();
                LogUtil.i(TAG, "action: " + action);
                switch (action) {
                    // Acknowledgements of this client's own requests carry a state code, while
                    // pushes such as share, revoke-share, apply and leave carry only data.
                    case "apply-ack":
                        handleApplyAck(ad);
                        break;
                    case "share":
                        handleShare(ad);
                        break;
                    case "share-ack":
                        handleShareAck(ad);
                        break;
                    case "revoke-share":
                        handleRevoke(ad);
                        break;
                    case "revoke-share-ack":
                        handleRevokeAck(ad);
                        break;
                    case "apply":
                        handleApply(ad);
                        break;
                    case "leave-ack":
                        handleLeaveAck(ad);
                        break;
                    case "leave":
                        handleLeave(ad);
                        break;
                    case "query-desktop-ack":
                        handleQueryAck(ad);
                        break;
                }
            }
        }

    }

    @Override
    public void talked(String identifier, Primitive primitive) {

    }

    /**
     * 数据包发送回调。
     */
    @Override
    public void onPacketSent(ConnectorService connector, Packet packet) {

    }

    /**
     * 数据包接收回调。
     */
    @Override
    public void onPacketReceived(ConnectorService connector, Packet packet) {

        packetBuffer.addPacket(packet);

    }

    /**
     * 数据包接收失败回调。
     */
    @Override
    public void onPacketFailed(ConnectorService connector, Packet packet) {
        LogUtil.e(TAG, "onPacketFailed:" + connector.toString() + " dataPacket:" + packet.toString());
    }

    /**
     * Fires after connectService succeeds; with a current desktop it starts reading, sends an
     * ApplyPacket for that desktop and reports onRemoteDesktopApplied, otherwise it reports
     * RemoteDeskTopNotExist.
     */
    @Override
    public void onConnectionOpened(Session session) {
        if (currentDesktop != null) {
            // startReading runs before the send so that packetBuffer already exists when the first
            // reply reaches onPacketReceived.
            startReading(session);
            Packet packet = Packet2.encode(new ApplyPacket(currentDesktop.getDesktopId()));
            try {
                // A send IOException is logged, and listeners are still told the desktop was
                // applied.
                connector.send(packet);
            } catch (IOException e) {
                LogUtil.e(TAG, "onConnectionOpened:" + e.getMessage());
            }

            if (listeners.size() > 0) {
                UIHandler.run(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < listeners.size(); ++i) {
                            listeners.get(i).onRemoteDesktopApplied(currentDesktop);
                        }
                    }
                });
            }
        } else {
            if (listeners.size() > 0) {
                UIHandler.run(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < listeners.size(); ++i) {
                            // A new CubeError is built for each listener inside the loop.
                            CubeError error = new CubeError(CubeErrorCode.RemoteDeskTopNotExist.getCode(), "RemoteDeskTopNotExist");
                            listeners.get(i).onRemoteDesktopFailed(error);
                        }
                    }
                });
            }

        }

    }

    /**
     * ExecutorService.shutdown does not interrupt running tasks, so a reader still looping keeps
     * going until reading is cleared or its queue returns null.
     */
    @Override
    public void onConnectionClosed(Session session) {
        LogUtil.e(TAG, "onConnectionClosed:" + session);
        // The shut-down executor accepts no new tasks, so a new one takes its place for later
        // connect, disconnect or startReading calls.
        if (executor != null) {
            executor.shutdown();
            executor = Executors.newCachedThreadPool();
        }
    }

    @Override
    public void onConnectionFailed(int errorCode, Session session) {
    }

    @Override
    public void onConnectionEstimated(Session session, int delay) {
    }

    /**
     * Each call builds a new connector with this object as both packet and connection listener,
     * replacing any earlier one.
     */
    private void connectService(String host, int port) {
        LogUtil.i(TAG, "connectService--->host:" + host + "  port:" + port);
        // The constructor argument is passed as it stands.
        connector = new DatagramConnectorService(100);
        connector.setPacketListener(this);
        connector.setConnectionListener(this);


        executor.execute(new Runnable() {
            @Override
            public void run() {
                // InetSocketAddress tries to resolve the host when it is built, so creating it
                // inside the task keeps that lookup on the executor thread.
                InetSocketAddress address = new InetSocketAddress(host, port);
                connector.connect(address);
            }
        });

        // Set before the connection opens, so the reader started later in onConnectionOpened finds
        // the flag true.
        reading = true;

    }

    /**
     * Sends a LeavePacket for currentDesktop over the existing connector on the executor; the
     * connector itself is not closed here.
     */
    private void disconnect() {
        LogUtil.i(TAG, "disconnectService");

        executor.execute(new Runnable() {
            @Override
            public void run() {
                Packet packet;
                try {
                    if (null != connector) {
                        packet = Packet2.encode(new LeavePacket(currentDesktop.getDesktopId()));
                        connector.send(packet);
                    }
                } catch (IOException e) {
                    LogUtil.e(TAG, "disconnectService:" + e.getMessage());
                } finally {
                    // In finally so the reader loop is told to stop even when the send throws an
                    // IOException.
                    reading = false;
                }
            }
        });
    }

    /**
     * Reply to share; on a non-OK code every listener gets onRemoteDesktopFailed with the server's
     * code and description.
     */
    private void handleShareAck(ActionDialect ad) {
        LogUtil.i(TAG, "processShareAck--->:" + ad.getParamNames().toString());
        try {
            JSONObject state = ad.getParamAsJSON("state");
            JSONObject data = ad.getParamAsJSON("data");
            int code = state.getInt("code");
            if (code == BaseDialect.STATUS_OK) {
                LogUtil.i(TAG, "processShareAck--->1:" + data.toString());
                // A missing "remotedesktop" becomes an empty object, which parseRemoteDesktop
                // still turns into a desktop with null fields, not into null.
                JSONObject desktop = data.has("remotedesktop") ? data.getJSONObject("remotedesktop") : new JSONObject();
                RemoteDesktop remoteDesktop = parseRemoteDesktop(desktop);


            } else {
                // If "desc" is absent, getString throws, the catch below logs it and no listener
                // is told of the failure.
                CubeError error = new CubeError(code, state.getString("desc"));
                if (listeners.size() > 0) {
                    UIHandler.run(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < listeners.size(); ++i) {
                                listeners.get(i).onRemoteDesktopFailed(error);
                            }
                        }
                    });
                }

            }
        } catch (JSONException e) {
            LogUtil.e(TAG, "processShareAck--->" + e.getMessage());
        }
    }

    /**
     * Server push that a desktop was shared; listeners hear of it only when the data also names a
     * sender in "from", and currentDesktop is not changed.
     */
    private void handleShare(ActionDialect ad) {
        LogUtil.i(TAG, "processShare--->:" + ad.getParamNames().toString());
        try {
            JSONObject data = ad.getParamAsJSON("data");
            LogUtil.i(TAG, "processShare--->1:" + data.toString());
            JSONObject desktop = data.has("remotedesktop") ? data.getJSONObject("remotedesktop") : new JSONObject();
            final RemoteDesktop remoteDesktop = parseRemoteDesktop(desktop);
            String from = data.has("from") ? data.getString("from") : null;

            if (remoteDesktop != null && from != null && listeners.size() > 0) {
                UIHandler.run(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < listeners.size(); ++i) {
                            listeners.get(i).onRemoteDesktopShared(remoteDesktop);
                        }
                    }
                });
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, "processShare--->" + e.getMessage());
        }
    }


    /**
     * Reply to revoke; on success listeners get onRemoteDesktopRevoked with the parsed desktop,
     * and currentDesktop is left as it was.
     */
    private void handleRevokeAck(ActionDialect ad) {
        LogUtil.i(TAG, "processRevokeAck--->:" + ad.getParamNames().toString());
        try {
            JSONObject state = ad.getParamAsJSON("state");
            JSONObject data = ad.getParamAsJSON("data");
            int code = state.getInt("code");
            if (code == BaseDialect.STATUS_OK) {
                LogUtil.i(TAG, "processRevokeeAck--->1:" + data.toString());
                JSONObject desktop = data.has("remotedesktop") ? data.getJSONObject("remotedesktop") : new JSONObject();
                final RemoteDesktop remoteDesktop = parseRemoteDesktop(desktop);
                if (remoteDesktop != null && listeners.size() > 0) {
                    UIHandler.run(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < listeners.size(); ++i) {
                                listeners.get(i).onRemoteDesktopRevoked(remoteDesktop);

                            }
                        }
                    });
                }
            } else {
                CubeError error = new CubeError(code, state.getString("desc"));
                if (listeners.size() > 0) {
                    UIHandler.run(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < listeners.size(); ++i) {
                                listeners.get(i).onRemoteDesktopFailed(error);
                            }
                        }
                    });
                }
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, "processShareAck--->" + e.getMessage());
        }
    }

    /**
     * Server push of a revoke: unlike the ack, it replaces currentDesktop with the parsed desktop
     * before notifying; the connection is not touched.
     */
    private void handleRevoke(ActionDialect ad) {
        LogUtil.i(TAG, "processRevoke--->:" + ad.getParamNames().toString());
        try {
            JSONObject data = ad.getParamAsJSON("data");
            LogUtil.i(TAG, "processRevoke--->1:" + data.toString());
            JSONObject desktop = data.has("remotedesktop") ? data.getJSONObject("remotedesktop") : new JSONObject();
            final RemoteDesktop remoteDesktop = parseRemoteDesktop(desktop);
            if (remoteDesktop != null) {
                currentDesktop = remoteDesktop;
                if (listeners.size() > 0) {
                    UIHandler.run(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < listeners.size(); ++i) {
                                listeners.get(i).onRemoteDesktopRevoked(remoteDesktop);
                            }
                        }
                    });
                }
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, "processRevoke--->" + e.getMessage());
        }
    }


    /**
     * Reply to apply; this is the only place that sets currentDesktop from a server answer and
     * opens the datagram connection.
     */
    private void handleApplyAck(ActionDialect ad) {
        LogUtil.i(TAG, "applyAck--->:" + ad.getParamNames().toString());
        try {
            JSONObject state = ad.getParamAsJSON("state");
            JSONObject data = ad.getParamAsJSON("data");
            int code = state.getInt("code");
            if (code == BaseDialect.STATUS_OK) {
                LogUtil.i(TAG, "applyAck--->1:" + data.toString());
                JSONObject desktop = data.has("remotedesktop") ? data.getJSONObject("remotedesktop") : new JSONObject();
                RemoteDesktop remoteDesktop = parseRemoteDesktop(desktop);

                // Needs a host and a positive sharePort, but dials receivePort; for example host
                // "h", sharePort 5000 and receivePort 5001 connect to h:5001, while sharePort 0
                // only logs "no data".
                if (null != remoteDesktop && remoteDesktop.getHost() != null && remoteDesktop.getSharePort() > 0) {
                    currentDesktop = remoteDesktop;
                    // Connecting later triggers onConnectionOpened, which sends the ApplyPacket
                    // and starts the reader.
                    connectService(currentDesktop.getHost(), currentDesktop.getReceivePort());
                } else {
                    LogUtil.i(TAG, "no data");
                }

            } else {
                // A non-OK code goes to every listener as onRemoteDesktopFailed.
                CubeError error = new CubeError(code, state.getString("desc"));
                if (listeners.size() > 0) {
                    UIHandler.run(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < listeners.size(); ++i) {
                                listeners.get(i).onRemoteDesktopFailed(error);
                            }
                        }
                    });
                }

            }
        } catch (JSONException e) {
            LogUtil.e(TAG, "applyAck--->" + e.getMessage());
        }
    }

    private void handleApply(ActionDialect ad) {
        LogUtil.i(TAG, "apply--->:" + ad.getParamNames().toString());
        try {
            JSONObject data = ad.getParamAsJSON("data");
            LogUtil.i(TAG, "applyAck--->1:" + data.toString());
            JSONObject desktop = data.has("remotedesktop") ? data.getJSONObject("remotedesktop") : new JSONObject();
            RemoteDesktop remoteDesktop = parseRemoteDesktop(desktop);
        } catch (JSONException e) {
            LogUtil.e(TAG, "applyAck--->" + e.getMessage());
        }
    }

    /**
     * Reply to leave; on success it stores the parsed desktop, calls disconnect again after the
     * one made by leave, and tells listeners onRemoteDesktopLeaved.
     */
    private void handleLeaveAck(ActionDialect ad) {
        LogUtil.i(TAG, "leaveAck--->:" + ad.getParamNames().toString());
        try {
            JSONObject state = ad.getParamAsJSON("state");
            JSONObject data = ad.getParamAsJSON("data");
            int code = state.getInt("code");
            if (code == BaseDialect.STATUS_OK) {
                JSONObject desktop = data.has("remotedesktop") ? data.getJSONObject("remotedesktop") : new JSONObject();
                final RemoteDesktop remoteDesktop = parseRemoteDesktop(desktop);
                if (remoteDesktop != null) {
                    currentDesktop = remoteDesktop;
                    disconnect();
                    if (listeners.size() > 0) {
                        UIHandler.run(new Runnable() {
                            @Override
                            public void run() {
                                for (int i = 0; i < listeners.size(); ++i) {
                                    listeners.get(i).onRemoteDesktopLeaved(remoteDesktop);
                                }
                            }
                        });
                    }
                }

            } else {
                // Same failure path as the other acks: code and "desc" become a CubeError for
                // every listener.
                CubeError error = new CubeError(code, state.getString("desc"));
                if (listeners.size() > 0) {
                    UIHandler.run(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < listeners.size(); ++i) {
                                listeners.get(i).onRemoteDesktopFailed(error);
                            }
                        }
                    });
                }

            }
        } catch (JSONException e) {
            LogUtil.e(TAG, "leaveAck--->" + e.getMessage());
        }
    }

    /**
     * Server push that a participant left; only listeners are told, and neither currentDesktop nor
     * the connection changes.
     */
    private void handleLeave(ActionDialect ad) {
        LogUtil.i(TAG, "leave--->:" + ad.getParamNames().toString());
        try {
            JSONObject data = ad.getParamAsJSON("data");
            JSONObject desktop = data.has("remotedesktop") ? data.getJSONObject("remotedesktop") : new JSONObject();
            final RemoteDesktop remoteDesktop = parseRemoteDesktop(desktop);
            if (remoteDesktop != null && listeners.size() > 0) {
                UIHandler.run(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < listeners.size(); ++i) {
                            listeners.get(i).onRemoteDesktopLeaved(remoteDesktop);
                        }
                    }
                });
            }

        } catch (JSONException e) {
            LogUtil.e(TAG, "leave--->" + e.getMessage());
        }
    }


    /**
     * Matches the reply to a stored callback through the key the server echoes, and calls
     * onSucceed or onFailed on the UI thread; with no matching key the reply is dropped.
     */
    private void handleQueryAck(ActionDialect ad) {
        LogUtil.i(TAG, "query-ack--->:" + ad.getParamNames().toString());
        try {
            JSONObject state = ad.getParamAsJSON("state");
            JSONObject data = ad.getParamAsJSON("data");
            String key = null;
            LogUtil.i(TAG, "query-ack  data--->:" + data.toString());
            int code = state.getInt("code");


            // Same precedence as query, desktopId before bindGroup, so the lookup finds the key
            // that query stored.
            if (data.has("desktopId")) {
                key = data.getString("desktopId");
            } else if (data.has("bindGroup")) {
                key = data.getString("bindGroup");
            }
            if (code == BaseDialect.STATUS_OK) {
                JSONObject desktop = data.has("remotedesktop") ? data.getJSONObject("remotedesktop") : new JSONObject();
                RemoteDesktop remoteDesktop = parseRemoteDesktop(desktop);

                if (!TextUtils.isEmpty(key) && queryCallbacks.containsKey(key)) {
                    String finalKey = key;
                    UIHandler.run(new Runnable() {
                        @Override
                        public void run() {
                            // The callback is fetched when the runnable runs, and the entry stays
                            // in the map afterwards.
                            queryCallbacks.get(finalKey).onSucceed(remoteDesktop);
                        }
                    });
                }


            } else {
                // The failure is sent to the same callback that success would have used.
                CubeError error = new CubeError(code, state.getString("desc"));
                if (!TextUtils.isEmpty(key) && queryCallbacks.containsKey(key)) {
                    final String finalKey = key;
                    UIHandler.run(new Runnable() {
                        @Override
                        public void run() {
                            queryCallbacks.get(finalKey).onFailed(error);
                        }
                    });
                }

            }
        } catch (JSONException e) {
            LogUtil.e(TAG, "queryAck--->" + e.getMessage());
        }
    }

    /**
     * Every field is optional, so absent keys default to null strings, zero ports and empty lists;
     * null comes back only for null input or when a value has the wrong type, for example
     * "sharePort":"abc", which makes getInt throw.
     */
    private RemoteDesktop parseRemoteDesktop(JSONObject jsonObj) {
        if (null == jsonObj) {
            return null;
        }
        try {

            String desktopId = jsonObj.has("desktopId") ? jsonObj.getString("desktopId") : null;
            String name = jsonObj.has("name") ? jsonObj.getString("name") : null;
            String host = jsonObj.has("host") ? jsonObj.getString("host") : null;
            int sharePort = jsonObj.has("sharePort") ? jsonObj.getInt("sharePort") : 0;
            int receivePort = jsonObj.has("receivePort") ? jsonObj.getInt("receivePort") : 0;
            String sharer = jsonObj.has("sharer") ? jsonObj.getString("sharer") : null;
            JSONArray invitesJson = jsonObj.has("invites") ? jsonObj.getJSONArray("invites") : new JSONArray();
            List<String> invites = new ArrayList<>();
            for (int i = 0; i < invitesJson.length(); i++) {
                invites.add(invitesJson.getString(i));
            }
            JSONArray appliersJson = jsonObj.has("appliers") ? jsonObj.getJSONArray("appliers") : new JSONArray();
            List<String> appliers = new ArrayList<>();
            for (int i = 0; i < appliersJson.length(); i++) {
                appliers.add(appliersJson.getString(i));
            }

            String bindGroup = jsonObj.has("bindGroup") ? jsonObj.getString("bindGroup") : null;


            // An empty object therefore still yields a RemoteDesktop, which passes the null checks
            // in the handlers.
            RemoteDesktop remoteDesktop = new RemoteDesktop(desktopId, name, host,
                    sharePort, receivePort, sharer, invites, appliers, bindGroup);

            return remoteDesktop;
        } catch (JSONException e) {
            LogUtil.e(TAG, "" + e.getMessage());
        }

        return null;
    }

    /**
     * Public accessor used by leave as its fallback id.
     */
    public RemoteDesktop getCurrentDesktop() {
        return currentDesktop;
    }

    /**
     * Makes a new PacketQueue for the session, then starts a task on the executor that, while
     * reading is true, takes each batch from waitPackets, decodes every packet with Packet2.decode
     * and sends full frames and differential frames to their own fragment buffers.
     */
    private void startReading(Session session) {
        this.packetBuffer = new PacketQueue(session.getId(), 3000L, this.scheduler, session);
        this.executor.execute(new Runnable() {
            Object lock = new Object();

            @Override
            public void run() {
                LogUtil.i(TAG, "Read start");

                Queue<Packet> packetQueue;
                try {
                    while (reading) {
                        synchronized (lock) {
                            packetQueue = packetBuffer.waitPackets();

                            // A null batch ends the task without changing the reading flag.
                            if (packetQueue == null) {
                                LogUtil.e(TAG, "buffer read null");
                                return;
                            }

                            for (Packet packet : packetQueue) {
                                Packet2 packet2 = Packet2.decode(packet);
                                if (packet2 != null) {
                                    // Full frame: fragments collect under name2 plus order until
                                    // nextReadyKey reports a complete group id, and only then are
                                    // they merged.
                                    if (packet2.getType() == Packet2.PacketType.FramePacket) {
                                        FramePacket framePacket = (FramePacket) packet2;
                                        String id = framePacket.getName2() + framePacket.getOrder();
                                        PacketBuffer<FramePacket> frameBuffer = videoFrameBuffers.get(id);
                                        if (null == frameBuffer) {
                                            frameBuffer = new PacketBuffer<FramePacket>();
                                            videoFrameBuffers.put(id, frameBuffer);
                                        }

                                        frameBuffer.add(framePacket);

                                        Byte frameId = frameBuffer.nextReadyKey();
                                        if (null != frameId) {
                                            // Elapsed time since the group's first fragment was
                                            // stored, used only for the log line below.
                                            long delay = System.currentTimeMillis() - frameBuffer.getCreateTime(frameId);

                                            // Taking the group out of the buffer keeps its
                                            // fragments from being merged a second time.
                                            LinkedList<FramePacket> mergeBuffer = frameBuffer.removeGroup(frameId);

                                            LogUtil.i(TAG, "FramePacket:====:" + mergeBuffer.get(0).getName2() +
                                                    ", seq: " + mergeBuffer.get(0).getOrder() + ", total: " + mergeBuffer.get(0).getStatus() +
                                                    ", elapsed: " + delay + " ms");

                                            byte[] data = FramePacket.mergeFrames(mergeBuffer);
                                            // A failed merge skips the evict below for this round.
                                            if (data == null) {
                                                // A failed merge drops only this frame; the reader
                                                // goes on with the next packet.
                                                continue;
                                            }
                                            // The tile is named after the frame's name2, and
                                            // nothing is drawn if the view was never created.
                                            TileImage tile = new TileImage(mergeBuffer.get(0).getName2(), data);
                                            if (remoteView != null) {
                                                remoteView.showFrame(tile);
                                            }

                                            frameBuffer.evict();
                                        }
                                    } else if (packet2.getType() == Packet2.PacketType.DifferentialFramePacket) {
                                        // Differential frame: same grouping and ready check as
                                        // full frames, but one merge can yield several tiles, each
                                        // painted in turn.
                                        DifferentialFramePacket devFramePacket = (DifferentialFramePacket) packet2;
                                        // Build buffer key
                                        String id = devFramePacket.getName2() + devFramePacket.getOrder();

                                        PacketBuffer<DifferentialFramePacket> devFrameBuffer = differentialFrameBuffers.get(id);
                                        if (null == devFrameBuffer) {
                                            devFrameBuffer = new PacketBuffer<DifferentialFramePacket>();
                                            differentialFrameBuffers.put(id, devFrameBuffer);
                                        }

                                        devFrameBuffer.add(devFramePacket);

                                        Byte frameId = devFrameBuffer.nextReadyKey();
                                        if (null != frameId) {
                                            long delay = System.currentTimeMillis() - devFrameBuffer.getCreateTime(frameId);

                                            LinkedList<DifferentialFramePacket> mergeBuffer = devFrameBuffer.removeGroup(frameId);

                                            LogUtil.i(TAG, "DifferentialFramePacket:====:" + mergeBuffer.get(0).getName2() +
                                                    ", seq: " + mergeBuffer.get(0).getOrder() + ", total: " + mergeBuffer.get(0).getStatus() +
                                                    ", elapsed: " + delay + " ms");

                                            List<TileImage> tiles = DifferentialFramePacket.mergeFrames(mergeBuffer);
                                            for (TileImage tile : tiles) {
                                                if (remoteView != null) {
                                                    remoteView.showFrame(tile);
                                                }
                                            }
                                            devFrameBuffer.evict();
                                        }
                                    }
                                } else {
                                    // Packets that fail to decode are logged and skipped, and
                                    // decoded types other than the two above are ignored.
                                    LogUtil.i(TAG, "FramePacket:====:unpack error ");
                                }
                            }
                        }
                    }
                } catch (InterruptedException e) {
                    // An interrupt while waiting for packets ends the reader task after a log
                    // line.
                    LogUtil.e(TAG, "" + e.getMessage());
                }
            }
        });
    }

    /**
     * Only posts onRemoteDesktopLoading to the listeners; the connection and the reader keep
     * running.
     */
    @Override
    public void pause() {
        if (listeners.size() > 0) {
            UIHandler.run(new Runnable() {
                @Override
                public void run() {

                    for (int i = 0; i < listeners.size(); i++) {
                        listeners.get(i).onRemoteDesktopLoading();
                    }
                }
            });
        }
    }

    /**
     * Only posts onRemoteDesktopPlay to the listeners; nothing is reconnected or restarted.
     */
    @Override
    public void resume() {
        if (listeners.size() > 0) {
            UIHandler.run(new Runnable() {
                @Override
                public void run() {

                    for (int i = 0; i < listeners.size(); i++) {
                        listeners.get(i).onRemoteDesktopPlay();
                    }
                }
            });
        }

    }

    @Override
    public void failed(String identifier, TalkServiceFailure failure) {

    }
}
