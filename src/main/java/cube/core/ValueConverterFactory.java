/*
 * Maps Java field types to ValueConverters that read a cursor column into a field value and turn a
 * field value into what is stored. A static block fills a shared registry; getConverter looks a
 * type up by its exact class and adds an enum converter on first use. Each converter checks isNull
 * before reading, so SQL NULL becomes a null field value. isSupported answers true for the same
 * types getConverter accepts.
 */
package cube.core;

import android.database.Cursor;

import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Converters of the supported field types: the primitive types and their boxes, String,
 * byte[], java.util.Date and java.sql.Date (stored as epoch ms), enums (stored by name).
 */
public final class ValueConverterFactory {

    /**
     * Keyed by exact class, with a primitive and its box sharing one converter; enum entries are
     * added later by getConverter, so the map needs concurrent access.
     */
    private static final ConcurrentHashMap<Class<?>, ValueConverter> converters = new ConcurrentHashMap<Class<?>, ValueConverter>();

    private ValueConverterFactory() {
    }

    /**
     * Stores the field value unchanged unless a subclass overrides toDbValue; only the SQL type
     * and the read differ.
     */
    private abstract static class Base implements ValueConverter {
        private final SqlType type;

        Base(SqlType type) {
            this.type = type;
        }

        @Override
        public SqlType getSqlType() {
            return type;
        }

        @Override
        public Object toDbValue(Object fieldValue) {
            return fieldValue;
        }
    }

    static {
        ValueConverter intC = new Base(SqlType.INTEGER) {
            @Override
            public Object getFieldValue(Cursor c, int i) {
                // isNull is checked first so a NULL column gives null rather than a number from
                // getInt.
                return c.isNull(i) ? null : c.getInt(i);
            }
        };
        ValueConverter longC = new Base(SqlType.INTEGER) {
            @Override
            public Object getFieldValue(Cursor c, int i) {
                return c.isNull(i) ? null : c.getLong(i);
            }
        };
        ValueConverter shortC = new Base(SqlType.INTEGER) {
            @Override
            public Object getFieldValue(Cursor c, int i) {
                return c.isNull(i) ? null : c.getShort(i);
            }
        };
        ValueConverter byteC = new Base(SqlType.INTEGER) {
            @Override
            public Object getFieldValue(Cursor c, int i) {
                // Reads an int and narrows it, so a stored 300 comes back as 44.
                return c.isNull(i) ? null : (byte) c.getInt(i);
            }
        };
        ValueConverter boolC = new Base(SqlType.INTEGER) {
            @Override
            public Object getFieldValue(Cursor c, int i) {
                // Only 1 reads as true; any other number, such as 2, reads as false.
                return c.isNull(i) ? null : c.getInt(i) == 1;
            }

            @Override
            public Object toDbValue(Object v) {
                // Stores true as 1 and false as 0, matching the read above.
                return null == v ? null : (((Boolean) v) ? 1 : 0);
            }
        };
        ValueConverter floatC = new Base(SqlType.REAL) {
            @Override
            public Object getFieldValue(Cursor c, int i) {
                return c.isNull(i) ? null : c.getFloat(i);
            }
        };
        ValueConverter doubleC = new Base(SqlType.REAL) {
            @Override
            public Object getFieldValue(Cursor c, int i) {
                return c.isNull(i) ? null : c.getDouble(i);
            }
        };
        ValueConverter charC = new Base(SqlType.INTEGER) {
            @Override
            public Object getFieldValue(Cursor c, int i) {
                // A char is kept as its code: 'A' is stored as 65 and 65 reads back as 'A'.
                return c.isNull(i) ? null : (char) c.getInt(i);
            }

            @Override
            public Object toDbValue(Object v) {
                return null == v ? null : (int) ((Character) v).charValue();
            }
        };
        // Each primitive and its box get the same converter instance.
        converters.put(int.class, intC);
        converters.put(Integer.class, intC);
        converters.put(long.class, longC);
        converters.put(Long.class, longC);
        converters.put(short.class, shortC);
        converters.put(Short.class, shortC);
        converters.put(byte.class, byteC);
        converters.put(Byte.class, byteC);
        converters.put(boolean.class, boolC);
        converters.put(Boolean.class, boolC);
        converters.put(float.class, floatC);
        converters.put(Float.class, floatC);
        converters.put(double.class, doubleC);
        converters.put(Double.class, doubleC);
        converters.put(char.class, charC);
        converters.put(Character.class, charC);
        converters.put(String.class, new Base(SqlType.TEXT) {
            @Override
            public Object getFieldValue(Cursor c, int i) {
                return c.isNull(i) ? null : c.getString(i);
            }
        });
        converters.put(byte[].class, new Base(SqlType.BLOB) {
            @Override
            public Object getFieldValue(Cursor c, int i) {
                return c.isNull(i) ? null : c.getBlob(i);
            }
        });
        // Dates are kept as epoch milliseconds: new Date(1000) is stored as 1000 and 1000 reads
        // back as new Date(1000).
        converters.put(Date.class, new Base(SqlType.INTEGER) {
            @Override
            public Object getFieldValue(Cursor c, int i) {
                return c.isNull(i) ? null : new Date(c.getLong(i));
            }

            @Override
            public Object toDbValue(Object v) {
                return null == v ? null : ((Date) v).getTime();
            }
        });
        // Needs its own entry because lookup is by exact class, so java.sql.Date would not find
        // the java.util.Date converter.
        converters.put(java.sql.Date.class, new Base(SqlType.INTEGER) {
            @Override
            public Object getFieldValue(Cursor c, int i) {
                return c.isNull(i) ? null : new java.sql.Date(c.getLong(i));
            }

            @Override
            public Object toDbValue(Object v) {
                return null == v ? null : ((java.sql.Date) v).getTime();
            }
        });
    }

    /**
     * The converter of the type; enums get one that stores the constant's name.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static ValueConverter getConverter(final Class<?> type) {
        // Exact-class match only: a subclass of a registered type is not found here.
        ValueConverter c = converters.get(type);
        if (null != c) {
            return c;
        }
        // Enum columns are TEXT holding the constant's name; reading a name the enum lacks makes
        // Enum.valueOf throw IllegalArgumentException.
        if (type.isEnum()) {
            final Class<? extends Enum> enumType = (Class<? extends Enum>) type;
            c = new Base(SqlType.TEXT) {
                @Override
                public Object getFieldValue(Cursor cur, int i) {
                    return cur.isNull(i) ? null : Enum.valueOf(enumType, cur.getString(i));
                }

                @Override
                public Object toDbValue(Object v) {
                    return null == v ? null : ((Enum) v).name();
                }
            };
            // Cached so later calls return the same converter; if two threads race here, the later
            // put replaces the earlier converter.
            converters.put(type, c);
            return c;
        }
        // The method declares no throws, so DatabaseException is unchecked and reaches the caller
        // directly.
        throw new DatabaseException("Unsupported column type: " + type.getName());
    }

    public static boolean isSupported(Class<?> type) {
        // True exactly when getConverter would return rather than throw.
        return converters.containsKey(type) || type.isEnum();
    }
}
