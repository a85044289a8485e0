/*
 * Key event packet; the token doubles as the packet name, and Packet2 encodes keyCode and action
 * at fixed offsets.
 */
package cube.core;

/**
 * 按键指令数据包。
 */
public class KeyPacket extends Packet2 {

    protected String token;
    protected int keyCode;
    protected int action;

    /**
     * Set at construction and never encoded, so a decoded packet carries the time the receiver
     * built it.
     */
    private long timestamp = System.currentTimeMillis();

    public KeyPacket(String token, int keyCode, int action) {
        super(Packet2.PacketType.KeyPacket, token);
        this.token = token;
        this.keyCode = keyCode;
        this.action = action;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public int getKeyCode() {
        return this.keyCode;
    }

    public int getAction() {
        return this.action;
    }
}
