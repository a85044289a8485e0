/*
 * Describes how one entity class maps to a table. The constructor takes the table name and extra
 * from @Table, scans the annotated columns with FieldScanner, remembers the first primary-key
 * column, and keeps the public no-arg constructor for createInstance. ensureTable asks
 * sqlite_master whether the table exists and caches only a positive answer.
 */
package cube.core;

import android.database.Cursor;

import java.lang.reflect.Constructor;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * 实体表。
 */
public final class EntityTable<T> {

    private final SyncEvent database;

    private Class<T> entityClass;

    private Constructor<T> constructor;

    private final String tableName;

    private final String tableExtra;

    private final LinkedHashMap<String, ColumnBinding> fields;

    private ColumnBinding primaryField;

    /**
     * Volatile so that a true value set by one thread is seen by other threads calling
     * ensureTable.
     */
    private volatile boolean tableChecked;

    EntityTable(SyncEvent database, Class<T> entityClass) throws Throwable {
        this.database = database;
        this.entityClass = entityClass;
        // Throws if the class has no public no-argument constructor.
        this.constructor = entityClass.getConstructor();
        this.constructor.setAccessible(true);

        Table table = entityClass.getAnnotation(Table.class);
        // A class without @Table makes this line throw a NullPointerException.
        tableName = table.name();
        tableExtra = table.extra();

        fields = FieldScanner.scanFields(entityClass);

        // Takes the first primary-key column in scan order; if there is none, primaryField stays
        // null.
        Iterator<ColumnBinding> it = fields.values().iterator();
        ColumnBinding field;
        while (it.hasNext()) {
            field = it.next();
            if (field.isPrimaryKey()) {
                primaryField = field;
                break;
            }
        }
    }

    public T createInstance() throws Throwable {
        return constructor.newInstance();
    }

    public boolean ensureTable() throws DatabaseException {
        if (isTableChecked()) {
            return true;
        }

        Cursor cursor = database.rawQuery(
                "SELECT COUNT(*) AS c FROM sqlite_master WHERE type='table' AND name='"
                        + tableName + "'");
        if (cursor == null) {
            return false;
        }

        try {
            // COUNT(*) returns one row, and any count above zero means the table exists and is
            // cached. A false result is not cached, so later calls query again.
            if (cursor.moveToNext() && cursor.getInt(0) > 0) {
                setTableChecked(true);
                return true;
            }
            return false;
        } catch (Throwable e) {
            throw new DatabaseException(e);
        } finally {
            // Closes the cursor on every path, including the rethrow.
            IoUtil.closeQuietly(cursor);
        }
    }

    public SyncEvent getDatabase() {
        return database;
    }

    public String getTableName() {
        return tableName;
    }

    public Class<T> getEntityClass() {
        return entityClass;
    }

    public String getTableExtra() {
        return tableExtra;
    }

    public ColumnBinding getPrimaryField() {
        return primaryField;
    }

    public LinkedHashMap<String, ColumnBinding> getFields() {
        return fields;
    }

    boolean isTableChecked() {
        return tableChecked;
    }

    void setTableChecked(boolean tableChecked) {
        this.tableChecked = tableChecked;
    }

    @Override
    public String toString() {
        return tableName;
    }
}
