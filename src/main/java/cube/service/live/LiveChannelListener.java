/*
 * Callback contract for live channel creation, deletion, publish start and stop, and failures.
 */
package cube.service.live;

import cube.service.CubeError;

public interface LiveChannelListener {

    void onCreateLiveChannel(LiveChannel channel);

    void onDeleteLiveChannel(String channelId);

    void onStartPublishLive(String url);

    void onStopPublishLive(String url);

    void onLiveChannelFailed(CubeError error);
}
