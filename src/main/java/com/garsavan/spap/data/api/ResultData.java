/*
 * Generic envelope of a server reply: a result code, a description, an ok flag and a typed data
 * payload.
 */
package com.garsavan.spap.data.api;

/**
 * 服务端统一的返回实体
 */
public class ResultData<T> {
    public int code;
    public String desc;
    public boolean ok;
    public T data;

    @Override
    public String toString() {
        return "ResultData{" +
                "code=" + code +
                ", desc='" + desc + '\'' +
                ", ok=" + ok +
                ", data=" + data +
                '}';
    }
}
