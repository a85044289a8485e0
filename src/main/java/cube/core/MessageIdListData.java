/*
 * Serializable holder that pairs paging information with a list of message identifiers, where each
 * identifier is a cube ID together with a timestamp.
 */
package cube.core;

import cube.service.message.PageInfo;

import java.io.Serializable;
import java.util.List;

public class MessageIdListData implements Serializable {
    public PageInfo page;
    public List<MessageId> messages;

    public static class MessageId implements Serializable {
        public long cubeId;
        public long timestamp;

        public MessageId() {

        }

        @Override
        public int hashCode() {
            // Hashes only the low 32 bits of cubeId. This stays consistent with equals, because
            // two equal ids always share cubeId, while ids that differ only in timestamp share a
            // hash.
            return (int)this.cubeId;
        }

        @Override
        public boolean equals(Object obj) {
            if(!(obj instanceof MessageId)) {
                return false;
            }
            else {
                MessageId id = (MessageId)obj;
                return this.cubeId == id.cubeId && this.timestamp == id.timestamp;
            }
        }

        @Override
        public String toString() {
            return "MessageId{" +
                    "cubeId=" + cubeId +
                    ", timestamp=" + timestamp +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "MessageIdListData{" +
                "page=" + page +
                ", messages=" + messages +
                '}';
    }
}
