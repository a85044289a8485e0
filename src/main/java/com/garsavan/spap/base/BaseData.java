/*
 * Serializable base for server data payloads, carrying a numeric code and a description.
 */
package com.garsavan.spap.base;

import java.io.Serializable;

/**
 * 服务端返回结果data内部基类
 */
public class BaseData implements Serializable {
    public int code;
    public String desc;
}
