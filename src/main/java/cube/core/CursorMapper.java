package cube.core;

import android.database.Cursor;

import java.util.HashMap;

/**
 * Maps cursor rows to entities and value maps.
 */
final class CursorMapper {

    /**
     * Create an object from given cursor and entity info.
     *
     * @param table  the table info
     * @param cursor the data cursor
     */
    public static <T> T fromCursor(EntityTable<T> table, Cursor cursor) throws Throwable {
        // Columns with no field binding are ignored. Fields with no matching column keep the
        // values createInstance gave them.
        T t = table.createInstance();
        HashMap<String, ColumnBinding> fieldsMap = table.getFields();
        int columnCount = cursor.getColumnCount();
        String columnName;
        ColumnBinding binding;
        for (int i = 0; i < columnCount; ++i) {
            columnName = cursor.getColumnName(i);
            binding = fieldsMap.get(columnName);
            if (null != binding) {
                binding.readValue(t, cursor, i);
            }
        }
        return t;
    }

    public static ValueMap cursorToRow(Cursor cursor) {
        ValueMap valueMap = new ValueMap();
        int columnCount = cursor.getColumnCount();
        String columnName;
        for (int i = 0; i < columnCount; ++i) {
            columnName = cursor.getColumnName(i);
            // Every column is read as a string, whatever its stored type.
            String value = cursor.getString(i);
            valueMap.putValue(columnName, value);
        }
        return valueMap;
    }
}
