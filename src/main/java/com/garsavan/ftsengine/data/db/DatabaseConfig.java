/*
 * Names the database file, its two tables and the schema version that FTSDatabaseHelper uses to
 * create and upgrade them.
 */
package com.garsavan.ftsengine.data.db;

/**
 * 数据库配置
 * 建表字段
 */

public class DatabaseConfig {

    public static final String DB_NAME = "fts.db";

    public static final String FTS_INDEX = "fts_index";
    public static final String FTS_META = "fts_meta";

    public static final int DB_VERSION = 1;
}
