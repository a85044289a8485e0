/*
 * A Packet2 that carries a frame: a second name, kind, status and order bytes, and a payload, with
 * public fields and setters for filling it in place. A static helper joins byte arrays into one
 * buffer, and equality rests on the frame header fields rather than the payload.
 */
package cube.core;

import cube.utils.log.LogUtil;

import java.util.List;

public class DataPacket extends Packet2 {

    public String name2;
    public byte kind;
    public byte status = 0;
    public byte order;
    public byte[] payload;

    public DataPacket(Packet2.PacketType packetType, String name) {
        super(packetType, name);
    }

    /**
     * Copies only the first payloadLength bytes of payload, so payload must be at least that long;
     * name2 must be non-null because toString is called on it.
     */
    public DataPacket(Packet2.PacketType packetType, String name,
            String name2, byte kind, byte status, byte order,
            byte[] payload, int payloadLength) {
        super(packetType, name);

        this.name2 = name2.toString();
        this.kind = kind;
        this.status = status;
        this.order = order;
        this.payload = new byte[payloadLength];
        System.arraycopy(payload, 0, this.payload, 0, payloadLength);
    }

    public String getName2() {
        return this.name2;
    }

    public byte getKind() {
        return this.kind;
    }

    public byte getStatus() {
        return this.status;
    }

    public byte getOrder() {
        return this.order;
    }

    public byte[] getPayload() {
        return this.payload;
    }

    /**
     * Assigns name2; the inherited name given to the constructor is left unchanged.
     */
    public void setName(String name){
    	this.name2 = name;
    }
    public void setKind(byte kind){
    	this.kind = kind;
    }
    public void setStatus(byte status){
    	this.status = status;
    }
    public void setOrder(byte order){
    	this.order = order;
    }
    /**
     * Stores the given array itself, whereas the constructor copies.
     */
    public void setPayload(byte[] payload){
    	this.payload = payload;
    }
    /**
     * 将字节数组列表按顺序合并。
     */
    public static synchronized byte[] concatenate(List<byte[]> list) {
        // Two passes: sum the lengths, then copy each array at a running offset, so {1,2} and {3}
        // give {1,2,3}. Any exception, such as a null element, is logged and null is returned.
        try {
            // 计算整体长度
            int totalLen = 0;
            for (byte[] b : list) {
                totalLen += b.length;
            }

            // 创建新的缓存
            byte[] buf = new byte[totalLen];
            int offset = 0;
            for (byte[] b : list) {
                System.arraycopy(b, 0, buf, offset, b.length);
                offset += b.length;
            }

            return buf;
        } catch (Exception e) {
            LogUtil.e(e);
            return null;
        }
    }
    @Override
    public boolean equals(Object o){
    	// Payload bytes are not compared: frames with the same names, kind, status and order are
    	// equal.
    	if(o != null){
    		if(o instanceof DataPacket){
    			DataPacket framePacket = (DataPacket)o;
    			if(framePacket.name.equals(this.name) && framePacket.name2.equals(this.name2)
    					&& framePacket.kind == this.kind && framePacket.status == this.status && framePacket.order == this.order){//帧一样
    				return true;
    			}
    		}
    	}
    	return false;
    }
}
