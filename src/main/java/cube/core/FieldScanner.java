/*
 * Builds the ordered column map for an entity class by walking the class and then each superclass
 * up to Object. Every field that is non-static, non-transient, carries @Column and has a supported
 * type becomes a ColumnBinding keyed by its column name.
 */
package cube.core;

import cube.utils.log.LogUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.LinkedHashMap;

final class FieldScanner {

    private FieldScanner() {}

    static synchronized LinkedHashMap<String, ColumnBinding> scanFields(Class<?> clazz) {
        LinkedHashMap<String, ColumnBinding> fields = new LinkedHashMap<>();
        FieldScanner.scanClass(clazz, fields);
        return fields;
    }

    private static void scanClass(Class<?> clazz, HashMap<String, ColumnBinding> fields) {
        if (Object.class.equals(clazz)) {
            return;
        }

        try {
            Field[] declaredFields = clazz.getDeclaredFields();
            int mod;
            for (Field field : declaredFields) {
                mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod)) {
                    continue;
                }
                Column annotation = field.getAnnotation(Column.class);
                if (annotation == null) {
                    continue;
                }
                Class<?> type = field.getType();
                if (!ValueConverterFactory.isSupported(type)) {
                    continue;
                }

                ColumnBinding column = new ColumnBinding(clazz, field, annotation);
                // The first binding for a name wins; since a class is scanned before its
                // superclass, a subclass column shadows a superclass column of the same name.
                if (!fields.containsKey(column.getColumnName())) {
                    fields.put(column.getColumnName(), column);
                }
            }

            scanClass(clazz.getSuperclass(), fields);
        } catch (Throwable e) {
            LogUtil.e(e.getMessage(), e);
        }
    }
}
