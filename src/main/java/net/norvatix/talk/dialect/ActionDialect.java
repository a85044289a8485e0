/*
 * Holds an action name and an ordered map of typed parameters, and converts both to and from JSON
 * for the wire. write stores each parameter as an object with a name, a type tag and a value. read
 * rebuilds the map from those objects and uses the tag to choose the Java type, so typeOf and the
 * branches of read must use the same tags. The getters convert whatever type is stored into the
 * type asked for.
 */
package net.norvatix.talk.dialect;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An action name with named parameters. Parameters keep their type (string, number, boolean,
 * JSON object, JSON array) on the wire.
 */
public class ActionDialect extends Dialect {

    public static final String DIALECT_NAME = "ActionDialect";

    private String action;
    /**
     * LinkedHashMap keeps parameters in first-insertion order, and that is the order written to
     * the wire. Appending an existing name replaces its value but keeps its place.
     */
    private final Map<String, Object> params = new LinkedHashMap<String, Object>();

    public ActionDialect() {
        super(DIALECT_NAME);
    }

    public ActionDialect(String tracker) {
        super(DIALECT_NAME, tracker);
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * Every access to params is synchronized on this dialect, so appends on one thread and write
     * or read on another do not interleave.
     */
    public synchronized void appendParam(String name, String value) {
        params.put(name, value);
    }

    public synchronized void appendParam(String name, int value) {
        params.put(name, Integer.valueOf(value));
    }

    public synchronized void appendParam(String name, long value) {
        params.put(name, Long.valueOf(value));
    }

    public synchronized void appendParam(String name, double value) {
        params.put(name, Double.valueOf(value));
    }

    public synchronized void appendParam(String name, boolean value) {
        params.put(name, Boolean.valueOf(value));
    }

    public synchronized void appendParam(String name, JSONObject value) {
        params.put(name, value);
    }

    public synchronized void appendParam(String name, JSONArray value) {
        params.put(name, value);
    }

    public synchronized boolean existParam(String name) {
        return params.containsKey(name);
    }

    public synchronized List<String> getParamNames() {
        return new ArrayList<String>(params.keySet());
    }

    public synchronized String getParamAsString(String name) {
        Object value = params.get(name);
        return null == value ? null : value.toString();
    }

    public synchronized int getParamAsInt(String name) {
        Object value = params.get(name);
        // Numbers are narrowed with intValue, so a double 3.9 gives 3 and a long beyond int range
        // wraps. Text such as "12" is parsed, while "abc" throws NumberFormatException, and an
        // absent parameter gives 0.
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        return null == value ? 0 : Integer.parseInt(value.toString());
    }

    public synchronized long getParamAsLong(String name) {
        Object value = params.get(name);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        return null == value ? 0L : Long.parseLong(value.toString());
    }

    public synchronized boolean getParamAsBool(String name) {
        Object value = params.get(name);
        if (value instanceof Boolean) {
            return ((Boolean) value).booleanValue();
        }
        // An absent parameter is false. A non-Boolean value is true only if its text is "true", in
        // any case.
        return null != value && Boolean.parseBoolean(value.toString());
    }

    /**
     * The parameter as a JSON object; null when absent. A string parameter is parsed.
     */
    public synchronized JSONObject getParamAsJSON(String name) throws JSONException {
        Object value = params.get(name);
        if (null == value) {
            return null;
        }
        if (value instanceof JSONObject) {
            // The stored object itself is returned, so changing it changes the parameter.
            return (JSONObject) value;
        }
        // Any other value is parsed from its text, which throws JSONException when that text is
        // not a JSON object.
        return new JSONObject(value.toString());
    }

    public synchronized JSONArray getParamAsJSONArray(String name) throws JSONException {
        Object value = params.get(name);
        if (null == value) {
            return null;
        }
        if (value instanceof JSONArray) {
            return (JSONArray) value;
        }
        return new JSONArray(value.toString());
    }

    @Override
    protected synchronized void write(JSONObject json) throws JSONException {
        json.put("action", action);
        JSONArray array = new JSONArray();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            Object value = e.getValue();
            JSONObject p = new JSONObject();
            p.put("name", e.getKey());
            p.put("type", typeOf(value));
            p.put("value", value);
            array.put(p);
        }
        json.put("params", array);
    }

    @Override
    protected synchronized void read(JSONObject json) throws JSONException {
        action = json.optString("action", null);
        // Earlier parameters are cleared so a second read does not mix with the first. A missing
        // params array leaves the dialect with no parameters.
        params.clear();
        JSONArray array = json.optJSONArray("params");
        if (null == array) {
            return;
        }
        for (int i = 0; i < array.length(); ++i) {
            JSONObject p = array.getJSONObject(i);
            // A missing type tag is read as a string.
            String type = p.optString("type", "string");
            String name = p.getString("name");
            if ("json".equals(type)) {
                params.put(name, p.getJSONObject("value"));
            } else if ("array".equals(type)) {
                params.put(name, p.getJSONArray("value"));
            } else if ("long".equals(type)) {
                params.put(name, Long.valueOf(p.getLong("value")));
            } else if ("int".equals(type)) {
                params.put(name, Integer.valueOf(p.getInt("value")));
            } else if ("double".equals(type)) {
                params.put(name, Double.valueOf(p.getDouble("value")));
            } else if ("bool".equals(type)) {
                params.put(name, Boolean.valueOf(p.getBoolean("value")));
            } else {
                // Unknown tags fall back to string, and a JSON null value is kept as a null
                // parameter.
                params.put(name, p.isNull("value") ? null : p.getString("value"));
            }
        }
    }

    /**
     * Checked from the most specific tag down; a value of any other class, such as a String, is
     * tagged string.
     */
    private static String typeOf(Object value) {
        if (value instanceof JSONObject) {
            return "json";
        } else if (value instanceof JSONArray) {
            return "array";
        } else if (value instanceof Long) {
            return "long";
        } else if (value instanceof Integer) {
            return "int";
        } else if (value instanceof Double) {
            return "double";
        } else if (value instanceof Boolean) {
            return "bool";
        }
        return "string";
    }
}
