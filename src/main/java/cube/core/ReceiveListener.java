/*
 * Callback receiving the batch of packets that a PacketQueue sweep released.
 */
package cube.core;

import java.util.Queue;

public interface ReceiveListener {
    void onReceive(PacketQueue queue, Queue<Packet> packets);
}
