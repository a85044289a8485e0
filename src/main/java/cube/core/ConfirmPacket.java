/*
 * A Packet2 of type ConfirmPacket holding a second name plus kind and status bytes; only name3 and
 * status have getters.
 */
package cube.core;

public class ConfirmPacket extends Packet2 {

    protected String name3;
    protected byte kind;
    protected byte status;

    public ConfirmPacket(String name, String name3, byte kind, byte status) {
        super(Packet2.PacketType.ConfirmPacket, name);

        this.name3 = name3;

        this.kind = kind;
        this.status = status;
    }

    public String getName3() {
        return this.name3;
    }

    public byte getStatus() {
        return this.status;
    }
}
