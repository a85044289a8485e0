/*
 * Holds a verification type byte and a timestamp. toMessage builds a Message from the Verification
 * chunk prefix followed by the type byte; the timestamp is not included.
 */
package cube.core;

import net.norvatix.common.Message;

public class Verifier {

    private byte type;
    private long timestamp;

    public Verifier(byte type) {
        this.type = type;
    }

    public byte getType() {
        return this.type;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public Message toMessage() {
        byte[] prefix = ChunkKind.Verification.getData();
        // One extra byte after the prefix holds the type.
        byte[] bytes = new byte[prefix.length + 1];
        for (int i = 0; i < prefix.length; ++i) {
            bytes[i] = prefix[i];
        }
        bytes[prefix.length] = this.type;
        return new Message(bytes);
    }
}
