package cube.service.whiteboard;

import android.view.View;

import cube.service.CubeCallback;
import cube.service.message.WhiteboardClipMessage;
import cube.service.message.WhiteboardFrameMessage;

import java.util.List;

public interface WhiteboardService {

    /**
     * 添加白板监听。
     *
     * @param listener
     */
    void addWhiteboardListener(WhiteboardListener listener);

    /**
     * 移除白板监听。
     *
     * @param listener
     */
    void removeWhiteboardListener(WhiteboardListener listener);

    /**
     * 查询某个白板是否处于正在白板共享状态。
     *
     * @param whiteboardId 查询的目标白板 ID 。
     * @return 如果白板地配正在共享状态则返回 {@code true} 。
     */
    boolean isSharing(String whiteboardId);

    /**
     * 获取指定 ID 的 {@link Whiteboard} 实例。
     *
     * @param whiteboardId 欲获取的白板 ID 。
     * @return 如果存在对应的 {@link Whiteboard} 则返回该实例。
     */
    Whiteboard getWhiteboard(String whiteboardId);

    /**
     * 创建 {@link Whiteboard} 。
     *
     * @param cubeId
     */
    void createWhiteboard(String cubeId);

    /**
     * Destroys every whiteboard this service has created.
     */
    void destroyAllWhiteboard();

    /**
     * Releases the view of the whiteboard with the given ID.
     */
    void destroyView(String whiteboardId);

    /**
     * 邀请 {@link Whiteboard} 。
     *
     * @param cubeId
     */
    void inviteWhiteboard(String whiteboardId, List<String> cubeId);

    /**
     * 接受邀请。
     *
     * @param whiteboardId
     */
    void shareWhiteboard(String whiteboardId);

    /**
     * 拒绝邀请。
     *
     * @param whiteboardId
     */
    void rejectWhiteboard(String whiteboardId);

    // 设置当前白笔线条颜色
    public void setLineColor(String color);

    //设置当前白笔线条宽度
    public void setLineWeight(int weight);

    //设置当前白笔背景颜色（截屏到服务器上的截屏图)
    public void setBackgroundColor(String color);

    //切换画笔
    public void selectPencil();

    //切换图形
    public void selectArrow();
    public void selectRect();
    public void selectEllipse();

    public void unSelect();

    //切换文本
    @Deprecated
    public void selectText();


    //擦除
    public void erase();

    /**
     * 切换到指定 ID 的 {@link Whiteboard} 。
     *
     * @param id 欲切换到的白板 ID 。
     */
    void switchWhiteboard(String id);

    /**
     * 获取当前已经创建白板列表。
     *
     * @return
     */
    List<Whiteboard> getWhiteboards();

    /**
     * 获取当前选中的白板。
     *
     * @return
     */
    Whiteboard getSelectedWhiteboard();

    /**
     * 向白板操作日志列表发出查询指令。
     *
     * @param from
     * @param reverse
     * @param epoch
     */
    void queryRecords(String from, boolean reverse, long epoch);

    /**
     * Switches the service between offline and online operation.
     */
    void setOffline(boolean offline);

    /**
     * 获取白板视图。
     *
     * @return
     */
    View getView();

    /**
     * Undoes the last drawing operation on the current whiteboard.
     */
    void undo();

    void redo();

    /**
     * Page navigation acts on the currently selected whiteboard.
     */
    void prevPage();

    void nextPage();

    void gotoPage(int page);

    void saveToServer();

    /**
     * Sets the zoom ratio; getZoomRatio returns a boxed Float, so it may be null.
     */
    void zoom(float ratio);

    Float getZoomRatio();

    void cleanup();

    /**
     * Shares a file by its identifier, or by an existing WhiteboardFile in the overload.
     */
    void shareFile(String urn);

    void shareFile(WhiteboardFile file);

    void listSharedFile(CubeCallback<List<WhiteboardFile>> callback);

    void searchSharedFile(String keyword, CubeCallback<List<WhiteboardFile>> callback);

    void querySharedRecords(String identifier, boolean asc, long epoch);


    /**
     * Delivers the whiteboard content as a frame message through the callback.
     */
    void exportMessage(CubeCallback<WhiteboardFrameMessage> holder);

    /**
     * Loads a previously exported message by its ID; the callback reports whether it succeeded.
     */
    void importMessage(long messageId, CubeCallback<Boolean> callback);

    // 开始录制
    void startRecording(boolean recordAudio, WhiteboardRecordListener listener);

    // 停止录制
    void stopRecording();

    // 开始进行白板播放操作
    void startPlay(WhiteboardClipMessage clip, WhiteboardPlayListener listener);
    // 停止播放
    void stopPlay();
    // 暂停 / 恢复
    void pausePlay();// 暂停
    void resumePlay();// 恢复

    /**
     * Stops the sharing started by the given member.
     */
    void revokeSharing(String cubeId);

}
