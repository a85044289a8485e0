package cube.service.call;

import android.view.View;

/**
 * 音视频呼叫服务。
 */
public interface CallService {

    /**
     * 添加 {@link CallListener} 。
     *
     * @param listener
     */
    void addCallListener(CallListener listener);

    /**
     * 移除 {@link CallListener} 。
     *
     * @param listener
     */
    void removeCallListener(CallListener listener);

    /**
     * 呼叫一个对端。
     *
     * @param cubeId
     * @param isVideo
     * @return
     */
    boolean makeCall(String cubeId, boolean isVideo);

    /**
     * 接听来电。
     *
     * @return 返回是否操作成功。
     */
    boolean answerCall();

    /**
     * 终止当前呼叫。
     *
     * @return 返回是否操作成功。
     */
    boolean terminateCall();

    /**
     * 终止当前呼叫。
     *
     * @param code
     * @param desc
     * @return
     */
    boolean terminateCall(int code, String desc);

    /**
     * Returns the view that renders local video.
     */
    View getLocalView();

    /**
     * Returns the view that renders the remote peer's video.
     */
    View getRemoteView();
}
