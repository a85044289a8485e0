package com.garsavan.spap.data.db;

/**
 * 数据库相关信息
 */
public class DatabaseConfig {
    //数据库版本
    public static final long DB_VERSION = 49L;
    //数据库名
    public static final String DB_NAME_SUFFIX = "_spap.realm";
}
