package cube.core;

import cube.service.message.MessageEntity;

import java.util.Vector;

/**
 * A queue for storing and dequeueing messages.
 */
public class MessageQueue {

    /**
     * The message collections of the queue.
     */
    private Vector<MessageEntity> messages;

    /**
     * Starts empty; every access below except contains locks on this list.
     */
    public MessageQueue() {
        this.messages = new Vector<>();
    }

    /**
     * Queue a message.
     */
    public void enqueue(MessageEntity entity) {
        // Null entries are accepted and would later come back from dequeue like an empty queue.
        synchronized (this.messages) {
            this.messages.add(entity);
        }
    }

    /**
     * Dequeue the first message, or null if the queue is empty.
     */
    public MessageEntity dequeue() {
        synchronized (this.messages) {
            if (this.messages.isEmpty()) {
                return null;
            }
            else {
                // Removes from the head, so messages leave in the order they were queued.
                return this.messages.remove(0);
            }
        }
    }

    /**
     * Does not take the list lock, unlike the other methods.
     */
    public boolean contains(MessageEntity entity) {
        return null != this.messages && this.messages.contains(entity);
    }

    /**
     * Check this queue has messages.
     *
     * @return Returns false if this queue is not empty.
     */
    public boolean isEmpty() {
        // The result is false when the queue holds messages and true when it is empty.
        synchronized (this.messages) {
            return this.messages.isEmpty();
        }
    }

    public void clear() {
        synchronized (this.messages) {
            this.messages.clear();
        }
    }
}
