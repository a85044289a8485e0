/*
 * Builds outgoing chat messages, stores and updates them through CubeMessageRepository, and
 * converts the engine's MessageEntity objects into CubeMessage rows and CubeMessageViewModel items
 * for chat pages. Sending follows one path: a build method fills routing fields, sendMessage
 * stores the row, updates the recent session, hands the entity to the engine and notifies the
 * page. Incoming, synced and recalled messages follow their own paths into the repository;
 * convertTo is the shared translation step and can insert extra tip messages through addMessage.
 * Call, screen-share and card helpers create local CustomMessage tips the same way. Per-chat "last
 * shown time" lives in CubeSpUtil, and app-wide events go out through the rxManager field.
 */
package com.garsavan.cubeware.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.rensavio.rx.RxManager;
import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.rensavio.rx.subscriber.OnNoneSubscriber;
import com.drasalia.utils.DateUtil;
import com.drasalia.utils.EmptyUtil;
import com.drasalia.utils.LogIMUtils;
import com.drasalia.utils.ThreadUtil;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.common.listener.OnMessageReCallListener;
import com.garsavan.cubeware.data.db.CubeDatabaseFactory;
import com.garsavan.cubeware.data.model.CubeGroupMember;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.model.CubeMessageViewModel;
import com.garsavan.cubeware.data.model.CubeUser;
import com.garsavan.cubeware.data.model.HeaderMap;
import com.garsavan.cubeware.data.model.enmu.CubeCustomMessageType;
import com.garsavan.cubeware.data.model.enmu.CubeFileMessageStatus;
import com.garsavan.cubeware.data.model.enmu.CubeMessageDirection;
import com.garsavan.cubeware.data.model.enmu.CubeMessageStatus;
import com.garsavan.cubeware.data.model.enmu.CubeMessageType;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.data.repository.CubeMessageRepository;
import com.garsavan.cubeware.data.repository.CubeUserRepository;
import com.garsavan.cubeware.manager.receipt.ReceiptManager;
import com.garsavan.cubeware.manager.secret.SecretTask;
import com.garsavan.cubeware.rx.CubeSubscriber;
import com.garsavan.cubeware.ui.chat.MessageBufferPool;
import com.garsavan.cubeware.utils.CubeSpUtil;
import com.garsavan.cubeware.utils.ExceptionUtils;
import com.garsavan.cubeware.utils.FileUtil;
import com.garsavan.cubeware.utils.ImageUtil;
import com.garsavan.cubeware.utils.StringUtil;
import com.umeng.analytics.MobclickAgent;

import cube.service.CubeCallback;
import cube.service.CubeEngine;
import cube.service.CubeError;
import cube.service.CubeErrorCode;
import cube.service.Session;
import cube.service.call.CallAction;
import cube.service.call.CallDirection;
import cube.service.conference.Conference;
import cube.service.message.CardMessage;
import cube.service.message.CustomMessage;
import cube.service.message.FileMessage;
import cube.service.message.FileMessageStatus;
import cube.service.message.HistoryMessage;
import cube.service.message.ImageMessage;
import cube.service.message.MessageDirection;
import cube.service.message.MessageEntity;
import cube.service.message.MessageStatus;
import cube.service.message.ReplyMessage;
import cube.service.message.RichContentMessage;
import cube.service.message.Sender;
import cube.service.message.TextMessage;
import cube.service.message.UnKnownMessage;
import cube.service.message.VideoClipMessage;
import cube.service.message.VoiceClipMessage;
import cube.service.message.WhiteboardClipMessage;
import cube.service.message.WhiteboardFrameMessage;
import cube.service.message.WhiteboardMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import utils.eventbus.EventBusUtil;

/**
 * One instance is created eagerly and the constructor is private. The only instance state is
 * rxManager; timestamps for time labels are kept per chat in CubeSpUtil, not here.
 */
public class MessageManager {
    /**
     * 5*60*1000 = 300000 ms, five minutes. setShowTimeFlag shows a time label on a message whose
     * timestamp is at least this far past the chat's stored anchor time; 299999 ms after the
     * anchor gives no label, 300000 ms gives one.
     */
    public static final long SHOW_TIME_PERIOD = 5*60*1000 ;

    private static final String TAG = MessageManager.class.getSimpleName();

    /**
     * Eager static instance, so getInstance never returns null and needs no locking.
     */
    private static final MessageManager sInstance = new MessageManager();

    /**
     * Event poster for "event_online_service_new", "event_syncing_message" and
     * "event_refresh_system_message"; it lives as long as the singleton.
     */
    private RxManager rxManager = new RxManager();

    private MessageManager() {
    }

    public static MessageManager getInstance() {
        return sInstance;
    }

    /**
     * Local tip messages start with status Succeed and the current time, not Sending like the
     * other builders. They are stored with addMessage and not sent through the engine. No
     * direction is set. For a group session the receiver id doubles as the group id.
     */
    public CustomMessage buildCustomMessage(CubeSessionType sessionType, String sender, String receiver, String content) {
        CustomMessage message = new CustomMessage(content);
        message.setSender(sender);
        message.setReceiver(receiver);
        message.setStatus(MessageStatus.Succeed);
        message.setTimestamp(System.currentTimeMillis());

        if (sessionType == CubeSessionType.Group) {
            message.setGroupId(receiver);
        }

        return message;
    }

    public TextMessage buildTextMessage(CubeSessionType sessionType, String sender, String receiver, String content, boolean isAnonymous) {
        // A null sender name is handed to the full overload, so the Sender carries only the id.
        return buildTextMessage(sessionType, sender, null, receiver, content, isAnonymous);
    }

    public TextMessage buildTextMessage(CubeSessionType sessionType, String senderId, String senderName, String receiverId, String content, boolean isAnonymous) {
        // The result has direction Sent and status Sending and still needs sendMessage to be
        // stored and delivered. Nothing is sent here.
        TextMessage message = new TextMessage(content);
        //设置发送人
        Sender sender = new Sender(senderId, senderName);
        message.setSender(sender);
        //是否是匿名消息
        message.setAnonymous(isAnonymous);
        //设置接收人
        message.setReceiver(receiverId);
        //设置方向
        message.setDirection(MessageDirection.Sent);
        //设置状态
        message.setStatus(MessageStatus.Sending);
        //设置群组
        if (sessionType == CubeSessionType.Group) {
            // In a group session the receiver is the group, so its id is copied into groupId.
            message.setGroupId(receiverId);
        }
        return message;
    }

    /**
     * Generic files get no anonymous flag, unlike the image and video builders. The File is
     * created from the path without checking it exists; sendFileMessage checks that before
     * calling.
     */
    private FileMessage buildFileMessage(CubeSessionType sessionType, String sender, String receiver, String filePath) {
        File file = new File(filePath);
        FileMessage message = new FileMessage(file);
        message.setSender(sender);
        message.setReceiver(receiver);
        message.setDirection(MessageDirection.Sent);
        message.setStatus(MessageStatus.Sending);
        if (sessionType == CubeSessionType.Group) {
            message.setGroupId(receiver);
        }

        return message;
    }

    /**
     * Unless the file is a GIF or skipCompress is true, the image is first rewritten to a
     * 1920-wide, quality-20 copy under the app resource "image" folder, and that copy is sent. The
     * outer try turns any failure into a null return, so callers may get null.
     */
    public ImageMessage buildImageMessage(Context context, CubeSessionType sessionType, String sender, String receiver, String filePath, boolean skipCompress, boolean isAnonymous) {
        try {
            if (!ImageUtil.isGif(filePath) && !skipCompress) {
                //compress
                String originFileName = filePath.substring(filePath.lastIndexOf("/")); //原始文件名
                try {
                    // On success filePath now points at the compressed copy; the inner catch keeps
                    // the original path when compression throws.
                    filePath = ImageUtil.createThumbnailImage(context, filePath, CubeUI.getInstance().getAppResourcePath() + File.separator + "image" + originFileName, 1920, 20); //宽度1920，质量: 20,
                } catch (Exception e) {
                    // Compression failed: the original image is sent as-is.
                    LogUtil.e("压缩图片出错" + e.getMessage());
                }
            }

            // Wraps whichever path survived the compression step.
            ImageMessage message = new ImageMessage(new File(filePath));
            message.setSender(sender);
            message.setReceiver(receiver);
            message.setDirection(MessageDirection.Sent);
            message.setStatus(MessageStatus.Sending);
            message.setAnonymous(isAnonymous);
            try {
                // A failure in width/height detection is logged and the message is still returned,
                // with whatever size the entity holds by default.
                message.computeWidthHeight();
            } catch (Exception e) {
                LogUtil.e("计算图片宽高出错" + e.getMessage());
            }
            if (sessionType == CubeSessionType.Group) {
                message.setGroupId(receiver);
            }
            return message;
        } catch (Exception e) {
            LogUtil.e("构建图片消息出错" + e.getMessage());
            return null;
        }
    }

    public VideoClipMessage buildVideoMessage(Context context, CubeSessionType sessionType, String sender, String receiver, String filePath, boolean isAnonymous) {
        // No compression for video. computeWidthHeight is not guarded here, so its exceptions
        // reach the caller, unlike in buildImageMessage.
        VideoClipMessage message = new VideoClipMessage(new File(filePath));
        message.setSender(sender);
        message.setReceiver(receiver);
        message.setDirection(MessageDirection.Sent);
        message.setStatus(MessageStatus.Sending);
        message.setAnonymous(isAnonymous);
        message.computeWidthHeight();
        if (sessionType == CubeSessionType.Group) {
            message.setGroupId(receiver);
        }

        return message;
    }

    public VoiceClipMessage buildVoiceMessage(Context context, CubeSessionType sessionType, String sender, String receiver, VoiceClipMessage message, boolean isAnonymous) {
        // The caller supplies an already recorded VoiceClipMessage; only routing, direction,
        // status and anonymity are filled in, and the same object is returned.
        message.setSender(sender);
        message.setReceiver(receiver);
        message.setDirection(MessageDirection.Sent);
        message.setStatus(MessageStatus.Sending);
        message.setAnonymous(isAnonymous);
        if (sessionType == CubeSessionType.Group) {
            message.setGroupId(receiver);
        }

        return message;
    }

    public VideoClipMessage buildVideoMessage(Context context, CubeSessionType sessionType, String sender, String receiver, VideoClipMessage message) {
        // Same as the voice builder but for a prebuilt video clip. It sets no anonymous flag and
        // measures width and height again.
        message.setSender(sender);
        message.setReceiver(receiver);
        message.setDirection(MessageDirection.Sent);
        message.setStatus(MessageStatus.Sending);
        message.computeWidthHeight();
        if (sessionType == CubeSessionType.Group) {
            message.setGroupId(receiver);
        }

        return message;
    }


    public WhiteboardFrameMessage buildWhiteboardMessage(Context context, CubeSessionType sessionType, String sender, String receiver, WhiteboardFrameMessage message) {
        // Fills routing and Sending status on a caller-built whiteboard frame and returns the same
        // object.
        message.setSender(sender);
        message.setReceiver(receiver);
        message.setDirection(MessageDirection.Sent);
        message.setStatus(MessageStatus.Sending);
        if (sessionType == CubeSessionType.Group) {
            message.setGroupId(receiver);
        }

        return message;
    }

    /**
     * 回复消息
     */
    public boolean replyMessage(CubeMessage source, MessageEntity replyContent) {
        // The quoted text of the source message is attached as header "replyCont" before the
        // engine call, so it travels with the reply. The boolean is whatever the engine's
        // replyMessage returns.
        replyContent.setHeader("replyCont", source.getFileSummary());
        return CubeEngine.getInstance().getMessageService().replyMessage(source.getMessageSN(), replyContent);
    }

    /**
     * sendMessage方法已处理数据库，无需再次添加数据库
     */
    public Observable<CubeMessage> sendMessage(final Context context, final MessageEntity messageEntity) {
        // A null entity shows a toast and then throws, so no Observable is returned to subscribe
        // to.
        if (messageEntity == null) {
            ToastUtil.showToast(context, "消息发送失败!");
            throw new IllegalArgumentException(("MessageEntity can't be null!"));
        }
        // The returned stream is lazy: nothing is stored or sent until someone subscribes, which
        // is why innerSendFileMessage and the card senders call subscribe(). The row is written
        // first, then the engine send starts in doOnNext, and subscribers receive the stored
        // CubeMessage on the io scheduler, not the main thread.
        LogUtil.d(TAG, "sendMessage==>message sn=" + messageEntity.getSerialNumber());
        //先存入数据库，再调用CubeEngine.getInstance().getMessageService().sendMessage()
        return CubeMessageRepository.getInstance()
                .addMessage(messageEntity)
                //过滤空消息
                .filter(new Func1<CubeMessage, Boolean>() {
                    @Override
                    public Boolean call(CubeMessage cubeMessage) {
                        // A null result from the repository is dropped here. For that message the
                        // recent session is not updated, the engine send in doOnNext never runs,
                        // and the subscriber gets no item.
                        if (cubeMessage != null) {
                            LogUtil.i("发送--->添加一条消息到数据库: " + cubeMessage.getCustomHeaderList().toString());
                            RecentSessionManager.getInstance().addOrUpdateRecentSession(messageEntity);
                        }
                        return cubeMessage != null;
                    }
                })
                .doOnNext(new Action1<CubeMessage>() {
                    @Override
                    public void call(CubeMessage s) {
                        // An exception from the engine send or the page notify is only logged. The
                        // stored row stays and the stream still emits s, so a subscriber cannot
                        // tell that the hand-off failed.
                        try {
                            //发送到CUBE
                            CubeEngine.getInstance().getMessageService().sendMessage(messageEntity);
                            //发送到页面刷新
                            NotifyMessage2Fragment.sendMessageToFragment(s);
                        }catch (Exception e){
                            LogUtil.i("添加一条消息到数据库 - > " +e.getMessage());
                        }

                    }
                })
                .observeOn(RxSchedulers.io());
    }

    /**
     * 文件消息发送，包括：图片、视频、file
     */
    public void sendFileMessage(final Context context, final CubeSessionType sessionType, final String receiverId, final String filePath, final boolean isAnonymous, boolean isUseSystemCompress) {
        // Entry point for image, video and generic file sending. Nothing is returned; the message
        // is built and sent either right away or, for compressed images, later in a Luban
        // callback.
        LogUtil.i(TAG, "sendFileMessage==>isCompress=" + isUseSystemCompress);
        File file = new File(filePath);
        // Empty paths, missing files and zero-length files are rejected with a toast before any
        // message is built.
        if (TextUtils.isEmpty(filePath) || !file.exists() || file.length() == 0) {
            ToastUtil.showToast(R.string.invilid_file);
            return;
        }


        // isImageOrVideo gives 0 for images and 1 for videos; any other value falls through to the
        // generic file branch.
        int fileType = FileUtil.isImageOrVideo(FileUtil.getFileExtensionName(filePath));
        if (fileType == 0) { //image type
            // With isUseSystemCompress true, or for a GIF, no compression happens at all:
            // buildImageMessage is also told to skip its own thumbnail step, so the original file
            // is sent.
            if (isUseSystemCompress || ImageUtil.isGif(filePath)) { //gif type
                ImageMessage imageMessage = MessageManager.getInstance().buildImageMessage(context, sessionType, CubeSpUtil.getCubeUser().getCubeId(), receiverId, filePath, true, isAnonymous);
                innerSendFileMessage(context, imageMessage);
            } else { //compress
                // Luban compresses asynchronously, so this method returns before the message
                // exists. Images under the ignoreBy threshold of 100 are left as they are, and
                // output goes to the same app "image" folder that buildImageMessage uses.
                Luban.with(CubeUI.getInstance().getContext())
                        .load(filePath)                                   // 传入要压缩的图片
                        .ignoreBy(100)           //超过默认值100k
                        .setTargetDir(CubeUI.getInstance().getAppResourcePath() + File.separator + "image")                        // 设置压缩后文件存储位置
                        .setCompressListener(new OnCompressListener() { //设置回调
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {
                                LogUtil.i("Luban ==>onSuccess file=" + file.getPath());
                                // Builds from the compressed file's path with skipCompress true,
                                // so the image is not compressed a second time.
                                ImageMessage imageMessage = MessageManager.getInstance().buildImageMessage(context, sessionType, CubeSpUtil.getCubeUser().getCubeId(), receiverId, file.getPath(), true, isAnonymous);
                                innerSendFileMessage(context, imageMessage);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // If compression fails, the original file is sent instead of
                                // dropping the message.
                                ImageMessage imageMessage = MessageManager.getInstance().buildImageMessage(context, sessionType, CubeSpUtil.getCubeUser().getCubeId(), receiverId, filePath, true, isAnonymous);
                                innerSendFileMessage(context, imageMessage);
                            }
                        }).launch();
            }
        } else if (fileType == 1) { //video type
            // Video duration is read from the file after the message is built and set before
            // sending.
            VideoClipMessage videoMessage = MessageManager.getInstance().buildVideoMessage(context, sessionType, CubeSpUtil.getCubeUser().getCubeId(), receiverId, filePath, isAnonymous);
            int duration = FileUtil.getVideoDuration(filePath);
            videoMessage.setDuration(duration);
            innerSendFileMessage(context, videoMessage);
        } else {
            // buildFileMessage is private, so generic files can only be sent through these
            // overloads.
            FileMessage fileMessage = MessageManager.getInstance().buildFileMessage(sessionType, CubeSpUtil.getCubeUser().getCubeId(), receiverId, filePath);
            innerSendFileMessage(context, fileMessage);
        }
    }

    private void innerSendFileMessage(Context context, MessageEntity messageEntity) {
        // Subscribing with no callbacks is what starts the lazy sendMessage chain; results and
        // errors are not observed here.
        MessageManager.getInstance().sendMessage(context, messageEntity).subscribe();
    }

    public void sendFileMessage(final Context context, final CubeSessionType sessionType, final String receiverId, final String filePath, final boolean isAnonymous) {
        // Passing true for isUseSystemCompress sends images uncompressed, as described at the
        // branch above.
        sendFileMessage(context, sessionType, receiverId, filePath, isAnonymous, true);
    }

    public MessageEntity sendFileMessage(final Context context, final CubeSessionType sessionType, final String receiverId, final String filePath) {
        // An empty path returns null quietly. A path that fails the file checks below also returns
        // null, but shows a toast first.
        if (filePath.isEmpty()) {
            return null;
        }

        File file = new File(filePath);
        if (TextUtils.isEmpty(filePath) || !file.exists() || file.length() == 0) {
            ToastUtil.showToast(context, R.string.invilid_file);
            return null;
        }

        MessageEntity messageEntity;
        int fileType = FileUtil.isImageOrVideo(FileUtil.getFileExtensionName(filePath));
        if (fileType == 0) { //image type
            // Images and videos from this overload are never anonymous and never compressed.
            messageEntity = MessageManager.getInstance().buildImageMessage(context, sessionType, CubeSpUtil.getCubeUser().getCubeId(), receiverId, filePath, true, false);
            // sourceType 1 makes convertTo store the image as a File-type row with a file summary,
            // and makes getMessageContent show the file label instead of the image label.
            messageEntity.setHeader("sourceType", 1);
        } else if (fileType == 1) { //video type
            messageEntity = MessageManager.getInstance().buildVideoMessage(context, sessionType, CubeSpUtil.getCubeUser().getCubeId(), receiverId, filePath, false);
            int duration = FileUtil.getVideoDuration(filePath);
            ((VideoClipMessage) messageEntity).setDuration(duration);
            // Same sourceType tag as for images, so this video is also shown and stored as a plain
            // file.
            messageEntity.setHeader("sourceType", 1);
        } else {
            messageEntity = MessageManager.getInstance().buildFileMessage(sessionType, CubeSpUtil.getCubeUser().getCubeId(), receiverId, filePath);
        }

        // The send starts at once, and the returned entity is the very object that went to
        // sendMessage, so the caller can read its serial number.
        innerSendFileMessage(context, messageEntity);

        return messageEntity;
    }

    /**
     * 只存储到本地，无需发送到服务器
     */
    public void addMessagesToLocal(final LinkedList<MessageEntity> messages) {
        // Stores messages that are already delivered, with no engine send. A null list throws; an
        // empty list still goes to the repository.
        if (messages == null) {
            throw new IllegalArgumentException(("MessageEntity can't be null!"));
        }

        LogUtil.d(TAG, "addMessagesToLocal size=" + messages.size());
        // The repository gets false as its flag here, while onSyncingMessage passes true for
        // synced batches. io_main stores off the main thread and runs onNext on the main thread.
        CubeMessageRepository.getInstance()
                .addMessage(messages, false)
                .compose(RxSchedulers.<List<CubeMessage>>io_main())
                .subscribe(new OnNextSubscriber<List<CubeMessage>>() {
                    @Override
                    public void onNext(List<CubeMessage> cubeMessages) {
                        // A null result skips every step below, including the recent-session
                        // update.
                        if (cubeMessages == null) return;
                        LogUtil.i("接收--->添加" + cubeMessages.size() + "条消息到数据库:" + cubeMessages.toString());
                        // The break limits the event to one post per batch, however many matching
                        // unread messages it holds.
                        for (CubeMessage mes : cubeMessages) {
                            //判断是否为在线客服发来的未读消息
                            if(mes.getSenderId().equals("s10001") && !mes.realmGet$isRead()){
                                rxManager.post("event_online_service_new",1);
                                break;
                            }
                        }
                        // The page is notified with the stored rows, but recent sessions are built
                        // from the original entities, then the stored rows are indexed for
                        // full-text search.
                        NotifyMessage2Fragment.persistedMessages(cubeMessages);
                        RecentSessionManager.getInstance().addOrUpdateRecentSession(messages);
                        CubeUI.getInstance().getCubeDataProvider().getMessageForFTS(cubeMessages);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("接收--->存储：存储失败" + ExceptionUtils.toString(e) + messages.toString());
                        // Even when storing fails, the recent-session list is still updated from
                        // the entities, so the session preview can change although the rows were
                        // not written.
                        RecentSessionManager.getInstance().addOrUpdateRecentSession(messages);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * 离线消息 该处处理撤回消息
     */
    private void onSyncingMessage(LinkedList<MessageEntity> messages) {
        // Runs on the background thread started by onMessagesSyncing. Recalled entities are
        // removed from the caller's list and handled by reCallMessageList; the rest are stored
        // with the repository flag true. For example, 5 synced with 2 recalled sends 2 to recall
        // handling and stores 3.
        if (messages == null) {
            throw new IllegalArgumentException(("MessageEntity can't be null!"));
        }

        LogUtil.i(TAG, "onMessagesSyncing size=" + messages.size());
        //遍历去除撤回的消息，各个去处理
        Iterator<MessageEntity> iterator = messages.iterator();
        List<MessageEntity> recallList = new ArrayList<MessageEntity>();
        while (iterator.hasNext()){
            MessageEntity mes = iterator.next() ;
            if (mes.isRecalled()){
                LogUtil.i("onSyncingMessage_sn - > " + mes.toString());
                recallList.add(mes);
                // Removing through the iterator is what allows dropping elements while iterating a
                // LinkedList without ConcurrentModificationException.
                iterator.remove();
            }
        }
        //处理撤回消息
        if (!recallList.isEmpty()){
            reCallMessageList(recallList);
        }
        // A batch made only of recalls ends here after recall handling, with no store and no sync
        // event.
        if (messages.isEmpty()) return;
        LogIMUtils.logIM("elapsed-time"," - > CubeMessage 离线消息开始入库");
        // subscribeOn(io) with no observeOn, so onNext runs on an io thread. Receivers of the sync
        // event must switch threads themselves before touching views.
        CubeMessageRepository.getInstance()
                .addMessage(messages, true)
                .subscribeOn(RxSchedulers.io())
                .subscribe(new OnNextSubscriber<List<CubeMessage>>() {
                    @Override
                    public void onNext(List<CubeMessage> cubeMessages) {
                        LogIMUtils.logIM("elapsed-time"," - > CubeMessage 离线消息入库结束");
                        rxManager.post("event_syncing_message", cubeMessages);
                        // messages is the same list that lost its recalled entries above, so
                        // recent sessions see only the stored ones.
                        RecentSessionManager.getInstance().addOrUpdateRecentSession(messages);
                        //离线消息全部入库，更新消息全文检索
                        CubeUI.getInstance().getCubeDataProvider().getMessageForFTS(cubeMessages);
                    }
                });
    }


    /**
     * 系统接收消息时接口
     */
    public void addMessage(final MessageEntity messageEntity) {
        // Stores a single received message or a local tip. convertTo's sensitive and forbidden
        // handling, the screen-share tips and the call tips all come through here. A null entity
        // throws.
        if (messageEntity == null) {
            throw new IllegalArgumentException(("MessageEntity can't be null!"));
        }

        LogUtil.d(TAG, "addMessage ==>sn=" + messageEntity.getSerialNumber());
        CubeMessageRepository.getInstance()
                .addMessage(messageEntity)
                .compose(RxSchedulers.<CubeMessage>io_main())
                .subscribe(new CubeSubscriber<CubeMessage>() {
                    @Override
                    protected void _onNext(CubeMessage cubeMessage) {
                        LogUtil.i("接收--->" + "添加一条消息到数据库: " + cubeMessage);
                        // The page hears about the stored row on the main thread, because io_main
                        // was applied above.
                        NotifyMessage2Fragment.persistedMessage(cubeMessage);
                        RecentSessionManager.getInstance().addOrUpdateRecentSession(messageEntity);
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        // Failures are only logged: the page and the recent session are not
                        // updated for this message.
                        LogUtil.i("添加一条消息到数据库 - > " +"失败: " + message + "  " +code);
                    }
                });
    }

    /**
     * 更新消息到本地并刷新页面
     */
    public Observable<CubeMessage> updateMessageInLocal(final MessageEntity messageEntity) {
        // Lazy: the caller must subscribe. Recent session, buffer pool and full-text index are
        // updated on the repository's thread; only after observeOn is the page told on the main
        // thread. So the buffer pool already holds the new version when messageInLocalUpdated
        // runs.
        LogUtil.i(TAG, "updateMessageInLocal==> sn" + messageEntity.getSerialNumber());
        return CubeMessageRepository.getInstance()
                .updateMessage(messageEntity)
                //过滤空消息
                .filter(new Func1<CubeMessage, Boolean>() {
                    @Override
                    public Boolean call(CubeMessage cubeMessage) {
                        return cubeMessage != null;
                    }
                })
                .doOnNext(new Action1<CubeMessage>() {
                    @Override
                    public void call(CubeMessage s) {
                        RecentSessionManager.getInstance().addOrUpdateRecentSession(messageEntity);
                        MessageBufferPool.getInstance().updateSingleMessage(s);
                        //更新单条消息全文检索
                        List<CubeMessage> messages = new ArrayList<>();
                        messages.add(s);
                        // The index call takes a list, so the single updated row is wrapped in a
                        // one-element list.
                        CubeUI.getInstance().getCubeDataProvider().getMessageForFTS(messages);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<CubeMessage>() {
                    @Override
                    public void call(CubeMessage s) {
                        //发送到页面刷新
                        NotifyMessage2Fragment.messageInLocalUpdated(s);
                    }
                });
    }

    /**
     * 更新消息到本地
     */
    public Observable<CubeMessage> updateMessage(final MessageEntity messageEntity) {
        // Same update as updateMessageInLocal, minus the buffer pool, the page notification and
        // the thread switch. Use it when no open page needs refreshing.
        LogUtil.i(TAG, "updateMessageInLocal==> sn" + messageEntity.getSerialNumber());
        return CubeMessageRepository.getInstance()
                .updateMessage(messageEntity)
                //过滤空消息
                .filter(new Func1<CubeMessage, Boolean>() {
                    @Override
                    public Boolean call(CubeMessage cubeMessage) {
                        return cubeMessage != null;
                    }
                })
                .doOnNext(new Action1<CubeMessage>() {
                    @Override
                    public void call(CubeMessage s) {
                        RecentSessionManager.getInstance().addOrUpdateRecentSession(messageEntity);
                        //更新单条消息全文检索
                        List<CubeMessage> messages = new ArrayList<>();
                        messages.add(s);
                        CubeUI.getInstance().getCubeDataProvider().getMessageForFTS(messages);
                    }
                });
    }

    /**
     * 删除所有消息
     */
    public void deleteAllMessages() {
        // After the repository deletes every message, RecentSessionDataCenter.queryAll reloads the
        // sessions. OnNoneSubscriber is what starts the chain.
        CubeMessageRepository.getInstance()
                .deleteMessageAll()
                .doOnNext(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        RecentSessionDataCenter.getInstance().queryAll();
                    }
                })
                .subscribe(new OnNoneSubscriber());
    }

    /**
     * 删除指定会话的消息
     */
    public void deleteMessagesBySessionId(final String sessionId, final CubeSessionType sessionType){
        //查询所有的消息
        CubeMessageRepository.getInstance()
                .queryMessage(sessionId, sessionType.getType(),false)
                .doOnNext(new Action1<List<CubeMessage>>() {
                    @Override
                    public void call(List<CubeMessage> cubeMessages) {
                        if(cubeMessages != null && cubeMessages.size() >= 0) {
                            // Full-text metadata is removed per message, keyed by the serial
                            // number as a string. The catch sits outside the loop, so one failure
                            // skips the remaining metadata deletions but the row deletion below
                            // still runs. That deletion is a separate, nested subscription started
                            // from inside this doOnNext.
                            try {
                                for (CubeMessage message : cubeMessages) {
                                    //删除所有消息的全文文件引擎元数据
                                    CubeUI.getInstance().getCubeDataProvider().deleteFtsEngineMetaData(String.valueOf(message.getMessageSN()));
                                    //删除所有消息的临时元数据
                                    CubeUI.getInstance().getCubeDataProvider().deleteFtsTempMetaData(String.valueOf(message.getMessageSN()));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            //删除当前会话下的全部消息
                            CubeMessageRepository.getInstance()
                                    .deleteCubeSessionMessage(sessionId, sessionType, false)
                                    .doOnNext(new Action1<List<CubeMessage>>() {
                                        // Runs before io_main is applied, so the recent session is
                                        // refreshed on the deletion's thread; the onNext below
                                        // then runs on the main thread.
                                        @Override
                                        public void call(List<CubeMessage> deletedMessages) {
                                            //更新最近会话信息
                                            RecentSessionManager.getInstance().updataRecentSession(sessionId, sessionType.getType());
                                        }
                                    })
                                    .compose(RxSchedulers.<List<CubeMessage>>io_main())
                                    .subscribe(new OnNextSubscriber<List<CubeMessage>>() {
                                        @Override
                                        public void onNext(List<CubeMessage> deletedMessages) {

                                            //发送到页面刷新
                                            NotifyMessage2Fragment.deleteMessage(deletedMessages);
                                            //清空缓存池中的全部消息
                                            MessageBufferPool.getInstance().cleanBufferPoolMessage(sessionId);
                                        }
                                    });
                        }

                    }
                })
                .subscribe();
    }

    /**
     * 删除某条消息
     */
    public Observable<Boolean> deleteMessage(final CubeMessage cubeMessage){
        // The engine cancel and the full-text cleanup happen right away when this is called, while
        // the row deletion in the returned Observable happens only when the caller subscribes.
        LogUtil.i(TAG, "clearMessage message sn"+cubeMessage.getMessageSN()+"，message id" + cubeMessage.getChatId());

        //取消引擎中的该消息
        CubeEngine.getInstance().getMessageService().cancelMessage(cubeMessage.getMessageSN());
        //删除消息的全文文件引擎元数据
        CubeUI.getInstance().getCubeDataProvider().deleteFtsEngineMetaData(String.valueOf(cubeMessage.getMessageSN()));
        //删除消息的临时元数据
        CubeUI.getInstance().getCubeDataProvider().deleteFtsTempMetaData(String.valueOf(cubeMessage.getMessageSN()));

        return CubeMessageRepository.getInstance()
                .deleteMessageBySN(cubeMessage.getMessageSN());
    }

    /**
     * 根据时间清除消息
     */
    public Observable<List<CubeMessage>> clearMessage(String sessionId, long timestamp) {
        // Lazy pass-through to the repository's delete by session and timestamp; which side of the
        // timestamp is removed is set by the repository.
        return CubeMessageRepository.getInstance()
                .deleteCubeSessionMessage(sessionId, timestamp);
    }

    /**
     * 根据SN查询-CubeMessage
     */
    public Observable<CubeMessage> queryMessage(long messageSN) {
        // Reads the locally stored row by serial number; reCallMessage uses this to find the
        // message being recalled.
        return CubeMessageRepository.getInstance()
                .queryMessageBySN(messageSN);
    }

    /**
     * 根据SN查询-MessageEntity
     */
    public void queryMessageEntity(long messageId, CubeCallback<MessageEntity> callback) {
        // Asks the engine, not the local database, for the entity; the result arrives through the
        // callback.
        CubeEngine.getInstance().getMessageService().queryMessage(messageId, callback);
    }

    public void queryMessageEntity(List<Long> messageIdList, CubeCallback<List<MessageEntity>> callback) {
        // Batch form of the engine query above; one callback receives all entities.
        CubeEngine.getInstance().getMessageService().queryMessage(messageIdList, callback);
    }

    /**
     * 获取某会话最后一条消息
     */
    public Observable<CubeMessage> queryLastMessage(String sessionId, int sessionType, boolean isHide) {
        // Lazy pass-through; isHide is passed on unchanged to the repository query.
        return CubeMessageRepository.getInstance()
                .queryLastMessage(sessionId, sessionType, isHide);
    }

    /**
     * 按类型查询消息
     */
    public Observable<List<CubeMessage>> queryMessageListByTypeAsc(String sessionId, CubeMessageType messageType,  int sessionType, boolean isHide) {
        // Ascending variant of the type filter; the ordering comes from the repository method.
        return CubeMessageRepository.getInstance()
                .queryMessageListByTypeAsc(sessionId, messageType, sessionType, isHide);
    }

    /**
     * 按类型查询消息
     */
    public Observable<List<CubeMessage>> queryMessageListByTypeDesc(String sessionId,CubeMessageType messageType,  int sessionType, boolean isHide) {
        // Descending variant of the type filter above.
        return CubeMessageRepository.getInstance()
                .queryMessageListByTypeDesc(sessionId,messageType, sessionType, isHide);
    }

    /**
     * 查询所有图片/视频消息
     */
    public Observable<List<CubeMessage>> queryMessageImageOrVideo(String sessionId, int sessionType) {
        // Lazy pass-through for the image and video list of a session.
        return CubeMessageRepository.getInstance()
                .queryMessageImageOrVideo(sessionId, sessionType);
    }

    /**
     * 根据会话Id分页查询消息
     */
    public Observable<List<CubeMessageViewModel>> queryMessage(String sessionId, int sessionType, int page, long timestamp, boolean isHide){
       // page is a count, not an index: the result holds at most page messages from the front of
       // the repository list. Before trimming, a read receipt may be sent for the item at index 0.
       // Each message then becomes a view model: CustomTips through buildCustom, CustomCall
       // through buildCallInfo, others by session type. flatMap does not keep order, so toList
       // follows the order in which the lookups finish.
       return  CubeMessageRepository.getInstance()
                .queryMessage(sessionId, sessionType, timestamp,isHide)

                .flatMap(new Func1<List<CubeMessage>, Observable<List<CubeMessage>>>() {
                    @Override
                    public Observable<List<CubeMessage>> call(List<CubeMessage> cubeMessages) {
                        LogUtil.i("zzzz", "开始发送消息回执");
                        if (cubeMessages.size()>0) {
                            // Only the item at index 0 is checked. If it was received and not yet
                            // receipted, the engine gets one receipt for the whole chat up to that
                            // item's timestamp, sent before the list is trimmed.
                            CubeMessage last = cubeMessages.get(0);
                            if (!last.realmGet$isReceipt() && last.isReceivedMessage()) {
                                CubeEngine.getInstance().getMessageService().receiptMessages(last.getChatId(), last.getTimestamp());
                            }

                            return Observable.just(cubeMessages);
                        }
                        return Observable.just(cubeMessages);
                    }
                })
               .map(new Func1<List<CubeMessage>,List<CubeMessage> >() {
                   @Override
                   public List<CubeMessage> call(List<CubeMessage> messages) {
                       List<CubeMessage> pageMessage= new ArrayList<>();
                       // For example, with 50 rows and page 20, the first 20 rows are kept; with
                       // 12 rows all 12 are kept.
                       if(messages.size() > page){
                           pageMessage.addAll(messages.subList(0, page));
                       }else {
                           pageMessage.addAll(messages.subList(0, messages.size()));
                       }
                       return pageMessage;
                   }
               })
                .flatMap(new Func1<List<CubeMessage>, Observable<List<CubeMessageViewModel>>>() {
                    @Override
                    public Observable<List<CubeMessageViewModel>> call(List<CubeMessage> cubeMessages) {
                        // An empty page emits a single null list, not an empty list, so
                        // subscribers must check for null.
                        if (cubeMessages==null||cubeMessages.isEmpty()){
                            return Observable.just(null);
                        }

                        LogUtil.i(TAG, "queryMessage--> 准备构建消息");
                        return Observable.from(cubeMessages)
                                .flatMap(new Func1<CubeMessage, Observable<CubeMessageViewModel>>() {
                                    @Override
                                    public Observable<CubeMessageViewModel> call(CubeMessage cubeMessage) {

                                        // Tip and call messages are routed by message type first;
                                        // only ordinary messages are routed by session type to the
                                        // group member, service account or user lookup.
                                        if(cubeMessage.getMessageType().equals(CubeMessageType.CustomTips.getType())){
                                            //自定义消息
                                            LogUtil.i(TAG, "queryMessage--> 构建自定义消息");
                                            return buildCustom(cubeMessage);
                                        }else if(cubeMessage.getMessageType().equals(CubeMessageType.CustomCall.getType())){
                                        	return buildCallInfo(cubeMessage);
                                        }
                                        else{
                                            //查到是否是群成员
                                            if (sessionType==CubeSessionType.Group.getType()){
                                                LogUtil.i(TAG, "queryMessage--> 构建群成员消息");
                                                return buildGroupMemberInfo(cubeMessage);
                                            }
                                            //查询是否是服务号
                                            else if (sessionType==CubeSessionType.ServiceNumber.getType()){
                                                LogUtil.i(TAG, "queryMessage--> 构建服务号消息");
                                                return buildServiceNumInfo(cubeMessage);
                                            }
                                            //查询用户
                                            else{
                                                LogUtil.i(TAG, "queryMessage--> 构建用户消息");
                                                return buildUserInfo(cubeMessage);

                                            }
                                        }
                                    }
                                }).toList();


                    }
                });
    }

    /**
     * 根据会话Id查询最近一页消息
     */
    public Observable<List<CubeMessageViewModel>> queryMessage(String sessionId, int sessionType, int page){
       // Loads the whole session, sorts it in place by ascending timestamp and keeps the newest
       // page messages at the end. For example, 30 messages with page 20 keeps indices 10 to 29.
       // View models are built with the same routing as the paged query.
       return  CubeMessageRepository.getInstance()
                .queryMessage(sessionId, sessionType)
                .map(new Func1<List<CubeMessage>,List<CubeMessage> >() {
                    @Override
                    public List<CubeMessage> call(List<CubeMessage> cubeMessages) {

                        if (cubeMessages!= null && !cubeMessages.isEmpty()) {
                            //排序
                            Collections.sort(cubeMessages, new Comparator<CubeMessage>() {
                                public int compare(CubeMessage arg0, CubeMessage arg1) {
                                    // Orders by ascending timestamp and never returns 0, so equal
                                    // timestamps always compare as -1.
                                    return arg0.getTimestamp()-arg1.getTimestamp()>0?1:-1;
                                }
                            });

                            // When page is larger than the list, the whole sorted list is used.
                            return cubeMessages.size() > page? cubeMessages.subList(cubeMessages.size() - page, cubeMessages.size()): cubeMessages;

                        }
                        return null;
                    }
                })
                .flatMap(new Func1<List<CubeMessage>, Observable<List<CubeMessageViewModel>>>() {
                    @Override
                    public Observable<List<CubeMessageViewModel>> call(List<CubeMessage> cubeMessages) {

                        // A null or empty list, including the null from the map step, returns null
                        // from flatMap instead of an Observable.
                        if (cubeMessages==null||cubeMessages.isEmpty()||cubeMessages.size()==0){
                            return  null;
                        }

                        return Observable.from(cubeMessages)
                                .flatMap(new Func1<CubeMessage, Observable<CubeMessageViewModel>>() {
                                    @Override
                                    public Observable<CubeMessageViewModel> call(CubeMessage cubeMessage) {

                                        if(cubeMessage.getMessageType().equals(CubeMessageType.CustomTips.getType())){
                                            //自定义消息
                                            return buildCustom(cubeMessage);
                                        }else if(cubeMessage.getMessageType().equals(CubeMessageType.CustomCall.getType())){
                                            return buildCallInfo(cubeMessage);
                                        }
                                        else{
                                            //查到是否是群成员
                                            if (sessionType==CubeSessionType.Group.getType()){
                                                return buildGroupMemberInfo(cubeMessage);
                                            }
                                            //查询是否是服务号
                                            else if (sessionType==CubeSessionType.ServiceNumber.getType()){
                                                return buildServiceNumInfo(cubeMessage);
                                            }
                                            //查询用户
                                            else{
                                                return buildUserInfo(cubeMessage);

                                            }
                                        }
                                    }
                                }).toList();


                    }
                });
    }


    /**
     * 添加密聊提示消息并构建视图
     */
    private Observable<List<CubeMessageViewModel>> getSecretTipMessage(String userId) {
        // Builds and stores the secret-chat notice for one user, then wraps it as a view model.
        // Timestamp and send timestamp of 0 place it before every real message when sorted by
        // time. It is marked received, receipted and anonymous with operate "secret_tip".
        CustomMessage customMessage = MessageManager.getInstance().buildCustomMessage(CubeSessionType.Secret, CubeSpUtil.getCubeUser().getCubeId(), userId,
                CubeUI.getInstance().getContext().getResources().getString(R.string.secret_message_tip));
        customMessage.setReceived(true);
        customMessage.setReceipted(true);
        customMessage.setAnonymous(true);
        customMessage.setHeader("operate", "secret_tip");
        customMessage.setTimestamp(0);
        customMessage.setSendTimestamp(0);

        return CubeMessageRepository.getInstance()
                .addMessage(customMessage)
                .flatMap(new Func1<CubeMessage, Observable<CubeMessageViewModel>>() {
                    @Override
                    public Observable<CubeMessageViewModel> call(CubeMessage cubeMessage) {
                        return buildCustom(cubeMessage);
                    }
                })
                .toList();
    }


    /**
     * Stores the same secret-chat notice without building a view model; OnNoneSubscriber starts
     * the store.
     */
    private void addSecretTipMessage(String userId) {
        CustomMessage customMessage = MessageManager.getInstance().buildCustomMessage(CubeSessionType.Secret, CubeSpUtil.getCubeUser().getCubeId(), userId,
                CubeUI.getInstance().getContext().getResources().getString(R.string.secret_message_tip));
        customMessage.setReceived(true);
        customMessage.setReceipted(true);
        customMessage.setAnonymous(true);
        customMessage.setHeader("operate", "secret_tip");
        customMessage.setTimestamp(0);
        customMessage.setSendTimestamp(0);
        CubeMessageRepository.getInstance()
                .addMessage(customMessage)
                .subscribe(new OnNoneSubscriber());
    }

    /**
     * 根据会话Id查询消息
     */
    public Observable<List<CubeMessageViewModel>> queryHistoryMessageList(final String sessionId, final int sessionType, final long messageSN) {
        // Loads the whole session and keeps the messages from the start of the list up to and
        // including the one with messageSN. For example, if that message sits at index 3,
        // findHistoryMessage returns 4 and indices 0 to 3 are kept. If it is not found, the list
        // is empty and the stream completes without emitting.
        return CubeMessageRepository.getInstance()
                .queryMessage(sessionId, sessionType)
                .map(new Func1<List<CubeMessage>, List<CubeMessage>>() {
                    @Override
                    public List<CubeMessage> call(List<CubeMessage> messages) {
                        if (messages == null || messages.size() == 0) {
                            return null;
                        }
                        List<CubeMessage> sortListByTimeStamp = new ArrayList<>();
                        int position = -1;
                        position = findHistoryMessage(messages, messageSN);

                        // subList never returns null, so only position >= 0 decides whether
                        // anything is copied.
                        if (position >= 0 && messages.subList(0, position) != null) {
                            sortListByTimeStamp.addAll(messages.subList(0, position));
                        }
                        LogUtil.i("MessageManager ---> 查询历史数据总数: " + messages.size());
                        return sortListByTimeStamp;
                    }
                })
                .flatMap(new Func1<List<CubeMessage>, Observable<List<CubeMessageViewModel>>>() {
                    @Override
                    public Observable<List<CubeMessageViewModel>> call(List<CubeMessage> cubeMessages) {

                        // Empty lists become Observable.empty(), so subscribers get completion
                        // with no item, unlike the null list that the paged queryMessage emits.
                        if (cubeMessages == null || cubeMessages.isEmpty()) {
                            return Observable.empty();
                        }

                        return Observable.from(cubeMessages)
                                .flatMap(new Func1<CubeMessage, Observable<CubeMessageViewModel>>() {
                                    @Override
                                    public Observable<CubeMessageViewModel> call(CubeMessage cubeMessage) {
                                        if(cubeMessage.getMessageType().equals(CubeMessageType.CustomTips.getType())){
                                            //自定义消息
                                            return buildCustom(cubeMessage);
                                        }else if(cubeMessage.getMessageType().equals(CubeMessageType.CustomCall.getType())){
                                            //通话消息
                                            return buildCallInfo(cubeMessage);
                                        }
                                        else{
                                            //查到是否是群成员
                                            if (sessionType==CubeSessionType.Group.getType()){
                                                return buildGroupMemberInfo(cubeMessage);
                                            }
                                            //查询是否是服务号
                                            else if (sessionType==CubeSessionType.ServiceNumber.getType()){
                                                return buildServiceNumInfo(cubeMessage);
                                            }
                                            //查询用户
                                            else{
                                                return buildUserInfo(cubeMessage);
                                            }
                                        }
                                    }
                                }).toList();

                    }
                });
    }

    /**
     * 根据会话Id查询消息
     */
    public Observable<List<CubeMessageViewModel>> queryHistoryMessage(final String sessionId, final int sessionType, final long messageSN,int page, long timestamp, boolean isHide, boolean isSearchSingleMessage) {
        // Same read-receipt, trim and build steps as the paged queryMessage, but an empty page
        // completes with no item instead of emitting null.
        return CubeMessageRepository.getInstance()
                .queryMessage(sessionId, sessionType, timestamp,isHide)
                .flatMap(new Func1<List<CubeMessage>, Observable<List<CubeMessage>>>() {
                    @Override
                    public Observable<List<CubeMessage>> call(List<CubeMessage> cubeMessages) {
                        // Sends the receipt exactly as in the paged query: only the item at index
                        // 0 is checked, and only when it was received and is not yet receipted.
                        if (cubeMessages.size()>0) {
                            CubeMessage last = cubeMessages.get(0);
                            if (!last.realmGet$isReceipt() && last.isReceivedMessage()) {
                                CubeEngine.getInstance().getMessageService().receiptMessages(last.getChatId(), last.getTimestamp());
                            }

                            return Observable.just(cubeMessages);
                        }
                        return Observable.just(cubeMessages);
                    }
                })

                .map(new Func1<List<CubeMessage>,List<CubeMessage> >() {
                    @Override
                    public List<CubeMessage> call(List<CubeMessage> messages) {
                        List<CubeMessage> pageMessage= new ArrayList<>();
                        // Trims to the first page items; a shorter list is copied whole.
                        if(messages.size() > page){
                            pageMessage.addAll(messages.subList(0, page));
                        }else {
                            pageMessage.addAll(messages.subList(0, messages.size()));
                        }
                        return pageMessage;
                    }
                })
                .flatMap(new Func1<List<CubeMessage>, Observable<List<CubeMessageViewModel>>>() {
                    @Override
                    public Observable<List<CubeMessageViewModel>> call(List<CubeMessage> cubeMessages) {

                        if (cubeMessages == null || cubeMessages.isEmpty()) {
                            return Observable.empty();
                        }

                        return Observable.from(cubeMessages)
                                .flatMap(new Func1<CubeMessage, Observable<CubeMessageViewModel>>() {
                                    @Override
                                    public Observable<CubeMessageViewModel> call(CubeMessage cubeMessage) {
                                        if(cubeMessage.getMessageType().equals(CubeMessageType.CustomTips.getType())){
                                            //自定义消息
                                            return buildCustom(cubeMessage);
                                        }else if(cubeMessage.getMessageType().equals(CubeMessageType.CustomCall.getType())){
                                            //通话消息
                                            return buildCallInfo(cubeMessage);
                                        }
                                        else{
                                            //查到是否是群成员
                                            if (sessionType==CubeSessionType.Group.getType()){
                                                return buildGroupMemberInfo(cubeMessage);
                                            }
                                            //查询是否是服务号
                                            else if (sessionType==CubeSessionType.ServiceNumber.getType()){
                                                return buildServiceNumInfo(cubeMessage);
                                            }
                                            //查询用户
                                            else{
                                                return buildUserInfo(cubeMessage);
                                            }
                                        }
                                    }
                                }).toList();

                    }
                });
    }

    /**
     * Returns one past the index of the first message with the given serial number, so it can
     * serve as the exclusive end of subList, or -1 when none matches. With duplicate serial
     * numbers the earliest one wins.
     */
    private int findHistoryMessage(List<CubeMessage> messages, long messageSN) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getMessageSN() == messageSN) {
                return i + 1;
            }
        }
        return -1;
    }

    /**
     * 重发发送失败的消息
     */
    public void resendMessage(long messageSN) {
        // Hands a failed non-file message back to the engine; the static reSendMessage chooses
        // between this and resumeMessage.
        CubeEngine.getInstance().getMessageService().reSendMessage(messageSN);
    }

    public CubeMessage updateMessageTime(CubeMessage message) {
        // The anchor time is read per chat id and written back after the decision, so the results
        // depend on the order of calls: each call compares against whatever the previous call for
        // that chat stored.
        String sessionId = message.getChatId();
        long lastUpdateTime = CubeSpUtil.getChatUpdateTime(sessionId);
        return updateShowTimeItem(sessionId, message, lastUpdateTime, false, true);
    }

    /**
     * remove resets the anchor to -1, which forces a label; update decides whether the new anchor
     * is saved to CubeSpUtil. updateMessageTime passes remove=false and update=true. The message
     * is changed in place and returned.
     */
    private CubeMessage updateShowTimeItem(String sessionId, CubeMessage message, long lastUpdateTime, boolean remove, boolean update) {
        if (remove) {
            lastUpdateTime = -1; //重置初始值
        }

        // The anchor only moves when a label is shown, so gaps are measured from the last labeled
        // message. With an anchor at 0, a message at 180000 ms gets no label and the anchor stays
        // at 0; the next one at 360000 ms gets a label and becomes the new anchor.
        if (setShowTimeFlag(message, lastUpdateTime)) {
            lastUpdateTime = message.getTimestamp();
        }

        if (update) {
            CubeSpUtil.setChatUpdateTime(sessionId, lastUpdateTime);
        }

        return message;
    }

    /**
     * Returns true when a label was turned on, which tells updateShowTimeItem to move the anchor.
     * The label is also switched off explicitly, so a reused CubeMessage loses a label it had
     * before.
     */
    private boolean setShowTimeFlag(CubeMessage item, long lastUpdateTime) {
        boolean isUpdate = false;

        // 初始值，显示
        if (lastUpdateTime == -1) {
            // 显示
            setShowTime(item, true);
            isUpdate = true;
        } else if (item.getTimestamp() - lastUpdateTime >= SHOW_TIME_PERIOD) { //当前项的时间与前一项的时间间隔
            // 大于一段时间，显示
            setShowTime(item, true);
            isUpdate = true;
        } else {
            // 小于一段时间，不显示
            setShowTime(item, false);
        }

        return isUpdate;
    }

    private void setShowTime(CubeMessage item, boolean show) {
        item.setShowTime(show);
    }

    /**
     * 获取MessageEntity消息状态
     */
    public CubeMessageStatus getMessageStatus(MessageEntity messageEntity) {
        // Maps the engine status one to one onto the app enum; any other status becomes None.
        // convertTo stores the result's status value.
        if (messageEntity.getStatus() == MessageStatus.Sending) {
            return CubeMessageStatus.Sending;
        } else if (messageEntity.getStatus() == MessageStatus.Receiving) {
            return CubeMessageStatus.Receiving;
        } else if (messageEntity.getStatus() == MessageStatus.Succeed) {
            return CubeMessageStatus.Succeed;
        } else if (messageEntity.getStatus() == MessageStatus.Failed) {
            return CubeMessageStatus.Failed;
        }
        return CubeMessageStatus.None;
    }

    /**
     * 获取MessageEntity消息方向
     */
    private CubeMessageDirection getMessageDirection(MessageEntity messageEntity) {
        // Any direction other than Sent or Received becomes None.
        if (messageEntity.getDirection() == MessageDirection.Sent) {
            return CubeMessageDirection.Sent;
        } else if (messageEntity.getDirection() == MessageDirection.Received) {
            return CubeMessageDirection.Received;
        }
        return CubeMessageDirection.None;
    }

    /**
     * 获取CubeFileMessageStatus消息状态
     */
    public CubeFileMessageStatus getFileMessageStatus(FileMessage fileMessage) {
        // Pause maps to Cancel here, so a paused transfer is stored with the Cancel status value.
        // Statuses not listed become Unknown.
        if (fileMessage.getFileStatus() == FileMessageStatus.Uploading) {
            return CubeFileMessageStatus.Uploading;
        } else if (fileMessage.getFileStatus() == FileMessageStatus.Downloading) {
            return CubeFileMessageStatus.Downloading;
        } else if (fileMessage.getFileStatus() == FileMessageStatus.Succeed) {
            return CubeFileMessageStatus.Succeed;
        } else if (fileMessage.getFileStatus() == FileMessageStatus.Failed) {
            return CubeFileMessageStatus.Failed;
        } else if (fileMessage.getFileStatus() == FileMessageStatus.Pause) {
            return CubeFileMessageStatus.Cancel;
        }
        return CubeFileMessageStatus.Unknown;
    }

    /**
     * Returns a one-line text summary of an entity. convertTo uses it for the content of replies.
     * Image, voice, video and whiteboard messages are told apart inside the FileMessage branch, so
     * their checks only run for file messages.
     */
    public String getMessageContent(MessageEntity messageEntity) {
        Context context = CubeUI.getInstance().getContext();

        // A null entity gets the unknown-type text instead of an exception.
        if (messageEntity == null || messageEntity instanceof UnKnownMessage) {
            return context.getString(R.string.unknown_message_type);
        } else if (messageEntity instanceof TextMessage) {
            String message = ((TextMessage) messageEntity).getContent();    //过滤emoji表情
            // Text that StringUtil.isEmoji accepts is shown as the fixed emoji placeholder.
            if (StringUtil.isEmoji(message)) {
                message = "[表情]";
            }
            return message;
        } else if (messageEntity instanceof CardMessage) {
            CardMessage cardMessage = (CardMessage) messageEntity;

            // Known operate values become fixed labels. For a program share card the first card
            // content's name is used, so name "X" shows "[X]", and an empty name or empty list
            // shows the app label. Unknown operate values are logged and fall through to the
            // card's content.
            if (cardMessage.hasHeader("operate")){
                String operate= cardMessage.getHeader("operate");
                if ("schedule".equals(operate)) {
                    return "[日程]";
                }
                else if ("groupTask".equals(operate)){
                    return "[任务]";
                }
                else if ("cardcase-forward".equals(operate)){
                    return "[名片]";
                }
                //应用
                else if (operate.equals(CubeCustomMessageType.ProgramCard.getType()))
                {
                    return "[应用]";
                }

                //程序分享
                else if (operate.equals(CubeCustomMessageType.ProgramShareCard.getType()))
                {
                    List<CardMessage.CardContent> cardContentList = cardMessage.getCardContents();

                    if (!cardContentList.isEmpty()) {
                        String name = cardContentList.get(0).getName();
                        return TextUtils.isEmpty(name)? "[应用]" : "[" + name + "]";

                    } else {
                        return "[应用]";
                    }

                }
                else {
                    LogUtil.i(TAG, "卡片消息类型 operate:" + operate);
                }
            }


            return cardMessage.getContent();

        } else if (messageEntity instanceof FileMessage) {
            // Image and video show their own label only when the sourceType helper yields -1.
            // Otherwise, for example with sourceType 1 from the third sendFileMessage overload,
            // they fall to the last branch and show the file label plus the file name.
            int sourceType = CubeMessage.getSourceType(messageEntity.getHeader("sourceType"));
            if (messageEntity instanceof ImageMessage && sourceType == -1) {
                return context.getString(R.string.image_message);
            } else if (messageEntity instanceof VoiceClipMessage) {
                return context.getString(R.string.voice_message);
            } else if (messageEntity instanceof VideoClipMessage && sourceType == -1) {
                return context.getString(R.string.video_message);
            } else if (messageEntity instanceof WhiteboardMessage) {
                return context.getString(R.string.whiteboard_message);
            } else {
                return context.getString(R.string.file_message) + ((FileMessage) messageEntity).getFileName();
            }
        } else if (messageEntity instanceof RichContentMessage) {

            // Parts are joined in order with no separator. Text is kept, emoji text and images
            // become the picture placeholder, files become the file label plus name, and other
            // part types add nothing.
            StringBuilder builder = new StringBuilder();

            for (MessageEntity entity : ((RichContentMessage) messageEntity).getMessages()) {
                if (entity instanceof TextMessage) {

                    String content = ((TextMessage) entity).getContent();
                    if (StringUtil.isEmoji(content)) {
                        builder.append("[图片]");
                    } else {
                        builder.append(content);
                    }

                } else if (entity instanceof ImageMessage) {
                    builder.append("[图片]");
                } else if (entity instanceof FileMessage) {
                    builder.append(context.getString(R.string.file_message) + ((FileMessage) entity).getFileName());
                }
            }

            return builder.toString();
        } else if (messageEntity instanceof ReplyMessage) {

            // Only one level is unwrapped: a reply to a reply returns the fixed reply text, so the
            // recursion goes at most one step deep.
            MessageEntity entity = ((ReplyMessage) messageEntity).getReply();
            if (entity instanceof ReplyMessage) {
                return "回复消息";
            } else {
                return getMessageContent(entity);
            }

        } else if (messageEntity instanceof CustomMessage) {
            CustomMessage customMessage = (CustomMessage) messageEntity;
            // QR and card shares get fixed labels. Any other operate has its content header parsed
            // as JSON and the trimmed title returned. Content that is not JSON, or JSON with no
            // title key, throws JSONException, which the catch turns into returning the raw
            // content. A blank title also returns the raw content.
            String operate = customMessage.getHeader("operate");
            String content = customMessage.getHeader("content");

            if (operate.equals(CubeCustomMessageType.GroupShareQr.getType())) {
                return "[图片]";
            } else if (operate.equals(CubeCustomMessageType.UserShareQr.getType())) {
                return "[图片]";
            } else if (operate.equals(CubeCustomMessageType.UserShareCard.getType())) {
                return "[推荐]";
            } else if (operate.equals(CubeCustomMessageType.GroupShareCard.getType())) {
                return "[推荐群]";
            } else {
                try {
                    JSONObject jsb = new JSONObject(content);
                    if (jsb.get("title") != null && jsb.get("title").toString().trim().length() > 0) {
                        return jsb.get("title").toString().trim();
                    } else {
                        return content;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return content;
                }
            }
        } else if (messageEntity instanceof HistoryMessage) {
            // Forwarded chat records get a fixed label, the same one convertTo stores.
            return "[聊天记录]";
        }

        return context.getString(R.string.unknown_message_type);
    }

    /**
     * Translates an engine entity into the CubeMessage model: fields for its type first, then
     * shared fields, then sender and receiver rewrites for custom messages, a receipt check, and
     * sensitive or forbidden tips. It returns null only when CustomMessageManager.getCustomText
     * rejects a custom message. offline=true suppresses the live system-message refresh event and
     * is passed on to getCustomText.
     */
    public CubeMessage convertTo(MessageEntity messageEntity, boolean offline) {
        if (messageEntity == null) {
            throw new IllegalArgumentException(("MessageEntity can't be null!"));
        }
        LogUtil.i("zzx_msgg", messageEntity.toString());
        CubeMessage cubeMessage = new CubeMessage();
        // Operate is read from the headers for every type and stored on the row; the
        // custom-message branches below also use it.
        String operate = messageEntity.getHeader("operate");
        cubeMessage.setOperate(operate);

        if (messageEntity instanceof UnKnownMessage) {
            cubeMessage.setMessageType(CubeMessageType.Unknown.getType());
            cubeMessage.setContent(CubeUI.getInstance().getContext().getString(R.string.unknown_message_type));
        } else if (messageEntity instanceof TextMessage) {
            String content = ((TextMessage) messageEntity).getContent();
            cubeMessage.setContent(content);

            // Emoji text is stored as Emoji type with content "[name]", where name comes from
            // header emojiCName or defaults to the fixed emoji word; for example emojiCName
            // "smile" gives "[smile]". The raw emoji goes to emojiContent.
            if (StringUtil.isEmoji(content)) {
                cubeMessage.setMessageType(CubeMessageType.Emoji.getType());
                String cName = messageEntity.getHeader("emojiCName");
                if (TextUtils.isEmpty(cName)) {
                    cName = "表情";
                }
                cubeMessage.setContent("[" + cName + "]");
                cubeMessage.setEmojiContent(content);
            } else {
                cubeMessage.setMessageType(CubeMessageType.Text.getType());
                cubeMessage.setContent(content);
            }
        } else if (messageEntity instanceof CardMessage) {
            CardMessage cardMessage = (CardMessage) messageEntity;
            cubeMessage.setMessageType(CubeMessageType.CARD.getType());
            cubeMessage.setContent(cardMessage.getContent());
            cubeMessage.setCardTitle(cardMessage.getTitle());
            cubeMessage.setCardIcon(cardMessage.getIcon());
            // The card contents are kept as a JSON array string. If "cardContents" is missing,
            // getJSONArray throws, the error is logged, and the row is stored without that field.
            JSONObject jsonObject = cardMessage.toJSON();
            try {
                JSONArray content1 = jsonObject.getJSONArray("cardContents");
                cubeMessage.setCardContentJson(content1.toString());
            } catch (JSONException e) {
                LogUtil.e("json转换出错" + jsonObject);
                e.printStackTrace();
            }
        } else if (messageEntity instanceof FileMessage) {
            // Every file-based message first gets the generic File fields and content; the subtype
            // branches below then override type and content. The local path is kept only when the
            // file exists on disk.
            FileMessage fileMessage = (FileMessage) messageEntity;
            File file = fileMessage.getFile();
            if (file != null && file.exists()) {
                cubeMessage.setFilePath(file.getAbsolutePath());
            }
            cubeMessage.setFileUrl(fileMessage.getUrl());
            cubeMessage.setFileName(fileMessage.getFileName());
            cubeMessage.setProcessedSize(fileMessage.getProcessed());
            cubeMessage.setFileSize(fileMessage.getFileSize());
            cubeMessage.setLastModified(fileMessage.getFileLastModified());
            cubeMessage.setFileMessageStatus(getFileMessageStatus(fileMessage).getStatus());
            cubeMessage.setMessageType(CubeMessageType.File.getType());
            cubeMessage.setFileKey(fileMessage.getKey());
            cubeMessage.setContent(CubeUI.getInstance().getContext().getString(R.string.file_message) + fileMessage.getFileName());

            if (fileMessage instanceof ImageMessage) { //图片消息
                ImageMessage imageMessage = (ImageMessage) fileMessage;
                File thumbFile = imageMessage.getThumbFile();
                if (thumbFile != null && thumbFile.exists()) {
                    cubeMessage.setThumbPath(thumbFile.getAbsolutePath());
                }

                cubeMessage.setThumbUrl(imageMessage.getThumbUrl());
                cubeMessage.setImgWidth(imageMessage.getWidth());
                cubeMessage.setImgHeight(imageMessage.getHeight());

                cubeMessage.setContent(CubeUI.getInstance().getContext().getString(R.string.image_message));
                cubeMessage.setMessageType(CubeMessageType.Image.getType());
                // A sourceType header equal to 1 turns the image back into a File-type row with
                // the file label and name, the same tag the third sendFileMessage overload sets.
                // The loop stops at the first matching key.
                if (!imageMessage.getHeaders().isEmpty()) {
                    Map<String, Object> headers = imageMessage.getHeaders();
                    for (String key : headers.keySet()) {
                        if (TextUtils.equals(key, "sourceType") && Integer.parseInt(String.valueOf(headers.get(key))) == 1) {
                            cubeMessage.setMessageType(CubeMessageType.File.getType());
                            cubeMessage.setContent(CubeUI.getInstance().getContext().getString(R.string.file_message) + fileMessage.getFileName());
                            break;
                        }
                    }
                }
            } else if (fileMessage instanceof VideoClipMessage) { //视频消息
                VideoClipMessage videoMessage = (VideoClipMessage) fileMessage;
                File thumbFile = videoMessage.getThumbFile();
                if (thumbFile != null && thumbFile.exists()) {
                    cubeMessage.setThumbPath(thumbFile.getAbsolutePath());
                }

                cubeMessage.setThumbUrl(videoMessage.getThumbUrl());
                cubeMessage.setDuration(videoMessage.getDuration()); //时长
                cubeMessage.setImgWidth(videoMessage.getWidth());
                cubeMessage.setImgHeight(videoMessage.getHeight());

                cubeMessage.setContent(CubeUI.getInstance().getContext().getString(R.string.video_message));
                cubeMessage.setMessageType(CubeMessageType.Video.getType());
                // Same sourceType 1 rule as for images: the video is stored as a File-type row
                // showing the file name.
                if (!videoMessage.getHeaders().isEmpty()) {
                    Map<String, Object> headers = videoMessage.getHeaders();
                    for (String key : headers.keySet()) {
                        if (TextUtils.equals(key, "sourceType") && Integer.parseInt(String.valueOf(headers.get(key))) == 1) {
                            cubeMessage.setMessageType(CubeMessageType.File.getType());
                            cubeMessage.setContent(CubeUI.getInstance().getContext().getString(R.string.file_message) + ((VideoClipMessage) messageEntity).getFileName());
                            break;
                        }
                    }
                }
            } else if (fileMessage instanceof VoiceClipMessage) { //语音消息
                VoiceClipMessage voiceMessage = (VoiceClipMessage) fileMessage;
                cubeMessage.setDuration(voiceMessage.getDuration());
                cubeMessage.setMessageType(CubeMessageType.Voice.getType());
                cubeMessage.setContent(CubeUI.getInstance().getContext().getString(R.string.voice_message));
                //发送的语音默认播放过，这样不会出现小红点
                cubeMessage.setPlay(messageEntity.getDirection() == MessageDirection.Sent || messageEntity.isReceipted());
            } else if (fileMessage instanceof WhiteboardMessage) { //白板消息
                WhiteboardMessage whiteboardMessage = (WhiteboardMessage) fileMessage;
                // Whiteboard rows keep a thumbnail path only when the thumbnail file exists
                // locally; the thumbnail URL is copied in either case.
                File thumbFile = whiteboardMessage.getThumbFile();
                if (thumbFile != null && thumbFile.exists()) {
                    cubeMessage.setThumbPath(thumbFile.getAbsolutePath());
                }
                cubeMessage.setThumbUrl(whiteboardMessage.getThumbUrl());
                cubeMessage.setMessageType(CubeMessageType.Whiteboard.getType());
                cubeMessage.setContent(CubeUI.getInstance().getContext().getString(R.string.whiteboard_message));
                if (whiteboardMessage instanceof WhiteboardClipMessage) {
                    WhiteboardClipMessage clipMessage = (WhiteboardClipMessage) whiteboardMessage;
                }
            }
        } else if (messageEntity instanceof CustomMessage) {

            // Live verification messages (offline false) post a refresh event; otherwise a
            // user-setting update posts on EventBusUtil. Both checks run before getCustomText, so
            // the events fire even when that call later rejects the message.
            if(SystemMessageManage.getInstance().isFromVerify(messageEntity) && !offline){
                //实时推送消息
                LogUtil.i(TAG,"EVENT_REFRESH_SYSTEM_MESSAGE");
                rxManager.post("event_refresh_system_message",true );
            }else if(SystemMessageManage.getInstance().isUpdateUserSetting(messageEntity)){
                EventBusUtil.post("update_user_setting");
            }
            CustomMessage customMessage = (CustomMessage) messageEntity;
            // Direction is set before getCustomText runs; the shared fields below set it again
            // from the same entity.
            cubeMessage.setMessageDirection(getMessageDirection(messageEntity).getDirection());
            boolean customReturn= CustomMessageManager.getCustomText(cubeMessage, customMessage, operate, offline);
            // A rejected custom message returns null before any shared field is set and before
            // sensitive or forbidden tips are considered. The list overload drops it.
            if (!customReturn){
                LogUtil.i("不做处理的自定义消息====>"+customMessage.toString());
                return null;
            }

        } else if (messageEntity instanceof RichContentMessage) {
            // The same joining rule as in getMessageContent, except file parts use a fixed "[文件]"
            // prefix instead of the file-label resource.
            cubeMessage.setMessageType(CubeMessageType.RICHTEXT.getType());
            StringBuilder builder = new StringBuilder();
            for (MessageEntity entity : ((RichContentMessage) messageEntity).getMessages()) {
                if (entity instanceof TextMessage) {
                    String content = ((TextMessage) entity).getContent();
                    if (StringUtil.isEmoji(content)) {
                        builder.append("[图片]");
                    } else {
                        builder.append(content);
                    }
                } else if (entity instanceof ImageMessage) {
                    builder.append("[图片]");
                } else if (entity instanceof FileMessage) {
                    builder.append("[文件]" + ((FileMessage) (entity)).getFileName());
                }
            }
            cubeMessage.setContent(builder.toString());
        } else if (messageEntity instanceof ReplyMessage) {
            cubeMessage.setMessageType(CubeMessageType.REPLYMESSAGE.getType());
            ReplyMessage replyMessage = (ReplyMessage) messageEntity;

            // The whole reply is stored through toString, and the summary comes from the inner
            // entity, with nested replies cut to fixed text.
            cubeMessage.setReplyContentJson(replyMessage.toString());
            MessageEntity afterContent = replyMessage.getReply();
            if (!(afterContent instanceof ReplyMessage)) {
                cubeMessage.setContent(getMessageContent(afterContent));
            } else {
                cubeMessage.setContent("回复消息");
            }

        } else if (messageEntity instanceof HistoryMessage) {
            // Forwarded records keep the entity itself on the row, with a fixed card title and a
            // fixed content label.
            cubeMessage.setMessageType(CubeMessageType.HistoryMessage.getType());

            cubeMessage.setCardTitle("聊天");
            cubeMessage.setContent("[聊天记录]");
            cubeMessage.setHistoryMessages((HistoryMessage) messageEntity);
        } else {
            cubeMessage.setMessageType(CubeMessageType.Unknown.getType());
            cubeMessage.setContent(CubeUI.getInstance().getContext().getString(R.string.unknown_message_type));
        }

        //设置公共属性
        cubeMessage.setMessageSN(messageEntity.getSerialNumber());
        // Every entity that did not return early gets these shared fields, with direction and
        // status mapped through the helpers above.
        cubeMessage.setMessageDirection(getMessageDirection(messageEntity).getDirection());
        cubeMessage.setMessageStatus(getMessageStatus(messageEntity).getStatus());
        cubeMessage.setSendTimestamp(messageEntity.getSendTimestamp());
        cubeMessage.setReceiverId(messageEntity.getReceiver().getCubeId());
        cubeMessage.setReceiveTimestamp(messageEntity.getReceiveTimestamp()); //服务器时间
        // The conditional returns getGroupId() either way, so P2P rows get a null group id.
        cubeMessage.setGroupId(messageEntity.getGroupId() != null ? messageEntity.getGroupId() : null);
        cubeMessage.setTimestamp(messageEntity.getTimestamp()); //消息总时间
        // A row counts as read when it was sent, is a CustomTips row, or was already receipted. A
        // received, unreceipted text row is unread; a received CustomTips row is read.
        cubeMessage.setRead(messageEntity.getDirection() == MessageDirection.Sent ||
                cubeMessage.getMessageType().equals(CubeMessageType.CustomTips.getType()) || messageEntity.isReceipted()); //是否发送回执
        cubeMessage.setReceipt(messageEntity.isReceipted());
        cubeMessage.setAnonymous(messageEntity.isAnonymous());
        // Headers are saved as the JSON string from getHeaders; a JSONException leaves them unset
        // and is only logged.
        try {
            //保存自定义头部
            cubeMessage.setCustomHeaders(getHeaders(messageEntity));
        } catch (JSONException e) {
            LogUtil.e("json转换" + messageEntity);
            e.printStackTrace();
        }
        //经过转换后，获取senderId  receiverId
        if (messageEntity instanceof CustomMessage) {
            // For custom messages the sender and receiver ids are rewritten by operate, so the row
            // is filed under the party named in the headers rather than the transport sender. The
            // header "id", if present, is kept as busId.
            CustomMessage customMessage = (CustomMessage) messageEntity;
            String custom_Id = customMessage.getHeader("id");
            if(custom_Id != null) {
                cubeMessage.setBusId(custom_Id);
            }
            String userId = CubeSpUtil.getCubeId();
            // For friend requests the sender becomes the other party. If the current user A
            // applied to B, senderId is B; if B applied to A, senderId is B as well.
            if (TextUtils.equals(operate, CubeCustomMessageType.AddFriend.getType())) {
                /**
                 * applyUserCube 申请加好友的好友    acceptUserCube 目标用户Cube
                 */
                String applyUserCube = customMessage.getHeader("applyUserCube");
                String acceptUserCube = customMessage.getHeader("acceptUserCube");
                if (TextUtils.equals(applyUserCube, userId)) {
                    cubeMessage.setSenderId(acceptUserCube);
                } else {
                    cubeMessage.setSenderId(applyUserCube);
                }
            } else if (TextUtils.equals(operate, CubeCustomMessageType.GroupTaskComplete.getType())) {

                /** actionCube      操作人的cube
                 * groupCube        群组的cube
                 * */
                String actionCube = messageEntity.getHeader("actionCube");
                // Task completion is filed under the acting user and the group named in the
                // headers, whatever the transport sender and group were.
                String groupCube = messageEntity.getHeader("groupCube");
                cubeMessage.setSenderId(actionCube);
                cubeMessage.setGroupId(groupCube);
            }
            /**
             * 通话时设置
             */
            else if (operate.equals(CubeCustomMessageType.VerificationCall.getType())) {
                // For call verification the receiver becomes the other party: receiveCube when the
                // current user started it, senderCube otherwise. The sender stays the transport
                // sender.
                if (customMessage.getHeader("senderCube").equals(userId)) {
                    //同自己发给别人
                    cubeMessage.setReceiverId(customMessage.getHeader("receiveCube"));
                } else {
                    //别人发自己
                    cubeMessage.setReceiverId(customMessage.getHeader("senderCube"));
                }
                cubeMessage.setSenderId(messageEntity.getSender().getCubeId());
            } else if (operate.equals(CubeCustomMessageType.NewGroup.getType())) {
                //创建群 只用receiveId与senderId表示，masterCube群主
                cubeMessage.setReceiverId(customMessage.getHeader("masterCube"));
                // New-group rows use the group owner from masterCube as receiver.
                cubeMessage.setSenderId(messageEntity.getSender().getCubeId());
            } else if (operate.equals(CubeCustomMessageType.ApplyConference.getType()) || operate.equals(CubeCustomMessageType.ApplySFUConference.getType())
                    ||operate.equals(CubeCustomMessageType.CloseSFUConference.getType()) || operate.equals(CubeCustomMessageType.CloseConference.getType())) {
                // Conference apply and close rows are filed under the group as receiver, with the
                // current user as sender.
                cubeMessage.setReceiverId(customMessage.getGroupId());
                cubeMessage.setSenderId(userId);
            } else {
                cubeMessage.setSenderId(messageEntity.getSender().getCubeId());
            }

        } else {
            cubeMessage.setSenderId(messageEntity.getSender().getCubeId());
        }
        //已经回执过的消息在读取的时候可能不会回执，但是会变成已读状态
        if(ReceiptManager.getInstance().isAlreadyReceiptedMessage(cubeMessage)){
            // If ReceiptManager already holds a receipt for this row, it is forced to read and
            // receipted, overriding the values set above.
            cubeMessage.setRead(true);
            cubeMessage.setReceipt(true);
        }

        // Recalled entities never produce tips. Otherwise each convertTo call for the same entity
        // can store another sensitive or forbidden tip through addMessage.
        if(!messageEntity.isRecalled()){
            //敏感词汇消息
            processSensitiveMessage(messageEntity);
            //禁言消息
            processForbiddenMessage(messageEntity);
        }


        return cubeMessage;
    }

    private boolean isMySend(MessageEntity messageEntity) {
        // True when the entity's sender id equals the current user's cube id.
        return CubeSpUtil.getCubeId().equals(messageEntity.getSender().getCubeId());
    }

    private boolean isMyReceive(MessageEntity messageEntity) {
        // True when the entity's receiver id equals the current user's cube id.
        return CubeSpUtil.getCubeId().equals(messageEntity.getReceiver().getCubeId());
    }

    public boolean processSensitiveMessage(MessageEntity messageEntity) {
        // Runs only when the "sensitive" header is non-empty. The senderTip survives only when the
        // current user sent the message. If the current user is the receiver and receiveTip is
        // set, that replaces it. Sent with senderTip "a" gives "a"; received with receiveTip "b"
        // gives "b"; when neither party is the current user there is no tip. Returns true only
        // when a tip was stored.
        if (!TextUtils.isEmpty(messageEntity.getHeader("sensitive"))) {
            String senderTip = messageEntity.getHeader("senderTip");
            String receiverTip = messageEntity.getHeader("receiveTip");

            if (isMySend(messageEntity)) { //为自己
                if (TextUtils.isEmpty(senderTip)) {
                    senderTip = null;
                }
            } else {
                senderTip = null;
            }

            if (isMyReceive(messageEntity)) { //为别人
                if (!TextUtils.isEmpty(receiverTip)) {
                    senderTip = receiverTip;
                }
            }

            //只在发送者本人发送或接收者本人接收到敏感消息时，加本地消息提醒
            if (!TextUtils.isEmpty(senderTip)) {
                CustomMessage customMessage = new CustomMessage(senderTip);
                customMessage.setSender(messageEntity.getSender());
                customMessage.setReceiver(messageEntity.getReceiver());
                customMessage.setStatus(MessageStatus.Succeed);
                // One millisecond after the original, so time-sorted lists show the tip right
                // below its message.
                customMessage.setTimestamp(messageEntity.getTimestamp() + 1);
                customMessage.setGroupId(messageEntity.getGroupId());
                customMessage.setHeader("operate", CubeCustomMessageType.Sensitive.getType());
                addMessage(customMessage);
                return true;
            }

        }
        return false;
    }

    public boolean processForbiddenMessage(MessageEntity messageEntity) {
        // Only a non-empty headerCode is examined. Each of the two recognised codes picks a fixed
        // tip text; any other code leaves content empty and nothing happens. convertTo calls this
        // after copying the status, so only the entity, not the returned row, is marked Failed.
        String headerCode = messageEntity.getHeader("headerCode");
        if (!TextUtils.isEmpty(headerCode)) {
            String content = "";
            if ("1131".equals(headerCode)) {
                content = "你已屏蔽该会话，对方无法回复";
            } else if ("1132".equals(headerCode)) {
                content = "由于对方设置，你无法发送消息";
            }

            if (!TextUtils.isEmpty(content)) {
                messageEntity.setStatus(MessageStatus.Failed);

                CustomMessage customMessage = new CustomMessage(content);
                customMessage.setSender(messageEntity.getSender());
                customMessage.setReceiver(messageEntity.getReceiver());
                customMessage.setStatus(MessageStatus.Succeed);
                customMessage.setTimestamp(messageEntity.getTimestamp() + 1);
                customMessage.setGroupId(messageEntity.getGroupId());
                // The tip copies sender, receiver and group from the original so it lands in the
                // same chat.
                customMessage.setHeader("operate", CubeCustomMessageType.ForbiddenChat.getType());
                addMessage(customMessage);
                return true;
            }

        }
        return false;
    }

    /**
     * Serialises headers as an array of {key, value} objects, for example {"operate":"schedule"}
     * gives [{"key":"operate","value":"schedule"}]. Map values are stored as their toString text.
     * A null value is removed by JSONObject.put, so the entry keeps only its key.
     */
    public String getHeaders(MessageEntity entity) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        Map<String, Object> headers = entity.getHeaders();
        for (Map.Entry<String, Object> header : headers.entrySet()) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("key", header.getKey());
            if (header.getValue() instanceof Map) {
                jsonObject.put("value", header.getValue().toString());
            } else {
                jsonObject.put("value", header.getValue());
            }
            jsonArray.put(jsonObject);
        }

        return jsonArray.toString();
    }

    public List<CubeMessage> convertTo(List<MessageEntity> messages, boolean offline) {
        // Null or empty input gives null, not an empty list; reCallMessageList checks for that.
        if (messages == null || messages.isEmpty()) {
            return null;
        }

        List<CubeMessage> cubeMessages = new ArrayList<>();
        for (int i = 0; i < messages.size(); i++) {
            CubeMessage cubeMessage = convertTo(messages.get(i), offline);
            // Custom messages rejected by getCustomText are dropped, so the output can be shorter
            // than the input.
            if (cubeMessage != null) {
                cubeMessages.add(cubeMessage);
            }

        }

        return cubeMessages;
    }

    /**
     * 构建撤回提示消息
     */
    public Observable<CubeMessage> buildCubeMessageForReCall(final CubeMessage message) {
        // Turns a stored message into a recall notice in place, saving the old type in
        // beforeRecallType and the old text in recallContent. For a received message the sender's
        // display name is looked up; for one sent by the current user no lookup is needed and a
        // file or message recall text is used. Null gives an empty stream.
        if (message == null) {
            return Observable.empty();
        }

        final CubeMessage cubeMessage = message;
        //其他人
        if (message.isReceivedMessage()) {
            if (cubeMessage.isGroupMessage()) {
                // The chat's reply flag is always cleared; the @me and @all flags are cleared only
                // when the recalled content contained such a mention.
                CubeSpUtil.setAtReply(message.getChatId(), false);
                if (isAtMe(message.getContent())) {
                    CubeSpUtil.setAtMe(message.getChatId(), false);
                }
                if (isAtAll(message.getContent())) {
                    CubeSpUtil.setAtAll(message.getChatId(), false);
                }

                return CubeUI.getInstance().getCubeDataProvider()
                        .getGroupMemberInfo(cubeMessage.getSenderId(), cubeMessage.getGroupId())
                        .map(new Func1<CubeGroupMember, CubeMessage>() {
                            @Override
                            public CubeMessage call(CubeGroupMember groupMember) {
                                cubeMessage.setBeforeRecallType(cubeMessage.getMessageType());

                                cubeMessage.setMessageType(CubeMessageType.RECALLMESSAGETIPS.getType());
                                cubeMessage.setRead(true);
                                //没有对应人信息时使用发送者Id
                                String userName = groupMember != null ? !TextUtils.isEmpty(groupMember.getRemark()) ? groupMember.getRemark() : groupMember.getCubeId() : cubeMessage.getSenderId();
                                cubeMessage.setRecallContent(cubeMessage.getContent());
                                cubeMessage.setContent(CubeUI.getInstance().getContext().getString(R.string.notice_received_recall, userName));
                                return cubeMessage;
                            }
                        });

            } else {
                return CubeUserRepository.getInstance().queryUser(message.getSenderId(), false)
                        .map(new Func1<CubeUser, CubeMessage>() {
                            @Override
                            public CubeMessage call(CubeUser cubeUser) {
                                cubeMessage.setBeforeRecallType(cubeMessage.getMessageType());

                                cubeMessage.setMessageType(CubeMessageType.RECALLMESSAGETIPS.getType());
                                cubeMessage.setRead(true);
                                // P2P name order: remark name, user name, cube id.
                                String userName = !TextUtils.isEmpty(cubeUser.getUserRemarkName()) ? cubeUser.getUserRemarkName() : !TextUtils.isEmpty(cubeUser.getUserName()) ? cubeUser.getUserName() : cubeUser.getCubeId();
                                cubeMessage.setRecallContent(cubeMessage.getContent());
                                cubeMessage.setContent(CubeUI.getInstance().getContext().getString(R.string.notice_received_recall, userName));
                                return cubeMessage;
                            }
                        });
            }
        } else { //自己 显示撤回消息 保存以前的消息类型
            cubeMessage.setBeforeRecallType(cubeMessage.getMessageType());
            cubeMessage.setRecallContent(cubeMessage.getContent());
            // For the current user's own recall no lookup is needed, so the notice is returned at
            // once.
            if (cubeMessage.isFileMessage()) {
                cubeMessage.setContent(CubeUI.getInstance().getContext().getString(R.string.notice_send_file_recall));
            } else {
                cubeMessage.setContent(CubeUI.getInstance().getContext().getString(R.string.notice_send_message_recall));
            }
            cubeMessage.setMessageType(CubeMessageType.RECALLMESSAGETIPS.getType());
            cubeMessage.setRead(true);
            return Observable.just(cubeMessage);
        }
    }

    /**
     * Processes batches from sync on an io thread. The entities are converted with offline=false,
     * so convertTo's side effects run here too. Group listeners hear about each recall, the
     * notices are saved in one DAO call, and recent sessions are updated on the main thread.
     */
    public void reCallMessageList(final List<MessageEntity> messageEntities){
        Observable.just(messageEntities)
                .subscribeOn(RxSchedulers.io())
                .flatMap(new Func1<List<MessageEntity>, Observable<List<CubeMessage>>>() {
                    @Override
                    public Observable<List<CubeMessage>> call(List<MessageEntity> messageEntities) {
                        LogUtil.i("reCallMessageList: "+messageEntities.size());
                        List<CubeMessage> cubeMessages = convertTo(messageEntities, false);
                        // Nothing to convert (empty input, or all dropped) completes the stream
                        // with nothing written and no recent-session update.
                        if (cubeMessages == null) {
                            return Observable.empty();
                        }
                        return Observable.from(cubeMessages).flatMap(new Func1<CubeMessage, Observable<CubeMessage>>() {
                            @Override
                            public Observable<CubeMessage> call(CubeMessage cubeMessage) {
                                //群消息，告诉聊天框做处理
                                if (cubeMessage.isGroupMessage()) {
                                    List<OnMessageReCallListener> listeners = CubeUI.getInstance().getOnMessageReCallListener();
                                    if (listeners != null) {
                                        for (OnMessageReCallListener listener : listeners) {
                                            // Listeners are called before the notice is built,
                                            // with the serial number of the recalled message.
                                            listener.onReCall(cubeMessage.getMessageSN());
                                        }
                                    }
                                }
                                return buildCubeMessageForReCall(cubeMessage);

                            }

                        }).toList();
                    }
                })
                .flatMap(new Func1<List<CubeMessage>, Observable<List<CubeMessage>>>() {
                    @Override
                    public Observable<List<CubeMessage>> call(List<CubeMessage> cubeMessages) {
                        // The whole batch of notices goes to the DAO in one insertOrUpdate call,
                        // after toList has gathered every per-message lookup.
                        return CubeDatabaseFactory.getCubeMessageDao().insertOrUpdate(cubeMessages);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OnNextSubscriber<List<CubeMessage>>() {
                    @Override
                    public void onNext(List<CubeMessage> cubeMessages) {
                        LogUtil.i("reCallMessageList ---- cubeMessages : "+cubeMessages.size());
                        // Recent sessions are rebuilt from the original entities, not the notices.
                        RecentSessionManager.getInstance().addOrUpdateRecentSession(messageEntities);
                    }
                });
    }

    /**
     * convertTo runs first whatever the entity's state, so its side effects always happen. An
     * entity already marked recalled uses its converted form; otherwise the stored row is looked
     * up by serial number and that row becomes the notice. The notice is marked read, saved unless
     * checkAccount fails, then shown on the main thread.
     */
    public void reCallMessage(final Context context, final MessageEntity messageEntity) {
        LogUtil.d(TAG, "message sn=" + messageEntity.getSerialNumber());
        if (messageEntity == null) {
            throw new IllegalArgumentException(("MessageEntity can't be null!"));
        }
        boolean recalled = messageEntity.isRecalled();
        final CubeMessage cubeMessage = convertTo(messageEntity, false);
        // Emits the converted message once and never calls onCompleted. A null from convertTo
        // reaches buildCubeMessageForReCall, which returns an empty stream.
        Observable<CubeMessage> observable = Observable.create(new Observable.OnSubscribe<CubeMessage>() {
            @Override
            public void call(Subscriber<? super CubeMessage> subscriber) {
                subscriber.onNext(cubeMessage);
            }
        });

        //已撤回的消息直接使用转换结果，否则从本地查询，再构建撤回提示并入库
        (recalled ? observable : MessageManager.getInstance().queryMessage(messageEntity.getSerialNumber()))
                .flatMap(new Func1<CubeMessage, Observable<CubeMessage>>() {
                    @Override
                    public Observable<CubeMessage> call(CubeMessage dmessage) {
                        return buildCubeMessageForReCall(dmessage);
                    }
                })
                //必须已读 否则在进入聊天界面不会被更新
                .flatMap(new Func1<CubeMessage, Observable<CubeMessage>>() {
                    @Override
                    public Observable<CubeMessage> call(CubeMessage cubeMessage) {
                        // Set before saving, so the stored notice is already read.
                        cubeMessage.realmSet$isRead(true);
                        if (!cubeMessage.checkAccount()) {
                            // When checkAccount fails, a null is emitted and removed by the filter
                            // below, so nothing is saved or shown.
                            return Observable.just(null);
                        }
                        return CubeDatabaseFactory.getCubeMessageDao().insertOrUpdate(cubeMessage);
                    }
                })
                .filter(new Func1<CubeMessage, Boolean>() {
                    @Override
                    public Boolean call(CubeMessage cubeMessage) {
                        return cubeMessage != null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OnNextSubscriber<CubeMessage>() {
                    @Override
                    public void onNext(CubeMessage cubeMessage) {
                        //必须已读 否则在进入聊天界面不会被更新
                        cubeMessage.realmSet$isRead(true);
                        //发送到页面刷新
                        NotifyMessage2Fragment.messageInLocalUpdated(cubeMessage);
                        // The page sees the updated row first, then the recent session and the
                        // group listeners.
                        RecentSessionManager.getInstance().addOrUpdateRecentSession(messageEntity);

                        //群消息，告诉聊天框做处理
                        if (cubeMessage.isGroupMessage()) {
                            List<OnMessageReCallListener> listeners = CubeUI.getInstance().getOnMessageReCallListener();
                            if (listeners != null) {
                                for (OnMessageReCallListener listener : listeners) {
                                    listener.onReCall(cubeMessage.getMessageSN());
                                }
                            }
                        }
                    }
                });
    }


    public void deleteRecallFile(MessageEntity messageEntity) {
        if (messageEntity instanceof FileMessage) {
            // Only received file messages in a group trigger removal of the group's file record
            // through the data provider; sent and P2P files are left alone.
            if (!TextUtils.isEmpty(messageEntity.getGroupId())) {
                if (messageEntity.getDirection() == MessageDirection.Received) {
                    FileMessage fileMessage = (FileMessage) messageEntity;
                    CubeUI.getInstance().getCubeDataProvider().deleteGroupFile(messageEntity);
                }
            }
        }
    }

    public Observable<CubeMessageViewModel> buildUserInfo(final CubeMessage message){
        return  CubeUserRepository.getInstance()
                .queryUser(message.getSenderId())
                .map(new Func1<CubeUser, CubeMessageViewModel>() {
                    @Override
                    public CubeMessageViewModel call(CubeUser cubeUser) {
                        CubeMessageViewModel viewModel = new CubeMessageViewModel();
                        // Display name is the remark when set, else the user name. userOrginName
                        // always keeps the raw user name, and remark repeats the display name.
                        viewModel.userNme = TextUtils.isEmpty(cubeUser.getUserRemarkName())? cubeUser.getUserName():cubeUser.getUserRemarkName();
                        viewModel.userFace = cubeUser.getUserFace();
                        viewModel.mMessage = message;
                        viewModel.userOrginName = cubeUser.getUserName();
                        viewModel.remark = TextUtils.isEmpty(cubeUser.getUserRemarkName())? cubeUser.getUserName():cubeUser.getUserRemarkName();
                        LogUtil.i(TAG, "buildUserInfo--> 构建用户消息成功");
                        return viewModel;
                    }
                });
    }

    /**
     * 构建通话消息的视图对象
     */
    public Observable<CubeMessageViewModel> buildCallInfo( final CubeMessage message ) {
        // Reads the peer from the custom headers and stops at the first senderCube or masterCube
        // entry, so whichever comes first wins. If the sender is the current user, the row's
        // receiver is shown; with no sender, the group owner is shown. For example, senderCube
        // equal to the current user and receiverId B shows B. With neither header the method
        // returns null.
        String senderId = null;
        String masterId = null;
        for (HeaderMap headerMap : message.getCustomHeaderList()) {
            if (headerMap.key.equals("senderCube")) {
                senderId = headerMap.value.toString();
                break;
            } else if (headerMap.key.equals("masterCube")) {
                masterId = headerMap.value.toString();
                break;
            }
        }
        //发起者为自己时显示接收者，没有发起者时显示群主
        if (senderId == null || senderId.equals(CubeSpUtil.getCubeUser().getCubeId())){
            if (senderId != null && senderId.equals(CubeSpUtil.getCubeUser().getCubeId())) {
                senderId = message.getReceiverId();
            } else if (masterId != null) {
                senderId = masterId;
            }
        }

        if (senderId != null) {
            return CubeUserRepository.getInstance()
                    .queryUser(senderId)
                    .map(new Func1<CubeUser, CubeMessageViewModel>() {
                        @Override
                        public CubeMessageViewModel call(CubeUser cubeUser) {
                            CubeMessageViewModel viewModel = new CubeMessageViewModel();
                            viewModel.userNme = TextUtils.isEmpty(cubeUser.getUserRemarkName())? cubeUser.getUserName():cubeUser.getUserRemarkName();
                            viewModel.userFace = cubeUser.getUserFace();
                            viewModel.userOrginName = cubeUser.getUserName();
                            viewModel.mMessage = message;
                            // Sets direction to 1 on the shared row object itself, not a copy,
                            // before it is shown.
                            viewModel.mMessage.setMessageDirection(1);
                            viewModel.remark = TextUtils.isEmpty(cubeUser.getUserRemarkName())? cubeUser.getUserName():cubeUser.getUserRemarkName();
                            LogUtil.i(TAG, "buildUserInfo--> 构建用户消息成功");
                            return viewModel;
                        }
                    });
        }
        return null;

    }


    public Observable<CubeMessageViewModel> buildServiceNumInfo(final CubeMessage message){

        // Same view model as buildUserInfo, but the sender is looked up as a service account.
        return  CubeUserRepository.getInstance()
                .queryServiceNum(message.getSenderId())
                .map(new Func1<CubeUser, CubeMessageViewModel>() {
                    @Override
                    public CubeMessageViewModel call(CubeUser cubeUser) {
                        CubeMessageViewModel viewModel = new CubeMessageViewModel();
                        viewModel.userNme = TextUtils.isEmpty(cubeUser.getUserRemarkName())? cubeUser.getUserName():cubeUser.getUserRemarkName();
                        viewModel.userFace = cubeUser.getUserFace();
                        viewModel.userOrginName = cubeUser.getUserName();
                        viewModel.mMessage = message;
                        viewModel.remark = TextUtils.isEmpty(cubeUser.getUserRemarkName())? cubeUser.getUserName():cubeUser.getUserRemarkName();
                        LogUtil.i(TAG, "buildServiceNumInfo--> 构建服务号消息成功");

                        return viewModel;
                    }
                });
    }

    public Observable<CubeMessageViewModel> buildGroupMemberInfo(final CubeMessage message){
        // The group member lookup and view model building are done by the data provider, using the
        // sender and group ids.
        return CubeUI.getInstance().getCubeDataProvider()
                .getGroupMemberInfo(message,message.getSenderId(),message.getGroupId());
    }

    public Observable<CubeMessageViewModel> buildCustom(final CubeMessage message){
        // Tip rows need no lookup, so the view model is emitted at once with only the message set.
        CubeMessageViewModel mOneMessageView = new CubeMessageViewModel();
        mOneMessageView.mMessage = message;
       return  Observable.just(mOneMessageView);
    }



    /**
     * 屏幕分享未接通 更新到本地
     * @param conference
     */
    public void screenShareNoAnswerToP2P(Conference conference){
        // Stores a local "not answered" screen-share tip for the conference.
        String des = CubeUI.getInstance().getContext().getString(R.string.screen_share_no_answer);
        addScreenShareMessage(conference,des);
    }

    /**
     * 屏幕分享中止 更新到本地
     * @param conference
     */
    public void screenShareCancelToP2P(Conference conference,String inviter){
        // The current user as inviter gets the cancelled text; anyone else gets the not-accepted
        // text.
        boolean isMe = TextUtils.equals(CubeSpUtil.getCubeId(),inviter);
        String me = CubeUI.getInstance().getContext().getString(R.string.message_cancel);
        String other = CubeUI.getInstance().getContext().getString(R.string.call_not_accept);
        String des = isMe ? me : other;
        addScreenShareMessage(conference,des);
    }

    /**
     * 屏幕分享结束 更新到本地
     * @param conference
     */
    public void screenShareEndToP2P(Conference conference){
        // The duration from ConferenceManager is appended after a space; 0 appends nothing,
        // leaving the trailing space.
        long timeLength = ConferenceManager.getInstance().getCallTime();
        String des = CubeUI.getInstance().getContext().getString(R.string.screen_share_finished) + " "+ (timeLength==0?"":DateUtil.getTimeFromMillisecond(timeLength));
        addScreenShareMessage(conference,des);
    }

    private void  addScreenShareMessage(Conference conference, String des){
        // The tip is filed as a P2P message from the conference founder to the current user,
        // marked received and receipted so it needs no receipt.
        String sender = conference.getFounder();
        String receiver = CubeSpUtil.getCubeId();
        CustomMessage customMessage  = getInstance().buildCustomMessage(CubeSessionType.P2P,sender,receiver,des);
        customMessage.setHeader("operate",CubeCustomMessageType.ScreenShare.type);
        customMessage.setReceived(true);
        customMessage.setReceipted(true);
        getInstance().addMessage(customMessage);
    }

    public void onCallEnd(Context context, Session session, CallAction state, long second){
        // Overload with no error, so the error override below never applies.
        onCallEnd(context, session, state, second, null);
    }
    /**
     * 呼叫结束
     */
    public void onCallEnd(Context context,Session session,CallAction state,long second,CubeError cubeError) {
        String message = "";
        boolean received = false;
        // With no peer or an empty peer id there is no chat to file the tip under, so nothing is
        // stored.
        if (session.getCallPeer() == null) {
            return;
        }

        if (TextUtils.isEmpty(session.getCallPeer().getCubeId())) {
            return;
        }
        Log.i("fldy", "==:" + state + " " + session.getCallDirection());
        // Branches are checked in order. Outgoing cancel, cancel-ack, cancel-by-other and bye have
        // their own texts, and any other outgoing action falls to "busy". For incoming calls,
        // cancel, answered elsewhere and cancel-ack come first, then any bye shows the duration,
        // and everything else shows "completed". received is set only for the branches marked
        // true.
        if (session.getCallDirection() == CallDirection.Outgoing && CallAction.CANCEL.equals(state)) {
            message = context.getString(R.string.call_refused);
            received = true;
        } else if (session.getCallDirection() == CallDirection.Incoming && CallAction.CANCEL.equals(state)) {
            message = context.getString(R.string.audio_cancel);
        } else if (session.getCallDirection() == CallDirection.Incoming && CallAction.ANSWER_BY_OTHER.equals(state)) {
            message = context.getString(R.string.other_terminal_has_answered);
            received = true;
        } else if (session.getCallDirection() == CallDirection.Outgoing && CallAction.CANCEL_ACK.equals(state)) {
            message = context.getString(R.string.cancelled);
        } else if (session.getCallDirection() == CallDirection.Outgoing && CallAction.CANCEL_BY_OTHER.equals(state)) {
            message = context.getString(R.string.call_voice_not_answer);
        } else if (session.getCallDirection() == CallDirection.Incoming && CallAction.CANCEL_ACK.equals(state)) {
            message = context.getString(R.string.audio_cancel);
            received = true;
        } else if (session.getCallDirection() == CallDirection.Outgoing && ((CallAction.BYE.equals(state) || CallAction.BYE_ACK.equals(state)))) { //成功
            // A call time of 0 leaves the duration empty, so the text ends with a space. Otherwise
            // DateUtil formats the millisecond count.
            String content = (session.getCallTime() != 0) ? DateUtil.getTimeFromMillisecond(session.getCallTime()) : "";
            message = context.getString(R.string.call_time) + " " + content;
            received = true;
        } else if (session.getCallDirection() == CallDirection.Outgoing) { //对方忙
            message = context.getString(R.string.call_user_busy);
        } else if ((CallAction.BYE.equals(state) || CallAction.BYE_ACK.equals(state))) { //成功
            String content = (session.getCallTime() != 0) ? DateUtil.getTimeFromMillisecond(session.getCallTime()) : "";
            message = context.getString(R.string.call_time) + " " + content;
            received = true;
        } else {
            message = context.getString(R.string.call_completed);
        }

        String sender = "";
        String receiver = "";
        // The tip is oriented like the call: outgoing runs from the current user to the peer,
        // incoming from the peer to the current user.
        if (session.getCallDirection() == CallDirection.Outgoing) {
            sender = CubeSpUtil.getCubeUser().getCubeId();
            receiver = session.getCallPeer().getCubeId();
        } else {
            sender = session.getCallPeer().getCubeId();
            receiver = CubeSpUtil.getCubeUser().getCubeId();
        }

        //请求被终止或对方免打扰时显示未接听
        if (cubeError != null) {
            // RequestTerminated or DoNotDisturb overrides whichever text was chosen above with
            // "not answered".
            if (cubeError.code == CubeErrorCode.RequestTerminated.code || cubeError.code == CubeErrorCode.DoNotDisturb.code) {
                message = context.getString(R.string.call_voice_not_answer);
            }
        }

        LogUtil.i("fldy","sender:"+sender+" receiver:"+receiver);
        CustomMessage customMessage  = getInstance().buildCustomMessage(CubeSessionType.P2P,sender,receiver,message);
        // Video calls and audio calls get different operate values, which later rows can be told
        // apart by.
        if (session.getVideoEnabled()) {
            customMessage.setHeader("operate",CubeCustomMessageType.VideoCall.type);
        } else {
            customMessage.setHeader("operate",CubeCustomMessageType.AudioCall.type);
        }
        customMessage.setReceived(received);
        customMessage.setReceipted(true);
        getInstance().addMessage(customMessage);
    }

    /**
     * 呼叫失败
     */
    public void onCallFailed(Context context,Session session,long second,CubeError cubeError){
        // Only DoNotDisturb, BusyHere and RequestTerminated produce text, all of it "busy". Any
        // other code leaves message empty, and no tip is stored. The tip is marked not received
        // and, unlike onCallEnd, not receipted.
        String message = "";

        if (session.getCallPeer() == null) {
            return;
        }

        if (cubeError.code == CubeErrorCode.DoNotDisturb.code) {
            message = context.getString(R.string.call_user_busy);
        } else if (cubeError.code == CubeErrorCode.BusyHere.code) {
            message = context.getString(R.string.call_user_busy);
        } else if (cubeError.code == CubeErrorCode.RequestTerminated.code) {
            message = context.getString(R.string.call_user_busy);
        }

        if (TextUtils.isEmpty(session.getCallPeer().getCubeId())) {
            return;
        }

        String sender = "";
        String receiver = "";
        if (session.getCallDirection() == CallDirection.Outgoing) {
            sender = CubeSpUtil.getCubeUser().getCubeId();
            receiver = session.getCallPeer().getCubeId();
        } else {
            sender = session.getCallPeer().getCubeId();
            receiver = CubeSpUtil.getCubeUser().getCubeId();
        }
        LogUtil.i("fldy","sender:"+sender+" receiver:"+receiver);
        if(!TextUtils.isEmpty(message)){
            CustomMessage customMessage  = getInstance().buildCustomMessage(CubeSessionType.P2P,sender,receiver,message);
            if (session.getVideoEnabled()) {
                customMessage.setHeader("operate",CubeCustomMessageType.VideoCall.type);
            } else {
                customMessage.setHeader("operate",CubeCustomMessageType.AudioCall.type);
            }
            customMessage.setReceived(false);
            getInstance().addMessage(customMessage);
        }

    }

    public void onAnotherCall(String sender,String displayName,boolean videoEnable){
        LogUtil.i(TAG,"onAnotherCall==> caller="+sender+"displayName="+displayName+"isVideo="+videoEnable);
        // An empty caller id stores nothing. Otherwise a P2P tip from the caller to the current
        // user is stored, with the video or voice word followed by the not-accepted text.
        if (TextUtils.isEmpty(sender)) {
            return;
        }
        Context context = CubeUI.getInstance().getContext();
        StringBuilder sb = new StringBuilder();
        sb.append(context.getString(videoEnable ? R.string.video : R.string.cube_voice));
        sb.append(context.getString(R.string.call_not_accept));

        CustomMessage customMessage  = getInstance().buildCustomMessage(CubeSessionType.P2P,sender,CubeSpUtil.getCubeUser().getCubeId(),sb.toString());
        if (videoEnable) {
            customMessage.setHeader("operate",CubeCustomMessageType.VideoCall.type);
        } else {
            customMessage.setHeader("operate",CubeCustomMessageType.AudioCall.type);
        }
        getInstance().addMessage(customMessage);
    }

    /**
     * 根据Message获取会话Id
     */
    public String getChatId(MessageEntity messageEntity) {
        // A group message maps to its group id. In P2P the chat id is the other party: the
        // receiver when the current user sent it, otherwise the sender.
        if (messageEntity.isGroupMessage()) {
            return messageEntity.getGroupId();
        } else {
            String sender = messageEntity.getSender().getCubeId();
            String receiver = messageEntity.getReceiver().getCubeId();
            if (sender.equals(CubeSpUtil.getCubeUser().getCubeId())) {
                return receiver;
            } else {
                return sender;
            }
        }
    }

    /**
     * 是否有@我的消息
     */
    public boolean isAtMe(String content) {
        if (TextUtils.isEmpty(content)) {
            return false;
        }

        // Matches mentions of the form @{cube:<id>,name:<name>}; each match counts when its whole
        // text, name part included, contains the current user's cube id. With id "abc",
        // "@{cube:abc,name:Li}" returns true.
        String regex = "@\\{cube:[^,]*,name:[^\\}]*\\}";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(content);
        while (matcher.find()) {
            String name = matcher.group();
            if (name.contains(CubeSpUtil.getCubeUser().getCubeId())) {
                return true;
            }
        }

        return false;
    }

    /**
     * 是否全群@
     */
    public boolean isAtAll(String content) {
        if (TextUtils.isEmpty(content)) {
            return false;
        }

        // Any @{group:<id>,name:<name>} mention counts, whatever the group id is.
        String regex = "@\\{group:[^,]*,name:[^\\}]*\\}";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(content);
        return matcher.find();
    }

    /**
     * 清除无效的消息，为每条消息按剩余时间加入删除任务
     * */
    public void deleteInvalidMessage(){
        // For each expired or expiring row the repository returns, a SecretTask is started with
        // the seconds remaining. totalTime-(curTime-createTime) reduces to
        // invalidTimestamp-curTime; for example invalid 1060000 and now 1030000 give 30000 ms, or
        // 30 s. Rows already past their time get a negative count, and the division truncates
        // toward zero.
        CubeMessageRepository.getInstance()
                .deleteInvalidMessage()
                .subscribe(new OnNextSubscriber<List<CubeMessage>>() {
                    @Override
                    public void onNext(List<CubeMessage> cubeMessages) {
                        long curTime= System.currentTimeMillis();
                        //加入消息删除队列(精确删除)
                        for (CubeMessage message:cubeMessages){
                            long createTime=message.getAnonymousTimestamp();
                            long invalidTimestamp=message.getInvalidTimestamp();
                            long totalTime=invalidTimestamp-createTime;
                            long leftTime=totalTime-(curTime-createTime);
                            int leftTimeSeconds=(int)(leftTime/1000);
                            new SecretTask(leftTimeSeconds,message);
                        }
                    }
                });
    }

    /**
     * 创建日程或者任务卡片消息
     *
     * @param mainTitle 主标题
     * @param subTitle  子标题
     * @param title     组装标题
     * @param groupId   会话id
     * @param cubeId    创建者id
     */
    public CardMessage createCardMessage(String mainTitle, String subTitle, String title, String groupId, String cubeId, String icon, String name, Map<String, Object> headers) {
        // The constructor still receives the raw groupId, but the group id set afterwards is kept
        // only when it starts with "g" or "G", otherwise it is set to null. Every entry of headers
        // is copied onto the card, so headers must not be null.
        CardMessage cardMessage = new CardMessage(mainTitle, subTitle, title, groupId, cubeId);

        if (TextUtils.isEmpty(groupId) || !groupId.toLowerCase().startsWith("g"))
            groupId = null;

        cardMessage.setGroupId(groupId);
        CardMessage.CardContent cardContent = new CardMessage.CardContent();
        cardContent.setIcon(icon);
        cardContent.setName(name);
        cardMessage.setCardContent(cardContent);

        for (Map.Entry<String, Object> entry : headers.entrySet()) {
            cardMessage.setHeader(entry.getKey(), entry.getValue());
        }

        return cardMessage;
    }

    /**
     * 创建日程或者任务卡片消息
     *
     * @param mainTitle 主标题
     * @param subTitle  子标题
     * @param title     组装标题
     * @param groupId   会话id
     * @param cubeId    创建者id
     * @param url       url
     */
    public CardMessage createCardMessage(String mainTitle, String subTitle, String title, String groupId, String cubeId, String icon, String name, Map<String, Object> headers, String url) {
        CardMessage cardMessage = new CardMessage(mainTitle, subTitle, title, groupId, cubeId);

        // Same group-id rule as the overload above, plus a link URL on the single card content.
        if(!TextUtils.isEmpty(groupId) && groupId.toLowerCase().startsWith("g")){
            cardMessage.setGroupId(groupId);
        }else {
            cardMessage.setGroupId(null);
        }

        CardMessage.CardContent cardContent = new CardMessage.CardContent();
        cardContent.setIcon(icon);
        cardContent.setName(name);
        cardContent.setUrl(url);
        cardMessage.setCardContent(cardContent);


        for (Map.Entry<String, Object> entry : headers.entrySet()) {
            cardMessage.setHeader(entry.getKey(), entry.getValue());
        }

        return cardMessage;
    }


    /**
     * 发送日程或者任务卡片消息
     * */
    public void buildCardMessage(String mainTitle, String subTitle, String title, String groupId, String cubeId, String icon, String name , Map<String, Object> headers){
        // Builds with createCardMessage and sends at once; OnNoneSubscriber starts the lazy
        // sendMessage chain.
        CardMessage cardMessage=createCardMessage(mainTitle,subTitle,title,groupId,cubeId,icon,name,headers);
        getInstance().sendMessage(CubeUI.getInstance().getContext(), cardMessage).subscribe(new OnNoneSubscriber());
    }

    /**
     * 发送日程卡片消息
     *
     * @param mainTitle         主标题
     * @param subTitle          子标题
     * @param title             组装标题
     * @param groupId           会话id
     * @param cubeId            创建者id
     * @param url               url
     * @param cardTitle         卡片名称
     * @param cardIcon          卡片图标
     */
    public void sendCardMessage(String mainTitle, String subTitle, String title, String groupId, String cubeId, String url, String cardTitle, String cardIcon) {
        HashMap<String, Object> maps = new HashMap<>();
        // Schedule cards are tagged with operate "schedule", which getMessageContent shows with
        // the schedule label.
        maps.put("operate", "schedule");


        sendCardMessage(mainTitle, subTitle, title, groupId, cubeId, url,cardTitle ,cardIcon,maps);
    }

    /**
     * 发送日程或者任务卡片消息
     *
     * @param mainTitle         主标题
     * @param subTitle          子标题
     * @param title             组装标题
     * @param groupId           会话id
     * @param cubeId            创建者id
     * @param url               url
     * @param cardTitle         卡片名称
     * @param cardIcon          卡片图标
     * @param headers           自定义头部
     */
    public void sendCardMessage(String mainTitle, String subTitle, String title, String groupId, String cubeId, String url, String cardTitle, String cardIcon, Map<String, Object> headers) {
        LogUtil.d(TAG, "sendCardMessage title=" + mainTitle + " content=" + subTitle);
        // Without both a group id and a creator id nothing is built or sent.
        if (TextUtils.isEmpty(groupId) || TextUtils.isEmpty(cubeId)){
            return;
        }

        CardMessage cardMessage = new CardMessage(mainTitle, subTitle, title, groupId, cubeId);
        CardMessage.CardContent cardContent = new CardMessage.CardContent();

        // 如果为群组类型，则设置groupId
        if (CubeUI.getInstance().isGroupCube(groupId)) {
            cardMessage.setGroupId(groupId);
        }

        Set<Map.Entry<String, Object>> entrySet = headers.entrySet();
        for (Map.Entry<String, Object> entry : entrySet) {
            cardMessage.setHeader(entry.getKey(), entry.getValue());
        }


        cardContent.setIcon(cardIcon);
        cardContent.setName(cardTitle);
        // An empty url falls back to the fixed schedule path.
        if (TextUtils.isEmpty(url)) {
            cardContent.setUrl("/schedule/info");
        } else {
            cardContent.setUrl(url);
        }
        cardMessage.setCardContent(cardContent);


        getInstance().sendMessage(CubeUI.getInstance().getContext(), cardMessage).subscribe(new OnNoneSubscriber());
    }

    /**
     * 发送日程或者任务卡片消息，并返回发送结果
     *
     * @param mainTitle         主标题
     * @param subTitle          子标题
     * @param title             组装标题
     * @param groupId           会话id
     * @param cubeId            创建者id
     * @param url               url
     * @param cardTitle         卡片名称
     * @param cardIcon          卡片图标
     * @param headers           自定义头部
     */
    public Observable<CubeMessage> sendCardMessageWithShareMessage(String mainTitle, String subTitle, String title, String groupId, String cubeId, String url, String cardTitle, String cardIcon, Map<String, Object> headers) {
        LogUtil.d(TAG, "sendCardMessage title=" + mainTitle + " content=" + subTitle);
        // Same build as sendCardMessage, but the lazy send Observable is returned, so nothing is
        // stored or sent until the caller subscribes. Missing ids give null rather than an empty
        // Observable.
        if (TextUtils.isEmpty(groupId) || TextUtils.isEmpty(cubeId)){
            return null;
        }

        CardMessage cardMessage = new CardMessage(mainTitle, subTitle, title, groupId, cubeId);
        CardMessage.CardContent cardContent = new CardMessage.CardContent();

        // 如果为群组类型，则设置groupId
        if (CubeUI.getInstance().isGroupCube(groupId)) {
            cardMessage.setGroupId(groupId);
        }

        Set<Map.Entry<String, Object>> entrySet = headers.entrySet();
        for (Map.Entry<String, Object> entry : entrySet) {
            cardMessage.setHeader(entry.getKey(), entry.getValue());
        }


        cardContent.setIcon(cardIcon);
        cardContent.setName(cardTitle);
        if (TextUtils.isEmpty(url)) {
            cardContent.setUrl("/schedule/info");
        } else {
            cardContent.setUrl(url);
        }
        cardMessage.setCardContent(cardContent);

        return getInstance().sendMessage(CubeUI.getInstance().getContext(), cardMessage);
    }


    /**
     * 中断消息继续发送
     */
    public void resumeMessage( long messageSN) {
        boolean isResumeSuccess = CubeEngine.getInstance().getMessageService().resumeMessage(messageSN);
        LogUtil.i("消息继续发送： isResumeSuccess ："+isResumeSuccess);
        // A false result from the engine is only reported to analytics; the caller gets no signal.
        if(!isResumeSuccess){
            MobclickAgent.reportError(CubeUI.getInstance().getContext(),"消息继续发送失败：sn : "+messageSN+"isResumeSuccess" +isResumeSuccess);
        }
    }

    /**
     * 判断消息是否为有效消息
     * @param messageEntity
     * @return
     */
    public boolean isValidMessage(MessageEntity messageEntity) {
       // Pass-through to the entity's own validity check.
       return  messageEntity.isValid();
    }

    public boolean isGroupMessage(MessageEntity messageEntity){
        return messageEntity.isGroupMessage();
    }

    /**
     * 消息的发送者或接收者是否是服务号
     * @param messageEntity
     * @return
     */
    public boolean isServiceNumMessage(MessageEntity messageEntity){
        // True when either id begins with "s". The check reads the first character, so an empty id
        // throws.
        String receiverId=messageEntity.getReceiver().getCubeId();
        String senderId=messageEntity.getSender().getCubeId();

        if(receiverId.substring(0,1).equals("s"))
            return true;
        if (senderId.substring(0,1).equals("s")){
            return true;
        }
        return false;
    }



    public void onMessagesSyncing(final HashMap<String, List<MessageEntity>> messagesMap) {
        // An empty map returns at once. Otherwise every session's list is flattened into one
        // LinkedList on a ThreadUtil background task and passed to onSyncingMessage. HashMap
        // iteration has no set order, so sessions appear in the batch in no particular order,
        // while each session's own list keeps its order.
        if (EmptyUtil.isEmpty(messagesMap)) {
            return;
        }

        ThreadUtil.request(new Runnable() {
            @Override
            public void run() {
                // Renames the pooled thread, so later work on the same thread also carries this
                // name.
                Thread.currentThread().setName("MessagesSyncing");

                LinkedList<MessageEntity> messages = new LinkedList<>();
                Iterator<List<MessageEntity>> iterator = messagesMap.values().iterator();
                while (iterator.hasNext()) {
                    List<MessageEntity> vlaues = iterator.next();
                    messages.addAll(vlaues);
                }

                LogUtil.i(TAG, "消息同步中--> 消息数量为：" + messages.size());
                MessageManager.getInstance().onSyncingMessage(messages);
            }
        });
    }

    public void logout() {
        // Logout here only releases ReceiptManager; stored messages and rxManager are untouched.
        ReceiptManager.getInstance().release();
    }

    /**
     *  重发消息：文件消息继续发送，其他消息重新发送
     */
    public static void reSendMessage(CubeMessage cubeMessage) {
        // File messages are resumed through the engine, so an interrupted transfer continues;
        // every other type is sent again whole.
        if(CubeMessageType.isFileMessage(cubeMessage.getMessageType())){
            LogUtil.i("文件消息重发：resumeMessage ："+cubeMessage.getMessageSN());
            getInstance().resumeMessage(cubeMessage.getMessageSN());
        }else{
            LogUtil.i("非文件消息重发：resendMessage ："+cubeMessage.getMessageSN());
            getInstance().resendMessage(cubeMessage.getMessageSN());
        }

    }

    /**
     *  文件消息开始下载
     */
    public static boolean downloadMessage(long messageSN){
        // Starts the file download for a received file message; the boolean is the engine's
        // answer.
        return CubeEngine.getInstance().getMessageService().acceptMessage(messageSN);
    }

    /**
     *  文件消息暂停发送或暂停下载
     */
    public static boolean pauseMessage(long messageSN){
        // Pauses an upload or a download; the engine's result is returned unchanged.
        return CubeEngine.getInstance().getMessageService().pauseMessage(messageSN);
    }

    /**
     *  文件消息取消发送
     */
    public static boolean cancelMessage(long messageSN){
        // Cancels a file send in the engine only; the stored row is not touched here.
        return CubeEngine.getInstance().getMessageService().cancelMessage(messageSN);
    }
}
