// Stand-in for io.realm.DynamicRealmObject (Realm Java): a stored object seen by field name, as a
// migration's transform sees it. Fields the model class no longer has read as null and take no value.
package io.realm;

import java.lang.reflect.Field;

public class DynamicRealmObject extends RealmObject {

    private final Object object;

    DynamicRealmObject(Object object) {
        this.object = object;
    }

    private Field field(String fieldName) {
        return RealmStore.info(object.getClass()).fields.get(fieldName);
    }

    public boolean hasField(String fieldName) {
        return field(fieldName) != null;
    }

    @SuppressWarnings("unchecked")
    public <E> E get(String fieldName) {
        Field f = field(fieldName);
        // A field name the stored class lacks yields null here, while Realm's DynamicRealmObject
        // throws IllegalArgumentException for an unknown field.
        return f == null ? null : (E) RealmStore.read(f, object);
    }

    public String getString(String fieldName) {
        Object v = get(fieldName);
        return v == null ? null : v.toString();
    }

    public boolean getBoolean(String fieldName) {
        Object v = get(fieldName);
        return v instanceof Boolean && (Boolean) v;
    }

    public int getInt(String fieldName) {
        Object v = get(fieldName);
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    public long getLong(String fieldName) {
        Object v = get(fieldName);
        return v instanceof Number ? ((Number) v).longValue() : 0L;
    }

    public void set(String fieldName, Object value) {
        Field f = field(fieldName);
        if (f == null) {
            // An unknown field name is silently ignored here, while Realm throws
            // IllegalArgumentException.
            return;
        }
        Class<?> t = f.getType();
        if (value instanceof Number) {
            Number n = (Number) value;
            if (t == int.class || t == Integer.class) value = n.intValue();
            else if (t == long.class || t == Long.class) value = n.longValue();
            else if (t == short.class || t == Short.class) value = n.shortValue();
            else if (t == double.class || t == Double.class) value = n.doubleValue();
            else if (t == float.class || t == Float.class) value = n.floatValue();
        }
        if (value == null && t.isPrimitive()) {
            return;
        }
        RealmStore.write(f, object, value);
    }

    public void setString(String fieldName, String value) {
        set(fieldName, value);
    }

    public void setBoolean(String fieldName, boolean value) {
        set(fieldName, value);
    }

    public void setInt(String fieldName, int value) {
        set(fieldName, value);
    }

    public void setLong(String fieldName, long value) {
        set(fieldName, value);
    }

    public String getType() {
        return object.getClass().getSimpleName();
    }
}
