package cube.service.message;

import cube.service.call.Peer;
import cube.utils.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sender of the message.
 */
public class Sender extends Peer {

    private static final long serialVersionUID = -9061254626600082309L;

    /**
     * The peer's nickname.
     */
    private String displayName;

    /**
     * Construct a cube ID to the peer.
     *
     * @param cubeId
     */
    public Sender(String cubeId) {
        super(cubeId);
    }

    public Sender(String cubeId, String displayName) {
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
     * Same rule as the receiver: null cube ID or display name keys are left out, so the result may
     * be empty.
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
}
