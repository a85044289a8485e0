/*
 * Binds one @Column-annotated entity field to a database column. The constructor records the
 * column name, type and key flags, picks a ValueConverter for the field type, and looks up a
 * getter and a setter. readValue copies a cursor value into an entity, toDbValue turns an entity's
 * value into the value to store, and setNumber writes back a numeric key. Each of these prefers
 * the accessor method, falls back to direct field access, and logs reflective failures instead of
 * throwing them.
 */
package cube.core;

import android.database.Cursor;

import cube.utils.log.LogUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 字段注解描述。
 */
public final class ColumnBinding {

    protected final Field field;

    protected final Method setter;

    protected final Method getter;

    protected final String columnName;

    private final String columnType;

    protected final ValueConverter converter;

    private final boolean primaryKey;

    private final boolean autoIncrement;

    ColumnBinding(Class<?> clazz, Field field, Column annotation) {
        // Made accessible so that the direct-field fallback can read and write private fields.
        field.setAccessible(true);
        this.field = field;

        this.columnName = annotation.name();
        this.columnType = annotation.type();

        this.primaryKey = annotation.primaryKey();
        Class<?> fieldType = field.getType();
        // Auto-increment holds only for a primary key whose annotation asks for it and whose type
        // is int, Integer, long or Long; a String key with autoIncrement set stays false.
        this.autoIncrement = this.primaryKey && annotation.autoIncrement()
                && PropertyUtil.isIntegralType(fieldType);
        this.converter = ValueConverterFactory.getConverter(fieldType);

        // Searched in this class and then in its superclasses; the result may be null, in which
        // case field access is used.
        Method getter = PropertyUtil.findGetter(clazz, field);
        if (getter != null && !getter.isAccessible()) {
            getter.setAccessible(true);
        }
        this.getter = getter;
        Method setter = PropertyUtil.findSetter(clazz, field);
        if (setter != null && !setter.isAccessible()) {
            setter.setAccessible(true);
        }
        this.setter = setter;
    }

    public void readValue(Object entity, Cursor cursor, int index) {
        Object value = this.converter.getFieldValue(cursor, index);
        // A null from the converter leaves the entity's current value in place.
        if (value == null) {
            return;
        }
        if (this.setter != null) {
            try {
                this.setter.invoke(entity, value);
            } catch (Throwable e) {
                LogUtil.e(e.getMessage(), e);
            }
        } else {
            try {
                this.field.set(entity, value);
            } catch (Throwable e) {
                LogUtil.e(e.getMessage(), e);
            }
        }
    }

    public Object toDbValue(Object entity) {
        Object value = this.getValue(entity);
        // An unset auto-increment key, such as Long 0L, Integer 0 or null, yields null so the
        // database assigns the key; a key of 5 goes through the converter.
        return (this.autoIncrement && (value == null || value.equals(0L) || value.equals(0)))
                ? null : this.converter.toDbValue(value);
    }

    public void setNumber(Object entity, long proxyValue) {
        // For int and Integer fields the long is narrowed first, because reflection will not
        // narrow a Long into an int; for example, 42L is stored as Integer 42.
        Number value = proxyValue;
        if (PropertyUtil.isIntType(this.field.getType())) {
            value = (int) proxyValue;
        }
        if (this.setter != null) {
            try {
                this.setter.invoke(entity, value);
            } catch (Throwable e) {
                LogUtil.e(e.getMessage(), e);
            }
        } else {
            try {
                this.field.set(entity, value);
            } catch (Throwable e) {
                LogUtil.e(e.getMessage(), e);
            }
        }
    }

    /**
     * Returns null for a null entity or when the reflective read throws.
     */
    public Object getValue(Object entity) {
        if (entity != null) {
            if (this.getter != null) {
                try {
                    return this.getter.invoke(entity);
                } catch (Throwable e) {
                    LogUtil.e(e.getMessage(), e);
                }
            } else {
                try {
                    return this.field.get(entity);
                } catch (Throwable e) {
                    LogUtil.e(e.getMessage(), e);
                }
            }
        }
        return null;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getColumnType() {
        return columnType;
    }

    public boolean isPrimaryKey() {
        return primaryKey;
    }

    public boolean isAutoIncrement() {
        return autoIncrement;
    }

    public Field getField() {
        return field;
    }

    public ValueConverter getConverter() {
        return converter;
    }

    public SqlType getSqlType() {
        return this.converter.getSqlType();
    }

    @Override
    public String toString() {
        return columnName;
    }
}
