/*
 * Pairs an event name with optional data of any type; the one-argument constructor leaves the data
 * null.
 */
package utils.eventbus;

/**
 * EventBus 上传递的事件：事件名和可选的数据
 */
public class Event<T> {

    public String eventName;
    public T data;

    public Event(String eventName) {
        this.eventName = eventName;
    }

    public Event(String eventName, T data) {
        this.eventName = eventName;
        this.data = data;
    }
}
