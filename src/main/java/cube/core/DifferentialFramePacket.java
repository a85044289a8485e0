/*
 * Carries one chunk of a differential frame and turns a run of chunks into tile images.
 * mergeFrames joins the chunks' payloads in list order. It then hands the joined bytes, together
 * with the first chunk's name2 as a key prefix, to parseFrames. parseFrames reads a 4-byte count,
 * a table of 4-byte codes, a table of 4-byte lengths and then the tile bytes, building one
 * TileImage per entry. Both methods are static synchronized, so calls from any thread run one at a
 * time on the class lock. Malformed input of any kind yields an empty list rather than an
 * exception.
 */
package cube.core;

import cube.utils.RemoteViewUtils;
import cube.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import net.norvatix.util.ByteUtils;

/**
 * 差分数据包
 */
public class DifferentialFramePacket extends DataPacket {

    public DifferentialFramePacket(String name) {
        super(Packet2.PacketType.DifferentialFramePacket, name);
    }

    public DifferentialFramePacket(String name, String name2, byte kind, byte status, byte order, byte[] payload, int payloadLength) {
        super(Packet2.PacketType.DifferentialFramePacket, name, name2, kind, status, order, payload, payloadLength);
    }

    /**
     * The list must already be in chunk order, since payloads are joined exactly as listed. A null
     * join result gives an empty list.
     */
    public static synchronized List<TileImage> mergeFrames(LinkedList<DifferentialFramePacket> frames) {
        // 拼接
        List<byte[]> dataset = new ArrayList<>();
        for (DifferentialFramePacket fp : frames) {
            dataset.add(fp.getPayload());
        }
        byte[] data = concatenate(dataset);
        if (null == data) {
            return new ArrayList<>();
        }

        // 从数据中获取切片图像列表
        return DifferentialFramePacket.parseFrames(frames.get(0).getName2(), data);
    }

    private static synchronized List<TileImage> parseFrames(String frameName, byte[] data) {
        try {
            byte[] b4 = new byte[4];
            System.arraycopy(data, 0, b4, 0, 4);
            int size = ByteUtils.toInt(b4);

            // Rejects a negative count or one above 9999999 before any table is sized.
            if (size < 0 || size > 9999999) {
                // 0 <= x <= 9999999
                return new ArrayList<>();
            }

            // Each entry needs 4 code bytes and 4 length bytes. With 100 bytes of data, for
            // example, at most (100 - 4) / 8 = 12 entries fit, so both table copies below stay in
            // range.
            if (size > (data.length - 4) / 8) {
                return new ArrayList<>();
            }

            // code bytes
            byte[] codes = new byte[size * 4];
            System.arraycopy(data, 4, codes, 0, codes.length);

            // length bytes
            int offset = 4 + codes.length;
            byte[] lengths = new byte[size * 4];
            System.arraycopy(data, offset, lengths, 0, lengths.length);
            offset += lengths.length;

            // 返回数据帧
            List<TileImage> list = new ArrayList<>();

            // Tile bytes follow the length table back to back. offset advances by each len, and
            // any bytes after the last tile are ignored.
            for (int i = 0; i < size; ++i) {
                byte[] b = new byte[4];
                System.arraycopy(codes, i * 4, b, 0, 4);
                // The key is frameName followed by a string built from this entry's 4 code bytes.
                String key = frameName + ByteUtils.toString(RemoteViewUtils.getByteString(b));

                System.arraycopy(lengths, i * 4, b, 0, 4);
                int len = ByteUtils.toInt(b);
                // A length that is negative or runs past the end of the data discards every tile,
                // including those already parsed.
                if (len < 0 || len > data.length - offset) {
                    return new ArrayList<>();
                }

                b = new byte[len];
                System.arraycopy(data, offset, b, 0, b.length);
                offset += b.length;

                // TileImage parses the key's last six characters and decodes the bytes in its
                // constructor. If that throws, the catch below returns an empty list.
                list.add(new TileImage(key, b));
            }

            return list;
        } catch (Exception e) {
            LogUtil.e(e);
            return new ArrayList<>();
        }
    }
}
