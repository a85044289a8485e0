/*
 * Holds the integer result code and text description that response subclasses inherit and
 * serialize.
 */
package com.garsavan.spapschedule.base;

import java.io.Serializable;

/**
 * 描述：网络响应实体的基类
 */
public class BaseData implements Serializable {
    public int code;
    public String desc;
}
