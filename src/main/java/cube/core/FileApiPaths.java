/*
 * Holds the relative paths of the file storage HTTP API as public static strings, to be appended
 * to a server base URL. None of the fields is final, so any code can reassign them at run time.
 */
package cube.core;

public class FileApiPaths {


    /**
     * 上传文件
     */
    public static String UPLOADER_PATH = "/file/uploader";

    /**
     * Carries a version segment; the four short paths that follow have no leading "/file" segment
     * of their own.
     */
    public static String BLOCK_PATH = "/v2.5/file/block";
    public static String PRECREATE_PATH = "/precreate";
    public static String UPLOAD_PATH = "/upload";
    public static String CREATE_PATH = "/create";
    public static String CANCEL_PATH = "/cancel";

    /**
     * 分片上传
     */
    public static String UPLOADER_PART_PATH = "/file/uploader/part";

    /**
     * 文件列表
     */
    public static String LIST_PATH = "/file/list";

    /**
     * 下载文件
     */
    public static String DOWNLOADER_PATH = "/file/downloader";

    /**
     * 创建目录
     */
    public static String MKDIR_PATH = "/file/mkdir";

    /**
     * 删除文件
     */
    public static String DELETE_BATCH_PATH = "/file/delete/batch";

    /**
     * 移动文件
     */
    public static String MOVE_PATH = "/file/move";

    /**
     * 获取文件信息
     */
    public static String INFO_PATH = "/file/info";

    /**
     * 分享文件
     */
    public static String SHARING_FILE_PATH = "/storage/sharing/file";

    /**
     * 文件重命名
     */
    public static String RENAME_PATH = "/file/rename";

    /**
     * 发送文件分享消息
     */
    public static String SHARING_MESSAGE_PATH = "/storage/sharing/message";

    /**
     * 文件新建
     */
    public static String NEW_PATH = "/file/new";
}
