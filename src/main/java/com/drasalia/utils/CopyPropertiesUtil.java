/*
 * Copies values between two objects by reflection. Each method declared directly on origin's class
 * whose name contains "get" is paired with the target method named "set" plus the rest of the
 * getter's name. copyProperties passes no exclusions to copyPropertiesExclude, and
 * copyPropertiesInclude copies only the listed names. Both look up setters through
 * findMethodByName and skip null values and empty collections. Inherited methods are not seen, and
 * reflection exceptions reach the caller.
 */
package com.drasalia.utils;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * 简单对象的属性转换粘贴的类
 *
 */
public class CopyPropertiesUtil {

    /**
     * 将两个实体中的属性粘贴
     *
     * @param origin 被粘贴的属性
     * @param target 获取到属性的实体
     * @throws Exception
     */
    public static void copyProperties(Object origin, Object target) throws Exception {
        copyPropertiesExclude(origin, target, null);
    }
    /**
     * 将两个实体中的属性粘贴,排除 暴露出的集合中的实体
     *
     * @param origin        被粘贴的属性
     * @param target        获取到属性的实体
     * @param excludeAttrs  需要排除的属性
     * @throws Exception
     */
    public static void copyPropertiesExclude(Object origin, Object target, String[] excludeAttrs) throws Exception {
        // A null or empty array leaves this null, which the filter below treats as excluding
        // nothing.
        List<String> excludeList = null;
        if (excludeAttrs != null && excludeAttrs.length > 0) {
            excludeList = Arrays.asList(excludeAttrs);
        }
        Method[] originMethods = origin.getClass().getDeclaredMethods();
        Method[] targetMethods = target.getClass().getDeclaredMethods();

        for (int i = 0; i < originMethods.length; i++) {
            Method getter = originMethods[i];
            String getterName = getter.getName();
            // The check is "contains", not a prefix check, and names containing "getId" are always
            // skipped. The exclude match lowercases the whole suffix: getUserName is excluded by
            // "username", not by "userName".
            if (getterName.contains("get") && !getterName.contains("getId") &&
                    (excludeList == null ||
                            !excludeList.contains(getterName.substring(3).toLowerCase()))) {
                // The setter reuses the getter's suffix exactly, so getUserName looks for
                // setUserName.
                Method setter = findMethodByName(targetMethods, "set" + getterName.substring(3));
                if (setter != null) {
                    // The getter is invoked with no arguments, and any exception thrown here ends
                    // the copy.
                    Object value = getter.invoke(origin);
                    // Null values and empty collections are not copied, so the target keeps its
                    // existing value for them.
                    if (value != null && (!(value instanceof Collection) || ((Collection) value).size() > 0)) {
                        setter.invoke(target, value);
                    }
                }
            }
        }
    }

    /**
     * 将两个实体中的属性粘贴
     *
     * @param origin    被粘贴的属性
     * @param target    获取到属性的实体
     * @param includeAttrs 仅拷贝该属性
     * @throws Exception
     */
    public static void copyPropertiesInclude(Object origin, Object target, String[] includeAttrs) throws Exception {
        // A null or empty include array copies nothing.
        if (includeAttrs != null && includeAttrs.length > 0) {
            List<String> includeList = Arrays.asList(includeAttrs);
            Method[] originMethods = origin.getClass().getDeclaredMethods();
            Method[] targetMethods = target.getClass().getDeclaredMethods();

            for (int i = 0; i < originMethods.length; i++) {
                Method getter = originMethods[i];
                String getterName = getter.getName();
                if (getterName.contains("get")) {
                    String attrName = getterName.substring(3);
                    // Only the first letter is lowercased, so getUserName yields userName, and
                    // include entries must be in that camel-case form.
                    attrName = attrName.substring(0, 1).toLowerCase() + attrName.substring(1);
                    if (includeList.contains(attrName)) {
                        Method setter = findMethodByName(targetMethods, "set" + getterName.substring(3));
                        if (setter != null) {
                            Object value = getter.invoke(origin);
                            if (value != null && (!(value instanceof Collection) || ((Collection) value).size() > 0)) {
                                setter.invoke(target, value);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 方法名字打对比
     *
     * @param m    方法的数组
     * @param name 方法的名字
     * @return 方法
     */
    public static Method findMethodByName(Method[] m, String name) {

        // Returns the first method with exactly this name, or null, without looking at parameter
        // types.
        for (int j = 0; j < m.length; j++) {
            if (m[j].getName().equals(name)) {
                return m[j];
            }
        }
        return null;
    }
}
