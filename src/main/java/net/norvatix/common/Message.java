package net.norvatix.common;

/**
 * A block of bytes sent or received on a Session.
 */
public class Message {

    private byte[] data;

    public Message(byte[] data) {
        this.data = data;
    }

    public byte[] get() {
        return data;
    }

    public void set(byte[] data) {
        this.data = data;
    }

    public int length() {
        return null == data ? 0 : data.length;
    }

    @Override
    public String toString() {
        return "Message[" + length() + " bytes]";
    }
}
