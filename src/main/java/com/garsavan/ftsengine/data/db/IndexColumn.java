/*
 * Column names of the full-text index table, used when creating and querying it.
 */
package com.garsavan.ftsengine.data.db;

import android.provider.BaseColumns;

/**
 * 对应索引表的字段
 */

public class IndexColumn implements BaseColumns {

    public static final String CONTENT = "content";
    public static final String UUID = "uuid";
}
