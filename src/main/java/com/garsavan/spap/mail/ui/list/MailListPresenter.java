package com.garsavan.spap.mail.ui.list;

import android.content.Context;

import com.rensavio.rx.RxBus;
import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.rensavio.rx.subscriber.OnNoneSubscriber;
import com.drasalia.utils.EmptyUtil;
import com.drasalia.utils.log.LogUtil;
import com.fsck.k9.mail.Flag;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.mail.data.api.MailSubscriber;
import com.garsavan.spap.mail.data.model.db.MailContactDBModel;
import com.garsavan.spap.mail.data.model.db.MailMessageDBModel;
import com.garsavan.spap.mail.data.model.viewmodel.MailAccountViewModel;
import com.garsavan.spap.mail.data.model.viewmodel.MailFolderViewModel;
import com.garsavan.spap.mail.data.model.viewmodel.MailMessageViewModel;
import com.garsavan.spap.mail.manager.MailManager;
import com.garsavan.spap.mail.repository.MailAccountRepository;
import com.garsavan.spap.mail.repository.MailMessageRepository;
import com.garsavan.spap.mail.service.Account;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class MailListPresenter extends MailListContract.Presenter {

    public MailListPresenter(Context context, MailListContract.View view) {
        super(context, view);
    }

    @Override
    public void getAllFolders(final String mail) {
        // The view hears about the folders only when initMailFolder accepts them. Errors are only
        // logged, so the view gets no failure callback here.
        super.addSubscribe(MailManager.getInstance().getMailFolderViewModels(mail)
                .compose(RxSchedulers.io_main())
                .subscribe(new MailSubscriber<List<MailFolderViewModel>>() {

                    @Override
                    protected void _onNext(List<MailFolderViewModel> mailFolderViewModels) {
                        // initMailFolder runs before the view is told, so the folder state is set
                        // up when getFoldersSucceed fires. A false result drops the list without
                        // telling anyone.
                        boolean isOk = MailManager.getInstance().initMailFolder(mailFolderViewModels);
                        if (isOk) {
                            if (mView != null) {
                                mView.getFoldersSucceed(mailFolderViewModels, mail);
                            }
                        }
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        LogUtil.i("MailListPresenter", code + "--" + message);
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                }));
    }

    public void loadMoreMessage(final String mail, final String folderName, String folderId) {
        // Passing true as the force argument means load-more always goes through a fetch, whatever
        // the caller's refresh setting.
        MailManager.getInstance().loadMailMessages(mail, folderName, folderId, true, new MailSubscriber<List<MailMessageViewModel>>() {

            @Override
            protected void _onNext(List<MailMessageViewModel> messageViewModels) {
                if (mView != null) {
                    List<MailMessageViewModel> tempModels = new ArrayList<>();
                    for (MailMessageViewModel model : messageViewModels) {//过滤草稿和发件箱以外的已删除邮件
                        if (!(isDelModel(model) && !"DRAFTS".equals(folderName) && !"OUTBOX".equals(folderName))) {
                            tempModels.add(model);
                        }
                    }
                    // Passing false tells the view this page is not the first access. The loading
                    // state is cleared only when a view is still attached.
                    mView.moreMessageSucceed(tempModels, folderName, mail, false);
                    mView.hideLoading();
                    mView.finishRefreshOrLoadMore();
                }
            }

            @Override
            protected void _onError(int code, String message) {
                if (mView != null) {
                    mView.getMessageFailed(message, mail);
                }
            }

            @Override
            protected void _onCompleted() {
                if (mView != null) {
                    // Completion clears the refresh/load-more indicator again, even after _onNext
                    // already did. This covers a stream that completes without emitting.
                    mView.finishRefreshOrLoadMore();
                }
            }
        });
    }

    public void getMessages(final String mail, final String folderName, String folderId, boolean isForce, final boolean isFirstAccess) {
        MailManager.getInstance().loadMailMessages(mail, folderName, folderId, isForce, new MailSubscriber<List<MailMessageViewModel>>() {

            @Override
            protected void _onNext(List<MailMessageViewModel> messageViewModels) {
                LogUtil.i("wgk", "Presenter onNext");
                LogUtil.i("zzzzm:开始拉取完成7");
                if (mView != null) {
                    List<MailMessageViewModel> tempModels = new ArrayList<>();
                    for (MailMessageViewModel model : messageViewModels) {//过滤草稿和发件箱以外的已删除邮件
                        if (!(isDelModel(model) && !"DRAFTS".equals(folderName) && !"OUTBOX".equals(folderName))) {
                            tempModels.add(model);
                        }
                    }
                    // In this loop, models marked deleted are still kept in DRAFTS and OUTBOX,
                    // because the condition drops a model only outside those two folders.
                    mView.refreshMessageSucceed(tempModels, folderName, mail, isFirstAccess);
                    mView.hideLoading();
                    mView.finishRefreshOrLoadMore();
                }
            }

            @Override
            protected void _onError(int code, String message) {
                LogUtil.i("wgk", "MailListPresenter" + " getMessages onError: code: " + code + "  message: " + message);
                if (mView != null) {
                    mView.getMessageFailed(message, mail);
                }
            }

            @Override
            protected void _onCompleted() {
                if (mView != null) {
                    // On completion the view gets a second refreshMessageSucceed call with an
                    // empty list, after any real list from _onNext. The view has to treat an empty
                    // list as "nothing new", not as "folder is empty". The title loading indicator
                    // is hidden only here, not in _onNext.
                    mView.refreshMessageSucceed(new ArrayList<MailMessageViewModel>(), folderName, mail, isFirstAccess);
                    mView.finishRefreshOrLoadMore();
                    mView.hideTitleLoading();
                }
            }
        });
    }

    /**
     * Looks only at sender, cc and bcc emptiness. The three flags are logged, not combined into
     * the result.
     */
    public Boolean isDelModel(MailMessageViewModel model) {
        boolean isSenderEmpty = EmptyUtil.isEmpty(model.sender);
        boolean isCcEmpty = EmptyUtil.isEmpty(model.ccList);
        boolean isBccEmpty = EmptyUtil.isEmpty(model.bccList);
        LogUtil.i("zzx_mail", "isSenderEmpty==isCcEmpty==isBccEmpty:" + isSenderEmpty + isCcEmpty + isBccEmpty);
        return false;

    }

    @Override
    public void markUnread(Map<String, List<MailMessageViewModel>> pairMap, boolean unread) {
        if (mView != null) {
            mView.showLoading();
        }
        // The pairMap is keyed by folder name, and each folder's messages are flagged with one
        // call. flatMap merges the per-folder streams, so the folders can finish in any order. The
        // first error from any folder ends the whole stream and reports failure, even if other
        // folders already succeeded. An empty map completes at once and reports success.
        super.addSubscribe(Observable.from(pairMap.keySet())
                .flatMap(new Func1<String, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(final String folderName) {
                        List<MailMessageViewModel> messageViewModels = pairMap.get(folderName);
                        List<String> mailIds = new ArrayList<>();
                        List<String> uidList = new ArrayList<>();
                        for (MailMessageViewModel model : messageViewModels) {
                            mailIds.add(model.mailId);
                            uidList.add(String.valueOf(model.uid));
                        }
                        // Flag.SEEN is passed with the unread value as given. Callers must pass
                        // the value setMessageFlags expects for that flag.
                        return MailManager.getInstance().setMessageFlags(messageViewModels, folderName, Flag.SEEN, unread);
                    }
                })
                .compose(RxSchedulers.io_main())
                .subscribe(new MailSubscriber<Boolean>() {
                    @Override
                    protected void _onNext(Boolean aBoolean) {
                    }

                    @Override
                    protected void _onError(int i, String s) {
                        if (mView != null) {
                            mView.hideLoading();
                            mView.onMailMessageFailed("标记未读", s);
                        }
                    }

                    @Override
                    protected void _onCompleted() {
                        if (mView != null) {
                            mView.hideLoading();
                            // Success is reported once, on completion, after every folder has
                            // finished. The per-folder Boolean results in _onNext are ignored, so
                            // a false result still counts as success.
                            mView.markUnreadSucceed(unread);
                        }
                    }
                }));
    }

    @Override
    public void markStar(Map<String, List<MailMessageViewModel>> pairMap, boolean star) {
        if (mView != null) {
            mView.showLoading();
        }
        // Same per-folder fan-out as markUnread, using Flag.FLAGGED. One failing folder reports
        // failure for the whole batch.
        super.addSubscribe(Observable.from(pairMap.keySet())
                .flatMap(new Func1<String, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(final String folderName) {
                        List<MailMessageViewModel> messageViewModels = pairMap.get(folderName);
                        List<String> mailIds = new ArrayList<>();
                        List<String> uidList = new ArrayList<>();
                        for (MailMessageViewModel model : messageViewModels) {
                            mailIds.add(model.mailId);
                            uidList.add(String.valueOf(model.uid));
                        }
                        return MailManager.getInstance().setMessageFlags(messageViewModels, folderName, Flag.FLAGGED, star);
                    }
                })
                .compose(RxSchedulers.io_main())
                .subscribe(new MailSubscriber<Boolean>() {
                    @Override
                    protected void _onNext(Boolean aBoolean) {
                    }

                    @Override
                    protected void _onError(int i, String s) {
                        if (mView != null) {
                            mView.hideLoading();
                            mView.onMailMessageFailed("标记星标", s);
                        }
                    }

                    @Override
                    protected void _onCompleted() {
                        if (mView != null) {
                            mView.hideLoading();
                            mView.markStarSucceed(star);
                        }
                    }
                }));
    }

    @Override
    public void moveMail(Map<String, List<MailMessageViewModel>> pairMap, String innerFolderName) {
        if (mView != null) {
            mView.showLoading();
        }
        // The account is read once, before subscribing, so every folder in this batch is moved
        // under the same account even if the current account changes meanwhile.
        final Account account = MailManager.getInstance().getAccount();
        super.addSubscribe(Observable.from(pairMap.keySet())
                .flatMap(new Func1<String, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(final String folderName) {
                        List<MailMessageViewModel> messageViewModels = pairMap.get(folderName);
                        List<String> mailIds = new ArrayList<>();
                        List<String> uidList = new ArrayList<>();
                        for (MailMessageViewModel model : messageViewModels) {
                            mailIds.add(model.mailId);
                            uidList.add(String.valueOf(model.uid));
                        }
                        // mailIds and uidList are built in the same order, so index i in both
                        // lists refers to the same message.
                        return MailMessageRepository.getInstance().moveMailMessagesToFolder(account, folderName, innerFolderName, mailIds, uidList);
                    }
                })
                .compose(RxSchedulers.io_main())
                .subscribe(new MailSubscriber<Boolean>() {
                    @Override
                    protected void _onNext(Boolean aBoolean) {

                    }

                    @Override
                    protected void _onError(int i, String s) {
                        if (mView != null) {
                            mView.hideLoading();
                            mView.onMailMessageFailed("移动邮件", s);
                        }
                    }

                    @Override
                    protected void _onCompleted() {
                        if (mView != null) {
                            mView.hideLoading();
                            // Success is reported only on completion, after all folders have been
                            // moved.
                            mView.moveMailSucceed();
                        }
                    }
                }));
    }


    @Override
    public void deleteMail(Map<String, List<MailMessageViewModel>> pairMap, final boolean isTrashFolder, final boolean isJustDeleteLocal) {
        if (mView != null) {
            mView.showLoading();
        }
        final Account account = MailManager.getInstance().getAccount();
        // last() lets only the final per-folder result reach _onNext, so deleteMailSucceed fires
        // once for the whole batch. Its value is not checked. An empty pairMap makes last() signal
        // an error, which ends up in _onError rather than success.
        super.addSubscribe(Observable.from(pairMap.keySet())
                .flatMap(new Func1<String, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(final String folderName) {
                        List<MailMessageViewModel> messageViewModels = pairMap.get(folderName);
                        List<String> mailIds = new ArrayList<>();
                        List<String> uidList = new ArrayList<>();
                        for (MailMessageViewModel model : messageViewModels) {
                            mailIds.add(model.mailId);
                            uidList.add(String.valueOf(model.uid));
                        }
                        //只删除本地数据库中的邮件
                        if (isJustDeleteLocal) {
                            // Local-only deletion touches the database by mailId and skips the
                            // server and the trash handling entirely.
                            return DatabaseFactory.getMailMessageDao().deleteMailMessageListboolean(mailIds);
                        }
                        // isTrashFolder is passed through so the repository can tell a delete from
                        // the trash apart from one elsewhere. The uids go along for the
                        // server-side operation.
                        return MailMessageRepository.getInstance().deleteMailMessages(account, folderName, mailIds, uidList, isTrashFolder);
                    }
                }).last()
                .compose(RxSchedulers.io_main())
                .subscribe(new MailSubscriber<Boolean>() {
                    @Override
                    protected void _onNext(Boolean deleted) {
                        if (mView != null) {
                            mView.hideLoading();
                            mView.deleteMailSucceed();
                        }
                    }

                    @Override
                    protected void _onError(int i, String s) {
                        if (mView != null) {
                            mView.hideLoading();
                            mView.onMailMessageFailed("删除邮件", s);
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                }));
    }

    public void getEmailContactLis() {
        // The results are only observed on the main thread; no subscribeOn is applied here. The
        // database write is started from the main-thread callback, and its outcome is ignored.
        super.addSubscribe(MailManager.getInstance().queryEmailContactFromRemote()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<List<MailContactDBModel>>(mContext) {
                    @Override
                    protected void _onNext(List<MailContactDBModel> mailContactDBModels) {
                        DatabaseFactory.getMaliContactDao().insertOrUpdate(mailContactDBModels)
                                .subscribe(new OnNoneSubscriber());
                    }

                    @Override
                    protected void _onCompleted() {

                    }

                    @Override
                    protected void _onError(String message, int code) {
                    }
                }));
    }

    public void querySendEmails(String accountId) {
        // Only outbox messages of the given account are queried. Errors are swallowed, so the view
        // is not called on failure.
        super.addSubscribe(DatabaseFactory.getMailMessageDao().queryOUTBOXMail(accountId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<List<MailMessageDBModel>>(mContext) {
                    @Override
                    protected void _onNext(List<MailMessageDBModel> mailMessageDBModels) {
                        if (mView != null) {
                            mView.queryOutBoxSucceed(mailMessageDBModels);
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }

                    @Override
                    protected void _onError(String message, int code) {

                    }
                }));
    }

    public void queryUnReadMailNumByFolderName(List<MailFolderViewModel> folders) {
        // With no folders or no current account nothing is queried, and the view receives no
        // callback at all.
        if (EmptyUtil.isEmpty(folders)) {
            return;
        }
        Account account = MailManager.getInstance().getAccount();
        if (account == null) {
            return;
        }
        super.addSubscribe(MailMessageRepository.getInstance()
                .queryUnReadMailNum(account.getEmail(), folders)
                .compose(RxSchedulers.io_main())
                .subscribe(new OnNextSubscriber<Map<String, Integer>>() {
                    @Override
                    public void onNext(Map<String, Integer> stringIntegerMap) {
                        if (mView != null) mView.queryUnreadEmailByFolder(stringIntegerMap);
                    }
                }));

    }

    public void queryUnReadMailCountByfolderName(String folderName) {
        // An empty folder name or a missing account returns silently, without a view callback.
        if (EmptyUtil.isEmpty(folderName)) {
            return;
        }
        Account account = MailManager.getInstance().getAccount();
        if (account == null) {
            return;
        }
        super.addSubscribe(MailMessageRepository.getInstance()
                .queryUnReadMailCountByfolderName(account.getEmail(), folderName)
                .compose(RxSchedulers.io_main())
                .subscribe(new OnNextSubscriber<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        if (mView != null) mView.queryUnReadMailCountByfolderNameTrue(integer);
                    }
                }));
    }

    @Override
    public void queryMailAccountList() {
        // zip pairs the first emission of each source, so both queries must emit before the
        // account list is built.
        super.addSubscribe(Observable.zip(
                MailMessageRepository.getInstance().queryAllAccountUnreadMailCount(),//查询所有账号的未读邮件
                MailManager.getInstance().queryMailAccountList(),//查询所有账号
                (unReadEmail, mailAccountList) -> {
                    //为账号设置未读数
                    for (MailAccountViewModel mail : mailAccountList) {
                        // Each unread message is counted toward at most one account and then
                        // removed from the list. This lets later accounts scan only what is left.
                        // Example: with 3 unread messages for account A and 2 for account B, A
                        // gets 3 and B gets 2, and the list is empty afterwards. unReadCount is
                        // only incremented, so it starts from whatever value the model already
                        // holds.
                        if (unReadEmail == null || unReadEmail.isEmpty())
                            continue;
                        Iterator<MailMessageDBModel> it = unReadEmail.iterator();
                        while (it.hasNext()) {
                            MailMessageDBModel next = it.next();
                            if (mail.mailboxName.equals(next.realmGet$mailAccount())) {
                                mail.unReadCount++;
                                it.remove();
                            }
                        }
                    }
                    return mailAccountList;
                }
        ).compose(RxSchedulers.io_main()).subscribe(list -> {
            if (list == null) {
                list = new ArrayList<>();
            }
            // An extra entry with id "ADD_MAILBOX_CONTENT" and an empty name is always appended
            // last. The view can use this id to tell it apart from real accounts. It is added even
            // when no accounts exist.
            MailAccountViewModel addMailboxContent = new MailAccountViewModel();
            addMailboxContent.mailboxId = "ADD_MAILBOX_CONTENT";
            addMailboxContent.mailboxName = "";
            list.add(addMailboxContent);
            if (mView != null) {
                mView.queryMailAccountListSucceed(list);
            }
        }, Throwable::printStackTrace));
    }

    @Override
    public void updateDefaultMailAccount(final MailAccountViewModel model) {
        if (mView != null) mView.showLoading();
        super.addSubscribe(MailAccountRepository.getInstance()
                .updateDefaultMailAccountOnLocal(model.mailboxId)
                .compose(RxSchedulers.io_main())
                .subscribe(new OnNextSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean isSucceed) {
                        // The view is told about the new default account before the folder sync
                        // starts. If the local update returns false, or no view is attached, no
                        // sync runs.
                        if (isSucceed && mView != null) {
                            mView.updateDefaultMailAccountSucceed(model);
                            MailManager.getInstance().syncMailFolders().subscribe(new OnNextSubscriber<Boolean>() {
                                @Override
                                public void onNext(Boolean isOK) {
                                    // The refresh event is posted and the loading indicator hidden
                                    // only when the sync returns true. Any other result leaves the
                                    // loading indicator showing.
                                    if (isOK) {
                                        RxBus.getInstance().post("event_refresh_mail_more_list", true);
                                        if (mView != null) mView.hideLoading();
                                        LogUtil.i("SyncMailDataService", "同步邮箱账号和文件夹并入库完成" + isOK);
                                    }
                                }
                            });
                        }
                    }
                }));
    }
}
