package net.norvatix.talk.dialect;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registry of dialect factories by dialect name. ActionDialect and ChunkDialect are registered
 * when the registry is first used.
 */
public final class DialectEnumerator {

    private static final DialectEnumerator instance = new DialectEnumerator();

    private final ConcurrentHashMap<String, DialectFactory> factories = new ConcurrentHashMap<String, DialectFactory>();

    private DialectEnumerator() {
        addFactory(new ActionDialectFactory());
        addFactory(new ChunkDialectFactory());
    }

    public static DialectEnumerator getInstance() {
        return instance;
    }

    public void addFactory(DialectFactory factory) {
        factories.put(factory.getName(), factory);
    }

    public void removeFactory(DialectFactory factory) {
        factories.remove(factory.getName());
    }

    public DialectFactory getFactory(String name) {
        return factories.get(name);
    }

    /**
     * Builds a dialect from a frame body {"name":..., "tracker":..., ...}; null when no factory
     * knows the name.
     */
    public Dialect decode(JSONObject json) throws JSONException {
        String name = json.getString("name");
        DialectFactory factory = factories.get(name);
        if (null == factory) {
            return null;
        }
        Dialect dialect = factory.create(json.optString("tracker", null));
        dialect.read(json);
        return dialect;
    }

    public void shutdownAll() {
        for (DialectFactory factory : factories.values()) {
            factory.shutdown();
        }
    }
}
