/*
 * Holds one contact's fields and builds instances from JSON. The class has no setters, and
 * convertJson2Entity fills only name, top and topTimestamp, so the other fields keep their
 * defaults.
 */
package cube.service.contact;

import org.json.JSONException;
import org.json.JSONObject;

public class CubeContact {
    private String name;
    private String display;
    private String icon;
    private int top;
    private long timestamp;
    private long topTimestamp;
    private long sn;

    public String getName() {
        return name;
    }

    public String getDisplay() {
        return display;
    }

    public String getIcon() {
        return icon;
    }

    public int getTop() {
        return top;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getTopTimestamp() {
        return topTimestamp;
    }

    public long getSn() {
        return sn;
    }

    @Override
    public boolean equals(Object obj) {
        // Two contacts are equal when their names match; any other object falls back to identity
        // comparison.
        if (obj instanceof CubeContact) {
            CubeContact other = (CubeContact) obj;
            // Calls getName on the other contact, so one whose name is null throws
            // NullPointerException here.
            return other.getName().equals(this.name);
        }

        return super.equals(obj);
    }

    @Override
    public String toString() {
        return "CubeContact{" +
                "name='" + name + '\'' +
                ", display='" + display + '\'' +
                ", icon='" + icon + '\'' +
                ", top=" + top +
                ", timestamp=" + timestamp +
                ", topTimestamp=" + topTimestamp +
                ", sn=" + sn +
                '}';
    }

    /**
     * Missing keys default to an empty name, top 0 and topTimestamp 0; for example
     * {"name":"a","top":1} gives name a, top 1, topTimestamp 0.
     */
    public static CubeContact convertJson2Entity(JSONObject json) {
        CubeContact entity = new CubeContact();
        try {
            entity.name = json.has("name") ? json.getString("name") : "";
            entity.top = json.has("top") ? json.getInt("top") : 0;
            entity.topTimestamp = json.has("topTimestamp") ? json.getLong("topTimestamp") : 0L;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return entity;
    }
}
