package cube.service.message;

import cube.service.call.Peer;
import cube.utils.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receiver of the message.
 */
public class Receiver extends Peer {

    private static final long serialVersionUID = 2117016670654658923L;

    /**
     * The peer's nickname.
     */
    private String displayName;

    /// Construct a cube ID to the peer.
    public Receiver(String cubeId) {
        super(cubeId);
    }

    public Receiver(String cubeId, String displayName) {
        super(cubeId);
        this.displayName = displayName;
    }

    /**
     * Set display name.
     *
     * @param displayName the peer's display name which is modified by user.
     */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Get display name.
     *
     * @return The peer's display name which is modified by user.
     */
    public String getDisplayName() {
        return this.displayName;
    }

    /**
     * Keys whose value is null are left out, so the object holds at most "name" and "displayName"
     * and is empty when both are null.
     */
    public JSONObject toJSON() {
        JSONObject json = new JSONObject();
        try {
            if (null != this.getCubeId()) {
                json.put("name", this.getCubeId());
            }

            if (null != this.displayName) {
                json.put("displayName", this.displayName);
            }
        } catch (JSONException e) {
            LogUtil.e(e);
        }

        return json;
    }
    /**
     * Returns null when cloning is refused; the copy is shallow, because Object.clone copies
     * fields without cloning what they point to.
     */
    public Receiver getClone() {
        Receiver clone = null;
        try {
            clone = (Receiver) this.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return clone;
    }
}
