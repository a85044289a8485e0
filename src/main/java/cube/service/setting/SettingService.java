package cube.service.setting;

import cube.service.CubeCallback;

public interface SettingService {

    void addSettingListener(SettingListener listener);
    void removeSettingListener(SettingListener listener);
    /**
     * 注册通知
     * @param source
     * @param type
     * @param regToken
     * @return
     */
    String registerNotify(WorkType source, VendorType type, String regToken);
    /**
     * 取消注册
     * @param regToken
     * @return
     */
    boolean unregisterNotify(String regToken);

    /**
     * 获取设置
     * @param cubeId
     * @param callback
     */
    void getNotifySettingByCubeId(String cubeId,CubeCallback<NotifySetting> callback);

    /**
     * 设置免打扰
     * @param cubeId
     * @param disturb
     * @param beginTime
     * @param endTime
     * @param callback
     */
    void setDisturb(String cubeId, boolean disturb, String beginTime, String endTime, CubeCallback<NotifySetting> callback);

    /**
     * 设置通知详情
     * @param cubeId
     * @param details
     * @param callback
     */
    void setNotifyDetail(String cubeId, boolean details, CubeCallback<NotifySetting> callback);

    /**
     *  同步通知设置
     * @param last
     * @param limit
     */
    void syncNotifySettings(long last, int limit);
}
