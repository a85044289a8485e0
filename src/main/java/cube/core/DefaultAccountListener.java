/*
 * Implements AccountListener by logging logins and logouts with the session's cube id at info
 * level, and account failures at error level, under the tag "AccountListener".
 */
package cube.core;

import cube.service.CubeError;
import cube.service.Session;
import cube.service.account.AccountListener;
import cube.utils.log.LogUtil;

/**
 * 简易账号监听器。
 */
public class DefaultAccountListener implements AccountListener {

    private final static String TAG = "AccountListener";

    public DefaultAccountListener() {}

    @Override
    public void onLogin(Session session) {
        // Calls getCubeId directly, so the session must not be null.
        LogUtil.i(TAG, "onLogin --> cubeId:" + session.getCubeId());
    }

    @Override
    public void onLogout(Session session) {
        LogUtil.i(TAG, "onLogout --> cubeId:" + session.getCubeId());
    }

    @Override
    public void onAccountFailed(CubeError error) {
        LogUtil.e(TAG, "onAccountFailed --> error:" + error);
    }
}
