/*
 * A Packet2 of type ApplyPacket that carries only a name.
 */
package cube.core;

public class ApplyPacket extends Packet2 {
    public ApplyPacket(String name) {
        super(Packet2.PacketType.ApplyPacket, name);
    }
}
