/*
 * Callback for each packet that a PacketQueue purge drops as stale.
 */
package cube.core;

public interface TimeoutListener {
    void onTimeout(PacketQueue queue, Packet packet);
}
