/*
 * Column names of the metadata table; uuid matches the index table's uuid column and is the join
 * key between a meta row and its searchable text.
 */
package com.garsavan.ftsengine.data.db;

import android.provider.BaseColumns;

/**
 * 对应配置表的字段
 */

public class MetaColumn implements BaseColumns {

    public static final String INDEXID = "indexId";//id
    public static final String UUID = "uuid";//索引对应表中的定义字段
    public static final String TYPE = "type";//main type
    public static final String SUBTYPE = "subType";//sub type
    public static final String TIMESTAMP = "timestamp";//与此条数据相关的时间戳
    public static final String STATUS = "status";
    public static final String BUSITEMID = "busItemId";//此条数据在业务表中的主键
}
