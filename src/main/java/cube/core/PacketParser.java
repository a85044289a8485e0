/*
 * Decodes raw chunks: parseType recognises the Data or Verification header by its first two bytes,
 * parsePacket reverses Packet.toMessage, and parseAck reads the single byte after the Verification
 * header.
 */
package cube.core;

public class PacketParser {

    public static ChunkKind parseType(byte[] data) {
        // Input must hold at least two bytes; an unknown header gives null.
        byte b0 = data[0];
        byte b1 = data[1];
        if (b0 == ChunkKind.Data.data[0] && b1 == ChunkKind.Data.data[1]) {
            return ChunkKind.Data;
        }
        else if (b0 == ChunkKind.Verification.data[0] && b1 == ChunkKind.Verification.data[1]) {
            return ChunkKind.Verification;
        }
        else {
            return null;
        }
    }

    public static Packet parsePacket(byte[] data) {
        int offset = ChunkKind.Data.data.length;

        byte priority = data[offset++];
        byte sequence = data[offset++];

        // The minus two and plus two cancel, so len is everything after the sequence byte: an
        // input of header length plus 12 bytes gives a 10-byte payload.
        int len = data.length - 2 - offset + 2;
        byte[] buf = new byte[len];
        System.arraycopy(data, offset, buf, 0, len);
        return new Packet(priority, sequence, buf);
    }

    public static Verifier parseAck(byte[] data) {
        int offset = ChunkKind.Verification.data.length;
        byte type = data[offset];
        return new Verifier(type);
    }
}
