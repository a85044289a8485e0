/*
 * Receives whiteboard playback state changes: prepared, started with its duration, paused and
 * stopped.
 */
package cube.service.whiteboard;

public interface WhiteboardPlayListener {

    // 准备完毕
    void onPrepared();
    // 开始进行播放
    void onStarted(long totalDuration);
    // 停止
    void onStopped();
    // 暂停
    void onPaused();

}
