package cube.core;

import cube.service.file.FileInfo;

/**
 * 根据字符串键查找FileInfo单例
 */
public class FileInfoPathDao extends BaseDao2 {

    private static final FileInfoPathDao INSTANCE = new FileInfoPathDao();

    private FileInfoPathDao() {
    }

    public static FileInfoPathDao getInstance() {
        return INSTANCE;
    }

    /**
     * The record whose path column is the file path (the primary key is the sn).
     */
    public FileInfo findByPath(String filePath) {
        SyncEvent session = DbManager.getInstance().getSession();
        return session.selector(FileInfo.class).where("path", "=", filePath).findFirst();
    }

}
