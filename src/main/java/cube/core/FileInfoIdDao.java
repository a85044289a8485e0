/*
 * Singleton DAO that loads a FileInfo by its long file id through the shared session's findById,
 * with the remaining operations inherited from BaseDao2.
 */
package cube.core;

import cube.service.file.FileInfo;

/**
 * 根据文件ID查找FileInfo单例
 */
public class FileInfoIdDao extends BaseDao2 {

    private static final FileInfoIdDao INSTANCE = new FileInfoIdDao();

    private FileInfoIdDao() {
    }

    public static FileInfoIdDao getInstance() {
        return INSTANCE;
    }

    public FileInfo findById(long fileId) {
        SyncEvent session = DbManager.getInstance().getSession();
        return session.findById(FileInfo.class, fileId);
    }

}
