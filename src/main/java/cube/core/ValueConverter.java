package cube.core;

import android.database.Cursor;

/**
 * Converts a field value to and from its column value.
 */
public interface ValueConverter {

    /**
     * The field value at the cursor column; null for SQL NULL.
     */
    Object getFieldValue(Cursor cursor, int index);

    /**
     * The value to store for a field value.
     */
    Object toDbValue(Object fieldValue);

    SqlType getSqlType();
}
