/*
 * Wraps one writable WCDB database, opened through FTSDatabaseHelper and held by a lazily created
 * singleton, and forwards transactions, inserts, updates, queries and deletes straight to it. The
 * database is opened in the constructor, so FTSEngine must already hold a context when getInstance
 * is first called. Callers drive transactions themselves in the order beginTransaction,
 * setTransactionSuccessful, endTransaction; endTransaction commits only if the success flag was
 * set, otherwise it rolls back.
 */
package com.garsavan.ftsengine.data.db;

import android.content.ContentValues;
import android.content.Context;

import com.garsavan.ftsengine.data.FTSEngine;
import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.database.SQLiteDatabase;

/**
 * 数据库管理类
 */

public class DBManager {

    private FTSDatabaseHelper mDbHelper;
    private SQLiteDatabase mDb;

    private DBManager() {
        Context context = FTSEngine.getInstance().getContext();

        mDbHelper = new FTSDatabaseHelper(context);

        // The handle is opened eagerly and reused by every method; nothing in this class reopens
        // it after close().
        mDb = mDbHelper.getWritableDatabase();
    }

    public static DBManager getInstance() {
        return SingleHolder.instance;
    }

    /**
     * 静态内部类实现单例模式
     */
    private static final class SingleHolder {
        /**
         * The holder class is initialised on the first getInstance call, so the JVM's class
         * initialisation makes construction lazy and runs it once.
         */
        private static final DBManager instance = new DBManager();
    }

    public void beginTransaction() {
        mDb.beginTransaction();
    }

    public void endTransaction() {
        mDb.endTransaction();
    }

    public void setTransactionSuccessful() {
        mDb.setTransactionSuccessful();
    }

    public void close() {
        mDb.close();
    }

    /**
     * Runs any SQL statement with objs bound to its ? placeholders in order; it returns nothing
     * and is not limited to INSERT.
     */
    public void insert(Object[] objs, String sql) {
        mDb.execSQL(sql, objs);
    }

    /**
     * Returns the new row id, or -1 if the insert fails, following the SQLiteDatabase contract.
     */
    public long insert(String tableName, ContentValues values) {
        return mDb.insert(tableName, null, values);
    }

    public long update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return mDb.update(table, values, whereClause, whereArgs);
    }

    /**
     * groupBy, having, orderBy and limit are all null, so rows come back unsorted and unlimited.
     */
    public Cursor query(String table, String[] columns, String selection, Object[] args) {
        return mDb.query(table, columns, selection, args, null, null, null, null);
    }

    public Cursor query(String sql, String[] selectionArgs) {
        return mDb.rawQuery(sql, selectionArgs);
    }

    public Cursor query(String sql) {
        return query(sql, null);
    }

    public long delete(String table, String whereClause, String[] whereArgs) {
        return mDb.delete(table, whereClause, whereArgs);
    }
}
