package cube.service.account;

import cube.service.DeviceInfo;

import java.util.List;

/**
 * 设备监听器。
 */
public interface DeviceListener {

    /**
     * 设备上线。
     *
     * @param device        发生变化的设备信息。
     * @param deviceList    当前在线的设备列表。
     */
    void onDeviceOnline(DeviceInfo device, List<DeviceInfo> deviceList);

    /**
     * 设备离线。
     *
     * @param device        发生变化的设备信息。
     * @param deviceList    当前在线的设备列表。
     */
    void onDeviceOffline(DeviceInfo device, List<DeviceInfo> deviceList);
}
