/*
 * Wraps the message DAO and the recent-view DAO from CubeDatabaseFactory behind one lazily created
 * singleton, and returns RxJava 1 Observables for saving, updating, deleting and querying chat
 * messages. Incoming MessageEntity objects are first converted to CubeMessage by MessageManager
 * and then written with insertOrUpdate. After each batch write, the batch save also replays every
 * pending clear recorded in CustomMessageManager.clearMessageMap. Most methods hand back the DAO's
 * Observable unchanged. The exceptions are updateMessage(CubeMessage), which subscribes at once,
 * and the void play and show-time updates, which make their DAO call at once. Two file queries
 * filter DAO results in memory by conversation, and queryRecentCache turns stored CubeRecentView
 * rows into view models for the recent-session list.
 */
package com.garsavan.cubeware.data.repository;

import com.rensavio.rx.subscriber.OnNoneSubscriber;
import com.drasalia.utils.EmptyUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.data.db.CubeDatabaseFactory;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.model.CubeRecentSessionViewModel;
import com.garsavan.cubeware.data.model.CubeRecentView;
import com.garsavan.cubeware.data.model.enmu.CubeMessageType;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.manager.CustomMessageManager;
import com.garsavan.cubeware.manager.MessageManager;
import com.garsavan.cubeware.manager.RecentSessionDataCenter;
import com.garsavan.cubeware.utils.CubeSpUtil;
import com.garsavan.cubeware.utils.PinyinUtil;

import cube.service.message.MessageEntity;

import io.realm.Sort;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public class CubeMessageRepository{
    private static final String TAG = CubeMessageRepository.class.getSimpleName();

    /**
     * Volatile is needed for the double-checked locking below, so that another thread never sees a
     * reference to a partly constructed instance.
     */
    private static volatile CubeMessageRepository mInstance = null;

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * lock, stops two threads that both passed the first check from each creating an instance.
     */
    public static CubeMessageRepository getInstance() {
        if (mInstance == null) {
            synchronized (CubeMessageRepository.class) {
                if (mInstance == null) {
                    mInstance = new CubeMessageRepository();
                }
            }
        }
        return mInstance;
    }

    //=================================================================================
    //=============================== 保存消息 ==========================================
    //=================================================================================

    public Observable<CubeMessage> addMessage(MessageEntity messageEntity){
        // The entity is converted with isSyncMessage false. A null result gives an empty
        // Observable, so subscribers get onCompleted with no item and nothing is written.
        CubeMessage cubeMessage = MessageManager.getInstance().convertTo(messageEntity,false);
        if (cubeMessage != null){
            return CubeDatabaseFactory.getCubeMessageDao().insertOrUpdate(cubeMessage);
        }else{
            return Observable.empty();
        }
    }

    /**
     * Wrapping the list in just() defers conversion and the write until subscription, while the
     * log line above runs at call time. Several cases complete without emitting: null or empty
     * input, a conversion that yields no messages, or a first converted message whose
     * checkAccount() is false. Only the first message is checked, so the whole batch is written or
     * skipped on that one result.
     */
    public Observable<List<CubeMessage>> addMessage(LinkedList<MessageEntity> messageEntity,boolean isSyncMessage){
        LogUtil.i(TAG,"addMessage==> size="+(messageEntity != null ? messageEntity.size() : "null")+"isSyncMessage="+isSyncMessage);
        return Observable.just(messageEntity)
                .flatMap(new Func1<LinkedList<MessageEntity>, Observable<List<CubeMessage>>>() {
                    @Override
                    public Observable<List<CubeMessage>> call(LinkedList<MessageEntity> messageEntities) {
                        if (EmptyUtil.isEmpty(messageEntities)){
                            return Observable.empty();
                        }

                        // This uses the captured parameter messageEntity rather than the lambda
                        // argument. They are the same list, because just() emits that reference.
                        // isSyncMessage is passed through to the converter.
                        List<CubeMessage> cubeMessage = MessageManager.getInstance().convertTo(messageEntity,isSyncMessage);

                        if (EmptyUtil.isNotEmpty(cubeMessage) && cubeMessage.get(0).checkAccount()) {
                            //插入数据库
                            return CubeDatabaseFactory.getCubeMessageDao().insertOrUpdate(cubeMessage)
                                    .doOnNext(new Action1<List<CubeMessage>>() {
                                        @Override
                                        public void call(List<CubeMessage> cubeMessages) {
                                            // After a successful write, each entry in
                                            // clearMessageMap, mapping a target cube id to a
                                            // timestamp, is run through
                                            // MessageManager.clearMessage. Each clear is
                                            // subscribed separately from the outer stream, so its
                                            // errors land in the empty onError and never reach the
                                            // caller of addMessage.
                                            if(CustomMessageManager.clearMessageMap.size() > 0){
                                                for (final Map.Entry<String, Long> entry : CustomMessageManager.clearMessageMap.entrySet()) {
                                                    final String targetCube = entry.getKey();
                                                    Long timestmp = entry.getValue();
                                                    MessageManager.getInstance().clearMessage(targetCube, timestmp)
                                                            .subscribe(new Subscriber<List<CubeMessage>>() {
                                                                @Override
                                                                public void onCompleted() {
                                                                    LogUtil.i("zzx_clear","清除消息成功");
                                                                    // The recent session for the target is refreshed
                                                                    // only on completion of the clear, not per emitted
                                                                    // list.
                                                                    RecentSessionDataCenter.getInstance().refreshSingle(targetCube);
                                                                }

                                                                @Override
                                                                public void onError(Throwable e) {

                                                                }

                                                                @Override
                                                                public void onNext(List<CubeMessage> cubeMessages) {

                                                                }
                                                            });
                                                }
                                            }

                                        }
                                    });

                        }else{
                            // The empty-input case has already returned above, so the first entity
                            // is logged to show which input failed to convert.
                            if (messageEntity.size() > 0) {
                                LogUtil.e("MessageEntity convertTo CubeMessage 失败"+messageEntity.get(0).toString());
                            }
                            else{
                                LogUtil.e("MessageEntity convertTo CubeMessage 失败");
                            }
                            return Observable.empty();
                        }

                    }
                });
    }

    //=================================================================================
    //=============================== 更新消息 ==========================================
    //=================================================================================

    public Observable<CubeMessage> updateMessage(MessageEntity messageEntity){
        // A failed conversion gives an empty Observable. Unlike addMessage, this goes through the
        // DAO's queryAndUpdate rather than insertOrUpdate.
        CubeMessage cubeMessage = MessageManager.getInstance().convertTo(messageEntity,false);
        if (cubeMessage != null){
            return CubeDatabaseFactory.getCubeMessageDao().queryAndUpdate(cubeMessage);
        }else{
            return Observable.empty();
        }
    }

    /**
     * This write is fire-and-forget: it subscribes immediately with OnNoneSubscriber, so the
     * caller gets neither the result nor any error. A null message is ignored.
     */
    public void updateMessage(final CubeMessage cubeMessage){
        if (cubeMessage == null){
            return;
        }

        CubeDatabaseFactory.getCubeMessageDao().insertOrUpdate(cubeMessage)
                .subscribe(new OnNoneSubscriber<CubeMessage>());
    }

    public Observable<List<CubeMessage>> updateMessageIsRead(String sessionId,int sessionType,boolean isRead){
        return CubeDatabaseFactory.getCubeMessageDao().updateMessageIsRead(sessionId,sessionType,isRead);
    }

    /**
     * The serial number and the isContainerSerialNumberAndHigher flag are passed straight to the
     * DAO, which decides which messages the range covers.
     */
    public Observable<List<CubeMessage>> updateIsReceipted(String cubeId,boolean isReceipted, long serialNumber,boolean isContainerSerialNumberAndHigher){
        return CubeDatabaseFactory.getCubeMessageDao().updateIsReceipted(cubeId,isReceipted,serialNumber,isContainerSerialNumberAndHigher);
    }

    /**
     * Each entity's stored message is looked up by serial number, its receipt flag is set, and it
     * is written back. toList collects every written message into one list after all lookups
     * finish. Entities with no stored message add nothing, so the list can be shorter than the
     * input, and flatMap does not keep input order.
     */
    public Observable<List<CubeMessage>> updateIsReceipted(List<MessageEntity> messageEntity,final boolean isReceipted){
        return Observable.from(messageEntity)
                .flatMap(new Func1<MessageEntity, Observable<CubeMessage>>() {
                    @Override
                    public Observable<CubeMessage> call(MessageEntity messageEntity) {
                       return queryMessageBySN(messageEntity.getSerialNumber())
                                .flatMap(new Func1<CubeMessage, Observable<CubeMessage>>() {
                                    @Override
                                    public Observable<CubeMessage> call(CubeMessage cubeMessage) {
                                        if (cubeMessage != null){
                                            cubeMessage.setReceipt(isReceipted);
                                            return  CubeDatabaseFactory.getCubeMessageDao().insertOrUpdate(cubeMessage);
                                        }else {
                                            return Observable.empty();
                                        }
                                    }
                                });
                    }
                }).toList();
    }

    /**
     * Returns nothing, so no outcome of the DAO update reaches the caller.
     */
    public void updateMessageIsPlay(final CubeMessage cubeMessage,boolean isPlay){
        CubeDatabaseFactory.getCubeMessageDao().updateMessageIsPlay(cubeMessage,isPlay);
    }

    /**
     * Like updateMessageIsPlay, this is a void call whose result the caller cannot observe.
     */
    public void updateMessageIsShowTime(final CubeMessage cubeMessage,boolean isShowTime){
        CubeDatabaseFactory.getCubeMessageDao().updateMessageIsShowTime(cubeMessage,isShowTime);
    }

    public Observable<CubeMessage> updateMessageAnonymousTime(CubeMessage cubeMessage,long anonymousTime){
        return CubeDatabaseFactory.getCubeMessageDao().updateMessageAnonymousTime(cubeMessage,anonymousTime);
    }

    //=================================================================================
    //=============================== 删除消息============================================
    //=================================================================================

    public Observable<Boolean> deleteMessageBySN(long serialNumber){
        return CubeDatabaseFactory.getCubeMessageDao().deleteMessageBySN(serialNumber);
    }

    public Observable<List<Long>> deleteMessageBySNs(List<Long> serialNumbers){
        return CubeDatabaseFactory.getCubeMessageDao().deleteMessageBySNs(serialNumbers);
    }

    public Observable<Boolean> deleteMessageByBusId(String busId) {
        return CubeDatabaseFactory.getCubeMessageDao().deleteMessageBybusId(busId);
    }

    /**
     * Deletes every CubeMessage row across all sessions, not just one conversation.
     */
    public Observable<Boolean> deleteMessageAll(){
        return CubeDatabaseFactory.getCubeMessageDao().deleteAll(CubeMessage.class);
    }

    public Observable<Boolean> deleteMessage(String uid,CubeSessionType type,boolean isSecret){
        return CubeDatabaseFactory.getCubeMessageDao().deleteMessage(uid,type,isSecret);
    }

    public Observable<List<CubeMessage>> deleteCubeSessionMessage(String uid,CubeSessionType type,boolean isSecret){
        return CubeDatabaseFactory.getCubeMessageDao().deleteCubeSessionMessage(uid,type,isSecret);
    }

    /**
     * Despite sharing a name with the three-argument version, this calls the DAO's
     * deleteMessage(uid, timestamp) overload, which takes a timestamp instead of a session type.
     */
    public Observable<List<CubeMessage>> deleteCubeSessionMessage(String uid,long timestamp){
        return CubeDatabaseFactory.getCubeMessageDao().deleteMessage(uid,timestamp);
    }

    public Observable<List<CubeMessage>> deleteInvalidMessage() {
        return CubeDatabaseFactory.getCubeMessageDao().deleteInvalidMessage();
    }

    //=================================================================================
    //=============================== 查询消息============================================
    //=================================================================================

    public Observable<List<CubeMessage>> queryMessage(String uid,int sessionType,boolean isSecret){
        return CubeDatabaseFactory.getCubeMessageDao().queryMessage(uid,sessionType,isSecret);
    }

    /**
     * Passes the session uid and the sender cube id to the DAO's two-string queryMessage overload.
     */
    public Observable<List<CubeMessage>> queryGroupMessageByCubeId(String uid,String cubeId){
        return CubeDatabaseFactory.getCubeMessageDao().queryMessage(uid,cubeId);
    }

    /**
     * Makes exactly the same DAO call as queryMessage(uid, sessionType, isSecret), so secrecy
     * depends only on the isSecret argument.
     */
    public Observable<List<CubeMessage>> querySecretMessage(String uid,int sessionType,boolean isSecret){
        return CubeDatabaseFactory.getCubeMessageDao().queryMessage(uid,sessionType,isSecret);
    }

    public Observable<List<CubeMessage>> queryMessage(String uid,int sessionType,long timestamp,boolean isSecret){
        return CubeDatabaseFactory.getCubeMessageDao().queryMessage(uid,sessionType,timestamp,isSecret);
    }

    public Observable<List<CubeMessage>> queryMessage(String uid,int sessionType){
        return CubeDatabaseFactory.getCubeMessageDao().queryMessage(uid,sessionType);
    }

    public Observable<Integer> queryMessageNum(String uid,int sessionType,boolean isSecret) {
        return CubeDatabaseFactory.getCubeMessageDao().queryMessageNum(uid, sessionType, isSecret);
    }

    public Observable<CubeMessage> queryLastMessage(String uid,int sessionType,boolean isSecret){
        return CubeDatabaseFactory.getCubeMessageDao().queryLastMessage(uid,sessionType,isSecret);
    }

    public Observable<CubeMessage> queryLastMessage(int sessionType,boolean isSecret){
        return CubeDatabaseFactory.getCubeMessageDao().queryLastMessage(sessionType,isSecret);
    }

    public Observable<CubeMessage> queryMessageBySN(long serialNumber){
        return CubeDatabaseFactory.getCubeMessageDao().queryMessageBySN(serialNumber);
    }

    public Observable<Integer> queryMessageUnreadNumber(String uid,int sessionType,boolean isSecret) {
        return CubeDatabaseFactory.getCubeMessageDao().queryMessageUnreadNumber(uid,sessionType,isSecret);
    }

    public Observable<Integer> queryMessageUnreadNumberAll(boolean isSecret){
        return CubeDatabaseFactory.getCubeMessageDao().queryMessageUnreadNumberAll(isSecret);
    }

    public Observable<List<CubeMessage>> queryUnreadAtMessageAndUnreadFistMessage(String peerId, int sessionType, boolean isSecret){
        return CubeDatabaseFactory.getCubeMessageDao().queryUnreadAtMessageAndUnreadFistMessage(peerId,sessionType,isSecret);
    }

    /**
     * Same DAO query as queryMessageListByTypeDesc, differing only in the Sort order passed.
     */
    public Observable<List<CubeMessage>> queryMessageListByTypeAsc(String uid,CubeMessageType messageType, int sessionType,boolean isSecret){
        return CubeDatabaseFactory.getCubeMessageDao().queryMessageListByType(uid,messageType,sessionType,isSecret,Sort.ASCENDING);
    }

    public Observable<List<CubeMessage>> queryMessageListByTypeDesc(String uid,CubeMessageType messageType, int sessionType,boolean isSecret){
        return CubeDatabaseFactory.getCubeMessageDao().queryMessageListByType(uid,messageType,sessionType,isSecret,Sort.DESCENDING);
    }

    //文件名搜索
    public Observable<List<CubeMessage>> queryFileMessageByNameLike(final String name, final String peerId, final int sessionType) {
        // The DAO narrows messages by name first. The map then keeps only the requested
        // conversation: for P2P, messages with no group id where peerId is the sender or receiver;
        // for Group, messages whose group id equals peerId. A kept message must also match by
        // case-insensitive substring or by a single character's pinyin prefix.
        return CubeDatabaseFactory.getCubeMessageDao().queryFileMessageByNameLike(name)
                .map(new Func1<List<CubeMessage>, List<CubeMessage>>() {
                    @Override
                    public List<CubeMessage> call(List<CubeMessage> cubeMessageList) {
                        //过滤出p2p或者群组聊天的
                        List<CubeMessage> result = new ArrayList<>();
                        for (int i = 0; i < cubeMessageList.size(); i++) {
                            CubeMessage item = cubeMessageList.get(i);
                            // Both sides are upper-cased so matching ignores case; for example,
                            // the term "rep" matches "Report.pdf". The file name must be non-null
                            // for toUpperCase to work.
                            String tempName = name.toUpperCase();
                            String tempFileName = (item.getFileName()).toUpperCase();
                            // Requiring a null group id keeps group messages from the same peer
                            // out of a P2P search. peerId must be non-null for equals to be
                            // called.
                            if (sessionType == CubeSessionType.P2P.getType() && item.getGroupId() == null
                                    && (peerId.equals(item.getReceiverId()) || peerId.equals(item.getSenderId()))) {
                                if (tempFileName.contains(tempName)) {
                                    result.add(item);
                                } else {
                                    //如果包含就不搜索首字母
                                    //文件名取首字母
                                    p2pMatch:
                                    for (int m = 0; m < tempFileName.length(); m++) {
                                        // Each character of the name is converted to pinyin on its
                                        // own. A hit means some prefix of that character's pinyin
                                        // equals the whole search term. For example, with the term
                                        // "ZH", a character whose pinyin starts with "ZH" matches.
                                        // One item is added once, at the first matching
                                        // character.
                                        String charName = tempFileName.substring(m, m + 1);
                                        // Pinyin is taken per single character, so a
                                        // multi-character term matches only within one character's
                                        // pinyin, never across neighbouring characters.
                                        String initials = PinyinUtil.getPinyinForContacts(charName);
                                        // n goes up to initials.length() inclusive, so the full
                                        // pinyin is also compared and substring(0, n) never goes
                                        // past the end.
                                        for (int n = 0; n <= initials.length(); n++) {
                                            if (initials.substring(0, n).equals(tempName)) {
                                                result.add(item);
                                                break p2pMatch;
                                            }
                                        }
                                    }
                                }
                            } else if (sessionType == CubeSessionType.Group.getType() && item.getGroupId() != null && item.getGroupId().equals(peerId)) {
                                if (tempFileName.contains(tempName)) {
                                    result.add(item);
                                } else {
                                    //文件名取首字母
                                    groupMatch:
                                    for (int m = 0; m < tempFileName.length(); m++) {
                                        String charName = tempFileName.substring(m, m + 1);
                                        //获取文件名首字母
                                        String initials = PinyinUtil.getPinyinForContacts(charName);
                                        // Same per-character pinyin prefix test as the P2P branch.
                                        // The labelled break ensures each item is added only once.
                                        for (int n = 0; n <= initials.length(); n++) {
                                            if (initials.substring(0, n).equals(tempName)) {
                                                result.add(item);
                                                break groupMatch;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The result keeps DAO order. Any sessionType other than P2P or Group
                        // matches neither branch and yields an empty list.
                        return result;
                    }
                });
    }

    /**
     * Ids are parsed before the DAO is called, so a non-numeric id throws NumberFormatException to
     * the caller directly, not through the Observable. The same P2P and Group filter as the name
     * search is then applied, without any name matching.
     */
    public Observable<List<CubeMessage>> queryFileMessages(List<String> messageId, final String peerId, final int sessionType) {
        List<Long> ids = new ArrayList<>();
        for (String id : messageId) {
            ids.add(Long.parseLong(id));
        }
        return CubeDatabaseFactory.getCubeMessageDao().queryFileMessageByIds(ids)
                .map(new Func1<List<CubeMessage>, List<CubeMessage>>() {
                    @Override
                    public List<CubeMessage> call(List<CubeMessage> cubeMessageList) {
                        //过滤出p2p或者群组聊天的
                        List<CubeMessage> result = new ArrayList<>();
                        for (int i = 0; i < cubeMessageList.size(); i++) {
                            CubeMessage item = cubeMessageList.get(i);
                            if (sessionType == CubeSessionType.P2P.getType() && item.getGroupId() == null
                                    && (peerId.equals(item.getReceiverId()) || peerId.equals(item.getSenderId()))) {

                                result.add(item);
                            } else if (sessionType == CubeSessionType.Group.getType() && item.getGroupId() != null && item.getGroupId().equals(peerId)) {
                                result.add(item);
                            }
                        }
                        return result;
                    }
                });
    }

    public Observable<List<CubeMessage>> queryMessageImageOrVideo(String sessionId,int sessionType){
        return CubeDatabaseFactory.getCubeMessageDao().queryMessageImageOrVideo(sessionId,sessionType);
    }

    public Observable<List<CubeRecentSessionViewModel>> queryRecentCache(){
        return CubeDatabaseFactory.getCubeRecentViewDao().queryAll()
                .flatMap(new Func1<List<CubeRecentView>, Observable<List<CubeRecentSessionViewModel>>>() {
                    @Override
                    public Observable<List<CubeRecentSessionViewModel>> call(List<CubeRecentView> cubeRecentViews) {
                        // An empty table gives an empty Observable rather than an empty list, so
                        // subscribers see onCompleted with no item.
                        if (cubeRecentViews.isEmpty()){
                            return Observable.empty();
                        }
                        List<CubeRecentSessionViewModel> models = new ArrayList<>();
                        for (CubeRecentView cubeRecentView:cubeRecentViews){
                            CubeRecentSessionViewModel view = new CubeRecentSessionViewModel();
                            view.setSessionId(cubeRecentView.realmGet$sessionId());
                            view.setFace(cubeRecentView.realmGet$face());
                            view.setDisplayName(cubeRecentView.realmGet$displayName());
                            view.setContent(cubeRecentView.realmGet$content());

                            //暂不支持
                            view.setCubeMessage(null);

                            view.setSessionType(cubeRecentView.realmGet$sessionType());
                            view.setMessageDirection(cubeRecentView.realmGet$messageDirection());
                            view.setMessageStatus(cubeRecentView.realmGet$messageStatus());
                            view.setMessageType(cubeRecentView.realmGet$messageType());
                            view.setTimestamp(cubeRecentView.realmGet$timestamp());
                            view.setTop(cubeRecentView.realmGet$isTop());
                            view.setUnreadCount(cubeRecentView.realmGet$unreadCount());
                            view.setSenderId(cubeRecentView.realmGet$senderId());
                            view.setSenderName(cubeRecentView.realmGet$senderName());
                            view.setPlay(cubeRecentView.realmGet$isPlay());
                            view.setRead(cubeRecentView.realmGet$isRead());
                            view.setCallType(cubeRecentView.realmGet$callType());
                            view.setCondition(cubeRecentView.realmGet$condition());
                            // The operate timestamp comes from CubeSpUtil.getDraftActTime for the
                            // session id, not from the stored recent-view row.
                            view.setOprateTimestamp(CubeSpUtil.getDraftActTime(cubeRecentView.realmGet$sessionId()));

                            models.add(view);
                        }

                        return Observable.just(models);
                    }
                });
    }

    /**
     * Removes only the recent-view cache row for this session id through the recent-view DAO.
     */
    public Observable<Boolean> deleteRecentSessionCache(String sessionId){
        return CubeDatabaseFactory.getCubeRecentViewDao().delete(sessionId);
    }
}
