/*
 * Holds an expires long together with appid, version and token strings.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

/**
 * @ClassName License
 */

public class License extends BaseData {
    public long expires;
    public String appid;
    public String version;
    public String token;

    /**
     * Every field is wrapped in single quotes, including the numeric expires.
     */
    @Override
    public String toString() {
        return "LicenseData{" +
                "expires='" + expires + '\'' +
                ", appid='" + appid + '\'' +
                ", version='" + version + '\'' +
                ", token='" + token + '\'' +
                '}';
    }
}
