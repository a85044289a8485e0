/*
 * Runs the client side of the signaling channel to an SFU media server over a socket.io websocket.
 * connectToRoom opens the socket and registers listeners. On the first "connect" it sends the room
 * token, publishes the local camera stream and subscribes to the remote streams the server lists.
 * After a socket.io reconnect it sends the previous clientId instead, then reconciles its stream
 * table with the server's list and restarts every stream. SDP offers, ICE candidates, mute flags,
 * quality layers and attribute changes are relayed as socket events. allStreamMap, keyed by server
 * stream id, is the shared state that every publish, subscribe, restart and server event reads and
 * rewrites, and results are reported through SignalingEvents.
 */
package cube.impl.sfu;

import android.text.TextUtils;

import cube.core.ConferenceManager2;
import cube.core.SmartConferenceSession;
import cube.service.CubeConfig;
import cube.service.CubeEngine;
import cube.service.conference.ConferenceState;
import cube.service.conference.StreamType;
import cube.service.smartconference.SmartMember;
import cube.utils.CubePreferences;
import cube.utils.log.LogUtil;

import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import io.socket.thread.EventThread;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signaling client that keeps one socket and one stream table per connected room; close() releases
 * both, and connectToRoom ignores calls while the state is CONNECTING or CONNECTED.
 */
public class SocketIoClient implements LicodeSignalingService {

    public static final String TAG = "SocketIoClient";

    /**
     * Created in connectToRoomInternal and set to null in close(); publishOn and subscribeOn
     * return without doing anything while it is null.
     */
    private Socket mSocket;

    /**
     * Changed only through setConnectionState, which also copies the value into RestartManager.
     * tryIceRestart only acts in CONNECTED, and connectToRoomInternal refuses to start again in
     * CONNECTING or CONNECTED.
     */
    private ConnectionState roomState;

    /**
     * Set by the "reconnect_attempt" and "reconnecting" events and cleared by the next "connect".
     * It decides whether that connect resends the old clientId or sends a fresh token.
     */
    private boolean isReconnect;

    /**
     * Streams the client currently owns, both the local published one and subscribed remote ones,
     * keyed by the string stream id. When the server assigns a new id, the entry is removed and
     * put back under the new key, so a key always matches its description's id.
     */
    private Map<String, IStreamDescription> allStreamMap = new ConcurrentHashMap<>();

    /**
     * Checked by onAddStream, which refuses new subscriptions once the map holds more than 27
     * entries. It also caps the initial server list through removeOutSize.
     */
    private int maxStreamSize = 27; // 最大订阅流上限（逻辑适配流数量）


    // 连接参数
    private RoomParams roomParams;
    /**
     * Built from the token ack in handleSocketConnect. Its clientId is what sendReconnectedV2
     * sends after a reconnect, and sendPublish reads and clamps its bandwidth fields.
     */
    private TokenParams tokenParams;
    // sfu信令消息事件监听回调（事件回调）
    private SignalingEvents events;

    /**
     * Starts in the NEW state; nothing connects until connectToRoom is called.
     */
    public SocketIoClient(SignalingEvents events) {
        this.events = events;
        this.setConnectionState(ConnectionState.NEW);
    }

    /**
     * Keeps this client's state and RestartManager's copy in step, so restart logic elsewhere sees
     * every transition made here.
     */
    private void setConnectionState(ConnectionState newState) {
        roomState = newState;
        RestartManager.getInstance().setConnectionState(newState);
    }

    /**
     * 连接 Socket.io
     */

    @Override
    public void connectToRoom(final RoomParams parameters) {
        // Moves the work onto socket.io's event thread, the same thread that delivers socket
        // events and acks. Connection setup therefore runs in order with the listeners that touch
        // roomState and the stream map.
        EventThread.exec(new Runnable() {
            @Override
            public void run() {
                connectToRoomInternal(parameters);
            }
        });
    }

    @Override
    public void sendPublic() {
        // Publishes only when no stream in the map carries the local cubeId, so calling this twice
        // does not create a second local publication.
        if (!containSelfStream()) {
            sendPublish();
        }
    }

    @Override
    public void sendSubscribe() {
        // Re-runs a subscribe for every stream already held in allStreamMap, for example to
        // rebuild media after a local reset. The local member's cubeId decides which of those
        // streams are treated as its own.
        SmartMember cubeSmartMember = SmartConferenceSession.getInstance().getLocalMember();
        List<IStreamDescription> streamDescriptions = getAllStreams(allStreamMap, StreamType.Camera);
        // Returns early whenever the local member is null or its cubeId is empty, so the loop
        // below only runs for a member with a cubeId.
        if (cubeSmartMember == null || TextUtils.isEmpty(cubeSmartMember.cubeId)){
            LogUtil.i(TAG, "smartMember 数据异常");
            return;
        }
        // An empty map is only logged; the loop below then simply does nothing.
        if (streamDescriptions.isEmpty()) {
            LogUtil.i(TAG, "本地流查询为空 mStreamDescriptions");
        }

        for (IStreamDescription streamDescription : streamDescriptions) {
            // A stream carrying the local cubeId is unsubscribed on the server instead of
            // subscribed, so the client never receives its own media back. Long.parseLong throws
            // NumberFormatException if the stored id is not numeric.
            if (!TextUtils.equals(cubeSmartMember.cubeId, streamDescription.getCubeId())) {
                sendSubscribe(streamDescription);
            } else {
                LogUtil.i(TAG, "远程流信息包含自己，不订阅自己 cubeId:" + streamDescription.getCubeId());
                publishOn("unsubscribe", Long.parseLong(streamDescription.getStreamId()), null);
            }
        }
    }

    @Override
    public void releaseSelfStream() {
        // Tears down the local stream if one is found; releaseStream removes it from the map and
        // fires onUnSubscribe right away, without waiting for the server.
        IStreamDescription selfStream = getSelfStream();
        if (selfStream != null){
            releaseStream(selfStream);
        }

    }

    // 判断流中是否包含自己的流
    private boolean containSelfStream(){
        // True when getSelfStream finds any stream whose cubeId equals the local one.
        IStreamDescription selfStream = getSelfStream();
        if (selfStream == null){
            return false;
        }else{
            return true;
        }
    }
    // 获取自己的
    private IStreamDescription getSelfStream(){
        // Prefers the cubeId of the smart-conference local member and otherwise uses the cubeId
        // stored in preferences. The first matching entry in map iteration order is returned.
        SmartMember cubeSmartMember = SmartConferenceSession.getInstance().getLocalMember();
        String selfCubeId = cubeSmartMember != null ? cubeSmartMember.cubeId : CubePreferences.getCubeId();
        List<IStreamDescription> streamDescriptions = getAllStreams(allStreamMap, StreamType.Camera);
        for (int i = 0; i < streamDescriptions.size(); i++){
            // Without a local member, the stored local cubeId is used for the match.
            if (TextUtils.equals(streamDescriptions.get(i).getCubeId(), selfCubeId)){
                return streamDescriptions.get(i);
            }
        }
        return null;
    }

    @Override
    public void sendOfferSdp(final String sdp, final IStreamDescription streamDescription) {
        // Wraps the local SDP offer as {msg:{config,type:"offer",sdp}, connectionId, erizoId} and
        // sends it as "connectionMessage". The SFU's answer later arrives through the
        // "connection_message_erizo" listener.
        EventThread.exec(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "sendOfferSdp --> cubeId:" + streamDescription.getCubeId() + " sdp:\n" + sdp);
                try {
                    // "config": {"maxVideoBW":3000},
                    JSONObject config = new JSONObject();
                    // The bitrate cap comes from the engine config, which sendPublish may already
                    // have lowered to the token's maxVideoBW.
                    config.put("maxVideoBW", CubeEngine.getInstance().getCubeConfig().getVideoMaxBitrate());
                    // "msg":{
                    //  "type": "offer",
                    //  "sdp": "v=0\r\no=-..."
                    //}
                    JSONObject msg = new JSONObject();
                    msg.put("config", config);
                    msg.put("type", "offer");
                    msg.put("sdp", sdp);
                    //{
                    //  "msg":{
                    //    "type": "offer",
                    //    "sdp": "v=0\r\no=-..."
                    //    },
                    // "connectionId" : "dcb65a46abab11e60af4012752be0b0e"
                    //}
                    JSONObject sfuMsg = new JSONObject();
                    sfuMsg.put("msg", msg);
                    // connectionId and erizoId were taken from the publish or subscribe ack. They
                    // route the message to the matching server-side peer connection, so an offer
                    // sent before that ack carries empty routing fields.
                    sfuMsg.put("connectionId", streamDescription.getConnectionId());
                    sfuMsg.put("erizoId", streamDescription.getErizoId());
                    publishOn("connectionMessage", sfuMsg, null);
                } catch (JSONException e) {
                    LogUtil.e(TAG, e);
                }
            }
        });
    }

    /**
     * Does nothing here; SFU answers reach the app as "answer" events passed to
     * events.onRemoteDescription.
     */
    @Override
    public void sendAnswerSdp(String sdp) {

    }

    @Override
    public void sendLocalIceCandidate(final JSONObject jsonObject, final IStreamDescription streamDescription) {
        // Relays one local ICE candidate for the given stream, addressed by that stream's
        // connectionId and erizoId like the offer.
        EventThread.exec(new Runnable() {
            @Override
            public void run() {
                LogUtil.d(TAG, "sendLocalIceCandidate --> cubeId:" + streamDescription.getCubeId() + "  Candidate:" + jsonObject);
                try {
                    // "msg":{
                    //   "type": "candidate",
                    //	 "candidate" : {
                    //		"sdpMLineIndex": 0,
                    //		"sdpMid": "sdparta_0",
                    //		"candidate": "a=candidate:854717360 1......"
                    //	   }
                    // }
                    JSONObject msg = new JSONObject();
                    // The candidate object supplied by the caller is embedded unchanged under
                    // msg.candidate.
                    msg.put("candidate", jsonObject);
                    msg.put("type", "candidate");
                    //{
                    //  "msg":{
                    //    "type": "candidate",
                    //    "candidate": {"....."}
                    //    },
                    // "connectionId" : {connectionId}
                    //}
                    JSONObject sfuMsg = new JSONObject();
                    sfuMsg.put("msg", msg);
                    sfuMsg.put("connectionId", streamDescription.getConnectionId());
                    sfuMsg.put("erizoId", streamDescription.getErizoId());
                    publishOn("connectionMessage", sfuMsg, null);
                } catch (JSONException e) {
                    LogUtil.e(TAG, e);
                }
            }
        });
    }

    @Override
    public void sendUpdateStream(final String sdp, final String streamId) {
        // Renegotiation message addressed by streamId, not connectionId. It carries a new SDP and
        // the current maxVideoBW from config.
        EventThread.exec(new Runnable() {
            @Override
            public void run() {
                try {
                    // "config": {"maxVideoBW":100},
                    JSONObject config = new JSONObject();
                    config.put("maxVideoBW", CubeEngine.getInstance().getCubeConfig().getVideoMaxBitrate());
                    // "msg":{
                    //  "type": "updatestream",
                    //  "sdp": "v=0\r\no=-..."
                    //}
                    JSONObject msg = new JSONObject();
                    msg.put("config", config);
                    msg.put("type", "updatestream");
                    msg.put("sdp", sdp);
                    JSONObject sfuMsg = new JSONObject();
                    sfuMsg.put("msg", msg);
                    sfuMsg.put("streamId", streamId);
                    publishOn("connectionMessage", sfuMsg, null);
                } catch (JSONException e) {
                    LogUtil.e(TAG, e);
                }
            }
        });
    }

    @Override
    public void sendStreamMessage(final String streamId, final String erizoId, final boolean video, final boolean audio) {
        // Sends a mute update for one stream as "streamMessage". The flags are inverted, because
        // the server expects mute flags while the caller passes enabled flags: video=true,
        // audio=false becomes muteStream {video:false, audio:true}.
        EventThread.exec(new Runnable() {
            @Override
            public void run() {
                try {

                    JSONObject muteStream = new JSONObject();
                    muteStream.put("video", !video);
                    muteStream.put("audio", !audio);

                    JSONObject config = new JSONObject();
                    config.put("muteStream", muteStream);

                    JSONObject msg = new JSONObject();
                    msg.put("type", "updatestream");
                    msg.put("config", config);
                    JSONObject sfuMsg = new JSONObject();
                    sfuMsg.put("msg", msg);
                    sfuMsg.put("streamId", streamId);
                    sfuMsg.put("erizoId", erizoId);
                    publishOn("streamMessage", sfuMsg, null);
                    LogUtil.i(TAG, "sendStreamMessage --> video:" + video + " audio:" + audio + " streamId:" + streamId + " wrapperJson:\n" + sfuMsg);
                } catch (JSONException e) {
                    LogUtil.e(TAG, e);
                }
            }
        });
    }

    @Override
    public void sendStreamMessage(final String streamId, final String erizoId, final int spatialLayer, final int temporalLayer) {
        // Asks the SFU to forward a given simulcast spatial and temporal layer of a stream. The
        // "ready" handler calls this with spatial 0 and temporal 1 for every remote stream.
        EventThread.exec(new Runnable() {
            @Override
            public void run() {
                try {

                    JSONObject qualityLayer = new JSONObject();
                    qualityLayer.put("spatialLayer", spatialLayer);
                    qualityLayer.put("temporalLayer", temporalLayer);

                    JSONObject config = new JSONObject();
                    config.put("qualityLayer", qualityLayer);

                    JSONObject msg = new JSONObject();
                    msg.put("type", "updatestream");
                    msg.put("config", config);
                    JSONObject sfuMsg = new JSONObject();
                    sfuMsg.put("msg", msg);
                    sfuMsg.put("streamId", streamId);
                    sfuMsg.put("erizoId", erizoId);
                    publishOn("streamMessage", sfuMsg, null);
                    LogUtil.i(TAG, "sendStreamMessage --> spatial:" + spatialLayer + " temporal:" + temporalLayer + " streamId:" + streamId + " wrapperJson:\n" + sfuMsg);
                } catch (JSONException e) {
                    LogUtil.e(TAG, e);
                }
            }
        });
    }

    @Override
    public void sendVideoEnabled(final boolean enabled) {
        EventThread.exec(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only local camera streams, matched by the cubeId stored in preferences, are
                    // updated; if none are held, nothing is sent.
                    List<IStreamDescription> streamDescriptions = getStreams(allStreamMap, CubePreferences.getCubeId(), StreamType.Camera);
                    for (IStreamDescription description : streamDescriptions) {
                        JSONObject attributes = description.mAttributes;
                        // The description's own attribute object is modified in place and then
                        // sent whole, so the server receives every attribute, not just the changed
                        // flag.
                        attributes.put("videoEnabled", enabled);
                        JSONObject attrs = new JSONObject();
                        attrs.put("attrs", attributes);
                        attrs.put("id", Long.parseLong(description.getStreamId()));
                        publishOn("updateStreamAttributes", attrs, null);
                        // Remembered in roomParams so that a later sendPublish, such as one made
                        // during a stream restart, carries the same videoEnabled attribute.
                        roomParams.videoEnabled = enabled;
                        description.setAttributes(attributes);
                        if (events != null) {
                            events.onUpdateStream(description);
                        }
                    }
                } catch (JSONException e) {
                    LogUtil.e(TAG, e);
                }
            }
        });
    }

    @Override
    public void sendAudioEnabled(final boolean enabled) {
        EventThread.exec(new Runnable() {
            @Override
            public void run() {
                try {
                    // Same flow as sendVideoEnabled, but for the audioEnabled attribute, which is
                    // also written back to roomParams for later republishing.
                    List<IStreamDescription> streamDescriptions = getStreams(allStreamMap, CubePreferences.getCubeId(), StreamType.Camera);
                    for (IStreamDescription description : streamDescriptions) {
                        JSONObject attributes = description.mAttributes;
                        attributes.put("audioEnabled", enabled);
                        JSONObject attrs = new JSONObject();
                        attrs.put("attrs", attributes);
                        attrs.put("id", Long.parseLong(description.getStreamId()));
                        publishOn("updateStreamAttributes", attrs, null);
                        roomParams.audioEnabled = enabled;
                        description.setAttributes(attributes);
                        if (events != null) {
                            events.onUpdateStream(description);
                        }
                    }
                } catch (JSONException e) {
                    LogUtil.e(TAG, e);
                }
            }
        });
    }

    @Override
    public void tryIceRestart(final IStreamDescription stream) {
        EventThread.exec(new Runnable() {
            @Override
            public void run() {
                LogUtil.d(TAG, "tryIceRestart --> cubeId:" + stream.getCubeId() + " streamId:" + stream.getStreamId() + " roomState:" + roomState + " streamState:" + stream.getStreamState());
                if (stream.isRestarting()) {
                    LogUtil.i(TAG, "tryIceRestart --> isRestarting");
                    return;
                }
                // Other combinations return silently, for example a stream still negotiating in
                // RUNNING_SUBSCRIBE or a room that is reconnecting.
                if (roomState == ConnectionState.CONNECTED && stream.getStreamState() == StreamState.READY) {
                    restartStream(stream);
                }
            }
        });
    }

    /**
     * Restarts a stream by tearing it down on the server ("unpublish" for the local stream,
     * "unsubscribe" for a remote one) and, once acked, publishing or subscribing it again.
     */
    private void restartStream(final IStreamDescription stream) {
        final String event;
        if (stream.isLocal()) {
            event = "unpublish";
        } else {
            event = "unsubscribe";
        }
        LogUtil.i(TAG, "restartStream --> event:" + event + " cubeId:" + stream.getCubeId() + " streamId:" + stream.getStreamId());
        // The state is set before the emit, so the ack can tell whether anything else changed the
        // stream in the meantime.
        stream.setRestarting(true);
        stream.setStreamState(StreamState.RUNNING_UNSUBSCRIBE);
        publishOn(event, Long.parseLong(stream.getStreamId()), new Ack() {
            @Override
            public void call(Object... args) {
                // Ignores the ack if another path has moved the stream out of RUNNING_UNSUBSCRIBE,
                // so two competing restarts do not both resubscribe.
                if (stream.getStreamState() != StreamState.RUNNING_UNSUBSCRIBE) {
                    LogUtil.e(TAG, "restartStream --> 流状态异常！ streamState:" + stream.getStreamState() + " cubeId:" + stream.getCubeId() + " streamId:" + stream.getStreamId());
                    return;
                }
                LogUtil.i(TAG, "restartStream --> 成功:" + event + " cubeId:" + stream.getCubeId() + " streamId:" + stream.getStreamId());
                stream.setStreamState(StreamState.RUNNING_SUBSCRIBE);
                JSONArray data = SocketIoClient.this.transformJsonArray(args);
                // The ack's first element is read as a boolean; a missing or non-boolean value
                // counts as false.
                boolean success = data.optBoolean(0, false);
                // The local stream is republished whatever the ack said. sendPublish then reuses
                // the existing description and re-keys it under the new stream id.
                if (stream.isLocal()) { // 重新发布
                    sendPublish();
                } else { // 远端流
                    if (success) {
                        sendSubscribe(stream);
                    } else { // 取消订阅成功后，没有占位置，直接取消订阅
                        events.onUnSubscribe(stream);
                        allStreamMap.remove(stream.getStreamId());
                    }
                }
            }
        });
    }
    // 释放一路流
    private void releaseStream(final IStreamDescription stream) {
        // Unlike restartStream, this does not wait for the ack. The stream is removed from the map
        // and reported as unsubscribed immediately, and the ack is only logged.
        final String event;
        if (stream.isLocal()) {
            event = "unpublish";
        } else {
            event = "unsubscribe";
        }
        // The state is set before the emit so the ack's state check can tell whether the stream
        // was reused elsewhere.
        stream.setStreamState(StreamState.RUNNING_UNSUBSCRIBE);
        publishOn(event, Long.parseLong(stream.getStreamId()), new Ack() {
            @Override
            public void call(Object... args) {
                if (stream.getStreamState() != StreamState.RUNNING_UNSUBSCRIBE) {
                    LogUtil.e(TAG, "99999releaseStream --> 流状态异常！ streamState:" + stream.getStreamState() + " cubeId:" + stream.getCubeId() + " streamId:" + stream.getStreamId());
                    return;
                }
                JSONArray data = SocketIoClient.this.transformJsonArray(args);
                boolean success = data.optBoolean(0, false);
                LogUtil.i(TAG, "99999releaseStream --> 成功:" + event + " cubeId:" + stream.getCubeId() + " streamId:" + stream.getStreamId()+" success:"+success);
            }
        });
        allStreamMap.remove(stream.getStreamId());
        events.onUnSubscribe(stream);

    }

    // 重连后发送reconnected
    private void sendReconnectedV2(final String clientId) {

        // After a socket.io reconnect, asks the server to restore the session identified by the
        // previous clientId.
        publishOn("reconnected", clientId, new Ack() {
            @Override
            public void call(Object... args) {
                try {
                    JSONArray data = SocketIoClient.this.transformJsonArray(args);
                    // The ack is expected as ["success", tokenObject]; any other first value
                    // counts as failure.
                    boolean success = TextUtils.equals("success", data.getString(0));
                    LogUtil.i(TAG, "sendReconnected --> 信令重连成功？" + success);
                    if (success) {
                        setConnectionState(ConnectionState.CONNECTED);
                        RestartManager.getInstance().releaseReconnectTimeoutTask();
                        ((ConferenceManager2) CubeEngine.getInstance().getConferenceService()).updateConferenceState(ConferenceState.RECONNECTED);
                        // A missing second element makes getJSONObject throw, which is caught
                        // below and only logged. The state stays CONNECTED in that case.
                        JSONObject tokenReal = data.getJSONObject(1);
                        tokenParams.id = tokenReal.optLong("id");
                        tokenParams.clientId = tokenReal.optString("clientId");
                        Map<String, IStreamDescription> serverFlowHashMap;
                        if (tokenReal.has("streams")) { // 服务器流数据
                            JSONArray serverFlowArray = tokenReal.optJSONArray("streams");
                            serverFlowHashMap = parseMap(serverFlowArray);
                        } else {
                            serverFlowHashMap = new HashMap<>();
                        }

                        // Both maps are reduced to at most one stream per cubeId and streamType
                        // before comparing, so the match below by cubeId and type finds at most
                        // one server stream.
                        removeDuplicate(allStreamMap);
                        removeDuplicate(serverFlowHashMap);


                        // The loop walks a copy of allStreamMap's values, so entries re-added
                        // under new ids are not visited again.
                        for (IStreamDescription streamDescription : new ArrayList<>(allStreamMap.values())) {
                            if (streamDescription.isLocal()) {
                                continue;
                            }
                            // Local and server streams are matched by owner and type, not by id,
                            // because the server may have given the same media a new id.
                            List<IStreamDescription> serverFlows = getStreams(serverFlowHashMap, streamDescription.getCubeId(), streamDescription.getStreamType());

                            if (serverFlows.isEmpty()) {
                                LogUtil.i(TAG, "sendReconnected --> 移除流 cubeId:" + streamDescription.getCubeId() + " streamId:" + streamDescription.getStreamId());
                                events.onUnSubscribe(streamDescription);
                                allStreamMap.remove(streamDescription.getStreamId());
                            } else {
                                for (IStreamDescription serverStream : serverFlows) { // 更新所有
                                    // Example: the local map holds remote stream "100" for user A,
                                    // and the server now lists "205" for A. Entry "100" is
                                    // removed, the description takes id "205" and the server's
                                    // routing data, and it is stored under "205". "205" is also
                                    // dropped from the server map so it is not treated as new
                                    // below.
                                    if (!TextUtils.equals(serverStream.getStreamId(), streamDescription.getStreamId())) {
                                        LogUtil.i(TAG, "sendReconnected --> 变化流 cubeId:" + streamDescription.getCubeId() + " streamId:" + streamDescription.getStreamId());
                                        serverFlowHashMap.remove(serverStream.getStreamId());
                                        allStreamMap.remove(streamDescription.getStreamId());
                                        streamDescription.setStreamId(serverStream.getStreamId());
                                        streamDescription.setLabel(serverStream.getLabel());
                                        streamDescription.setErizoId(serverStream.getErizoId());
                                        streamDescription.setConnectionId(serverStream.getConnectionId());
                                        streamDescription.setAttributes(serverStream.getAttributes());
                                        allStreamMap.put(serverStream.getStreamId(), streamDescription);
                                    }
                                }
                            }
                        }
                        // Server streams left over after that loop have no local counterpart and
                        // are subscribed fresh; sendSubscribe adds each to allStreamMap when its
                        // ack succeeds.
                        for (IStreamDescription serverStream : new ArrayList<>(serverFlowHashMap.values())) { // 判断新增
                            List<IStreamDescription> descriptions = getStreams(allStreamMap, serverStream.getCubeId(), serverStream.getStreamType());
                            if (descriptions.isEmpty()) { // 不存在，新增
                                LogUtil.i(TAG, "sendReconnected --> 新增流 cubeId:" + serverStream.getCubeId() + " streamId:" + serverStream.getStreamId());
                                // The loop walks a copy of the values, so removing from
                                // serverFlowHashMap here does not disturb the iteration.
                                serverFlowHashMap.remove(serverStream.getStreamId());
                                sendSubscribe(serverStream);
                            }
                        }

                        // 尝试重启流
                        for (IStreamDescription streamDescription : allStreamMap.values()) {
                            LogUtil.i(TAG, "sendReconnected --> 重启流 cubeId:" + streamDescription.getCubeId() + " streamId:" + streamDescription.getStreamId());
                            restartStream(streamDescription);
                        }

                    } else {
                        // A refused session ends the room: the socket is closed, the state becomes
                        // FAILED and the app gets onChannelError.
                        if (mSocket != null) {
                            mSocket.close();
                        }
                        setConnectionState(ConnectionState.FAILED);
                        onFailed("信令重连失败结束");
                    }
                } catch (JSONException e) {
                    LogUtil.e(TAG, e.getMessage(), e);
                }

            }
        });
    }

    /**
     * Fire-and-forget unsubscribe; it does not touch the map or events, so callers do that
     * bookkeeping themselves.
     */
    private void unSubscribe(String streamId) {
        publishOn("unsubscribe", Long.parseLong(streamId), null);

    }
    // 去重复
    private void removeDuplicate(Map<String, IStreamDescription> distinctMap) {
        Collection<IStreamDescription> values = new ArrayList<>(distinctMap.values());
        // This iterates a copy of the values while removing entries, so it is safe for any map
        // type.
        for (IStreamDescription description : values) {
            List<IStreamDescription> streamDescriptions = getStreams(distinctMap, description.getCubeId(), description.getStreamType());
            if (streamDescriptions.size() > 1) {
                LogUtil.e(TAG, "removeDuplicate --> 同cubeId、同streamType存在超过一路流！ cubeId:" + description.getCubeId());
                // The comparator sorts by create time in descending order, so index 0 holds the
                // newest stream. For times 500, 900 and 700 the order becomes 900, 700, 500, and
                // the streams with 700 and 500 are removed. Streams with equal times keep their
                // relative order.
                Collections.sort(streamDescriptions, new Comparator<IStreamDescription>() { // 降序排序
                    @Override
                    public int compare(IStreamDescription o1, IStreamDescription o2) {
                        long compare = o2.getCreateTime() - o1.getCreateTime();
                        if (compare > 0) return 1;
                        if (compare == 0) return 0;
                        else return -1;
                    }
                });
                for (int i = 1; i < streamDescriptions.size(); i++) { // 只保留最新创建的一路流
                    distinctMap.remove(streamDescriptions.get(i).getStreamId());
                }
            }
        }
    }

    /**
     * Trims a list of server streams by create time so that the newest ones are kept when the list
     * is longer than maxSize.
     */
    private void removeOutSize(List<IStreamDescription> list, int maxSize) {
        if (list.size() > maxSize) {
            LogUtil.e(TAG, "订阅流超出限制：" + list.size());
            try {
                Collections.sort(list, new Comparator<IStreamDescription>() {
                    @Override
                    public int compare(IStreamDescription o1, IStreamDescription o2) {
                        long compare = o2.getCreateTime() - o1.getCreateTime();
                        if (compare > 0) return 1;
                        if (compare == 0) return 0;
                        else return -1;
                    }
                });
                // The loop stops above index maxSize, so maxSize + 1 entries remain. For example,
                // with 30 entries and maxSize 27 it removes indices 29 and 28 and keeps 28.
                for (int i = list.size() - 1; i > maxSize; i--) {
                    list.remove(i);
                }
                LogUtil.e(TAG, "订阅流超出限制2：" + list.size());
            } catch (Exception e) {
                LogUtil.e(TAG, "removeOutSize error：" + e.getMessage());
            }
        }

    }

    /**
     * Builds a map of server streams keyed by stream id. Entries that parseStream rejects are
     * skipped, but any exception stops the loop, so the map holds only the entries read before the
     * failing one.
     */
    public Map<String, IStreamDescription> parseMap(JSONArray serverFlowArray) {
        Map<String, IStreamDescription> serverFlowHashMap = new HashMap<>();
        try {
            for (int i = 0; i < serverFlowArray.length(); i++) {
                JSONObject mediaJsonObject = serverFlowArray.getJSONObject(i);
                IStreamDescription streamDescription = parseStream(mediaJsonObject);
                if (streamDescription != null) {
                    serverFlowHashMap.put(streamDescription.getStreamId(), streamDescription);
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "parseMap error:" + e.getMessage());
        }
        return serverFlowHashMap;
    }

    /**
     * Marks a stream as local when its attributes carry the cubeId stored in preferences. Without
     * an attributes object the stream counts as remote, and parse errors return null.
     */
    public IStreamDescription parseStream( JSONObject mediaJsonObject) {
        try {
            String cubeId = CubePreferences.getCubeId();
            JSONObject attrObj = mediaJsonObject.optJSONObject("attributes");
            return IStreamDescription.createInstance(mediaJsonObject, attrObj != null ? TextUtils.equals(attrObj.optString("cubeId"), cubeId) : false);
        } catch (Exception e) {
            LogUtil.e(TAG, "parseStream error:" + e.getMessage());
        }
        return null;
    }

    @Override
    public void close() {
        // Shuts down on the event thread: the state becomes CLOSED, the socket is closed, and the
        // callbacks, parameters and stream table are dropped. A later connectToRoom therefore
        // starts from scratch.
        EventThread.exec(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "socket close");
                setConnectionState(ConnectionState.CLOSED);
                if (mSocket != null) {
                    mSocket.close();
                    mSocket = null;
                }
                isReconnect = false;
                // 回收internal对象
                events = null;
                roomParams = null;
                tokenParams = null;
                allStreamMap.clear();
            }
        });
    }

    /**
     * Registers a listener on the current socket that logs the payload before forwarding it. It
     * must run after mSocket is created, and a null listener only logs, as for "ping" and "pong".
     */
    private void subscribeOn(final String event, final Emitter.Listener listener){
        if (mSocket == null) {
            return;
        }
        LogUtil.d(TAG, "subscribeOn --> event: " + event);
        mSocket.on(event, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                try {
                    JSONArray data = SocketIoClient.this.transformJsonArray(args);
                    LogUtil.d(TAG, "subscribeOn --> event: " + event + " \n接收数据: " + data.toString(2));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (listener != null){
                    listener.call(args);
                }
            }
        });
    }
    /**
     * event: json, json2, Ack
     */
    private void publishOn(final String event, final Object json, final Object json2, final Ack callback) {
        // Emits an event with two payload arguments and a wrapping ack that logs the reply before
        // passing it on. The publish and subscribe requests use this form with a null second
        // argument.
        if (mSocket == null) {
            return;
        }

        try {
            LogUtil.d(TAG, "publishOn --> event: " + event + " \n发送数据: " + SocketIoClient.this.transformJsonArray(json, json2).toString(2));
        } catch (JSONException e) {
            LogUtil.e(TAG, e);
        }

        mSocket.emit(event, json, json2, new Ack() {
                    @Override
                    public void call(Object... args) {
                        try {
                            JSONArray data = SocketIoClient.this.transformJsonArray(args);
                            LogUtil.d(TAG, "publishOn --> event: " + event + " \n接收数据: " + data.toString(2));
                        } catch (JSONException e) {
                            LogUtil.e(TAG, e);
                        }
                        if (callback != null) {
                            callback.call(args);
                        }
                    }
                }
        );
    }

    /**
     * Single-payload form of publishOn, used for "connectionMessage", stream ids and the token;
     * the ack is forwarded the same way.
     */
    private void publishOn(final String event, final Object json, final Ack callback) {
        if (mSocket == null) {
            return;
        }

        try {
            LogUtil.d(TAG, "publishOn --> event: " + event + " \n发送数据: " + SocketIoClient.this.transformJsonArray(json).toString(2));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mSocket.emit(event, json, new Ack() {
                    @Override
                    public void call(Object... args) {
                        try {
                            JSONArray data = SocketIoClient.this.transformJsonArray(args);
                            LogUtil.d(TAG, "event: " + event + " \n接收数据: " + data.toString(2));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (callback != null) {
                            callback.call(args);
                        }
                    }
                }
        );
    }

    /**
     * Packs varargs into a JSONArray for logging and indexed reading. A null array gives an empty
     * JSONArray, so optX reads return defaults and getX reads throw JSONException.
     */
    private JSONArray transformJsonArray(Object... args) {
        JSONArray jsonArray = new JSONArray();
        if (args == null) {
            return jsonArray;
        }
        for (Object arg : args) {
            jsonArray.put(arg);
        }
        return jsonArray;
    }

    /**
     * Marks the room FAILED and reports the reason through events.onChannelError.
     */
    private void onFailed(String reason) {
        setConnectionState(ConnectionState.FAILED);
        events.onChannelError(reason);
    }

    // 创建label
    private String createLabel() {
        // A random UUID labels each publication, and sendPublish stores it on the local
        // description.
        return UUID.randomUUID().toString();
    }

    // 根据cubeId streamType 获取流（distinctMap或allStreamMap map中）
    private List<IStreamDescription> getStreams(Map<String, IStreamDescription> distinctMap, String cubeId, StreamType streamType) {
        // Returns every stream in the given map whose cubeId and streamType both match, in map
        // iteration order. An empty list means no match.
        List<IStreamDescription> streamDescriptions = new ArrayList<>();
        for (IStreamDescription streamDescription : distinctMap.values()) {
            if (TextUtils.equals(streamDescription.getCubeId(), cubeId) && streamDescription.streamType == streamType) {
                streamDescriptions.add(streamDescription);
            }
        }
        return streamDescriptions;
    }

    // 获取map中的全部流（不按streamType过滤）
    private List<IStreamDescription> getAllStreams(Map<String, IStreamDescription> distinctMap, StreamType streamType) {
        List<IStreamDescription> streamDescriptions = new ArrayList<>();
        for (IStreamDescription streamDescription : distinctMap.values()) {
                streamDescriptions.add(streamDescription);
        }
        return streamDescriptions;
    }

    // 根据ConnectionId获取流（allStreamMap map中）
    private IStreamDescription getStreamByConnectionId(String connectionId) {
        // Linear lookup by the connectionId taken from a publish or subscribe ack; the first match
        // wins, and null is returned if none matches.
        for (IStreamDescription streamDescription : allStreamMap.values()) {
            if (TextUtils.equals(streamDescription.getConnectionId(), connectionId)) {
                return streamDescription;
            }
        }
        return null;
    }

    /**
     * 连接 Socket.io
     */
    private void connectToRoomInternal(RoomParams roomParams) {
        LogUtil.d(TAG, "Connect to room: " + roomParams.host);

        // Repeated calls while a connection is starting or open are ignored, so only one socket
        // exists at a time.
        if (roomState == ConnectionState.CONNECTING || roomState == ConnectionState.CONNECTED) {
            LogUtil.w(TAG, "socket.io: " + roomState);
            return;
        }
        // 状态变化new
        setConnectionState(ConnectionState.NEW);
        // socket IO 信令参数
        IO.Options options = new IO.Options();
        // forceNew gives each connect its own socket.io manager. Reconnection retries every 2 to 3
        // seconds, up to 6 times, before "reconnect_failed" fires, and only the websocket
        // transport is used.
        options.forceNew = true;
        options.reconnection = true;
        options.reconnectionDelay = 2000;
        options.reconnectionDelayMax = 3000;
        options.reconnectionAttempts = 6;
        options.secure = roomParams.secure;
        options.transports = new String[]{"websocket"};
        try {
            // SfuHost sdk url
            mSocket = IO.socket(roomParams.host, options);

            //region 连接 socket

            // socket io 连接 connecting->connected
            // 然后进
            // handleSocketConnect方法（连接sfu服务器 sfu token）
            // 成功后订阅流（sendSubscribe）、发布流（sendPublic）
            subscribeOn("connect", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    LogUtil.i(TAG, "Socket " + roomState + " -> CONNECTED");
                    // A connect that follows a reconnect attempt resends the saved clientId. A
                    // first connect, or one with no token yet, authenticates with the room token
                    // instead.
                    if (isReconnect && tokenParams != null) {
                        sendReconnectedV2(tokenParams.clientId);
                    } else {
                        handleSocketConnect(roomParams);
                    }
                    // Cleared after either branch, so the next plain connect is treated as fresh
                    // unless another reconnect attempt sets the flag again.
                    isReconnect = false;
                }
            });

            subscribeOn("disconnect", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    LogUtil.i(TAG, "Socket disconnect: " + roomState + " call:" + CubeEngine.getInstance().getSession().isCalling() + "\n" + Arrays.asList(args).toString());
                    LogUtil.e(TAG, "Socket disconnect:  close 666 " + roomState + "\n" + Arrays.asList(args).toString());
                }
            });

            subscribeOn("connecting", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    setConnectionState(ConnectionState.CONNECTING);
                }
            });

            // Each retry marks the next "connect" as a reconnect.
            subscribeOn("reconnect_attempt", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    isReconnect = true;
                }
            });

            subscribeOn("reconnecting", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    isReconnect = true;
                    // The state goes to CONNECTING so that tryIceRestart does nothing while the
                    // socket is down.
                    setConnectionState(ConnectionState.CONNECTING);
                }
            });

            subscribeOn("reconnect", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    LogUtil.e(TAG, "Socket reconnected " +"\n" + Arrays.asList(args).toString());

                }
            });

            // Fires once all 6 reconnection attempts have failed and ends the room through
            // onFailed.
            subscribeOn("reconnect_failed", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    setConnectionState(ConnectionState.FAILED);
                    onFailed("socket.io 重连达最大次数，重连失败结束");
                }
            });
            subscribeOn("ping", null);
            subscribeOn("pong", null);
            //endregion

            subscribeLicodeEvents();

            mSocket.connect();

            LogUtil.d(TAG, "go to Connect");
        } catch (Exception e) {
            LogUtil.e(TAG, e);
        }
    }

    /**
     * Wires the SFU's own events (per-connection negotiation, stream added, removed, updated and
     * bandwidth alerts) to the stream map and the app callbacks.
     */
    private void subscribeLicodeEvents() {
        //region 信令回调事件
        subscribeOn("connection_message_erizo", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                try {
                    JSONArray data = SocketIoClient.this.transformJsonArray(args);
                    JSONObject msg = data.optJSONObject(0);
                    String connectionId = msg.optString("connectionId");
                    JSONObject evt = msg.optJSONObject("evt");
                    String type = evt.optString("type");
                    // Negotiation events are routed to a stream by connectionId. Unknown ids, or
                    // events arriving after close() cleared the callbacks, are logged and dropped.
                    IStreamDescription streamDescription = getStreamByConnectionId(connectionId);
                    if (streamDescription == null || events == null) {
                        LogUtil.e(TAG, "subscribeEvents --> stream is null." + Arrays.asList(args));
                        return;
                    }

                    LogUtil.i(TAG, "信令消息事件类型：" + type + " cubeId: " + streamDescription.getCubeId());
                    if (TextUtils.equals(type, "ready")) {
                        // READY is the state that later allows tryIceRestart. For remote streams,
                        // a layer request for spatial 0 and temporal 1 is sent at the same moment.
                        streamDescription.setStreamState(StreamState.READY);
                        events.onReady(connectionId);
                        if (!streamDescription.isLocal()) {
                            sendStreamMessage(streamDescription.getStreamId(), streamDescription.getErizoId(), 0, 1);
                        }
                    } else if (TextUtils.equals("answer", type)) {

                        String sdp = evt.optString("sdp");
                        events.onRemoteDescription(connectionId, sdp);
                    } else if (TextUtils.equals(type, "failed") || TextUtils.equals(type, "error")) {
                        LogUtil.e(TAG, "信令交互失败，重启流");
                        restartStream(streamDescription);
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, e);
                }
            }
        });
        // 订阅到流
        subscribeOn("onAddStream", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                JSONArray data = SocketIoClient.this.transformJsonArray(args);
                try {
                    JSONObject msg = data.getJSONObject(0);
                    JSONObject attributes = msg.optJSONObject("attributes");
                    // The server announces the local publication to this client too; it is ignored
                    // by comparing the cubeId stored in preferences.
                    if (attributes != null && TextUtils.equals(attributes.optString("cubeId"), CubePreferences.getCubeId())) {
                        LogUtil.d(TAG, "添加流事件: 不订阅自己的流");
                        return;
                    }
                    IStreamDescription streamDescription = IStreamDescription.createInstance(msg, false);
                    // Existing streams from the same user and type are compared by id. If one has
                    // the announced id, the whole event is ignored; any with another id is
                    // unsubscribed and dropped first, so each user keeps one stream per type.
                    List<IStreamDescription> streamDescriptions = getStreams(allStreamMap, streamDescription.mCubeId, streamDescription.streamType);
                    if(streamDescriptions != null && streamDescriptions.size() > 0){
                        for(IStreamDescription description : streamDescriptions){
                            if(TextUtils.equals(description.getStreamId(), streamDescription.getStreamId())) {
                                LogUtil.e(TAG, "当前流已订阅！ " + description.getCubeId() + " " + description.getPlatform() + " " + description.getStreamId());
                                return;
                            }
                            LogUtil.e(TAG, "移除同一人同个流" + description.getCubeId() + " " + description.getPlatform() + " " + description.getStreamId());
                            unSubscribe(description.getStreamId());
                            events.onUnSubscribe(description);
                            allStreamMap.remove(description.getStreamId());
                        }
                    }
                    // The limit is checked after those removals, and the subscription proceeds
                    // while the map holds 27 entries or fewer.
                    if (allStreamMap.size() > maxStreamSize) {
                        LogUtil.e(TAG, "订阅流超限制allStreamMap.size():" + allStreamMap.size());
                        return;
                    }
                    sendSubscribe(streamDescription);

                } catch (JSONException e) {
                    LogUtil.e(TAG, e);
                }
            }
        });

        // 订阅的流关闭
        subscribeOn("onRemoveStream", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                JSONArray data = SocketIoClient.this.transformJsonArray(args);
                // Removals are looked up by the server's "id" field. Unknown ids, and streams
                // carrying the local cubeId, leave the map unchanged.
                JSONObject msg = data.optJSONObject(0);
                String streamId = msg.optString("id");
                IStreamDescription remote = allStreamMap.get(streamId);
                if (remote != null && events != null) {
                    if (TextUtils.equals(CubePreferences.getCubeId(), remote.getCubeId())) {
                        LogUtil.w(TAG, "99999移除流事件: 异常情况，不移除自己的流");
                        return;
                    }
                    events.onUnSubscribe(remote);
                    allStreamMap.remove(streamId);
                }
            }
        });

        // Replaces the stored attributes of a known stream with the server's "attrs" object and
        // notifies the app; unknown stream ids are ignored.
        subscribeOn("onUpdateAttributeStream", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                try {
                    JSONArray data = SocketIoClient.this.transformJsonArray(args);
                    JSONObject msg = data.getJSONObject(0);
                    JSONObject attrs = msg.optJSONObject("attrs");
                    String streamId = msg.optString("id");
                    IStreamDescription remote = allStreamMap.get(streamId);
                    if (remote != null && events != null) {
                        remote.setAttributes(attrs);
                        events.onUpdateStream(remote);
                    }
                } catch (JSONException e) {
                    LogUtil.e(TAG, e);
                }
            }
        });

        subscribeOn("onBandwidthAlert", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                try {
                    JSONArray data = SocketIoClient.this.transformJsonArray(args);
                    JSONObject msg = data.getJSONObject(0);
                    // This event names the stream with the key "streamID", unlike the "id" used by
                    // the other stream events.
                    String streamId = msg.optString("streamID");
                    IStreamDescription remote = allStreamMap.get(streamId);
                    if (remote != null && events != null) {
                        remote.setBandwidth(msg);
                        events.onStreamEvent(remote);
                    }
                } catch (JSONException e) {
                    LogUtil.e(TAG, e);
                }
            }
        });
        //endregion
    }


    /**
     * Authenticates a fresh socket with the room token. On success it records the ICE servers and
     * bandwidth limits, notifies the app, publishes the local camera unless the member is a
     * viewer, and subscribes to the streams the server already hosts.
     */
    private void handleSocketConnect(RoomParams params) {
        try {
            roomParams = params;
            // params.token must be a JSON string. If it cannot be parsed, the error is logged,
            // nothing is emitted and the state stays as it was.
            JSONObject token = new JSONObject(params.token);
            JSONObject obj = new JSONObject();
            obj.put("singlePC", false);
            obj.put("token", token);
            publishOn("token", obj, new Ack() {
                @Override
                public void call(Object... args) {
                    try {
                        JSONArray data = SocketIoClient.this.transformJsonArray(args);
                        // The ack is expected as ["success", tokenObject]; anything else fails the
                        // room with the raw reply in the reason.
                        if (TextUtils.equals("success", data.getString(0))) {
                            setConnectionState(ConnectionState.CONNECTED);
                            // When RestartManager is driving a full restart, this successful token
                            // exchange ends that restart's timeout and reports RECONNECTED.
                            if (RestartManager.getInstance().isRestarting()) {
                                RestartManager.getInstance().releaseReconnectTimeoutTask();
                                ((ConferenceManager2) CubeEngine.getInstance().getConferenceService()).updateConferenceState(ConferenceState.RECONNECTED);
                            }
                            // A fresh TokenParams is created on every successful token exchange,
                            // replacing the clientId and bandwidth values of any previous session.
                            tokenParams = new TokenParams();
                            JSONObject tokenReal = data.getJSONObject(1);
                            if (tokenReal.has("iceServers")) { // 获取ice 服务器信息
                                JSONArray iceServerArray = tokenReal.optJSONArray("iceServers");
                                if (iceServerArray != null) {
                                    for (int i = 0; i < iceServerArray.length(); i++) {
                                        JSONObject iceServerJson = (JSONObject) iceServerArray.get(i);
                                        // ICE entries without a "url" key are skipped.
                                        if (iceServerJson.has("url")) {

                                            TokenParams.IceServer iceServer = new TokenParams.IceServer();
                                            iceServer.username = iceServerJson.optString("username");
                                            iceServer.credential = iceServerJson.optString("credential");
                                            iceServer.url = iceServerJson.optString("url");
                                            tokenParams.iceServers.add(iceServer);
                                        }
                                    }
                                }
                            }
                            // When the server omits a bandwidth key, the TokenParams default is
                            // kept; sendPublish treats a negative value as unset.
                            if (tokenReal.has("defaultVideoBW")) { // 默认码率
                                tokenParams.defaultVideoBW = tokenReal.optInt("defaultVideoBW");
                            }
                            if (tokenReal.has("maxVideoBW")) { // 最大码率
                                tokenParams.maxVideoBW = tokenReal.optInt("maxVideoBW");
                            }
                            Map<String, IStreamDescription> serverFlowHashMap;
                            List<IStreamDescription> serverFlowList = new ArrayList<>();
                            // Server streams are reduced to one per user and type, then trimmed to
                            // the newest by create time, before anything is subscribed.
                            if (tokenReal.has("streams")) { // 服务器流数据
                                JSONArray serverFlowArray = tokenReal.optJSONArray("streams");
                                serverFlowHashMap = parseMap(serverFlowArray);
                                removeDuplicate(serverFlowHashMap);
                                serverFlowList.addAll(serverFlowHashMap.values());
                                removeOutSize(serverFlowList, maxStreamSize);
                                LogUtil.i(TAG, "订阅数量:" + serverFlowList.size());
                            }

                            tokenParams.id = tokenReal.optLong("id"); // 唯一标识
                            tokenParams.clientId = tokenReal.optString("clientId");
                            // The app learns the session parameters before any publish or
                            // subscribe is sent.
                            events.onConnectedToRoom(tokenParams);



                            SmartMember cubeSmartMember = SmartConferenceSession.getInstance().getLocalMember();
                            if (cubeSmartMember != null) {
                                LogUtil.i(TAG, "cubeSmartMember:" + cubeSmartMember.toString());
                                LogUtil.i(TAG, "cubeSmartMember:" + cubeSmartMember.memberIsViewer()+" "+cubeSmartMember.roles.toString());
                                // A viewer skips publishing but still subscribes to everyone else.
                                if (!cubeSmartMember.memberIsViewer()) {
                                    sendPublish();
                                }
                                for (IStreamDescription streamDescription : serverFlowList) {
                                    // Streams with the room's own cubeId are unsubscribed on the
                                    // server instead of subscribed. This uses params.cubeId,
                                    // whereas onAddStream compares the cubeId stored in
                                    // preferences.
                                    if (!TextUtils.equals(params.cubeId, streamDescription.getCubeId())) {
                                        sendSubscribe(streamDescription);
                                    } else {
                                        LogUtil.i(TAG, "远程流信息包含自己，不订阅自己 cubeId:" + streamDescription.getCubeId());
                                        publishOn("unsubscribe", Long.parseLong(streamDescription.getStreamId()), null);
                                    }
                                }
                            } else {
                                LogUtil.i(TAG, "not SmartMember");
                                // Without a smart-conference member, the client always publishes.
                                sendPublish();
                                // 订阅服务器已下发的流（不订阅自己的流）
                                for (IStreamDescription streamDescription : serverFlowList) {
                                    if (!TextUtils.equals(params.cubeId, streamDescription.getCubeId())) {
                                        sendSubscribe(streamDescription);
                                    } else {
                                        LogUtil.i(TAG, "远程流信息包含自己，不订阅自己 cubeId:" + streamDescription.getCubeId());
                                        publishOn("unsubscribe", Long.parseLong(streamDescription.getStreamId()), null);
                                    }
                                }
                            }


                        } else {
                            onFailed("SFU token 授权认证失败 " + " data:" + data);
                        }
                    } catch (JSONException e) {
                        LogUtil.e(TAG, e.getMessage(), e);
                    }

                }
            });
        } catch (JSONException e) {
            LogUtil.e(TAG, e);
        }
    }

    /**
     * 发布本地流
     */
    private void sendPublish() {
        LogUtil.i(TAG, "sendPublish --> cubeId:" + roomParams.cubeId);

        final String label = createLabel();
        final JSONObject publishObject = new JSONObject();
        JSONObject attrs = new JSONObject();
        CubeConfig cubeConfig = CubeEngine.getInstance().getCubeConfig();

        try {
            publishObject.put("state", "erizo");
            publishObject.put("label", label);
            publishObject.put("data", true);
            publishObject.put("audio", true);
            publishObject.put("video", true);

            JSONObject muteStream = new JSONObject();
            muteStream.put("audio", false);
            muteStream.put("video", false);
            publishObject.put("muteStream", muteStream);

            int defMinBW = cubeConfig.getVideoMinBitrate();
            int defMaxBW = cubeConfig.getVideoMaxBitrate();
            // Bandwidth clamping example: config min 300, config max 2000, token default -1, token
            // max 1500. The default becomes 300 and stays at or below 1500. The config max of 2000
            // exceeds 1500, so 1500 is sent and saved to config, and the min stays 300.
            if (tokenParams.defaultVideoBW < 0) {
                tokenParams.defaultVideoBW = defMinBW;
            }
            if(tokenParams.maxVideoBW<0) {
                tokenParams.maxVideoBW = defMaxBW;
            }
            if (tokenParams.defaultVideoBW > tokenParams.maxVideoBW) {
                tokenParams.defaultVideoBW = tokenParams.maxVideoBW;
            }
            if(defMaxBW > tokenParams.maxVideoBW) {
                defMaxBW = tokenParams.maxVideoBW;
                cubeConfig.setVideoMaxBitrate(defMaxBW);
            }
            if(defMinBW > tokenParams.defaultVideoBW) {
                defMinBW = tokenParams.defaultVideoBW;
                cubeConfig.setVideoMinBitrate(defMinBW);
            }
            publishObject.put("minVideoBW", defMinBW);
            publishObject.put("maxVideoBW", defMaxBW);

            attrs.put("cubeId", roomParams.cubeId);

            // If no display name is set, the cubeId is used in its place.
            if (!TextUtils.isEmpty(roomParams.name)) {
                attrs.put("name", roomParams.name);
            } else {
                attrs.put("name", roomParams.cubeId);
            }
            attrs.put("conferenceId", roomParams.conferenceId);
            // 视频启动
            attrs.put("videoEnabled", roomParams.videoEnabled);
            attrs.put("audioEnabled", roomParams.audioEnabled);
            attrs.put("platform", CubeEngine.getInstance().getDeviceInfo().getPlatform());
            attrs.put("deviceName", CubeEngine.getInstance().getDeviceInfo().getName());
            attrs.put("deviceId", CubeEngine.getInstance().getDeviceInfo().getDeviceId());

            attrs.put("createTime", System.currentTimeMillis());
            publishObject.put("attributes", attrs);
        } catch (JSONException e) {
            LogUtil.e(TAG, "e:" + e.getMessage());
        }

        // 发送 publish 事件
        publishOn("publish", publishObject, null, new Ack() {
            @Override
            public void call(Object... args) {
                JSONArray data = SocketIoClient.this.transformJsonArray(args);
                // A null first ack element means the server could not publish. The request is sent
                // again at once with a new label, and there is no retry limit.
                if(data.isNull(0)){
                    LogUtil.e(TAG, "发布流服务器异常 data:" + data);
                    sendPublish();
                    return;
                }
                // On success the ack holds [streamId, erizoId, connectionId].
                String streamId = data.optString(0);
                String erizoId = data.optString(1);
                String connectionId = data.optString(2);
                LogUtil.i(TAG, "sendPublish --> 发布流成功 cubeId:" + roomParams.cubeId + " streamId:" + streamId);
                List<IStreamDescription> streamDescriptions = getStreams(allStreamMap, roomParams.cubeId, StreamType.Camera);
                // An existing local camera description is reused: it is re-keyed under the new id
                // and given the new label, routing and attributes, so the app keeps the same
                // object across republishes.
                for (IStreamDescription streamDescription : streamDescriptions) { // 只有一路本地流，直接重用
                    LogUtil.i(TAG, "sendPublish --> 释放资源");
                    allStreamMap.remove(streamDescription.getStreamId());
                    streamDescription.setStreamId(streamId);
                    streamDescription.setLabel(label);
                    streamDescription.setErizoId(erizoId);
                    streamDescription.setConnectionId(connectionId);
                    streamDescription.setAttributes(attrs);
                    streamDescription.setRestarting(true);
                    streamDescription.setStreamState(StreamState.SUBSCRIBED);
                    allStreamMap.put(streamDescription.getStreamId(), streamDescription);
                    events.onPublish(streamDescription);
                    return;
                }

                JSONObject streamObject = new JSONObject();
                try {
                    streamObject.put("id", streamId);
                    streamObject.put("label", label);
                    streamObject.put("erizoId", erizoId);
                    streamObject.put("connectionId", connectionId);
                    streamObject.put("attributes", attrs);
                } catch (Exception e) {
                    LogUtil.e(TAG, e);
                }
                // The second argument true marks the new description as local, which restartStream
                // and the reconnect logic rely on.
                IStreamDescription streamDescription = IStreamDescription.createInstance(streamObject, true);
                streamDescription.setStreamState(StreamState.SUBSCRIBED);
                allStreamMap.put(streamDescription.getStreamId(), streamDescription);
                events.onPublish(streamDescription);

            }
        });

    }

    /**
     * 订阅远端流
     */
    private void sendSubscribe(final IStreamDescription stream) {
        LogUtil.i(TAG, "sendSubscribe --> cubeId:" + stream.getCubeId() + " streamId:" + stream.getStreamId());
        // Set before the emit, so restarts and reconnect handling see it as mid-negotiation until
        // the ack arrives.
        stream.setStreamState(StreamState.RUNNING_SUBSCRIBE);
        JSONObject subscribeObject = new JSONObject();
        try {
            subscribeObject.put("streamId", Long.parseLong(stream.getStreamId()));
            subscribeObject.put("data", stream.isData());
            subscribeObject.put("audio", stream.isAudio());
            subscribeObject.put("video", stream.isVideo());

            JSONObject muteStream = new JSONObject();
            muteStream.put("audio", false);
            // Remote video starts muted when the room asked for it; audio always starts unmuted.
            muteStream.put("video", roomParams != null ? roomParams.videoMuted : false);
            subscribeObject.put("muteStream", muteStream);
            subscribeObject.put("minVideoBW", 0);
        } catch (JSONException e) {
            LogUtil.e(TAG, e);
        }

        publishOn("subscribe", subscribeObject, null, new Ack() {
            @Override
            public void call(Object... args) {
                JSONArray data = SocketIoClient.this.transformJsonArray(args);
                // A null first element is treated as a server-side error, and the same subscribe
                // is sent again immediately, with no retry limit.
                if(data.isNull(0)){
                    LogUtil.e(TAG, "订阅流服务器异常 data:" + data);
                    sendSubscribe(stream);
                    return;
                }
                // [true, erizoId, connectionId]
                boolean success = data.optBoolean(0);
                // An explicit false removes the stream from the map and reports it as
                // unsubscribed.
                if (!success) {
                    LogUtil.i(TAG, "订阅流失败 cubeId:" + stream.getCubeId() + " streamId:" + stream.getStreamId());
                    events.onUnSubscribe(stream);
                    allStreamMap.remove(stream.getStreamId());
                    return;
                }
                LogUtil.i(TAG, "sendSubscribe --> 订阅流成功 cubeId:" + stream.getCubeId() + " streamId:" + stream.getStreamId());
                String erizoId = data.optString(1);
                String connectionId = data.optString(2);
                // Older entries for the same user and type are removed and flagged as restarting
                // before the new one is stored. If the stream itself was already in the map, it is
                // removed here and put back below.
                List<IStreamDescription> streamDescriptions = getStreams(allStreamMap, stream.getCubeId(), stream.getStreamType());
                for (IStreamDescription streamDescription : streamDescriptions) {
                    LogUtil.i(TAG, "sendSubscribe --> 释放资源");
                    allStreamMap.remove(streamDescription.getStreamId());
                    streamDescription.setRestarting(true);
                }
                stream.setErizoId(erizoId);
                stream.setConnectionId(connectionId);
                stream.setStreamState(StreamState.SUBSCRIBED);

                // The stream is stored under its current id with the routing data from the ack,
                // which lets getStreamByConnectionId route later "ready" and "answer" events to
                // it.
                allStreamMap.put(stream.getStreamId(), stream);
                events.onSubscribe(stream);
            }
        });
    }

}
