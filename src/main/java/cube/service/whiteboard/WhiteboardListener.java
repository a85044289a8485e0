package cube.service.whiteboard;

import cube.service.CubeError;

import java.util.List;

/**
 * 白板状态监听。
 */
public interface WhiteboardListener {

    /**
     * 白板创建事件。
     *
     * @param whiteboard
     */
    void onCreate(Whiteboard whiteboard);

    /**
     * 触发邀请事件。
     *
     * @param whiteboard 邀请的白板实例。
     * @param invitor 返回发起邀请的成员 Cube ID。
     */
    void onWhiteboardInvite(Whiteboard whiteboard, String invitor);

    /**
     * 白板邀请被拒绝的事件。
     *
     * @param whiteboard 邀请的白板实例。
     * @param rejector 拒绝者 Cube ID 。
     */
    void onWhiteboardReject(Whiteboard whiteboard, String rejector);

    /**
     * Reports a whiteboard failure that is not tied to a particular whiteboard instance.
     */
    void onWhiteboardFailed(CubeError error);

    /**
     * 触发邀请相应的事件。
     *
     * @param whiteboard 响应邀请的白板实例。
     * @param acceptedMembers 接受的成员列表。
     * @param rejectedMembers 拒绝的成员列表。
     */
    void onWhiteboardInviteResponded(Whiteboard whiteboard, List<String> acceptedMembers, List<String> rejectedMembers);

    /**
     * 白板切换事件。
     *
     * @param whiteboard
     */
    void onWhiteboardSwitch(Whiteboard whiteboard);

    /**
     * {@link Whiteboard} 开启共享事件。
     *
     * @param whiteboard {@link Whiteboard} 实例。
     * @param member 开启共享的成员账号。
     */
    void onShared(Whiteboard whiteboard, String member);

    /**
     * {@link Whiteboard} 停止共享事件。
     *
     * @param whiteboard {@link Whiteboard} 实例。
     * @param member 停止共享的成员账号。
     */
    void onRevoked(Whiteboard whiteboard, String member);

    /**
     * 文件分享事件。
     *
     * @param whiteboard 文件分享的目标白板。
     * @param file 分享的文件。
     */
    void onFileShared(Whiteboard whiteboard, WhiteboardFile file);

    /**
     * Reports transfer progress for a shared file, as bytes transferred so far out of the total.
     */
    void onFileProgress(Whiteboard whiteboard, WhiteboardFile file, long transferred, long total);

    void onSlide(Whiteboard whiteboard, WhiteboardSlide slide);

    void onCleanup(Whiteboard whiteboard);
}
