/*
 * Carries one chunk of a full frame. mergeFrames joins the payloads of a list of chunks into one
 * byte array through concatenate, in list order and under the class lock. Two packets count as
 * equal when their header fields match, whatever their payloads hold.
 */
package cube.core;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 截屏数据包
 */
public class FramePacket extends DataPacket {

    public FramePacket(String name) {
        super(Packet2.PacketType.FramePacket, name);
    }

    public FramePacket(String name, String name2, byte kind, byte status, byte order, byte[] payload, int payloadLength) {
        super(Packet2.PacketType.FramePacket, name, name2, kind, status, order, payload, payloadLength);
    }

    public static synchronized byte[] mergeFrames(LinkedList<FramePacket> frames) {
        // 拼接
        List<byte[]> dataset = new ArrayList<>();
        for (FramePacket fp : frames) {
            dataset.add(fp.getPayload());
        }
        return concatenate(dataset);
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is already false for null, so the null test only short-circuits.
        if (null == o || !(o instanceof FramePacket)) {
            return false;
        }

        FramePacket packet = (FramePacket) o;
        // Compares name, name2, kind, status and order but not the payload, so two chunks with the
        // same header are equal even if their bytes differ.
        return (packet.name.equals(name) && packet.name2.equals(name2) && packet.kind == kind && packet.status == status && packet.order == order);
    }
}
