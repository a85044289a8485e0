package cube.service.message;

/**
 * 接收消息时候的一些操作
 */
public enum MessageOperate {

    /**
     * 下载预览图
     */
    ImageThumbnail,

    /**
     * 下载预览视频
     */
    VideoThumbnail
}
