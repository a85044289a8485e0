/*
 * Holds an onlineNum int and a list of OnlineData entries. Each entry describes one device by
 * deviceId, osName, osVersion, platCode, vendorInfo, token, loginTimestamp, masterId and an online
 * flag.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

import java.util.List;

/**
 * @ClassName OnlineListData
 */

public class OnlineListData extends BaseData {

    public int onlineNum;
    public List<OnlineData> list;

    /**
     * OnlineData does not override toString and is non-static, so direct construction needs an
     * OnlineListData instance.
     */
    public class OnlineData {

        public String deviceId;
        public long loginTimestamp;
        public long masterId;
        public boolean online;
        public String osName;
        public String osVersion;
        public int platCode;
        public String token;
        public String vendorInfo;
    }

}
