/*
 * Converts between typed packet objects and the raw byte arrays held by Packet. encode switches on
 * getType, casts to the matching subclass and writes a fixed layout: two marker bytes identifying
 * the kind, 16-byte zero-padded text fields, then kind-specific fields. decode reads the two
 * marker bytes and rebuilds the matching subclass from the same offsets. Text fields round-trip
 * through UTF-8 and trim, so a name comes back unchanged only if it fits in 16 bytes and has no
 * leading or trailing whitespace. Subclasses keep their fields in protected members that encode
 * reads directly.
 */
package cube.core;

import java.nio.charset.Charset;

import net.norvatix.util.ByteUtils;

public class Packet2 {

    /**
     * Each constant selects one branch of encode. A packet's type must match its runtime class, or
     * the cast in that branch throws ClassCastException.
     */
    public enum PacketType {
        // 截屏数据包
        FramePacket,
        // 确认包
        ConfirmPacket,
        // 重置包
        ResetPacket,
        // 差分数据包
        DifferentialFramePacket,
        // 描述包
        DescriptionPacket,
        // 光标包
        CursorPacket,
        // 按键包
        KeyPacket,
        // 应用包
        ApplyPacket,
        // 关闭包
        LeavePacket
    }


    /**
     * Fixed at construction; no setter exists.
     */
    private PacketType type;
    protected String name;

    public Packet2(PacketType type, String name) {
        this.type = type;
        // Calling toString on name makes a null name throw NullPointerException here.
        this.name = name.toString();
    }

    public PacketType getType() {
        return this.type;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Returns null only when the type matches no branch. In every layout, offsets 0 and 1 hold the
     * marker and offsets 2 to 17 hold the first 16-byte text field.
     */
    public static Packet encode(Packet2 packet) {
        PacketType type = packet.getType();
        if (type == PacketType.FramePacket) {
            // Frame layout: marker at 0-1, name at 2-17, name2 at 18-33, kind at 34, status at 35,
            // order at 36, type (always 0) at 37 and payload from 38. A 100-byte payload gives a
            // 138-byte array.
            FramePacket fp = (FramePacket) packet;

            byte[] b16 = new byte[16];
            // Takes up to 16 UTF-8 bytes of the name and zero-fills the rest. A 20-byte name keeps
            // its first 16 bytes; a 5-byte name gets 11 zero bytes, which decode's trim strips.
            byte[] b = fp.getName().getBytes(Charset.forName("UTF-8"));
            for (int i = 0; i < b16.length; ++i) {
                b16[i] = (i < b.length) ? b[i] : 0x00;
            }

            byte[] b16f = new byte[16];
            b = fp.name2.getBytes(Charset.forName("UTF-8"));
            for (int i = 0; i < b16f.length; ++i) {
                b16f[i] = (i < b.length) ? b[i] : 0x00;
            }

            // The 4 after the two text fields reserves offsets 34 to 37 for kind, status, order
            // and type.
            byte[] bytes = new byte[2 + b16.length + b16f.length + 4 + fp.getPayload().length];
            // start
            bytes[0] = 0x66;
            bytes[1] = 0x72;

            // frame name
            System.arraycopy(b16, 0, bytes, 2, b16.length);

            // parent name
            System.arraycopy(b16f, 0, bytes, 2 + b16.length, b16f.length);

            // frame kind
            bytes[34] = fp.kind;

            // status
            bytes[35] = fp.status;

            // order
            bytes[36] = fp.order;

            // type
            bytes[37] = 0;

            // 38 = 2 + 16 + 16 + 4, the same offset decode reads the payload from.
            System.arraycopy(fp.getPayload(), 0, bytes, 38, fp.getPayload().length);

            return new Packet(bytes);
        } else if (type == PacketType.ConfirmPacket) {
            // Confirm layout, 36 bytes: marker, name at 2-17, name3 at 18-33, kind at 34 and
            // status at 35. It has no order byte and no payload.
            ConfirmPacket cp = (ConfirmPacket) packet;

            byte[] b16 = new byte[16];
            byte[] b = cp.name.getBytes(Charset.forName("UTF-8"));
            // Math.min truncates to 16 bytes and the array's default zeros pad the rest, the same
            // result as the loop used for frames.
            System.arraycopy(b, 0, b16, 0, Math.min(b.length, b16.length));

            byte[] b16a = new byte[16];
            b = cp.name3.getBytes(Charset.forName("UTF-8"));
            System.arraycopy(b, 0, b16a, 0, Math.min(b.length, b16a.length));

            byte[] bytes = new byte[2 + b16.length + b16a.length + 2];
            // start
            bytes[0] = 0x63;
            bytes[1] = 0x6F;

            // frame name
            System.arraycopy(b16, 0, bytes, 2, b16.length);

            // frame-parent name
            System.arraycopy(b16a, 0, bytes, 18, b16a.length);

            // frame kind
            bytes[34] = cp.kind;

            // status
            bytes[35] = cp.status;

            return new Packet(bytes);
        } else if (type == PacketType.DifferentialFramePacket) {
            // Same layout as a frame, with a different marker. Each packet holds one chunk whose
            // payload DifferentialFramePacket.mergeFrames later joins with the others.
            DifferentialFramePacket dfp = (DifferentialFramePacket) packet;

            byte[] b16 = new byte[16];
            byte[] b = dfp.getName().getBytes(Charset.forName("UTF-8"));
            for (int i = 0; i < b16.length; ++i) {
                b16[i] = (i < b.length) ? b[i] : 0x00;
            }

            byte[] b16f = new byte[16];
            b = dfp.name2.getBytes(Charset.forName("UTF-8"));
            for (int i = 0; i < b16f.length; ++i) {
                b16f[i] = (i < b.length) ? b[i] : 0x00;
            }

            byte[] bytes = new byte[2 + b16.length + b16f.length + 4 + dfp.getPayload().length];
            // start
            bytes[0] = 0x64;
            bytes[1] = 0x66;

            // frame name
            System.arraycopy(b16, 0, bytes, 2, b16.length);

            // parent name
            System.arraycopy(b16f, 0, bytes, 2 + b16.length, b16f.length);

            // frame kind
            bytes[34] = dfp.kind;

            // status
            bytes[35] = dfp.status;

            // order
            bytes[36] = dfp.order;

            // type
            bytes[37] = 0;

            System.arraycopy(dfp.getPayload(), 0, bytes, 38, dfp.getPayload().length);

            return new Packet(bytes);
        } else if (type == PacketType.CursorPacket) {
            // Cursor layout, 26 bytes: marker, name at 2-17, row at 18-21 and column at 22-25.
            CursorPacket cp = (CursorPacket) packet;

            byte[] bytes = new byte[2 /* Pivot */ + 16 /* token */ + 4 /* Row */ + 4 /* Column */];
            // Pivot Bytes
            bytes[0] = 0x63;
            bytes[1] = 0x75;

            // token
            byte[] b16 = new byte[]{0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0};
            byte[] b = cp.name.getBytes(Charset.forName("UTF-8"));
            System.arraycopy(b, 0, b16, 0, Math.min(b.length, b16.length));
            System.arraycopy(b16, 0, bytes, 2, b16.length);

            // Row
            byte[] row = ByteUtils.toBytes(cp.row);
            System.arraycopy(row, 0, bytes, 18, row.length);

            // Column
            byte[] column = ByteUtils.toBytes(cp.column);
            System.arraycopy(column, 0, bytes, 22, column.length);

            return new Packet(bytes);
        } else if (type == PacketType.KeyPacket) {
            // Same 26-byte shape as a cursor: token in the text slot, keyCode at 18-21 and action
            // at 22-25. The timestamp is not written.
            KeyPacket kp = (KeyPacket) packet;

            byte[] bytes = new byte[2 /* Pivot */ + 16 /* token */ + 4 /* keyCode */ + 4 /* action */];
            // Pivot Bytes
            bytes[0] = 0x6B;
            bytes[1] = 0x65;

            // token
            byte[] b16 = new byte[]{0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0};
            byte[] b = kp.token.getBytes(Charset.forName("UTF-8"));
            System.arraycopy(b, 0, b16, 0, Math.min(b.length, b16.length));
            System.arraycopy(b16, 0, bytes, 2, b16.length);

            // keyCode
            byte[] keyCode = ByteUtils.toBytes(kp.keyCode);
            System.arraycopy(keyCode, 0, bytes, 18, keyCode.length);

            // action
            byte[] action = ByteUtils.toBytes(kp.action);
            System.arraycopy(action, 0, bytes, 22, action.length);

            return new Packet(bytes);
        } else if (type == PacketType.DescriptionPacket) {
            // Description layout: a 22-byte header (marker, name and a 4-byte length at 18-21)
            // followed by the data. The length lets decode reject a declared size larger than the
            // bytes that follow.
            DescriptionPacket dp = (DescriptionPacket) packet;
            // Read once, so the array size, the length field and the copy all agree.
            final int len = dp.getData().length;

            byte[] bytes = new byte[2 /* Pivot */ + 16 /* name */ + 4 + len];
            // Pivot Bytes
            bytes[0] = 0x64;
            bytes[1] = 0x73;

            // name
            byte[] b16 = new byte[]{0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0};
            byte[] b = dp.name.getBytes(Charset.forName("UTF-8"));
            System.arraycopy(b, 0, b16, 0, Math.min(b.length, b16.length));
            System.arraycopy(b16, 0, bytes, 2, b16.length);

            // len
            byte[] blen = ByteUtils.toBytes(len);
            System.arraycopy(blen, 0, bytes, 18, blen.length);

            // data
            System.arraycopy(dp.getData(), 0, bytes, 22, len);

            return new Packet(bytes);
        } else if (type == PacketType.ApplyPacket) {
            // Apply layout, 18 bytes: marker and name only.
            ApplyPacket ap = (ApplyPacket) packet;

            byte[] bytes = new byte[2 /* Pivot */ + 16 /* name */];
            // Pivot Bytes
            bytes[0] = 0x61;
            bytes[1] = 0x70;

            // name
            byte[] b16 = new byte[]{0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0};
            byte[] b = ap.name.getBytes(Charset.forName("UTF-8"));
            System.arraycopy(b, 0, b16, 0, Math.min(b.length, b16.length));
            System.arraycopy(b16, 0, bytes, 2, b16.length);

            return new Packet(bytes);
        } else if (type == PacketType.LeavePacket) {
            // Same 18-byte shape as apply; only the marker tells the two apart.
            LeavePacket lp = (LeavePacket) packet;

            byte[] bytes = new byte[2 /* Pivot */ + 16 /* name */];
            // Pivot Bytes
            bytes[0] = 0x6C;
            bytes[1] = 0x65;

            // name
            byte[] b16 = new byte[]{0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0};
            byte[] b = lp.name.getBytes(Charset.forName("UTF-8"));
            System.arraycopy(b, 0, b16, 0, Math.min(b.length, b16.length));
            System.arraycopy(b16, 0, bytes, 2, b16.length);

            return new Packet(bytes);
        } else if (type == PacketType.ResetPacket) {
            // Reset layout, 34 bytes: marker, name at 2-17 and token at 18-33.
            ResetPacket rp = (ResetPacket) packet;

            byte[] bytes = new byte[2 /* Pivot */ + 16 /* name */ + 16 /* token */];
            // Pivot Bytes
            bytes[0] = 0x72;
            bytes[1] = 0x65;

            // name
            byte[] b16 = new byte[]{0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0};
            byte[] b = rp.name.getBytes(Charset.forName("UTF-8"));
            System.arraycopy(b, 0, b16, 0, Math.min(b.length, b16.length));
            System.arraycopy(b16, 0, bytes, 2, b16.length);

            // token
            byte[] b16t = new byte[]{0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0};
            b = rp.token.getBytes(Charset.forName("UTF-8"));
            System.arraycopy(b, 0, b16t, 0, Math.min(b.length, b16t.length));
            System.arraycopy(b16t, 0, bytes, 2 + b16.length, b16t.length);

            return new Packet(bytes);
        }

        // Reached only when the type matches none of the branches above, such as a null type.
        return null;
    }

    /**
     * Returns null for an unknown marker or for a description whose declared length is out of
     * range. The input must be at least as long as the fixed layout for its marker, because only
     * the description branch checks a length; shorter input makes arraycopy or array indexing
     * throw.
     */
    public static Packet2 decode(Packet packet) {
        byte[] bytes = packet.getData();
        byte[] pivot = new byte[2];

        // Input shorter than 2 bytes throws here.
        System.arraycopy(bytes, 0, pivot, 0, 2);

        if (pivot[0] == 0x66 && pivot[1] == 0x72) {
            // Frame
            byte[] b16 = new byte[16];
            System.arraycopy(bytes, 2, b16, 0, b16.length);

            byte[] b16a = new byte[16];
            System.arraycopy(bytes, 2 + b16.length, b16a, 0, b16a.length);

            byte kind = bytes[34];
            byte status = bytes[35];
            byte order = bytes[36];

            // Payload length is the total minus 38 (2 marker + 32 name bytes + 4 header bytes), so
            // a 138-byte frame yields a 100-byte payload.
            byte[] data = new byte[bytes.length - b16.length - b16a.length - 2 - 4];
            System.arraycopy(bytes, 2 + b16.length + b16a.length + 4, data, 0, data.length);

            // trim strips the zero padding, so "abc" padded to 16 bytes comes back as "abc".
            return new FramePacket(new String(b16, Charset.forName("UTF-8")).trim(), new String(b16a, Charset.forName("UTF-8")).trim(), kind, status, order, data, data.length);
        } else if (pivot[0] == 0x63 && pivot[1] == 0x6F) {
            // Confirm
            byte[] b16 = new byte[16];
            System.arraycopy(bytes, 2, b16, 0, b16.length);

            byte[] b16a = new byte[16];
            System.arraycopy(bytes, 2 + b16.length, b16a, 0, b16a.length);

            byte kind = bytes[34];
            byte status = bytes[35];

            return new ConfirmPacket(new String(b16, Charset.forName("UTF-8")).trim(), new String(b16a, Charset.forName("UTF-8")).trim(), kind, status);
        } else if (pivot[0] == 0x64 && pivot[1] == 0x66) {
            // Differential Frame
            byte[] b16 = new byte[16];
            System.arraycopy(bytes, 2, b16, 0, b16.length);

            byte[] b16a = new byte[16];
            System.arraycopy(bytes, 2 + b16.length, b16a, 0, b16a.length);

            byte kind = bytes[34];
            byte status = bytes[35];
            byte order = bytes[36];

            // Same 38-byte header as a frame, so the payload again starts at 38.
            byte[] data = new byte[bytes.length - b16.length - b16a.length - 2 - 4];
            System.arraycopy(bytes, 2 + b16.length + b16a.length + 4, data, 0, data.length);

            return new DifferentialFramePacket(new String(b16, Charset.forName("UTF-8")).trim(), new String(b16a, Charset.forName("UTF-8")).trim(), kind, status, order, data, data.length);
        } else if (pivot[0] == 0x63 && pivot[1] == 0x75) {
            // Cursor Packet
            byte[] b16 = new byte[16];
            System.arraycopy(bytes, 2, b16, 0, b16.length);

            byte[] b4 = new byte[4];
            System.arraycopy(bytes, 2 + b16.length, b4, 0, b4.length);
            // Row comes from 18-21 and column from 22-25, matching encode's offsets.
            int row = ByteUtils.toInt(b4);

            b4 = new byte[4];
            System.arraycopy(bytes, 2 + b16.length + 4, b4, 0, b4.length);
            int column = ByteUtils.toInt(b4);

            return new CursorPacket(new String(b16, Charset.forName("UTF-8")).trim(), row, column);
        } else if (pivot[0] == 0x6B && pivot[1] == 0x65) {
            // Key Packet
            byte[] b16 = new byte[16];
            System.arraycopy(bytes, 2, b16, 0, b16.length);

            byte[] b4 = new byte[4];
            System.arraycopy(bytes, 2 + b16.length, b4, 0, b4.length);
            int keyCode = ByteUtils.toInt(b4);

            b4 = new byte[4];
            // 2 + 16 + 4 = 22, the action slot.
            System.arraycopy(bytes, 2 + b16.length + b4.length, b4, 0, b4.length);
            int action = ByteUtils.toInt(b4);

            return new KeyPacket(new String(b16, Charset.forName("UTF-8")).trim(), keyCode, action);
        } else if (pivot[0] == 0x64 && pivot[1] == 0x73) {
            // Description Packet
            byte[] b16 = new byte[16];
            System.arraycopy(bytes, 2, b16, 0, b16.length);

            byte[] b4 = new byte[4];
            System.arraycopy(bytes, 2 + b16.length, b4, 0, b4.length);
            int len = ByteUtils.toInt(b4);
            // Rejects a negative length or one longer than the bytes after the 22-byte header; a
            // 30-byte packet, for example, allows len up to 8. Returns null instead of throwing.
            if (len < 0 || len > bytes.length - (2 + b16.length + b4.length)) {
                return null;
            }

            byte[] content = new byte[len];
            // Bytes beyond len are ignored.
            System.arraycopy(bytes, 2 + b16.length + b4.length, content, 0, content.length);

            return new DescriptionPacket(new String(b16, Charset.forName("UTF-8")).trim(), content);
        } else if (pivot[0] == 0x61 && pivot[1] == 0x70) {
            // 应用包
            byte[] b16 = new byte[16];
            System.arraycopy(bytes, 2, b16, 0, b16.length);

            return new ApplyPacket(new String(b16, Charset.forName("UTF-8")).trim());
        } else if (pivot[0] == 0x6C && pivot[1] == 0x65) {
            // 关闭包
            byte[] b16 = new byte[16];
            System.arraycopy(bytes, 2, b16, 0, b16.length);

            return new LeavePacket(new String(b16, Charset.forName("UTF-8")).trim());
        } else if (pivot[0] == 0x72 && pivot[1] == 0x65) {
            // 重置包
            byte[] b16 = new byte[16];
            System.arraycopy(bytes, 2, b16, 0, b16.length);

            byte[] b16t = new byte[16];
            System.arraycopy(bytes, 2 + b16.length, b16t, 0, b16t.length);

            // Each 16-byte field is trimmed on its own, so padding in the name never leaks into
            // the token.
            return new ResetPacket(new String(b16, Charset.forName("UTF-8")).trim(), new String(b16t, Charset.forName("UTF-8")).trim());
        }

        return null;
    }
}
