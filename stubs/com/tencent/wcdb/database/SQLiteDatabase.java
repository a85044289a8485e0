// Stand-in for WCDB's SQLiteDatabase (com.tencent.wcdb.database), which no registry serves (the
// AAR is native). Every call hands on to android.database.sqlite.SQLiteDatabase. WCDB registers
// the FTS tokenizer "mmicu"; the platform SQLite does not have it, so a statement that names it
// runs with the platform's "unicode61" tokenizer instead.
package com.tencent.wcdb.database;

import android.content.ContentValues;
import android.database.CursorWrapper;
import android.database.SQLException;

import com.tencent.wcdb.Cursor;

import java.util.regex.Pattern;

public final class SQLiteDatabase {
    private static final Pattern MMICU = Pattern.compile("tokenize\\s*=\\s*mmicu", Pattern.CASE_INSENSITIVE);

    private final android.database.sqlite.SQLiteDatabase mDb;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        mDb = db;
    }

    /** The platform database this one hands on to. */
    public android.database.sqlite.SQLiteDatabase getPlatformDatabase() {
        return mDb;
    }

    static String platformSql(String sql) {
        return sql == null ? null : MMICU.matcher(sql).replaceAll("tokenize=unicode61");
    }

    public void execSQL(String sql) throws SQLException {
        mDb.execSQL(platformSql(sql));
    }

    public void execSQL(String sql, Object[] bindArgs) throws SQLException {
        mDb.execSQL(platformSql(sql), bindArgs == null ? new Object[0] : bindArgs);
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        return mDb.insert(table, nullColumnHack, values);
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return mDb.update(table, values, whereClause, whereArgs);
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return mDb.delete(table, whereClause, whereArgs);
    }

    /** WCDB takes Object selection arguments; they are bound as their string values. */
    public Cursor query(String table, String[] columns, String selection, Object[] selectionArgs,
                        String groupBy, String having, String orderBy, String limit) {
        return wrap(mDb.query(table, columns, selection, toStrings(selectionArgs), groupBy, having, orderBy, limit));
    }

    public Cursor rawQuery(String sql, Object[] selectionArgs) {
        return wrap(mDb.rawQuery(platformSql(sql), toStrings(selectionArgs)));
    }

    public void beginTransaction() {
        mDb.beginTransaction();
    }

    public void setTransactionSuccessful() {
        mDb.setTransactionSuccessful();
    }

    public void endTransaction() {
        mDb.endTransaction();
    }

    public void close() {
        mDb.close();
    }

    private static String[] toStrings(Object[] args) {
        if (args == null) {
            return null;
        }
        String[] strings = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            strings[i] = args[i] == null ? null : String.valueOf(args[i]);
        }
        return strings;
    }

    private static Cursor wrap(android.database.Cursor cursor) {
        return cursor == null ? null : new WcdbCursor(cursor);
    }

    /** A platform cursor seen as a WCDB cursor. */
    private static final class WcdbCursor extends CursorWrapper implements Cursor {
        WcdbCursor(android.database.Cursor cursor) {
            super(cursor);
        }
    }
}
