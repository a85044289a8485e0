/*
 * Base for message entities: an Observable, Serializable holder of a string-keyed attribute map
 * and an optional list of child entities, with toJSON left to subclasses. Subclasses reach both
 * collections through the protected helpers.
 */
package cube.service.message;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;

import org.json.JSONObject;

public abstract class Entity extends Observable implements Serializable {

    private static final long serialVersionUID = -8777983730935485566L;

    /**
     * Shared attribute key for a message body, used by CustomMessage.
     */
    protected static final String BODY = "_body_";

    protected HashMap<String, Object> attributes;

    /**
     * Null until the first addChild, so getChildren can return null.
     */
    private LinkedList<Entity> children;

    public Entity() {
        super();
        this.attributes = new HashMap<>();
    }

    protected void addChild(Entity subMessage) {
        if (this.children == null) {
            this.children = new LinkedList<>();
        }
        this.children.add(subMessage);
    }

    protected void removeChild(Entity subMessage) {
        if (this.children == null) return;
        this.children.remove(subMessage);
    }

    protected List<Entity> getChildren() {
        return this.children;
    }

    /**
     * Throws NullPointerException when no child was ever added, and IndexOutOfBoundsException for
     * an index outside the list.
     */
    protected Entity getChildByIndex(int idx) {
        return this.children.get(idx);
    }

    protected void addAttribute(String key, Object val) {
        this.attributes.put(key, val);
    }

    protected void removeAttribute(String key) {
        this.attributes.remove(key);
    }

    protected boolean hasAttribute(String key) {
        return this.attributes.containsKey(key);
    }

    /**
     * Returns null for a missing key; a non-String value throws ClassCastException.
     */
    protected String getAttributeAsString(String key) {
        return (String) this.attributes.get(key);
    }

    /**
     * Returns the live map, not a copy.
     */
    protected HashMap<String, Object> getAttributes() {
        return this.attributes;
    }

    protected abstract JSONObject toJSON();
}
