/*
 * Collects message operations for the mail module behind a lazily created singleton. Each call
 * goes to the local message DAO, to MailServiceHelper for server work, or to both in sequence. The
 * list queries map DB records to view models with MailMessageMapper. Move and delete choose their
 * path from MailManager's protocol flag: with IMAP the server operation runs first and its result
 * map feeds the local update; otherwise only the local database changes. queryUnReadMailNum builds
 * a folder-name-to-unread-count map, then adds the outbox count and then the draft count.
 */
package com.garsavan.spap.mail.repository;

import com.drasalia.utils.EmptyUtil;
import com.fsck.k9.mail.Address;
import com.fsck.k9.mail.Flag;
import com.fsck.k9.mail.Message;
import com.garsavan.spap.data.api.ApiFactory;
import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.mail.data.api.MailServiceHelper;
import com.garsavan.spap.mail.data.model.MailMessageResult;
import com.garsavan.spap.mail.data.model.db.MailMessageDBModel;
import com.garsavan.spap.mail.data.model.mapper.MailMessageMapper;
import com.garsavan.spap.mail.data.model.viewmodel.MailAttachmentViewModel;
import com.garsavan.spap.mail.data.model.viewmodel.MailFolderViewModel;
import com.garsavan.spap.mail.data.model.viewmodel.MailMessageViewModel;
import com.garsavan.spap.mail.manager.MailManager;
import com.garsavan.spap.mail.service.Account;
import com.garsavan.spap.mail.utils.MailUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;

public class MailMessageRepository {

    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully constructed object
     * to other threads.
     */
    private volatile static MailMessageRepository instance = null;
    private ApiFactory apiFactory = null;


    private MailMessageRepository() {
        apiFactory = ApiFactory.getInstance();
    }


    /**
     * 单例模式
     */
    public static MailMessageRepository getInstance() {
        // The first check skips the lock once the instance exists; the second check inside the
        // lock stops two threads that both saw null from each creating an instance.
        if (null == instance) {
            synchronized (MailMessageRepository.class) {
                if (null == instance) {
                    instance = new MailMessageRepository();
                }
            }
        }

        return instance;
    }

    /**
     * 本地获取uids 以及该分页邮件的摘要，附件信息
     */
    public Observable<List<MailMessageDBModel>> getMessagesHeaderAndFloor(String email, String folderName) {
        return DatabaseFactory.getMailMessageDao().getMessagesHeaderAndFloor(email, folderName);
    }


    /**
     * 本地获取摘要，附件信息
     */
    public Observable<List<MailMessageDBModel>> getMessagesFromLocal(String email, String folderName, String mailId, boolean autoAddConversation) {
        // mailId and autoAddConversation are passed through unchanged; the DAO decides how they
        // narrow the query.
        return DatabaseFactory.getMailMessageDao().queryMailMessages(email, folderName, mailId, autoAddConversation);
    }


    /**
     * 本地删除邮件
     */
    public Observable<List<MailMessageDBModel>> delMessagesOnLocal(List<String> list) {
        // Emits a list of DB models from the DAO rather than a success flag, unlike
        // delMessageByMailId.
        return DatabaseFactory.getMailMessageDao().deleteMailMessageList(list);
    }


    /**
     * Batch overload; insertOrUpdateMessage below hands a single record to a DAO method of the
     * same name.
     */
    public Observable<Boolean> insertOrUpdateMessages(List<MailMessageDBModel> messageList) {
        return DatabaseFactory.getMailMessageDao().insertOrUpdateMessage(messageList);
    }

    public Observable<Boolean> insertOrUpdateMessage(MailMessageDBModel message) {
        return DatabaseFactory.getMailMessageDao().insertOrUpdateMessage(message);
    }

    /**
     * 清空数据
     */
    public Observable<Boolean> clearEmpty() {
        return DatabaseFactory.getMailMessageDao().clearEmpty();
    }

    /**
     * 删除某封邮件
     */
    public Observable<Boolean> delMessageByMailId(String mailId) {
        return DatabaseFactory.getMailMessageDao().delMessageByMailId(mailId);
    }


    /**
     * 服务端获取
     */
    public Observable<MailMessageResult> getMailMessageListFromServer(Account account, String folderName, List<Message> list) {
        // With nothing to fetch, it emits a result built only from the account and folder name and
        // skips the server call.
        if (EmptyUtil.isEmpty(list)) {
            return Observable.just(new MailMessageResult(account, folderName));
        }
        // Reached only with a list that EmptyUtil does not treat as empty.
        return MailServiceHelper.listRemoteMessages(account, folderName, list);
    }

    /**
     * 本地队列中获取邮件内容，附件
     */
    public Observable<MailMessageDBModel> getMessageFromLocalByMailId(String mailId) {
        return DatabaseFactory.getMailMessageDao().queryMailMessageByMailId(mailId);
    }


    /**
     * 从服务端获取远程邮件
     */
    public Observable<List<? extends Message>> remoteMessages(Account account, String folderName, String uid) {
        return MailServiceHelper.getRemoteMessages(account, folderName, uid);
    }

    /**
     * 写信
     */
    public Observable<Message> writeMessage(String subject, Address from, List<Address> to, List<Address> cc,
                                            List<Address> bcc, String content, List<MailAttachmentViewModel> attachments) {
        // Only builds the Message; nothing is sent until the result is passed to sendMessage.
        return MailServiceHelper.buildMessage(subject, from, to, cc, bcc, content, attachments);
    }

    /**
     * 发送邮件
     */
    public Observable<Message> sendMessage(Account account, Message message) {
        // Takes a Message such as one built by writeMessage and hands it to MailServiceHelper
        // together with the sending account.
        return MailServiceHelper.sendMailMessage(account, message);
    }

    /**
     * 保存邮件内容和附件信息
     */
    public Observable<Boolean> saveMessageViewableAndAttachmentInfos(List<MailMessageDBModel> fullFillList) {
        return DatabaseFactory.getMailMessageDao().saveMessageViewableAndAttachmentInfos(fullFillList);
    }

    /**
     * 将邮件的UID 和SYSTEMID更新为服务端返回的mailid
     */
    public Observable<Boolean> updateToMailMessage(String uid, String systemId, long mailId) {
        return DatabaseFactory.getMailMessageDao().updateToMailMessage(uid, systemId, mailId);
    }


    /**
     * 根据邮箱删除邮件
     */
    public Observable<Boolean> delAllMessagesByEmail(String email) {
        // Removes only messages; folder and uid records for the email are deleted through
        // MailFolderRepository and MailUidRepository.
        return DatabaseFactory.getMailMessageDao().delAllMessageByEmail(email);
    }

    /**
     * 刷新下拉
     */
    public Observable<List<MailMessageViewModel>> queryNextMailMessages(MailFolderViewModel folder, long refreshTime) {
        return DatabaseFactory.getMailMessageDao().queryNextMailMessages(folder, refreshTime)
                .flatMap(new Func1<List<MailMessageDBModel>, Observable<List<MailMessageViewModel>>>() {
                    @Override
                    public Observable<List<MailMessageViewModel>> call(List<MailMessageDBModel> list) {
                        if (list == null) return null;
                        // The whole list is converted at once, so subscribers receive one view
                        // model list per DAO emission.
                        return Observable.just(MailMessageMapper.convertToViewModelList(list));
                    }
                });
    }

    /**
     * 刷新上拉 获取现在比lastTime更久远的消息
     */
    public Observable<List<MailMessageViewModel>> queryPastMailMessages(MailFolderViewModel folder, long lastTime) {
        return DatabaseFactory.getMailMessageDao().queryPastMailMessages(folder, lastTime)
                .flatMap(new Func1<List<MailMessageDBModel>, Observable<List<MailMessageViewModel>>>() {
                    @Override
                    public Observable<List<MailMessageViewModel>> call(List<MailMessageDBModel> list) {
                        if (list == null) return null;
                        // Same conversion as queryNextMailMessages; only the DAO query and its
                        // lastTime boundary differ.
                        return Observable.just(MailMessageMapper.convertToViewModelList(list));
                    }
                });
    }

    /**
     * 邮件移动到文件夹
     */
    public Observable<Boolean> moveMailMessagesToFolder(final Account account, String folderFrom, final String folderTo, final List<String> localUIDs,
                                                        List<String> remoteUIDs) {
        // The branch depends on MailManager's current protocol setting, not on anything in the
        // account argument.
        if (MailManager.getInstance().isImap()) {
            // remoteUIDs go to the server and localUIDs to the database; the map the server step
            // emits is handed unchanged to the DAO's moveMessages.
            return MailServiceHelper.moveMailToFolder(account, folderFrom, folderTo, remoteUIDs)
                    .flatMap(new Func1<Map, Observable<Boolean>>() {
                        @Override
                        public Observable<Boolean> call(Map map) {
                            return DatabaseFactory.getMailMessageDao().moveMessages(account.getEmail(), folderTo, localUIDs, map);
                        }
                    });
        } else {
            // Without IMAP only the local rows move, and null is passed in place of the server
            // result map.
            return DatabaseFactory.getMailMessageDao().moveMessages(account.getEmail(), folderTo, localUIDs, null);
        }
    }


    /**
     * 根据导航用户类获取各个邮件的未读邮件数量
     */
    public Observable<Map<String, Integer>> queryUnReadMailNum(final String email, List<MailFolderViewModel> data) {
        return Observable.just(data)
                .filter(new Func1<List<MailFolderViewModel>, Boolean>() {
                    @Override
                    public Boolean call(List<MailFolderViewModel> data) {
                        return EmptyUtil.isNotEmpty(data);
                    }
                })
                .flatMap(new Func1<List<MailFolderViewModel>, Observable<Map<String, Integer>>>() {
                    @Override
                    public Observable<Map<String, Integer>> call(List<MailFolderViewModel> data) {
                        // Runs one unread-count query per folder; flatMap lets these overlap, so
                        // results may arrive in a different order from the input list.
                        return Observable.from(data)
                                .flatMap(new Func1<MailFolderViewModel, Observable<MailFolderViewModel>>() {
                                    @Override
                                    public Observable<MailFolderViewModel> call(MailFolderViewModel mailFolderViewModel) {
                                        return DatabaseFactory.getMailMessageDao()
                                                .queryUnreadMailNum(email, mailFolderViewModel.folderName)
                                                .map(new Func1<Integer, MailFolderViewModel>() {
                                                    @Override
                                                    public MailFolderViewModel call(Integer unReadNum) {
                                                        // Writes the count onto the caller's own view model
                                                        // objects, so the list passed in is updated as a
                                                        // side effect.
                                                        mailFolderViewModel.unreadMailCount = unReadNum;
                                                        return mailFolderViewModel;
                                                    }
                                                });
                                    }
                                }).toMap(new Func1<MailFolderViewModel, String>() {
                                    @Override
                                    public String call(MailFolderViewModel mailFolderViewModel) {
                                        return mailFolderViewModel.folderName;
                                    }
                                }, new Func1<MailFolderViewModel, Integer>() {
                                    @Override
                                    public Integer call(MailFolderViewModel mailFolderViewModel) {
                                        return mailFolderViewModel.unreadMailCount;
                                    }
                                }, new Func0<Map<String, Integer>>() {//要存入的类型
                                    @Override
                                    public Map<String, Integer> call() {
                                        return new HashMap<>();
                                    }
                                });
                    }
                }).flatMap(new Func1<Map<String, Integer>, Observable<Map<String, Integer>>>() {
                    @Override
                    public Observable<Map<String, Integer>> call(Map<String, Integer> map) {
                        // Adds this email's outbox count under MailUtil's outbox name, overwriting
                        // any folder entry that has the same name.
                        return DatabaseFactory.getMailMessageDao().queryOUTBOXMailNum(email)
                                .map(new Func1<Integer, Map<String, Integer>>() {
                                    @Override
                                    public Map<String, Integer> call(Integer surplus) {
                                        map.put(MailUtil.getOutBoxName(), surplus);
                                        return map;
                                    }
                                });
                    }
                }).flatMap(new Func1<Map<String, Integer>, Observable<Map<String, Integer>>>() {
                    @Override
                    public Observable<Map<String, Integer>> call(Map<String, Integer> map) {
                        // The draft count query takes no email argument, unlike the outbox query,
                        // and its value is stored under MailUtil's draft box name; the finished
                        // map is the single item emitted.
                        return DatabaseFactory.getMailMessageDao().queryDraftMailNum()
                                .map(new Func1<Integer, Map<String, Integer>>() {
                                    @Override
                                    public Map<String, Integer> call(Integer surplus) {
                                        map.put(MailUtil.getDraftBoxName(), surplus);
                                        return map;
                                    }
                                });
                    }
                });
    }

    /**
     * 通过文件夹名称获得当前文件夹的未读邮件数量
     */
    public Observable<Integer> queryUnReadMailCountByfolderName(String email, String folderName) {
        // The map step emits the DAO count as it is.
        return DatabaseFactory.getMailMessageDao().queryUnreadMailNum(email, folderName)
                .map(new Func1<Integer, Integer>() {
                    @Override
                    public Integer call(Integer num) {
                        return num;
                    }
                });
    }

    /**
     * 通过邮箱id查询未读邮件总和
     */
    public Observable<Integer> queryAllUnReadMailCount(String mailBox) {
        return DatabaseFactory.getMailMessageDao().queryAllUnreadMailCount(mailBox);
    }

    /**
     * 通过账户查询未读邮件数
     */
    public Observable<List<MailMessageDBModel>> queryAllAccountUnreadMailCount() {
        return DatabaseFactory.getMailMessageDao().queryAllAccountUnreadMailCount();
    }

    /**
     * 文件夹下邮件筛选
     */
    public Observable<List<MailMessageViewModel>> queryConditionMailMessage(String email, String folderId, String condition) {
        // A null DAO result is emitted as a null item rather than an empty list, so subscribers
        // must handle null.
        return DatabaseFactory.getMailMessageDao().queryConditionMailMessage(email, folderId, condition)
                .flatMap(new Func1<List<MailMessageDBModel>, Observable<List<MailMessageViewModel>>>() {
                    @Override
                    public Observable<List<MailMessageViewModel>> call(List<MailMessageDBModel> allFolderList) {
                        if (allFolderList != null) {
                            return Observable.just(MailMessageMapper.convertToViewModelList(allFolderList));
                        }
                        return Observable.just(null);
                    }
                });
    }


    public Observable<List<MailMessageViewModel>> queryMailMessagebykey(String email, String key) {
        // Same null handling as queryConditionMailMessage: a null record list reaches the
        // subscriber as null.
        return DatabaseFactory.getMailMessageDao().queryMailMessagebykey(email, key)
                .flatMap(new Func1<List<MailMessageDBModel>, Observable<List<MailMessageViewModel>>>() {
                    @Override
                    public Observable<List<MailMessageViewModel>> call(List<MailMessageDBModel> list) {
                        if (list != null) {
                            return Observable.just(MailMessageMapper.convertToViewModelList(list));
                        }
                        return Observable.just(null);
                    }
                });
    }

    /**
     * 获取星标邮件
     */
    public Observable<List<MailMessageViewModel>> getFlaggedMessages(Account account, boolean unreadOnly) {
        // Queries by the account's email; concatMap keeps conversions in DAO emission order, and a
        // null or empty result becomes an empty list.
        return DatabaseFactory.getMailMessageDao().queryFlaggedMail(account.getEmail())
                .concatMap(new Func1<List<MailMessageDBModel>, Observable<? extends List<MailMessageViewModel>>>() {
                    @Override
                    public Observable<? extends List<MailMessageViewModel>> call(List<MailMessageDBModel> list) {
                        if (list != null && !list.isEmpty()) {
                            return Observable.just(MailMessageMapper.convertToViewModelList(list));
                        }
                        return Observable.just(new ArrayList<>());
                    }
                });
    }

    /**
     * 删除邮件
     */
    public Observable<Boolean> deleteMailMessages(final Account account, String fromFolder, final List<String> localUIDs,
                                                  List<String> remoteUIDs, final boolean completeDelete) {
        // 判断邮件协议
        if (MailManager.getInstance().isImap()) {
            // With IMAP the server delete runs first, and only after it emits does the local step
            // run. That step either removes the rows or moves them into MailManager's delete box
            // using the server's result map.
            return MailServiceHelper.deleteMailMessages(account, fromFolder, remoteUIDs, completeDelete)
                    .flatMap(new Func1<Map, Observable<Boolean>>() {
                        @Override
                        public Observable<Boolean> call(Map map) {
                            if (completeDelete) {
                                //执行删除本地数据
                                return DatabaseFactory.getMailMessageDao().deleteMailMessageListboolean(localUIDs);
                            } else {
                                //移动到已删除文件夹
                                return DatabaseFactory.getMailMessageDao().moveMessages(account.getEmail(), MailManager.getInstance().getDeleteBox().folderName, localUIDs, map);
                            }
                        }
                    });
        } else {
            // Without IMAP the server is not contacted, and the soft delete passes null instead of
            // a server result map.
            if (completeDelete) {//完全删除，直接从数据库中删除，不用管imap操作
                //执行删除本地数据
                return DatabaseFactory.getMailMessageDao().deleteMailMessageListboolean(localUIDs);
            } else {
                //不完全删除，移动到已删除文件夹
                return DatabaseFactory.getMailMessageDao().moveMessages(account.getEmail(), MailManager.getInstance().getDeleteBox().folderName, localUIDs, null);
            }
        }
    }

    /**
     * 设置邮件的已读，星标等状态
     */
    public Observable<Boolean> setMessagesFlags(List<String> ids, Flag flag, boolean newState) {
        // Applies one flag value to every listed id in a single DAO call; nothing is sent to the
        // server from here.
        return DatabaseFactory.getMailMessageDao().updateMailMessagesFlag(ids, flag, newState);
    }
}
