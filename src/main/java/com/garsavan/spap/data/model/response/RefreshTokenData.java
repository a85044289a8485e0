/*
 * Wraps one Session that describes a client by osName, appVersion, deviceId, a type int and a long
 * timestamp. The outer toString nests Session.toString.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

/**
 * @ClassName RefreshTokenData
 */

public class RefreshTokenData extends BaseData {

    public Session session;

    /**
     * Session is a non-static inner class, so direct construction needs a RefreshTokenData
     * instance.
     */
    public class Session extends BaseData {

        public String osName;
        public String appVersion;
        public long timestamp;
        public int type;

        public String deviceId;

        @Override
        public String toString() {
            return "Session{" +
                    "osName='" + osName + '\'' +
                    ", appVersion='" + appVersion + '\'' +
                    ", timestamp=" + timestamp +
                    ", type=" + type +
                    ", deviceId='" + deviceId + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "RefreshTokenData{" +
                "session=" + session +
                '}';
    }
}
