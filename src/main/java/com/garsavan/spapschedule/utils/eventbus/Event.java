/*
 * Mutable holder of an event's code and optional payload, read by receivers after the bus delivers
 * it.
 */
package com.garsavan.spapschedule.utils.eventbus;

/**
 * 描述：EventBus 传递的事件：code 区分事件类型，data 为携带的数据
 */
public class Event<T> {
    private int code;
    private T data;

    /**
     * Leaves data null, for events whose code says everything.
     */
    public Event(int code) {
        this.code = code;
    }

    public Event(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
