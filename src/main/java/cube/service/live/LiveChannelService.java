/*
 * Live channel operations: listener registration, channel create, delete and query by name,
 * publishing to a push URL with a per-publish LiveListener, camera switching, and views for pulled
 * streams and local recording.
 */
package cube.service.live;

import android.view.View;

/**
 * 直播频道服务。
 */
public interface LiveChannelService {

    void addLiveChannelListener(LiveChannelListener listener);

    void removeLiveChannelListener(LiveChannelListener listener);

    void createLiveChannel(String name, String description);

    void deleteLiveChannel(String name);

    void queryLiveChannel(String name);

    boolean startPublishLive(String pushUrl, LiveListener listener);

    boolean stopPublishLive(String pushUrl);

    void switchCamera();

    View getLiveView(String pullUrl);

    View getRecordView();
}
