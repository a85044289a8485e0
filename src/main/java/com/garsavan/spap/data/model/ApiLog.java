/*
 * Stores one Realm row per API key, holding a hash string and the last request and response
 * timestamps for that key. The four-argument constructor fills every field. The two-argument one
 * leaves both timestamps at 0 until they are set directly.
 */
package com.garsavan.spap.data.model;

import com.garsavan.spap.base.BaseModel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ApiLog extends RealmObject implements BaseModel {

    /**
     * As the primary key, apiKey allows only one row per key. Writing a second ApiLog with the
     * same key must update the existing row rather than insert a new one.
     */
    @PrimaryKey
    public String apiKey;
    /**
     * This is a plain String field. It is unrelated to Object.hashCode(), which this class does
     * not override.
     */
    public String hashCode;
    public long lastRequestTimestamp;
    public long lastResponseTimestamp;


    /**
     * Realm needs this no-argument constructor to create instances when reading rows.
     */
    public ApiLog() {
    }

    public ApiLog(String apiKey, String hashCode) {
        this.apiKey = apiKey;
        this.hashCode = hashCode;
    }

    public ApiLog(String apiKey, String hashCode, long lastRequestTimestamp, long lastResponseTimestamp) {
        this.apiKey = apiKey;
        this.hashCode = hashCode;
        this.lastRequestTimestamp = lastRequestTimestamp;
        this.lastResponseTimestamp = lastResponseTimestamp;
    }

    @Override
    public String toString() {
        return "ApiLog{" +
                "apiKey='" + apiKey + '\'' +
                ", hashCode='" + hashCode + '\'' +
                ", lastRequestTimestamp=" + lastRequestTimestamp +
                ", lastResponseTimestamp=" + lastResponseTimestamp +
                '}';
    }
}
