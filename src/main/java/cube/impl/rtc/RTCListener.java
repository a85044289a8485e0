/*
 * Events of the RTC module: open, close and errors, local SDP offers and answers, ICE candidates,
 * connection state and stats. RTCService implements it and forwards several events to signalling.
 */
package cube.impl.rtc;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * RTC 模块回调事件。
 *
 */
public interface RTCListener {

    void onRtcOpened(RtcType type);

    void onRtcClosed();

    void onRtcError(String description);

    void onSdpOffer(String localSdp);

    void onSdpAnswer(String localSdp);

    void onCandidateCreated(JSONObject obj);

    void onCandidatesRemoved(List<JSONObject> candidates);

    void onCandidateCompleted(boolean success);

    void onConnected();

    void onDisconnected();

    void onRtcStatsReady(String audioEnergy, String bytesPerSecond, Map<String, String> videoStats);
}
