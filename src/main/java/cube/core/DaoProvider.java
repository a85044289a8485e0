/*
 * Static shortcuts to the MessageDao and FileInfoIdDao singletons.
 */
package cube.core;

public class DaoProvider {
    public static MessageDao getMessageDao() {
        return MessageDao.getInstance();
    }
    public static FileInfoIdDao getFileInfoIdDao() {
        return FileInfoIdDao.getInstance();
    }
}
