/*
 * A Packet2 of type DescriptionPacket that keeps the given data array by reference.
 */
package cube.core;

/**
 * 描述数据包。
 */
public class DescriptionPacket extends Packet2 {

    private byte[] data;

    public DescriptionPacket(String name, byte[] data) {
        super(PacketType.DescriptionPacket, name);
        this.data = data;
    }

    public byte[] getData() {
        return this.data;
    }
}
