/*
 * Connects a live-streaming HTTP server with an optional publisher module that is loaded by class
 * name. createLiveChannel asks the server to open a channel named after the session's cube id and
 * hands the returned stream endpoint to the publisher. startPublishLive and stopPublishLive start
 * and stop publishing, and stop also asks the server to close the channel. Publisher events come
 * back through the LiveCallback methods and go to the single LiveListener given to
 * startPublishLive. Channel open and close results go to every registered LiveChannelListener, and
 * viewing plays the server's HLS playlist for a cube id in a VideoView.
 */
package cube.core;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.VideoView;

import cube.impl.live.LiveCallback;
import cube.impl.live.LiveServer;
import cube.service.CubeEngine;
import cube.service.CubeError;
import cube.service.live.LiveChannelListener;
import cube.service.live.LiveChannelService;
import cube.service.live.LiveListener;
import cube.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveChannelManager implements LiveChannelService,ServiceLifecycle,LiveCallback {
    private static final String TAG = "LiveChannelService";

    private List<LiveChannelListener> listeners = new ArrayList<>();
    /**
     * Set by startPublishLive. Publisher events that arrive before that are dropped.
     */
    private LiveListener liveListener = null;
    private LiveServer liveServer = null;

    private CubeLicense owner = null;
    private Context context = null;
    private String serverHost = "http://192.168.0.198";
    private int serverPort = 8080;
    private static String teamKey = "YOUR_TEAM_KEY";
    private String appPath = "live";
    private int bitrate = 0;

    /**
     * Endpoint from the latest channel-open response that had a body. It is replaced on each such
     * response, even if parsing then stops partway, leaving later fields unset.
     */
    public LiveStreamInfo streamInfo;

    public LiveChannelManager(Context context){
        this.context = context;

        // Loads the publisher reflectively so that it can be absent at runtime. On any of the
        // three caught failures liveServer stays null, and publishing, the record view and camera
        // switching then do nothing.
        try {
            Class<?> liveClazz = Class.forName("cube.live.LiveServerImpl");
            liveServer = (LiveServer) liveClazz.newInstance();

        } catch (InstantiationException e) {
            liveServer = null;
            LogUtil.e(TAG, e.getMessage());
        } catch (IllegalAccessException e) {
            liveServer = null;
            LogUtil.e(TAG, e.getMessage());
        } catch (ClassNotFoundException e) {
            liveServer = null;
            LogUtil.e(TAG, e.getMessage());
        }
    }

    @Override
    public void setHost(CubeLicense owner) {
        this.owner = owner;
    }

    /**
     * The listener list keeps duplicates, so each start adds another logger unless stop ran in
     * between.
     */
    @Override
    public void start() {
        // 添加默认的监听器
        this.addLiveChannelListener(new LoggingLiveChannelListener());
    }

    @Override
    public void stop() {
        // 清空监听器列表
        listeners.clear();
    }

    @Override
    public void addLiveChannelListener(LiveChannelListener listener) {
        // Neither null nor duplicates are filtered, so a listener added twice is notified twice.
        listeners.add(listener);
    }

    @Override
    public void removeLiveChannelListener(LiveChannelListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void createLiveChannel(String spaceId, final String interactionLink) {
        // For example, with appPath "live" and cube id 123 the path is
        // /live/channel/open?name=123&type=rtsp&vf=sdr on serverHost and serverPort.
        String urlStr = serverHost + ":" + serverPort + "/"+appPath+"/channel/open?name="
                + CubeEngine.getInstance().getSession().getCubeId() + "&type=rtsp&vf=sdr";
        HttpRequest request = new HttpRequest(urlStr);
        request.setListener(new HttpRequestListener() {
            @Override
            public void onStart(long l) {

            }

            @Override
            public void onResponse(long l, HttpResponse httpResponse) {
                LogUtil.i(TAG, "==createLive body:" + httpResponse.getBody());
                // A null body skips parsing and publisher setup, but listeners are still notified
                // below.
                if(httpResponse.getBody() != null) {
                    streamInfo = new LiveStreamInfo();
                    try {
                        JSONObject body = new JSONObject(httpResponse.getBody());
                        streamInfo.host = body.getString("host");
                        streamInfo.port = body.getInt("port");
                        streamInfo.feed = body.getString("feed");
                        streamInfo.format = body.getString("format");

                        if (streamInfo != null && liveServer != null) {
                            // The publisher is only set up when the optional live module is
                            // loaded.
                            liveServer.init(streamInfo.host, streamInfo.port,
                                    streamInfo.feed, context);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Listeners always receive null rather than a channel object, whether or not the
                // response parsed.
                if (listeners.size() > 0) {
                    for (LiveChannelListener listener : listeners) {
                        listener.onCreateLiveChannel(null);
                    }
                }
            }

            @Override
            public void onError(long l, HttpRequest httpRequest, Exception e) {

            }

            @Override
            public void onRetry(long l) {

            }

            @Override
            public void onFinish(long l) {

            }
        });
        // Returns at once, and the listener above runs when the response arrives. onError makes no
        // listener call, so a failed request reaches no LiveChannelListener.
        HttpClient.sendAsync(request);
    }

    @Override
    public void deleteLiveChannel(String spaceId) {

    }

    @Override
    public void queryLiveChannel(String interactionCode) {

    }

    /**
     * Returns true even when no publisher is loaded; in that case the listener is not stored and
     * nothing starts.
     */
    @Override
    public boolean startPublishLive(String channelId, LiveListener listener) {
        if(liveServer != null) {
            liveListener = listener;
            // Makes this object the publisher's callback, so its events reach the listener through
            // the methods below.
            liveServer.setLiveCallback(this);
            liveServer.startPublishLive(CubeEngine.getInstance().getSession().getCubeId());
        }
        return true;
    }

    @Override
    public boolean stopPublishLive(String channelId) {
        String urlStr = serverHost+":"+serverPort+"/"+appPath+"/channel/close?name="
                +CubeEngine.getInstance().getSession().getCubeId();
        HttpRequest request = new HttpRequest(urlStr);
        request.setListener(new HttpRequestListener() {
            @Override
            public void onStart(long l) {

            }

            @Override
            public void onResponse(long l, HttpResponse httpResponse) {
                LogUtil.i(TAG , "==createLive body:"+httpResponse.getBody());

                if(listeners.size() > 0){
                    for(LiveChannelListener listener:listeners){
                        // Listeners are given the session's cube id, which is the name the channel
                        // was opened under, not the channelId argument.
                        listener.onDeleteLiveChannel(CubeEngine.getInstance().getSession().getCubeId());
                    }
                }
            }

            @Override
            public void onError(long l, HttpRequest httpRequest, Exception e) {

            }

            @Override
            public void onRetry(long l) {

            }

            @Override
            public void onFinish(long l) {

            }
        });
        // The close request goes out asynchronously, and the local publisher is stopped right
        // after without waiting for the server's answer.
        HttpClient.sendAsync(request);
        if(liveServer != null) {
            liveServer.stopPublishLive(channelId);
        }
        return true;
    }

    @Override
    public View getRecordView(){
        // Returns null when no publisher module is loaded.
        if(liveServer != null){
            LogUtil.i(TAG,"getRecordView");
            return liveServer.getLiveView();
        }
        return null;
    }

    @Override
    public View getLiveView(String cubeId){
        LogUtil.i(TAG,"getLiveView");
        VideoView liveView = new VideoView(context);

        // The path is a fixed "/live/" rather than appPath. The "t" parameter carries the current
        // milliseconds, so every call requests a distinct URL.
        Uri uri = Uri.parse(serverHost+":"+serverPort+"/live/"+"live.m3u8?n="+cubeId + "&t="+System.currentTimeMillis());
        LogUtil.i(TAG,"uri:"+uri.toString());
        liveView.setVideoURI(uri);

        liveView.requestFocus();

        liveView.start();

        return liveView;
    }

    @Override
    public void onBitrateUpdate(long bitrate) {
        if(liveListener != null){
            liveListener.onBitrateUpdate(bitrate);

        }
    }

    @Override
    public void onSessionError(int reason, int streamType, Exception e) {
        LogUtil.i(TAG, "error:"+reason + " " + streamType + " ");
        if(liveListener != null){
            // The message joins streamType and the exception text with no separator. For example,
            // streamType 2 with message "lost" gives "2lost", and a null exception gives "2null".
            liveListener.onLiveFailed(new CubeError(reason, streamType + (e != null ? e.getMessage() : null)));
        }
    }

    @Override
    public void onPreviewStarted() {
        if(liveListener != null){
            liveListener.onPreviewStarted();
        }
    }

    @Override
    public void onSessionStarted() {
        if(liveListener != null){
            liveListener.onStarted();
        }
    }

    @Override
    public void onSessionConfigured() {

    }

    @Override
    public void onSessionStopped() {
        if(liveListener != null){
            liveListener.onStopped();
        }
    }

    @Override
    public void switchCamera(){
        if(liveServer != null){
            liveServer.switchCamera();
        }
    }
}
