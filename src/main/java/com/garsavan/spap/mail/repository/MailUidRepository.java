/*
 * Keeps the per-folder server uid records used for paging and lets callers prune local messages
 * the server no longer has. Some methods return the DAO Observable for the caller to subscribe to.
 * saveUidList, SysnUIdList and deleteMailsByUids subscribe themselves and return nothing, so
 * callers get no result back and their outcome shows only in log output.
 */
package com.garsavan.spap.mail.repository;

import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.mail.data.model.MailMessageLocal;
import com.garsavan.spap.mail.data.model.db.MailUidDBModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class MailUidRepository {

    private MailUidRepository() {
    }

    /**
     * Volatile for the double-checked lock in getInstance, so a thread that sees it non-null sees
     * a fully built object.
     */
    private volatile static MailUidRepository instance = null;

    /**
     * 单例模式
     */
    public static MailUidRepository getInstance() {
        if (null == instance) {
            synchronized (MailUidRepository.class) {
                if (null == instance) {
                    instance = new MailUidRepository();
                }
            }
        }

        return instance;
    }

    /**
     * 根据上拉的lastUid获取下一页是否存在
     */
    public Observable<MailMessageLocal> getNextPageUidListByLastUid(String email, String folderName, String lastUid) {
        return DatabaseFactory.getMailUidDao().queryNextPageUidListByCurrentLastUid(email, folderName, lastUid);
    }

    /**
     * 分页保存local的服务器的uid
     */
    public void saveUidList(List<MailUidDBModel> uidsEntityList) {
        // Subscribed on the io scheduler, so the call returns right away and the insert result is
        // only logged.
        DatabaseFactory.getMailUidDao().insertOrUpdate(uidsEntityList)
                .subscribeOn(RxSchedulers.io())
                .subscribe(new OnNextSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean isInsert) {
                        LogUtil.i("uidlog", "存储uid： " + isInsert);
                    }
                });
    }


    /**
     * 同步local的服务器的uid
     */
    public void SysnUIdList(String email, String folderName, String remoteUid) {
        DatabaseFactory.getMailUidDao().queryNextPageUidListByCurrentLastUid(email, folderName, remoteUid)
                .subscribe(new OnNextSubscriber<MailMessageLocal>() {
                    @Override
                    public void onNext(MailMessageLocal mailMessageLocal) {
                    }
                });
    }

    /**
     * 根据远程邮件uid数组删除本地数据库中不包含的邮件
     */
    public void deleteMailsByUids(String email, String folderName, ArrayList<String> uids) {
        // The list is copied into an array for the DAO, and a null list throws here before any
        // query. No scheduler is set, so the delete runs wherever the DAO's Observable runs.
        DatabaseFactory.getMailMessageDao().deleteMailMessagesNotInUids(email, folderName, uids.toArray(new String[uids.size()]))
                .subscribe(new OnNextSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        LogUtil.i("删除邮件服务器不存在的邮件: " + success);
                    }
                });
    }

    /**
     * 通过邮箱地址删除所有的uid记录
     */
    public Observable<Boolean> deleteAllUidsByEmail(String email) {
        return DatabaseFactory.getMailUidDao().deleteAllUids(email);
    }
}
