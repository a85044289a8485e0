/*
 * Holds a qrUrl string with long createTime and expireTime values. toString quotes only the URL.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

/**
 * @ClassName QrCodeResetGroupData
 */

public class QrCodeResetGroupData extends BaseData {

    public long createTime;
    public long expireTime;
    public String qrUrl;


    @Override
    public String toString() {
        return "QrCodeResetGroupData{" +
                "createTime=" + createTime +
                ", expireTime=" + expireTime +
                ", qrUrl='" + qrUrl + '\'' +
                '}';
    }
}
