/*
 * Holds one process-wide list of JsonListener objects. addListener ignores null and already
 * registered listeners, and removeListener ignores null. getListeners hands out the live list
 * itself, so callers holding it see later adds and removes, and any change they make alters the
 * registry.
 */
package cube.core;

import java.util.ArrayList;
import java.util.List;

public class JsonListenerManager {

    private static final JsonListenerManager INSTANCE = new JsonListenerManager();

    private List<JsonListener> listeners;

    private JsonListenerManager() {
        listeners = new ArrayList<>();
    }

    public static JsonListenerManager getInstance() {
        return INSTANCE;
    }

    public void addListener(JsonListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(JsonListener client) {
        if (client != null) {
            listeners.remove(client);
        }
    }

    public List<JsonListener> getListeners() {
        return listeners;
    }
}
