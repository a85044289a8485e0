/*
 * Stores, updates, deletes and queries chat messages (CubeMessage) in a Realm database, and hands
 * each result back as an RxJava Observable. The play, show-time and anonymous-time updates go
 * through insertOrUpdate from the base DAO. Every other public method builds its Observable with
 * OnSubscribeRealm: createRealm takes the Realm from the CubeDatabaseHelper singleton, and the get
 * override runs the query or write on the Realm it is given. A session is picked by id plus type:
 * a group session matches on groupId, while most single-chat queries need a null groupId and the
 * id as sender or receiver. The isAnonymous flag splits secret messages from normal ones. Writes
 * run between beginTransaction and commitTransaction, results leave as unmanaged copies made with
 * copyFromRealm, and most Observables are subscribed on RxSchedulers.io().
 */
package com.garsavan.cubeware.data.db.dao;

import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNoneSubscriber;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.data.db.CubeBaseDao;
import com.garsavan.cubeware.data.db.CubeDatabaseHelper;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.model.CubeRecentSecretSession;
import com.garsavan.cubeware.data.model.enmu.CubeMessageType;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.manager.MessageManager;
import com.garsavan.cubeware.manager.RecentSessionDataCenter;
import com.garsavan.cubeware.rx.OnSubscribeRealm;
import com.garsavan.cubeware.utils.StringUtil;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Message DAO built on CubeBaseDao<CubeMessage>, which supplies insertOrUpdate. Apart from TAG it
 * keeps no state of its own, so each call builds an independent Observable, and the only thing
 * shared between calls is the Realm handed out by CubeDatabaseHelper.
 */
public class CubeMessageDao extends CubeBaseDao<CubeMessage> {
    private static final String TAG = "CubeMessageDao";

    /**
     * Sets both the receipt flag and the read flag to isReceipted on the non-anonymous messages of
     * one chat whose timestamp is at or before the given bound. Only messages whose isReceipt is
     * currently the opposite value are selected, so ones already in the target state are not
     * rewritten. Example: isReceipted true and timestamp 5000 flips every message with isReceipt
     * false and timestamp up to and including 5000, and marks each of them read as well.
     */
    public Observable<List<CubeMessage>> updateIsReceipted(final String cubeId, final boolean isGroup, final long timestamp, final boolean isReceipted) {
        return Observable.create(new OnSubscribeRealm<List<CubeMessage>>() {
            @Override
            protected Realm createRealm() {
                // 这里需要自己创建Realm
                return CubeDatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<CubeMessage> get(Realm realm) {
                List<CubeMessage> cubeMessageList = new ArrayList<>();

                RealmResults<CubeMessage> messageRealmResults;
                // isGroup chooses the branch. The single-chat branch needs groupId to be null, so
                // a group message whose sender happens to equal cubeId is never touched here.
                if (isGroup) {
                    messageRealmResults = realm.where(CubeMessage.class)
                            .equalTo("groupId",cubeId)
                            .equalTo("isAnonymous", false)
                            .equalTo("isReceipt", !isReceipted)
                            .lessThanOrEqualTo("timestamp", timestamp)
                            .findAll();
                } else {
                    messageRealmResults = realm.where(CubeMessage.class)
                            .isNull("groupId")
                            .equalTo("isReceipt", !isReceipted)
                            .equalTo("isAnonymous", false)
                            .beginGroup()
                            .equalTo("receiverId", cubeId)
                            .or()
                            .equalTo("senderId", cubeId)
                            .endGroup()
                            .lessThanOrEqualTo("timestamp", timestamp).findAll();
                }

                // The write transaction opens only when something matched. Realm throws if setters
                // on managed objects are called outside a write transaction, so the loop must stay
                // between begin and commit.
                if (messageRealmResults != null && !messageRealmResults.isEmpty()) {
                    realm.beginTransaction();
                    for (CubeMessage message : messageRealmResults) {
                        message.setReceipt(isReceipted);
                        message.setRead(isReceipted);
                        // Logs once for each updated message, not once for each call.
                        LogUtil.i(TAG, "cubeMessage isReceipted" + isReceipted);
                    }
                    realm.commitTransaction();

                    // The unmanaged copies are taken after the commit and are what get returns.
                    // When nothing matched, the empty list created above is returned instead.
                    cubeMessageList = realm.copyFromRealm(messageRealmResults);
                }
                return cubeMessageList;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * Marks every message of a session as read, with no time bound, and returns copies of them
     * newest first. sessionType is compared with the int from CubeSessionType.Group.getType(). The
     * log line runs when this method is called, not when the Observable is subscribed.
     */
    public Observable<List<CubeMessage>> updateMessageIsRead(final String sessionId, final int sessionType, final boolean isSecret) {
        LogUtil.i(TAG, "updateMessageIsRead==> sessionId=" + sessionId + " sessionType=" + sessionType + " isSecret=" + isSecret);
        return Observable.create(new OnSubscribeRealm<List<CubeMessage>>() {
            @Override
            protected Realm createRealm() {
                return CubeDatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<CubeMessage> get(Realm realm) {
                // The transaction opens before the query and is committed on the one exit path
                // below, whether or not anything matched.
                realm.beginTransaction();
                List<CubeMessage> messageList = new ArrayList<>();
                RealmResults<CubeMessage> messageRealmResults;
                if (sessionType == CubeSessionType.Group.getType()) {
                    messageRealmResults = realm.where(CubeMessage.class)
                            .equalTo("groupId", sessionId)
                            .equalTo("isAnonymous", isSecret)
                            .findAll()
                            .sort("timestamp", Sort.DESCENDING);
                } else {
                    // Unlike most single-chat queries in this class, this branch has no
                    // null-groupId filter and also accepts groupId equal to sessionId. Any message
                    // where the id is the receiver, the sender or the group is marked, as long as
                    // its anonymity equals isSecret.
                    messageRealmResults = realm.where(CubeMessage.class)
                            .equalTo("isAnonymous", isSecret)
                            .beginGroup()
                            .equalTo("receiverId", sessionId)
                            .or()
                            .equalTo("senderId", sessionId)
                            .or()
                            .equalTo("groupId", sessionId)
                            .endGroup()
                            .findAll()
                            .sort("timestamp", Sort.DESCENDING);
                }

                if (messageRealmResults != null && !messageRealmResults.isEmpty()) {
                    for (CubeMessage message : messageRealmResults) {
                        message.setRead(true);
                    }
                    // The copy is made inside the transaction after the flags are set, so every
                    // copied message already carries isRead true.
                    messageList = realm.copyFromRealm(messageRealmResults);
                }
                realm.commitTransaction();
                return messageList;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 更新消息播放状态
     *
     * @param cubeMessage
     * @param isPlay
     */
    public void updateMessageIsPlay(CubeMessage cubeMessage, boolean isPlay) {
        // The flag is set on the caller's object first, so the caller sees the new value at once.
        // The object is then saved through insertOrUpdate on the io scheduler and subscribed right
        // here. Once the save emits, the recent-session entry for the saved message's chat id is
        // refreshed through RecentSessionDataCenter.
        cubeMessage.setPlay(isPlay);
        insertOrUpdate(cubeMessage).subscribeOn(RxSchedulers.io())
                .subscribe(message -> {
                    RecentSessionDataCenter.getInstance().refreshSingle(message.getChatId());
                });
    }

    /**
     * 更新消息显示时间状态
     *
     * @param cubeMessage
     * @param isShowTime
     */
    public void updateMessageIsShowTime(CubeMessage cubeMessage, boolean isShowTime) {
        // The null check covers only the setter; the argument goes on to insertOrUpdate in both
        // cases.
        if (cubeMessage != null) {
            cubeMessage.setShowTime(isShowTime);
        }
        // Subscribed at once with OnNoneSubscriber, which discards the result. This method adds no
        // subscribeOn of its own, unlike updateMessageIsPlay.
        insertOrUpdate(cubeMessage).subscribe(new OnNoneSubscriber());
    }

    /**
     * 更新消息匿名消息时间
     *
     * @param cubeMessage
     * @param invalidSecond
     */
    public Observable<CubeMessage> updateMessageAnonymousTime(CubeMessage cubeMessage, long invalidSecond) {
        if (cubeMessage != null) {
            // One clock reading feeds both fields, so invalidTimestamp is always
            // anonymousTimestamp plus invalidSecond × 1000. Example: a reading of 100,000 ms with
            // invalidSecond 30 gives anonymousTimestamp 100,000 and invalidTimestamp 130,000.
            // deleteInvalidMessage removes the message once the clock reaches 130,000.
            long currentTime = System.currentTimeMillis();
            cubeMessage.setAnonymousTimestamp(currentTime);
            cubeMessage.setInvalidTimestamp(currentTime + invalidSecond * 1000);
            // Marking the message read takes it out of the isRead-false counts that the unread
            // queries below compute.
            cubeMessage.setRead(true);
            // The write is left to the returned Observable, because this method subscribes to
            // nothing itself.
            return insertOrUpdate(cubeMessage);
        }
        // For a null message the caller gets an Observable that completes without emitting any
        // item, so onNext is never called.
        return Observable.empty();
    }

    /**
     * 根据SN删除消息
     */
    public Observable<Boolean> deleteMessageBySN(final long messageSN) {
        // Deletes the first message whose messageSN matches and emits true. If there is no match
        // it emits false.
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return CubeDatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                // The lookup runs inside the transaction. Both branches commit, so the transaction
                // is not left open when get returns normally.
                realm.beginTransaction();
                CubeMessage cubeMessage = realm.where(CubeMessage.class)
                        .equalTo("messageSN", messageSN).findFirst();

                if (cubeMessage != null) {
                    // deleteFromRealm works only inside the open write transaction started above.
                    cubeMessage.deleteFromRealm();
                    realm.commitTransaction();
                    return true;
                }
                realm.commitTransaction();

                return false;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 批量删除
     **/
    public Observable<List<Long>> deleteMessageBySNs(final List<Long> sns) {
        // Deletes every stored message whose messageSN is in the list, all in one transaction.
        return Observable.create(new OnSubscribeRealm<List<Long>>() {
            @Override
            protected Realm createRealm() {
                return CubeDatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<Long> get(Realm realm) {
                realm.beginTransaction();
                // Realm's in() takes an array, so the list is copied into a Long[] of the same
                // size first.
                Long[] longs = new Long[sns.size()];
                sns.toArray(longs);
                RealmResults<CubeMessage> messageRealmResults = realm.where(CubeMessage.class).in("messageSN", longs).findAll();
                messageRealmResults.deleteAllFromRealm();
                realm.commitTransaction();
                // Returns the input list unchanged, whatever was actually found. Example: for [1,
                // 2, 3] with only SN 2 stored, one message is deleted and [1, 2, 3] is still
                // emitted.
                return sns;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 根据busId删除消息
     */
    public Observable<Boolean> deleteMessageBybusId(final String busId) {
        // Same pattern as deleteMessageBySN, but keyed on busId. Only the first match is deleted,
        // so if two messages share a busId one of them stays.
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return CubeDatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                realm.beginTransaction();
                CubeMessage cubeMessage = realm.where(CubeMessage.class).equalTo("busId", busId).findFirst();

                if (cubeMessage != null) {
                    cubeMessage.deleteFromRealm();
                    realm.commitTransaction();
                    return true;
                }
                realm.commitTransaction();

                return false;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 删除超过阅后时间的消息
     *
     * @return 未过期的消息
     */
    public Observable<List<CubeMessage>> deleteInvalidMessage() {
        // Deletes anonymous messages whose countdown has run out and returns copies of the
        // anonymous messages whose countdown is still running.
        return Observable.create(new OnSubscribeRealm<List<CubeMessage>>() {
            @Override
            protected Realm createRealm() {
                return CubeDatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<CubeMessage> get(Realm realm) {
                // Both queries, the delete and the copy all run inside this single transaction.
                realm.beginTransaction();
                List<CubeMessage> cubeMessageList = new ArrayList<>();

                // Expired means anonymous, with invalidTimestamp set and at or before now. An
                // invalidTimestamp of 0 means no countdown was ever started and is skipped.
                // Example: with now at 10,000, a value of 9,000 is deleted, 12,000 is kept, and 0
                // is ignored.
                RealmResults<CubeMessage> messageRealmResults = realm.where(CubeMessage.class)
                        .equalTo("isAnonymous", true)
                        .notEqualTo("invalidTimestamp", 0)
                        .lessThanOrEqualTo("invalidTimestamp", System.currentTimeMillis())
                        .findAll();

                // This query reads the clock a second time and keeps the messages whose countdown
                // ends at or after that reading.
                RealmResults<CubeMessage> msgRealmResults = realm.where(CubeMessage.class)
                        .equalTo("isAnonymous", true)
                        .notEqualTo("invalidTimestamp", 0)
                        .greaterThanOrEqualTo("invalidTimestamp", System.currentTimeMillis())
                        .findAll();

                // The delete runs before the copy, so the list returned afterwards is built from
                // the messages still stored.
                if (messageRealmResults != null) {
                    messageRealmResults.deleteAllFromRealm();
                }

                if (msgRealmResults != null && !msgRealmResults.isEmpty()) {
                    // Unmanaged copies let the caller read each remaining invalidTimestamp outside
                    // this Realm. When none remain, the empty list from above is returned.
                    cubeMessageList = realm.copyFromRealm(msgRealmResults);
                }
                realm.commitTransaction();

                return cubeMessageList;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 删除指定会话里的消息
     */
    public Observable<Boolean> deleteMessage(final String cubeId, final CubeSessionType sessionType, final boolean isSecret) {
        // Deletes every message of one session with the given anonymity and emits true if at least
        // one message was removed. sessionType here is the enum and is compared with ==, whereas
        // the int overloads call getType().
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                // 这里需要自己创建Realm
                return CubeDatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                realm.beginTransaction();
                RealmResults<CubeMessage> messageRealmResults;
                // A group session matches on groupId. A single chat needs a null groupId and
                // cubeId as the receiver or the sender, so group traffic from the same user is
                // kept.
                if (sessionType == CubeSessionType.Group) {
                    messageRealmResults = realm.where(CubeMessage.class)
                            .equalTo("groupId", cubeId)
                            .equalTo("isAnonymous", isSecret)
                            .findAll();
                } else {
                    messageRealmResults = realm.where(CubeMessage.class)
                            .isNull("groupId")
                            .equalTo("isAnonymous", isSecret)
                            .beginGroup()
                            .equalTo("receiverId", cubeId)
                            .or()
                            .equalTo("senderId", cubeId)
                            .endGroup()
                            .findAll();
                }

                // Both outcomes commit before returning, so the transaction never stays open on a
                // normal return.
                if (messageRealmResults != null && !messageRealmResults.isEmpty()) {
                    messageRealmResults.deleteAllFromRealm();
                    realm.commitTransaction();
                    return true;
                }
                realm.commitTransaction();
                return false;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 删除指定会话里的消息，并返回被删除的消息
     */
    public Observable<List<CubeMessage>> deleteCubeSessionMessage(final String cubeId, final CubeSessionType sessionType, final boolean isSecret) {
        // Same selection as deleteMessage(cubeId, sessionType, isSecret), but it returns copies of
        // the messages it removed instead of a flag.
        return Observable.create(new OnSubscribeRealm<List<CubeMessage>>() {
            @Override
            protected Realm createRealm() {
                // 这里需要自己创建Realm
                return CubeDatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<CubeMessage> get(Realm realm) {
                realm.beginTransaction();
                RealmResults<CubeMessage> messageRealmResults;
                if (sessionType == CubeSessionType.Group) {
                    messageRealmResults = realm.where(CubeMessage.class)
                            .equalTo("groupId", cubeId)
                            .equalTo("isAnonymous", isSecret)
                            .findAll();
                } else {
                    messageRealmResults = realm.where(CubeMessage.class)
                            .isNull("groupId")
                            .equalTo("isAnonymous", isSecret)
                            .beginGroup()
                            .equalTo("receiverId", cubeId)
                            .or()
                            .equalTo("senderId", cubeId)
                            .endGroup()
                            .findAll();
                }
                List<CubeMessage> list = null;
                if (messageRealmResults != null && !messageRealmResults.isEmpty()) {
                    // The copy must come before deleteAllFromRealm, because managed objects become
                    // invalid once deleted and could no longer be read. The unmanaged copies
                    // outlive the delete.
                    list = realm.copyFromRealm(messageRealmResults);
                    messageRealmResults.deleteAllFromRealm();
                    realm.commitTransaction();
                    return list;
                }
                realm.commitTransaction();
                // When nothing matched the result is null rather than an empty list, so callers
                // must check for null.
                return null;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 删除指定时间点前的消息
     */
    public Observable<List<CubeMessage>> deleteMessage(final String cubeId, final long timestamp) {
        // Deletes every message of a chat that is strictly older than the timestamp, regardless of
        // anonymity, and returns copies of them.
        return Observable.create(new OnSubscribeRealm<List<CubeMessage>>() {
            @Override
            protected Realm createRealm() {
                // 这里需要自己创建Realm
                return CubeDatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<CubeMessage> get(Realm realm) {
                realm.beginTransaction();
                RealmResults<CubeMessage> messageRealmResults;
                // Any id containing the letter "g" is taken as a group id; every other id goes
                // down the single-chat branch.
                if (cubeId.contains("g")) {
                    messageRealmResults = realm.where(CubeMessage.class)
                            .equalTo("groupId", cubeId)
                            .lessThan("timestamp", timestamp)
                            .findAll();
                } else {
                    messageRealmResults = realm.where(CubeMessage.class)
                            .isNull("groupId")
                            .lessThan("timestamp", timestamp)
                            .beginGroup()
                            .equalTo("receiverId", cubeId)
                            .or()
                            .equalTo("senderId", cubeId)
                            .endGroup()
                            .findAll();
                }

                List<CubeMessage> list = null;
                if (messageRealmResults != null && !messageRealmResults.isEmpty()) {
                    // Copies are taken before the delete for the same reason as in
                    // deleteCubeSessionMessage. As there, null is returned when nothing matched.
                    list = realm.copyFromRealm(messageRealmResults);
                    messageRealmResults.deleteAllFromRealm();
                    realm.commitTransaction();
                    return list;
                }
                realm.commitTransaction();
                return null;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 查询会话里的全部消息
     */
    public Observable<List<CubeMessage>> queryMessage(final String cubeId, final int sessionType, final boolean isSecret) {
        // Returns copies of all messages of a session with the given anonymity, newest first. It
        // returns an empty list, not null, when there are none.
        return Observable.create(new OnSubscribeRealm<List<CubeMessage>>() {
            @Override
            protected Realm createRealm() {
                return CubeDatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<CubeMessage> get(Realm realm) {
                List<CubeMessage> messageList = new ArrayList<>();
                RealmResults<CubeMessage> messageRealmResults;
                if (sessionType == CubeSessionType.Group.getType()) {
                    messageRealmResults = realm.where(CubeMessage.class)
                            .equalTo("groupId", cubeId)
                            .equalTo("isAnonymous", isSecret)
                            .findAll()
                            .sort("timestamp", Sort.DESCENDING);
                } else {
                    // The single-chat branch needs a null groupId, so only one-to-one traffic with
                    // cubeId is returned.
                    messageRealmResults = realm.where(CubeMessage.class)
                            .isNull("groupId")
                            .equalTo("isAnonymous", isSecret)
                            .beginGroup()
                            .equalTo("receiverId", cubeId)
                            .or()
                            .equalTo("senderId", cubeId)
                            .endGroup()
                            .findAll()
                            .sort("timestamp", Sort.DESCENDING);

                }
                if (messageRealmResults != null && !messageRealmResults.isEmpty()) {
                    messageList = realm.copyFromRealm(messageRealmResults);
                }
                return messageList;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 查询群组里指定发送者的消息
     */
    public Observable<List<CubeMessage>> queryMessage(final String senderId,final String groupId) {
        // Returns the messages one sender posted in one group, secret and normal together since
        // there is no isAnonymous filter, newest first. It returns null when there are none.
        return Observable.create(new OnSubscribeRealm<List<CubeMessage>>() {
            @Override
            protected Realm createRealm() {
                return CubeDatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<CubeMessage> get(Realm realm) {
                RealmResults<CubeMessage> messageRealmResults;
                messageRealmResults = realm.where(CubeMessage.class)
                        .equalTo("groupId", groupId)
                        .equalTo("senderId",senderId)
                        .findAll()
                        .sort("timestamp", Sort.DESCENDING);
                if (messageRealmResults != null && !messageRealmResults.isEmpty()) {
                    return realm.copyFromRealm(messageRealmResults);
                }
                return null;
            }
        }).subscribeOn(RxSchedulers.io());
    }


    /**
     * 查询指定时间点前的历史消息，最多20条；timestamp为-1时从最新消息开始
     */
    public Observable<List<CubeMessage>> queryMessage(final String cubeId, final int sessionType,
                                                      final long timestamp, final boolean isSecret) {
        // Subscribed on Schedulers.newThread(), so every subscription runs on a fresh thread
        // rather than the shared io pool.
        return Observable.create(new OnSubscribeRealm<List<CubeMessage>>() {
            @Override
            protected Realm createRealm() {
                return CubeDatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<CubeMessage> get(Realm realm) {
                // The log calls mark when the query starts and finishes on that thread.
                LogUtil.i("zzzz", "线程开始查询历史消息");
                List<CubeMessage> messageList = new ArrayList<>();
                RealmResults<CubeMessage> messageRealmResults;
                if (sessionType == CubeSessionType.Group.getType()) {
                    // A timestamp of -1 means no upper bound, so the page starts at the newest
                    // message.
                    if (timestamp == -1) {
                        messageRealmResults = realm.where(CubeMessage.class)
                                .equalTo("groupId", cubeId)
                                .equalTo("isAnonymous", isSecret)
                                .findAll()
                                .sort("timestamp", Sort.DESCENDING);

                    } else {
                        // The bound is strict, so the message carrying the given timestamp is not
                        // returned again. Passing the timestamp of the last item of a page asks
                        // for the next, older page.
                        messageRealmResults = realm.where(CubeMessage.class)
                                .equalTo("groupId", cubeId)
                                .equalTo("isAnonymous", isSecret)
                                .lessThan("timestamp", timestamp)
                                .findAll()
                                .sort("timestamp", Sort.DESCENDING);
                    }

                } else {
                    if (timestamp == -1) {
                        messageRealmResults = realm.where(CubeMessage.class)
                                .isNull("groupId")
                                .equalTo("isAnonymous", isSecret)
                                .beginGroup()
                                .equalTo("receiverId", cubeId)
                                .or()
                                .equalTo("senderId", cubeId)
                                .endGroup()
                                .findAll()
                                .sort("timestamp", Sort.DESCENDING);
                    } else {
                        messageRealmResults = realm.where(CubeMessage.class)
                                .isNull("groupId")
                                .equalTo("isAnonymous", isSecret)
                                .beginGroup()
                                .equalTo("receiverId", cubeId)
                                .or()
                                .equalTo("senderId", cubeId)
                                .endGroup()
                                .lessThan("timestamp", timestamp)
                                .findAll()
                                .sort("timestamp", Sort.DESCENDING);
                    }

                }
                if (messageRealmResults != null && !messageRealmResults.isEmpty()) {
                    // The page holds at most 20 messages. Example: 35 matches give the 20 newest,
                    // and 7 matches give all 7.
                    int count = messageRealmResults.size() > 20 ? 20 : messageRealmResults.size();
                    for (int i = 0; i < count; i++) {
                        // Only the first count results of the newest-first order are copied one by
                        // one, so the rest of the result set is never copied.
                        CubeMessage cubeMessage = realm.copyFromRealm(messageRealmResults.get(i));
                        messageList.add(cubeMessage);
                    }


                }
                LogUtil.i("zzzz", "开始查询历史消息完成");
                return messageList;
            }
        }).subscribeOn(Schedulers.newThread());
    }

    /**
     * 查询全部消息
     */
    public Observable<List<CubeMessage>> queryMessage(final String cube, final int sessionType) {
        // Returns all messages of a chat, secret and normal together since there is no isAnonymous
        // filter, newest first, or an empty list.
        return Observable.create(new OnSubscribeRealm<List<CubeMessage>>() {
            @Override
            protected Realm createRealm() {
                return CubeDatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<CubeMessage> get(Realm realm) {

                List<CubeMessage> messageList = new ArrayList<>();
                RealmResults<CubeMessage> messageRealmResults;
                if (sessionType == CubeSessionType.Group.getType()) {
                    messageRealmResults = realm.where(CubeMessage.class)
                            .equalTo("groupId", cube)
                            .findAll()
                            .sort("timestamp", Sort.DESCENDING);
                } else {
                    messageRealmResults = realm.where(CubeMessage.class)
                            .isNull("groupId")
                            .beginGroup()
                            .equalTo("receiverId", cube)
                            .or()
                            .equalTo("senderId", cube)
                            .endGroup()
                            .findAll()
                            .sort("timestamp", Sort.DESCENDING);
                }
                if (messageRealmResults != null && !messageRealmResults.isEmpty()) {
                    messageList = realm.copyFromRealm(messageRealmResults);
                }
                return messageList;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 查询会话消息数量
     */
    public Observable<Integer> queryMessageNum(final String cubeId, final int sessionType, final boolean isSecret) {
        // Counts the messages of a session with the given anonymity, using the same selection as
        // queryMessage(cubeId, sessionType, isSecret). The result is the size of the findAll
        // result set.
        return Observable.create(new OnSubscribeRealm<Integer>() {
            @Override
            protected Realm createRealm() {
                return CubeDatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Integer get(Realm realm) {
                if (sessionType == CubeSessionType.Group.getType()) {
                    return realm.where(CubeMessage.class)
                            .equalTo("groupId", cubeId)
                            .equalTo("isAnonymous", isSecret)
                            .findAll()
                            .size();
                } else {
                    return realm.where(CubeMessage.class)
                            .isNull("groupId")
                            .equalTo("isAnonymous", isSecret)
                            .beginGroup()
                            .equalTo("receiverId", cubeId)
                            .or()
                            .equalTo("senderId", cubeId)
                            .endGroup()
                            .findAll()
                            .size();
                }

            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 查询会话里最新的一条消息
     */
    public Observable<CubeMessage> queryLastMessage(final String sessionId, final int sessionType, final boolean isSecret) {
        // Returns a copy of the newest message of a session, or null when the session has none.
        return Observable.create(new OnSubscribeRealm<CubeMessage>() {
            @Override
            protected Realm createRealm() {
                return CubeDatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected CubeMessage get(Realm realm) {
                RealmResults<CubeMessage> messageRealmResults;
                if (sessionType == CubeSessionType.Group.getType()) {
                    messageRealmResults = realm.where(CubeMessage.class)
                            .equalTo("groupId", sessionId)
                            .equalTo("isAnonymous", isSecret)
                            .findAll()
                            .sort("timestamp", Sort.DESCENDING);
                } else {
                    messageRealmResults = realm.where(CubeMessage.class)
                            .isNull("groupId")
                            .equalTo("isAnonymous", isSecret)
                            .beginGroup()
                            .equalTo("senderId", sessionId)
                            .or()
                            .equalTo("receiverId", sessionId)
                            .endGroup()
                            .findAll()
                            .sort("timestamp", Sort.DESCENDING);

                }
                // After the descending sort, first() is the message with the largest timestamp.
                if (messageRealmResults != null && !messageRealmResults.isEmpty()) {
                    return realm.copyFromRealm(messageRealmResults.first());
                }
                return null;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 查询所有里最新的一条消息
     */
    public Observable<CubeMessage> queryLastMessage(final int sessionType, final boolean isSecret) {
        // Returns the newest message across a whole category instead of a single session. Every
        // group message with the given anonymity counts, and single chats are handled by the
        // branches below.
        return Observable.create(new OnSubscribeRealm<CubeMessage>() {
            @Override
            protected Realm createRealm() {
                return CubeDatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected CubeMessage get(Realm realm) {
                RealmResults<CubeMessage> messageRealmResults;
                RealmResults<CubeRecentSecretSession> recentSecretSessions;
                CubeRecentSecretSession startRecentSession;
                if (sessionType == CubeSessionType.Group.getType()) {
                    // isNotNull on groupId takes every group at once, with no particular group
                    // chosen.
                    messageRealmResults = realm.where(CubeMessage.class)
                            .isNotNull("groupId")
                            .equalTo("isAnonymous", isSecret)
                            .findAll()
                            .sort("timestamp", Sort.DESCENDING);
                } else {
                    // For secret single chats, only the secret session with the newest timestamp
                    // is searched.
                    if (isSecret) {
                        recentSecretSessions = realm.where(CubeRecentSecretSession.class)
                                .findAll()
                                .sort("timestamp", Sort.DESCENDING);
                        // With no secret sessions there is no latest secret message, so null is emitted.
                        if (recentSecretSessions.isEmpty()) {
                            return null;
                        }
                        startRecentSession = recentSecretSessions.first();
                        // Messages of type "custom_tips" are left out, so the result is the newest
                        // other anonymous message exchanged with that session's id.
                        messageRealmResults = realm.where(CubeMessage.class)
                                .isNull("groupId")
                                .notEqualTo("messageType", "custom_tips")
                                .equalTo("isAnonymous", true)
                                .beginGroup()
                                .equalTo("senderId", startRecentSession.getSessionId())
                                .or()
                                .equalTo("receiverId", startRecentSession.getSessionId())
                                .endGroup()
                                .findAll()
                                .sort("timestamp", Sort.DESCENDING);

                    } else {
                        // For normal single chats, the newest non-anonymous message with any peer
                        // is chosen.
                        messageRealmResults = realm.where(CubeMessage.class)
                                .isNull("groupId")
                                .equalTo("isAnonymous", false)
                                .findAll()
                                .sort("timestamp", Sort.DESCENDING);
                    }

                }
                if (messageRealmResults != null && !messageRealmResults.isEmpty()) {
                    return realm.copyFromRealm(messageRealmResults.first());
                }
                return null;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 查询会话未读消息数目
     */
    public Observable<Integer> queryMessageUnreadNumber(final String sessionId, final int sessionType, final boolean isSecret) {
        // Counts the unread messages of one session with the given anonymity.
        return Observable.create(new OnSubscribeRealm<Integer>() {
            @Override
            protected Realm createRealm() {
                return CubeDatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Integer get(Realm realm) {
                long count;
                if (sessionType == CubeSessionType.Group.getType()) {
                    count = realm.where(CubeMessage.class)
                            .equalTo("groupId", sessionId)
                            .equalTo("isAnonymous", isSecret)
                            .equalTo("isRead", false)
                            .count();
                } else {
                    // The single-chat branch counts only messages whose sender is sessionId, so
                    // messages addressed to that id are not counted.
                    count = realm.where(CubeMessage.class)
                            .isNull("groupId")
                            .equalTo("isAnonymous", isSecret)
                            .equalTo("senderId", sessionId)
                            .equalTo("isRead", false)
                            .count();
                }

                // Realm's count() returns a long, which is narrowed to int for the emitted value.
                return (int) count;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 查询所有未读消息数目
     * isAnonymous为true时只统计密聊会话的匿名未读消息，否则再加上非匿名未读消息
     */
    public Observable<Integer> queryMessageUnreadNumberAll(final boolean isAnonymous) {
        // The example values show how isAnonymous changes the total.
        return Observable.create(new OnSubscribeRealm<Integer>() {
            @Override
            protected Realm createRealm() {
                return CubeDatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Integer get(Realm realm) {
                // Example: two secret sessions with 3 and 2 unread anonymous messages, plus 7
                // unread non-anonymous messages, give 5 when isAnonymous is true and 12 when it is
                // false.
                int count = 0;
                RealmResults<CubeRecentSecretSession> recentSecretSessions = realm.where(CubeRecentSecretSession.class)
                        .findAll();
                for (CubeRecentSecretSession session : recentSecretSessions) {
                    // One query runs for each secret session. It has no groupId filter and matches
                    // the session id as sender or receiver.
                    RealmResults<CubeMessage> messages = realm.where(CubeMessage.class)
                            .equalTo("isRead", false)
                            .equalTo("isAnonymous", true)
                            .beginGroup()
                            .equalTo("senderId", session.getSessionId())
                            .or()
                            .equalTo("receiverId", session.getSessionId())
                            .endGroup()
                            .findAll();
                    count += messages.size();
                }
                if (isAnonymous) {
                    return count;
                } else {
                    // The non-anonymous part counts every unread normal message, group and single
                    // alike, with no session filter.
                    RealmResults<CubeMessage> msg = realm.where(CubeMessage.class)
                            .equalTo("isRead", false)
                            .equalTo("isAnonymous", false)
                            .findAll();
                    return count + msg.size();
                }
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 查询@我和@所有人消息 和 第一条未读消息
     */
    public Observable<List<CubeMessage>> queryUnreadAtMessageAndUnreadFistMessage(final String sessionId, final int sessionType, final boolean isSecret) {
        // The log line runs when this method is called; the query itself waits for subscription on
        // a new thread.
        LogUtil.i("zzzz", "开始查询第一条未读消息");
        return Observable.create(new OnSubscribeRealm<List<CubeMessage>>() {
            @Override
            protected Realm createRealm() {
                return CubeDatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<CubeMessage> get(Realm realm) {
                List<CubeMessage> cubeMessageList = new ArrayList<>();
                RealmResults<CubeMessage> unreadMessageRealmResults;
                if (sessionType == CubeSessionType.Group.getType()) {
                    // The ascending sort puts the oldest unread message first.
                    unreadMessageRealmResults = realm.where(CubeMessage.class)
                            .equalTo("groupId", sessionId)
                            .equalTo("isAnonymous", isSecret)
                            .equalTo("isRead", false)
                            .findAll()
                            .sort("timestamp", Sort.ASCENDING);
                } else {
                    // As in queryMessageUnreadNumber, a single chat counts only unread messages
                    // sent by sessionId.
                    unreadMessageRealmResults = realm.where(CubeMessage.class)
                            .isNull("groupId")
                            .equalTo("isAnonymous", isSecret)
                            .equalTo("senderId", sessionId)
                            .equalTo("isRead", false)
                            .findAll()
                            .sort("timestamp", Sort.ASCENDING);
                }

                if (unreadMessageRealmResults != null && !unreadMessageRealmResults.isEmpty()) {
                    // Index 0 always holds the oldest unread message when there is one. The loop
                    // below starts again from that same message, so it is added a second time if
                    // its content also mentions the user or everyone.
                    cubeMessageList.add(realm.copyFromRealm(unreadMessageRealmResults.first()));//第一条消息
                    for (CubeMessage message : unreadMessageRealmResults) {
                        // MessageManager decides from the message content whether it is an @me or
                        // @all mention; only those messages are appended, in ascending time order.
                        if (MessageManager.getInstance().isAtMe(message.getContent()) || MessageManager.getInstance().isAtAll(message.getContent())) {
                            cubeMessageList.add(realm.copyFromRealm(message));
                        }
                    }

                }

                LogUtil.i("zzzz", "查询第一条未读消息完成");
                return cubeMessageList;
            }
        }).subscribeOn(Schedulers.newThread());
    }

    /**
     * 根据SN查询消息
     */
    public Observable<CubeMessage> queryMessageBySN(final long messageSN) {
        // Returns a copy of the first message with the given messageSN, or null when none is
        // stored.
        return Observable.create(new OnSubscribeRealm<CubeMessage>() {
            @Override
            protected Realm createRealm() {
                return CubeDatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected CubeMessage get(Realm realm) {
                CubeMessage cubeMessage = realm.where(CubeMessage.class)
                        .equalTo("messageSN", messageSN)
                        .findFirst();

                if (cubeMessage != null) {
                    return realm.copyFromRealm(cubeMessage);
                } else {
                    return null;
                }
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 根据messageSN刷新消息属性
     */
    public Observable<CubeMessage> queryAndUpdate(final CubeMessage newcubeMessage) {
        // messageSN is read when the method is called, so a null argument throws
        // NullPointerException here, before anything is subscribed.
        long messageSN = newcubeMessage.getMessageSN();
        // The log prints the whole message object, not just its SN.
        LogUtil.i(TAG, "queryAndUpdate==>messageSN=" + newcubeMessage);
        return Observable.create(new OnSubscribeRealm<CubeMessage>() {
            @Override
            protected Realm createRealm() {
                return CubeDatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected CubeMessage get(Realm realm) {
                // The lookup and any change or insert run inside one transaction.
                realm.beginTransaction();
                CubeMessage cubeMessage = realm.where(CubeMessage.class)
                        .equalTo("messageSN", messageSN)
                        .findFirst();
                if (cubeMessage != null) {
                    // These six values are local state: play, receipt, read and show-time flags
                    // plus both anonymous timestamps. They are saved before clone so they can be
                    // restored after it.
                    boolean isPlay = cubeMessage.isPlay();
                    boolean isReceipt = cubeMessage.isReceipt();
                    boolean isRead = cubeMessage.isRead();
                    boolean isShowTime = cubeMessage.isShowTime();
                    long anonymousTimestamp = cubeMessage.getAnonymousTimestamp();
                    long invalidTimestamp = cubeMessage.getInvalidTimestamp();
                    // After clone takes data from newcubeMessage, the saved values are written
                    // back. Those six fields therefore keep their stored values whatever clone
                    // does with them.
                    cubeMessage.clone(newcubeMessage);
                    cubeMessage.setPlay(isPlay);
                    cubeMessage.setRead(isRead);
                    cubeMessage.setReceipt(isReceipt);
                    cubeMessage.setShowTime(isShowTime);
                    cubeMessage.setAnonymousTimestamp(anonymousTimestamp);
                    cubeMessage.setInvalidTimestamp(invalidTimestamp);
                    realm.commitTransaction();
                    // The copy is taken after the commit, so it reflects the merged record.
                    return realm.copyFromRealm(cubeMessage);
                } else {
                    // With no stored match, the caller's object is inserted as it stands, and that
                    // same object, not a copy, is emitted.
                    realm.insert(newcubeMessage);
                    realm.commitTransaction();
                    return newcubeMessage;
                }

            }
        }).subscribeOn(RxSchedulers.io());
    }


    /**
     * 根据消息类型查询消息
     */
    public Observable<List<CubeMessage>> queryMessageListByType(final String chatId, final CubeMessageType image, final int sessionType, final boolean isSecret, final Sort sort) {
        // Returns the messages of one session whose messageType equals the type passed as image.
        // Any CubeMessageType works, and the caller's Sort decides whether the order is oldest or
        // newest first.
        return Observable.create(new OnSubscribeRealm<List<CubeMessage>>() {
            @Override
            protected Realm createRealm() {
                // 这里需要自己创建Realm
                return CubeDatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<CubeMessage> get(Realm realm) {
                List<CubeMessage> messageList = new ArrayList<>();
                RealmResults<CubeMessage> messageRealmResults;
                if (sessionType == CubeSessionType.Group.getType()) {
                    // The group branch filters by groupId; the single branch also needs a null
                    // groupId and chatId as sender or receiver.
                    messageRealmResults = realm.where(CubeMessage.class)
                            .equalTo("messageType", image.getType())
                            .equalTo("isAnonymous", isSecret)
                            .equalTo("groupId", chatId)
                            .findAll()
                            .sort("timestamp", sort);
                } else {
                    messageRealmResults = realm.where(CubeMessage.class)
                            .isNull("groupId")
                            .equalTo("messageType", image.getType())
                            .equalTo("isAnonymous", isSecret)
                            .beginGroup()
                            .equalTo("receiverId", chatId)
                            .or()
                            .equalTo("senderId", chatId)
                            .endGroup()
                            .findAll()
                            .sort("timestamp", sort);
                }
                if (messageRealmResults != null && !messageRealmResults.isEmpty()) {
                    messageList = realm.copyFromRealm(messageRealmResults);
                }
                return messageList;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 查询聊天室图片视频类型的消息
     */
    public Observable<List<CubeMessage>> queryMessageImageOrVideo(final String chatId, final int sessionType) {
        // Returns the image and video messages of a chat, newest first. Secret messages are always
        // left out, whatever the session.
        return Observable.create(new OnSubscribeRealm<List<CubeMessage>>() {
            @Override
            protected Realm createRealm() {
                // 这里需要自己创建Realm
                return CubeDatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<CubeMessage> get(Realm realm) {
                List<CubeMessage> messageList = new ArrayList<>();
                RealmResults<CubeMessage> messageRealmResults;
                if (sessionType == CubeSessionType.Group.getType()) {
                    // in() matches either of the two type strings in one condition.
                    messageRealmResults = realm.where(CubeMessage.class)
                            .in("messageType", new String[]{CubeMessageType.Image.getType(), CubeMessageType.Video.getType()})
                            .equalTo("isAnonymous", false)
                            .equalTo("groupId", chatId)
                            .findAll()
                            .sort("timestamp", Sort.DESCENDING);
                } else {
                    messageRealmResults = realm.where(CubeMessage.class)
                            .isNull("groupId")
                            .in("messageType", new String[]{CubeMessageType.Image.getType(), CubeMessageType.Video.getType()})
                            .equalTo("isAnonymous", false)
                            .beginGroup()
                            .equalTo("receiverId", chatId)
                            .or()
                            .equalTo("senderId", chatId)
                            .endGroup()
                            .findAll()
                            .sort("timestamp", Sort.DESCENDING);
                }
                if (messageRealmResults != null && !messageRealmResults.isEmpty()) {
                    messageList = realm.copyFromRealm(messageRealmResults);
                }
                return messageList;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 根据关键字查询消息
     */
    public Observable<List<CubeMessage>> queryMessageListByKey(final String key) {
        // Searches non-anonymous text messages across all chats, newest first.
        return Observable.create(new OnSubscribeRealm<List<CubeMessage>>() {
            @Override
            protected Realm createRealm() {
                // 这里需要自己创建Realm
                return CubeDatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<CubeMessage> get(Realm realm) {
                RealmResults<CubeMessage> messageRealmResults;

                // The key filters content, case-insensitively, only when StringUtil.isChinese
                // accepts it. For any other key the else branch applies no key filter and returns
                // every non-anonymous text message.
                if (StringUtil.isChinese(key)) {
                    messageRealmResults = realm.where(CubeMessage.class)
                            .equalTo("messageType", CubeMessageType.Text.getType())
                            .equalTo("isAnonymous", false)
                            .contains("content", key, Case.INSENSITIVE)
                            .findAll()
                            .sort("timestamp", Sort.DESCENDING);
                } else {
                    messageRealmResults = realm.where(CubeMessage.class)
                            .equalTo("messageType", CubeMessageType.Text.getType())
                            .equalTo("isAnonymous", false)
                            .findAll()
                            .sort("timestamp", Sort.DESCENDING);
                }

                // copyFromRealm on an empty result gives an empty list, so this method never
                // returns null.
                return realm.copyFromRealm(messageRealmResults);
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 根据关键字查询文件消息
     */
    public Observable<List<CubeMessage>> queryFileMessageByNameLike(final String key) {
        // Searches non-anonymous File and Image messages by fileName, newest first. The key is
        // applied only when StringUtil.isChinese accepts it, the same as in queryMessageListByKey.
        return Observable.create(new OnSubscribeRealm<List<CubeMessage>>() {
            @Override
            protected Realm createRealm() {
                // 这里需要自己创建Realm
                return CubeDatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<CubeMessage> get(Realm realm) {
                RealmResults<CubeMessage> messageRealmResults;

                if (StringUtil.isChinese(key)) {
                    // The begin/end group makes the two type checks an OR, joined by AND with the
                    // anonymity and name filters.
                    messageRealmResults = realm.where(CubeMessage.class)
                            .beginGroup()
                            .equalTo("messageType", CubeMessageType.File.getType())//文件
                            .or()
                            .equalTo("messageType", CubeMessageType.Image.getType())//图片
                            .endGroup()
                            .equalTo("isAnonymous", false)
                            .contains("fileName", key, Case.INSENSITIVE)
                            .findAll()
                            .sort("timestamp", Sort.DESCENDING);
                } else {
                    messageRealmResults = realm.where(CubeMessage.class)
                            .beginGroup()
                            .equalTo("messageType", CubeMessageType.File.getType())//文件
                            .or()
                            .equalTo("messageType", CubeMessageType.Image.getType())//图片
                            .endGroup()
                            .equalTo("isAnonymous", false)
                            .findAll()
                            .sort("timestamp", Sort.DESCENDING);
                }

                return realm.copyFromRealm(messageRealmResults);
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 根据关键字查询文件消息
     */
    public Observable<List<CubeMessage>> queryFileMessageByNameLike0ne(final String key) {
        // Same selection as queryFileMessageByNameLike, but sorted oldest first. It returns null
        // instead of an empty list when nothing matches.
        return Observable.create(new OnSubscribeRealm<List<CubeMessage>>() {
            @Override
            protected Realm createRealm() {
                return CubeDatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<CubeMessage> get(Realm realm) {
                // messageList stays null unless one of the branches finds matches.
                List<CubeMessage> messageList = null;
                RealmResults<CubeMessage> messageRealmResults;

                if (StringUtil.isChinese(key)) {
                    messageRealmResults = realm.where(CubeMessage.class)
                            .beginGroup()
                            .equalTo("messageType", CubeMessageType.File.getType())//文件
                            .or()
                            .equalTo("messageType", CubeMessageType.Image.getType())//图片
                            .endGroup()
                            .equalTo("isAnonymous", false)
                            .contains("fileName", key, Case.INSENSITIVE)
                            .findAll()
                            .sort("timestamp", Sort.ASCENDING);
                    if (messageRealmResults != null && !messageRealmResults.isEmpty()) {
                        messageList = realm.copyFromRealm(messageRealmResults);
                    }
                } else {
                    messageRealmResults = realm.where(CubeMessage.class)
                            .beginGroup()
                            .equalTo("messageType", CubeMessageType.File.getType())//文件
                            .or()
                            .equalTo("messageType", CubeMessageType.Image.getType())//图片
                            .endGroup()
                            .equalTo("isAnonymous", false)
                            .findAll()
                            .sort("timestamp", Sort.ASCENDING);
                    if (messageRealmResults != null && !messageRealmResults.isEmpty()) {
                        messageList = realm.copyFromRealm(messageRealmResults);
                    }
                }

                return messageList;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 根据messageSN查询多个文件消息
     */
    public Observable<List<CubeMessage>> queryFileMessageByIds(final List<Long> fileIds) {
        // Returns the messages whose messageSN is in fileIds, newest first, without filtering on
        // type or anonymity.
        return Observable.create(new OnSubscribeRealm<List<CubeMessage>>() {
            @Override
            protected Realm createRealm() {
                // 这里需要自己创建Realm
                return CubeDatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<CubeMessage> get(Realm realm) {
                RealmResults<CubeMessage> messageRealmResults;

                // A null or empty id list, or ids with no stored match, give null.
                if (fileIds != null && fileIds.size() > 0) {
                    // toArray(new Long[0]) gives the Long[] that Realm's in() needs.
                    Long[] longs = fileIds.toArray(new Long[0]);
                    messageRealmResults = realm.where(CubeMessage.class)
                            .in("messageSN", longs)
                            .findAll()
                            .sort("timestamp", Sort.DESCENDING);

                    if (messageRealmResults != null && !messageRealmResults.isEmpty()) {
                        return realm.copyFromRealm(messageRealmResults);
                    }
                }
                return null;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 查询所有文件消息
     */
    public Observable<List<CubeMessage>> queryFileMessages() {
        // Returns every non-anonymous File message, oldest first, or an empty list when there are
        // none.
        return Observable.create(new OnSubscribeRealm<List<CubeMessage>>() {
            @Override
            protected Realm createRealm() {
                // 这里需要自己创建Realm
                return CubeDatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<CubeMessage> get(Realm realm) {
                RealmResults<CubeMessage> messageRealmResults;

                // A group holding a single condition matches the same as a plain equalTo, so only
                // File messages are selected, without Image messages.
                messageRealmResults = realm.where(CubeMessage.class)
                        .beginGroup()
                        .equalTo("messageType", CubeMessageType.File.getType())//文件
                        .endGroup()
                        .equalTo("isAnonymous", false)
                        .findAll()
                        .sort("timestamp", Sort.ASCENDING);

                return realm.copyFromRealm(messageRealmResults);
            }
        }).subscribeOn(RxSchedulers.io());
    }
}
