package net.norvatix.talk.dialect;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A typed message body carried by a Primitive. Each kind has a name ("ActionDialect",
 * "ChunkDialect") under which DialectEnumerator finds its factory, and writes itself to / reads
 * itself from the JSON body of a talk frame.
 */
public abstract class Dialect {

    private final String name;
    private String tracker;
    private String celletIdentifier;

    protected Dialect(String name) {
        this.name = name;
    }

    protected Dialect(String name, String tracker) {
        this.name = name;
        this.tracker = tracker;
    }

    public String getName() {
        return name;
    }

    /**
     * Tag of the endpoint the dialect came from (or is sent for).
     */
    public String getTracker() {
        return tracker;
    }

    public void setTracker(String tracker) {
        this.tracker = tracker;
    }

    public String getCelletIdentifier() {
        return celletIdentifier;
    }

    public void setCelletIdentifier(String celletIdentifier) {
        this.celletIdentifier = celletIdentifier;
    }

    /**
     * Writes the kind-specific fields into the given object; name and tracker are written by
     * toJSON.
     */
    protected abstract void write(JSONObject json) throws JSONException;

    /**
     * Reads the kind-specific fields from a frame body.
     */
    protected abstract void read(JSONObject json) throws JSONException;

    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("name", name);
        if (null != tracker) {
            json.put("tracker", tracker);
        }
        write(json);
        return json;
    }

    @Override
    public String toString() {
        try {
            return toJSON().toString();
        } catch (JSONException e) {
            return name;
        }
    }
}
