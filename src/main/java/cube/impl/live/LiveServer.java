/*
 * Contract for a live-stream publisher that is set up with a device id, channel, server host and
 * context, starts and stops publishing to a host, and reports through a LiveCallback.
 */
package cube.impl.live;

import android.content.Context;
import android.view.View;

public interface LiveServer {

    void init(String devId, int channelId, String srsServerHost, Context context);

    void startPublishLive(String srsServerHost);

    void stopPublishLive(String srsServerHost);

    void setLiveCallback(LiveCallback liveCallback);

    //切换前后置摄像头
    void switchCamera();

    //获取直播预览界面
    View getLiveView();
}
