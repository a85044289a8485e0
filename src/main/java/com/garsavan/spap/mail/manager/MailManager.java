/*
 * Coordinates mail accounts, folders and messages between the backend account API behind the
 * repositories, the local Realm database and the mail servers. syncMailAccounts pulls backend
 * mailbox rows into local storage, createAccount and createMailAccount turn stored settings into
 * connectable Account objects, and checkServer probes the incoming server and then the outgoing
 * one. loadMailMessages shows local rows first and falls back to the server, while syncMessages
 * and downloadMessages zip a local page with the server UID list to pick messages to fetch or
 * delete. The singleton's mAccount field is shared state: sendMessage, getAccount() and
 * syncMailFolders() set it, and saveMessageStatus, saveDraft and saveSendFalse read it.
 */
package com.garsavan.spap.mail.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.rensavio.rx.RxBus;
import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.drasalia.utils.EmptyUtil;
import com.drasalia.utils.GsonUtil;
import com.drasalia.utils.NetworkUtil;
import com.drasalia.utils.log.LogUtil;
import com.fsck.k9.mail.Address;
import com.fsck.k9.mail.AuthType;
import com.fsck.k9.mail.ConnectionSecurity;
import com.fsck.k9.mail.Flag;
import com.fsck.k9.mail.Message;
import com.fsck.k9.mail.MessagingException;
import com.fsck.k9.mail.ServerSettings;
import com.fsck.k9.mail.TransportUris;
import com.fsck.k9.mail.store.RemoteStore;
import com.google.gson.reflect.TypeToken;
import com.garsavan.spap.application.SpapApplication;
import com.garsavan.spap.data.api.ApiFactory;
import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.data.repository.EmailContactRepository;
import com.garsavan.spap.data.sp.MailSP;
import com.garsavan.spap.mail.data.api.MailServiceHelper;
import com.garsavan.spap.mail.data.api.MailSubscriber;
import com.garsavan.spap.mail.data.model.MailFolderViewModelList;
import com.garsavan.spap.mail.data.model.MailMessageResult;
import com.garsavan.spap.mail.data.model.MailServerModel;
import com.garsavan.spap.mail.data.model.MailServerType;
import com.garsavan.spap.mail.data.model.db.MailAccountDBModel;
import com.garsavan.spap.mail.data.model.db.MailAddressDBModel;
import com.garsavan.spap.mail.data.model.db.MailContactDBModel;
import com.garsavan.spap.mail.data.model.db.MailMessageDBModel;
import com.garsavan.spap.mail.data.model.mapper.MailAccountMapper;
import com.garsavan.spap.mail.data.model.mapper.MailAddressMapper;
import com.garsavan.spap.mail.data.model.mapper.MailConfigDataMapper;
import com.garsavan.spap.mail.data.model.mapper.MailFolderMapper;
import com.garsavan.spap.mail.data.model.mapper.MailMessageMapper;
import com.garsavan.spap.mail.data.model.mapper.MailUidMapper;
import com.garsavan.spap.mail.data.model.reponse.MailBoxData;
import com.garsavan.spap.mail.data.model.reponse.MailConfigData;
import com.garsavan.spap.mail.data.model.viewmodel.CommonServerModel;
import com.garsavan.spap.mail.data.model.viewmodel.MailAccountViewModel;
import com.garsavan.spap.mail.data.model.viewmodel.MailAttachmentViewModel;
import com.garsavan.spap.mail.data.model.viewmodel.MailFolderViewModel;
import com.garsavan.spap.mail.data.model.viewmodel.MailListViewModel;
import com.garsavan.spap.mail.data.model.viewmodel.MailMessageViewModel;
import com.garsavan.spap.mail.data.model.viewmodel.WriteMailModel;
import com.garsavan.spap.mail.data.model.wrapper.AccountWrapper;
import com.garsavan.spap.mail.event.RefreshMailItemEvent;
import com.garsavan.spap.mail.listener.AddAccountListener;
import com.garsavan.spap.mail.repository.AttachmentRepository;
import com.garsavan.spap.mail.repository.MailAccountRepository;
import com.garsavan.spap.mail.repository.MailFolderRepository;
import com.garsavan.spap.mail.repository.MailMessageRepository;
import com.garsavan.spap.mail.repository.MailUidRepository;
import com.garsavan.spap.mail.service.Account;
import com.garsavan.spap.mail.service.MailService;
import com.garsavan.spap.mail.service.SyncMailContactsService;
import com.garsavan.spap.mail.service.mailtask.MailTaskManager;
import com.garsavan.spap.mail.ui.write.WriteMailActivity;
import com.garsavan.spap.mail.utils.EncryptUtil;
import com.garsavan.spap.mail.utils.MailUtil;
import com.garsavan.spap.utils.AssertDataUtil;
import com.garsavan.spap.utils.InputUtil;

import io.realm.RealmList;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * One shared instance per process. Methods that return an Observable leave subscription to the
 * caller. loadMailMessages, syncMessages, downloadMessages, checkMailServer with a listener and
 * the private save helpers subscribe themselves, and they report only through logs, bus events or
 * the given callback.
 */
public class MailManager {
    /**
     * Batch size for one download round in downloadMessages. With no local anchor the first
     * VISIBLE_LIMIT server entries are fetched; otherwise up to VISIBLE_LIMIT entries just before
     * the anchor are fetched. loadMailMessages applies the same size as the literal 10.
     */
    public static final int VISIBLE_LIMIT = 10;// 数据库中读取 拉取邮件数量默认初始值符
    /**
     * List returned by getFolders. Only initMailFolder replaces it, and only with a non-empty
     * list. Because it starts as an empty list, the MailSP fallback in getFolders runs only if
     * something sets the field to null.
     */
    private List<MailFolderViewModel> mAllFolders = new ArrayList<>();
    /**
     * Role folders picked out of a folder list by setMailFolder. Each stays null until a default
     * folder matching that role has been seen, and the getters below refill them lazily from
     * MailSP.
     */
    private MailFolderViewModel mSpamBox;
    private MailFolderViewModel mInBox;
    private MailFolderViewModel mDraftsBox;
    private MailFolderViewModel mSendBox;
    private MailFolderViewModel mDeleteBox;
    /**
     * Account used by the current mail operation. sendMessage sets it to the sending account,
     * while getAccount() and syncMailFolders() set it to the default account or to null.
     * saveMessageStatus, saveDraft and saveSendFalse read its email without a null check, so one
     * of those setters has to have run first.
     */
    private Account mAccount;
    /**
     * Default account as built during sendMessage. After a successful send it is compared with
     * mAccount to decide whether a copy goes into the server's sent folder.
     */
    private Account mDefaultAccount;
    private List<String> mSendingMail;

    private MailManager() {

    }

    /**
     * Initialization-on-demand holder: INSTANCE is built when getInstance first touches this
     * class, and JVM class initialization makes that creation happen once even with concurrent
     * callers.
     */
    private static class MailHolder {
        private static final MailManager INSTANCE = new MailManager();
    }

    public static MailManager getInstance() {
        return MailHolder.INSTANCE;
    }

    // 从服务器同步邮箱账号到本地，账号无变化时直接返回本地数据
    public Observable<Boolean> syncMailAccounts() {
        // Fetches the backend mailbox list, reconciles it with local rows in the concatMap below,
        // then writes the resulting list locally. The Boolean emitted is whatever
        // insertOrUpdateAccountListOnLocal reports, also on the early paths that pass on the
        // unchanged local list or an empty list.
        return MailAccountRepository.getInstance().getAccountListFromServer()
                .map(data -> data.mailboxes)
                .concatMap(new Func1<List<MailBoxData>, Observable<List<MailAccountDBModel>>>() {
                    @Override
                    public Observable<List<MailAccountDBModel>> call(List<MailBoxData> mailBoxList) {
                        List<MailAccountDBModel> accountList = new ArrayList<>();
                        Map<String, MailBoxData> serverMap = new HashMap<>();
                        List<MailBoxData> serverList = new ArrayList<>();
                        // Keeps only entries for which MailUtil.checkMail returns false. Each kept
                        // entry goes into serverList, which drives the rebuild, and into serverMap
                        // keyed by mailboxId, which drives the change test. Two entries with the
                        // same id collapse into one map key, so the map can be smaller than the
                        // list.
                        if (!EmptyUtil.isEmpty(mailBoxList)) {
                            for (MailBoxData mailBoxData : mailBoxList) {
                                if (!MailUtil.checkMail(mailBoxData.mailboxName)) {
                                    serverList.add(mailBoxData);
                                    serverMap.put(mailBoxData.mailboxId, mailBoxData);
                                }
                            }
                        }
                        // Nothing usable on the server: every local account row is deleted and an
                        // empty list flows on to the local write step.
                        if (EmptyUtil.isEmpty(serverList)) {
                            DatabaseFactory.getMailAccountDao().syncDeleteAll(MailAccountDBModel.class);
                            return Observable.just(accountList);
                        }
                        List<MailAccountDBModel> localList = DatabaseFactory.getMailAccountDao().syncQueryMailAccountList();
                        // Fast path when local and server counts match. Each local id is removed
                        // from serverMap, and a missing id or a different updateTime marks a
                        // change. Example: local A(t1), B(t2) against server A(t1), B(t2) empties
                        // the map with unchanged still true, so the stored rows are returned as
                        // they are. A server B(t3) sets unchanged to false and falls through to
                        // the full rebuild. The map is mutated here, but the rebuild below reads
                        // serverList, not the map.
                        if (!EmptyUtil.isAllEmpty(localList) && localList.size() == serverMap.size()) {
                            boolean unchanged = true;
                            for (MailAccountDBModel localModel : localList) {
                                MailBoxData serverData = serverMap.remove(localModel.realmGet$mailboxId());
                                if (serverData == null || serverData.updateTime
                                        != localModel.realmGet$updateTime()) {
                                    unchanged = false;
                                }
                            }
                            if (serverMap.size() <= 0 && unchanged) {
                                LogUtil.i("mail_log", "账号数据没有变化，无需更新");
                                return Observable.just(localList);
                            }
                        }
                        List<String> serverIds = new ArrayList<>();
                        // Full rebuild. Each server entry's imap, pop3 and smtp JSON strings are
                        // parsed into ServerBean objects, and the password is decrypted with the
                        // same key string that addMailAccount encrypts with. checkServer then
                        // connects to the servers to find receiverType: 1 for IMAP, 2 for POP3, -1
                        // on failure. The probe is blocking network work done once per entry on
                        // the thread running this concatMap, so the connections happen one after
                        // another.
                        for (MailBoxData mailBoxData : serverList) {
                            MailConfigData configData = new MailConfigData();
                            configData.imap = GsonUtil.toBean(mailBoxData.imap, MailConfigData.ServerBean.class);
                            configData.pop3 = GsonUtil.toBean(mailBoxData.pop3, MailConfigData.ServerBean.class);
                            configData.smtp = GsonUtil.toBean(mailBoxData.smtp, MailConfigData.ServerBean.class);
                            AccountWrapper wrapper = checkServer(mailBoxData.mailboxName,
                                    EncryptUtil.decrypt(mailBoxData.mailboxPwd, "YOUR_MAILBOX_ENCRYPT_KEY"), configData);
                            MailAccountDBModel accountDBModel = MailAccountMapper.convert2DBModel(mailBoxData);
                            accountDBModel.realmSet$receiverType(wrapper.account.receiverType);
                            // serverIds gets every server id, including one the checkMail test
                            // below may skip. It alone decides which local rows survive the loop
                            // that follows.
                            serverIds.add(accountDBModel.realmGet$mailboxId());
                            if (!MailUtil.checkMail(accountDBModel.realmGet$mailboxName())) {
                                accountList.add(accountDBModel);
                            }
                        }
                        // Local rows whose id is no longer on the server are deleted from the
                        // database at once, before the new list is written. Among the remaining
                        // rows the last one flagged default is remembered, so that choice carries
                        // over to the freshly built models, which come from server data.
                        MailAccountDBModel defaultModel = null;
                        if (localList != null && localList.size() > 0) {
                            for (MailAccountDBModel localModel : localList) {
                                // 服务器上已不存在的账号从本地删除
                                if (!TextUtils.isEmpty(localModel.realmGet$mailboxId())
                                        && !serverIds.contains(localModel.realmGet$mailboxId())) {
                                    DatabaseFactory.getMailAccountDao().syncDelAccountById(localModel.realmGet$mailboxId());
                                    continue;
                                }
                                if (localModel.realmGet$isDefault()) {
                                    defaultModel = localModel;
                                }
                            }
                        }
                        // No surviving local default. A single account becomes the default. With
                        // several accounts, a default flag already present in the server-built
                        // models is kept; otherwise the first account in server order is chosen.
                        // Example: three accounts with no flag set leave the first one with
                        // isDefault true.
                        if (EmptyUtil.isEmpty(defaultModel)) {
                            if (accountList.size() == 1) {
                                accountList.get(0).realmSet$isDefault(true);
                            } else {
                                boolean hasDefault = false;
                                for (int i = 0; i < accountList.size(); i++) {
                                    if (accountList.get(i).realmGet$isDefault()) {
                                        hasDefault = true;
                                    }
                                }
                                if (!hasDefault) {
                                    accountList.get(0).realmSet$isDefault(true);
                                }
                            }
                        } else {
                            // A local default still on the server is copied to the model with the
                            // same mailboxId. The other models keep the flags converted from
                            // server data.
                            for (int i = 0; i < accountList.size(); i++) {
                                if (Objects.equals(accountList.get(i).realmGet$mailboxId(), defaultModel.realmGet$mailboxId())) {
                                    accountList.get(i).realmSet$isDefault(true);
                                }
                            }
                        }
                        return Observable.just(accountList);
                    }
                })
                .flatMap(list -> MailAccountRepository.getInstance().insertOrUpdateAccountListOnLocal(list));
    }

    /**
     * Folder sync for an explicit account. MailUtil.divideDefaultFolder splits the fetched list
     * into default and custom folders before saving. Unlike the no-argument overload, this one
     * does not touch mAccount.
     */
    public Observable<Boolean> syncMailFolders(Account account) {
        return MailFolderRepository.getInstance().getFolders(account)
                .map(accountFoldersResult -> MailUtil.divideDefaultFolder(accountFoldersResult.account, accountFoldersResult.folders))
                .flatMap(MailFolderRepository.getInstance()::saveFolderList2Local);
    }

    /**
     * Looks the message up through the repository's local query by mailId and maps the row to a
     * view model.
     */
    public Observable<MailMessageViewModel> getMessageByMailId(final String mailId) {
        return MailMessageRepository.getInstance()
                .getMessageFromLocalByMailId(mailId)
                .map(MailMessageMapper::convert2ViewModel);
    }

    //添加 Host Email databaseAccount
    public Observable<MailAccountViewModel> addMailAccount(Account account) {
        // The password goes to the backend encrypted with the same key string that
        // syncMailAccounts decrypts with, so changing the key on one side alone breaks account
        // sync.
        String mailAccount = account.getEmail();
        String mailPassword = EncryptUtil.encrypt(account.getPassword(), "YOUR_MAILBOX_ENCRYPT_KEY");
        String imapSetup = null;
        String popSetup = null;
        // The host prefix, compared case-insensitively, chooses which field carries the receive
        // config. "imap.example.org" fills imapSetup, and any other host, such as
        // "pop.example.org", fills popSetup; the other field stays null. smtpSetup always gets the
        // send config.
        if (account.receiveConfig.host.toLowerCase().startsWith("imap")) {
            imapSetup = GsonUtil.toJson(account.receiveConfig);
        } else {
            popSetup = GsonUtil.toJson(account.receiveConfig);
        }
        String smtpSetup = GsonUtil.toJson(account.sendConfig);
        // 注册服务器 生成数据库model 默认值true 直接存本地，
        return MailAccountRepository.getInstance()
                .addMailAccount2Server(mailAccount, mailPassword, imapSetup, popSetup, smtpSetup)
                .filter(mailAccountResult -> mailAccountResult != null)
                .map(mailAccountResult -> MailAccountMapper.convert2DBModel(mailAccountResult.mailbox))
                .flatMap(mailAccountDBModel -> {
                    // Reached only for a non-null server result; the filter above drops null, and
                    // the stream then completes without a view model. The new row is marked
                    // default and gets the receiverType found when the account was probed. It is
                    // inserted first, and updateDefaultMailAccountOnLocal runs for its id only
                    // after the insert emits.
                    mailAccountDBModel.realmSet$isDefault(true);
                    mailAccountDBModel.realmSet$receiverType(account.receiverType);

                    return MailAccountRepository.getInstance().addNewAccount2Local(mailAccountDBModel)
                            .flatMap(addOk -> MailAccountRepository.getInstance().updateDefaultMailAccountOnLocal(mailAccountDBModel.realmGet$mailboxId()));
                })
                .flatMap(someOk -> {
                    // The one-element array carries the queried default view model out of the
                    // subscribe lambda into Observable.just. Errors from the query are ignored.
                    final MailAccountViewModel[] accountViewModels = new MailAccountViewModel[1];
                    // 从数据库中查询 加了一个默认值字段 标记新增的为默认值
                    MailAccountRepository.getInstance().queryDefaultMailAccountFromLocal().subscribe(mailAccountDBModel -> {
                        accountViewModels[0] = MailAccountMapper.convert2ViewModel(mailAccountDBModel);
                    }, throwable -> {

                    });
                    return Observable.just(accountViewModels[0]);
                });
    }

    public Observable<List<MailContactDBModel>> queryEmailContactFromRemote() {
        return EmailContactRepository.getInstance().queryEmailContactListFromRemote();
    }

    // 查询所有用户
    public Observable<List<MailAccountViewModel>> queryMailAccountList() {
        return MailAccountRepository.getInstance().queryMailAccountList()
                .map(MailAccountMapper::convertToViewModelList);
    }

    // 查询账号本地是否存在，不存在则从服务器同步
    public Observable<Boolean> queryMailAccount(String mailAccountId) {
        // Emits true only when the row is already local. Otherwise a full syncMailAccounts runs
        // and false is emitted whether that sync succeeds or fails. So false means "was not local
        // before the call", not "does not exist".
        return MailAccountRepository.getInstance()
                .queryDefaultMailAccountByEmail(mailAccountId)//本地数据库
                .flatMap(mailAccountDBModel -> {
                    if (mailAccountDBModel != null) {
                        return Observable.just(true);
                    } else {//本地没有从服务器中拉取数据信息存储到本地数据库中
                        return syncMailAccounts().map(ok -> false).onErrorReturn(throwable -> false);
                    }
                });
    }

    public Observable<Boolean> sendMessage(final MailAccountViewModel viewModels
            , String subject
            , List<MailAddressDBModel> toList
            , List<MailAddressDBModel> ccList
            , List<MailAddressDBModel> bccList
            , String contentHtml
            , List<MailAttachmentViewModel> attachmentList
            , WriteMailModel writeMailModel) {
        // A null or empty subject is replaced by a fixed default subject. finalSubject carries
        // that value into the failure path, so a saved outbox copy has the same subject as the
        // attempted send.
        if (TextUtils.isEmpty(subject)) {
            subject = "无主题";
        }

        // Addresses are converted before the stream is built. A conversion exception is therefore
        // thrown to the caller of sendMessage and is not delivered through onError.
        List<Address> to = MailAddressMapper.convertToApiModelList(toList);
        List<Address> cc = MailAddressMapper.convertToApiModelList(ccList);
        List<Address> bcc = MailAddressMapper.convertToApiModelList(bccList);
        final String finalSubject = subject;

        // The default account is looked up first. Inside, mAccount becomes the sending account and
        // mDefaultAccount the default one, and the later steps and saveMessageStatus read both
        // fields. The sender Address uses the chosen account's mailbox name and sender name, and
        // writeMessage builds the outgoing message from it. The steps after this one run on the io
        // scheduler.
        return queryDefaultAccount()
                .flatMap(mailAccountViewModel -> {
                    mAccount = createAccount(viewModels);
                    mDefaultAccount = createAccount(mailAccountViewModel);
                    String someSenderName = viewModels.senderName;
                    String someAddress = viewModels.mailboxName;
                    Address sender = new Address(someAddress, someSenderName);

                    return MailMessageRepository.getInstance()
                            .writeMessage(finalSubject, sender, to, cc, bcc, contentHtml, attachmentList);
                })
                .observeOn(RxSchedulers.io())
                .flatMap(message -> {
                    //主要目的是发送出去--step2
                    MailMessageDBModel mailMessageDBModel = MailMessageMapper.convertToDBModel(mAccount.getEmail(), message);
                    // The local copy of the outgoing message gets a new mailId built from the
                    // account address, a message id and a random number. It is placed in the
                    // outbox folder so that it is listed there during sending.
                    String receivableId = MailUtil.getMailMessageId(mAccount.getEmail());
                    String mailId = MailUtil.getMailId(mAccount.getEmail(), receivableId, MailUtil.generateRandomNum());
                    mailMessageDBModel.realmSet$mailId(mailId);// 发件ID
                    mailMessageDBModel.realmSet$folderName(MailUtil.getOutBoxName());

                    // An attachment without an id gets one from its display name plus the file
                    // size when the file exists. "a.pdf" of 2048 bytes becomes "a.pdf2048"; with
                    // no usable path it becomes just "a.pdf". These are the caller's objects, so
                    // the ids persist into a later saveToOutBoxMessage call.
                    if (EmptyUtil.isNotEmpty(attachmentList)) {
                        for (MailAttachmentViewModel viewModel : attachmentList) {
                            if (viewModel.attachmentId == null) {
                                viewModel.attachmentId = viewModel.displayName;
                                if (!TextUtils.isEmpty(viewModel.path)) {
                                    File file = new File(viewModel.path);
                                    if (file.exists()) {
                                        viewModel.attachmentId += file.length();
                                    }
                                }
                            }
                        }
                    }
                    // The original message of a reply, reply-all or forward is marked ANSWERED or
                    // FORWARDED. Only the reply case passes the original's folder; the other two
                    // pass the outbox name. saveMessageStatus finds the message by mailId and uses
                    // the folder name only to build the refresh event name.
                    if (mailMessageDBModel != null) {
                        if (writeMailModel.writeType == WriteMailModel.WRITE_TYPE_REPLY) {
                            saveMessageStatus(writeMailModel.getMessage().folderName, writeMailModel.getMessage(), Flag.ANSWERED);
                        } else if (writeMailModel.writeType == WriteMailModel.WRITE_TYPE_REPLY_ALL) {
                            saveMessageStatus(mailMessageDBModel.realmGet$folderName(), writeMailModel.getMessage(), Flag.ANSWERED);
                        } else if (writeMailModel.writeType == WriteMailModel.WRITE_TYPE_FORWARD) {
                            saveMessageStatus(mailMessageDBModel.realmGet$folderName(), writeMailModel.getMessage(), Flag.FORWARDED);
                        }
                    }

                    // X_SEND_IN_PROGRESS is merged into the stored flag set, which is kept as Gson
                    // JSON. A null flag string, or one that parses to null, starts a fresh set. An
                    // existing [SEEN] becomes {SEEN, X_SEND_IN_PROGRESS}, written back in HashSet
                    // order.
                    if (mailMessageDBModel.realmGet$messageFlags() == null) {
                        Set<Flag> set = new HashSet<>();
                        set.add(Flag.X_SEND_IN_PROGRESS);
                        mailMessageDBModel.realmSet$messageFlags(GsonUtil.toJson(set));
                    } else {
                        Set<Flag> set = GsonUtil.toBean(mailMessageDBModel.realmGet$messageFlags(), new TypeToken<Set<Flag>>() {
                        }.getType());
                        if (set != null) {
                            set.add(Flag.X_SEND_IN_PROGRESS);
                        } else {
                            set = new HashSet<>();
                            set.add(Flag.X_SEND_IN_PROGRESS);
                        }
                        mailMessageDBModel.realmSet$messageFlags(GsonUtil.toJson(set));
                    }
                    // All recipients, in to, cc, bcc order and with duplicates kept, are handed as
                    // a new list to the contact sync service.
                    List<MailAddressDBModel> personList = new ArrayList<>();
                    if (!EmptyUtil.isEmpty(mailMessageDBModel.realmGet$toList())) {
                        personList.addAll(mailMessageDBModel.realmGet$toList());
                    }
                    if (!EmptyUtil.isEmpty(mailMessageDBModel.realmGet$ccList())) {
                        personList.addAll(mailMessageDBModel.realmGet$ccList());
                    }
                    if (!EmptyUtil.isEmpty(mailMessageDBModel.realmGet$bccList())) {
                        personList.addAll(mailMessageDBModel.realmGet$bccList());
                    }
                    SyncMailContactsService.start(new ArrayList<>(personList));

                    MailMessageRepository.getInstance().insertOrUpdateMessage(mailMessageDBModel);
                    // The outbox copy is written before the send starts. The map below turns the
                    // repository's result into the emitted Boolean: a returned message means
                    // success, and null means failure.
                    return MailMessageRepository.getInstance()
                            .sendMessage(mAccount, message)
                            .map(new Func1<Message, Boolean>() {
                                @Override
                                public Boolean call(Message message) {
                                    // Failed send. A message resent from the outbox first has its
                                    // old outbox row deleted; after that delete succeeds, a new
                                    // X_SEND_FAILED copy is saved with the current time and the
                                    // box-list refresh is posted. Any other source saves the
                                    // failed copy directly. Either way the stream emits false.
                                    if (message == null) {
                                        if (writeMailModel.writeType == WriteMailModel.WRITE_TYPE_OUTBOX) {
                                            MailMessageRepository.getInstance().delMessageByMailId(writeMailModel.getMessage().mailId)
                                                    .subscribe(new MailSubscriber<Boolean>() {
                                                        @Override
                                                        protected void _onError(int type, String msg) {
                                                            Log.i("send_massg", "" + msg);
                                                        }

                                                        @Override
                                                        protected void _onNext(Boolean next) {
                                                            Log.i("send_massg", "" + next);
                                                            saveToOutBoxMessage(viewModels, writeMailModel.getMessage(), finalSubject, toList, ccList, bccList, contentHtml, attachmentList, System.currentTimeMillis());
                                                            RxBus.getInstance().post("event_refresh_mail_base_box_list", true);
                                                        }

                                                        @Override
                                                        protected void _onCompleted() {
                                                        }

                                                    });
                                        } else {
                                            saveToOutBoxMessage(viewModels, writeMailModel.getMessage(), finalSubject, toList, ccList, bccList, contentHtml, attachmentList, System.currentTimeMillis());
                                        }
                                        return false;
                                    } else {
                                        // Successful send from a draft or from the outbox. The
                                        // source row is deleted locally, and the box-list refresh
                                        // is posted once the delete reports success.
                                        if (writeMailModel.writeType == WriteMailModel.WRITE_TYPE_DRAFT || writeMailModel.writeType == WriteMailModel.WRITE_TYPE_OUTBOX) {
                                            MailMessageRepository.getInstance().delMessageByMailId(writeMailModel.getMessage().mailId).subscribe(new MailSubscriber<Boolean>() {
                                                @Override
                                                protected void _onError(int type, String msg) {
                                                    Log.i("send_massg", "" + msg);

                                                }

                                                @Override
                                                protected void _onNext(Boolean aBoolean) {
                                                    Log.i("send_massg", "" + aBoolean);
                                                    RxBus.getInstance().post("event_refresh_mail_base_box_list", true);
                                                }

                                                @Override
                                                protected void _onCompleted() {
                                                }

                                            });
                                        }
                                        // A copy goes to the server folder named "Sent Messages"
                                        // only when the sending account is the default account.
                                        if (mDefaultAccount.getEmail().equals(mAccount.getEmail())) {
                                            MailServiceHelper.saveMailToFolder(mAccount, "Sent Messages", message);
                                        }
                                        // Every recipient address, to then cc then bcc, goes into
                                        // one JSON array. The array is posted to the backend
                                        // notify call together with the first sender's address,
                                        // the send time, the subject and the text body. The result
                                        // is ignored and errors are only logged, so a notify
                                        // failure does not change the true emitted. The sender
                                        // list must hold at least one entry.
                                        JSONArray jsonArray = new JSONArray();
                                        if (!EmptyUtil.isEmpty(mailMessageDBModel.realmGet$toList())) {
                                            for (MailAddressDBModel mailAddressDBModel : mailMessageDBModel.realmGet$toList()) {
                                                jsonArray.put(mailAddressDBModel.realmGet$mailAccount());
                                            }
                                        }
                                        if (!EmptyUtil.isEmpty(mailMessageDBModel.realmGet$ccList())) {
                                            for (MailAddressDBModel mailAddressDBModel : mailMessageDBModel.realmGet$ccList()) {
                                                jsonArray.put(mailAddressDBModel.realmGet$mailAccount());
                                            }
                                        }
                                        if (!EmptyUtil.isEmpty(mailMessageDBModel.realmGet$bccList())) {
                                            for (MailAddressDBModel mailAddressDBModel : mailMessageDBModel.realmGet$bccList()) {
                                                jsonArray.put(mailAddressDBModel.realmGet$mailAccount());
                                            }
                                        }

                                        String sender = mailMessageDBModel.realmGet$sender().get(0).realmGet$mailAccount();
                                        ApiFactory.getInstance().isMailnotify(mailMessageDBModel.realmGet$sentTime()
                                                , sender, jsonArray, mailMessageDBModel.realmGet$subject(), mailMessageDBModel.realmGet$textContent())
                                                .subscribe(o -> {
                                                }, throwable -> LogUtil.e("send_massg", "" + throwable.getMessage()));

                                        return true;
                                    }

                                }
                            });
                });

    }

    /**
     * Saves a failed send into the outbox through saveSendFalse without waiting for the outcome.
     * The subscriber ignores every result and error, and up to 1000 items are buffered if
     * downstream falls behind.
     */
    private void saveToOutBoxMessage(MailAccountViewModel viewModels, MailMessageViewModel message, String finalSubject, List<MailAddressDBModel> toList, List<MailAddressDBModel> ccList, List<MailAddressDBModel> bccList, String contentHtml, List<MailAttachmentViewModel> attachmentList, long time) {
        getInstance().saveSendFalse(viewModels
                , message
                , finalSubject
                , toList
                , ccList
                , bccList
                , contentHtml
                , attachmentList
                , time)
                .onBackpressureBuffer(1000)
                .subscribe(new MailSubscriber<Boolean>() {
                    @Override
                    protected void _onError(int type, String msg) {
                    }

                    @Override
                    protected void _onNext(Boolean aBoolean) {
                    }

                    @Override
                    protected void _onCompleted() {
                    }
                });
    }

    public Observable<List<MailMessageDBModel>> getLimitedMessagesFromLocal(String mailAccount
            , String boxName
            , String lastTime
            , boolean isLoadMore) {

        return MailMessageRepository.getInstance()
                .getMessagesFromLocal(mailAccount
                        , boxName
                        , lastTime
                        , isLoadMore);
    }

    public Observable<Boolean> saveMessageViewableAndAttachmentInfos(List<MailMessageDBModel> messageList) {
        return MailMessageRepository.getInstance()
                .saveMessageViewableAndAttachmentInfos(messageList);
    }

    /**
     * Blocks the calling thread until the default-account query finishes, then returns mAccount.
     * As a side effect mAccount is overwritten with the emitted account, which is null when no
     * default view model exists or no receive config is stored, or with null on error. isImap,
     * getMailMessge and setMessageFlags all call this, so they also reset the account that
     * saveDraft and saveSendFalse read.
     */
    public Account getAccount() {
        getDefaultAccount().toBlocking().subscribe(account -> {
            mAccount = account;
        }, throwable -> mAccount = null);
        return mAccount;
    }

    /**
     * Needs a default account, because getAccount() returns null without one.
     */
    public Boolean isImap() {
        return getAccount().isImap();
    }

    /**
     * Sets flag on one local message, found by its mailId. On success it posts a refresh event
     * whose name joins the base box-list event, mAccount's email and folderName. A null message or
     * null flag does nothing.
     */
    private void saveMessageStatus(String folderName, MailMessageViewModel message, Flag flag) {

        if (message == null || flag == null) {
            return;
        }

        String emailId = "";
        if (mAccount.isImap()) {
            emailId = String.valueOf(message.uid);
        } else {
            emailId = message.uid;
        }
        MailMessageRepository.getInstance().setMessagesFlags(Collections.singletonList(message.mailId), flag, true)
                .compose(RxSchedulers.io_main())
                .subscribe(new MailSubscriber<Boolean>() {
                    @Override
                    protected void _onError(int type, String msg) {

                    }

                    @Override
                    protected void _onNext(Boolean result) {
                        LogUtil.e("保存邮件标记状态成功：" + result);
                        String eventName = MailUtil.getEventName("event_refresh_mail_base_box_list", mAccount.getEmail(), folderName);
                        RxBus.getInstance().post(eventName, true);
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });

    }

    /**
     * synchronized guards only building and subscribing the chains below; the loading continues
     * asynchronously after the method returns. The local source is picked by the folder name in
     * upper case: STAR, DRAFTS and OUTBOX have dedicated queries, and any other folder is paged
     * through the repository with lastUid and isLoadMore.
     */
    public synchronized void loadMailMessages(String mailAccount, String defaultName, String lastUid, boolean isLoadMore, final MailSubscriber<List<MailMessageViewModel>> subscriber) {
        //1-1 /*综合查询数据*/
        Observable<List<MailMessageDBModel>> observableLocal = null;
        if (defaultName.toUpperCase().equals("STAR")) {//特殊标记邮件
            observableLocal = DatabaseFactory
                    .getMailMessageDao()
                    .queryFlaggedMail(mailAccount);
        } else if (defaultName.toUpperCase().equals("DRAFTS")) {//草稿箱
            observableLocal = DatabaseFactory
                    .getMailMessageDao()
                    .queryDraftMail(mailAccount);
        } else if (defaultName.toUpperCase().equals("OUTBOX")) {//发件箱
            observableLocal = DatabaseFactory
                    .getMailMessageDao()
                    .queryOUTBOXMail(mailAccount);
        } else {/*其他文件夹*/
            observableLocal = MailMessageRepository.getInstance()
                    .getMessagesFromLocal(mailAccount, defaultName, lastUid, isLoadMore);
        }

        final String someBoxName = defaultName;
        // Concat subscribes to this remote chain only after the local query completes, and
        // takeFirst ends everything at the first non-empty list. When local rows exist they are
        // shown and the server is not contacted for this call. When the local query yields only
        // empty lists the remote result is used, and if that is empty too the subscriber gets
        // onCompleted with no list.
        Observable<List<MailMessageDBModel>> observableRemote = null;
        //2 对 uid做对比，查看数据库是否有返回完整数据
        observableRemote = getAccount(mailAccount)
                .flatMap(new Func1<Account, Observable<MailMessageResult>>() {
                    @Override
                    public Observable<MailMessageResult> call(Account account) {
                        LogUtil.i("mail_log", "4获取账号、查询uid，email111" + mailAccount + "  folderName:" + someBoxName + "  account:" + account.getEmail());
                        // Remote step one: build the Account for mailAccount and fetch the server
                        // message list for the folder, passing the parsed lastUid. A lastUid that
                        // is null or not an integer, such as "" or "abc", becomes -1. A fetch
                        // failure is logged and the result still flows on, without messages set by
                        // this call.
                        final MailMessageResult result = new MailMessageResult();
                        //4-1 获取所有uid
                        result.account = account;
                        result.folderName = someBoxName;
                        result.lastUid = lastUid;
                        result.isLoadMore = isLoadMore;
                        int someuid;
                        try {
                            someuid = Integer.valueOf(lastUid);
                        } catch (Exception e) {
                            someuid = -1;
                        }
                        try {
                            result.messages = MailService.getInstance().getMailUidList(account, someBoxName, someuid);
                            return Observable.just(result);
                        } catch (Exception e) {
                            LogUtil.e("mail_log", "4获取账号、查询uid，email" + e.getMessage());
                            return Observable.just(result);
                        }

                    }
                })
                .flatMap(new Func1<MailMessageResult, Observable<MailMessageResult>>() {
                    @Override
                    public Observable<MailMessageResult> call(MailMessageResult result) {/* 比较uid 服务器对比本地数据，确定需要下载的邮件*/
                        // Chooses which server entries to download, in the order MailService
                        // returned them. With no lastUid, both modes take the first min(size, 10).
                        // A refresh with lastUid takes up to 10 entries just before its position:
                        // index 15 gives 5..14, index 3 gives only 0..2. Load-more with lastUid
                        // takes up to 10 entries after it: index 15 of 25 gives 16..24. If lastUid
                        // matches the last entry or is not found, downloads stays empty.
                        List<Message> serverMessageList = result.messages;
                        result.downloads.clear();

                        if (EmptyUtil.isAllNonEmpty(serverMessageList)) {
                            LogUtil.i("mail_log", "4获取账号、查询uid，email222" + serverMessageList.get(0).getUid() + "  folderName:" + serverMessageList.get(serverMessageList.size() - 1).getUid() + " " + result.lastUid);
                            int mail_index;
                            mail_index = serverMessageList.size() - 1;
                            if (!result.isLoadMore) {
                                if (TextUtils.isEmpty(result.lastUid)) {
                                    int endIndex = Math.min(mail_index + 1, 10);
                                    result.downloads = serverMessageList.subList(0, endIndex);
                                } else {
                                    boolean isEqual = lastUid.equals(serverMessageList.get(mail_index).getUid());
                                    if (!isEqual) {
                                        for (int i = 0; i < mail_index; i++) {
                                            if (serverMessageList.get(i).getUid().equals(result.lastUid)) {
                                                result.downloads = serverMessageList.subList(Math.max(i - 10, 0), i);
                                            }
                                        }
                                    }
                                }
                            } else {
                                if (TextUtils.isEmpty(result.lastUid)) {
                                    int endIndex = Math.min(mail_index + 1, 10);
                                    result.downloads = serverMessageList.subList(0, endIndex);
                                } else {
                                    boolean isEqual = lastUid.equals(serverMessageList.get(mail_index).getUid());
                                    if (!isEqual) {
                                        for (int i = 0; i < mail_index; i++) {
                                            if (serverMessageList.get(i).getUid().equals(result.lastUid)) {
                                                int endIndex = Math.min(mail_index + 1, i + 10 + 1);
                                                result.downloads = serverMessageList.subList(i + 1, endIndex);
                                            }
                                        }
                                    }


                                }
                            }
                        }

                        LogUtil.i("mail_log", "10服务器拉取邮件数量0:" + result.downloads.size());
                        return Observable.just(result);
                    }
                })
                .flatMap(new Func1<MailMessageResult, Observable<MailMessageResult>>() {
                    @Override
                    public Observable<MailMessageResult> call(MailMessageResult mailListViewModel) {
                        // With nothing to download, the server list is cleared so the conversion
                        // below yields an empty list, which takeFirst then skips. Otherwise the
                        // full messages for the chosen entries are fetched.
                        if (EmptyUtil.isNotEmpty(mailListViewModel.downloads)) {
                            LogUtil.i("mail_log", "10服务器拉取邮件数量:" + mailListViewModel.downloads.size());
                            return MailMessageRepository.getInstance().getMailMessageListFromServer(mailListViewModel.account, mailListViewModel.folderName, mailListViewModel.downloads);/*下载邮件实体内容*/
                        } else {
                            mailListViewModel.messages.clear();
                            return Observable.just(mailListViewModel);
                        }
                    }
                })
                .map(mailListViewModel -> MailMessageMapper.convertToDBModelList(mailListViewModel.account.getEmail(), mailListViewModel.messages))

                .doOnNext(mailMessageDBModelList -> {
                    // Fetched messages are stored through a separate subscription whose result is
                    // only logged.
                    if (EmptyUtil.isNotEmpty(mailMessageDBModelList)) {
                        LogUtil.i("mail_log", "10服务器拉取邮件数量 入库==>:" + mailMessageDBModelList.size());
                        MailMessageRepository.getInstance()
                                .insertOrUpdateMessages(mailMessageDBModelList)
                                .subscribe(new Action1<Boolean>() {
                                    @Override
                                    public void call(Boolean aBoolean) {
                                        LogUtil.i("mail_log", "10服务器拉取邮件数量 入库==>:" + mailMessageDBModelList.size() + " aBoolean:" + aBoolean);
                                    }
                                });
                    }
                });

        /*先本地后远程，取第一个非空结果*/
        Observable.concat(observableLocal, observableRemote)
                .map(mailMessageDBModels -> MailMessageMapper.convert2ViewModelList(mailMessageDBModels))
                .takeFirst(mailMessageViewModels -> EmptyUtil.isNotEmpty(mailMessageViewModels))
                .compose(RxSchedulers.io_main())
                .distinct()
                .observeOn(AndroidSchedulers.mainThread())/*重设Scheduler为主线程*/
                .subscribe(new OnNextSubscriber<List<MailMessageViewModel>>() {
                    @Override
                    public void onNext(List<MailMessageViewModel> mailMessageViewModels) {/*加载完本地和远程的某一个 就可以显示了*/
                        // Only the exact upper-case name DRAFTS gets an empty list here, although
                        // the local query above matched the name case-insensitively. Any other
                        // name passes the loaded list through.
                        if (defaultName.equals("DRAFTS")) {
                            subscriber.onNext(new ArrayList<>());
                            subscriber.onCompleted();
                        } else {
                            subscriber.onNext(mailMessageViewModels);
                            subscriber.onCompleted();
                        }
                        LogUtil.i("9999999999", "12邮件展示数量:" + mailMessageViewModels.size());
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        LogUtil.e("9999999999", "邮件列表获完成  Throwable =  ");
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtil.e("9999999999", "邮件列表获取失败了    Throwable =  " + e.getMessage());
                        subscriber.onError(e);
                        subscriber.onCompleted();
                    }
                });
    }

    /**
     * Reconciles an already loaded page with the server. The local page and the server UID list
     * are zipped. Local rows whose uid is missing from the server window are deleted, and window
     * messages that are absent locally or lack HTML content are downloaded and stored. Folder
     * names are compared case-sensitively here, unlike loadMailMessages, and the outcome is only
     * logged.
     */
    public synchronized void syncMessages(String mailAccount, String defaultName) {
        //1-1 /*综合查询数据*/
        Observable<List<MailMessageDBModel>> observableLocal = null;
        if (defaultName.equals("STAR")) {//特殊标记邮件
            observableLocal = DatabaseFactory
                    .getMailMessageDao()
                    .queryFlaggedMail(mailAccount);
        } else if (defaultName.equals("DRAFTS")) {//草稿箱
            observableLocal = DatabaseFactory
                    .getMailMessageDao()
                    .queryDraftMail(mailAccount);
        } else if (defaultName.equals("OUTBOX")) {//发件箱
            observableLocal = DatabaseFactory
                    .getMailMessageDao()
                    .queryOUTBOXMail(mailAccount);
        } else {/*其他文件夹*/
            observableLocal = MailMessageRepository.getInstance().getMessagesHeaderAndFloor(mailAccount, defaultName);
        }

        final String someBoxName = defaultName;
        LogUtil.i("mail_log", " 补偿同步10服务器拉取邮件数量:");

        // zipWith pairs the first emission of each side. The server side, syncMailUidRsult, also
        // refreshes the stored UID table as a side effect.
        observableLocal
                .subscribeOn(RxSchedulers.io())
                .zipWith(syncMailUidRsult(mailAccount, defaultName), new Func2<List<MailMessageDBModel>, MailMessageResult, MailListViewModel>() {
                    @Override
                    public MailListViewModel call(List<MailMessageDBModel> localMsg, MailMessageResult result) {
                        MailListViewModel mailListViewModel = new MailListViewModel();
                        List<Message> serverMsg = result.messages;
                        List<MailMessageDBModel> deleteMessages = new ArrayList<>();
                        // Works only when both lists are non-empty and the local page has at least
                        // three rows. The first and last local uids mark a window on the server
                        // list, and both must be found among all server entries except the last
                        // one. Example: first local uid at server index 3 and last at 12 give
                        // start 3 and end 13, so the window is server entries 3..12.
                        if (EmptyUtil.isAllNonEmpty(localMsg, serverMsg)) {
                            if (localMsg.size() > 2) {
                                Map<String, Message> downloadMap = new HashMap<>();
                                int mail_index;
                                mail_index = serverMsg.size() - 1;
                                int start = -1;
                                int end = -1;
                                String startUid = localMsg.get(0).realmGet$uid();
                                String endUid = localMsg.get(localMsg.size() - 1).realmGet$uid();
                                for (int i = 0; i < mail_index; i++) {
                                    Message message = serverMsg.get(i);
                                    if (message.getUid().equals(startUid)) {
                                        start = i;
                                    }
                                    if (message.getUid().equals(endUid)) {
                                        end = i + 1;
                                    }

                                }
                                if (start >= 0 && end >= 0) {
                                    LogUtil.i("mail_log", " 补偿同步10服务器拉取邮件start:" + start + " end:" + end + " startUid:" + startUid + " endUid:" + endUid);
                                    result.downloads = serverMsg.subList(start, end);
                                    int size = result.downloads.size();
                                    for (int i = 0; i < size; i++) {
                                        downloadMap.put(result.downloads.get(i).getUid(), result.downloads.get(i));
                                    }
                                }
                                // Every window message starts in downloadMap. A local row in the
                                // window that already has HTML content is removed from the map,
                                // and a local row whose uid is not in the window goes to the
                                // delete list. Example: window 50, 49, 48, 47 against local 50
                                // (HTML), 48 (no HTML) and 47 (HTML) leaves 49 and 48 to download
                                // and deletes nothing.
                                if (downloadMap.size() > 0) {
                                    for (MailMessageDBModel message : localMsg) {
                                        if (downloadMap.containsKey(message.realmGet$uid()) && !TextUtils.isEmpty(message.realmGet$htmlContent())) {
                                            downloadMap.remove(message.realmGet$uid());
                                        } else if (!downloadMap.containsKey(message.realmGet$uid())) {
                                            deleteMessages.add(message);
                                        }
                                    }
                                    LogUtil.i("mail_log", " 补偿同步10服务器拉取邮件数量:" + downloadMap.size() + " 删=" + deleteMessages.size());
                                    if (deleteMessages.size() > 0) {
                                        LogUtil.i("mail_log", " 补偿同步10服务器拉取邮件数量:" + downloadMap.size() + " 删=" + deleteMessages.get(0).realmGet$uid());
                                    }
                                    // The model's fields are filled only when something changed.
                                    // When nothing changed they stay unset, and the later steps
                                    // then delete and download nothing.
                                    if (downloadMap.size() > 0 || deleteMessages.size() > 0) {
                                        mailListViewModel.downloadMessages = new ArrayList<>(downloadMap.values());
                                        mailListViewModel.deleteMessages = deleteMessages;
                                        mailListViewModel.account = result.account;
                                        mailListViewModel.folderName = someBoxName;
                                    } else {
                                        //相同数据无变化
                                    }
                                } else {
                                    //相同数据无变化
                                }

                            } else {
                                //数据为不足三条
                            }
                        } else {
                            //数据为空
                        }
                        LogUtil.i("mail_log", " 补偿同步10服务器拉取邮件数量:");
                        return mailListViewModel;
                    }
                })
                .doOnNext(new Action1<MailListViewModel>() {
                    @Override
                    public void call(MailListViewModel msg) {
                        // Stale rows are deleted by mailId, except those whose folder name is the
                        // literal drafts display name. The delete result is only logged.
                        List<MailMessageDBModel> mailMessageDBModels = msg.deleteMessages;
                        if (EmptyUtil.isEmpty(mailMessageDBModels)) {
                            return;
                        }
                        List<String> delList = new ArrayList<>();
                        for (MailMessageDBModel mailMessageDBModel : mailMessageDBModels) {
                            LogUtil.i("mail_log", "删除该删除的邮件---------" + mailMessageDBModel.realmGet$folderName());
                            if (mailMessageDBModel.realmGet$folderName().equals("草稿箱")) {
                                continue;
                            }
                            delList.add(mailMessageDBModel.realmGet$mailId());
                        }
                        MailMessageRepository.getInstance().delMessagesOnLocal(delList)
                                .subscribe(aBoolean -> {
                                            LogUtil.i("mail_log", "删除该删除的邮件---------" + delList.size());
                                        }, throwable ->
                                                LogUtil.i("mail_log", "删除该删除的邮件: " + throwable)
                                );
                    }
                }).flatMap(new Func1<MailListViewModel, Observable<MailMessageResult>>() {
            @Override
            public Observable<MailMessageResult> call(MailListViewModel mailListViewModel) {
                // Downloads full content for the missing or incomplete messages. When there are
                // none, an empty result flows on and the next step emits false.
                if (EmptyUtil.isNotEmpty(mailListViewModel.downloadMessages)) {
                    LogUtil.i("mail_log", "10 补偿同步服务器拉取邮件数量:" + mailListViewModel.downloadMessages.size());
                    return MailMessageRepository.getInstance().getMailMessageListFromServer(mailListViewModel.account, mailListViewModel.folderName, mailListViewModel.downloadMessages);/*下载邮件实体内容*/
                } else {
                    return Observable.just(new MailMessageResult());
                }
            }
        }).flatMap(new Func1<MailMessageResult, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(MailMessageResult mailListViewModel) {
                // Stores the downloaded messages and emits the write result. false means nothing
                // was downloaded.
                if (mailListViewModel.account == null || mailListViewModel.messages == null || mailListViewModel.messages.size() <= 0) {
                    return Observable.just(false);
                }
                List<MailMessageDBModel> mailMessageDBModelList = MailMessageMapper.convertToDBModelList(mailListViewModel.account.getEmail(), mailListViewModel.messages);
                LogUtil.i("mail_log", "11转换为邮件dbModel、存储邮件数量:" + mailMessageDBModelList.size());
                return MailMessageRepository.getInstance().insertOrUpdateMessages(mailMessageDBModelList);
            }
        })
                .compose(RxSchedulers.io_main())
                .distinct()
                .subscribe(new Subscriber<Boolean>() {
                               @Override
                               public void onCompleted() {

                               }

                               @Override
                               public void onError(Throwable e) {
                                   LogUtil.e("mail_log", "邮件同步    Throwable =  " + e.getMessage());
                               }

                               @Override
                               public void onNext(Boolean aBoolean) {
                                   LogUtil.e("mail_log", "邮件同步    结果 =  " + aBoolean);

                               }
                           }
                );
    }

    /**
     * Fetches the server entries that come before the first local row in the server UID list. It
     * uses the same folder handling and zip with syncMailUidRsult as syncMessages but deletes
     * nothing, and the outcome is only logged.
     */
    public synchronized void downloadMessages(String mailAccount, String defaultName) {
        //1-1 /*综合查询数据*/
        Observable<List<MailMessageDBModel>> observableLocal = null;
        if (defaultName.equals("STAR")) {//特殊标记邮件
            observableLocal = DatabaseFactory
                    .getMailMessageDao()
                    .queryFlaggedMail(mailAccount);
        } else if (defaultName.equals("DRAFTS")) {//草稿箱
            observableLocal = DatabaseFactory
                    .getMailMessageDao()
                    .queryDraftMail(mailAccount);
        } else if (defaultName.equals("OUTBOX")) {//发件箱
            observableLocal = DatabaseFactory
                    .getMailMessageDao()
                    .queryOUTBOXMail(mailAccount);
        } else {/*其他文件夹*/
            observableLocal = MailMessageRepository.getInstance().getMessagesHeaderAndFloor(mailAccount, defaultName);
        }

        final String someBoxName = defaultName;
        LogUtil.i("mail_log", " 下载同步10服务器拉取邮件数量:");

        observableLocal
                .subscribeOn(RxSchedulers.io())
                .zipWith(syncMailUidRsult(mailAccount, defaultName), new Func2<List<MailMessageDBModel>, MailMessageResult, MailListViewModel>() {
                    @Override
                    public MailListViewModel call(List<MailMessageDBModel> localMsg, MailMessageResult result) {
                        MailListViewModel mailListViewModel = new MailListViewModel();
                        List<Message> serverMsg = result.messages;
                        if (EmptyUtil.isAllNonEmpty(serverMsg)) {
                            int mail_index;
                            mail_index = serverMsg.size() - 1;
                            // The anchor is the first local row's uid, or empty when there are no
                            // local rows. Without an anchor the first VISIBLE_LIMIT server entries
                            // are taken. With one, up to VISIBLE_LIMIT entries just before it are
                            // taken: an anchor at index 7 gives 0..6, and at index 25 gives
                            // 15..24. An anchor that matches the last server entry, or is not
                            // found, gives no download.
                            result.lastUid = EmptyUtil.isAllNonEmpty(localMsg) ? localMsg.get(0).realmGet$uid() : "";
                            if (TextUtils.isEmpty(result.lastUid)) {
                                int endIndex = Math.min(mail_index + 1, VISIBLE_LIMIT);
                                result.downloads = serverMsg.subList(0, endIndex);
                            } else {
                                boolean isEqual = result.lastUid.equals(serverMsg.get(mail_index).getUid());
                                if (!isEqual) {
                                    for (int i = 0; i < mail_index; i++) {
                                        if (serverMsg.get(i).getUid().equals(result.lastUid)) {
                                            result.downloads = serverMsg.subList(Math.max(i - VISIBLE_LIMIT, 0), i);
                                        }
                                    }
                                }
                            }
                            // The model is filled only when something is to be downloaded;
                            // otherwise the next step sees an empty list.
                            if (EmptyUtil.isAllNonEmpty(result.downloads)) {
                                mailListViewModel.downloadMessages = result.downloads;
                                mailListViewModel.account = result.account;
                                mailListViewModel.folderName = someBoxName;
                            }

                        } else {
                            //数据为空
                        }
                        LogUtil.i("mail_log", " 下载同步10服务器拉取邮件数量:");
                        return mailListViewModel;
                    }
                })
                .flatMap(new Func1<MailListViewModel, Observable<MailMessageResult>>() {
                    @Override
                    public Observable<MailMessageResult> call(MailListViewModel mailListViewModel) {
                        if (EmptyUtil.isNotEmpty(mailListViewModel.downloadMessages)) {
                            LogUtil.i("mail_log", "10 下载同步服务器拉取邮件数量:" + mailListViewModel.downloadMessages.size());
                            return MailMessageRepository.getInstance().getMailMessageListFromServer(mailListViewModel.account, mailListViewModel.folderName, mailListViewModel.downloadMessages);/*下载邮件实体内容*/
                        } else {
                            return Observable.just(new MailMessageResult());
                        }
                    }
                })
                .flatMap(new Func1<MailMessageResult, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(MailMessageResult mailListViewModel) {
                        if (mailListViewModel.account == null || mailListViewModel.messages == null || mailListViewModel.messages.size() <= 0) {
                            return Observable.just(false);
                        }

                        List<MailMessageDBModel> mailMessageDBModelList = MailMessageMapper.convertToDBModelList(mailListViewModel.account.getEmail(), mailListViewModel.messages);
                        LogUtil.i("mail_log", " 下载11转换为邮件dbModel、存储邮件数量:" + mailMessageDBModelList.size());
                        return MailMessageRepository.getInstance().insertOrUpdateMessages(mailMessageDBModelList);
                    }
                })
                .compose(RxSchedulers.io_main())
                .distinct()
                .subscribe(new Subscriber<Boolean>() {
                               @Override
                               public void onCompleted() {

                               }

                               @Override
                               public void onError(Throwable e) {
                                   LogUtil.e("mail_log", "邮件下载    Throwable =  " + e.getMessage());
                               }

                               @Override
                               public void onNext(Boolean aBoolean) {
                                   LogUtil.e("mail_log", "邮件下载    结果 =  " + aBoolean);

                               }
                           }
                );
    }

    /**
     * Fetches the folder's full server UID list and, as a side effect, refreshes the stored UID
     * table. The exact names "Drafts" and "OUTBOX", or no network, give an empty result with no
     * account, which makes the callers download nothing.
     */
    public Observable<MailMessageResult> syncMailUidRsult(final String mailAccount, final String defaultName) {
        if ("Drafts".equals(defaultName) || "OUTBOX".equals(defaultName)) {/*跳过草稿箱查询,发件箱查询*/
            return Observable.just(new MailMessageResult());
        }
        if (!NetworkUtil.isNetAvailable(SpapApplication.getContext())) {/*网络不可用时跳过*/
            return Observable.just(new MailMessageResult());
        }

        return getAccount(mailAccount)
                .observeOn(RxSchedulers.io())
                .flatMap(new Func1<Account, Observable<MailMessageResult>>() {
                    @Override
                    public Observable<MailMessageResult> call(Account account) {
                        LogUtil.i("mail_log", "4获取账号、查询uid，email" + mailAccount + "  folderName:" + defaultName + "  account:" + account.getEmail());
                        final MailMessageResult result = new MailMessageResult();
                        //4-1 获取所有uid
                        result.account = account;
                        result.folderName = defaultName;
                        try {
                            List<Message> messages = MailService.getInstance().syncMailUidList(account, defaultName);
                            LogUtil.i("mail_log", "6获取messages,  messages数量:" + messages.size());
                            List models = new ArrayList<>();
                            ArrayList<String> uids = new ArrayList<>();
                            for (Message message : messages) {
                                models.add(MailUidMapper.convert2DBModel(account, defaultName, message));
                                uids.add(message.getUid());
                            }
                            // Local UIDs are reconciled only when the server returned at least one
                            // uid. Mails whose uids are missing from the new list are deleted
                            // through MailUidRepository, and then the new list is saved. An empty
                            // server list leaves the stored table untouched.
                            if (!EmptyUtil.isEmpty(uids) && !"Drafts".equals(defaultName) && !"OUTBOX".equals(defaultName)) {
                                MailUidRepository.getInstance().deleteMailsByUids(account.getEmail(), defaultName, uids);/*本地是否存有uid列表，删除不包含的邮件*/
                                MailUidRepository.getInstance().saveUidList(models);/*存储最新的uid列表*/
                                LogUtil.i("mail_log", "7存储uidList, 数量:" + models.size());
                            }
                            result.messages = messages;
                            return Observable.just(result);
                        } catch (Exception e) {
                            return Observable.just(null);
                        }
                    }
                });
    }

    public Observable<Boolean> updateAttachmentPath(final String attachmentId, final String path) {
        return AttachmentRepository.getInstance()
                .updateAttachmentPath(attachmentId, path);
    }

    /**
     * 点击保存到草稿箱的时候
     */
    public Observable<Boolean> saveDraft(MailAccountViewModel mailAccountViewModel,
                                         MailMessageViewModel message,
                                         String title,
                                         List<MailAddressDBModel> toList,
                                         List<MailAddressDBModel> ccList,
                                         List<MailAddressDBModel> bccList,
                                         String contentHtml,
                                         List<MailAttachmentViewModel> attachmentList, long time) {
        // getMailMessge calls getAccount(), which blocks and resets mAccount to the default
        // account. The mAccount email below is therefore the default account's, even when
        // mailAccountViewModel names another. The title is passed both as the sender display name
        // and as the subject.
        Message mailMessge = getMailMessge(title, toList, ccList, bccList, title, contentHtml, attachmentList);
        MailMessageDBModel messageDBModel = MailMessageMapper.convertToDBModel(mAccount.getEmail(), mailMessge);

        // An existing mailId is reused, so saving the same draft again updates its row instead of
        // adding one. A new draft gets a generated id.
        if (message.mailId == null) {
            String receivableId = MailUtil.getMailMessageId(mAccount.getEmail());
            String mailId = MailUtil.getMailId(MailManager.getInstance().getAccount().getEmail(), receivableId, MailUtil.generateRandomNum());
            messageDBModel.realmSet$mailId(mailId);
        } else {
            messageDBModel.realmSet$mailId(message.mailId);
        }

        messageDBModel.realmSet$folderName(MailUtil.getDraftBoxName());
        messageDBModel.realmSet$mailAccount(mailAccountViewModel.mailboxName);
        messageDBModel.realmSet$receivedTime(time);
        messageDBModel.realmSet$sentTime(time);
        // Flags are stored as the bare enum name DRAFT, not as the JSON set that sendMessage
        // writes.
        messageDBModel.realmSet$messageFlags(Flag.DRAFT.name());
        // cc and bcc are replaced by the caller's lists, which must not be null.
        messageDBModel.realmSet$ccList(new RealmList<MailAddressDBModel>());
        messageDBModel.realmGet$ccList().addAll(ccList);

        messageDBModel.realmSet$bccList(new RealmList<MailAddressDBModel>());
        messageDBModel.realmGet$bccList().addAll(bccList);
        messageDBModel.realmSet$subject(title);

        // Attachment rows built from the message are matched to the caller's attachments by
        // display name. Each match gets the local path and a new id made of the display name, the
        // current milliseconds and the content type: "a.pdf" at 123 ms with "application/pdf"
        // becomes "a.pdf123application/pdf". attachmentList must not be null.
        for (MailAttachmentViewModel attachementView : attachmentList) {


            for (int i = 0; i < messageDBModel.realmGet$attachmentDBModels().size(); i++) {
                if (messageDBModel.realmGet$attachmentDBModels().get(i).realmGet$displayName().equals(attachementView.displayName)) {

                    messageDBModel.realmGet$attachmentDBModels().get(i).realmSet$path(attachementView.path);
                    messageDBModel.realmGet$attachmentDBModels().get(i).realmSet$attachmentId(
                            attachementView.displayName + System.currentTimeMillis() + attachementView.contentType
                    );
                }
            }


        }

        return MailMessageRepository.getInstance()
                .insertOrUpdateMessage(messageDBModel);
    }

    public Observable<Boolean> saveSendFalse(MailAccountViewModel mailAccountViewModel,
                                             MailMessageViewModel message,
                                             String title,
                                             List<MailAddressDBModel> toList,
                                             List<MailAddressDBModel> ccList,
                                             List<MailAddressDBModel> bccList,
                                             String contentHtml,
                                             List<MailAttachmentViewModel> attachmentList, long time) {

        // Works like saveDraft, but for a failed send: the row goes to the outbox with the bare
        // flag name X_SEND_FAILED. getMailMessge resets mAccount to the default account, as in
        // saveDraft.
        Message mailMessge = getMailMessge(title, toList, ccList, bccList, title, contentHtml, attachmentList);
        MailMessageDBModel messageDBModel = MailMessageMapper.convertToDBModel(mAccount.getEmail(), mailMessge);

        // The mailId is kept only when the message already lives in the outbox, so a failed resend
        // from the outbox updates that row. A draft or new mail gets a fresh id, and its source
        // row is not overwritten. message itself must not be null.
        if (message.mailId == null || !Objects.equals(message.folderName, MailUtil.getOutBoxName())) {
            String receivableId = MailUtil.getMailMessageId(mAccount.getEmail());
            String mailId = MailUtil.getMailId(MailManager.getInstance().getAccount().getEmail(), receivableId, MailUtil.generateRandomNum());
            messageDBModel.realmSet$mailId(mailId);
        } else {
            messageDBModel.realmSet$mailId(message.mailId);
        }
        messageDBModel.realmSet$folderName(MailUtil.getOutBoxName());
        messageDBModel.realmSet$mailAccount(mailAccountViewModel.mailboxName);
        messageDBModel.realmSet$receivedTime(time);
        messageDBModel.realmSet$sentTime(time);
        messageDBModel.realmSet$messageFlags(Flag.X_SEND_FAILED.name());
        messageDBModel.realmSet$ccList(new RealmList<MailAddressDBModel>());
        messageDBModel.realmGet$ccList().addAll(ccList);

        messageDBModel.realmSet$bccList(new RealmList<MailAddressDBModel>());
        messageDBModel.realmGet$bccList().addAll(bccList);
        messageDBModel.realmSet$subject(title);

        // Attachment paths and ids are matched by display name in the same way as in saveDraft.
        for (MailAttachmentViewModel attachementView : attachmentList) {

            for (int i = 0; i < messageDBModel.realmGet$attachmentDBModels().size(); i++) {

                if (messageDBModel.realmGet$attachmentDBModels().get(i).realmGet$displayName().equals(attachementView.displayName)) {

                    messageDBModel.realmGet$attachmentDBModels().get(i).realmSet$path(attachementView.path);
                    messageDBModel.realmGet$attachmentDBModels().get(i).realmSet$attachmentId(
                            attachementView.displayName + System.currentTimeMillis() + attachementView.contentType
                    );
                }
            }


        }

        return MailMessageRepository.getInstance()
                .insertOrUpdateMessage(messageDBModel);
    }

    /**
     * Deletes on the server first; the local cleanup runs only if that call emits. Folders,
     * messages and UIDs for the email and the account row are removed, while the contact delete
     * clears every mail contact, not just this account's. The zip emits true only when all five
     * deletes report true.
     */
    public synchronized Observable<Boolean> deleteAccountById(String accountId, String email) {
        return MailAccountRepository.getInstance()
                .deleteAccountFromServer(accountId)//服务器删除
                .flatMap(success -> {
                    Observable<Boolean> obFolder = MailFolderRepository.getInstance().delAllFoldersByEmail(email);
                    Observable<Boolean> obMessage = MailMessageRepository.getInstance().delAllMessagesByEmail(email);
                    Observable<Boolean> obUid = MailUidRepository.getInstance().deleteAllUidsByEmail(email);
                    Observable<Boolean> obAccount = MailAccountRepository.getInstance().deleteAccountFromLocal(accountId);
                    Observable<Boolean> obContact = DatabaseFactory.getMaliContactDao().deleteAllMailContactl();
                    // MailSP is cleared and its sync flag is set as soon as this flatMap runs,
                    // before the zipped deletes are subscribed.
                    MailSP.getInstance().clear();
                    MailSP.getInstance().setsynIsMailAccount(true);
                    return Observable.zip(obFolder, obMessage, obUid, obAccount, obContact
                            , (f, m, u, a, c) -> f && m && u && c && a);
                });
    }

    /**
     * synchronized covers only building the Observable; the query itself runs on subscription.
     */
    public synchronized Observable<MailAccountViewModel> queryDefaultAccount() {
        return MailAccountRepository.getInstance()
                .queryDefaultMailAccountFromLocal()
                .map(MailAccountMapper::convert2ViewModel);
    }

    //查询账号表通过邮箱地址
    public synchronized Observable<MailAccountViewModel> queryAccount(String email) {
        return MailAccountRepository.getInstance()
                .queryDefaultMailAccountByEmail(email)
                .map(MailAccountMapper::convert2ViewModel);
    }

    //查询账号表 是否存在
    public Observable<Boolean> queryAccountExist() {
        return MailAccountRepository.getInstance().queryAccountExist();
    }

    //修改默认发件人昵称
    public Observable<Boolean> updateAccountSenderName(String accountId, String senderName) {
        return MailAccountRepository.getInstance().updateAccountSenderName(accountId, senderName);
    }

    public Observable<Boolean> syncMailFolders() {
        return getDefaultAccount()
                .filter(account -> {
                    // The filter assigns mAccount for every emitted account, including null,
                    // before it drops null. With no default account, mAccount becomes null and
                    // nothing is emitted.
                    mAccount = account;
                    return account != null;
                })
                .flatMap(MailFolderRepository.getInstance()::getFolders)
                .map(accountFoldersResult -> MailUtil.divideDefaultFolder(accountFoldersResult.account, accountFoldersResult.folders))
                .flatMap(MailFolderRepository.getInstance()::saveFolderList2Local);
    }

    public synchronized Observable<List<MailFolderViewModel>> getMailFolderViewModels(String mailAccount) {
        return MailFolderRepository.getInstance()
                .getFoldersFromLocal(mailAccount)
                .map(MailFolderMapper::convertToViewModelList);
    }

    /**
     * 查询本地默认账号并创建对应的 Account
     */
    public Observable<Account> getDefaultAccount() {
        // A missing default view model maps to null instead of being filtered out, and
        // createAccount can also return null. Subscribers therefore receive a null Account in
        // those cases.
        return queryDefaultAccount()
                .map(new Func1<MailAccountViewModel, Account>() {
                    @Override
                    public Account call(MailAccountViewModel mailAccountViewModel) {
                        if (null != mailAccountViewModel) {
                            return createAccount(mailAccountViewModel);
                        }
                        return null;
                    }
                });
    }

    public Observable<Account> getAccount(final String mailAccount) {
        // Same as getDefaultAccount, but the row is looked up by mailbox address. A missing row or
        // a missing receive config yields a null Account.
        return queryAccount(mailAccount)
                .map(new Func1<MailAccountViewModel, Account>() {
                    @Override
                    public Account call(MailAccountViewModel mailAccountViewModel) {
                        if (null != mailAccountViewModel) {
                            return createAccount(mailAccountViewModel);
                        }
                        return null;
                    }
                });
    }

    /**
     * Each present server config is turned into JSON and parsed back as a ServerBean, which is the
     * type createMailAccount takes. IMAP is preferred for receiving; without IMAP the POP3 config
     * is used, and with neither the method returns null. receiverType is copied from the view
     * model and is not probed again.
     */
    public Account createAccount(MailAccountViewModel mailAccountViewModel) {
        String popSetupJson = null;
        String imapSetupJson = null;
        String smtpSetupJson = null;
        if (null != mailAccountViewModel.pop3) {
            popSetupJson = GsonUtil.toJson(mailAccountViewModel.pop3);
        }
        if (null != mailAccountViewModel.imap) {
            imapSetupJson = GsonUtil.toJson(mailAccountViewModel.imap);
        }
        if (null != mailAccountViewModel.smtp) {
            smtpSetupJson = GsonUtil.toJson(mailAccountViewModel.smtp);
        }

        MailConfigData.ServerBean receive;
        MailConfigData.ServerBean send;
        if (TextUtils.isEmpty(imapSetupJson)) {
            if (TextUtils.isEmpty(popSetupJson)) {
                return null;
            } else {
                receive = GsonUtil.toBean(popSetupJson, MailConfigData.ServerBean.class);
            }
        } else {
            receive = GsonUtil.toBean(imapSetupJson, MailConfigData.ServerBean.class);
        }
        send = GsonUtil.toBean(smtpSetupJson, MailConfigData.ServerBean.class);
        Account account = createMailAccount(mailAccountViewModel.mailboxName, mailAccountViewModel.mailboxPwd, receive,
                send);
        account.receiverType = mailAccountViewModel.receiverType;
        return account;
    }

    public Account createMailAccount(String email, String password, MailConfigData.ServerBean receive,
                                     MailConfigData.ServerBean send) {
        // Builds an Account from raw server settings without any network access. The receive
        // protocol follows the host prefix: a host starting with "imap" gives IMAP, and anything
        // else gives POP3. The ssl flag chooses both security and port: true uses sslPort with
        // SSL/TLS required, and false uses port with no security. Both servers authenticate with
        // PLAIN, using the mailbox address and password and no client certificate.
        Account account = new Account(SpapApplication.getContext());
        account.setEmail(email);
        account.setPassword(password);
        ServerSettings.Type socketType = receive.host.toLowerCase().startsWith("imap") ? ServerSettings.Type.IMAP : ServerSettings
                .Type.POP3;
        ConnectionSecurity connectionSecurity;
        if (receive.ssl) {
            connectionSecurity = ConnectionSecurity.SSL_TLS_REQUIRED;
        } else {
            connectionSecurity = ConnectionSecurity.NONE;
        }
        int port;
        if (receive.ssl) {
            port = receive.sslPort;
        } else {
            port = receive.port;
        }
        ServerSettings mConn = new ServerSettings(socketType,
                receive.host, port, connectionSecurity,
                AuthType.PLAIN, email, password, null /* clientCertificateAlias */);

        // Sending security: ssl with sslPort 587 means STARTTLS, any other sslPort means implicit
        // SSL/TLS, and no ssl means no security on the plain port. Examples: ssl with 587 gives
        // STARTTLS on 587, ssl with 465 gives SSL/TLS on 465, and no ssl with port 25 gives plain
        // 25.
        ConnectionSecurity securityType;
        if (send.ssl) {
            if (send.sslPort == 587) {
                securityType = ConnectionSecurity.STARTTLS_REQUIRED;
            } else {
                securityType = ConnectionSecurity.SSL_TLS_REQUIRED;
            }
        } else {
            securityType = ConnectionSecurity.NONE;
        }
        int sendPort;
        if (send.ssl) {
            sendPort = send.sslPort;
        } else {
            sendPort = send.port;
        }
        ServerSettings mSend = new ServerSettings(ServerSettings.Type.SMTP,
                send.host, sendPort, securityType,
                AuthType.PLAIN, email, password, null);
        // The store and transport URIs encode the settings built above. receiveConfig and
        // sendConfig keep all four raw values, including the port that the current ssl choice does
        // not use.
        account.setStoreUri(RemoteStore.createStoreUri(mConn));
        account.setTransportUri(TransportUris.createTransportUri(mSend));
        account.setEmail(email);
        account.setPassword(password);
        account.receiveConfig = new MailServerModel(receive.host, receive.port, receive.ssl, receive.sslPort);
        account.sendConfig = new MailServerModel(send.host, send.port, send.ssl, send.sslPort);
        return account;
    }

    /**
     * 下面主要包括检测和获取邮箱地址配置信息
     */
    public void checkMailServer(String mailAccount, String mailPassword,
                                AddAccountListener
                                        listener) {
        // Finds server settings for a new address and probes them, reporting to listener on the
        // main thread. The bundled mailserversetting.json is read from assets and parsed on the
        // calling thread, then searched for an entry matching the address.
        CommonServerModel commonMailServerSetting = GsonUtil.toBean(new AssertDataUtil().getStringData
                (SpapApplication.getContext(),
                        "mailserversetting.json"),
                CommonServerModel.class);
        //自建域名服务器查找
        CommonServerModel
                .DictBeanXX.DictBeanX dict = commonMailServerSetting.getDictByAccount(commonMailServerSetting, mailAccount);
        Observable<AccountWrapper> accountWrapperObservable;
        if (dict == null) {
            //公有的白名单服务器查找
            String domain = mailAccount.substring(mailAccount.lastIndexOf("@") + 1);
            accountWrapperObservable = MailAccountRepository.getInstance()
                    .searchConfig(domain)
                    .map(mailSearchMxListData -> {
                        if (mailSearchMxListData != null) {
                            return checkServer(mailAccount, mailPassword, mailSearchMxListData);
                        }
                        return new AccountWrapper(false, null);
                    });
        } else {
            MailConfigData mailSearchMxListData = MailConfigDataMapper.convert2MailConfigData(dict);
            // For a bundled entry the probe runs on the io scheduler, because checkServer opens
            // network connections and blocks.
            accountWrapperObservable = Observable.just(1)
                    .subscribeOn(RxSchedulers.io())
                    .map(integer -> checkServer(mailAccount, mailPassword, mailSearchMxListData));
        }
        // A wrapper with b true calls checkAccountSucceed. A failed probe or any stream error
        // calls checkAccountFailed.
        accountWrapperObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(account -> {
                    if (account.b) {//账号可以通过
                        listener.checkAccountSucceed(account.account);
                    } else {
                        listener.checkAccountFailed();
                    }
                }, throwable -> listener.checkAccountFailed());
    }

    /**
     * Reactive probe in which imapConfig chooses the receive protocol. The work runs in doOnNext
     * on subscription, so synchronized covers only building the Observable. Once checkIncoming
     * succeeds, b becomes true and receiverType is set to 1 or 2 before checkOutgoing runs. If the
     * outgoing check then fails, b becomes false and errorlog holds the message, but account and
     * receiverType stay set. Exceptions caught there do not reach onError; the wrapper is emitted
     * either way.
     */
    public synchronized Observable<AccountWrapper> checkServer(String mailAccount, String mailPassword, boolean
            imapConfig, MailConfigData mailSearchMxListData) {
        return Observable.just(new AccountWrapper())
                .doOnNext(new Action1<AccountWrapper>() {
                    @Override
                    public void call(AccountWrapper accountResult) {
                        MailConfigData.ServerBean receive = imapConfig ? mailSearchMxListData.imap :
                                mailSearchMxListData.pop3;
                        try {
                            Account account = createMailAccount(mailAccount, mailPassword, receive,
                                    mailSearchMxListData.smtp);
                            account.checkIncoming();
                            accountResult.account = account;
                            accountResult.b = true;
                            if (imapConfig) {
                                account.receiverType = 1;
                            } else {
                                account.receiverType = 2;
                            }
                            account.checkOutgoing();
                        } catch (Exception e) {
                            accountResult.b = false;
                            accountResult.errorlog = e.getMessage();
                        }
                    }
                });
    }

    /**
     * Blocking probe, called by syncMailAccounts and checkMailServer. With an IMAP config only
     * IMAP is tried; without one, POP3 is tried. Incoming success sets receiverType to 1 or 2, and
     * then SMTP is checked. Failures return b false with receiverType -1. An IMAP failure returns
     * a fresh Account without settings, while a POP3 or SMTP failure returns the configured
     * account. Example: IMAP login succeeds but SMTP rejects, giving b false and receiverType -1.
     * Exceptions other than MessagingException reach the caller.
     */
    public AccountWrapper checkServer(String mailAccount, String mailPassword, MailConfigData mailSearchMxListData) {

        AccountWrapper accountResult = new AccountWrapper();
        Account account = null;
        try {
            if (!EmptyUtil.isEmpty(mailSearchMxListData.imap)) {
                account = createMailAccount(mailAccount, mailPassword, mailSearchMxListData.imap,
                        mailSearchMxListData.smtp);
                account.checkIncoming();
                account.receiverType = 1;
                LogUtil.i("mail_check", "imap checkIncoming 执行" + mailSearchMxListData.imap.toString());
            } else {
                account = createMailAccount(mailAccount, mailPassword, mailSearchMxListData.pop3,
                        mailSearchMxListData.smtp);
                try {
                    account.checkIncoming();
                    account.receiverType = 2;
                    LogUtil.i("mail_check", "pop checkIncoming 执行");
                } catch (MessagingException e) {
                    accountResult.account = account;
                    accountResult.b = false;
                    account.receiverType = -1;
                    return accountResult;
                }
            }
        } catch (MessagingException e) {
            if (!EmptyUtil.isEmpty(mailSearchMxListData.imap)) {
                account = new Account(SpapApplication.getContext());
                accountResult.account = account;
                accountResult.b = false;
                account.receiverType = -1;
                return accountResult;
            } else {
                account = createMailAccount(mailAccount, mailPassword, mailSearchMxListData.pop3,
                        mailSearchMxListData.smtp);
                try {
                    account.checkIncoming();
                    account.receiverType = 2;
                    LogUtil.i("mail_check", "pop checkIncoming 执行");
                } catch (MessagingException e1) {
                    accountResult.account = account;
                    accountResult.b = false;
                    account.receiverType = -1;
                    return accountResult;
                }
            }
        }
        try {
            account.checkOutgoing();
            LogUtil.i("mail_check", "checkOutgoing 执行" + mailSearchMxListData.smtp.toString());
        } catch (MessagingException e) {
            e.printStackTrace();
            accountResult.account = account;
            accountResult.b = false;
            account.receiverType = -1;
            return accountResult;
        }
        accountResult.account = account;
        accountResult.b = true;
        return accountResult;
    }

    /**
     * Checks an existing account's stored settings. IMAP is checked first, and SMTP is checked
     * only after IMAP passes; a failed IMAP check emits false directly.
     */
    public Observable<Boolean> checkMailServer(MailAccountViewModel mailAccountViewModel) {

        Account user = getInstance().createAccount(mailAccountViewModel);

        return MailAccountRepository.getInstance()
                .checkIMAPMailServer(user)
                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Boolean checkIMAPMailServerResult) {
                        if (checkIMAPMailServerResult) {
                            return MailAccountRepository.getInstance().checkSMTPMailServer(user);
                        } else {
                            return Observable.just(false);
                        }
                    }
                });
    }

    /**
     * A null flag returns false and changes nothing. For each message the flag JSON is parsed,
     * flag is added or removed, and a SEEN flag also sets isRead. Example: [SEEN] with FLAGGED
     * true becomes [SEEN, FLAGGED], and [SEEN] with SEEN false becomes [] with isRead false. The
     * list collects each message's uid, which is what the server call receives. messageFlags must
     * parse to a non-null set.
     */
    public Observable<Boolean> setMessageFlags(List<MailMessageViewModel> viewModels, String folderName, Flag flag,
                                               boolean value) {
        List<String> mailIds = new ArrayList<>(viewModels.size());
        if (flag == null) {
            return Observable.just(false);
        }
        for (MailMessageViewModel mailMessageViewModel : viewModels) {
            mailIds.add(mailMessageViewModel.uid);
            Set<Flag> set = GsonUtil.toBean(mailMessageViewModel.messageFlags, new TypeToken<Set<Flag>>() {
            }.getType());
            if (value) {
                set.add(flag);
            } else {
                set.remove(flag);
            }
            if (flag == Flag.SEEN) {
                mailMessageViewModel.isRead = value;
            }
            mailMessageViewModel.messageFlags = GsonUtil.toJson(set);
        }
        //修改好了后 修改邮件的状态后 store
        MailMessageRepository.getInstance().insertOrUpdateMessages(MailMessageMapper.convert2DBList(viewModels))
                .subscribeOn(RxSchedulers.io())
                .subscribe(new OnNextSubscriber<Boolean>() {
                    // The local write is subscribed on the io scheduler. Once it reports,
                    // RefreshMailItemEvent carries the changed view models to EventBus listeners.
                    @Override
                    public void onNext(Boolean ok) {
                        LogUtil.i("mail_check", "邮件状态入库");
                        EventBus.getDefault().post(new RefreshMailItemEvent(viewModels));
                    }
                });

        // The server update uses getAccount(), which blocks and resets mAccount to the default
        // account. The returned Observable reports only the server side.
        return MailServiceHelper.setMessageFlags(getAccount(), folderName, mailIds, flag, value);
    }

    /**
     * Default settings for a legal address, with the host from MailUtil.getHost. IMAP uses 993
     * with SSL, and one listed host is swapped for a hosted address. POP3 uses 995 with SSL. SMTP
     * uses 465 with SSL, except for two listed hosts and hosts ending in two listed domain
     * suffixes, which use 25 without SSL. An illegal address or an unmatched type returns null.
     */
    public MailServerModel buildDefMailServerModel(String mailAddress, MailServerType type) {
        if (InputUtil.isEmailLegal(mailAddress)) {
            String host = MailUtil.getHost(mailAddress, type);
            if (type == MailServerType.IMAP) {
                if ("imap.customer-mail.example".equals(host)) {//该域名的imap服务改用托管服务器地址
                    host = "imap.mxhichina.com";
                }
                return new MailServerModel(host, 993, true);
            } else if (type == MailServerType.POP) {
                return new MailServerModel(host, 995, true);
            } else if (type == MailServerType.SMTP) {
                if (host.equals("smtp.vendor-mail.example") || host.equals("smtp.customer-mail.example") || host.endsWith("126.com") || host.endsWith("163.com")) {
                    return new MailServerModel(host, 25, false);
                }
                return new MailServerModel(host, 465, true);
            }
        }
        return null;
    }

    /**
     * Returns the cached list. The MailSP copy is read only while the field is null.
     */
    public List<MailFolderViewModel> getFolders() {
        if (mAllFolders == null) {
            mAllFolders = MailSP.getInstance().getEmailFolderSetting().mailFolderViewModelList;
        }
        return mAllFolders;
    }

    /**
     * Replaces the cached list, updates the role fields and persists the list to MailSP, from
     * which getInBox and the other getters rebuild the roles. Only inbox, drafts and delete are
     * cleared first; sent and spam change only when the new list has a matching default folder. A
     * null or empty list returns false and leaves everything as it was.
     */
    public boolean initMailFolder(List<MailFolderViewModel> folders) {
        if (folders == null || folders.isEmpty()) {
            return false;
        }
        mInBox = null;
        mDraftsBox = null;
        mDeleteBox = null;
        this.mAllFolders = folders;
        setMailFolder(folders);
        MailFolderViewModelList model = new MailFolderViewModelList();
        model.mailFolderViewModelList = folders;
        MailSP.getInstance().setEmailFolderSetting(model);
        return true;
    }

    /**
     * Only default folders are classified. The tests run in the order inbox, drafts, sent, delete,
     * junk, and the first match wins. When several folders match one role, the last one in the
     * list is kept.
     */
    private void setMailFolder(List<MailFolderViewModel> folders) {
        for (MailFolderViewModel folder : folders) {
            if (folder.defaultFolder) {
                if (MailUtil.isInbox(folder.folderName)) {
                    mInBox = folder;
                } else if (MailUtil.isDrafts(folder.folderName)) {
                    mDraftsBox = folder;
                } else if (MailUtil.isSent(folder.folderName)) {
                    mSendBox = folder;
                } else if (MailUtil.isDelete(folder.folderName)) {
                    mDeleteBox = folder;
                } else if (MailUtil.isJunk(folder.folderName)) {
                    mSpamBox = folder;
                }
            }
        }
    }

    public static List<MailFolderViewModel> sortFolder(List<MailFolderViewModel> folders) {
        Map<Integer, MailFolderViewModel> map = new TreeMap<>();
        int common = 5;
        for (MailFolderViewModel folder : folders) {
            if (folder.defaultFolder) {
                if (MailUtil.isInbox(folder.folderName)) {
                    map.put(0, folder);
                } else if (MailUtil.isDrafts(folder.folderName)) {
                    map.put(1, folder);
                } else if (MailUtil.isSent(folder.folderName)) {
                    map.put(2, folder);
                } else if (MailUtil.isDelete(folder.folderName)) {
                    map.put(3, folder);
                } else if (MailUtil.isJunk(folder.folderName)) {
                    map.put(4, folder);
                }
            } else {
                map.put(common, folder);
                common += 1;
            }
        }

        folders.clear();
        folders.addAll(map.values());
        return folders;
    }

    /**
     * Restored lazily from MailSP. With a stored setting all role fields are refilled, and the
     * result stays null if the setting has no inbox. With no stored setting, a default INBOX
     * folder with a fixed display name is created and cached.
     */
    public MailFolderViewModel getInBox() {
        if (mInBox == null) {
            MailFolderViewModelList setting = MailSP.getInstance().getEmailFolderSetting();
            if (setting != null) {
                setMailFolder(setting.mailFolderViewModelList);
            } else {
                mInBox = new MailFolderViewModel();
                mInBox.defaultFolder = true;
                mInBox.folderName = "INBOX";
                mInBox.displayName = "收件箱";
            }
        }

        return mInBox;
    }

    /**
     * Like getInBox but with no fallback folder: returns null when neither the cache nor the
     * stored setting has a delete folder.
     */
    public MailFolderViewModel getDeleteBox() {
        if (mDeleteBox == null) {
            MailFolderViewModelList setting = MailSP.getInstance().getEmailFolderSetting();
            if (setting != null) {
                setMailFolder(setting.mailFolderViewModelList);
            }
        }

        return mDeleteBox;
    }

    /**
     * Returns null when neither the cache nor the stored setting has a sent folder.
     */
    public MailFolderViewModel getSendBox() {
        if (mSendBox == null) {
            MailFolderViewModelList setting = MailSP.getInstance().getEmailFolderSetting();
            if (setting != null) {
                setMailFolder(setting.mailFolderViewModelList);
            }
        }

        return mSendBox;
    }

    /**
     * Returns null when neither the cache nor the stored setting has a junk folder.
     */
    public MailFolderViewModel getSpamBox() {
        if (mSpamBox == null) {
            MailFolderViewModelList setting = MailSP.getInstance().getEmailFolderSetting();
            if (setting != null) {
                setMailFolder(setting.mailFolderViewModelList);
            }
        }

        return mSpamBox;
    }

    /**
     * Builds an outgoing message with the default account's address as sender and title as its
     * display name. The getAccount() call blocks and resets mAccount as a side effect. Recipients
     * are converted from the DB models, and MailService.buildMessage assembles the message.
     */
    public Message getMailMessge(String title, List<MailAddressDBModel> toList, List<MailAddressDBModel> ccList,
                                 List<MailAddressDBModel> bccList, String subject, String contentHtml, List<MailAttachmentViewModel>
                                         attachmentList) {
        Account thisAccount = getInstance().getAccount();
        Address address = new Address(thisAccount.getEmail(), title);
        List<Address> to = MailAddressMapper.convertToApiModelList(toList);
        List<Address> cc = MailAddressMapper.convertToApiModelList(ccList);
        List<Address> bcc = MailAddressMapper.convertToApiModelList(bccList);
        Message message = MailService.getInstance().buildMessage(subject
                , address
                , to
                , cc
                , bcc
                , contentHtml
                , attachmentList);
        return message;
    }

    /**
     * Opens the compose screen, then starts the mail task manager's task.
     */
    public void openWriteMail(Context context, WriteMailModel writeMailModel) {
        WriteMailActivity.start(context, writeMailModel);
        MailTaskManager.getInstance().startTask();
    }

}
