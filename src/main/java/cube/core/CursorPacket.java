/*
 * A Packet2 of type CursorPacket carrying a row and column position, stamped with the wall-clock
 * millisecond time of its construction.
 */
package cube.core;

/**
 * 实时操作指令。
 */
public class CursorPacket extends Packet2 {

    private long timestamp;
    protected int row;
    protected int column;

    public CursorPacket(String name, int row, int column) {
        super(PacketType.CursorPacket, name);

        this.timestamp = System.currentTimeMillis();
        this.row = row;
        this.column = column;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public int getRow() {
        return this.row;
    }

    public int getColumn() {
        return this.column;
    }

}
