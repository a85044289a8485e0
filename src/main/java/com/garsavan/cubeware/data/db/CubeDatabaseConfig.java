/*
 * Database file-name suffix and schema version for the Realm configuration.
 */
package com.garsavan.cubeware.data.db;

public class CubeDatabaseConfig {

    //cubeware数据库后缀
    public static final String DB_NAME_SUFFIX = "_cubeware.realm";

    //cubeware数据库版本
    public static final long DB_VERSION = 30;
}
