package cube.service.setting;

import cube.service.CubeError;

import java.util.List;

public interface SettingListener {

    void onSettingFailed(CubeError error);
    /**
     * The timestamp goes with the synced setting.
     */
    void onSettingSynced(NotifySetting setting, long timestamp);
    /**
     * 通知注册回调
     * @param success
     * @param registerId
     */
    void onNotifyRegister(boolean success,String registerId);

    /**
     * 通知设置更新回调
     * @param setting
     */
    void onNotifySettingUpdate(NotifySetting setting);

    /**
     * 通知列表同步完成回调
     * @param setting_list
     * @param last
     * @param complete
     */
    void onNotifySettingsSynced(List<NotifySetting> setting_list, long last, boolean complete);
}
