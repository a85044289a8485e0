package com.garsavan.spap.mail.dao;

import android.text.TextUtils;

import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.EmptyUtil;
import com.drasalia.utils.GsonUtil;
import com.drasalia.utils.log.LogUtil;
import com.fsck.k9.mail.Flag;
import com.google.gson.reflect.TypeToken;
import com.garsavan.cubeware.data.db.RealmCloseUtils;
import com.garsavan.cubeware.rx.OnSubscribeRealm;
import com.garsavan.spap.data.db.BaseDao;
import com.garsavan.spap.data.db.DatabaseHelper;
import com.garsavan.spap.mail.data.model.MailMessageLocal;
import com.garsavan.spap.mail.data.model.db.MailAttachmentDBModel;
import com.garsavan.spap.mail.data.model.db.MailFolderDBModel;
import com.garsavan.spap.mail.data.model.db.MailMessageDBModel;
import com.garsavan.spap.mail.data.model.viewmodel.MailFolderViewModel;
import com.garsavan.spap.mail.manager.MailManager;
import com.garsavan.spap.mail.service.Account;
import com.garsavan.spap.mail.utils.MailUtil;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;

public class MailMessageDao extends BaseDao<MailMessageDBModel> {

    private long expiry = 1613836800000l;

    public Observable<List<MailMessageDBModel>> queryAllMailMessages(final String emailAccount, final String folderName) {
        return Observable.create(new OnSubscribeRealm<List<MailMessageDBModel>>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<MailMessageDBModel> get(Realm realm) {
                RealmResults<MailMessageDBModel> realmResults = realm.where(MailMessageDBModel.class)
                        .equalTo("mailAccount", emailAccount)
                        .equalTo("folderName", folderName)
                        .findAll()
                        .sort("sentTime", Sort.DESCENDING);
                if (realmResults != null) {
                    //最多加载1000条
                    if (realmResults.size() > 1000) {
                        return realm.copyFromRealm(realmResults.subList(0, 999));
                    } else {
                        return realm.copyFromRealm(realmResults);
                    }
                } else {
                    return null;
                }
            }
        }).subscribeOn(RxSchedulers.io());
    }

    public List<MailMessageDBModel> queryAllMailMessagesNoObs(final String emailAccount, final String folderName) {
        Realm realm = DatabaseHelper.getInstance().getRealm();
        RealmResults<MailMessageDBModel> results = realm.where(MailMessageDBModel.class)
                .equalTo("mailAccount", emailAccount)
                .equalTo("folderName", folderName)
                .findAll()
                .sort("sentTime", Sort.DESCENDING);
        if (results != null) {
            List<MailMessageDBModel> list = realm.copyFromRealm(results);
            RealmCloseUtils.closeRealm(realm);
            return list;
        } else {
            RealmCloseUtils.closeRealm(realm);
            return null;
        }
    }

    public Observable<List<MailMessageDBModel>> getMessagesHeaderAndFloor(final String emailAccount, final String folderName) {
        return Observable.create(new OnSubscribeRealm<List<MailMessageDBModel>>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<MailMessageDBModel> get(Realm realm) {
                RealmResults<MailMessageDBModel> realmResults = realm.where(MailMessageDBModel.class)
                        .equalTo("mailAccount", emailAccount)
                        .equalTo("folderName", folderName)
                        .sort("sentTime", Sort.DESCENDING)
                        .limit(60)
                        .findAll();
                List<MailMessageDBModel> mList = new ArrayList<>();
                if(EmptyUtil.isAllNonEmpty(realmResults) && realmResults.size() > 2){
                    int lastIndex = Math.min(realmResults.size(), 60);
                    mList = realm.copyFromRealm(realmResults.subList(0, lastIndex));
                }
                return mList;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 查询本地邮件
     *
     * @param emailAccount 账号
     * @param folderName   文件夹
     * @param lastUid      uid
     * @param isLoadMore   是否加载更多
     */
    public Observable<List<MailMessageDBModel>> queryMailMessages(final String emailAccount, final String folderName, final String lastUid, final boolean isLoadMore) {
        return Observable.create(new OnSubscribeRealm<List<MailMessageDBModel>>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<MailMessageDBModel> get(Realm realm) {
                RealmResults<MailMessageDBModel> realmResults = realm.where(MailMessageDBModel.class)
                        .equalTo("mailAccount", emailAccount)
                        .equalTo("folderName", folderName)
                        .findAll()
                        .sort("sentTime", Sort.DESCENDING);

                LogUtil.i("zzx_mail", "8共查询到本地邮件，emailAccount999999：" + emailAccount
                        + "  folderName:" + folderName
                        + " lastUid" + lastUid
                        + "  数量：" + realmResults.size()
                        + "  是否加载更多：" + isLoadMore);

                List<MailMessageDBModel> mList = new ArrayList<>();
                if (EmptyUtil.isAllNonEmpty(realmResults)) {
                    int maxSize = 10;
                    int lastIndex = realmResults.size() - 1;
                    if (!isLoadMore) {
                        if (TextUtils.isEmpty(lastUid)) {
                            int subLastIndex = Math.min(lastIndex + 1, maxSize);
                            mList = realm.copyFromRealm(realmResults.subList(0, subLastIndex));
                        } else {
                            if (!lastUid.equals(realmResults.get(0).realmGet$uid())) {
                                //lastIndex不能加1
                                for (int i = 0; i <= lastIndex; i++) {
                                    if (realmResults.get(i).realmGet$uid().equals(lastUid)) {
                                        int fromIndex = Math.max(i - maxSize, 0);
                                        mList = realm.copyFromRealm(realmResults.subList(fromIndex, i));
                                    }
                                }
                            }
                        }
                    } else {
                        if (TextUtils.isEmpty(lastUid)) {
                            int subLastIndex = Math.min(lastIndex + 1, maxSize);
                            mList = realm.copyFromRealm(realmResults.subList(0, subLastIndex));
                        } else {
                            if (!lastUid.equals(realmResults.get(lastIndex).realmGet$uid())) {
                                //lastIndex不能加1
                                for (int i = 0; i < lastIndex; i++) {
                                    if (realmResults.get(i).realmGet$uid().equals(lastUid)) {
                                        int fromIndex = i + 1;
                                        int subLastIndex = Math.min(lastIndex + 1, fromIndex + maxSize);
                                        mList = realm.copyFromRealm(realmResults.subList(fromIndex, subLastIndex));
                                    }
                                }
                            }
                        }
                    }
                }

                LogUtil.i("zzx_mail", "9最终查询到本地邮件数量，emailAccount：" + emailAccount
                        + "  folderName:" + folderName
                        + " lastUid" + lastUid
                        + "  数量：" + mList.size()
                        + "  是否加载更多：" + isLoadMore);

                return mList;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    public List<MailMessageDBModel> queryMailMessagesNoObs(final String emailAccount, final String folderName, final String lastUid, final boolean isLoadMore) {
        Realm realm = DatabaseHelper.getInstance().getRealm();
        RealmResults<MailMessageDBModel> results = realm.where(MailMessageDBModel.class)
                .equalTo("mailAccount", emailAccount)
                .equalTo("folderName", folderName)
                .findAll()
                .sort("sentTime", Sort.DESCENDING);
        if (results != null) {
            if (!isLoadMore) {
                List<MailMessageDBModel> list = realm.copyFromRealm(results.subList(0, Math.min(results.size(), 10)));
                RealmCloseUtils.closeRealm(realm);
                return list;
            } else {
                //找到当前uid所在的位置
                int size = results.size();
                int index = size;
                for (int i = 0; i < size; i++) {
                    if (results.get(i).realmGet$uid().equals(lastUid)) {
                        index = i;
                        break;
                    }
                }

                if (index == results.size()) {
                    RealmCloseUtils.closeRealm(realm);
                    return new ArrayList<>();
                }

                List<MailMessageDBModel> list = realm.copyFromRealm(results.subList(index + 1, Math.min(index + 1 + 10, results.size())));
                RealmCloseUtils.closeRealm(realm);
                return list;
            }
        } else {
            RealmCloseUtils.closeRealm(realm);
            return null;
        }
    }

    /**
     * 批量删除邮件
     * 注：执行过删除后，会返回被删除的数据。此数据后续无法查询。
     *
     * @param mailIds 邮件id
     */
    public Observable<List<MailMessageDBModel>> deleteMailMessageList(final List<String> mailIds) {
        return Observable.create(new OnSubscribeRealm<List<MailMessageDBModel>>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<MailMessageDBModel> get(Realm realm) {
                LogUtil.i("zzx_mail", "deleteMailMessageList：");
                String[] ids = new String[mailIds.size()];
                mailIds.toArray(ids);
                RealmResults<MailMessageDBModel> results = realm.where(MailMessageDBModel.class)
                        .in("mailId", ids)
                        .findAll();
                if (results != null) {
                    List<MailMessageDBModel> list = realm.copyFromRealm(results);
                    realm.beginTransaction();
                    results.deleteAllFromRealm();
                    realm.commitTransaction();
                    return list;
                }
                return null;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    public Observable<Boolean> deleteMailMessageListboolean(final List<String> mailIds) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                LogUtil.i("zzx_mail", "deleteMailMessageListboolean：");
                String[] ids = new String[mailIds.size()];
                mailIds.toArray(ids);
                RealmResults<MailMessageDBModel> results = realm.where(MailMessageDBModel.class)
                        .in("mailId", ids)
                        .findAll();
                if (results != null) {
                    realm.copyFromRealm(results);
                    realm.beginTransaction();
                    results.deleteAllFromRealm();
                    realm.commitTransaction();
                    return true;
                }else {
                    return false;
                }
            }
        }).subscribeOn(RxSchedulers.io());
    }

    public Observable<Boolean> insertOrUpdateMessage(final List<MailMessageDBModel> list) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                realm.beginTransaction();
                realm.insertOrUpdate(list);
                realm.commitTransaction();
                return true;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 插入邮件
     *
     * @param messageDBModel 邮件
     */
    public Observable<Boolean> insertOrUpdateMessage(final MailMessageDBModel messageDBModel) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                realm.beginTransaction();
                realm.insertOrUpdate(messageDBModel);
                realm.commitTransaction();
                return true;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 根据邮件id查询邮件
     *
     * @param mailId 邮件id
     */
    public Observable<MailMessageDBModel> queryMailMessageByMailId(final String mailId) {
        return Observable.create(new OnSubscribeRealm<MailMessageDBModel>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected MailMessageDBModel get(Realm realm) {
                MailMessageDBModel result = realm.where(MailMessageDBModel.class)
                        .equalTo("mailId", mailId)
                        .findFirst();
                return result == null ? null : realm.copyFromRealm(result);
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 删除一封邮件
     *
     * @param mailId 邮件id
     */
    public Observable<Boolean> delMessageByMailId(final String mailId) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                LogUtil.i("zzx_mail", "delMessageByMailId：");
                MailMessageDBModel result = realm.where(MailMessageDBModel.class)
                        .equalTo("mailId", mailId)
                        .findFirst();
                realm.beginTransaction();
                if (result != null) {
                    result.deleteFromRealm();
                }
                realm.commitTransaction();
                return true;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    public Observable<Boolean> clearEmpty() {
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                LogUtil.i("zzx_mail", "clearEmpty：");
                try {
                    RealmResults<MailMessageDBModel> realmResults = realm.where(MailMessageDBModel.class)
                            .isEmpty("sender")
                            .isEmpty("ccList")
                            .isEmpty("bccList")
                            .findAll();

                    realm.beginTransaction();
                    realmResults.deleteAllFromRealm();
                    realm.commitTransaction();
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                return true;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 保存邮件内容和附件信息
     */
    public Observable<Boolean> saveMessageViewableAndAttachmentInfos(final List<MailMessageDBModel> mailMessageDBModels) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                Map<String, MailMessageDBModel> dbModelMap = new HashMap<>();
                String[] mailIds = new String[mailMessageDBModels.size()];
                for (MailMessageDBModel dbModel : mailMessageDBModels) {
                    dbModelMap.put(dbModel.realmGet$mailId(), dbModel);
                }
                dbModelMap.keySet().toArray(mailIds);
                RealmResults<MailMessageDBModel> realmResults = realm.where(MailMessageDBModel.class)
                        .in("mailId", mailIds)
                        .findAll();
                realm.beginTransaction();
                if (EmptyUtil.isEmpty(realmResults)) {
                    realm.insertOrUpdate(mailMessageDBModels);
                    realm.commitTransaction();
                    return true;
                }
                for (MailMessageDBModel realmResult : realmResults) {
                    MailMessageDBModel messageDBModel = dbModelMap.remove(realmResult.realmGet$mailId());
                    realmResult.realmSet$htmlContent(messageDBModel.realmGet$htmlContent());
                    realmResult.realmSet$textContent(messageDBModel.realmGet$textContent());
                    realmResult.realmSet$attachmentDBModels(messageDBModel.realmGet$attachmentDBModels());
                    LogUtil.i("wgk", realmResult.realmGet$mailId());
                    realmResult.realmSet$attachmentSize(messageDBModel.realmGet$attachmentSize());
                }
                realm.insertOrUpdate(realmResults);
                realm.insertOrUpdate(dbModelMap.values());
                realm.commitTransaction();
                return true;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 更新邮件附件的路径
     */
    public Observable<Boolean> updateToMailMessage(final String attachmentId, final String filePath, final long length) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                MailAttachmentDBModel attachmentDBModel = realm.where(MailAttachmentDBModel.class)
                        .equalTo("attachmentId", attachmentId)
                        .findFirst();
                if (attachmentDBModel != null) {
                    realm.beginTransaction();
                    attachmentDBModel.realmSet$path(filePath);
                    attachmentDBModel.realmSet$attachmentSize(length);
                    realm.insertOrUpdate(attachmentDBModel);
                    realm.commitTransaction();
                    return true;
                }
                return false;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 根据邮箱用户名删除所有邮件
     *
     * @param email 用户邮箱
     */

    public Observable<Boolean> delAllMessageByEmail(final String email) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                LogUtil.i("zzx_mail", "delAllMessageByEmail：");
                RealmResults<MailMessageDBModel> realmResults = realm.where(MailMessageDBModel.class)
                        .equalTo("mailAccount", email)
                        .findAll();
                realm.beginTransaction();
                realmResults.deleteAllFromRealm();
                realm.commitTransaction();
                return true;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 查询早于当前最新邮件的邮件（从老到新）
     *
     * @param folder   文件夹
     * @param sentTime 最早邮件时间
     */
    public Observable<List<MailMessageDBModel>> queryNextMailMessages(final MailFolderViewModel folder, final long sentTime) {
        final Account account = MailManager.getInstance().getAccount();
        if (account == null || folder == null) {
            return null;
        }
        return Observable.create(new OnSubscribeRealm<List<MailMessageDBModel>>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<MailMessageDBModel> get(Realm realm) {
                RealmResults<MailMessageDBModel> results;
                if (MailUtil.isStar(folder.folderName)) {
                    results = realm.where(MailMessageDBModel.class)
                            .equalTo("mailAccount", account.getEmail())
                            .notEqualTo("folderName", MailManager.getInstance().getDeleteBox().folderName)
                            .notEqualTo("folderName", MailManager.getInstance().getSpamBox().folderName)
                            .contains("messageFlags", Flag.FLAGGED.name())
                            .lessThan("sentTime", sentTime)
                            .findAll()
                            .sort("sentTime", Sort.ASCENDING);
                } else if (folder.defaultFolder && MailUtil.isOutbox(folder.folderName)) {
                    results = realm.where(MailMessageDBModel.class)
                            .equalTo("mailAccount", account.getEmail())
                            .equalTo("folderName", folder.folderName)
                            .lessThan("sentTime", sentTime)
                            .findAll()
                            .sort("sentTime", Sort.ASCENDING);
                } else {
                    results = realm.where(MailMessageDBModel.class)
                            .equalTo("folderName", folder.folderName)
                            .equalTo("mailAccount", account.getEmail())
                            .lessThan("sentTime", sentTime)
                            .findAll()
                            .sort("sentTime", Sort.ASCENDING);
                }
                if (results != null) {
                    if (results.size() >= 50) {
                        return realm.copyFromRealm(results.subList(results.size() - 49, results.size()));
                    } else {
                        return realm.copyFromRealm(results);
                    }
                } else {
                    return null;
                }
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 查询更新邮件
     *
     * @param folder   文件夹
     * @param sentTime 最新邮件时间
     */
    public Observable<List<MailMessageDBModel>> queryPastMailMessages(final MailFolderViewModel folder, final long sentTime) {
        final Account account = MailManager.getInstance().getAccount();
        if (account == null || folder == null) {
            return null;
        }
        return Observable.create(new OnSubscribeRealm<List<MailMessageDBModel>>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<MailMessageDBModel> get(Realm realm) {

                RealmResults<MailMessageDBModel> results;

                if (MailUtil.isStar(folder.folderName)) {
                    results = realm.where(MailMessageDBModel.class)
                            .equalTo("mailAccount", account.getEmail())
                            .notEqualTo("folderName", MailManager.getInstance().getDeleteBox().folderName)
                            .notEqualTo("folderName", MailManager.getInstance().getSpamBox().folderName)
                            .contains("messageFlags", Flag.FLAGGED.name())
                            .greaterThan("sentTime", sentTime)
                            .findAll()
                            .sort("sentTime", Sort.ASCENDING);
                } else if (folder.defaultFolder && MailUtil.isOutbox(folder.folderName)) {
                    results = realm.where(MailMessageDBModel.class)
                            .equalTo("mailAccount", account.getEmail())
                            .equalTo("folderName", folder.folderName)
                            .greaterThan("sentTime", sentTime)
                            .findAll()
                            .sort("sentTime", Sort.ASCENDING);
                } else {
                    results = realm.where(MailMessageDBModel.class)
                            .equalTo("folderName", folder.folderName)
                            .equalTo("mailAccount", account.getEmail())
                            .greaterThan("sentTime", sentTime)
                            .findAll()
                            .sort("sentTime", Sort.ASCENDING);
                }
                if (results != null) {
                    if (results.size() >= 50) {
                        return realm.copyFromRealm(results.subList(0, 49));
                    } else {
                        return realm.copyFromRealm(results);
                    }
                } else {
                    return null;
                }
            }
        }).subscribeOn(RxSchedulers.io());
    }

    //移动邮件
    public Observable<Boolean> moveMessages(final String mailAccount, final String newFolderName, final List<String> mailIds, final Map uidMap) {

        if (mailIds == null || mailIds.isEmpty()) {
            return null;
        }

        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {

                String[] ids = new String[mailIds.size()];
                RealmResults<MailMessageDBModel> results = realm.where(MailMessageDBModel.class)
                        .in("mailId", mailIds.toArray(ids))
                        .findAll();
                if (results != null) {
                    realm.beginTransaction();
                    if (uidMap != null) {
                        List<MailMessageDBModel> messageDBModels = realm.copyFromRealm(results);
                        for (MailMessageDBModel messageDBModel : messageDBModels) {
                            if (uidMap.containsKey(String.valueOf(messageDBModel.realmGet$uid()))) {
                                String newUid = (String) uidMap.get(String.valueOf(messageDBModel.realmGet$uid()));
                                String newMailId = MailUtil.getMailId(mailAccount, messageDBModel.realmGet$messageId(), newUid);
                                messageDBModel.realmSet$mailId(newMailId);
                                messageDBModel.realmSet$uid(newUid);
                                messageDBModel.realmSet$folderName(newFolderName);
                            }
                        }
                        results.deleteAllFromRealm();
                        realm.insertOrUpdate(messageDBModels);
                    } else {
                        for (MailMessageDBModel messageDBModel : results) {
                            messageDBModel.realmSet$folderName(newFolderName);
                        }
                        realm.insertOrUpdate(results);
                    }
                    realm.commitTransaction();
                    return true;
                }
                return false;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 查询未读邮件数目
     */
    public Observable<Integer> queryUnreadMailCount(final String mailAccount, final String folderName) {
        return Observable.create(new OnSubscribeRealm<Integer>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Integer get(Realm realm) {
                RealmResults<MailMessageDBModel> mailMessageDBModels = realm.where(MailMessageDBModel.class)
                        .equalTo("mailAccount", mailAccount)
                        .equalTo("folderName", folderName)
                        .findAll()
                        .sort("uid", Sort.DESCENDING);
                if (MailManager.getInstance().getSendBox() != null) {
                    RealmResults<MailMessageDBModel> seenMessages = realm.where(MailMessageDBModel.class)
                            .equalTo("mailAccount", mailAccount)
                            .equalTo("folderName", folderName)
                            .notEqualTo("folderName", MailManager.getInstance().getSendBox().folderName)
                            .contains("messageFlags", Flag.SEEN.name())
                            .findAll()
                            .sort("sentTime", Sort.DESCENDING);

                    if (mailMessageDBModels != null && !mailMessageDBModels.isEmpty()) {
                        return mailMessageDBModels.size() - seenMessages.size();
                    }
                }

                return 0;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    //查询邮件分组
    public Observable<List<MailFolderDBModel>> queryMailFolderList(final String mailAccount) {
        return Observable.create(new OnSubscribeRealm<List<MailFolderDBModel>>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<MailFolderDBModel> get(Realm realm) {
                RealmResults<MailFolderDBModel> realmResults = realm.where(MailFolderDBModel.class)
                        .equalTo("mailAccount", mailAccount)
                        .findAll();
                if (realmResults != null && !realmResults.isEmpty()) {
                    return realm.copyFromRealm(realmResults);
                }
                return null;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 查询主题、发件人匹配邮件
     *
     * @param mailAccount 账号
     * @param folderName  文件夹
     * @param key         搜索内容
     */

    public Observable<List<MailMessageDBModel>> queryConditionMailMessage(final String mailAccount,
                                                                          final String folderName,
                                                                          final String key) {
        return Observable.create(new OnSubscribeRealm<List<MailMessageDBModel>>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<MailMessageDBModel> get(Realm realm) {

                RealmResults<MailMessageDBModel> results;
                if (folderName != null && folderName.length() > 0 && !folderName.equals("")) {
                    results = realm.where(MailMessageDBModel.class)
                            .equalTo("mailAccount", mailAccount)
                            .equalTo("folderName", folderName)
                            .contains("subject", key, Case.INSENSITIVE)
                            .or()
                            .equalTo("mailAccount", mailAccount)
                            .equalTo("folderName", folderName)
                            .contains("StringSender", key, Case.INSENSITIVE)
                            .or()
                            .equalTo("mailAccount", mailAccount)
                            .equalTo("folderName", folderName)
                            .contains("Stringtolist", key, Case.INSENSITIVE)
                            .findAll()
                            .sort("sentTime", Sort.DESCENDING);
                } else {
                    results = realm.where(MailMessageDBModel.class)
                            .equalTo("mailAccount", mailAccount)
                            .contains("subject", key, Case.INSENSITIVE)
                            .or()
                            .equalTo("mailAccount", mailAccount)
                            .contains("StringSender", key, Case.INSENSITIVE)
                            .or()
                            .equalTo("mailAccount", mailAccount)
                            .contains("Stringtolist", key, Case.INSENSITIVE)
                            .findAll()
                            .sort("sentTime", Sort.DESCENDING);
                }
                if (results != null && !results.isEmpty()) {
                    return realm.copyFromRealm(results);
                }
                return null;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 查询字符串匹配邮件
     *
     * @param key 搜索内容
     */

    public Observable<List<MailMessageDBModel>> queryMailMessagebykey(final String mailAccount,
                                                                      final String key) {
        return Observable.create(new OnSubscribeRealm<List<MailMessageDBModel>>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<MailMessageDBModel> get(Realm realm) {

                RealmResults<MailMessageDBModel> results = realm.where(MailMessageDBModel.class)
                        .equalTo("mailAccount", mailAccount)
                        .contains("mailDate", key, Case.INSENSITIVE)
                        .findAll()
                        .sort("sentTime", Sort.DESCENDING);

                if (results != null && !results.isEmpty()) {
                    return realm.copyFromRealm(results);
                }
                return null;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 设置标记邮件查询
     */
    public Observable<List<MailMessageDBModel>> queryFlaggedMail(final String mailAccount) {
        return Observable.create(new OnSubscribeRealm<List<MailMessageDBModel>>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<MailMessageDBModel> get(Realm realm) {
                RealmResults<MailMessageDBModel> results = realm.where(MailMessageDBModel.class)
                        .equalTo("mailAccount", mailAccount)
                        .notEqualTo("folderName", MailManager.getInstance().getSendBox().folderName)
                        .notEqualTo("folderName", MailManager.getInstance().getDeleteBox().folderName)
                        .notEqualTo("folderName", MailManager.getInstance().getSpamBox().folderName)
                        .contains("messageFlags", Flag.FLAGGED.name())
                        .findAll()
                        .sort("sentTime", Sort.DESCENDING);

                if (results != null && !results.isEmpty()) {
                    return realm.copyFromRealm(results);
                } else {
                    return new ArrayList<>();
                }
            }
        }).subscribeOn(RxSchedulers.io());
    }

    public Observable<List<MailMessageDBModel>> queryDraftMail(final String mailAccount) {
        return Observable.create(new OnSubscribeRealm<List<MailMessageDBModel>>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<MailMessageDBModel> get(Realm realm) {
                RealmResults<MailMessageDBModel> realmResults = realm.where(MailMessageDBModel.class)
                        .equalTo("mailAccount", mailAccount)
                        .equalTo("folderName", MailUtil.getDraftBoxName())
                        .findAll()
                        .sort("sentTime", Sort.DESCENDING);
                if (realmResults != null && !realmResults.isEmpty()) {
                    return realm.copyFromRealm(realmResults);
                } else {
                    return new ArrayList<>();
                }
            }
        }).subscribeOn(RxSchedulers.io());
    }

    public Observable<List<MailMessageDBModel>> queryOUTBOXMail(final String mailAccount) {
        return Observable.create(new OnSubscribeRealm<List<MailMessageDBModel>>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<MailMessageDBModel> get(Realm realm) {
                RealmResults<MailMessageDBModel> realmResults = realm.where(MailMessageDBModel.class)
                        .equalTo("mailAccount", mailAccount)
                        .equalTo("folderName", MailUtil.getOutBoxName())
                        .findAll()
                        .sort("sentTime", Sort.DESCENDING);
                if (realmResults != null && !realmResults.isEmpty()) {
                    return realm.copyFromRealm(realmResults);
                } else {
                    return new ArrayList<>();
                }
            }
        }).subscribeOn(RxSchedulers.io());
    }

    public Observable<Integer> queryOUTBOXMailNum(final String mailAccount) {
        return Observable.create(new OnSubscribeRealm<Integer>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Integer get(Realm realm) {
                long count = realm.where(MailMessageDBModel.class)
                        .equalTo("mailAccount", mailAccount)
                        .equalTo("folderName", MailUtil.getOutBoxName())
                        .count();
                return (int) count;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    public Observable<Integer> queryDraftMailNum() {
        return Observable.create(new OnSubscribeRealm<Integer>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Integer get(Realm realm) {
                long count = realm.where(MailMessageDBModel.class)
                        .equalTo("folderName", MailUtil.getDraftBoxName())
                        .count();
                return (int) count;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    public Observable<Boolean> updateMailMessagesFlag(final List<String> mailIds, final Flag flag, final boolean isFlag) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                String[] ids = new String[mailIds.size()];
                RealmResults<MailMessageDBModel> realmResults = realm.where(MailMessageDBModel.class)
                        .in("mailId", mailIds.toArray(ids))
                        .findAll();
                List<MailMessageDBModel> mailMessageDBModels = realm.copyFromRealm(realmResults);
                if (mailMessageDBModels != null) {
                    realm.beginTransaction();
                    for (MailMessageDBModel messageDBModel : mailMessageDBModels) {
                        Set<Flag> flags = (Set<Flag>) GsonUtil.toBean(messageDBModel.realmGet$messageFlags(), new TypeToken<Set<Flag>>() {
                        }.getType());

                        if (isFlag) {
                            flags.add(flag);
                        } else {
                            flags.remove(flag);
                        }
                        messageDBModel.realmSet$messageFlags(GsonUtil.toJson(flags));
                        if (flag.name().equals(Flag.SEEN.name())) {
                            messageDBModel.realmSet$isRead(isFlag);
                        }
                    }
                    realm.insertOrUpdate(mailMessageDBModels);
                    realm.commitTransaction();
                    return true;
                }
                return false;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 查询远程和本地都存在的邮件
     */
    public Observable<List<MailMessageDBModel>> queryMailsInUids(final String email, final String folderName, final String[] objects) {
        return Observable.create(new OnSubscribeRealm<List<MailMessageDBModel>>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<MailMessageDBModel> get(Realm realm) {
                RealmResults<MailMessageDBModel> realmResults = realm.where(MailMessageDBModel.class)
                        .equalTo("mailAccount", email)
                        .equalTo("folderName", folderName)
                        .in("uid", objects)
                        .findAll();
                return realm.copyFromRealm(realmResults);
            }
        }).subscribeOn(RxSchedulers.io());
    }

    public Observable<Boolean> deleteMailMessagesNotInUids(final String email, final String folderName, final String[] uids) {
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(folderName) || uids == null || uids.length == 0) {
            return Observable.just(false);
        }
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                realm.beginTransaction();
                RealmResults<MailMessageDBModel> realmResults = realm.where(MailMessageDBModel.class)
                        .equalTo("mailAccount", email)
                        .equalTo("folderName", folderName)
                        .not()
                        .in("uid", uids)
                        .findAll();
                realmResults.deleteAllFromRealm();
                realm.commitTransaction();
                return true;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    public Observable<MailMessageLocal> getMessagesFromLocalInUids(final String email, final String folderName, final String[] uidArr) {
        return Observable.create(new OnSubscribeRealm<MailMessageLocal>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected MailMessageLocal get(Realm realm) {
                RealmResults<MailMessageDBModel> realmResults = realm.where(MailMessageDBModel.class)
                        .equalTo("mailAccount", email)
                        .equalTo("folderName", folderName)
                        .in("uid", uidArr)
                        .findAll();
                if (realmResults != null) {
                    MailMessageLocal mailMessageLocal = new MailMessageLocal();
                    mailMessageLocal.email = email;
                    mailMessageLocal.folderName = folderName;
                    mailMessageLocal.dbModels = realm.copyFromRealm(realmResults);
                    return mailMessageLocal;
                } else {
                    return null;
                }
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 查询未读邮件数目
     */
    public Observable<Integer> queryAllUnreadMailCount(final String mailAccount) {
        return Observable.create(new OnSubscribeRealm<Integer>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Integer get(Realm realm) {
                RealmResults<MailMessageDBModel> mailMessageDBModels = realm.where(MailMessageDBModel.class)
                        .equalTo("mailAccount", mailAccount)
                        .greaterThan("receivedTime",expiry)
                        .not()
                        .in("folderName", new String[]{MailUtil.getDraftBoxName(), MailUtil.getOutBoxName()})
                        .not()
                        .contains("messageFlags", Flag.SEEN.name())
                        .findAll();
                return mailMessageDBModels.size();
            }
        }).subscribeOn(RxSchedulers.io());
    }

    public Observable<List<MailMessageDBModel>> queryAllAccountUnreadMailCount() {
        return Observable.create(new OnSubscribeRealm<List<MailMessageDBModel>>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<MailMessageDBModel> get(Realm realm) {
                RealmResults<MailMessageDBModel> mailMessageDBModels = realm.where(MailMessageDBModel.class)
                        .not()
                        .in("folderName", new String[]{MailUtil.getDraftBoxName(), MailUtil.getOutBoxName()})
                        .greaterThan("receivedTime",expiry)
                        .not()
                        .contains("messageFlags", Flag.SEEN.name())
                        .findAll();
                if(mailMessageDBModels != null && !mailMessageDBModels.isEmpty()){
                    return realm.copyFromRealm(mailMessageDBModels);
                }

                return null;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    public Observable<Integer> queryUnreadMailNum(final String email, final String folderName) {
        return Observable.create(new OnSubscribeRealm<Integer>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Integer get(Realm realm) {
                long count = realm.where(MailMessageDBModel.class)
                        .equalTo("mailAccount", email)
                        .equalTo("folderName", folderName)
                        .greaterThan("receivedTime",expiry)
                        .not()
                        .contains("messageFlags", Flag.SEEN.name())
                        .count();
                return (int) count;
            }
        }).subscribeOn(RxSchedulers.io());
    }

}
