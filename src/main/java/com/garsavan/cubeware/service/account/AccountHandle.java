/*
 * Singleton that, once start is called, receives account and device callbacks from the Cube engine
 * and turns them into app-side reactions. A successful login is logged and published on the RxBus;
 * a failed one is forwarded to the UI's engine worker listener, may trigger a license reload,
 * refreshes the recent session list and is reported. When a device comes online with this device's
 * own id, conferences are queried, invalid messages are deleted and each registered state listener
 * is told the connection was restored. stop unregisters the instance again.
 */
package com.garsavan.cubeware.service.account;

import com.rensavio.rx.RxBus;
import com.drasalia.utils.LogIMUtils;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.common.listener.StateListener;
import com.garsavan.cubeware.manager.CallManager;
import com.garsavan.cubeware.manager.MessageManager;
import com.garsavan.cubeware.manager.RecentSessionDataCenter;

import cube.service.CubeEngine;
import cube.service.CubeError;
import cube.service.CubeErrorCode;
import cube.service.DeviceInfo;
import cube.service.Session;
import cube.service.account.AccountListener;
import cube.service.account.DeviceListener;

import java.util.List;

/**
 * 账号管理
 */
public class AccountHandle implements AccountListener, DeviceListener {

    /**
     * Created eagerly at class load, so getInstance always returns this one object and start and
     * stop register and unregister the same listener.
     */
    private static AccountHandle instance = new AccountHandle();

    private AccountHandle() {
    }

    public static AccountHandle getInstance() {
        return instance;
    }

    /**
     * 关注账户服务
     */
    public void start() {
        // The same instance serves as both account and device listener, so stop must remove it
        // from both services.
        CubeEngine.getInstance().getAccountService().addAccountListener(this);
        //设备监听
        CubeEngine.getInstance().getAccountService().addDeviceListener(this);
    }

    /**
     * 取消关注
     */
    public void stop() {
        CubeEngine.getInstance().getAccountService().removeAccountListener(this);
        CubeEngine.getInstance().getAccountService().removeDeviceListener(this);
    }

    @Override
    public void onLogin(Session session) {
        LogIMUtils.logIM("elapsed-time", " - > CubeEngine 登录成功");

        LogUtil.addRecord("login", "引擎登录成功");
        LogUtil.i("引擎登录成功:" + CubeUI.getInstance().getLocation());

        // Login success is published as the plain string event_login; RxBus subscribers have to
        // match this exact value.
        RxBus.getInstance().post("event_login");
    }

    @Override
    public void onLogout(Session session) {
        LogUtil.i("引擎退出成功");
    }

    @Override
    public void onAccountFailed(CubeError cubeError) {
        LogUtil.e("引擎登录失败:" + cubeError);

        // The worker listener is optional and is only called when the UI has one set.
        if (CubeUI.getInstance().getCubeEngineWorkerListener() != null) {
            CubeUI.getInstance().getCubeEngineWorkerListener().onFailed(cubeError);
        }

        // Only an illegal or timed-out token triggers a license reload; every other error skips it
        // but still refreshes sessions and gets reported below.
        if (cubeError.code == CubeErrorCode.TokenIllegal.code || cubeError.code == CubeErrorCode.TokenTimeout.code) {
            LogUtil.e("重新获取 CubeToken:" + cubeError);
            //重新获取token
            CubeUI.getInstance().getCubeDataProvider().reloadLicense();
        }

        //刷新会话列表
        RecentSessionDataCenter.getInstance().queryAll();

        //上报错误日志
        CubeUI.getInstance().reportError(cubeError);
    }

    @Override
    public void onDeviceOnline(DeviceInfo deviceInfo, List<DeviceInfo> list) {
        LogUtil.i("onDeviceOnline :" + deviceInfo.toString());

        //判断当前设备和上线的设备是否一致，如果一致，查询会议并通知重连
        DeviceInfo remoteDeviceInfo = CubeEngine.getInstance().getDeviceInfo(CubeUI.getInstance().getContext());
        // Only a device whose id equals this device's own id counts as this client reconnecting;
        // any other device coming online triggers none of the reconnect steps.
        if (remoteDeviceInfo.getDeviceId().equals(deviceInfo.getDeviceId())) {
            CallManager.getInstance().queryAllConference();

            //删除无效消息
            MessageManager.getInstance().deleteInvalidMessage();

            List<StateListener> listeners = CubeUI.getInstance().getStateListeners();
            // A null or empty listener list simply skips the reconnect notification.
            if (listeners != null && listeners.size() > 0) {
                for (StateListener listener : listeners) {
                    listener.onReConnected();
                }
            }
        } else {
            String deviceName = deviceInfo.getName();
            String notify = String.valueOf(System.currentTimeMillis());
        }
    }

    @Override
    public void onDeviceOffline(DeviceInfo deviceInfo, List<DeviceInfo> list) {
        // Offline events are only logged.
        LogUtil.i("onDeviceOffline :" + deviceInfo.toString());
    }

}
