/*
 * Reflection helpers for entity properties. Fixed sets classify field types as boolean, int or
 * integral, and convertValue passes a value through the ValueConverter for its runtime class.
 * findGetter and findSetter locate accessor methods by JavaBean-style naming. Each lookup searches
 * the declared methods of one class at a time and recurses into the superclass until Object, where
 * it gives up with null.
 */
package cube.core;

import cube.utils.log.LogUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashSet;

/**
 * 提供常用的属性操作方法。
 */
public final class PropertyUtil {

    private final static HashSet<Class<?>> booleanTypes = new HashSet<>(2);
    private final static HashSet<Class<?>> intTypes = new HashSet<>(2);
    private final static HashSet<Class<?>> integralTypes = new HashSet<>(4);

    static {
        booleanTypes.add(boolean.class);
        booleanTypes.add(Boolean.class);
        intTypes.add(int.class);
        intTypes.add(Integer.class);
        // Integral types are int, Integer, long and Long; ColumnBinding uses this to decide
        // whether a key can auto-increment.
        integralTypes.addAll(intTypes);
        integralTypes.add(long.class);
        integralTypes.add(Long.class);
    }

    private PropertyUtil() {}

    public static boolean isIntegralType(Class<?> fieldType) {
        return integralTypes.contains(fieldType);
    }

    public static boolean isIntType(Class<?> fieldType) {
        return intTypes.contains(fieldType);
    }

    public static boolean isBooleanType(Class<?> fieldType) {
        return booleanTypes.contains(fieldType);
    }

    public static Object convertValue(final Object source) {
        Object value = source;
        // Null is returned unchanged; otherwise the converter is chosen by the value's runtime
        // class, not by any declared field type.
        if (source != null) {
            ValueConverter converter = ValueConverterFactory.getConverter(source.getClass());
            value = converter.toDbValue(source);
        }

        return value;
    }

    static Method findGetter(Class<?> clazz, Field field) {
        if (Object.class.equals(clazz)) {
            return null;
        }

        String fieldName = field.getName();
        Class<?> fieldType = field.getType();
        Method getter = null;
        // Boolean fields try an is-style getter first; a field named enabled is looked up as
        // isEnabled, then as getEnabled.
        if (isBooleanType(fieldType)) {
            getter = findIsGetter(clazz, fieldName);
        }
        if (getter == null) {
            String getterName = "get"
                    + fieldName.substring(0, 1).toUpperCase()
                    + fieldName.substring(1);
            try {
                // getDeclaredMethod sees private methods but only those of this class, hence the
                // recursion below.
                getter = clazz.getDeclaredMethod(getterName);
            } catch (NoSuchMethodException e) {
                LogUtil.d(clazz.getName() + "#" + getterName + " not exist");
            }
        }
        if (getter == null) {
            return findGetter(clazz.getSuperclass(), field);
        }

        return getter;
    }

    static Method findSetter(Class<?> clazz, Field field) {
        if (Object.class.equals(clazz)) {
            return null;
        }

        String fieldName = field.getName();
        Class<?> fieldType = field.getType();
        Method setter = null;
        if (isBooleanType(fieldType)) {
            setter = findIsSetter(clazz, fieldName, fieldType);
        }
        if (setter == null) {
            String setterName = "set"
                    + fieldName.substring(0, 1).toUpperCase()
                    + fieldName.substring(1);
            try {
                // The parameter type must equal the field type exactly, so setActive(Object) would
                // not match a boolean field.
                setter = clazz.getDeclaredMethod(setterName, fieldType);
            } catch (NoSuchMethodException e) {
                LogUtil.d(clazz.getName() + "#" + setterName + " not exist");
            }
        }
        if (setter == null) {
            return findSetter(clazz.getSuperclass(), field);
        }

        return setter;
    }

    private static Method findIsGetter(Class<?> clazz, String fieldName) {
        String getterName;
        Method result = null;

        // A name already starting with is is used unchanged, so a field isActive maps to
        // isActive(), and a field active also maps to isActive().
        if (!fieldName.startsWith("is")) {
            getterName = "is"
                    + fieldName.substring(0, 1).toUpperCase()
                    + fieldName.substring(1);
        } else {
            getterName = fieldName;
        }

        try {
            result = clazz.getDeclaredMethod(getterName);
        } catch (NoSuchMethodException e) {
            LogUtil.d(clazz.getName() + "#" + getterName + " not exist");
        }

        return result;
    }

    private static Method findIsSetter(Class<?> clazz, String fieldName, Class<?> paramType) {
        String isSetterName;
        Method result = null;

        // Drops the is prefix for setters: isActive maps to setActive, and active maps to
        // setActive as well.
        if (fieldName.startsWith("is")) {
            isSetterName = "set"
                    + fieldName.substring(2, 3).toUpperCase()
                    + fieldName.substring(3);
        } else {
            isSetterName = "set"
                    + fieldName.substring(0, 1).toUpperCase()
                    + fieldName.substring(1);
        }

        try {
            result = clazz.getDeclaredMethod(isSetterName, paramType);
        } catch (NoSuchMethodException e) {
            LogUtil.d(clazz.getName() + "#" + isSetterName + " not exist");
        }

        return result;
    }
}
