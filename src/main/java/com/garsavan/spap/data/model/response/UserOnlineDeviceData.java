/*
 * Response body reporting, for each user, whether they are online and, for the online device, its
 * network and device type codes.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

import java.util.List;

/**
 * 查询用户是否在线
 */
public class UserOnlineDeviceData extends BaseData {

    public List<UserOnlineDevice> list;

    @Override
    public String toString() {
        return "UserOnlineDeviceData{" +
                "list=" + list +
                '}';
    }

    /**
     * Inner, non-static class, so code that builds one needs an enclosing UserOnlineDeviceData
     * instance; the text form prints every field.
     */
    public class UserOnlineDevice extends BaseData {

        public long uId;  //用户id
        public boolean online; //true-在线, false-不在线
        public int network; //在线设备的网络类型,0提示未知,1为wifi,2为移动网络
        public int deviceType; //在线设备类型 1.ios设备 2.android设备 3.window设备
        @Override
        public String toString() {
            return "UserOnlineDevice{" +
                    "uId=" + uId +
                    ", online=" + online +
                    ", network=" + network +
                    ", deviceType=" + deviceType +
                    '}';
        }
    }
}
