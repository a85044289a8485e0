/*
 * Contact listener that only writes each pin event or failure to the log; ContactServiceImpl.start
 * registers one.
 */
package cube.core;

import cube.service.CubeError;
import cube.service.contact.CubeContact;
import cube.service.contact.CubeContactListener;
import cube.utils.log.LogUtil;

/**
 * 数据处理监听器
 */
public class LoggingContactListener implements CubeContactListener {
    private static final String TAG = "CubeContactListener";

    /**
     * ContactServiceImpl calls this on the UI thread for each pin update it receives.
     */
    @Override
    public void onContactTop(CubeContact contact) {
        // 显示数据
        LogUtil.i(TAG, "onContactTop" + " --> concat: " + contact.toString());
    }

    @Override
    public void onContactFailed(CubeError error) {
        LogUtil.i(TAG, "onContactFailed" + " --> error: " + error.toString());
    }
}
