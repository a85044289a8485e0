/*
 * Decides emptiness by runtime type. Text is checked by length; collections, maps and SparseArray
 * by size; arrays by length through reflection; and files by checking the file system. Any other
 * object is never empty, and the all-of helpers build on isEmpty.
 */
package com.drasalia.utils;

import android.util.SparseArray;

import java.io.File;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * 判空工具：null、空字符串、空集合/Map/数组、空 SparseArray 都算空；
 * File 不存在或为空文件/空目录也算空。
 */
public class EmptyUtil {

    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        if (obj instanceof SparseArray) {
            return ((SparseArray<?>) obj).size() == 0;
        }
        // Array.getLength also handles primitive arrays such as int[], which are not Object[].
        if (obj.getClass().isArray()) {
            return Array.getLength(obj) == 0;
        }
        if (obj instanceof File) {
            File file = (File) obj;
            // These checks touch the disk. A directory whose listing fails with null counts as
            // empty, as does a zero-length file.
            if (!file.exists()) {
                return true;
            }
            if (file.isDirectory()) {
                String[] list = file.list();
                return list == null || list.length == 0;
            }
            return file.length() == 0;
        }
        return false;
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }

    /** 全部为空才返回 true */
    public static boolean isAllEmpty(Object... objs) {
        // A null varargs array counts as all empty. An empty call gives true here, while
        // isAllNonEmpty gives false.
        if (objs == null) {
            return true;
        }
        for (Object obj : objs) {
            if (isNotEmpty(obj)) {
                return false;
            }
        }
        return true;
    }

    /** 全部不为空才返回 true */
    public static boolean isAllNonEmpty(Object... objs) {
        if (objs == null || objs.length == 0) {
            return false;
        }
        for (Object obj : objs) {
            if (isEmpty(obj)) {
                return false;
            }
        }
        return true;
    }
}
