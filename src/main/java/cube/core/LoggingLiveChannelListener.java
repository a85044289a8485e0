/*
 * Logs every live channel event at info level under one tag, so events show in the log even with
 * no caller listener. LiveChannelManager.start registers one of these. Each method only writes a
 * message containing its argument and keeps no state.
 */
package cube.core;

import cube.service.CubeError;
import cube.service.live.LiveChannel;
import cube.service.live.LiveChannelListener;
import cube.utils.log.LogUtil;

public class LoggingLiveChannelListener implements LiveChannelListener {
    private static final String TAG = "LiveChannelListener";
    @Override
    public void onCreateLiveChannel(LiveChannel channel) {
        LogUtil.i(TAG, "onCreateLiveChannel --> channel: " + channel.toString());
    }

    @Override
    public void onDeleteLiveChannel(String channelID) {
        LogUtil.i(TAG, "onDeleteLiveChannel --> channelId: " + channelID);
    }

    @Override
    public void onStartPublishLive(String s) {
        LogUtil.i(TAG, "onStartPublishLive --> channelId: " + s);
    }

    @Override
    public void onStopPublishLive(String s) {
        LogUtil.i(TAG, "onStopPublishLive --> channelId: " + s);
    }

    @Override
    public void onLiveChannelFailed(CubeError error) {
        LogUtil.i(TAG, "onLiveChannelFailed --> error: " + error.toString());
    }
}
