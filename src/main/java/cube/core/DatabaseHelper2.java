/*
 * Maps annotated entity classes to SQLite tables and carries out SyncEvent's save, update, delete
 * and query operations on one SQLiteDatabase. Helpers are cached in a static map by database name
 * and directory; create opens or reopens the database, runs the version check and returns the
 * cached helper, while init builds a config from the last one used and hands the result to the
 * EngineStateListeners. Each entity class gets a lazily built, cached EntityTable, and every write
 * or read goes through tableOf, which issues CREATE TABLE IF NOT EXISTS the first time the mapping
 * reports the table as unchecked. close takes the helper out of the cache, so the next create
 * opens a fresh one.
 */
package cube.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cube.utils.log.LogUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * SQLite implementation of SyncEvent: one database per DatabaseConfig (name from the
 * preferences, i.e. one per user), entity tables created on first use from the @Table/@Column
 * annotations. All values are bound as parameters.
 */
public final class DatabaseHelper2 implements SyncEvent {

    private static final String TAG = "DatabaseHelper2";

    /**
     * Keyed by "dbName@directory" and touched only under the class lock: create is static
     * synchronized, and close synchronizes on the class.
     */
    private static final HashMap<String, DatabaseHelper2> instances = new HashMap<String, DatabaseHelper2>();
    private static final List<EngineStateListener> listeners = new CopyOnWriteArrayList<EngineStateListener>();
    /**
     * The config passed to the latest create call; init copies its directory, version and upgrade
     * listener so that reopening for another user keeps them.
     */
    private static DatabaseConfig lastConfig;

    private final DatabaseConfig config;
    private SQLiteDatabase database;
    /**
     * Per-helper cache of entity mappings, filled only inside the synchronized getEntityMapping.
     */
    private final HashMap<Class<?>, EntityTable<?>> tables = new HashMap<Class<?>, EntityTable<?>>();

    private DatabaseHelper2(DatabaseConfig config) {
        this.config = config;
        // The open listener runs here, at construction, before create calls upgradeIfNeeded, so it
        // sees the database at its old version.
        this.database = open(config);
        if (null != config.getOpenListener()) {
            config.getOpenListener().onOpen(this);
        }
    }

    private static SQLiteDatabase open(DatabaseConfig config) {
        File dir = config.getDirectory();
        SQLiteDatabase db;
        // The configured directory is used only if it exists or can be created; otherwise the
        // database goes to the app's private database directory, where mode 0 is MODE_PRIVATE.
        if (null != dir && (dir.exists() || dir.mkdirs())) {
            db = SQLiteDatabase.openOrCreateDatabase(new File(dir, config.getDbName()), null);
        } else {
            db = config.getContext().openOrCreateDatabase(config.getDbName(), 0, null);
        }
        return db;
    }

    // ------------------------------------------------------------------ factory

    /**
     * The database of the config (opened once per database name).
     */
    public static synchronized SyncEvent create(DatabaseConfig config) {
        if (null == config) {
            config = new DatabaseConfig();
        }
        lastConfig = config;
        // A null directory gives a key such as "name@null", so the same name with and without a
        // directory makes two separate helpers.
        String key = config.getDbName() + "@" + config.getDirectory();
        DatabaseHelper2 helper = instances.get(key);
        if (null == helper) {
            helper = new DatabaseHelper2(config);
            instances.put(key, helper);
        } else if (!helper.database.isOpen()) {
            helper.database = open(config);
        }
        // The version check runs on every create call, not only when the helper is first built.
        helper.upgradeIfNeeded();
        return helper;
    }

    /**
     * Opens the database of the current user (the name in the preferences) and tells the
     * listeners.
     */
    public static void init(Context context) {
        DatabaseConfig config = new DatabaseConfig();
        // The application context is preferred, so the config does not keep an Activity alive.
        config.setContext(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        if (null != lastConfig) {
            config.setDirectory(lastConfig.getDirectory());
            config.setVersion(lastConfig.getVersion());
            config.setUpgradeListener(lastConfig.getUpgradeListener());
        }
        // Because create looks up by name and directory, this may return a helper that is already
        // cached rather than opening anything new.
        SyncEvent session = create(config);
        // Listeners are called on the caller's thread, after the database is open and its version
        // checked.
        for (EngineStateListener l : listeners) {
            l.onDatabaseReady(session);
        }
    }

    public static void addListener(EngineStateListener listener) {
        if (null != listener && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeListener(EngineStateListener listener) {
        listeners.remove(listener);
    }

    private void upgradeIfNeeded() {
        int old = database.getVersion();
        int now = config.getVersion();
        // With a stored version of 0 (a fresh file) the listener is skipped and the version is
        // just written. With stored 1 and config 2, onUpgrade(this, 1, 2) runs and then 2 is
        // stored; a downgrade, say 3 to 2, calls it too. If onUpgrade throws, the version is not
        // written and the next create tries again.
        if (old != now) {
            if (old != 0 && null != config.getUpgradeListener()) {
                config.getUpgradeListener().onUpgrade(this, old, now);
            }
            database.setVersion(now);
        }
    }

    // ------------------------------------------------------------------ tables

    @Override
    public DatabaseConfig getConfig() {
        return config;
    }

    @Override
    public SQLiteDatabase getDatabase() {
        return database;
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T> EntityTable<T> getEntityMapping(Class<T> entityClass) throws DatabaseException {
        EntityTable<T> table = (EntityTable<T>) tables.get(entityClass);
        if (null == table) {
            try {
                // Any failure to build the mapping, reflection errors included, is wrapped.
                // DatabaseException must be unchecked, since tableOf throws it without declaring
                // it.
                table = new EntityTable<T>(this, entityClass);
            } catch (Throwable e) {
                throw new DatabaseException(e);
            }
            tables.put(entityClass, table);
        }
        return table;
    }

    private <T> EntityTable<T> tableOf(Class<T> entityClass) {
        EntityTable<T> table = getEntityMapping(entityClass);
        // createTable marks the mapping as checked, so later calls skip the DDL until dropTable
        // clears the flag.
        if (!table.ensureTable()) {
            createTable(entityClass);
        }
        return table;
    }

    @SuppressWarnings("unchecked")
    private EntityTable<Object> tableOfObject(Object entity) {
        return tableOf((Class<Object>) entity.getClass());
    }

    @Override
    public void createTable(Class<?> entityClass) throws DatabaseException {
        EntityTable<?> table = getEntityMapping(entityClass);
        // Table and column names are double-quoted, and the columns appear in the iteration order
        // of getFields().
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(table.getTableName()).append("\" (");
        boolean first = true;
        for (ColumnBinding c : table.getFields().values()) {
            if (!first) {
                sql.append(", ");
            }
            first = false;
            // For example, a column id with SQL type INTEGER, primaryKey and autoIncrement becomes
            // "id" INTEGER PRIMARY KEY AUTOINCREMENT, followed by the annotation's type text, such
            // as NOT NULL.
            sql.append('"').append(c.getColumnName()).append("\" ").append(c.getSqlType());
            if (c.isPrimaryKey()) {
                sql.append(" PRIMARY KEY");
                if (c.isAutoIncrement()) {
                    sql.append(" AUTOINCREMENT");
                }
            }
            if (null != c.getColumnType() && c.getColumnType().length() > 0) {
                sql.append(' ').append(c.getColumnType());
            }
        }
        // Table-level text from the mapping goes after the last column, separated by a comma.
        if (null != table.getTableExtra() && table.getTableExtra().length() > 0) {
            sql.append(", ").append(table.getTableExtra());
        }
        sql.append(')');
        database.execSQL(sql.toString());
        // The callback is only told after the statement has succeeded, and later tableOf calls
        // skip the DDL.
        table.setTableChecked(true);
        if (null != config.getCallback()) {
            config.getCallback().onObjectLoaded(this, table);
        }
    }

    @Override
    public void dropTable(Class<?> entityClass) throws DatabaseException {
        EntityTable<?> table = getEntityMapping(entityClass);
        database.execSQL("DROP TABLE IF EXISTS \"" + table.getTableName() + "\"");
        // Clearing the flag makes the next tableOf call create the table again.
        table.setTableChecked(false);
    }

    @Override
    public void createIndex(Class<?> entityClass, String columnName) throws DatabaseException {
        // tableOf makes sure the table exists first. For table msg and column time the index is
        // named msg_time_index; double quotes are stripped from the column name only inside the ON
        // clause.
        EntityTable<?> table = tableOf(entityClass);
        String name = table.getTableName() + "_" + columnName + "_index";
        database.execSQL("CREATE INDEX IF NOT EXISTS \"" + name + "\" ON \"" + table.getTableName() + "\" (\""
                + columnName.replace("\"", "") + "\")");
    }

    // ------------------------------------------------------------------ writing

    private ContentValues valuesOf(EntityTable<Object> table, Object entity, String[] onlyColumns) {
        ContentValues values = new ContentValues();
        // The filter matches column names, not field names. A null or empty array means all
        // columns.
        List<String> only = null;
        if (null != onlyColumns && onlyColumns.length > 0) {
            only = java.util.Arrays.asList(onlyColumns);
        }
        for (ColumnBinding c : table.getFields().values()) {
            if (null != only && !only.contains(c.getColumnName())) {
                continue;
            }
            Object v = c.toDbValue(entity);
            // A null auto-increment key is left out, so SQLite assigns the next rowid.
            if (c.isAutoIncrement() && null == v) {
                continue;
            }
            put(values, c.getColumnName(), v);
        }
        return values;
    }

    /**
     * Picks the typed ContentValues overload; any other type, such as String or an enum, is stored
     * as its toString text.
     */
    private static void put(ContentValues values, String key, Object v) {
        if (null == v) {
            values.putNull(key);
        } else if (v instanceof Integer) {
            values.put(key, (Integer) v);
        } else if (v instanceof Long) {
            values.put(key, (Long) v);
        } else if (v instanceof Short) {
            values.put(key, (Short) v);
        } else if (v instanceof Byte) {
            values.put(key, (Byte) v);
        } else if (v instanceof Float) {
            values.put(key, (Float) v);
        } else if (v instanceof Double) {
            values.put(key, (Double) v);
        } else if (v instanceof Boolean) {
            values.put(key, (Boolean) v);
        } else if (v instanceof byte[]) {
            values.put(key, (byte[]) v);
        } else {
            values.put(key, v.toString());
        }
    }

    private void insert(Object entity, boolean replace) {
        EntityTable<Object> table = tableOfObject(entity);
        ContentValues values = valuesOf(table, entity, null);
        long id;
        if (replace) {
            // replace is INSERT OR REPLACE: a row with the same key or unique value is deleted
            // first. Both calls return -1 on failure instead of throwing, which is turned into an
            // exception here.
            id = database.replace(table.getTableName(), null, values);
        } else {
            id = database.insert(table.getTableName(), null, values);
        }
        if (id == -1) {
            throw new DatabaseException("Insert into " + table.getTableName() + " failed");
        }
        ColumnBinding key = table.getPrimaryField();
        // The rowid returned is written back into the entity's auto-increment key, so a later save
        // of the same object takes the replace path.
        if (null != key && key.isAutoIncrement()) {
            key.setNumber(entity, id);
        }
    }

    private boolean isList(Object entity) {
        return entity instanceof List;
    }

    @Override
    public void save(Object entity) throws DatabaseException {
        if (null == entity) {
            return;
        }
        // All elements share one transaction; if any element throws, setTransactionSuccessful is
        // never reached and every row of the list is rolled back.
        if (isList(entity)) {
            database.beginTransaction();
            try {
                for (Object e : (List<?>) entity) {
                    save(e);
                }
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            return;
        }
        // The DAOs save a row again as it changes (a message Sending, then Succeed), so a row with its key set
        // replaces the one stored under that key.
        saveOrUpdate(entity);
    }

    @Override
    public void save(Class<?> clazz, Object obj) throws DatabaseException {
        save(obj);
    }

    @Override
    public void insertOne(Object obj) throws DatabaseException {
        save(obj);
    }

    @Override
    public void saveOrUpdate(Object entity) throws DatabaseException {
        if (null == entity) {
            return;
        }
        if (isList(entity)) {
            database.beginTransaction();
            try {
                for (Object e : (List<?>) entity) {
                    saveOrUpdate(e);
                }
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            return;
        }
        EntityTable<Object> table = tableOfObject(entity);
        ColumnBinding key = table.getPrimaryField();
        // Only an auto-increment key that is still null leads to a plain insert. A set key
        // replaces the stored row, so a message with key 42 saved twice stays one row. A table
        // with no primary key always takes the replace path, which adds a new row unless some
        // other unique constraint clashes.
        if (null != key && key.isAutoIncrement() && null == key.toDbValue(entity)) {
            insert(entity, false);
        } else {
            insert(entity, true);
        }
    }

    @Override
    public void markDirty(Object instance) throws DatabaseException {
        saveOrUpdate(instance);
    }

    @Override
    public void update(Object obj) throws DatabaseException {
        // An empty array means every column, because valuesOf treats it like null.
        update(obj, new String[0]);
    }

    @Override
    public void updateColumns(Object entity, String... columnNames) throws DatabaseException {
        update(entity, columnNames);
    }

    @Override
    public void update(Object entity, String... columnNames) throws DatabaseException {
        if (null == entity) {
            return;
        }
        if (isList(entity)) {
            // Unlike save, list updates are not wrapped in a transaction, so a failure part way
            // through leaves the earlier rows updated.
            for (Object e : (List<?>) entity) {
                update(e, columnNames);
            }
            return;
        }
        EntityTable<Object> table = tableOfObject(entity);
        ColumnBinding key = requireKey(table);
        ContentValues values = valuesOf(table, entity, columnNames);
        // The key is never rewritten. If the only column asked for was the key, there is nothing
        // to set and no statement runs.
        values.remove(key.getColumnName());
        if (values.size() == 0) {
            return;
        }
        // The key is bound as its String.valueOf text.
        database.update(table.getTableName(), values, "\"" + key.getColumnName() + "\" = ?",
                new String[] { String.valueOf(key.toDbValue(entity)) });
    }

    private ColumnBinding requireKey(EntityTable<?> table) {
        ColumnBinding key = table.getPrimaryField();
        if (null == key) {
            throw new DatabaseException("Table " + table.getTableName() + " has no primary key");
        }
        return key;
    }

    @Override
    public void delete(Object entity) throws DatabaseException {
        if (null == entity) {
            return;
        }
        if (isList(entity)) {
            for (Object e : (List<?>) entity) {
                delete(e);
            }
            return;
        }
        EntityTable<Object> table = tableOfObject(entity);
        ColumnBinding key = requireKey(table);
        // Reads the key field's raw value; deleteById then converts it with
        // PropertyUtil.convertValue before binding.
        deleteById(entity.getClass(), key.getValue(entity));
    }

    @Override
    public void deleteObject(Object entity) throws DatabaseException {
        delete(entity);
    }

    @Override
    public void deleteById(Class<?> entityClass, Object idValue) throws DatabaseException {
        EntityTable<?> table = tableOf(entityClass);
        ColumnBinding key = requireKey(table);
        Object v = PropertyUtil.convertValue(idValue);
        database.delete(table.getTableName(), "\"" + key.getColumnName() + "\" = ?",
                new String[] { String.valueOf(v) });
    }

    @Override
    public void deleteByColumn(Class<?> entityClass, String primaryValue) throws DatabaseException {
        deleteById(entityClass, primaryValue);
    }

    @Override
    public void deleteAll(Class<?> entityClass) throws DatabaseException {
        EntityTable<?> table = tableOf(entityClass);
        database.delete(table.getTableName(), null, null);
    }

    @Override
    public int deleteWhere(Class<?> entityClass, MessageQueryBuilder where) throws DatabaseException {
        EntityTable<?> table = tableOf(entityClass);
        // A null builder or one with no conditions deletes every row; the return value is the
        // number of rows deleted.
        if (null == where || where.getWhereItemSize() == 0) {
            return database.delete(table.getTableName(), null, null);
        }
        // The QueryCondition only serves to turn the builder's arguments into the String array
        // that delete expects.
        QueryCondition c = new QueryCondition();
        c.addBindArgs(where.getArgs());
        return database.delete(table.getTableName(), where.toSql(), c.getBindArgsAsStrArray());
    }

    @Override
    public int deleteWhereOrdered(Class<?> entityClass, MessageQueryBuilder where, OrderSpec... orderBys)
            throws DatabaseException {
        if (null == orderBys || orderBys.length == 0) {
            return deleteWhere(entityClass, where);
        }
        EntityTable<?> table = tableOf(entityClass);
        // The ordering is placed in a rowid subquery, because SQLite's plain DELETE accepts ORDER
        // BY only when built with a special option.
        StringBuilder sql = new StringBuilder("DELETE FROM \"").append(table.getTableName())
                .append("\" WHERE rowid IN (SELECT rowid FROM \"").append(table.getTableName()).append("\"");
        QueryCondition c = new QueryCondition();
        if (null != where && where.getWhereItemSize() > 0) {
            sql.append(" WHERE ").append(where.toSql());
            c.addBindArgs(where.getArgs());
        }
        sql.append(" ORDER BY ");
        for (int i = 0; i < orderBys.length; ++i) {
            sql.append(i == 0 ? "" : ", ").append(orderBys[i].toString());
        }
        sql.append(')');
        SQLiteStatement statement = database.compileStatement(sql.toString());
        try {
            // The arguments are bound in the same order as the placeholders in the WHERE text.
            bind(statement, c.getBindArgs());
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    @Override
    public void deleteRows(QueryCondition condition) throws DatabaseException {
        execute(condition);
    }

    private void execute(QueryCondition condition) {
        SQLiteStatement statement = database.compileStatement(condition.getSql());
        try {
            bind(statement, condition.getBindArgs());
            statement.execute();
        } finally {
            statement.close();
        }
    }

    private static void bind(SQLiteStatement statement, List<Object> args) {
        for (int i = 0; i < args.size(); ++i) {
            Object v = args.get(i);
            // SQLite parameter indexes start at 1.
            int index = i + 1;
            if (null == v) {
                statement.bindNull(index);
            } else if (v instanceof byte[]) {
                statement.bindBlob(index, (byte[]) v);
            } else if (v instanceof Double || v instanceof Float) {
                statement.bindDouble(index, ((Number) v).doubleValue());
            } else if (v instanceof Number) {
                statement.bindLong(index, ((Number) v).longValue());
            } else {
                statement.bindString(index, v.toString());
            }
        }
    }

    // ------------------------------------------------------------------ reading

    @Override
    public boolean exists(Object instance) throws DatabaseException {
        if (null == instance) {
            return false;
        }
        EntityTable<Object> table = tableOfObject(instance);
        ColumnBinding key = requireKey(table);
        // Checks existence by looking up a row with the same key; a null result means there is no
        // such row.
        return null != findById(instance.getClass(), key.getValue(instance));
    }

    @Override
    public <T> T findById(Class<T> clazz, Object keyValue) throws DatabaseException {
        EntityTable<T> table = tableOf(clazz);
        ColumnBinding key = requireKey(table);
        return selector(clazz).where(key.getColumnName(), "=", keyValue).findFirst();
    }

    @Override
    public <T> T findFirst(Class<T> clazz) throws DatabaseException {
        return selector(clazz).findFirst();
    }

    @Override
    public <T> List<T> findAll(Class<T> target) throws DatabaseException {
        return selector(target).findAll();
    }

    @Override
    public <T> QueryBuilder<T> queryBuilder(Class<T> entityClass) throws DatabaseException {
        return new QueryBuilder<T>(tableOf(entityClass));
    }

    @Override
    public <T> Selector<T> selector(Class<T> entityClass) throws DatabaseException {
        return queryBuilder(entityClass);
    }

    @Override
    public ValueMap queryRow(QueryCondition condition) throws DatabaseException {
        Cursor cursor = queryCursor(condition);
        try {
            // Only the first row is mapped; null means no row matched.
            return cursor.moveToNext() ? CursorMapper.cursorToRow(cursor) : null;
        } finally {
            // The cursor is closed even when mapping the row throws.
            IoUtil.closeQuietly(cursor);
        }
    }

    @Override
    public List<ValueMap> queryRows(QueryCondition condition) throws DatabaseException {
        List<ValueMap> rows = new ArrayList<ValueMap>();
        Cursor cursor = queryCursor(condition);
        try {
            while (cursor.moveToNext()) {
                rows.add(CursorMapper.cursorToRow(cursor));
            }
        } finally {
            IoUtil.closeQuietly(cursor);
        }
        return rows;
    }

    @Override
    public Cursor queryCursor(QueryCondition condition) throws DatabaseException {
        try {
            // All bind arguments are passed as strings. The caller owns the cursor that comes back
            // and must close it.
            return database.rawQuery(condition.getSql(), condition.getBindArgsAsStrArray());
        } catch (Throwable e) {
            throw new DatabaseException(e);
        }
    }

    @Override
    public int countRows(QueryCondition condition) throws DatabaseException {
        Cursor cursor = queryCursor(condition);
        try {
            // The count is expected in the first column, as in SELECT COUNT(*); a result with no
            // row gives 0.
            return cursor.moveToNext() ? cursor.getInt(0) : 0;
        } finally {
            IoUtil.closeQuietly(cursor);
        }
    }

    @Override
    public Cursor rawQuery(String sql) throws DatabaseException {
        try {
            // The SQL runs with no bind arguments, and the caller must close the cursor.
            return database.rawQuery(sql, null);
        } catch (Throwable e) {
            throw new DatabaseException(e);
        }
    }

    // ------------------------------------------------------------------ misc

    @Override
    public void beginTransaction() throws DatabaseException {
        // Only begins the transaction; nothing here marks it successful or ends it.
        database.beginTransaction();
    }

    @Override
    public int execSql(String sql) throws DatabaseException {
        SQLiteStatement statement = database.compileStatement(sql);
        try {
            // The return value is the number of rows changed by an UPDATE or DELETE.
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    /**
     * Runs the statements of an assets file, one per ';'-terminated line group.
     */
    @Override
    public void execSqlScript(String assetsName) throws DatabaseException {
        InputStream in = null;
        try {
            in = config.getContext().getAssets().open(assetsName);
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            StringBuilder statement = new StringBuilder();
            String line;
            while (null != (line = reader.readLine())) {
                String t = line.trim();
                // Blank lines and lines starting with "--" are skipped, but a comment after code
                // on the same line is kept. For example, "CREATE TABLE a (" and "x INTEGER);" are
                // joined and run as one statement.
                if (t.isEmpty() || t.startsWith("--")) {
                    continue;
                }
                statement.append(line).append('\n');
                if (t.endsWith(";")) {
                    database.execSQL(statement.toString());
                    statement.setLength(0);
                }
            }
            // Text left after the last ';' is run as a final statement, so a script does not need
            // to end with a semicolon.
            if (statement.toString().trim().length() > 0) {
                database.execSQL(statement.toString());
            }
        } catch (IOException e) {
            throw new DatabaseException(e);
        } finally {
            IoUtil.closeQuietly(in);
        }
    }

    @Override
    public synchronized void close() throws IOException {
        synchronized (DatabaseHelper2.class) {
            // Removing by value through the values view drops this helper whatever its key, so the
            // next create builds a new one.
            instances.values().remove(this);
        }
        // The isOpen check lets close run again without error on a database that is already
        // closed.
        if (database.isOpen()) {
            database.close();
        }
        LogUtil.i(TAG, "closed " + config);
    }
}
