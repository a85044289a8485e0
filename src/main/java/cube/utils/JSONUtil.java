package cube.utils;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cube.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON helpers of the engine.
 */
public final class JSONUtil {

    /**
     * Turns one element of a JSON array (given as its text) into an object.
     */
    public interface Json2Object {
        Object json2RealObj(String json) throws JSONException;
    }

    private static final Gson gson = new Gson();

    private JSONUtil() {
    }

    /**
     * Converts each element with the converter; elements it turns into null, or that it can't
     * read (logged), are left out.
     */
    @SuppressWarnings("unchecked")
    public static <T> ArrayList<T> JsonArray2List(JSONArray array, Json2Object converter) {
        ArrayList<T> list = new ArrayList<T>();
        if (null == array) {
            return list;
        }
        for (int i = 0; i < array.length(); ++i) {
            try {
                Object element = array.get(i);
                Object obj = converter.json2RealObj(null == element ? null : element.toString());
                if (null != obj) {
                    list.add((T) obj);
                }
            } catch (JSONException e) {
                LogUtil.w("JSONUtil", "element " + i + ": " + e.getMessage());
            }
        }
        return list;
    }

    /**
     * The object as JSON text: collections and arrays become JSON arrays, maps JSON objects,
     * other beans their fields (through Gson); null gives "null".
     *
     * @throws JSONException when a value can't be written as JSON
     */
    public static String toJson(Object obj) throws JSONException {
        if (null == obj) {
            return "null";
        }
        Object wrapped = JSONObject.wrap(obj);
        if (wrapped instanceof JSONArray || wrapped instanceof JSONObject && (obj instanceof Map)) {
            return wrapped.toString();
        }
        if (obj instanceof Number || obj instanceof Boolean) {
            return obj.toString();
        }
        if (obj instanceof CharSequence) {
            return JSONObject.quote(obj.toString());
        }
        try {
            return gson.toJson(obj);
        } catch (RuntimeException e) {
            throw new JSONException("Can't write " + obj.getClass().getName() + " as JSON: " + e.getMessage());
        }
    }

    public static JSONObject toJSONObject(Map<String, ?> map) {
        JSONObject json = new JSONObject();
        if (null == map) {
            return json;
        }
        for (Map.Entry<String, ?> e : map.entrySet()) {
            try {
                Object value = e.getValue();
                Object wrapped = JSONObject.wrap(value);
                json.put(e.getKey(), null == wrapped || wrapped == JSONObject.NULL ? value : wrapped);
            } catch (JSONException ex) {
                // a null key is skipped
            }
        }
        return json;
    }

    /**
     * A JSON object text as a map of strings; empty when the text is no JSON object.
     */
    public static Map<String, String> toMap(String json) {
        Map<String, String> map = new HashMap<String, String>();
        if (null == json) {
            return map;
        }
        try {
            JSONObject obj = new JSONObject(json);
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, obj.isNull(key) ? null : obj.get(key).toString());
            }
        } catch (JSONException e) {
            try {
                Map<String, String> parsed = gson.fromJson(json, new TypeToken<HashMap<String, String>>() {
                }.getType());
                if (null != parsed) {
                    map.putAll(parsed);
                }
            } catch (RuntimeException ex) {
                // not a JSON object: the map stays empty
            }
        }
        return map;
    }

    public static boolean isJson(String text) {
        if (null == text) {
            return false;
        }
        String t = text.trim();
        try {
            if (t.startsWith("{")) {
                new JSONObject(t);
                return true;
            } else if (t.startsWith("[")) {
                new JSONArray(t);
                return true;
            }
        } catch (JSONException e) {
            return false;
        }
        return false;
    }

    public static String formatJson(JSONObject json) {
        if (null == json) {
            return "null";
        }
        try {
            return json.toString(2);
        } catch (JSONException e) {
            return json.toString();
        }
    }

    public static String formatJson(String json) {
        if (!isJson(json)) {
            return json;
        }
        try {
            String t = json.trim();
            return t.startsWith("{") ? new JSONObject(t).toString(2) : new JSONArray(t).toString(2);
        } catch (JSONException e) {
            return json;
        }
    }

    /**
     * The bundle's entries as a JSON object; nested bundles become nested objects.
     */
    public static JSONObject bundleToJSON(Bundle bundle) {
        JSONObject json = new JSONObject();
        if (null == bundle) {
            return json;
        }
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            try {
                if (value instanceof Bundle) {
                    json.put(key, bundleToJSON((Bundle) value));
                } else {
                    json.put(key, JSONObject.wrap(value));
                }
            } catch (JSONException e) {
                // skipped
            }
        }
        return json;
    }
}
