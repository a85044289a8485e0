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
        List<String> excludeList = null;
        if (excludeAttrs != null && excludeAttrs.length > 0) {
            excludeList = Arrays.asList(excludeAttrs);
        }
        // getDeclaredMethods lists only methods declared on that exact class, so inherited getters
        // and setters are not copied.
        Method[] m1 = origin.getClass().getDeclaredMethods();
        Method[] m2 = target.getClass().getDeclaredMethods();

        for (int i = 0; i < m1.length; i++) {
            Method method1 = m1[i];
            String method1Name = method1.getName();
            // A match is any name containing "get" anywhere, and any name containing "getId" is
            // skipped, so getIdCard is never copied too.
            if (method1Name.contains("get") && !method1Name.contains("getId") &&
                    (excludeList == null ||
                            !excludeList.contains(method1Name.substring(3).toLowerCase()))) {
                Method method2 = findMethodByName(m2, "set" + method1Name.substring(3));
                if (method2 != null) {
                    Object invoke = method1.invoke(origin);
                    // Null values and empty collections are never copied, so the target keeps its
                    // current value for them.
                    if (invoke != null && (!(invoke instanceof Collection) || ((Collection) invoke).size() > 0)) {
                        method2.invoke(target, invoke);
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
     * @param exclAttrs 仅拷贝该属性
     * @throws Exception
     */
    public static void copyPropertiesInclude(Object origin, Object target, String[] exclAttrs) throws Exception {
        // A null or empty include list copies nothing.
        if (exclAttrs != null && exclAttrs.length > 0) {
            List<String> includeList = Arrays.asList(exclAttrs);
            Method[] m1 = origin.getClass().getDeclaredMethods();
            Method[] m2 = target.getClass().getDeclaredMethods();

            for (int i = 0; i < m1.length; i++) {
                Method method1 = m1[i];
                String method1Name = method1.getName();
                if (method1Name.contains("get")) {
                    String attrName = method1Name.substring(3);
                    // Include names use only a lowercased first letter, e.g. getUserName needs
                    // "userName", unlike the exclude rule.
                    attrName = attrName.substring(0, 1).toLowerCase() + attrName.substring(1);
                    if (includeList.contains(attrName)) {
                        Method method2 = findMethodByName(m2, "set" + method1Name.substring(3));
                        if (method2 != null) {
                            Object invoke = method1.invoke(origin);
                            if (invoke != null && (!(invoke instanceof Collection) || ((Collection) invoke).size() > 0)) {
                                method2.invoke(target, invoke);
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

        // The first method with a matching name is returned regardless of parameters, so with
        // overloads the chosen setter depends on declaration listing order.
        for (int j = 0; j < m.length; j++) {
            if (m[j].getName().equals(name)) {
                return m[j];
            }
        }
        return null;
    }
}
