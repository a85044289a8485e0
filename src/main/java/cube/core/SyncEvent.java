package cube.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import cube.utils.CubePreferences;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * An interface for DAO action.
 */
public interface SyncEvent extends Closeable {

    public DatabaseConfig getConfig();

    /**
     * Returns raw SQLiteDatabase.
     */
    public SQLiteDatabase getDatabase();

    /**
     * Create the table associated with the specified entity class.
     */
    public void createTable(Class<?> entityClass) throws DatabaseException;

    /**
     * Drop table
     */
    public void dropTable(Class<?> entityClass) throws DatabaseException;

    /**
     * Saves a row into the associated table.
     */
    public void save(Class<?> clazz, Object obj) throws DatabaseException;

    /**
     * Deletes rows by column value from the associated table.
     */
    public void deleteByColumn(Class<?> entityClass, String primaryValue) throws DatabaseException;

    /**
     * Updates rows into the associated table.
     */
    public void update(Object obj) throws DatabaseException;

    public void insertOne(Object obj) throws DatabaseException;

    /**
     * Updates the specified columns in the entity.
     */
    public void updateColumns(Object entity, String... columnNames) throws DatabaseException;

    /**
     * Deletes the record.
     */
    public void deleteObject(Object entity) throws DatabaseException;

    /**
     * Deletes the rows matching the given builder.
     */
    public int deleteWhere(Class<?> entityClass, MessageQueryBuilder where) throws DatabaseException;


    /**
     * Deletes the rows matching the given builder, in the given order.
     */
    public int deleteWhereOrdered(final Class<?> entityClass, final MessageQueryBuilder where, final OrderSpec... orderBys) throws DatabaseException;

    /**
     * Deletes rows into the associated table that matches the specified condition.
     *
     * @param condition the condition for matching
     */
    public void deleteRows(QueryCondition condition) throws DatabaseException;

    /**
     * Returns true if the specified instance is exists.
     */
    public boolean exists(Object instance) throws DatabaseException;

    /**
     * Find by primary key value.
     */
    public <T> T findById(Class<T> clazz, Object keyValue) throws DatabaseException;

    /**
     * Returns the table mapping of the entity class.
     */
    public <T> EntityTable<T> getEntityMapping(Class<T> entityClass) throws DatabaseException;

    /**
     * Returns the first object in database.
     */
    <T> T findFirst(Class<T> clazz) throws DatabaseException;

    /**
     * Returns a query builder for the entity class.
     */
    public <T> QueryBuilder<T> queryBuilder(Class<T> entityClass) throws DatabaseException;

    /**
     * Returns the value array of row using the specified query condition.
     */
    public ValueMap queryRow(QueryCondition condition) throws DatabaseException;

    /**
     * Returns the value array of all rows using the specified query condition.
     */
    public List<ValueMap> queryRows(QueryCondition condition) throws DatabaseException;

    /**
     * Returns the cursor of query.
     */
    public Cursor queryCursor(QueryCondition condition) throws DatabaseException;


    /**
     * Returns rows count for the specified query condition.
     */
    public int countRows(QueryCondition condition) throws DatabaseException;


    /**
     * Returns all rows of the specified class.
     */
    public <T> List<T> findAll(Class<T> target) throws DatabaseException;

    /**
     * Mark the object as edited.
     */
    public void markDirty(Object instance) throws DatabaseException;

    /**
     * Begins the transaction.
     */
    public void beginTransaction() throws DatabaseException;

    /**
     * Create an index for column in entity class of table
     */
    public void createIndex(Class<?> entityClass, String columnName) throws DatabaseException;

    public int execSql(String sql) throws DatabaseException;

    public void execSqlScript(String assetsName) throws DatabaseException;

    /**
     * Returns the fast query using the specified sql.
     */
    public Cursor rawQuery(String sql) throws DatabaseException;

    // Entity calls of the DAOs (BaseDao2, MessageDao); a List saves each element.
    public void save(Object entity) throws DatabaseException;
    public void saveOrUpdate(Object entity) throws DatabaseException;
    public void update(Object entity, String... columnNames) throws DatabaseException;
    public void delete(Object entity) throws DatabaseException;
    public void deleteById(Class<?> entityClass, Object idValue) throws DatabaseException;
    public void deleteAll(Class<?> entityClass) throws DatabaseException;
    public <T> Selector<T> selector(Class<T> entityClass) throws DatabaseException;

    @Override
    void close() throws IOException;


    public static interface OpenListener {

        /**
         * Called when the database connection has been opened.
         */
        void onOpen(SyncEvent event);
    }

    public static interface UpgradeListener {

        /**
         * Called when upgrade of the database.
         */
        void onUpgrade(SyncEvent event, int oldVersion, int newVersion);

    }

    /**
     * Settings used to open the database. Every setter except setContext returns this, so calls
     * can be chained.
     */
    public static class DatabaseConfig {

        private File dbDirectory;
        /**
         * Defaults are file name cube.db, schema version 13 and enabled.
         */
        private String dbName = "cube.db";
        private int version = 13;
        private boolean enabled = true;
        private Context context;
        private OpenListener openListener;
        private UpgradeListener upgradeListener;
        private ObjectLoadListener callback;

        public DatabaseConfig setDirectory(File directory) {
            this.dbDirectory = directory;
            return this;
        }

        public DatabaseConfig setDbName(String dbName) {
            // Null or empty names are ignored and leave the previous name in place.
            if (!TextUtils.isEmpty(dbName)) {
                this.dbName = dbName;
                // Stored through static CubePreferences, so every config's getDbName returns this
                // name, not only this one.
                CubePreferences.setDBName(dbName);
            }
            return this;
        }

        /**
         * No range check is made; the value is stored as given.
         */
        public DatabaseConfig setVersion(int version) {
            this.version = version;
            return this;
        }

        public DatabaseConfig setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public DatabaseConfig setOpenListener(OpenListener openListener) {
            this.openListener = openListener;
            return this;
        }

        public DatabaseConfig setUpgradeListener(UpgradeListener listener) {
            this.upgradeListener = listener;
            return this;
        }

        public DatabaseConfig setCallback(ObjectLoadListener callback) {
            this.callback = callback;
            return this;
        }

        public Context getContext() {
            return context;
        }

        public void setContext(Context context) {
            this.context = context;
        }

        public File getDirectory() {
            return dbDirectory;
        }

        /**
         * Reads CubePreferences rather than the dbName field, so a name set on another config is
         * returned here too.
         */
        public String getDbName() {
            return CubePreferences.getDBName();
        }

        public int getVersion() {
            return version;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public OpenListener getOpenListener() {
            return openListener;
        }

        public UpgradeListener getUpgradeListener() {
            return upgradeListener;
        }

        public ObjectLoadListener getCallback() {
            return callback;
        }

        /**
         * Only the database name and directory take part. Version, enabled flag, listeners and
         * context are ignored.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            DatabaseConfig that = (DatabaseConfig) o;

            if (!dbName.equals(that.dbName)) return false;
            return dbDirectory == null ? that.dbDirectory == null : dbDirectory.equals(that.dbDirectory);

        }

        @Override
        public int hashCode() {
            int result = dbName.hashCode();
            result = 31 * result + (dbDirectory != null ? dbDirectory.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            // Uses the dbName field, which can differ from getDbName. A null directory prints as
            // null.
            return dbDirectory + "/" + dbName;
        }


    }

    public interface ObjectLoadListener {
        void onObjectLoaded(SyncEvent synEvent, EntityTable<?> table);
    }
}
