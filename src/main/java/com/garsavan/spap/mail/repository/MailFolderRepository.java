/*
 * Wraps folder access for mail accounts: MailServiceHelper fetches folders from the server, and
 * the folder DAO stores, reads and deletes them locally by email. queryMailFolderListFromLocal
 * reads the same DAO query as getFoldersFromLocal but converts the records to view models.
 */
package com.garsavan.spap.mail.repository;

import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.mail.data.api.MailServiceHelper;
import com.garsavan.spap.mail.data.model.MailFolderSync;
import com.garsavan.spap.mail.data.model.db.MailFolderDBModel;
import com.garsavan.spap.mail.data.model.mapper.MailFolderMapper;
import com.garsavan.spap.mail.data.model.viewmodel.MailFolderViewModel;
import com.garsavan.spap.mail.service.Account;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class MailFolderRepository {

    private static final MailFolderRepository instance = new MailFolderRepository();

    private MailFolderRepository() {
    }

    public static MailFolderRepository getInstance() {
        return instance;
    }

    /**
     * Fetches the folder list for the given account from the mail server and emits it as a
     * MailFolderSync.
     */
    public Observable<MailFolderSync> getFolders(Account account) {
        return MailServiceHelper.getMailFoldersFromServer(account);
    }

    /**
     * 先删除旧数据再插入
     * 防止没有更新
     */
    public Observable<Boolean> saveFolderList2Local(List<MailFolderDBModel> mailFolderList) {
        return DatabaseFactory.getMailFolderDao().deleteAndInsert(MailFolderDBModel.class, mailFolderList);
    }

    public Observable<List<MailFolderDBModel>> getFoldersFromLocal(String email) {
        // Emits the raw DB records; use queryMailFolderListFromLocal for view models from the same
        // query.
        return DatabaseFactory.getMailFolderDao().queryAllFolders(email);
    }

    public Observable<Boolean> delAllFoldersByEmail(String email) {
        return DatabaseFactory.getMailFolderDao().deleteAllFoldersByEmail(email);
    }

    public Observable<List<MailFolderViewModel>> queryMailFolderListFromLocal(String email) {
        return DatabaseFactory.getMailFolderDao().queryAllFolders(email)
                .flatMap(new Func1<List<MailFolderDBModel>, Observable<? extends List<MailFolderViewModel>>>() {
                    @Override
                    public Observable<? extends List<MailFolderViewModel>> call(List<MailFolderDBModel> list) {
                        // An empty or null list emits an empty view model list.
                        if (list != null && !list.isEmpty()) {
                            // Conversion runs only on a non-empty list, so MailFolderMapper never
                            // gets null or an empty list from this path.
                            return Observable.just(MailFolderMapper.convertToViewModelList(list));
                        }
                        return Observable.just(new ArrayList<MailFolderViewModel>());
                    }
                });
    }
}
