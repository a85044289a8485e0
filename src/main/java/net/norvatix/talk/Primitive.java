/*
 * Holds one dialect together with the owner tag and cellet identifier it travels with. capture and
 * setCelletIdentifier keep the primitive's and the dialect's cellet identifiers in step. toString
 * renders all three as JSON.
 */
package net.norvatix.talk;

import net.norvatix.talk.dialect.Dialect;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The unit of a talk exchange between this end and a cellet: here it carries one dialect.
 */
public class Primitive {

    private String ownerTag;
    private String celletIdentifier;
    private Dialect dialect;

    public Primitive() {
    }

    public Primitive(String ownerTag) {
        this.ownerTag = ownerTag;
    }

    public Primitive(Dialect dialect) {
        capture(dialect);
    }

    /**
     * Attaches a dialect to this primitive.
     */
    public void capture(Dialect dialect) {
        // A null dialect clears the dialect but keeps the earlier cellet identifier. A dialect
        // that has no identifier of its own also leaves the current one in place.
        this.dialect = dialect;
        if (null != dialect && null != dialect.getCelletIdentifier()) {
            this.celletIdentifier = dialect.getCelletIdentifier();
        }
    }

    public boolean isDialectal() {
        return null != dialect;
    }

    public Dialect getDialect() {
        return dialect;
    }

    public String getOwnerTag() {
        return ownerTag;
    }

    public void setOwnerTag(String ownerTag) {
        this.ownerTag = ownerTag;
    }

    public String getCelletIdentifier() {
        return celletIdentifier;
    }

    public void setCelletIdentifier(String celletIdentifier) {
        this.celletIdentifier = celletIdentifier;
        // Pushes the identifier into the dialect too, so the dialect's JSON names the same cellet
        // as the frame built around it.
        if (null != dialect) {
            dialect.setCelletIdentifier(celletIdentifier);
        }
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("cellet", celletIdentifier);
            json.put("tag", ownerTag);
            if (null != dialect) {
                json.put("dialect", dialect.toJSON());
            }
        } catch (JSONException e) {
            // nothing more to show
        }
        return json.toString();
    }
}
