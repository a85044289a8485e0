/*
 * An UnKnown message that carries no body of its own. Its toJSON and toString only forward to
 * MessageEntity, so an instance serializes to the base fields alone.
 */
package cube.service.message;

import org.json.JSONObject;

public class UnKnownMessage extends MessageEntity {

    private static final long serialVersionUID = 6102980231566452046L;


    public UnKnownMessage() {
        super(MessageType.UnKnown, 0);
    }

    public UnKnownMessage(long timestamp) {
        super(MessageType.UnKnown, timestamp);
    }

    public UnKnownMessage(String to, String from) {
        super(MessageType.UnKnown, new Receiver(to), new Sender(from), 0);
    }

    public UnKnownMessage(Receiver receiver, Sender sender, long timestamp) {
        super(MessageType.UnKnown, receiver, sender, timestamp);
    }

    @Override
    public JSONObject toJSON() {
        return super.toJSON();
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
