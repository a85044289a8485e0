package cube.service.message;

/**
 * 文件状态监听器。
 */
public interface FileStatusListener {

    /**
     * 返回文件状态/进度信息。
     *
     * @param fileStatusInfo
     */
    void fileStatusInfo(FileStatusInfo fileStatusInfo);
}
