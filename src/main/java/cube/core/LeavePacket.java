/*
 * Leave packet carrying only an identifier, which Packet2 encodes as its 16-byte name.
 */
package cube.core;

/**
 * 退出包
 */
public class LeavePacket extends Packet2 {

    public LeavePacket(String identifier) {
        super(Packet2.PacketType.LeavePacket, identifier);
    }
}
