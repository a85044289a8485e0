package cube.impl.signaling;

import android.content.Context;

import cube.core.MediaConsult;
import cube.core.MediaOperation;

import org.json.JSONObject;

/**
 * A way of signalling calls (over the Cube talk link, or over SIP): start/stop, and the
 * messages of a call - invite, answer, modify, terminate, ICE candidates, negotiation and media
 * consults. Optional controls have defaults that do nothing.
 */
public interface SignalingWorker {

    boolean start(Context context);

    void stop();

    boolean isWorking();

    boolean isCalling();

    boolean sendInvite(String callee, String sdp);

    boolean sendAnswer(String caller, String sdp);

    boolean sendModify(String target, String sdp);

    boolean sendTerminate(String target);

    boolean sendTerminate(String target, int code, String reason);

    boolean sendCandidate(String target, JSONObject candidate);

    boolean sendNegotiate(String target, String sdp, String arg1, String arg2);

    /**
     * Workers implement one of the two media consult forms; each default hands on to the other.
     */
    default boolean sendMediaConsult(String target, MediaConsult consult) {
        if (Guard.enter()) {
            try {
                return sendMediaConsult(target, MediaOperation.of(consult));
            } finally {
                Guard.exit();
            }
        }
        return false;
    }

    default boolean sendMediaConsult(String target, MediaOperation operation) {
        if (Guard.enter()) {
            try {
                return sendMediaConsult(target, (MediaConsult) operation);
            } finally {
                Guard.exit();
            }
        }
        return false;
    }

    default void setMuted(boolean muted) {
    }

    default void setMode(int mode) {
    }

    default void setEnabled(boolean enabled) {
    }

    default void onModeChanged(int mode) {
    }

    default void onNetworkChanged(boolean reachable) {
    }

    default void handleSignalingCode(int signalingCode) {
    }

    /**
     * Stops the two media consult defaults from calling each other for ever when a worker
     * implements neither.
     */
    final class Guard {
        private static final ThreadLocal<Integer> depth = new ThreadLocal<Integer>();

        private Guard() {
        }

        static boolean enter() {
            Integer d = depth.get();
            if (null != d && d > 0) {
                return false;
            }
            depth.set(1);
            return true;
        }

        static void exit() {
            depth.remove();
        }
    }
}
