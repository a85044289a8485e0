/*
 * Compares two objects by equality of their GsonUtil.toJson strings; a null against a non-null is
 * unequal.
 */
package com.drasalia.utils;

/**
 * 比较工具
 */
public class EqualsUtil {

    /**
     * 两个对象序列化成 JSON 后是否相同（列表按顺序比较）；两者都为 null 时相同
     */
    public static boolean toJsonEquals(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        return GsonUtil.toJson(a).equals(GsonUtil.toJson(b));
    }
}
