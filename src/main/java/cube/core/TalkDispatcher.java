package cube.core;

import net.norvatix.talk.TalkListener;
import net.norvatix.talk.dialect.ActionDialect;

import org.json.JSONObject;

/**
 * What the module services need of the talk link, handed on to NucleusManager: listening,
 * sending actions and dialects to a cellet, and checking and restoring the connection.
 */
public final class TalkDispatcher {

    private static final TalkDispatcher instance = new TalkDispatcher();

    private TalkDispatcher() {
    }

    public static TalkDispatcher getInstance() {
        return instance;
    }

    public void addListener(TalkListener listener) {
        NucleusManager.getInstance().addListener2(listener);
    }

    public void removeListener(TalkListener listener) {
        NucleusManager.getInstance().removeListener2(listener);
    }

    public boolean sendAction(String identifier, String action, JSONObject param) {
        return NucleusManager.getInstance().sendAction(identifier, action, param);
    }

    public boolean sendDialect(String identifier, ActionDialect dialect) {
        return NucleusManager.getInstance().sendDialect(identifier, dialect);
    }

    public void reconnect() {
        NucleusManager.getInstance().reconnect();
    }

    public boolean isNetworkAvailable() {
        return NucleusManager.getInstance().isNetworkAvailable();
    }

    /**
     * True when the network is up and CubeMaster is called.
     */
    public boolean isNetworkReachable() {
        return isNetworkAvailable() && NucleusManager.getInstance().isCalled2("CubeMaster");
    }

    /**
     * Waits up to timeout ms for CubeMaster to be called.
     */
    public boolean checkConnection(long timeout) {
        return NucleusManager.getInstance().isCubeMasterCalled(timeout);
    }
}
