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
     * The file path is used directly as the primary key for the lookup.
     */
    public FileInfo findByPath(String filePath) {
        SyncEvent session = DbManager.getInstance().getSession();
        return session.findById(FileInfo.class, filePath);
    }

}
