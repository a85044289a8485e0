package cube.service.whiteboard;

import cube.service.message.WhiteboardClipMessage;

// 录制状态监听
public interface WhiteboardRecordListener {

    // 开始录制
    void onStarted(long startTime);
    // 完成录制
    void onStopped(WhiteboardClipMessage clipMessage);

}
