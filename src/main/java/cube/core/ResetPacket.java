/*
 * Reset packet holding a name and a token, each encoded by Packet2 in its own 16-byte field.
 */
package cube.core;

/**
 * 重置包
 */
public class ResetPacket extends Packet2 {

    protected String token;

    public ResetPacket(String name, String token) {
        super(Packet2.PacketType.ResetPacket, name);
        this.token = token;
    }

    public String getToken() {
        return this.token;
    }
}
