/*
 * Serializable base for call peers that holds only the cube ID, which stays null when the
 * no-argument constructor is used and setCubeId is never called.
 */
package cube.service.call;

import java.io.Serializable;

/**
 * 通话对端。
 */
public class Peer implements Serializable, Cloneable {

	private static final long serialVersionUID = -1748524757078550718L;

	/**
     * 设备 Cube ID 。
     */
    private String cubeId = null;

    public Peer() {}

    public Peer(String peerId) {
        this.cubeId = peerId;
    }

    public String getCubeId() {
        return this.cubeId;
    }

    public void setCubeId(String cubeId) {
        this.cubeId = cubeId;
    }
}
