/*
 * Wraps a QrShare holding create and expire times as longs and a QR URL string, printed through
 * nested toString calls.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

public class GetQrCodeInfoData extends BaseData{
    public QrShare qrShare;

    /**
     * Non-static inner class extending BaseData, so it needs an enclosing GetQrCodeInfoData.
     */
    public class QrShare extends BaseData{
        public long createTime;
        public long expireTime;
        public String qrUrl;

        @Override
        public String toString() {
            return "QrShare{" +
                    "createTime=" + createTime +
                    ", expireTime=" + expireTime +
                    ", qrUrl='" + qrUrl + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "GetQrCodeInfoData{" +
                "qrShare=" + qrShare +
                '}';
    }
}
