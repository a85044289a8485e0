/*
 * Marks a message as sent, received or neither.
 */
package cube.service.message;

/**
 * 消息流的方向。
 */
public enum MessageDirection {
    Sent,
    Received,
    None
}
