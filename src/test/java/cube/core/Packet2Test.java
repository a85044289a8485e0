package cube.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

// The remote desktop's packets (RemoteDesktopServiceImpl) carry each name in a 16-byte field.
public class Packet2Test {

    @Test
    public void aConfirmPacketWithALongParentNameKeepsItsFirst16Bytes() {
        Packet packet = Packet2.encode(new ConfirmPacket("frame", "parent-name-of-20-by", (byte) 1, (byte) 2));

        ConfirmPacket decoded = (ConfirmPacket) Packet2.decode(packet);
        assertEquals("frame", decoded.getName());
        assertEquals("parent-name-of-2", decoded.getName3());
        assertEquals(2, decoded.getStatus());
    }
}
