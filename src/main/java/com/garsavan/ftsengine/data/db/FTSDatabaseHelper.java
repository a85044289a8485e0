/*
 * Creates the search schema the first time the database file is opened. It has an FTS4 virtual
 * table holding searchable text keyed by uuid, and a plain metadata table whose rows point at
 * index rows through the same uuid. Upgrades change no schema: going from version 1 to 2 only
 * writes a log line, and any other version does nothing.
 */
package com.garsavan.ftsengine.data.db;

import android.content.Context;
import android.util.Log;

import com.tencent.wcdb.database.SQLiteDatabase;
import com.tencent.wcdb.database.SQLiteOpenHelper;

public class FTSDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Used only by getInstance; DBManager builds its own helper through the constructor instead.
     */
    private static FTSDatabaseHelper mInstance;

    private String TAG = FTSDatabaseHelper.class.getSimpleName();

    public FTSDatabaseHelper(Context context) {
        super(context, DatabaseConfig.DB_NAME, null, DatabaseConfig.DB_VERSION);
    }

    /**
     * Creates the helper on the first call and returns that same object afterwards; the context
     * passed on later calls is ignored.
     */
    public static FTSDatabaseHelper getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new FTSDatabaseHelper(context);
            Log.d("ConfigSQLiteOpenHelper", "init");
        }
        return mInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Both content and uuid are full-text columns, tokenize=mmicu selects the tokenizer that
        // splits text into search terms, and IF NOT EXISTS makes rerunning this statement
        // harmless.
        String fts3SQL = "CREATE VIRTUAL TABLE IF NOT EXISTS  " + DatabaseConfig.FTS_INDEX + " USING fts4(" +
                IndexColumn.CONTENT + "," +
                IndexColumn.UUID + " PRIMARY key" +
                ",tokenize=mmicu);";

        db.execSQL(fts3SQL);

        // indexId is an integer primary key, so SQLite assigns it when an insert leaves it out;
        // uuid links each meta row to its index row.
        String tableSQL = "CREATE TABLE IF NOT EXISTS  " + DatabaseConfig.FTS_META + " (" +
                MetaColumn.INDEXID + " integer PRIMARY key," +
                MetaColumn.UUID + " varchar(200)," +
                MetaColumn.TYPE + " integer," +
                MetaColumn.SUBTYPE + " integer," +
                MetaColumn.TIMESTAMP + " integer," +
                MetaColumn.STATUS + " integer," +
                MetaColumn.BUSITEMID + " varchar(200)" +
                ", FOREIGN KEY  (" + MetaColumn.UUID + ") references " + DatabaseConfig.FTS_INDEX + "(" + MetaColumn.UUID + ")" +
                ");";

        db.execSQL(tableSQL);
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (oldVersion) {
            case 1:
                if (newVersion == 2) {
                    Log.i(TAG, "数据库更新了");
                }
                break;

            default:

                break;
        }
    }
}
