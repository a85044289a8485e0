/*
 * Keeps the stored recent-session rows in step with chat messages and turns them into view models
 * for the conversation list. On the write side, SDK messages are filtered and reduced by
 * sortMessage to the newest one per session. convertTo then turns them into CubeRecentSession
 * rows, which are saved through CubeRecentSessionRepository and announced to registered listeners
 * on the handler's thread. On the read side, getFuc1 zips each stored row's last message, unread
 * count, pin flag and user or group data into a CubeRecentSessionViewModel, which insertRecentView
 * can persist as a CubeRecentView row. Pinning, deletion and notification intents go through the
 * same eager singleton, whose listener list, handler and context every call shares.
 */
package com.garsavan.cubeware.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.rensavio.rx.subscriber.OnNoneSubscriber;
import com.drasalia.utils.EmptyUtil;
import com.drasalia.utils.LogIMUtils;
import com.drasalia.utils.StringUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.AppConstants;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.data.db.CubeDatabaseFactory;
import com.garsavan.cubeware.data.model.CubeGroup;
import com.garsavan.cubeware.data.model.CubeGroupMember;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.model.CubeNotificationViewModel;
import com.garsavan.cubeware.data.model.CubeRecentSession;
import com.garsavan.cubeware.data.model.CubeRecentSessionViewModel;
import com.garsavan.cubeware.data.model.CubeRecentView;
import com.garsavan.cubeware.data.model.CubeUser;
import com.garsavan.cubeware.data.model.UserTop;
import com.garsavan.cubeware.data.model.enmu.CubeMessageDirection;
import com.garsavan.cubeware.data.model.enmu.CubeMessageStatus;
import com.garsavan.cubeware.data.model.enmu.CubeMessageType;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.data.repository.CubeGroupMemberRepository;
import com.garsavan.cubeware.data.repository.CubeGroupRepository;
import com.garsavan.cubeware.data.repository.CubeMessageRepository;
import com.garsavan.cubeware.data.repository.CubeRecentSessionRepository;
import com.garsavan.cubeware.data.repository.CubeUserRepository;
import com.garsavan.cubeware.rx.CubeSubscriber;
import com.garsavan.cubeware.ui.chat.ChatCustomization;
import com.garsavan.cubeware.ui.chat.activity.group.GroupChatActivity;
import com.garsavan.cubeware.ui.chat.activity.p2p.P2PChatActivity;
import com.garsavan.cubeware.utils.CubeSpUtil;
import com.garsavan.cubeware.utils.NotificationUtil;
import com.garsavan.expression.net.ApiSubscriber;

import cube.service.CubeCallback;
import cube.service.CubeEngine;
import cube.service.CubeError;
import cube.service.conference.Conference;
import cube.service.contact.CubeContact;
import cube.service.message.CustomMessage;
import cube.service.message.MessageDirection;
import cube.service.message.MessageEntity;
import cube.service.message.ReplyMessage;
import cube.service.message.TextMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func4;
import rx.functions.Func5;

public class RecentSessionManager {

    private final static String TAG = RecentSessionManager.class.getSimpleName();

    /**
     * Created eagerly during class initialization, which runs the constructor, so the CubeUI
     * context must already be available the first time any member of this class is touched.
     */
    private static RecentSessionManager mInstance = new RecentSessionManager();
    /**
     * The no-argument Handler binds to the Looper of the thread that initializes this class, and
     * every listener callback is posted there; initializing the class on a thread without a Looper
     * throws.
     */
    private static Handler handler = new Handler();
    /**
     * Filled by addOnRecentSessionChangedListener and iterated inside runnables posted to the
     * handler, so reads happen on the handler's thread while adds can come from any caller thread.
     */
    private ArrayList<OnRecentSessionChangedListener> mOnRecentSessionChangedListeners = new ArrayList<>();
    /**
     * Application context captured once at construction and reused for data-provider lookups and
     * for every ApiSubscriber created here.
     */
    private Context mContext;

    /**
     * Private, so the eager instance is the only one; it reads the context a single time.
     */
    private RecentSessionManager() {
        mContext = CubeUI.getInstance().getContext();
    }

    public static RecentSessionManager getInstance() {
        return mInstance;
    }

    /**
     * 通知最近会话变更
     *
     * @param sessionId 会话ID
     */
    private void notifyRecentSessionChanged(final List<CubeRecentSession> recentSessions, final String sessionId) {
        new Exception("zzx_recent").printStackTrace();
        // Delivery is deferred to the handler so listeners run on its thread even when this is
        // reached from an Rx worker thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.d(TAG, "notifyRecentSessionChanged==> recentSessions=" + recentSessions
                        + "sessionId=" + sessionId);
                if (mOnRecentSessionChangedListeners == null || mOnRecentSessionChangedListeners.size() <= 0) {
                    return;
                }

                // A non-null list wins: listeners get the list overload and the id is ignored.
                // With a null list and a null or empty id, no listener is called. Every listener
                // receives the same list instance, so a listener that changes it changes what
                // later listeners see.
                for (OnRecentSessionChangedListener onRecentSessionChangedListener : mOnRecentSessionChangedListeners) {
                    if (recentSessions != null) {
                        onRecentSessionChangedListener.onRecentSessionChanged(recentSessions);
                    } else if (!TextUtils.isEmpty(sessionId)) {
                        onRecentSessionChangedListener.onRecentSessionChanged(sessionId);
                    }
                }
            }
        });
    }

    /**
     * 会话更新
     *
     * @param sessionId
     */
    public void updateRecentSession(String sessionId) {
        // Only notifies by id. Nothing is read or written in the database, so listeners must
        // reload the session themselves to see any changed data.
        LogUtil.i(TAG, "updateRecentSession ==>" + sessionId);
        notifyRecentSessionChanged(null, sessionId);
    }

    /**
     * 添加或更新最近会话
     *
     * @param message 消息实体
     */
    public void addOrUpdateRecentSession(final MessageEntity message) {
        //不存放小秘书的消息
        if (message == null) {
            // Null input throws IllegalArgumentException before any work is done.
            throw new IllegalArgumentException("MessageEntity can't be null!");
        }
        LogUtil.i(TAG, "addOrUpdateRecentSession MessageEntity sn=" + message.getSerialNumber());
        // Messages with this fixed cube id on either side produce no session; the list overload
        // applies the same filter.
        if (message.getSender().getCubeId().equals("s10001")
                || message.getReceiver().getCubeId().equals("s10001")) {
            return;
        }
        // convertTo returns null for self-to-self messages, for P2P messages with the local user
        // or a system sender that are not calls, and when the local cube id is unknown; such
        // messages are dropped here without a write.
        final CubeRecentSession cubeRecentSession = convertTo(message);
        if (cubeRecentSession == null) {
            return;
        }
        // The write is asynchronous. Listeners are notified only after the repository emits the
        // stored row, and they get the id computed by convertTo rather than the id of the returned
        // row.
        CubeRecentSessionRepository.getInstance().addOrUpdateRecentSession(cubeRecentSession)
                .compose(RxSchedulers.<CubeRecentSession>io_main())
                .subscribe(new OnNextSubscriber<CubeRecentSession>() {
                    @Override
                    public void onNext(CubeRecentSession recentSession) {
                        LogUtil.i(TAG, "addOrUpdateRecentSession");
                        // A null emission from the repository means nothing was stored, so no
                        // notification is sent.
                        if (recentSession != null) {
                            LogUtil.i(TAG, "addOrUpdateRecentSession==>recentSessionId="
                                    + recentSession.getSessionId());
                            notifyRecentSessionChanged(null, cubeRecentSession.getSessionId());
                        }
                    }
                });
    }

    public CubeRecentSession buildVerifyMessageSession(String content, long timestamp, int unreadNum) {
        // Builds an in-memory row for the VERIFY system session; nothing is stored until the row
        // is passed to updateSystemVerifyRecentSession. Session type, top flag and message fields
        // keep their defaults.
        CubeRecentSession cubeRecentSession = new CubeRecentSession();
        cubeRecentSession.setSessionId(SystemMessageManage.SystemSession.VERIFY.getSessionId());
        cubeRecentSession.setMessageDirection(CubeMessageDirection.Received.getDirection());
        cubeRecentSession.setTimestamp(timestamp);
        cubeRecentSession.setUnRead(unreadNum);
        cubeRecentSession.setContent(content);
        return cubeRecentSession;
    }

    /**
     * Stores a prebuilt row, such as one from buildVerifyMessageSession, and notifies listeners
     * with the stored row's id. Null input is ignored. No scheduler is composed, so the write runs
     * on whatever thread the repository observable uses, while the notification still lands on the
     * handler.
     */
    public void updateSystemVerifyRecentSession(final CubeRecentSession cubeRecentSession) {
        if (cubeRecentSession == null) {
            return;
        }
        LogUtil.i(TAG, "addOrUpdateRecentSession message sn=" + cubeRecentSession.getSessionId());
        //1.通过repository保存到本地数据库
        CubeRecentSessionRepository.getInstance().addOrUpdateRecentSession(cubeRecentSession)
                //2.通知最近会话界面更新
                .subscribe(new OnNextSubscriber<CubeRecentSession>() {
                    @Override
                    public void onNext(CubeRecentSession recentSession) {
                        LogUtil.i(TAG, "addOrUpdateRecentSession==>call message sn=" + cubeRecentSession.getSessionId());
                        notifyRecentSessionChanged(null, recentSession.getSessionId());
                    }
                });
    }

    /**
     * Read-modify-write of the stored unread count. The row is loaded, its unread field replaced
     * rather than incremented, saved again, and then listeners are notified. A null row ends the
     * chain, so this never creates a session. Example: stored unread 4, unread=0 → the row is
     * saved with 0.
     */
    public void setRecentSessionUnRead(final String sessionId, final int unread) {
        LogUtil.i(TAG, "setRecentSessionUnRead==> sessionId=" + sessionId + "unread=" + unread);
        CubeDatabaseFactory.getCubeRecentSessionDao().queryBySessionId(sessionId)
                .subscribe(new OnNextSubscriber<CubeRecentSession>() {
                    @Override
                    public void onNext(CubeRecentSession recentSession) {
                        if (recentSession == null) {
                            return;
                        }
                        recentSession.setUnRead(unread);
                        LogUtil.i(TAG, "setRecentSessionUnRead==> call  sessionId=unread=" + unread);
                        CubeRecentSessionRepository.getInstance().addOrUpdateRecentSession(recentSession)
                                .subscribe(new OnNextSubscriber<CubeRecentSession>() {
                                    @Override
                                    public void onNext(CubeRecentSession recentSession) {
                                        LogUtil.i(TAG, "setRecentSessionUnRead==> recentSession="
                                                + recentSession.getSessionId());
                                        notifyRecentSessionChanged(null, recentSession.getSessionId());
                                    }
                                });
                    }
                });
    }

    /**
     * 添加或更新最近会话
     *
     * @param messageList 消息实体列表
     */
    public synchronized void addOrUpdateRecentSession(List<MessageEntity> messageList) {
        //不存放小秘书的消息
        if (messageList == null) {
            throw new IllegalArgumentException("2.MessageEntity can't be null!");
        }
        // Synchronized on the singleton, so two batches are filtered, reduced and converted one at
        // a time. The repository writes started below still finish asynchronously and may overlap.
        List<MessageEntity> messageList1 = new ArrayList<>();
        // Matching entries are removed from the caller's list through the iterator while a
        // filtered copy is built. The caller's list is therefore shorter on return, and it must be
        // mutable or remove throws UnsupportedOperationException.
        Iterator<MessageEntity> it = messageList.iterator();
        while (it.hasNext()) {
            MessageEntity messageEntity = it.next();
            if (messageEntity.getSender().getCubeId().equals("s10001")
                    || messageEntity.getReceiver().getCubeId().equals("s10001")) {
                it.remove();
            } else {
                messageList1.add(messageEntity);
            }
        }
        LogUtil.i(TAG, "addOrUpdateRecentSession messageList size=" + messageList1.size());
        // sortMessage reduces the batch to one newest message per session before conversion, so
        // each session is written once per batch. It also sets the @-me, @-all and reply flags as
        // a side effect.
        List<MessageEntity> sortMessageList = sortMessage(messageList1);
        final List<CubeRecentSession> recentSessions = convertTo(sortMessageList);
        // convertTo(List) never returns null, so this stops only when every message was dropped
        // during conversion.
        if (recentSessions == null || recentSessions.isEmpty()) {
            LogUtil.e(TAG, "convertTo comes some wrong");
            return;
        }
        // Ids are collected from every converted session before the service-number removal below.
        // Service-number details are therefore still requested when service numbers are turned
        // off.
        final List<String> p2pCubeIds = new ArrayList<>();
        final List<String> serviceNumCubeIds = new ArrayList<>();
        for (CubeRecentSession recentSession : recentSessions) {
            if (recentSession.getSessionType() == CubeSessionType.P2P.getType()) {
                p2pCubeIds.add(recentSession.getSessionId());
            } else if (recentSession.getSessionType() == CubeSessionType.ServiceNumber.getType()) {
                serviceNumCubeIds.add(recentSession.getSessionId());
            }
        }

        // When the service-number flag is off, service-number sessions are removed from the batch
        // before storage; P2P, group and system sessions stay.
        if (!AppConstants.mIsOpenServiceNumber) {
            Iterator<CubeRecentSession> iterator = recentSessions.iterator();
            while (iterator.hasNext()) {
                CubeRecentSession recentSession = iterator.next();
                if (recentSession.getSessionType() == CubeSessionType.ServiceNumber.getType()) {
                    iterator.remove();
                }
            }
        }
        LogIMUtils.logIM("elapsed-time", " - > RecentSession 最近会话消息开始入库");
        // Listeners get the list the repository emits, not the local list; an empty emission is
        // only logged.
        CubeRecentSessionRepository.getInstance().addOrUpdateRecentSession(recentSessions)
                //2.通知最近会话界面更新
                .subscribe(new CubeSubscriber<List<CubeRecentSession>>() {
                    @Override
                    protected void _onNext(List<CubeRecentSession> recentSessions) {
                        LogIMUtils.logIM("elapsed-time", " - > RecentSession 最近会话消息入库结束");
                        if (EmptyUtil.isNotEmpty(recentSessions)) {
                            LogUtil.i(TAG, "addOrUpdateRecentSession size is " + recentSessions.size());
                            notifyRecentSessionChanged(recentSessions, null);
                        } else {
                            LogUtil.e(TAG, "addOrUpdateRecentSession size is 0");
                        }
                    }

                    @Override
                    protected void _onError(String message, int responseCode) {
                        LogUtil.e(TAG, "addOrUpdateRecentSession error: code:" + responseCode + " message:" + message);
                    }
                });

        //本地缺少信息的P2P联系人，去更新用户信息
        if (!p2pCubeIds.isEmpty()) {
            // checkIsExist is given the P2P ids, and the ids it emits are passed to the data
            // provider for a profile fetch; an empty result makes no request. This runs alongside
            // the session write above, not after it.
            CubeUserRepository.getInstance().checkIsExist(p2pCubeIds)
                    .subscribe(new ApiSubscriber<List<String>>(mContext) {
                        @Override
                        protected void _onNext(List<String> stringList) {
                            if (stringList.size() != 0) {
                                CubeUI.getInstance().getCubeDataProvider().queryUserInfoByCube(mContext, stringList);
                            }
                        }

                        @Override
                        protected void _onError(String errorMessage, int errorCode) {
                            LogUtil.e("请求失败：errorMessage:" + errorMessage + "&&&&&& errorCode:" + errorCode);
                        }

                        @Override
                        protected void _onCompleted() {

                        }
                    });
        }

        //公众账号
        if (!serviceNumCubeIds.isEmpty()) {
            // Service-number details are requested for every service-number id in the batch, with
            // no local existence check.
            CubeUI.getInstance().getCubeDataProvider().queryServiceNumByCube(mContext, serviceNumCubeIds);
        }
    }

    /**
     * Starts two independent chains in no set order. One refreshes user info for the cube ids of
     * stored sessions; the other refreshes service-number info. Outer errors in both chains are
     * swallowed without logging; only the inner ApiSubscriber error is logged.
     */
    public void resetRecentSessionUserInfo() {
        //重置会话title 等 信息
        CubeRecentSessionRepository.getInstance().queryRecentSessionCubes()
                .subscribe(new CubeSubscriber<List<String>>() {
                    @Override
                    protected void _onNext(List<String> stringList) {
                        // The ids that queryCubeUserInfo emits, not the full session id list,
                        // decide which users are refreshed; a null or empty result makes no
                        // request.
                        CubeUserRepository.getInstance().queryCubeUserInfo(stringList)
                                .subscribe(new ApiSubscriber<List<String>>(mContext) {
                                    @Override
                                    protected void _onNext(List<String> userCubeIds) {
                                        if (userCubeIds != null && !userCubeIds.isEmpty()) {
                                            //重置用户信息
                                            CubeUI.getInstance().getCubeDataProvider().queryUserInfoByCube(mContext, userCubeIds);
                                        }
                                    }

                                    @Override
                                    protected void _onError(String errorMessage, int errorCode) {

                                        LogUtil.e("请求失败：errorMessage:" + errorMessage + "&&&&&& errorCode:" + errorCode);
                                    }

                                    @Override
                                    protected void _onCompleted() {

                                    }
                                });
                    }

                    @Override
                    protected void _onError(String errorMessage, int errorCode) {

                    }
                });

        //公众账号
        CubeRecentSessionRepository.getInstance().queryRecentServiceNumberSessionCubes()
                .subscribe(new CubeSubscriber<List<String>>() {
                    @Override
                    protected void _onNext(List<String> strings) {
                        // A null or empty result skips the provider call.
                        if (strings != null && !strings.isEmpty()) {
                            CubeUI.getInstance().getCubeDataProvider().queryServiceNumByCube(mContext, strings);
                        }
                    }

                    @Override
                    protected void _onError(String errorMessage, int errorCode) {

                    }
                });
    }

    /***
     * 过滤重复的最近会话
     * @param sortMessageList
     * @return
     */
    private ArrayList<MessageEntity> sortMessage(List<MessageEntity> sortMessageList) {
        // For each session key, keeps the message with the greatest timestamp. On equal timestamps
        // the later list element wins because the comparison is <=. Example for one session:
        // A(t=5), B(t=3), C(t=5) → A kept, B rejected, C replaces A. The result order follows
        // HashMap iteration, not time.
        ArrayList<MessageEntity> resultMessageList = new ArrayList<>();
        HashMap<String, MessageEntity> messageMap = new HashMap<>();
        HashMap<String, MessageEntity> secretMessageMap = new HashMap<>();
        String sessionId = null;
        for (int i = 0; i < sortMessageList.size(); i++) {
            MessageEntity messageEntity = sortMessageList.get(i);
            // In messageMap every anonymous message shares the key secret_chat, so a batch yields
            // at most one anonymous message however many counterparts sent them.
            if (messageEntity.isAnonymous()) {
                sessionId = "secret_chat";

                //保留与每位用户最新的匿名消息
                String tempSessionId = messageEntity.getSender().getCubeId();
                final String receiverCubeId = messageEntity.getReceiver().getCubeId();
                // The counterpart is the sender, unless the local user sent the message, in which
                // case it is the receiver.
                if (tempSessionId.equals(CubeSpUtil.getCubeUser().getCubeId())) {
                    tempSessionId = receiverCubeId;
                }
                if (secretMessageMap.containsKey(tempSessionId)) {
                    MessageEntity oldMessage = secretMessageMap.get(tempSessionId);
                    if (oldMessage.getTimestamp() <= messageEntity.getTimestamp()) {
                        secretMessageMap.put(tempSessionId, messageEntity);
                    }
                } else {
                    secretMessageMap.put(tempSessionId, messageEntity);
                }
            } else if (messageEntity.isGroupMessage()) {
                // Group messages are keyed by group id, so all members' messages compete for one
                // slot.
                sessionId = messageEntity.getGroupId();
            } else {
                // The P2P key is the other party: the sender for received messages, the receiver
                // when the local user sent it.
                sessionId = messageEntity.getSender().getCubeId();
                String tempSessionId = messageEntity.getReceiver().getCubeId();
                if (sessionId.equals(CubeSpUtil.getCubeUser().getCubeId())) {
                    sessionId = tempSessionId;
                }
            }

            // Only text messages not sent by this client and not yet receipted can raise a mention
            // flag. @-me takes priority over @-all, and @-all counts only in group messages. Flags
            // are set for every qualifying message, not only the one kept for its session.
            if (messageEntity instanceof TextMessage
                    && messageEntity.getDirection() != MessageDirection.Sent
                    && !messageEntity.isReceipted()) {
                TextMessage textMessage = (TextMessage) messageEntity;
                if (MessageManager.getInstance().isAtMe(textMessage.getContent())) {
                    CubeSpUtil.setAtMe(sessionId, true);
                    LogUtil.d(TAG, "有人@我: " + sessionId);
                } else if (MessageManager.getInstance().isAtAll(textMessage.getContent())
                        && messageEntity.isGroupMessage()) {
                    CubeSpUtil.setAtAll(sessionId, true);
                    LogUtil.d(TAG, "有@全体: " + sessionId);
                }
            }
            // Unreceipted incoming replies set the reply flag independently of the text-mention
            // checks above.
            if (messageEntity instanceof ReplyMessage
                    && messageEntity.getDirection() != MessageDirection.Sent
                    && !messageEntity.isReceipted()) {
                CubeSpUtil.setAtReply(sessionId, true);
            }
            if (messageMap.containsKey(sessionId)) {
                MessageEntity oldMessage = messageMap.get(sessionId);
                if (oldMessage.getTimestamp() <= messageEntity.getTimestamp()) {
                    messageMap.put(sessionId, messageEntity);
                }
            } else {
                messageMap.put(sessionId, messageEntity);
            }
        }

        // The map's values are copied into a fresh list, so the caller gets a plain ArrayList it
        // can change.
        resultMessageList.addAll(messageMap.values());
        return resultMessageList;
    }

    /**
     * ********************************  数据转换 *********************************************
     **/

    /**
     * MessageEntity 转 CubeRecentSession
     *
     * @param messageEntity
     * @return
     */
    public CubeRecentSession convertTo(MessageEntity messageEntity) {
        if (messageEntity == null) {
            throw new IllegalArgumentException("MessageEntity can't be null");
        }
        // Builds the session row for one message, or returns null when the message must not appear
        // as a session. Group is checked first, then service number, then P2P; only the P2P path
        // needs the local cube id.
        String sessionId = null;
        String myCubeId = CubeSpUtil.getCubeId();
        String receiverCubeId = messageEntity.getReceiver().getCubeId();
        String senderCubeId = null;
        // For add-friend custom messages the peer comes from headers instead of the SDK sender:
        // the applicant id, replaced by the accepting user's id when the applicant is the local
        // user.
        if (SystemMessageManage.getInstance().isAddFriend(messageEntity)) {
            CustomMessage customMessage = (CustomMessage) messageEntity;
            final String operate = customMessage.getHeader("operate");
            senderCubeId = customMessage.getHeader("applyUserCube");
            final String acceptUserCube = customMessage.getHeader("acceptUserCube");

            if (TextUtils.equals(senderCubeId, CubeSpUtil.getCubeUser().getCubeId())) {
                senderCubeId = acceptUserCube;
            }
        } else {
            senderCubeId = messageEntity.getSender().getCubeId();
        }
        //自己发给自己的消息不生成会话
        if (senderCubeId.equals(receiverCubeId) && senderCubeId.equals(CubeSpUtil.getCubeId())) {
            return null;
        }
        CubeRecentSession cubeRecentSession = new CubeRecentSession();
        if (MessageManager.getInstance().isGroupMessage(messageEntity)) {
            buildGroupRecentSession(messageEntity, cubeRecentSession);
        } else if (MessageManager.getInstance().isServiceNumMessage(messageEntity)) {
            buildServiceNumberRecentSession(messageEntity, cubeRecentSession);
        } else {
            // Without a local cube id the P2P session id cannot be chosen, so the message is
            // dropped.
            if (TextUtils.isEmpty(myCubeId)) {
                LogUtil.e("将MessageEntity转换为CubeRecentSession出错 for myCubeId is null");
                return null;
            } else {
                //判断是否为自己发送的消息
                boolean isMyMessage = senderCubeId.equals(myCubeId);
                // Anonymous P2P messages all go into the single secret_chat session, the same key
                // that sortMessage uses.
                if (messageEntity.isAnonymous()) {
                    sessionId = "secret_chat";
                } else {
                    // Example: local id a. A message b→a gives session b, and a message a→b also
                    // gives session b.
                    sessionId = isMyMessage ? receiverCubeId : senderCubeId;
                }
                cubeRecentSession.setSessionId(sessionId);

                //判断是否属于自己与系统会话
                if (sessionId.equals(myCubeId)
                        || SystemMessageManage.getInstance().isSystemSessionId(senderCubeId)) {
                    // A session with the local user, or one from a system sender, is kept only for
                    // call messages; otherwise convertTo returns null.
                    if (!SystemMessageManage.getInstance().isCallMessage(messageEntity)) {
                        return null;
                    }
                }
                buildP2PRecentSession(messageEntity, cubeRecentSession);
            }
        }
        // Direction, timestamp and top flag are filled in for every kept session, whichever
        // builder ran. The top flag is read from CubeUserRepository.isSessionTop at conversion
        // time.
        cubeRecentSession.setMessageDirection(getDirection(messageEntity));
        cubeRecentSession.setTimestamp(messageEntity.getTimestamp());
        //判断是否置顶
        cubeRecentSession.setTop(CubeUserRepository.isSessionTop(cubeRecentSession.getSessionId()));
        return cubeRecentSession;
    }

    /**
     * 制作公众账号 过来的最新消息
     * 公众账号会话id以s开头
     *
     * @param messageEntity
     * @param cubeRecentSession
     */
    private void buildServiceNumberRecentSession(MessageEntity messageEntity, CubeRecentSession cubeRecentSession) {
        // A receiver id starting with lowercase s takes priority over the sender. If neither id
        // starts with s, the session id stays unset while the type is still ServiceNumber.
        String receiverId = messageEntity.getReceiver().getCubeId();
        String senderId = messageEntity.getSender().getCubeId();
        if (receiverId.substring(0, 1).equals("s")) {
            cubeRecentSession.setSessionId(receiverId);
        } else {
            if (senderId.substring(0, 1).equals("s")) {
                cubeRecentSession.setSessionId(senderId);
            }
        }
        cubeRecentSession.setSessionType(CubeSessionType.ServiceNumber.getType());
    }

    /**
     * 制作群聊最近消息
     *
     * @param messageEntity
     * @param cubeRecentSession
     */
    private void buildGroupRecentSession(MessageEntity messageEntity, CubeRecentSession cubeRecentSession) {
        // Group sessions are keyed by group id, so every member's message updates one row.
        cubeRecentSession.setSessionId(messageEntity.getGroupId());
        cubeRecentSession.setSessionType(CubeSessionType.Group.getType());
    }

    /**
     * 制作普通消息最近会话
     *
     * @param messageEntity
     * @param cubeRecentSession
     */
    private void buildP2PRecentSession(MessageEntity messageEntity, CubeRecentSession cubeRecentSession) {
        //验证消息归入验证系统会话
        if (messageEntity.getSender().getCubeId().equals(SystemMessageManage.SystemSession.VERIFY.getSessionId())
                && SystemMessageManage.getInstance().isFromVerify(messageEntity)) {
            // A message is moved into the VERIFY session only when it comes from the VERIFY id and
            // isFromVerify accepts it; other messages from that id keep the id set by convertTo.
            cubeRecentSession.setSessionId(SystemMessageManage.SystemSession.VERIFY.getSessionId());
            cubeRecentSession.setSessionType(CubeSessionType.SystemMessage.getType());
        } else if (messageEntity.getSender().getCubeId().equals(SystemMessageManage.SystemSession.SPAP_ASSISTANT.getSessionId())) {
            // Messages from the SPAP_ASSISTANT id are placed under that system session id.
            cubeRecentSession.setSessionId(SystemMessageManage.SystemSession.SPAP_ASSISTANT.getSessionId());
        }
        cubeRecentSession.setSessionType(CubeSessionType.P2P.getType());
    }

    /**
     * Converts each message on its own and skips nulls, so the output keeps the input order, can
     * be shorter than the input, and is never null.
     */
    public List<CubeRecentSession> convertTo(List<MessageEntity> messageList) {
        List<CubeRecentSession> recentSessionList = new ArrayList<>();
        for (MessageEntity messageEntity : messageList) {
            CubeRecentSession cubeRecentSession = convertTo(messageEntity);
            if (cubeRecentSession != null) {
                recentSessionList.add(cubeRecentSession);
            }
        }
        return recentSessionList;
    }

    public int getDirection(MessageEntity messageEntity) {
        // Maps the SDK direction enum to the stored integer code; any other direction, including
        // null, becomes None.
        if (messageEntity.getDirection() == MessageDirection.Sent) {
            return CubeMessageDirection.Sent.getDirection();
        } else if (messageEntity.getDirection() == MessageDirection.Received) {
            return CubeMessageDirection.Received.getDirection();
        }
        return CubeMessageDirection.None.getDirection();
    }

    /**
     * 构建普通信息CubeRecentSessionModel model
     *
     * @param cubeRecentSession cubeRecentSession
     * @param cubeMessage       cubeMessage
     * @param cubeUser          cubeUser
     * @param unreadNum         unreadNum
     * @return
     */
    private CubeRecentSessionViewModel buildP2PRecentSessionModel(CubeRecentSession cubeRecentSession, CubeMessage cubeMessage,
                                                                  CubeUser cubeUser, int unreadNum) {
        LogUtil.d(TAG, "buildP2PRecentSessionModel unreadNumber=" + unreadNum);
        // Returns null when the user record is missing or when any step throws; callers filter
        // these nulls out. Display name and sender name both prefer the remark name over the user
        // name.
        try {
            CubeRecentSessionViewModel cubeRecentSessionModel = new CubeRecentSessionViewModel();
            cubeRecentSessionModel.setSessionId(cubeRecentSession.getSessionId());
            cubeRecentSessionModel.setTop(CubeUserRepository.isSessionTop(cubeRecentSession.getSessionId()));
            cubeRecentSessionModel.setUnreadCount(unreadNum);
            cubeRecentSessionModel.setSessionType(CubeSessionType.parse(cubeRecentSession.getSessionType()));
            // The call status is looked up synchronously by session id here, unlike the group
            // builder, which asks for the conference asynchronously.
            cubeRecentSessionModel.setCallType(CallManager.getInstance().getCallStatus(cubeRecentSession.getSessionId()));
            if (cubeUser != null) {
                cubeRecentSessionModel.setFace(cubeUser.getUserFace());
                cubeRecentSessionModel.setDisplayName(TextUtils.isEmpty(cubeUser.getUserRemarkName()) ?
                        cubeUser.getUserName() : cubeUser.getUserRemarkName());
                cubeRecentSessionModel.setSenderId(cubeUser.getCubeId());
                cubeRecentSessionModel.setSenderName(TextUtils.isEmpty(cubeUser.getUserRemarkName()) ?
                        cubeUser.getUserName() : cubeUser.getUserRemarkName());
                // The operation timestamp is the draft activity time stored for this session.
                cubeRecentSessionModel.setOprateTimestamp(CubeSpUtil.getDraftActTime(cubeRecentSession.getSessionId()));
                // With a last message, the model shows that message's content, type, status and
                // flags. Without one, it falls back to the session row's timestamp and empty
                // content.
                if (cubeMessage != null) {
                    cubeRecentSessionModel.setContent(getRecentSessionContent(cubeMessage));
                    cubeRecentSessionModel.setCubeMessage(cubeMessage);
                    cubeRecentSessionModel.setTimestamp(cubeMessage.getTimestamp());
                    cubeRecentSessionModel.setMessageType(cubeMessage.getMessageType());
                    cubeRecentSessionModel.setMessageStatus(CubeMessageStatus.parse(cubeMessage.getMessageStatus()));
                    cubeRecentSessionModel.setPlay(cubeMessage.isPlay());
                    cubeRecentSessionModel.setRead(cubeMessage.isRead());
                    cubeRecentSessionModel.setMessageDirection(cubeMessage.getMessageDirection());
                } else {
                    cubeRecentSessionModel.setTimestamp(cubeRecentSession.getTimestamp());
                    cubeRecentSessionModel.setContent("");
                }
                // The work condition status is read from UserDataManager for the session id, which
                // on this path is the peer's cube id.
                cubeRecentSessionModel.setCondition(UserDataManager.getInstance().getCubeWorkCondition(cubeRecentSession.getSessionId()).status);
                return cubeRecentSessionModel;
            }
        } catch (Exception e) {
            LogUtil.e("构建CubeRecentSessionModel出错:", e);
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 构建群信息CubeRecentSessionModel model
     *
     * @param cubeRecentSession cubeRecentSession
     * @param cubeGroup         cubeGroup
     * @param unreadNum         unreadNum
     * @return
     */
    private CubeRecentSessionViewModel buildGroupRecentSessionModel(CubeRecentSession cubeRecentSession, CubeGroup cubeGroup, int unreadNum) {
        try {
            // Rejects a group that is missing, marked deleted (any non-zero getDelGroup) or that
            // the user is no longer in. The model carries no message, sender or content: only
            // group face, name, top flag, unread count and timestamps.
            if (cubeGroup == null || cubeGroup.getDelGroup() != 0 || !cubeGroup.isInGroup()) {
                return null;
            }
            CubeRecentSessionViewModel cubeRecentSessionModel = new CubeRecentSessionViewModel();
            cubeRecentSessionModel.setCubeMessage(null);
            cubeRecentSessionModel.setSessionId(cubeRecentSession.getSessionId());
            cubeRecentSessionModel.setFace(cubeGroup.getGroupFace());
            cubeRecentSessionModel.setDisplayName(cubeGroup.getGroupName());
            cubeRecentSessionModel.setSessionType(CubeSessionType.parse(cubeRecentSession.getSessionType()));
            // The top flag is checked by the group's cube id rather than by the session id.
            cubeRecentSessionModel.setTop(CubeUserRepository.isSessionTop(cubeGroup.getCubeId()));
            cubeRecentSessionModel.setUnreadCount(unreadNum);
            cubeRecentSessionModel.setTimestamp(cubeRecentSession.getTimestamp());
            cubeRecentSessionModel.setOprateTimestamp(CubeSpUtil.getDraftActTime(cubeRecentSession.getSessionId()));
            cubeRecentSessionModel.setSenderId(null);
            cubeRecentSessionModel.setSenderName(null);
            cubeRecentSessionModel.setContent(null);
            return cubeRecentSessionModel;
        } catch (Exception e) {
            LogUtil.e("构建CubeRecentSessionModel出错");
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 构建群信息CubeRecentSessionModel model
     *
     * @param cubeRecentSession cubeRecentSession
     * @param cubeMessage       cubeMessage
     * @param cubeGroup         cubeGroup
     * @param cubeGroupMember   cubeGroupMember
     * @param unreadNum         unreadNum
     * @return
     */
    private CubeRecentSessionViewModel buildGroupRecentSessionModel(CubeRecentSession cubeRecentSession,
                                                                    CubeMessage cubeMessage, CubeGroup cubeGroup,
                                                                    CubeGroupMember cubeGroupMember, final int unreadNum) {
        LogUtil.d(TAG, "buildGroupRecentSessionModel unreadNumber=" + unreadNum);
        // Returns null without a group. Unlike the three-argument overload, it does not check
        // deletion or membership.
        if (cubeGroup != null) {
            CubeRecentSessionViewModel cubeRecentSessionModel = new CubeRecentSessionViewModel();
            cubeRecentSessionModel.setSessionId(cubeRecentSession.getSessionId());
            cubeRecentSessionModel.setFace(cubeGroup.getGroupFace());
            cubeRecentSessionModel.setDisplayName(cubeGroup.getGroupName());
            cubeRecentSessionModel.setSessionType(CubeSessionType.parse(cubeRecentSession.getSessionType()));
            cubeRecentSessionModel.setTop(CubeUserRepository.isSessionTop(cubeGroup.getCubeId()));
            cubeRecentSessionModel.setUnreadCount(unreadNum);

            //设置呼叫状态
            CallManager.getInstance().queryConference(cubeRecentSession.getSessionId(), new CallManager.ConferenceCallback() {
                @Override
                public void onSucceed(Conference conference) {
                    cubeRecentSessionModel.setCallType(CallManager.getInstance().getCallStatus(conference));
                }

                @Override
                public void onExistent() {
                    LogUtil.i("onExistent");
                }
            });
            // The sender prefers the resolved group member, with its remark as the name; otherwise
            // the raw sender id is used for both id and name.
            if (cubeGroupMember != null) {
                cubeRecentSessionModel.setSenderId(cubeGroupMember.getCubeId());
                cubeRecentSessionModel.setSenderName(cubeGroupMember.getRemark());
            } else if (cubeMessage != null) {
                cubeRecentSessionModel.setSenderId(cubeMessage.getSenderId());
                cubeRecentSessionModel.setSenderName(cubeMessage.getSenderId());
            }
            if (cubeMessage != null) {
                cubeRecentSessionModel.setCubeMessage(cubeMessage);
                cubeRecentSessionModel.setTimestamp(cubeMessage.getTimestamp());
                cubeRecentSessionModel.setContent(getRecentSessionContent(cubeMessage));
                cubeRecentSessionModel.setMessageType(cubeMessage.getMessageType());
                cubeRecentSessionModel.setMessageDirection(cubeMessage.getMessageDirection());
                cubeRecentSessionModel.setMessageStatus(CubeMessageStatus.parse(cubeMessage.getMessageStatus()));
                cubeRecentSessionModel.setPlay(cubeMessage.isPlay());
                cubeRecentSessionModel.setRead(cubeMessage.realmGet$isRead());
            } else {
                cubeRecentSessionModel.setTimestamp(cubeRecentSession.getTimestamp());
                cubeRecentSessionModel.setContent("");
            }
            cubeRecentSessionModel.setOprateTimestamp(CubeSpUtil.getDraftActTime(cubeRecentSession.getSessionId()));
            return cubeRecentSessionModel;
        }
        return null;
    }

    /**
     * Chooses the preview text: shake messages get text built by CustomMessageManager, card
     * messages their summary, and all others the raw content.
     */
    private String getRecentSessionContent(CubeMessage cubeMessage) {
        if (CubeMessageType.CustomShake.getType().equals(cubeMessage.getMessageType())) {
            return CustomMessageManager.buildShake(cubeMessage);
        } else if (CubeMessageType.CARD.getType().equals(cubeMessage.getMessageType())) {
            //个人，公众号，名片
            return cubeMessage.getMessageSummary();
        }
        return cubeMessage.getContent();
    }

    /**
     * 构建实时消息提醒
     *
     * @param cubeRecentSessionModel
     * @return
     */
    private CubeNotificationViewModel buildNotificationViewModel(Context context, CubeRecentSessionViewModel cubeRecentSessionModel) {
        // Copies display fields from the list model. A model without a message throws at
        // getMessageSN; the exception is caught and null is returned. When isShowNotifyDetail is
        // false, title and content become generic string resources, while realSessionName keeps
        // the real name for the chat screen.
        try {
            CubeNotificationViewModel cubeNotificationModel = new CubeNotificationViewModel();
            cubeNotificationModel.setSessionId(cubeRecentSessionModel.getSessionId());
            cubeNotificationModel.setSn(cubeRecentSessionModel.getCubeMessage().getMessageSN());
            cubeNotificationModel.setTitle(cubeRecentSessionModel.getDisplayName());
            cubeNotificationModel.setContent(cubeRecentSessionModel.getMessageSummary());
            cubeNotificationModel.setSenderId(cubeRecentSessionModel.getSenderId());
            cubeNotificationModel.setSenderName(cubeRecentSessionModel.getSenderName());
            cubeNotificationModel.setSessionType(cubeRecentSessionModel.getSessionType());
            cubeNotificationModel.setRead(cubeRecentSessionModel.isRead());
            cubeNotificationModel.setUnreadNum(cubeRecentSessionModel.getUnreadCount());
            cubeNotificationModel.setRealSessionName(cubeRecentSessionModel.getDisplayName());
            //是否显示详细信息,false则不显示具体内容
            if (!CubeSpUtil.isShowNotifyDetail(CubeSpUtil.getCubeUser().getCubeId())) {
                cubeNotificationModel.setTitle(context.getResources().getString(com.garsavan.cubeware.R.string.notice_name_message));
                cubeNotificationModel.setContent(context.getResources().getString(com.garsavan.cubeware.R.string.notice_content_message));
            }
            return cubeNotificationModel;
        } catch (Exception e) {
            LogUtil.e("构建CubeNotificationViewModel出错");
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Defaults to the P2P chat screen and switches to the group screen and customization only for
     * Group sessions, so every other session type opens the P2P screen.
     */
    public Intent buildNotificationIntent(Context context, CubeNotificationViewModel cubeNotificationViewModel) {
        Intent intent = new Intent(context, P2PChatActivity.class);
        ChatCustomization chatCustomization = CubeUI.getInstance().getP2PChatCustomization();
        if (cubeNotificationViewModel.getSessionType() == CubeSessionType.Group) {
            intent = new Intent(context, GroupChatActivity.class);
            chatCustomization = CubeUI.getInstance().getGroupChatCustomization();
        }
        intent.putExtra("chat_id", cubeNotificationViewModel.getSessionId());
        intent.putExtra("chat_name", cubeNotificationViewModel.getRealSessionName());
        intent.putExtra("chat_message", -1L);
        intent.putExtra("chat_customization", chatCustomization);
        // FLAG_ACTIVITY_SINGLE_TOP makes Android hand the intent to an existing instance at the
        // top of the task through onNewIntent, instead of stacking another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    public void cancelMessageNotification(Context context, String sessionId) {
        LogUtil.i(TAG, "cancelMessageNotification==> notificationId=" + sessionId);
        // The session id is also the notification key, so this cancels that session's
        // notification.
        NotificationUtil.getInstance(context).cancelNotification(sessionId);
    }

    /**
     * ********************************  数据库数据封装 *********************************************
     ***/

    /**
     * 通过sessionId从数据库中那查找对应的数据
     *
     * @param sessionId 会话ID
     * @return CubeRecentSessionModel
     */
    public Observable<CubeRecentSessionViewModel> queryRecentSessionViewModel(String sessionId) {
        LogUtil.i(TAG, "queryRecentSessionViewModel sessionId=" + sessionId);
        // The VERIFY system session has its own view-model path; every other id goes through
        // getFuc1. A null sessionId throws here.
        if (sessionId.equals(SystemMessageManage.SystemSession.VERIFY.getSessionId())) {
            return queryRecentSessionVerifyViewModel(sessionId);
        }
        return CubeDatabaseFactory.getCubeRecentSessionDao().queryBySessionId(sessionId)
                .concatMap(getFuc1());
    }

    /**
     * 批量查询CubeRecentSessionModel
     *
     * @param sessionIdList
     * @return
     */
    public Observable<List<CubeRecentSessionViewModel>> queryRecentSessionViewModel(List<String> sessionIdList) {
        // Null or empty input emits a single null list rather than an empty one, and the same
        // happens when the DAO finds no rows, so subscribers must null-check.
        if (EmptyUtil.isEmpty(sessionIdList)) {
            return Observable.just(null);
        }
        LogUtil.i(TAG, "queryRecentSessionViewModel sessionIds=" + sessionIdList);
        return CubeDatabaseFactory.getCubeRecentSessionDao().queryBySessionIds(sessionIdList)
                .flatMap(new Func1<List<CubeRecentSession>, Observable<List<CubeRecentSessionViewModel>>>() {
                    @Override
                    public Observable<List<CubeRecentSessionViewModel>> call(List<CubeRecentSession> recentSessions) {
                        if (EmptyUtil.isEmpty(recentSessions)) {
                            return Observable.just(null);
                        }
                        // concatMap keeps the DAO's row order and finishes each row's lookup
                        // before starting the next. Rows whose lookup emits nothing are absent,
                        // and toList emits once after all rows complete.
                        return Observable.from(recentSessions)
                                .concatMap(getFuc1())
                                .toList();
                    }
                });
    }

    /**
     * 对sessionIdList的遍历调用
     */
    private Func1<CubeRecentSession, Observable<CubeRecentSessionViewModel>> getFuc1() {
        // Returns the per-row join used by both queries. It starts the unread-count, last-message
        // and top-flag lookups, then zips them with either group data or user data into one view
        // model. A null row emits null, and the VERIFY session is delegated.
        return new Func1<CubeRecentSession, Observable<CubeRecentSessionViewModel>>() {
            @Override
            public Observable<CubeRecentSessionViewModel> call(final CubeRecentSession cubeRecentSession) {
                if (cubeRecentSession == null) {
                    return Observable.just(null);
                }
                String sessionId = cubeRecentSession.getSessionId();
                if (sessionId.equals(SystemMessageManage.SystemSession.VERIFY.getSessionId())) {
                    return queryRecentSessionVerifyViewModel(sessionId);
                }
                Observable<Integer> unReadNumberObservable = UnReadMessageManager.getInstance()
                        .queryMessageUnreadNumber(sessionId, cubeRecentSession.getSessionType(), false);
                Observable<CubeMessage> cubeMessageObservable = CubeMessageRepository.getInstance()
                        .queryLastMessage(sessionId, cubeRecentSession.getSessionType(), false);

                final Observable<Boolean> isTopObservable = queryIsTop(sessionId);

                // The group branch is taken when the stored type is Group or when the id contains
                // the letter g, so such an id is joined as a group even if its stored type is not
                // Group.
                if (cubeRecentSession.getSessionType() == CubeSessionType.Group.getType() || sessionId.contains("g")) {
                    // Null groups are filtered out. If the group is not stored, this source emits
                    // nothing, zip completes without a model, and the session is left out of the
                    // result.
                    Observable<CubeGroup> cubeGroupObservable = CubeGroupRepository.getInstance().queryGroup(sessionId, false)
                            .filter(new Func1<CubeGroup, Boolean>() {
                                @Override
                                public Boolean call(CubeGroup cubeGroup) {
                                    return cubeGroup != null;
                                }
                            });
                    // Derived from the last message: the member lookup starts only after the
                    // message arrives. zip subscribes to cubeMessageObservable once directly and
                    // once through this derived source.
                    Observable<CubeGroupMember> cubeGroupMemberObservable = cubeMessageObservable
                            .concatMap(new Func1<CubeMessage, Observable<CubeGroupMember>>() {
                                @Override
                                public Observable<CubeGroupMember> call(final CubeMessage cubeMessage) {
                                    if (cubeMessage != null) {
                                        if (!StringUtil.isEmpty(cubeMessage.getGroupId())
                                                && cubeMessage.getSenderId().equals("10000")) {
                                            CubeGroupMember cubeGroupMember = new CubeGroupMember();
                                            cubeGroupMember.setMemberId(cubeMessage.getSenderId() + cubeMessage.getGroupId());
                                            cubeGroupMember.setCubeId(cubeMessage.getSenderId());
                                            cubeGroupMember.setGroupCubeId(cubeMessage.getGroupId());
                                            cubeGroupMember.setRemark(cubeMessage.getSenderId());
                                            cubeGroupMember.setRole(0);
                                            return Observable.just(cubeGroupMember);
                                        } else if (!StringUtil.isEmpty(cubeMessage.getGroupId())
                                                && !StringUtil.isEmpty(cubeMessage.getSenderId())) {
                                            // Other senders are looked up by group id and sender
                                            // id. On error, a placeholder shaped like the one
                                            // above is returned so that zip still receives a
                                            // value.
                                            return CubeGroupMemberRepository.getInstance().queryGroupMember(cubeMessage.getGroupId(), cubeMessage.getSenderId(), true)
                                                    .onErrorReturn(new Func1<Throwable, CubeGroupMember>() {
                                                        @Override
                                                        public CubeGroupMember call(Throwable throwable) {
                                                            throwable.printStackTrace();
                                                            CubeGroupMember cubeGroupMember = new CubeGroupMember();
                                                            cubeGroupMember.setMemberId(cubeMessage.getSenderId() + cubeMessage.getGroupId());
                                                            cubeGroupMember.setCubeId(cubeMessage.getSenderId());
                                                            cubeGroupMember.setGroupCubeId(cubeMessage.getGroupId());
                                                            cubeGroupMember.setRemark(cubeMessage.getSenderId());
                                                            cubeGroupMember.setRole(0);
                                                            return cubeGroupMember;
                                                        }
                                                    });
                                        }
                                    }
                                    // A null message, or an empty group or sender id, gives a null
                                    // member; the builder then falls back to the message's sender
                                    // id.
                                    return Observable.just(null);
                                }
                            });
                    // zip pairs the n-th item of every source, so one model is produced per row
                    // when each source emits once.
                    return Observable.zip(cubeMessageObservable,
                            cubeGroupObservable,
                            cubeGroupMemberObservable,
                            unReadNumberObservable,
                            isTopObservable,
                            new Func5<CubeMessage, CubeGroup, CubeGroupMember, Integer, Boolean, CubeRecentSessionViewModel>() {
                                @Override
                                public CubeRecentSessionViewModel call(CubeMessage cubeMessage,
                                                                       CubeGroup cubeGroup,
                                                                       CubeGroupMember cubeGroupMember,
                                                                       Integer unreadNum,
                                                                       Boolean isTop) {
                                    CubeRecentSessionViewModel cubeRecentSessionModel;
                                    if (cubeGroup != null) {
                                        Integer resultUnread;
                                        //若发送者存在于未读map中则取map中未读消息
                                        if (cubeMessage != null && UnReadMessageManager.getInstance().containsKey(cubeMessage.getSenderId())) {
                                            resultUnread = UnReadMessageManager.getInstance().getUnRead(cubeMessage.getSenderId());
                                        } else {
                                            resultUnread = unreadNum;
                                        }
                                        cubeRecentSessionModel = buildGroupRecentSessionModel(cubeRecentSession, cubeMessage, cubeGroup, cubeGroupMember, resultUnread);
                                    } else {
                                        cubeRecentSessionModel = null;
                                    }
                                    // The flag from queryIsTop, when present, overwrites the top
                                    // flag the builder read from CubeUserRepository.
                                    if (isTop != null && cubeRecentSessionModel != null) {
                                        cubeRecentSessionModel.setTop(isTop);
                                    }
                                    return cubeRecentSessionModel;
                                }
                            }
                    ).filter(new Func1<CubeRecentSessionViewModel, Boolean>() {
                        @Override
                        public Boolean call(CubeRecentSessionViewModel recentSessionModel) {
                            return recentSessionModel != null;
                        }
                    });
                } else {
                    // A failed user lookup becomes a null user, so the zip function returns null
                    // and the filter drops the row.
                    Observable<CubeUser> userObservable = CubeUserRepository.getInstance().queryUser(sessionId).onErrorReturn(new Func1<Throwable, CubeUser>() {
                        @Override
                        public CubeUser call(Throwable throwable) {
                            LogUtil.e(TAG, "queryUser comes wrong throwable=" + throwable);
                            return null;
                        }
                    });
                    return Observable.zip(
                            cubeMessageObservable,
                            userObservable,
                            unReadNumberObservable,
                            isTopObservable,
                            new Func4<CubeMessage, CubeUser, Integer, Boolean, CubeRecentSessionViewModel>() {
                                @Override
                                public CubeRecentSessionViewModel call(CubeMessage cubeMessage,
                                                                       CubeUser cubeUser,
                                                                       Integer unreadNum,
                                                                       Boolean isTop) {
                                    if (cubeUser != null) {
                                        Integer resultUnread;
                                        //若发送者存在于未读map中则取map中未读消息
                                        if (cubeMessage != null && UnReadMessageManager.getInstance().containsKey(cubeMessage.getSenderId())) {
                                            resultUnread = UnReadMessageManager.getInstance().getUnRead(cubeMessage.getSenderId());
                                        } else {
                                            resultUnread = unreadNum;
                                        }
                                        CubeRecentSessionViewModel cubeRecentSessionModel = buildP2PRecentSessionModel(cubeRecentSession, cubeMessage, cubeUser, resultUnread);
                                        if (isTop != null) {
                                            cubeRecentSessionModel.setTop(isTop);
                                        }
                                        return cubeRecentSessionModel;
                                    }
                                    return null;
                                }
                            })
                            .filter(new Func1<CubeRecentSessionViewModel, Boolean>() {
                                @Override
                                public Boolean call(CubeRecentSessionViewModel recentSessionModel) {
                                    return recentSessionModel != null;
                                }
                            })
                            .onErrorReturn(new Func1<Throwable, CubeRecentSessionViewModel>() {
                                @Override
                                public CubeRecentSessionViewModel call(Throwable throwable) {
                                    return null;
                                }
                            });
                }
            }
        };
    }

    /**
     * Reads the stored VERIFY row directly, with no message or unread queries; a missing row maps
     * to null. As a side effect it seeds UnReadMessageManager with the stored unread count, so
     * later lookups through that manager see it.
     */
    public Observable<CubeRecentSessionViewModel> queryRecentSessionVerifyViewModel(String sessionId) {
        return CubeDatabaseFactory.getCubeRecentSessionDao().queryBySessionId(sessionId)
                .map(new Func1<CubeRecentSession, CubeRecentSessionViewModel>() {

                    @Override
                    public CubeRecentSessionViewModel call(CubeRecentSession recentSession) {
                        if (recentSession == null) {
                            return null;
                        }
                        // Unread is passed as 0 here and overwritten on the next line with the
                        // stored count.
                        CubeRecentSessionViewModel cubeRecentSessionModel = buildVerifyRecentSessionViewModel(recentSession.getTimestamp(),
                                recentSession.getContent(), 0, CubeUserRepository.isSessionTop(recentSession.getSessionId()));
                        cubeRecentSessionModel.setUnreadCount(recentSession.getUnRead());
                        //初始化系统消息未读数
                        UnReadMessageManager.getInstance().setUnRead(recentSession.getSessionId(), recentSession.getUnRead());
                        return cubeRecentSessionModel;
                    }
                });
    }

    public Observable<CubeRecentSessionViewModel> queryRecentSessionVerifyViewModels(List<String> sessionIdList) {
        return CubeDatabaseFactory.getCubeRecentSessionDao().queryBySessionIds(sessionIdList)
                .map(new Func1<List<CubeRecentSession>, CubeRecentSessionViewModel>() {
                    @Override
                    public CubeRecentSessionViewModel call(List<CubeRecentSession> messageEntities) {
                        return null;
                    }
                });
    }

    /**
     * 构建认证信息RecentSessionModel
     *
     * @param timestamp
     * @param isTop
     * @return
     */
    public static CubeRecentSessionViewModel buildVerifyRecentSessionViewModel(long timestamp, String content, int unreadNum, boolean isTop) {
        // The fixed id and display name come from the VERIFY system session; no message, sender or
        // type fields are set. Static, so callers need no instance.
        CubeRecentSessionViewModel cubeRecentSessionModel = new CubeRecentSessionViewModel();
        cubeRecentSessionModel.setSessionId(SystemMessageManage.SystemSession.VERIFY.getSessionId());
        cubeRecentSessionModel.setDisplayName(SystemMessageManage.SystemSession.VERIFY.getSessionName());
        cubeRecentSessionModel.setTop(isTop);
        cubeRecentSessionModel.setUnreadCount(unreadNum);
        cubeRecentSessionModel.setContent(content);
        cubeRecentSessionModel.setTimestamp(timestamp);
        return cubeRecentSessionModel;
    }

    /**
     * Converts and writes the whole list as recent-view rows in one insertOrUpdate, started with a
     * bare subscribe() that nothing waits for.
     */
    public void insertRecentView(List<CubeRecentSessionViewModel> viewModels) {
        List<CubeRecentView> cubeRecentViews = convertRecentViews(viewModels);

        CubeDatabaseFactory.getCubeRecentViewDao()
                .insertOrUpdate(cubeRecentViews)
                .subscribe();
    }

    /**
     * Builds one CubeRecentView per model. If reading a model throws, it is logged and only that
     * model is left out, so the output can be shorter. Card-type models have their content
     * rewritten in place: the message summary when a message is attached, otherwise a generic
     * share string.
     */
    private List<CubeRecentView> convertRecentViews(List<CubeRecentSessionViewModel> viewModels) {
        List<CubeRecentView> viewList = new ArrayList<>();
        for (CubeRecentSessionViewModel sessionViewModel : viewModels) {
            try {
                if (sessionViewModel.getMessageType().equals(CubeMessageType.CARD.getType())) {

                    if (sessionViewModel.getCubeMessage() != null) {
                        sessionViewModel.setContent(sessionViewModel.getMessageSummary());
                    } else {
                        sessionViewModel.setContent(CubeUI.getInstance().getContext().getString(com.garsavan.cubeware.R.string.share_message));
                    }
                }

                CubeRecentView recentView = new CubeRecentView();
                //1.操作相关信息
                recentView.realmSet$sessionId(sessionViewModel.getSessionId());
                recentView.realmSet$face(sessionViewModel.getFace());
                recentView.realmSet$displayName(sessionViewModel.getDisplayName());
                recentView.realmSet$content(sessionViewModel.getContent());
                recentView.realmSet$sessionType(sessionViewModel.getSessionType().getType());

                //2.消息内容
                recentView.realmSet$messageDirection(sessionViewModel.getMessageDirection());
                recentView.realmSet$messageStatus(sessionViewModel.getMessageStatus().getStatus());
                recentView.realmSet$messageType(sessionViewModel.getMessageType());
                recentView.realmSet$timestamp(sessionViewModel.getTimestamp());

                //3.独有信息
                recentView.realmSet$isTop(sessionViewModel.isTop());
                recentView.realmSet$unreadCount(sessionViewModel.getUnreadCount());
                recentView.realmSet$senderId(sessionViewModel.getSenderId());
                recentView.realmSet$senderName(sessionViewModel.getSenderName());

                recentView.realmSet$isPlay(sessionViewModel.isPlay());
                recentView.realmSet$isRead(sessionViewModel.isRead());
                // Session type, message status and call type are dereferenced; if one of them is
                // null, the model throws and the catch drops it.
                recentView.realmSet$callType(sessionViewModel.getCallType().getStatus());
                recentView.realmSet$condition(sessionViewModel.getCondition());

                viewList.add(recentView);
            } catch (Exception e) {
                LogUtil.i("insertRecentView_" + e.getMessage());
            }
        }
        return viewList;
    }

    /**
     * Same field mapping as convertRecentViews for one model, written through its own
     * insertOrUpdate. If the model throws, the error is logged and nothing is written. Card
     * content is rewritten on the caller's model.
     */
    public void insertRecentView(CubeRecentSessionViewModel viewModel) {
        try {
            if (viewModel.getMessageType().equals(CubeMessageType.CARD.getType())) {

                if (viewModel.getCubeMessage() != null) {
                    viewModel.setContent(viewModel.getMessageSummary());
                } else {
                    viewModel.setContent(CubeUI.getInstance().getContext().getString(com.garsavan.cubeware.R.string.share_message));
                }
            }

            CubeRecentView recentView = new CubeRecentView();
            //1.操作相关信息
            recentView.realmSet$sessionId(viewModel.getSessionId());
            recentView.realmSet$face(viewModel.getFace());
            recentView.realmSet$displayName(viewModel.getDisplayName());
            recentView.realmSet$content(viewModel.getContent());
            recentView.realmSet$sessionType(viewModel.getSessionType().getType());

            //2.消息内容
            recentView.realmSet$messageDirection(viewModel.getMessageDirection());
            recentView.realmSet$messageStatus(viewModel.getMessageStatus().getStatus());
            recentView.realmSet$messageType(viewModel.getMessageType());
            recentView.realmSet$timestamp(viewModel.getTimestamp());

            //3.独有信息
            recentView.realmSet$isTop(viewModel.isTop());
            recentView.realmSet$unreadCount(viewModel.getUnreadCount());
            recentView.realmSet$senderId(viewModel.getSenderId());
            recentView.realmSet$senderName(viewModel.getSenderName());

            recentView.realmSet$isPlay(viewModel.isPlay());
            recentView.realmSet$isRead(viewModel.isRead());
            recentView.realmSet$callType(viewModel.getCallType().getStatus());
            recentView.realmSet$condition(viewModel.getCondition());

            CubeDatabaseFactory.getCubeRecentViewDao()
                    .insertOrUpdate(recentView)
                    .subscribe(new OnNoneSubscriber());
        } catch (Exception e) {
            LogUtil.i("insertRecentView_" + e.getMessage());
        }
    }

    /**
     * ---------查询置顶联系人
     */
    public void queryTopContactsAndRefreshRecentSession() {
        LogUtil.d("zzx_top", "开始查询置顶数据");
        // Fetches pinned contacts from the SDK. On success they are stored locally before the list
        // is refreshed; on failure the list is refreshed with the pins already stored.
        CubeEngine.getInstance().getContactService().queryTopContacts(new CubeCallback<List<CubeContact>>() {
            @Override
            public void onSucceed(List<CubeContact> cubeContacts) {
                LogUtil.d("zzx_top", "查询置顶数据成功");
                handlerQueryTopResult(cubeContacts);
            }

            @Override
            public void onFailed(CubeError cubeError) {
                LogUtil.d("zzx_top", "查询置顶数据失败");
                RecentSessionDataCenter.getInstance().queryAll();
            }
        });
    }

    private void handlerQueryTopResult(List<CubeContact> cubeContacts) {
        // Contact names are used as the pinned session ids, and null contacts or null names are
        // skipped. The list refresh runs only in onCompleted, so an error ends without a refresh.
        ArrayList<String> recentIdList = new ArrayList<>();

        for (CubeContact cubeContact : cubeContacts) {
            if (cubeContact != null && cubeContact.getName() != null) {
                recentIdList.add(cubeContact.getName());
            }
        }
        CubeUserRepository.addOrUpdateTop(recentIdList)
                .subscribe(new Subscriber<List<UserTop>>() {
                    @Override
                    public void onCompleted() {
                        LogUtil.d("zzx_top", "存储置顶数据成功");
                        RecentSessionDataCenter.getInstance().queryAll();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<UserTop> userTops) {

                    }
                });
    }

    /**
     * 查询是否置顶
     */
    public Observable<Boolean> queryIsTop(String sessionId) {
        // Delegates to the repository; getFuc1 uses the result to override the builder's top flag.
        return CubeRecentSessionRepository.getInstance().queryIsTop(sessionId);
    }

    /**
     * 修改是否置顶状态
     */
    public Observable<CubeRecentSession> updateIsTop(CubeRecentSession recentSession, final boolean isTop) {
        // Three writes happen: the SDK pin call, the local UserTop record with nothing waiting on
        // it, and the session-row write, which is returned for the caller to subscribe to. This
        // method does not set the row's own top flag, so the row is saved as given.
        CubeEngine.getInstance().getContactService().setTop(recentSession.getSessionId(), isTop);
        CubeUserRepository.addOrUpdateTop(new UserTop(recentSession.getSessionId(), isTop))
                .subscribe();
        return CubeDatabaseFactory.getCubeRecentSessionDao().insertOrUpdate(recentSession);
    }

    public Observable<CubeRecentSession> updateIsTop(final String sessionId, final boolean isTop) {
        // Same SDK and UserTop writes as the other overload. The row is then loaded, its top flag
        // set in doOnNext, saved in a nested write with nothing waiting on it, and the loaded row
        // passed on. doOnNext runs only once the caller subscribes.
        CubeEngine.getInstance().getContactService().setTop(sessionId, isTop);
        CubeUserRepository.addOrUpdateTop(new UserTop(sessionId, isTop))
                .subscribe();
        return CubeDatabaseFactory.getCubeRecentSessionDao().queryBySessionId(sessionId)
                .doOnNext(new Action1<CubeRecentSession>() {
                    @Override
                    public void call(CubeRecentSession recentSession) {
                        recentSession.setTop(isTop);
                        CubeDatabaseFactory.getCubeRecentSessionDao().insertOrUpdate(recentSession).subscribe();
                    }
                });
    }

    /**
     * 删除最近会话消息
     *
     * @param sessionId 会话ID
     */
    public void deleteRecentSession(final String sessionId) {
        LogUtil.i(TAG, "deleteRecentSession==> sessionId=" + sessionId);
        // Order: the session row is deleted first, then RecentSessionDataCenter is told about the
        // deletion, then the cached recent view is deleted. Removal is announced in onNext only
        // after that delete emits.
        CubeRecentSessionRepository.getInstance().deleteRecentSessionMessage(sessionId)
                .flatMap(new Func1<CubeRecentSession, Observable<Boolean>>() {

                    @Override
                    public Observable<Boolean> call(CubeRecentSession recentSession) {
                        RecentSessionDataCenter.getInstance().onRecentSessionDeleted(sessionId);
                        return RecentSessionManager.this.deleteRecentSessionCache(sessionId);
                    }
                })
                .compose(RxSchedulers.<Boolean>io_main())
                .subscribe(new OnNextSubscriber<Boolean>() {

                    @Override
                    public void onNext(Boolean aBoolean) {
                        RecentSessionDataCenter.getInstance().notifyRecentSessionRemoved(sessionId);
                    }
                });
    }

    /**
     * 删除一些最近会话
     */
    public void deleteRecentSession(final List<String> sessionIds) {
        // A null or empty list does nothing.
        if (EmptyUtil.isEmpty(sessionIds)) {
            return;
        }

        // Bulk variant: one DAO delete for all rows, then every id is reported to
        // RecentSessionDataCenter. The recent-view rows are deleted together before removals are
        // announced one id at a time.
        CubeDatabaseFactory.getCubeRecentSessionDao()
                .deleteRecentSession(sessionIds)
                .flatMap(new Func1<List<CubeRecentSession>, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(List<CubeRecentSession> cubeRecentSessions) {
                        for (String sessionId : sessionIds) {
                            RecentSessionDataCenter.getInstance().onRecentSessionDeleted(sessionId);
                        }
                        return CubeDatabaseFactory.getCubeRecentViewDao().delete(sessionIds);
                    }
                })
                .compose(RxSchedulers.<Boolean>io_main())
                .subscribe(new OnNextSubscriber<Boolean>() {

                    @Override
                    public void onNext(Boolean aBoolean) {
                        for (String sessionId : sessionIds) {
                            RecentSessionDataCenter.getInstance().notifyRecentSessionRemoved(sessionId);
                        }
                    }
                });
    }

    public void updataRecentSession(String sessionId, int sessionType) {
        // Marks the session's read status through UnReadMessageManager and asks for a full list
        // refresh right away, without waiting for that write, so the refresh can run before the
        // write lands.
        LogUtil.i(TAG, "deleteRecentSession==> sessionId=" + sessionId + "type=" + sessionType);
        UnReadMessageManager.getInstance().setSessionReadStatus(sessionId, sessionType, false)
                .subscribe(new OnNoneSubscriber());
        RecentSessionDataCenter.getInstance().queryAll();
    }

    /**
     * 清空最近会话内容
     *
     * @param sessionId 会话ID
     * @return
     */
    public Observable<CubeRecentSession> cleanRecentSessionContent(final String sessionId) {
        // Pure delegation; the caller chooses when to subscribe and handles the emitted row.
        return CubeRecentSessionRepository.getInstance().cleanRecentSessionContent(sessionId);
    }

    /**
     * 删除所有的最近会话消息
     */
    public void deleteAllRecentSession() {
        LogUtil.i(TAG, "deleteAllRecentSession==> sessionId=");
        // The recent-view table and the session table are cleared independently. Only the
        // session-table delete's emission triggers the refresh, which is observed on the Android
        // main thread.
        CubeDatabaseFactory.getCubeRecentViewDao().deleteAll(CubeRecentView.class)
                .subscribe(new OnNoneSubscriber());
        CubeRecentSessionRepository.getInstance().deleteAll()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OnNextSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        //刷新最近会话
                        RecentSessionDataCenter.getInstance().queryAll();
                    }
                });
    }

    /**
     * ********************************  回调接口 *********************************************
     **/
    public interface OnRecentSessionChangedListener {
        /**
         * Batch overload, called with the list stored by the list form of
         * addOrUpdateRecentSession.
         */
        void onRecentSessionChanged(List<CubeRecentSession> recentSessions);

        /**
         * Single-id overload, used for every other change notification in this class.
         */
        void onRecentSessionChanged(String sessionId);
    }

    /**
     * 添加最近会话变更处理监听
     *
     * @param onRecentSessionChangedListener
     */
    public void addOnRecentSessionChangedListener(OnRecentSessionChangedListener onRecentSessionChangedListener) {
        // Duplicates are detected with equals, so the same listener object is registered only
        // once.
        if (!mOnRecentSessionChangedListeners.contains(onRecentSessionChangedListener)) {
            mOnRecentSessionChangedListeners.add(onRecentSessionChangedListener);
        }
    }

    /**
     * 获取缓存消息
     *
     * @return
     */
    public Observable<List<CubeRecentSessionViewModel>> getRecentSessionCache() {
        // Reads the recent-session cache through CubeMessageRepository, not through the
        // recent-session tables.
        return CubeMessageRepository.getInstance().queryRecentCache();
    }

    /**
     * 删除最近会话缓存
     *
     * @param sessionId
     * @return
     */
    public Observable<Boolean> deleteRecentSessionCache(String sessionId) {
        // deleteRecentSession calls this after the row delete, before announcing the removal.
        return CubeMessageRepository.getInstance().deleteRecentSessionCache(sessionId);
    }

}
