/*
 * Implements the messaging service. Each outgoing message is stamped with a sender and stored in
 * the message DAO as Sending. It then takes one of three routes: pushed as a "push" action on the
 * "CubeMessaging" channel by a single queue worker, handed to a file transporter, or, for an
 * oversized history bundle, uploaded over HTTP before the push. Server replies arrive in dialogue,
 * which maps each action name to a process handler; the handler parses the JSON, merges it with
 * the stored copy, saves it and notifies listeners through UIHandler. The uploadingMessages and
 * unsentMessages maps track each send until its push-ack, while TimeoutCheckTask retries or fails
 * stale entries and ReceiptTask batches read receipts every two seconds. start must run before any
 * send, because it creates the file transporter and registers for server callbacks; stop
 * unregisters and clears the queues and listeners.
 */
package cube.core;

import android.content.Context;
import android.text.TextUtils;

import cube.db.data.Message;
import cube.service.CubeCallback;
import cube.service.CubeEngine;
import cube.service.CubeError;
import cube.service.CubeErrorCode;
import cube.service.DeviceInfo;
import cube.service.message.FileMessage;
import cube.service.message.FileMessageStatus;
import cube.service.message.FileStatusInfo;
import cube.service.message.FileStatusListener;
import cube.service.message.HistoryMessage;
import cube.service.message.HistoryMessageQuery;
import cube.service.message.ImageMessage;
import cube.service.message.MessageDirection;
import cube.service.message.MessageEntity;
import cube.service.message.MessageHistoryListener;
import cube.service.message.MessageListener;
import cube.service.message.MessageOperate;
import cube.service.message.MessageService;
import cube.service.message.MessageStatus;
import cube.service.message.MessageType;
import cube.service.message.PredictorListener;
import cube.service.message.PredictorResult;
import cube.service.message.ReplyMessage;
import cube.service.message.Sender;
import cube.service.message.VideoClipMessage;
import cube.utils.CubePreferences;
import cube.utils.EmptyUtil;
import cube.utils.FileIOUtil;
import cube.utils.JSONUtil;
import cube.utils.ThreadUtil;
import cube.utils.TimeUtils;
import cube.utils.UIHandler;
import cube.utils.Utils;
import cube.utils.log.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import net.norvatix.talk.Primitive;
import net.norvatix.talk.TalkListener;
import net.norvatix.talk.TalkService;
import net.norvatix.talk.TalkServiceFailure;
import net.norvatix.talk.dialect.ActionDialect;
import net.norvatix.talk.dialect.Dialect;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息服务实现
 * 该类为接口 {@link MessageService} 的默认实现。
 * 开发者可以通过调用 {@link CubeEngine#getMessageService()} 方法来获取该消息服务实例。
 */
public class CubeMessageService implements ServiceLifecycle, MessageService, TalkListener {

    /**
     * Mutable static send timeout in milliseconds, reset by start: 3 * 60 * 1000 = 180000 when
     * auto-resend is configured, otherwise 0. It limits which Sending rows autoSendFailedMessages
     * resends, when processTimeouts fails a plain message or stops retrying a file, and how long
     * processUploadAck tolerates stalled progress. With 0, any message whose age is positive
     * counts as expired.
     */
    public static long min_sendTimeout = 3 * 60 * 1000;
    /**
     * Extra stall limit that processUploadAck applies only while an upload's recorded progress is
     * still zero; start sets it together with min_sendTimeout, to 180000 ms or 0.
     */
    public static long failedFileTimeout = 3 * 60 *1000;

    private final static String TAG = "MessageService";
    /**
     * Assigned by attachContext, where its server host and HTTP port feed progressUrl and the
     * transfer helpers.
     */
    private CubeLicense serviceContext;

    /**
     * Set by start and cleared by stop; isStarted reports it.
     */
    private boolean started = false;

    /**
     * 拉取消息执行位
     */
    private boolean pullPending = false;


    /**
     * Guards the single PendingSendTask: enqueueSend launches a worker only while this is false,
     * and the worker resets it once it finds the queue empty.
     */
    private boolean sendQueueRunning = false;
    /**
     * FIFO of plain messages and finished file messages waiting to be pushed; enqueueSend offers
     * to it and PendingSendTask polls from it.
     */
    private ConcurrentLinkedQueue<MessageEntity> pendingSendQueue = new ConcurrentLinkedQueue<>();
    /**
     * Maps a serial number to the operation passed to acceptMessage when the message had to be
     * requested from the server. processAcceptAck marks an image or video as thumbnail-only when
     * an entry exists, then removes it.
     */
    private ConcurrentHashMap<Long, MessageOperate> acceptOperations = new ConcurrentHashMap<>();
    /**
     * Messages pushed or uploaded but not yet confirmed. pushMessage and uploadBigHistory add
     * entries, while notifyOnSend, onUploadCompleted2 and the timeout paths drop them.
     * autoSendFailedMessages rebuilds the map from Sending rows before resending.
     */
    private ConcurrentHashMap<Long, MessageEntity> unsentMessages = new ConcurrentHashMap<>();
    /**
     * Scratch map rebuilt by each autoDownloadFailedMessages run and emptied as that run iterates
     * it.
     */
    private ConcurrentHashMap<Long, MessageEntity> downloadMessages = new ConcurrentHashMap<>();
    /**
     * Plain ArrayList read by index inside UIHandler runnables; addMessageListener keeps entries
     * unique by equals, and getMessageListeners hands out this same list.
     */
    private List<MessageListener> messageListeners = new ArrayList<>();
    private List<PredictorListener> predictorListeners = new ArrayList<>();
    /**
     * Single slot: queryHistory overwrites it and processHistoryAck clears it after one call. With
     * overlapping history requests, only the most recently registered listener hears the first
     * reply.
     */
    private MessageHistoryListener historyListener = null;
    /**
     * Receives each TransferState change from setState; start installs the engine here and stop
     * clears it.
     */
    private ResultCallback2 serviceListener = null;
    /**
     * Created in start and set to null in stop. sendMessage, acceptMessage and processAcceptAck
     * call it directly, so those paths need a started service.
     */
    private FileTransporter fileSender = null;
    /**
     * Single pending callback for a search-msg request, handled like historyListener:
     * processSearchAck calls it once and clears it.
     */
    private CubeCallback<MessageEntity> queryCallback = null;
    /**
     * In-memory copy of pending read receipts, mapping session id to the newest timestamp. It is
     * loaded lazily from CubePreferences, guarded by receiptLock, emptied by ReceiptTask after
     * each receipt-all push, and set to null by stop so the next receiptMessages reloads it.
     */
    private Map<String, Long> allReceipts;
    /**
     * Serial numbers named by a receipt-all event before the message exists locally, each mapped
     * to the receipt timestamp. When processPullAck stores a message whose number is here, it
     * marks it receipted and removes the entry.
     */
    private Map<Long, Long> pendingRecalls = new HashMap<>();
    /**
     * Time of the last sendMessage or one-argument recallMessage call, used only to log how long
     * the matching ack took.
     */
    private long lastActionTime= 0;

    /**
     * Last state passed to setState. It starts as NORMAL, so the first START in start is a real
     * change.
     */
    private TransferState state = TransferState.NORMAL;
    /**
     * Serializes every read and write of allReceipts and of the receipt map in CubePreferences,
     * across receiptMessages, ReceiptTask, storeReceipt, removeReceipt and autoReceiptFailed.
     */
    private final Object receiptLock = new Object();
    /**
     * Keeps at most one ReceiptTask scheduled: receiptMessages schedules one only when it flips
     * this from false to true, and the task flips it back when it cancels itself.
     */
    private AtomicBoolean receiptTaskScheduled = new AtomicBoolean(false);
    /**
     * Base address for broken-upload progress queries; attachContext rebuilds it from the
     * configured server host and HTTP port.
     */
    private String progressUrl = "http://203.0.113.10:8001/message/file/broken/progress/";
    /**
     * Every message with an outstanding send, by serial number. While the map is non-empty,
     * TimeoutCheckTask keeps looping, and processTimeouts walks it to resend or fail entries.
     */
    private ConcurrentHashMap<Long, MessageEntity> uploadingMessages = new ConcurrentHashMap<>();
    /**
     * Per serial number, the time of the last observed upload progress or the last file resend;
     * processTimeouts and processUploadAck measure stalls from it.
     */
    private ConcurrentHashMap<Long, Long> uploadTimestamps = new ConcurrentHashMap<>();
    /**
     * When processTimeouts last ran; the checker loop waits until timeoutCheckPeriod has passed
     * since then.
     */
    private long lastTimeoutCheck = 0;
    /**
     * True while a TimeoutCheckTask is active; addUploading starts one only when this is false.
     */
    private boolean timeoutTaskRunning = false;
    /**
     * Minimum spacing between two processTimeouts passes: 2000 ms.
     */
    private long timeoutCheckPeriod = 2 * 1000;
    /**
     * 15000 ms. It is both the age after which a pending send triggers a connection check and the
     * minimum gap between two such checks.
     */
    public static final long CHECK_INTERVAL = 15 * 1000;
    /**
     * Time of the last connection check made by processTimeouts, shared across all tracked
     * messages.
     */
    public long lastConnectionCheck = 0;
    /**
     * How many times a file send has been retried, by serial number. processTimeouts and
     * processUploadAck update it, and processTimeouts drops the entry when it gives up on a
     * message.
     */
    private HashMap<Long, Integer> resendCounts = new HashMap<>();


    /**
     * The context argument is not kept; server settings arrive later through attachContext, and
     * all runtime wiring happens in start.
     */
    public CubeMessageService(Context context) {
        LogUtil.i(TAG, "MessageService:new");
    }

    /**
     * 挂载上下文
     */
    @Override
    public void attachContext(CubeLicense context) {
        this.serviceContext = context;
        // Rebuilds the progress URL from the licence's server host and HTTP port. The same context
        // then goes to the resumable uploader and the HTTP transfer, so all three target one
        // server.
        progressUrl = "http://" + context.getCubeServer().getHost() + ":" + context.getCubeServer().getHttpPort() + "/message/file/broken/progress/";
        ResumableFileUploader.getInstance().updateBaseUrls(context);
        HttpFileTransfer.updateServerConfig(context);
    }


    @Override
    public void start() {
        // Reuses an existing transporter, so a FileTransferRouter is created only on the first
        // start, or the first one after stop.
        if (null == this.fileSender) {
            this.fileSender = new FileTransferRouter();
        }

        // Registers this object so dialogue, quitted and failed receive "CubeMessaging" traffic;
        // stop removes the registration again.
        TalkDispatcher.getInstance().addListener(this);

        this.started = true;

        // setState notifies only on a change. serviceListener is assigned a few steps later and is
        // null after stop, so unless setServiceListener was called before start, this transition
        // reaches no listener.
        setState(TransferState.START);
        // The timeouts are static, so the config value at the most recent start decides them for
        // every instance. Example: with auto-resend off both become 0, so autoSendFailedMessages
        // resends nothing and fails every Sending row up to now.
        if(CubeEngine.getInstance().getCubeConfig().isAutoSendFailedMsg()){
            min_sendTimeout = 3 * 60 * 1000;
            failedFileTimeout = 3 * 60 *1000;
        } else {
            //设置为0，超时后就发送失败
            min_sendTimeout = 0;
            failedFileTimeout = 0;
        }
        LogUtil.i(TAG,  "time:" + min_sendTimeout + " = " + failedFileTimeout);
        // The engine singleton must implement ResultCallback2, or this cast throws
        // ClassCastException. stop clears the listener list, so the MessageLogger added below is a
        // fresh one on each start.
        this.setServiceListener((ResultCallback2) CubeEngine.getInstance());

        //启动文件传输管理类
        FileTransferManager2.getInstance().registerListener();

        //启动时增加日志监听器
        addMessageListener(new MessageLogger());
    }

    @Override
    public void stop() {
        // Unregisters first, so no server action arrives while the collections below are being
        // cleared.
        TalkDispatcher.getInstance().removeListener(this);

        if (null != this.fileSender) {
            this.fileSender = null;
        }

        // Only these collections are reset. predictorListeners, resendCounts, downloadMessages,
        // pendingRecalls, historyListener and queryCallback survive a stop and are still in place
        // after the next start.
        this.messageListeners.clear();
        this.pendingSendQueue.clear();
        this.acceptOperations.clear();
        this.unsentMessages.clear();
        this.uploadingMessages.clear();
        this.uploadTimestamps.clear();
        // Dropping the cache forces receiptMessages to reload pending receipts from
        // CubePreferences; the stored copy itself is kept.
        this.allReceipts = null;
        FileHttpTransferManager.getInstance().clearRecords();

        this.pullPending = false;

        this.started = false;
        // The listener is cleared before setState, so the STOP transition is not reported to it.
        this.serviceListener = null;

        setState(TransferState.STOP);
    }

    public boolean isStarted() {
        return this.started;
    }

    @Override
    public void addMessageListener(MessageListener listener) {
        // Null listeners are ignored, and a listener already present by equals is not added twice.
        if (null != listener) {
            if (!this.messageListeners.contains(listener)) {
                this.messageListeners.add(listener);
            }
        }
    }

    @Override
    public void removeMessageListener(MessageListener listener) {
        if (null != listener) {
            this.messageListeners.remove(listener);
        }
    }

    @Override
    public void addPredictorListener(PredictorListener listener) {
        // Same rule as addMessageListener: null is ignored and duplicates by equals are skipped.
        if (null != listener) {
            if (!this.predictorListeners.contains(listener)) {
                this.predictorListeners.add(listener);
            }
        }
    }

    @Override
    public void removePredictorListener(PredictorListener listener) {
        if (null != listener) {
            this.predictorListeners.remove(listener);
        }
    }

    /**
     * The listener set here receives the service's TransferState changes through setState.
     */
    public void setServiceListener(ResultCallback2 listener) {
        this.serviceListener = listener;
    }

    @Override
    public boolean reSendMessage(long sn) {
        // Non-positive serial numbers return false at once. A number still in uploadingMessages
        // counts as in flight and is only logged, also returning false, so a repeated request
        // cannot push the same message twice.
        if (sn > 0) {
            // 检查消息是否已经存在
            if (!uploadingMessages.containsKey(sn)) {
                Message message = findMessage(sn);
                LogUtil.i(TAG, "reSendMessage:" + sn);
                // The message must exist in the local store. The resend runs the full sendMessage
                // path, which re-stamps the sender, saves the message as Sending and re-queues or
                // re-uploads it.
                if (null != message && null != message.getMessageEntity()) {
                    MessageEntity entity = message.getMessageEntity();

                    // 更新时间戳 - 用于检测超时
                    entity.setSendTimestamp(TimeUtils.currentTimeMillis());
                    //将重发消息投入待发送队列
                    LogUtil.i("================", "sendMessage");
                    return sendMessage(entity);
                } else {
                    // 清理uploading
                    removeUploading(sn);
                    // Unlike notifyFailed, this calls listeners directly on the calling thread;
                    // the entity passed is null when the row is missing entirely.
                    if (messageListeners.size() > 0) {
                        for (int i = 0; i < messageListeners.size(); ++i) {
                            messageListeners.get(i).onMessageFailed(
                                    message != null ? message.getMessageEntity() : null,
                                    new CubeError(CubeErrorCode.MessageNotExist.getCode(), "MessageNotExist")
                            );
                        }
                    }
                }
            } else {
                LogUtil.i(TAG, "already send :" + sn);
            }
        }
        return false;
    }

    @Override
    public boolean sendMessage(final MessageEntity entity) {
        // A null entity throws NullPointerException with this text instead of returning false.
        Objects.requireNonNull(entity, "message is null");
        lastActionTime = System.currentTimeMillis();
        // The sender is filled before any check, so even a message rejected below carries the
        // local identity.
        fillSender(entity);
        // A missing receiver fails the message without saving it; the Failed status exists only on
        // the passed object.
        if (null == entity.getReceiver()) {
            entity.setStatus(MessageStatus.Failed);
            removeUploading(entity.getSerialNumber());
            notifyFailed(entity, CubeErrorCode.NoReceiver.getCode(), "NoReceiver");
            return false;
        }

        boolean needUpload = entity instanceof FileMessage;

        if (needUpload) {
            FileMessage fileMessage = (FileMessage) entity;
            // A file message whose file is null or missing is rejected before saving. The error
            // text appends the exists() result, so it reads ContentErrorfalse for a missing file
            // and ContentErrornull when no file is set.
            if (null == fileMessage.getFile() || !fileMessage.getFile().exists()) {
                fileMessage.setFileStatus(FileMessageStatus.Failed);
                removeUploading(entity.getSerialNumber());
                if (messageListeners.size() > 0) {
                    UIHandler.run(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < messageListeners.size(); ++i) {
                                messageListeners.get(i).onMessageFailed(entity, new CubeError(CubeErrorCode.ContentError.getCode(), "ContentError" + (fileMessage.getFile() != null ? fileMessage.getFile().exists() : null)));
                            }
                        }
                    });
                }
                return false;
            }

            // 更新为上传状态
            fileMessage.setFileStatus(FileMessageStatus.Uploading);
        }

        // Status and direction are set before saving, so the stored row reads Sending and Sent;
        // autoSendFailedMessages later selects on exactly that status.
        entity.setStatus(MessageStatus.Sending);
        entity.setDirection(MessageDirection.Sent);

        // 保存消息到数据库
        saveMessage(entity);

        // 检查是否需要文件要先上传再发送(文件,历史消息,大的合并消息)
        if (tryHandleBigHistory(entity)) {
            // An oversized history bundle is uploaded through ThreadUtil.request first;
            // uploadBigHistory enqueues the push only after the server returns a URL.
            return true;
        }
        if (needUpload) {
            FileMessage fileMessage = ((FileMessage) entity);
            // Listeners receive onUploadStart before the transporter starts, so the start event
            // always precedes any result from sendFile.
            notifyUploadStart(fileMessage);

            // 是文件消息：交给文件传输器处理
            fileSender.sendFile(fileMessage);
        } else {
            // 普通消息:加入待发送队列
            enqueueSend(entity);
        }
        // true means the message was accepted for sending, not that it was delivered; delivery is
        // confirmed later by push-ack through notifyOnSend.
        return true;

    }

    /**
     * Only a HistoryMessage with a non-empty list qualifies. It is uploaded when its nested count
     * exceeds 50, or when toString() encodes (in the platform default charset) to more than 30 *
     * 1024 = 30720 bytes. For example, 40 entries plus one nested bundle of 15 count 54 and go to
     * upload.
     */
    private boolean tryHandleBigHistory(MessageEntity entity) {
        if (entity instanceof HistoryMessage) {
            HistoryMessage historyMessage = (HistoryMessage) entity;
            if (!EmptyUtil.isEmpty(historyMessage.messages)) {
                //获取所有要合并的消息数目
                int sendCount = countMergedMessages(historyMessage);
                LogUtil.i(TAG, "sendMessage --> 合并消息数: " + sendCount);

                //如果发送的消息大于50或一次消息大于30K,上传到并发送
                if (sendCount > 50 || historyMessage.toString().getBytes().length > 30 * 1024) {
                    ThreadUtil.request(new Runnable() {
                        @Override
                        public void run() {
                            uploadBigHistory(historyMessage);
                        }
                    });
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Counts leaf messages: each child counts 1, and a nested history contributes its own count
     * instead, hence childCount - 1. Example: 3 children, one of them a bundle of 4, gives 3 + (4
     * - 1) = 6. A nested bundle with an empty list adds -1, cancelling its own entry.
     */
    private int countMergedMessages(HistoryMessage historyMessage) {
        int count = 0;
        if (!EmptyUtil.isEmpty(historyMessage.messages)) {
            count = historyMessage.messages.size();
            for (MessageEntity message : historyMessage.messages) {
                if (message instanceof HistoryMessage) {
                    int childCount = countMergedMessages((HistoryMessage) message);
                    count += childCount - 1;
                }
            }
        }
        return count;
    }

    /**
     * Writes each child's JSON into a file named after the serial number with a .json suffix under
     * the resource path, then uploads it. A successful reply stores the returned URL, saves the
     * message and enqueues the push. Only the children go into the file; the wrapper's own fields
     * travel in the later push.
     */
    private void uploadBigHistory(HistoryMessage historyMessage) {
        LogUtil.i(TAG, "handleBigText --> sn:" + historyMessage.getSerialNumber());

        //将merge消息内容保存到文件中
        JSONArray jsonArray = new JSONArray();
        for (MessageEntity message : historyMessage.messages) {
            jsonArray.put(message.toJSON());
        }
        String json = jsonArray.toString();
        File file = new File(CubePreferences.getFileResourcePath(), historyMessage.getSerialNumber()+".json");
        FileIOUtil.writeFileFromString(file, json);

        CubeApi.getInstance().uploadFileWithName(file, new HttpRequestListener() {
            @Override
            public void onStart(long requestId) {

            }

            @Override
            public void onResponse(long requestId, HttpResponse response) {
                // A null response or body is only logged. The message stays tracked in unsent and
                // uploading, so the timeout checker eventually fails it.
                if (response != null && response.getBody() != null) {
                    String body = response.getBody();
                    try {
                        LogUtil.i(TAG, "handleBigText --> sn:" + historyMessage.getSerialNumber() + " body:" + body);

                        JSONObject respObj = new JSONObject(body);
                        JSONObject state = respObj.has("state") ? respObj.getJSONObject("state") : null;
                        JSONObject data = respObj.has("data") ? respObj.getJSONObject("data") : null;

                        // Without a state object nothing happens, and an OK state with a missing
                        // or empty url is equally silent.
                        if (state != null) {
                            int code = state.getInt("code");
                            // Success needs both the OK code and a data object. Any other code is
                            // reported to listeners with the server's desc, or with the whole
                            // state text when desc is absent.
                            if (code == BaseDialect.STATUS_OK && data != null) {
                                String url = data.has("url") ? data.getString("url") : null;

                                if (!TextUtils.isEmpty(url)) {
                                    historyMessage.setUrl(url);
                                    saveMessage(historyMessage);
                                    // Saving first persists the URL, so a later resend from the
                                    // store carries the uploaded location.
                                    enqueueSend(historyMessage);
                                }

                            } else {
                                String errorDesc = state.has("desc") ? state.optString("desc") : state.toString();

                                notifyFailed(historyMessage, code, errorDesc);
                                LogUtil.e(TAG, "handleBigText --> sn:" + historyMessage.getSerialNumber() + " state:" + state);
                            }
                        }
                    } catch (JSONException e) {
                        // An unparseable reply is reported with code 0 and the exception text.
                        notifyFailed(historyMessage, 0, e.toString());
                        LogUtil.e(TAG, "handleBigText --> sn:" + historyMessage.getSerialNumber(), e);
                    }
                } else {
                    LogUtil.e(TAG, "handleBigText --> sn:" + historyMessage.getSerialNumber() + " response:" + response);
                }
            }

            @Override
            public void onRetry(long requestId) {

            }

            @Override
            public void onError(long requestId, HttpRequest request, Exception error) {
                notifyFailed(historyMessage, 0, error.toString());
                LogUtil.e(TAG, "handleBigText --> sn:" + historyMessage.getSerialNumber(), error);
            }

            @Override
            public void onFinish(long requestId) {

            }
        });
        // Tracking is registered after the upload request starts, and it is this step that starts
        // the timeout checker for the message.
        unsentMessages.put(historyMessage.getSerialNumber(), historyMessage);
        addUploading(historyMessage.getSerialNumber(), historyMessage);
    }

    /**
     * Listener presence is checked on the caller's thread, but the runnable reads the list again,
     * so a listener added in between is also called.
     */
    private void notifyFailed(MessageEntity entity, int code, String desc) {
        if (!messageListeners.isEmpty()) {
            UIHandler.run(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < messageListeners.size(); ++i) {
                        MessageListener listener = messageListeners.get(i);
                        listener.onMessageFailed(entity, new CubeError(code, desc));
                    }
                }
            });
        }
    }

    /**
     * The session's cube id and display name are used, with CubePreferences as the fallback when a
     * session value is null. An empty sender is filled, and any non-anonymous message is
     * overwritten with the local identity, so only anonymous messages keep a sender set by the
     * caller.
     */
    private void fillSender(final MessageEntity entity) {
        //发送者为空时，默认为自己的cubeid和名称
        String cube_id = null;
        if (CubeEngine.getInstance().getSession().getCubeId() != null) {
            cube_id = CubeEngine.getInstance().getSession().getCubeId();
        } else {
            cube_id = CubePreferences.getCubeId();
        }

        String name = null;
        if (CubeEngine.getInstance().getSession().getDisplayName() != null) {
            name = CubeEngine.getInstance().getSession().getDisplayName();
        } else {
            name = CubePreferences.getDisplayName();
        }
        if (entity.getSender() == null || TextUtils.isEmpty(entity.getSender().getCubeId())) {
            entity.setSender(new Sender(cube_id, name));
        }

        //非匿名消息使用自己的cubeid和名称
        if (!entity.isAnonymous()) {
            entity.setSender(new Sender(cube_id, name));
        }
    }

    /**
     * Every forward overload ends in a "forward" action; the outcome arrives later as forward-ack
     * and is handled by processForwardAck.
     */
    @Override
    public boolean forwardMessage(List<String> to, long sn) {
        List<Long> sns = new ArrayList<>();
        sns.add(sn);
        return sendForwardRequest(to, sns, null, TimeUtils.currentTimeMillis());
    }

    @Override
    public boolean forwardMessage(List<String> to, List<Long> sns) {
        return sendForwardRequest(to, sns, null, TimeUtils.currentTimeMillis());
    }

    @Override
    public boolean forwardMessage(List<String> to, long sn, Map<String, Object> header) {
        // A null or empty map yields no header. String and other values are put the same way; an
        // exception stops the copy, and the partly filled header is still sent.
        JSONObject jsonHeader = null;
        if(header != null && !header.isEmpty()){
            jsonHeader = new JSONObject();
            try {
                for (Map.Entry<String, Object> entry : header.entrySet()) {
                    if (entry.getValue() instanceof String) {
                        String value = (String) entry.getValue();
                        jsonHeader.put(entry.getKey(), value);
                    } else {
                        jsonHeader.put(entry.getKey(), entry.getValue());
                    }
                }
            } catch (Exception e) {
                LogUtil.e(e);
            }

        }
        return sendForwardRequest(to, Collections.singletonList(sn), jsonHeader, TimeUtils.currentTimeMillis());
    }

    @Override
    public boolean forwardMessage(List<String> to, List<Long> sns, Map<String, Object> header, List<MessageEntity> originalMessage) {
        // Builds the same request as sendForwardRequest and adds the caller's full message objects
        // under "message". Null sns or originalMessage raise an exception that the catch turns
        // into false, as does any JSON failure.
        LogUtil.i(TAG, "forwardMessage --> to:" + to + " sns:" + sns+ " header:"+header);
        if (to != null) {
            try {
                JSONObject dialectParam = new JSONObject();

                JSONArray receivers = new JSONArray();
                // Receivers beyond the first ten are dropped without notice: with 12 targets, the
                // action carries to[0] through to[9].
                for (int i = 0, count = (to.size() > 10 ? 10 : to.size()); i < count; ++i) {
                    String receiver = to.get(i);
                    receivers.put(receiver);
                }

                JSONArray sn_array = new JSONArray();
                for (int i = 0; i < sns.size(); i++) {
                    sn_array.put(sns.get(i));
                }
                dialectParam.put("sns", sn_array);
                dialectParam.put("receivers", receivers);

                long sendTimestamp = TimeUtils.currentTimeMillis();

                dialectParam.put("sendTimestamp", sendTimestamp);

                JSONObject jsonHeader = null;
                if(header != null && !header.isEmpty()){
                    jsonHeader = new JSONObject();
                    try {
                        for (Map.Entry<String, Object> entry : header.entrySet()) {
                            if (entry.getValue() instanceof String) {
                                String value = (String) entry.getValue();
                                jsonHeader.put(entry.getKey(), value);
                            } else {
                                jsonHeader.put(entry.getKey(), entry.getValue());
                            }
                        }
                    } catch (Exception e) {
                        LogUtil.e(e);
                    }

                }
                // When header is non-null but empty, jsonHeader is still null, and org.json's put
                // with a null value adds no key, so no header is sent.
                if (header != null) {
                    dialectParam.put("header", jsonHeader);
                }
                JSONArray original = new JSONArray();
                for(int i=0;i<originalMessage.size();i++) {
                    original.put(originalMessage.get(i).toJSON());
                }
                // The array is attached only when the caller supplied at least one message.
                if(originalMessage.size()>0){
                    dialectParam.put("message",original);
                }

                LogUtil.i(TAG, "forwardMessage -->" + dialectParam);
                // The boolean only shows whether the dispatcher accepted the action.
                return TalkDispatcher.getInstance().sendAction("CubeMessaging", "forward", dialectParam);

            } catch (Exception e) {
                LogUtil.e(TAG, e.getMessage());
            }
        }
        return false;
    }
    /**
     * Builds an object with sns, receivers, sendTimestamp and an optional header. Receivers are
     * capped at ten as in the four-argument overload, and any exception, including one from a null
     * sns, returns false.
     */
    private boolean sendForwardRequest(List<String> to, List<Long> sns, JSONObject header, long sendTimestamp) {
        LogUtil.i(TAG, "forwardMessage --> to:" + to + " sns:" + sns+ " headerJson:"+header);
        if (to != null) {
            try {
                JSONObject dialectParam = new JSONObject();

                JSONArray receivers = new JSONArray();
                for (int i = 0, count = (to.size() > 10 ? 10 : to.size()); i < count; ++i) {
                    String receiver = to.get(i);
                    receivers.put(receiver);
                }

                JSONArray sn_array = new JSONArray();
                for (int i = 0; i < sns.size(); i++) {
                    sn_array.put(sns.get(i));
                }
                dialectParam.put("sns", sn_array);
                dialectParam.put("receivers", receivers);

                dialectParam.put("sendTimestamp", sendTimestamp);
                if (header != null) {
                    dialectParam.put("header", header);
                }

                return TalkDispatcher.getInstance().sendAction("CubeMessaging", "forward", dialectParam);

            } catch (Exception e) {
                LogUtil.e(TAG, e.getMessage());
            }
        }
        return false;
    }

    /**
     * Sends a "recall" action carrying only the serial number; success and failure come back
     * through recall-ack.
     */
    @Override
    public boolean recallMessage(long sn) {
        LogUtil.i(TAG, "recallMessage:" + sn);

        lastActionTime = System.currentTimeMillis();
        try {
            JSONObject dialectParam = new JSONObject();
            dialectParam.put("sn", sn);
            return TalkDispatcher.getInstance().sendAction("CubeMessaging", "recall", dialectParam);
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
            return false;
        }

    }
    /**
     * Adds the stored cube id and the three caller values to the recall request unchanged. Unlike
     * the one-argument form, it does not update lastActionTime.
     */
    @Override
    public boolean recallMessage(long sn,int opc,String opd,int opp) {
        try {
            LogUtil.i(TAG, "recallMessage:" + sn);

            JSONObject dialectParam = new JSONObject();
            dialectParam.put("sn", sn);
            dialectParam.put("cubeId", CubePreferences.getCubeId());
            dialectParam.put("opc", opc);
            dialectParam.put("opd", opd);
            dialectParam.put("opp", opp);
            return TalkDispatcher.getInstance().sendAction("CubeMessaging", "recall", dialectParam);
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
            return false;
        }

    }
    /**
     * Returns true without sending anything or changing the stored message.
     */
    @Override
    public boolean rejectMessage(long serialNumber) {
        return true;
    }

    @Override
    public boolean acceptMessage(long sn) {
        return acceptMessage(sn, null);
    }

    /**
     * The entity must be a FileMessage, or the cast throws ClassCastException. It is saved as
     * Receiving/Downloading before any check, so a false return still leaves that status in the
     * store.
     */
    @Override
    public boolean acceptMessage(MessageEntity entity, MessageOperate messageOperate) {
        LogUtil.i(TAG, "acceptMessage --> sn:" + entity.getSerialNumber());
        entity.setStatus(MessageStatus.Receiving);
        FileMessage fileMessage = ((FileMessage) entity);
        fileMessage.setFileStatus(FileMessageStatus.Downloading);
        saveMessage(entity);

        // The thumbnail branch needs a matching operation and type, plus the text "thumb" in the
        // entity's string form. It then sets the thumb flag so the transporter receives the
        // thumbnail variant.
        if (((messageOperate == MessageOperate.VideoThumbnail && entity instanceof VideoClipMessage) ||
                messageOperate == MessageOperate.ImageThumbnail && (entity instanceof ImageMessage))
                && entity.toString().contains("thumb")) {
            //下载缩略图
            if (entity instanceof ImageMessage)
                ((ImageMessage) entity).setThumb(true);
            if (entity instanceof VideoClipMessage)
                ((VideoClipMessage) entity).setThumb(true);
            LogUtil.i(TAG, "acceptMessage --> thumb");
            fileSender.receiveFile(fileMessage);
            return true;
        }
        //下载视频的原始文件或图片
        if (entity.toString().contains("url")) {
            // Otherwise the full file is fetched only when the string form contains "url"; with
            // neither match nothing is downloaded and false is returned.
            LogUtil.i(TAG, "acceptMessage --> url");
            fileSender.receiveFile(fileMessage);
            return true;
        }
        return false;
    }


    /**
     * Non-positive numbers are rejected through notifyFailed. A stored message is downloaded
     * directly; an unknown one is requested from the server with "accept" version 1, and its
     * download starts in processAcceptAck.
     */
    @Override
    public boolean acceptMessage(long sn, MessageOperate messageOperate) {
        LogUtil.i(TAG, "acceptMessage --> sn:" + sn);

        if (sn <= 0) {
            notifyFailed(null, CubeErrorCode.NullMessage.getCode(), "sn 不合法，sn:" + sn);
            return false;
        }
        Message message = findMessage(sn);
        if (null != message && null != message.getMessageEntity()) {
            // This log line casts the stored entity to FileMessage, so this path requires a stored
            // file message.
            LogUtil.i("===============pro", "" + ((FileMessage) message.getMessageEntity()).getProcessed());
            MessageEntity entity = message.getMessageEntity();
            return acceptMessage(entity, messageOperate);
        } else {
            JSONObject dialectParam = new JSONObject();
            try {
                dialectParam.put("sn", sn);
                dialectParam.put("version", 1);
            } catch (JSONException e) {
                LogUtil.e(TAG, "accept:" + e.getMessage());

            }

            if(TalkDispatcher.getInstance().sendAction("CubeMessaging", "accept", dialectParam)){
                LogUtil.i(TAG, "acceptMessage:go server");
                // The operation is remembered only after the request was handed over, so a failed
                // send leaves no entry, and a null operation is never stored.
                if (messageOperate != null)
                    acceptOperations.put(sn, messageOperate);
                return true;
            }else{
               return false;
            }
        }
    }

    /**
     * A sent message whose local file still exists goes to restart; every other file message,
     * received ones included, goes to resume. Non-file messages and unknown numbers return false.
     */
    @Override
    public boolean pauseMessage(long sn) {
        Message message = findMessage(sn);
        MessageEntity entity = null;
        if (message != null) {
            entity = message.getMessageEntity();
        }

        if (null != entity && entity instanceof FileMessage) {
            if(entity.getDirection() == MessageDirection.Sent &&
            ((FileMessage) entity).getFile() != null &&((FileMessage) entity).getFile().exists()) {
                FileHttpTransferManager.getInstance().restart(entity);
            } else {
                FileHttpTransferManager.getInstance().resume(entity);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Calls restart for any stored file message, whatever its direction or file presence.
     */
    @Override
    public boolean pauseUploadMessage(long sn) {
        Message message = findMessage(sn);
        MessageEntity entity = null;
        if (message != null) {
            entity = message.getMessageEntity();
        }

        if (null != entity && entity instanceof FileMessage) {
            FileHttpTransferManager.getInstance().restart(entity);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Calls resume on the transfer manager for any stored file message.
     */
    @Override
    public boolean pauseDownloadMessage(long sn) {
        Message message = findMessage(sn);
        MessageEntity entity = null;
        if (message != null) {
            entity = message.getMessageEntity();
        }

        if (null != entity && entity instanceof FileMessage) {
            FileHttpTransferManager.getInstance().resume(entity);
            return true;
        } else {
            return false;
        }
    }

    /**
     * A received file message is re-accepted, which downloads it again. A sent one gets a fresh
     * send timestamp, so timeout checks count from now, and is saved and retried through
     * ThreadUtil.request. Listeners then get onUploadStart on the calling thread.
     */
    @Override
    public boolean resumeMessage(long sn) {
        LogUtil.i(TAG, "resumeMessage===>:" + sn);

        Message message = findMessage(sn);
        MessageEntity entity = null;
        if (message != null) {
            entity = message.getMessageEntity();
        }

        if (null != entity && entity instanceof FileMessage) {
            if (entity.getDirection() == MessageDirection.Received) {
                return acceptMessage(sn);
            }
            //重新发送文件消息
            entity.setSendTimestamp(TimeUtils.currentTimeMillis());
            saveMessage(entity);
            final MessageEntity retryEntity = entity;
            ThreadUtil.request(new Runnable() {
                @Override
                public void run() {
                    FileHttpTransferManager.getInstance().retry(retryEntity);
                }
            });
            if (messageListeners != null) {
                ((FileMessage) entity).setFileStatus(FileMessageStatus.Uploading);
                for (int i = 0; i < messageListeners.size(); i++) {
                    messageListeners.get(i).onUploadStart(entity);
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Forces the upload branch of acceptOrUploadFile for any stored file message, whatever its
     * direction.
     */
    @Override
    public boolean resumeUploadMessage(long sn) {
        LogUtil.i(TAG, "resumeMessage===>:" + sn);

        Message message = findMessage(sn);
        MessageEntity entity = null;
        if (message != null) {
            entity = message.getMessageEntity();
        }

        if (null != entity && entity instanceof FileMessage) {
            return acceptOrUploadFile(entity, true);
        } else {
            return false;
        }
    }

    /**
     * Forces the download branch of acceptOrUploadFile, so even a sent file message is
     * re-accepted.
     */
    @Override
    public boolean resumeDownloadMessage(long sn) {

        LogUtil.i(TAG, "resumeMessage===>:" + sn);

        Message message = findMessage(sn);
        MessageEntity entity = null;
        if (message != null) {
            entity = message.getMessageEntity();
        }

        if (null != entity && entity instanceof FileMessage) {
            return acceptOrUploadFile(entity, false);
        } else {
            return false;
        }
    }

    /**
     * Upload branch: refresh the send timestamp, mark the file Uploading, save, notify listeners,
     * then retry through ThreadUtil.request. Download branch: call acceptMessage by serial number,
     * which reloads the entity from the store.
     */
    private boolean acceptOrUploadFile(MessageEntity entity, boolean isSendMessage) {
        if (isSendMessage) {
            entity.setSendTimestamp(TimeUtils.currentTimeMillis());
            FileMessage fileMessage = (FileMessage) entity;
            fileMessage.setFileStatus(FileMessageStatus.Uploading);
            saveMessage(entity);
            notifyUploadStart(fileMessage);
            ThreadUtil.request(new Runnable() {
                @Override
                public void run() {
                    FileHttpTransferManager.getInstance().retry(entity);
                }
            });
            return true;
        } else {
            return acceptMessage(entity.getSerialNumber());
        }

    }

    /**
     * 重发文件消息
     */
    private void resendMessage(long sn) {
        // Called from processTimeouts. It restamps and saves the stored file message and retries
        // it through ThreadUtil.request, without touching listeners or status; non-file messages
        // and unknown numbers are ignored.
        Message message = findMessage(sn);
        MessageEntity entity = null;
        if (message != null) {
            entity = message.getMessageEntity();
        }

        if (null != entity && entity instanceof FileMessage) {
            entity.setSendTimestamp(TimeUtils.currentTimeMillis());
            saveMessage(entity);
            final MessageEntity retryEntity = entity;
            ThreadUtil.request(new Runnable() {
                @Override
                public void run() {
                    FileHttpTransferManager.getInstance().retry(retryEntity);
                }
            });

        }

    }


    /**
     * Reads the listener list through the engine's message service rather than
     * this.messageListeners, so it notifies whichever instance the engine holds. Calls happen on
     * the caller's thread.
     */
    private void notifyUploadStart(FileMessage fileMessage) {
        List<MessageListener> messageListeners = ((CubeMessageService) CubeEngine.getInstance().getMessageService()).getMessageListeners();
        fileMessage.setFileStatus(FileMessageStatus.Uploading);
        if (messageListeners != null) {
            for (int i = 0; i < messageListeners.size(); i++) {
                messageListeners.get(i).onUploadStart(fileMessage);
            }
        }
    }


    /**
     * Returns true whether or not the message exists. Incomplete downloads are cancelled and
     * incomplete uploads paused, while a file at Succeed is left alone in both directions.
     */
    @Override
    public boolean cancelMessage(long sn) {
        Message message = findMessage(sn);
        MessageEntity entity = null;
        if (message != null) {
            entity = message.getMessageEntity();
        }

        if (null != entity && entity instanceof FileMessage) {
            if (entity.getDirection() == MessageDirection.Received) {
                //下载消息如果成功了，不要在做Failed的操作
                if (((FileMessage) entity).getFileStatus() != FileMessageStatus.Succeed) {
                    FileHttpTransferManager.getInstance().cancel(entity);
                }
            } else {
                if (((FileMessage) entity).getFileStatus() != FileMessageStatus.Succeed) {
                    FileHttpTransferManager.getInstance().pause(entity);
                }
            }
            return true;
        } else {
            return true;
        }
    }

    /**
     * Pauses any stored file message that has not reached Succeed; always returns true.
     */
    @Override
    public boolean cancelUploadMessage(long sn) {
        Message message = findMessage(sn);
        MessageEntity entity = null;
        if (message != null) {
            entity = message.getMessageEntity();
        }

        if (null != entity && entity instanceof FileMessage) {
                if (((FileMessage) entity).getFileStatus() != FileMessageStatus.Succeed) {
                    FileHttpTransferManager.getInstance().pause(entity);
                }
            return true;
        } else {
            return true;
        }
    }

    /**
     * Cancels any stored file message that has not reached Succeed; always returns true.
     */
    @Override
    public boolean cancelDownloadMessage(long sn) {
        Message message = findMessage(sn);
        MessageEntity entity = null;
        if (message != null) {
            entity = message.getMessageEntity();
        }

        if (null != entity && entity instanceof FileMessage) {
            //下载消息如果成功了，不要在做Failed的操作
            if (((FileMessage) entity).getFileStatus() != FileMessageStatus.Succeed) {
                FileHttpTransferManager.getInstance().cancel(entity);
            }
            return true;
        } else {
            return true;
        }
    }


    /**
     * Deletes locally only: delDB is false, so the server copy is kept.
     */
    @Override
    public boolean deleteMessage(long sn) {
        if (sn <= 0) {
            return false;
        }
        return deleteLocalMessage(sn, false);
    }

    /**
     * For a file message, pauses the transfer and deletes the local file first, then hands the
     * serial number to the DAO's putInstance. With delDB the server also gets a "delete" action,
     * whose ack is only logged; otherwise true is returned without contacting the server.
     */
    public boolean deleteLocalMessage(long sn, boolean delDB) {
        if (sn <= 0) {
            return false;
        }
        Message message = findMessage(sn);
        MessageEntity entity = null;
        if (message != null) {
            entity = message.getMessageEntity();
        }

        if (null != entity && entity instanceof FileMessage) {
            FileHttpTransferManager.getInstance().pause(entity);
            FileMessage fileMessage = (FileMessage) entity;
            if (fileMessage.getFile() != null) {
                fileMessage.getFile().delete();
            }
        }

        DaoProvider.getMessageDao().putInstance(Message.class, sn);

        JSONObject dialectParam = new JSONObject();

        try {
            dialectParam.put("sn", sn);
        } catch (JSONException e) {
            LogUtil.e(TAG, "delete:" + e.getMessage());

        }
        if (delDB) {
            return TalkDispatcher.getInstance().sendAction("CubeMessaging", "delete", dialectParam);
        } else {
            return true;
        }
    }


    /**
     * The target must exist locally and reply must be non-null, or listeners get NullMessage and
     * false is returned. If the target is itself a reply, its inner message is quoted instead,
     * with the wrapper's sender, receiver, timestamps and serial number copied onto it, so quotes
     * stay one level deep.
     */
    @Override
    public boolean replyMessage(long sn, final MessageEntity reply) {

        Message message = findMessage(sn);
        if (null == message || null == reply) {
            notifyFailed(null, CubeErrorCode.NullMessage.code, "reply message not exist");
            LogUtil.i(TAG, "reply message not exist");
            return false;
        }

        MessageEntity src = message.getMessageEntity();
        MessageEntity replied;
        if (MessageType.Reply.equals(src.getType())) {
            replied = ((ReplyMessage) src).getReply();
            replied.setSender(src.getSender());
            replied.setReceiver(src.getReceiver());
            replied.setTimestamp(src.getTimestamp());
            replied.setSendTimestamp(src.getSendTimestamp());
            replied.resetSerialNumber(src.getSerialNumber());
        } else {
            replied = src;
        }

        // The new reply takes its receiver, sender and serial number from the reply argument and
        // then goes through sendMessage like any outgoing message.
        final ReplyMessage replyMessage = new ReplyMessage(replied, reply, reply.getReceiver(), reply.getSender(), reply.getSerialNumber());

        // 发送消息
        return this.sendMessage(replyMessage);
    }

    /**
     * Gives the DAO a query matching receiver = cubeId or groupId = cubeId, and returns true
     * without checking how many rows matched.
     */
    @Override
    public boolean deleteLocalMessageByCubeId(String cubeId) {

        if (cubeId == null) {
            return false;
        }
        MessageQueryBuilder builder = MessageQueryBuilder.create();
        builder.and("receiver", "=", cubeId).or("groupId", "=", cubeId);
        DaoProvider.getMessageDao().addHandler(Message.class, builder);

        return true;
    }

    /**
     * A local hit answers synchronously. Otherwise the callback replaces any earlier pending one
     * and a search-msg request is sent, which processSearchAck answers.
     */
    @Override
    public boolean queryMessage(long sn, CubeCallback<MessageEntity> callback) {
        Message message = findMessage(sn);
        if (null != message) {
            if (null != callback) {
                callback.onSucceed(message.getMessageEntity());
            }
            return true;
        }

        this.queryCallback = callback;

        JSONObject dialectParam = new JSONObject();
        try {
            dialectParam.put("sn", sn);
        } catch (JSONException e) {
            LogUtil.e(TAG, "accept:" + e.getMessage());
        }
        return TalkDispatcher.getInstance().sendAction("CubeMessaging", "search-msg", dialectParam);
    }

    /**
     * Looks only in the local store: serial numbers without a row are absent from the list, and
     * the callback always receives a list, possibly empty.
     */
    @Override
    public boolean queryMessage(List<Long> sn, CubeCallback<List<MessageEntity>> callback) {
        List<MessageEntity> list = new ArrayList<>();
        List<Message> messages = DaoProvider.getMessageDao().findBySns(sn);
        if (messages != null) {
            for (Message message : messages) {
                list.add(message.getMessageEntity());
            }
        }
        if (callback != null) {
            callback.onSucceed(list);
        }
        return true;
    }

    /**
     * Keeps the newest timestamp per session in memory and in CubePreferences: with 1000 stored,
     * 900 is ignored and 1200 replaces it. It then schedules ReceiptTask at delay 0 with a 2000 ms
     * period unless one is already scheduled; the task does the actual sending.
     */
    @Override
    public boolean receiptMessages(String sessionId, long timestamp) {
        LogUtil.i(TAG, "receiptMessages--> sessionId:" + sessionId + " timestamp:" + timestamp);
        synchronized (receiptLock) {
            //初始化
            if(allReceipts == null){
                //注意这个值在退出cube的时候被清空
                allReceipts = CubePreferences.getAllReceipt();
            }
            // storeReceipt applies the same newer-wins rule to the persisted copy, so memory and
            // storage agree.
            if (allReceipts.containsKey(sessionId)) {
                if (timestamp > allReceipts.get(sessionId)) {
                    allReceipts.put(sessionId, timestamp);
                    storeReceipt(sessionId,timestamp);
                }
            } else {
                allReceipts.put(sessionId, timestamp);
                storeReceipt(sessionId,timestamp);
            }
        }
        // The compare-and-set lets only one caller schedule; later calls just update the map the
        // running task reads.
        if (this.receiptTaskScheduled.compareAndSet(false, true)) {
            LogUtil.d(TAG, "receiptMessages--> sessionId:" + sessionId + " start ReceiptTask");
            ThreadUtil.schedule(new ReceiptTask(), 0, 2000);
        }
        return true;
    }

    /**
     * Collects unreceipted Sent messages whose timestamp lies within a fixed window back from now,
     * up to 1000 ordered by timestamp. Their serial numbers go out as "receipt-offline" directly
     * through TalkService, and processReceiptOfflineAck handles the reply.
     */
    public void receiptOfflineMessages() {
        ActionDialect actionDialect = new ActionDialect();
        actionDialect.setAction("receipt-offline");

        LogUtil.i(TAG, "receiptOfflineMessages");
        List<Message> messages = DaoProvider.getMessageDao().queryBuilder(Message.class)
                .where("receipted", "=", false)
                .and("direction", "=", "Sent")
                .and("timestamp", ">", TimeUtils.currentTimeMillis() - 1407432704L)
                .limit(1000)
                .orderBy("timestamp")
                .list();
        if (messages != null && messages.size() > 0) {
            JSONObject content = new JSONObject();
            JSONArray sns = new JSONArray();
            for (Message message : messages) {
                sns.put(message.getSn());
            }
            try {
                LogUtil.d(TAG, "receiptOfflineMessages:" + sns.toString());
                content.put("sns", sns);
            } catch (JSONException e) {
                LogUtil.e(TAG, "receipt offline:" + e.getMessage());

            }

            actionDialect.appendParam("param", content);
            TalkService.getInstance().talk("CubeMessaging", actionDialect);
        } else {
            // An empty result is reported to listeners as a NullMessage failure.
            notifyFailed(null, CubeErrorCode.NullMessage.code, "no offline receipt message");
            LogUtil.i(TAG, "no offline receipt message");
        }
    }

    /**
     * Clamps max into 1..20, so 0 becomes 1 and 50 becomes 20; a null conversation means the local
     * user's own id. The listener replaces any pending one and is called from processHistoryAck.
     */
    @Override
    public boolean queryHistory(String conversation, long timestamp, int max, MessageHistoryListener listener) {
        max = (max > 0) ? max : 1;
        max = (max > 20) ? 20 : max;

        if (null == conversation) {
            conversation = CubeEngine.getInstance().getSession().getCubeId();
        }

        this.historyListener = listener;

        JSONObject dialectParam = new JSONObject();
        try {
            dialectParam.put("conversation", conversation);
            dialectParam.put("timestamp", timestamp);
            dialectParam.put("max", max);
        } catch (JSONException e) {
            LogUtil.i(TAG, e.getMessage());
        }

        return TalkDispatcher.getInstance().sendAction("CubeMessaging", "history", dialectParam);
    }

    /**
     * Uses the same clamp as queryHistory; a null conversation returns false. Results come from
     * the local store ordered by sendTimestamp, and the listener is called synchronously even when
     * the list is empty.
     */
    @Override
    public boolean queryLocalHistory(String conversation, long timestamp, int max, MessageHistoryListener listener) {
        max = (max > 0) ? max : 1;
        max = (max > 20) ? 20 : max;

        if (null == conversation) {
            return false;
        }

        List<Message> messages = DaoProvider.getMessageDao().queryBuilder(Message.class)
                .where("sendTimestamp", ">", timestamp)
                .and("sender", "=", conversation)
                .or("receiver", "=", conversation)
                .or("groupId", "=", conversation)
                .limit(max)
                .orderBy("sendTimestamp")
                .list();

        List<MessageEntity> messageList = new ArrayList<>();
        if (messages != null && messages.size() > 0) {
            for (Message message : messages) {
                messageList.add(message.getMessageEntity());
            }
        }
        if (listener != null) {
            listener.onHistory(conversation, timestamp, max, messageList);
        }
        return true;
    }

    /**
     * Returns the serial numbers as strings. Any exception is swallowed: the list built so far is
     * returned and the callback is not called.
     */
    @Override
    public List<String> queryLocalHistory(String groupId, long begin, long end, CubeCallback<List<String>> callback) {

        List<String> result = new ArrayList<>();
        try {

            List<Message> messages = DaoProvider.getMessageDao().findBySessionAndTimestampRange(groupId, begin, end);
            if (messages != null && messages.size() > 0) {
                for (Message message : messages) {
                    result.add(String.valueOf(message.getMessageEntity().getSerialNumber()));
                }
            }
            if (callback != null) {
                callback.onSucceed(result);
            }
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * Without a callback nothing happens. An empty group id, a limit of 0 or less, or a negative
     * bound fails at once; otherwise the query runs through ThreadUtil.request.
     */
    @Override
    public void queryHistoryMessage(String groupId, long begin, long end, int limit, CubeCallback<HistoryMessageQuery> callback) {
        if (callback == null) {
            return;
        }
        if (TextUtils.isEmpty(groupId) || limit <= 0 || begin < 0 || end < 0) {
            callback.onFailed(new CubeError(0, "params is error"));
            return;
        }
        ThreadUtil.request(new Runnable() {
            @Override
            public void run() {
                HistoryQueryService.getInstance().queryHistory(groupId, begin, end, limit, callback);
            }
        });


    }

    /**
     * callback must be non-null. For a paused or failed download, size, name and path come from
     * the computed save location; for a finished one with a file, they come from that file. Any
     * other case returns the manager's info unchanged.
     */
    @Override
    public void queryDownloadFileMessageStatus(long sn, CubeCallback<FileStatusInfo> callback) {
        FileTransferManager.getInstance().queryFileStatus(sn, new FileStatusListener() {
            @Override
            public void fileStatusInfo(FileStatusInfo fileStatusInfo) {
                Message message = DaoProvider.getMessageDao().findById(fileStatusInfo.getSn());
                if (message != null && message.getMessageEntity() instanceof FileMessage) {
                    FileMessage fileMessage = (FileMessage) message.getMessageEntity();
                    if (fileMessage.getFileStatus().getStatusCode() == FileMessageStatus.Pause.getStatusCode() || fileMessage.getFileStatus().getStatusCode() == FileMessageStatus.Failed.getStatusCode()) {
                        //暂停成失败的需要查询断点数据
                        File file = FileTransferManager.getInstance().resolveSaveFile(fileMessage);
                        fileStatusInfo.setFileSize(fileMessage.getFileSize());
                        fileStatusInfo.setFileName(file.getName());
                        fileStatusInfo.setFileSavePath(file.getPath());
                        fileStatusInfo.setFileDownloadStatus(fileMessage.getFileStatus().getStatusCode());
                    }
                    if (fileMessage.getFileStatus().getStatusCode() == FileMessageStatus.Succeed.getStatusCode() && fileMessage.getFile() != null) {
                        fileStatusInfo.setFileSize((fileMessage.getFileSize()));
                        fileStatusInfo.setFileName(fileMessage.getFile().getName());
                        fileStatusInfo.setFileSavePath(fileMessage.getFile().getPath());
                        fileStatusInfo.setFileDownloadStatus(fileMessage.getFileStatus().getStatusCode());
                    }
                }
                callback.onSucceed(fileStatusInfo);
            }
        });
    }

    /**
     * Only "CubeMessaging" traffic carried as an ActionDialect is handled; each action name maps
     * to one handler, and unknown names are ignored.
     */
    @Override
    public void dialogue(String identifier, Primitive primitive) {
        if (!identifier.equals("CubeMessaging")) {
            return;
        }

        if (primitive.isDialectal()) {
            Dialect dialect = primitive.getDialect();
            if (dialect instanceof ActionDialect) {
                ActionDialect actionDialect = (ActionDialect) dialect;
                String action = actionDialect.getAction();
                LogUtil.i(TAG, "消息服务指令:" + action);

                switch (action) {
                    case "receipt-offline-ack":
                        processReceiptOfflineAck(actionDialect);
                        break;

                    case "receipt-ack":
                        processReceiptAck(actionDialect);
                        break;

                    case "accept-ack":
                        processAcceptAck(actionDialect);
                        break;

                    case "recall-ack":
                        processRecallAck(actionDialect);
                        break;

                    case "recall":
                        processRecall(actionDialect);
                        break;

                    case "forward-ack":
                        processForwardAck(actionDialect);
                        break;

                    case "receipt":
                        processReceipt(actionDialect);
                        break;

                    case "history-ack":
                        processHistoryAck(actionDialect);
                        break;

                    case "search-msg-ack":
                        processSearchAck(actionDialect);
                        break;

                    case "notify":
                        processNotify(actionDialect);
                        break;

                    case "pull-ack":
                        processPullAck(actionDialect);
                        break;

                    // reject-ack is routed to a handler with an empty body, so it has no effect.
                    case "reject-ack":
                        processUnknownAck(actionDialect);
                        break;

                    case "receipt-all":
                        processReceiptAll(actionDialect);
                        break;
                    case "receipt-all-ack":
                        processReceiptAllAck(actionDialect);
                        break;

                    case "predictor-notify":
                        processPredictorNotify(actionDialect);
                        break;
                    case "push-ack":
                        processPushAck(actionDialect);
                        break;
                    case "delete-ack":
                        processDeleteAck(actionDialect);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void contacted(String identifier, String entity) {
        // Nothing to do.
    }

    @Override
    public void talked(String identifier, Primitive primitive) {
        // Nothing to do.
    }

    /**
     * A quit on the messaging channel drops the state back to START; because setState reports only
     * changes, repeated quits are reported once.
     */
    @Override
    public void quitted(String identifier, String entity) {
        if (!identifier.equals("CubeMessaging")) {
            return;
        }

        setState(TransferState.START);
    }

    /**
     * Failures are matched by their source identifier list rather than by the identifier argument;
     * a matching failure is logged and resets the state to START.
     */
    @Override
    public void failed(String identifier, TalkServiceFailure failure) {
        if (!failure.getSourceCelletIdentifierList().contains("CubeMessaging")) {
            return;
        }
        LogUtil.e(TAG, "message failed:" + failure.getCode().getCode() + ": " + failure.getDescription());
        setState(TransferState.START);
    }

    /**
     * 处理拉取的消息内容
     */
    private void processPullAck(ActionDialect actionDialect) {
        // Each pulled message is marked done: a file message with a local file gets file status
        // Succeed, and any other gets message status Succeed. Direction comes from isSendMessage,
        // then the message is saved and listeners get onSent or onReceived. "remaining" is only
        // logged; no follow-up pull is sent here.
        this.pullPending = false;
        try {
            JSONObject data = actionDialect.getParamAsJSON("data");
            if (null != data && data.has("messages")) {
                LogUtil.i(TAG, "==>processPullAck");
                int remain = data.has("remaining") ? data.getInt("remaining") : 0;

                JSONArray array = data.getJSONArray("messages");
                int len = array.length();
                for (int i = 0; i < len; ++i) {
                    JSONObject json = array.getJSONObject(i);
                    MessageEntity entity = MessageMapper.fromJson(json);

                    if (null != entity) {
                        prepareMessage(entity);
                        // 更新为已成功状态
                        if (Utils.isFileMessage(entity)) {
                            // A file message without a local file gets message status Succeed
                            // instead, leaving its file status as mapped from the JSON.
                            File file = ((FileMessage) entity).getFile();
                            if (null != file && file.exists()) {
                                ((FileMessage) entity).setFileStatus(FileMessageStatus.Succeed);
                            } else {
                                entity.setStatus(MessageStatus.Succeed);
                            }
                        } else {
                            entity.setStatus(MessageStatus.Succeed);
                        }

                        // 设置方向
                        entity.setDirection(entity.isSendMessage() ?
                                MessageDirection.Sent : MessageDirection.Received);
                        // A receipt-all that arrived before this message was stored, recorded by
                        // notifyReceiptedAll, is applied now: receipted is set and the recall
                        // timestamp takes the send timestamp. The entry is then consumed.
                        if (this.pendingRecalls.containsKey(entity.getSerialNumber())) {
                            entity.setReceipted(true);
                            entity.setRecallTimestamp(entity.getSendTimestamp());
                            this.pendingRecalls.remove(entity.getSerialNumber());
                        }

                        // 保存消息到数据库
                        saveMessage(entity);

                        // Each message schedules its own UIHandler runnable, so listeners get one
                        // callback per message rather than a batch.
                        if (entity.getDirection() == MessageDirection.Sent) {
                            if (messageListeners.size() > 0) {
                                UIHandler.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        for (int i = 0; i < messageListeners.size(); ++i) {
                                            MessageListener listener = messageListeners.get(i);
                                            listener.onSent(entity);
                                        }
                                    }
                                });
                            }
                        } else {
                            if (messageListeners.size() > 0) {
                                UIHandler.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        for (int i = 0; i < messageListeners.size(); ++i) {
                                            MessageListener listener = messageListeners.get(i);
                                            listener.onReceived(entity);
                                        }
                                    }
                                });
                            }
                        }
                    } else {
                        LogUtil.e(TAG, "ConvertMessageEntity Message Null");
                    }
                }

                LogUtil.i(TAG, "p remaining:" + remain);

                LogUtil.i(TAG, "pull remaining:" + remain + " len:" + len + " message listener:" + messageListeners.size());
            } else {
                // Reports NullMessage when data or its messages array is missing.
                notifyFailed(null, CubeErrorCode.NullMessage.code, "No Message");
                LogUtil.e(TAG, "No Message");
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    /**
     * Each history entry is saved as Succeed. The single history listener is called once with the
     * whole list, directly rather than through UIHandler, and then cleared. The conversation,
     * timestamp and max passed to it are the values echoed in the reply.
     */
    private void processHistoryAck(ActionDialect actionDialect) {
        List<MessageEntity> messages = new ArrayList<>();

        try {
            JSONObject data = actionDialect.getParamAsJSON("data");
            if (data.has("messages")) {
                JSONArray array = data.getJSONArray("messages");

                String conversation = data.getString("conversation");
                long timestamp = data.getLong("timestamp");
                int max = data.getInt("max");

                int len = array.length();
                for (int i = 0; i < len; ++i) {
                    JSONObject json = array.getJSONObject(i);
                    MessageEntity entity = MessageMapper.fromJson(json);
                    prepareMessage(entity);
                    entity.setStatus(MessageStatus.Succeed);
                    saveMessage(entity);
                    messages.add(entity);
                }

                if (null != this.historyListener) {
                    this.historyListener.onHistory(conversation, timestamp, max, messages);
                    this.historyListener = null;
                }
            } else {
                notifyFailed(null, CubeErrorCode.NullMessage.code, "No History Message");
                LogUtil.e(TAG, "No Message");
            }
        } catch (JSONException e) {
            LogUtil.i(TAG, e.getMessage());
        }

    }

    /**
     * A missing code becomes -1 and takes the failure path. On success the message is mapped and
     * saved as Succeed. Either outcome calls the pending callback directly and then clears it.
     */
    private void processSearchAck(ActionDialect actionDialect) {
        try {
            JSONObject state = actionDialect.getParamAsJSON("state");
            int code = state.has("code") ? state.getInt("code") : -1;
            if (code == BaseDialect.STATUS_OK) {
                JSONObject data = actionDialect.getParamAsJSON("data");
                MessageEntity entity = MessageMapper.fromJson(data);
                prepareMessage(entity);
                entity.setStatus(MessageStatus.Succeed);
                saveMessage(entity);

                if (null != queryCallback) {
                    queryCallback.onSucceed(entity);

                    this.queryCallback = null;
                }
            } else {
                if (null != queryCallback) {
                    queryCallback.onFailed(new CubeError(code, state.getString("desc") + ""));
                    this.queryCallback = null;
                }
            }
        } catch (JSONException e) {
            LogUtil.i(TAG, e.getMessage());
        }
    }

    /**
     * Only logs the server's state; the local delete already happened in deleteLocalMessage.
     */
    private void processDeleteAck(ActionDialect actionDialect) {
        try {
            LogUtil.i(TAG, "processDeleteAck:" + actionDialect.getParamAsJSON("state").toString());
        } catch (JSONException e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    /**
     * Server-pushed recall: the data object goes straight to notifyRecalled, the same handling as
     * a successful recall-ack.
     */
    private void processRecall(ActionDialect actionDialect) {
        this.pullPending = false;

        // 传递给消息回调接口
        try {
            JSONObject data = actionDialect.getParamAsJSON("data");
            notifyRecalled(data);

        } catch (JSONException e) {
            LogUtil.e(TAG, e.getMessage());
        }

    }


    /**
     * On success the recalled message is read from data.message when present, otherwise from data
     * itself. A failure code goes to listeners with desc, or with the full state text when desc is
     * absent.
     */
    private void processRecallAck(ActionDialect actionDialect) {
        this.pullPending = false;

        // 传递给消息回调接口
        try {
            //时间测试
            long timenow = System.currentTimeMillis();
            LogUtil.i("MessageServicetest", "recall use time:" + (timenow - lastActionTime));

            JSONObject state = actionDialect.getParamAsJSON("state");
            int code = state.getInt("code");
            if (code == BaseDialect.STATUS_OK) {
                JSONObject data = actionDialect.getParamAsJSON("data");
                notifyRecalled(data.has("message") ? data.getJSONObject("message") : data);

            } else {
                String errorDesc = state.has("desc") ? state.optString("desc") : state.toString();

                notifyFailed(null, code, errorDesc);
                LogUtil.e(TAG, "processRecallAck:" + code);
            }


        } catch (JSONException e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    /**
     * Each receipt entry is processed separately, so listeners get one onReceipted call per entry
     * rather than one for the whole reply.
     */
    private void processReceiptOfflineAck(ActionDialect actionDialect) {
        this.pullPending = false;
        try {
            JSONObject state = actionDialect.getParamAsJSON("state");
            int code = state.getInt("code");
            if (code == BaseDialect.STATUS_OK) {
                JSONObject data = actionDialect.getParamAsJSON("data");
                if (data.has("receipts")) {
                    JSONArray array = data.getJSONArray("receipts");
                    int len = array.length();
                    for (int i = 0; i < len; ++i) {
                        JSONObject json = array.getJSONObject(i);
                        notifyReceipted(json);
                    }
                }
            } else {
                String errorDesc = state.has("desc") ? state.optString("desc") : state.toString();
                notifyFailed(null, code, errorDesc);
                LogUtil.e(TAG, "processReceiptOfflineAck:" + code + " state:" + state.toString());
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    /**
     * A receipt pushed by the server is handled exactly like a successful receipt-ack.
     */
    private void processReceipt(ActionDialect actionDialect) {
        this.pullPending = false;
        try {
            JSONObject data = actionDialect.getParamAsJSON("data");
            notifyReceipted(data);
        } catch (JSONException e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    /**
     * 处理回执消息的应答
     */
    private void processReceiptAck(ActionDialect actionDialect) {
        // Reply to a receipt request: only a success code carries data to apply, and anything else
        // is reported as a failure without an entity.
        this.pullPending = false;
        try {
            JSONObject state = actionDialect.getParamAsJSON("state");
            int code = state.getInt("code");
            if (code == BaseDialect.STATUS_OK) {
                JSONObject data = actionDialect.getParamAsJSON("data");
                notifyReceipted(data);
            } else {
                String errorDesc = state.has("desc") ? state.optString("desc") : state.toString();
                notifyFailed(null, code, errorDesc);
                LogUtil.e(TAG, "processReceiptAck:" + code + " state:" + state.toString());
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    /**
     * Pushed receipt-all: its data goes to notifyReceiptedAll, the same as a successful
     * receipt-all-ack.
     */
    private void processReceiptAll(ActionDialect actionDialect) {
        this.pullPending = false;
        try {
            JSONObject data = actionDialect.getParamAsJSON("data");
            notifyReceiptedAll(data);
        } catch (JSONException e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    /**
     * NullMessage is treated apart from other failures and is not reported to listeners.
     */
    private void processReceiptAllAck(ActionDialect actionDialect) {
        this.pullPending = false;
        try {
            JSONObject state = actionDialect.getParamAsJSON("state");
            int code = state.getInt("code");
            if (code == BaseDialect.STATUS_OK) {
                JSONObject data = actionDialect.getParamAsJSON("data");
                notifyReceiptedAll(data);
            } else if (code == CubeErrorCode.NullMessage.code) {
                // The named session is dropped from stored receipts using the current time, so any
                // stored entry for it (timestamp at or below now) is deleted and no longer
                // replayed.
                String sessionId = state.has("cubeId") ? state.getString("cubeId") : null;
                if (sessionId != null) {
                    //清除为回执消息的sessionId
                    removeReceipt(sessionId, TimeUtils.currentTimeMillis());
                }
                LogUtil.e(TAG, "processReceiptAllAck:" + code + " state:" + state.toString());
            } else {
                String errorDesc = state.has("desc") ? state.optString("desc") : state.toString();
                notifyFailed(null, code, errorDesc);
                LogUtil.e(TAG, "processReceiptAllAck:" + code + " state:" + state.toString());
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    /**
     * Success passes data to notifyForwarded. A failure reports desc, or "error" when desc is
     * absent, without an entity attached.
     */
    private void processForwardAck(ActionDialect actionDialect) {
        this.pullPending = false;
        try {
            JSONObject state = actionDialect.getParamAsJSON("state");
            int code = state.getInt("code");
            if (code == BaseDialect.STATUS_OK) {
                JSONObject data = actionDialect.getParamAsJSON("data");
                LogUtil.i(TAG, "processForwardAck===>" + data);
                notifyForwarded(data);
            } else {
                if (actionDialect.existParam("data")) {
                    actionDialect.getParamAsJSON("data");
                }
                notifyFailed(null, code, state.has("desc") ? state.getString("desc") : "error");
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    /**
     * A notify is answered with a "pull" carrying the current time, sent directly through
     * TalkService. pullPending is set here and cleared by processPullAck.
     */
    private void processNotify(ActionDialect actionDialect) {

        this.pullPending = true;

        ActionDialect dialect = new ActionDialect();
        dialect.setAction("pull");
        dialect.appendParam("time", TimeUtils.currentTimeMillis());
        TalkService.getInstance().talk("CubeMessaging", dialect);
    }

    /**
     * Needs "message" and "state". On success the message JSON must contain a "time" object and,
     * for files, a "file" object; images and videos also need "thumb" there. Otherwise
     * JSONException ends the handling before anything is saved. The entity is then saved as
     * Receiving/Downloading and passed to the transporter.
     */
    private void processAcceptAck(ActionDialect actionDialect) {

        LogUtil.i(TAG, "processAcceptAck:");

        try {
            JSONObject json_message = actionDialect.getParamAsJSON("message");
            JSONObject state = actionDialect.getParamAsJSON("state");
            int code = state.has("code") ? state.getInt("code") : 0;
            String desc = state.has("desc") ? state.getString("desc") : "accept ok ?";

            LogUtil.i(TAG, "processAcceptAck:" + code + " = " + desc);
            if (code == BaseDialect.STATUS_OK) {
                // The returned value is discarded; the call only makes a missing "time" end the
                // handling.
                json_message.getJSONObject("time");
                MessageEntity messageEntity = MessageMapper.fromJson(json_message);

                if (Utils.isFileMessage(messageEntity.getType())) {
                    //收到文件的操作，就可以准备下载了
                    FileMessage fileMessage = (FileMessage) messageEntity;

                    if (fileMessage != null) {

                        String url = null;
                        JSONObject file_desc = json_message.getJSONObject("file");

                        if (file_desc.has("url"))
                            url = file_desc.getString("url");

                        //圖片消息分為縮略圖和原始文件兩種,設置圖片為true
                        if (fileMessage.getType() == MessageType.Image) {
                            String thumb_url = file_desc.getString("thumb");
                            ((ImageMessage) fileMessage).setThumbUrl(thumb_url);

                            // The thumbnail flag is set whenever acceptMessage(sn, op) stored an
                            // operation for this message, whichever operation it was.
                            if (acceptOperations.containsKey(fileMessage.getSerialNumber())) {
                                ((ImageMessage) fileMessage).setThumb(true);
                            }
                        }
                        if (fileMessage.getType() == MessageType.VideoClip) {
                            String thumb_url = file_desc.getString("thumb");
                            ((VideoClipMessage) fileMessage).setThumbUrl(thumb_url);

                            if (acceptOperations.containsKey(fileMessage.getSerialNumber())) {
                                ((VideoClipMessage) fileMessage).setThumb(true);
                            }
                        }

                        // A missing "url" leaves the URL null, and the download is still started.
                        fileMessage.setUrl(url);
                        fileMessage.setStatus(MessageStatus.Receiving);
                        fileMessage.setFileStatus(FileMessageStatus.Downloading);
                        LogUtil.i(TAG, "autoDownloadFailedMessage==>" + fileMessage.getStatus());
                        saveMessage(fileMessage);
                        fileSender.receiveFile(fileMessage);
                        // The entry is consumed once the download starts, so a later accept of the
                        // same message defaults to the full file.
                        acceptOperations.remove(fileMessage.getSerialNumber());
                    }
                }
            } else {
                LogUtil.i(TAG, "processAcceptAck:" + code + " desc:" + desc);
                String errorDesc = state.has("desc") ? state.optString("desc") : state.toString();

                // The failure reaches message listeners without an entity.
                notifyFailed(null, code, errorDesc);
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    private void processUnknownAck(ActionDialect actionDialect) {

    }

    /**
     * A missing code becomes 0 and a missing desc null. On success, a PredictorResult is built
     * from text, nonce and the result object's JSON text and sent to every predictor listener
     * through UIHandler. Any other code calls onPredictorFailed instead.
     */
    private void processPredictorNotify(ActionDialect action) {
        try {
            JSONObject state = action.getParamAsJSON("state");
            int code = state.has("code") ? state.getInt("code") : 0;
            String desc = state.has("desc") ? state.getString("desc") : null;

            if (code == BaseDialect.STATUS_OK) {
                JSONObject data = action.getParamAsJSON("data");
                final PredictorResult result = new PredictorResult();
                result.text = data.has("text") ? data.getString("text") : null;
                result.nonce = data.has("nonce") ? data.getString("nonce") : null;
                result.result = data.has("result") ? data.getJSONObject("result").toString() : null;

                if (this.predictorListeners.size() > 0) {
                    UIHandler.run(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < predictorListeners.size(); ++i) {
                                predictorListeners.get(i).onPredictor(result);
                            }
                        }
                    });
                }
            } else {
                if (this.predictorListeners.size() > 0) {
                    final int errorCode = code;
                    final String errorDesc = desc;
                    UIHandler.run(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < predictorListeners.size(); ++i) {
                                predictorListeners.get(i).onPredictorFailed(new CubeError(errorCode, errorDesc));
                            }
                        }
                    });
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Parse errors are reported to message listeners, not predictor listeners.
            notifyFailed(null, 0, "processPredictorAck:" + e.getMessage());
        }
    }

    /**
     * Success and FileMessageExist both complete the send through notifyOnSend. Unauthorized marks
     * the message as unsent again and reconnects if the engine is running. Any other code marks
     * the stored message Failed, drops it from uploading and reports the code; listeners get a
     * null entity when the reply has no usable data.
     */
    private void processPushAck(ActionDialect actionDialect) {
        this.pullPending = false;
        try {
            JSONObject state = actionDialect.getParamAsJSON("state");
            int code = state.has("code") ? state.getInt("code") : 0;
            if (code == BaseDialect.STATUS_OK) {
                //统计时间测试
                long timenow = System.currentTimeMillis();
                LogUtil.i("MessageServicetest", "send use time:" + (timenow - lastActionTime));
                notifyOnSend(actionDialect.getParamAsJSON("data"), false);

            } else if (code == CubeErrorCode.FileMessageExist.getCode()) {
                //统计时间测试
                long timenow = System.currentTimeMillis();
                LogUtil.i("MessageServicetest", "send use time:" + (timenow - lastActionTime));

                JSONObject data = actionDialect.getParamAsJSON("data");
                LogUtil.i(TAG, "file already on server :" + data.toString());
                notifyOnSend(data, false);

            } else if (code == CubeErrorCode.Unauthorized.getCode()) {
                if (actionDialect.existParam("data")) {
                    JSONObject data = actionDialect.getParamAsJSON("data");
                    if (data != null) {
                        long sn = data.has("sn") ? data.getLong("sn") : 0;
                        MessageEntity entity = uploadingMessages.get(sn);
                        // Only a message still tracked in uploadingMessages is put back. It stays
                        // in uploading, so the timeout checker keeps watching it across the
                        // reconnect.
                        if (sn > 0 && entity != null) {
                            //重新加入未发送集合
                            this.unsentMessages.put(sn, entity);
                        }
                    }
                }

                reconnectIfStarted();
            } else {
                LogUtil.e(TAG, "processPushAck" + code + " " + state.toString());
                // 解析消息状态
                MessageEntity entity = null;
                JSONObject data = actionDialect.existParam("data") ?
                        actionDialect.getParamAsJSON("data") : null;
                String desc = state.has("desc") ? state.getString("desc") : "error";
                if (null != data) {
                    MessageEntity src = MessageMapper.fromJson(data);
                    if (null != src) {
                        // The message must still exist locally: the server fields are merged over
                        // the stored copy before it is marked Failed.
                        entity = MessageMapper.mergeEntity(findMessage(src.getSerialNumber()).getMessageEntity(), src);
                        entity.setStatus(MessageStatus.Failed);
                        // 从上载队列移除对应的消息
                        removeUploading(entity.getSerialNumber());
                        saveMessage(entity);
                    }
                }
                notifyFailed(entity, code, desc);
            }

        } catch (JSONException e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    /**
     * Merges the server's echo over the stored copy. Non-file messages become Succeed and leave
     * both tracking maps here. File messages take size, name and local file from their uploading
     * entry, which is removed, and become Succeed in both statuses. Listeners then get onSent
     * through UIHandler; the upload flag is only logged.
     */
    public void notifyOnSend(JSONObject data, boolean upload) {
        LogUtil.i(TAG, "notifyOnSendMessage - > upload:" + upload + "data：" + data);

        MessageEntity src = MessageMapper.fromJson(data);

        // The stored message must still exist, since findMessage's result is used directly.
        MessageEntity sent = MessageMapper.mergeEntity(findMessage(src.getSerialNumber()).getMessageEntity(), src);
        if (null != sent) {
            // 带有文件的消息，在这里做最后处理，在此之前，会先做文件上传
            if (!Utils.isFileMessage(sent)) {
                // 更新状态
                sent.setStatus(MessageStatus.Succeed);
                unsentMessages.remove(sent.getSerialNumber());
                removeUploading(sent.getSerialNumber());
            }
            prepareMessage(sent);

            // 保存消息到数据库
            saveMessage(sent);

            // 如果是文件消息,拷贝数据
            if (Utils.isFileMessage(sent)) {
                // The uploading entry is the object that held size, name and local file during the
                // upload; copying them keeps the merged message pointing at the local file.
                if (uploadingMessages.containsKey(sent.getSerialNumber())) {
                    FileMessage fileMessage = (FileMessage) uploadingMessages.remove(sent.getSerialNumber());
                    ((FileMessage) sent).setProcessed(fileMessage.getFileSize());
                    ((FileMessage) sent).setFileName(fileMessage.getFileName());
                    ((FileMessage) sent).setFile(fileMessage.getFile());
                }
                ((FileMessage) sent).setFileStatus(FileMessageStatus.Succeed);
                // The second save records the file status and message status set just above.
                sent.setStatus(MessageStatus.Succeed);
                saveMessage(sent);
            }

            if (messageListeners.size() > 0) {
                UIHandler.run(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < messageListeners.size(); ++i) {
                            MessageListener listener = messageListeners.get(i);
                            listener.onSent(sent);
                        }
                    }
                });
            }
        } else {
            LogUtil.e(TAG, "notifyOnSentMessage null");
        }
    }

    /**
     * Maps the source message and merges it under every success and failure entry, so each copy
     * carries the source content. For an image or video source, the stored local thumbnail file is
     * reused on the copies when it exists. Successes are saved as Succeed and failures as Failed,
     * then listeners get a single onForwarded call with both lists.
     */
    protected void notifyForwarded(JSONObject data) {
        try {
            LogUtil.i("notifyOnForwardedMessage:"+data);
            JSONArray messages = data.getJSONArray("messages");
            List<MessageEntity> sendList = new ArrayList<>();
            MessageEntity source = MessageMapper.fromJson(data.getJSONObject("source"));
            File thumbFile = null;
            // The thumbnail comes from the stored source, because the server JSON carries no local
            // file.
            if (source != null && (source instanceof ImageMessage || source instanceof VideoClipMessage)) {
                Message localMessage = findMessage(source.getSerialNumber());
                if (localMessage != null) {
                    MessageEntity imageMessage = localMessage.getMessageEntity();
                    if (imageMessage != null) {

                        if (imageMessage instanceof ImageMessage) {
                            thumbFile = ((ImageMessage) imageMessage).getThumbFile();
                        }
                        if (imageMessage instanceof VideoClipMessage) {
                            thumbFile = ((VideoClipMessage) imageMessage).getThumbFile();
                        }
                    }
                }
            }

            for (int i = 0, len = messages.length(); i < len; ++i) {
                JSONObject messageJson = messages.getJSONObject(i);
                MessageEntity m = MessageMapper.mergeEntity(source, MessageMapper.fromJson(messageJson));
                prepareMessage(m);

                if (null != thumbFile && thumbFile.exists() && (m instanceof ImageMessage || m instanceof VideoClipMessage)) {
                    if (m instanceof ImageMessage) {
                        ((ImageMessage) m).setThumbFile(thumbFile);
                    }
                    if (m instanceof VideoClipMessage) {
                        ((VideoClipMessage) m).setThumbFile(thumbFile);
                    }
                }
                // File messages get only their file status set and other messages only their
                // message status, so a forwarded file keeps the message status it was mapped with.
                if (m instanceof FileMessage) {
                    ((FileMessage) m).setFileStatus(FileMessageStatus.Succeed);
                } else {
                    m.setStatus(MessageStatus.Succeed);
                }

                saveMessage(m);
                sendList.add(m);
            }

            List<MessageEntity> fails = new ArrayList<>();
            // "failures" is required: without it, JSONException is thrown after the successes were
            // already saved, and listeners are not notified.
            JSONArray failures = data.getJSONArray("failures");
            for (int i = 0, len = failures.length(); i < len; ++i) {
                JSONObject messageJson = failures.getJSONObject(i);
                MessageEntity m = MessageMapper.mergeEntity(source, MessageMapper.fromJson(messageJson));
                prepareMessage(m);

                if (null != thumbFile && thumbFile.exists() && (m instanceof ImageMessage || m instanceof VideoClipMessage)) {
                    if (m instanceof ImageMessage) {
                        ((ImageMessage) m).setThumbFile(thumbFile);
                    }
                    if (m instanceof VideoClipMessage) {
                        ((VideoClipMessage) m).setThumbFile(thumbFile);
                    }
                }
                if (m instanceof FileMessage) {
                    ((FileMessage) m).setFileStatus(FileMessageStatus.Failed);
                } else {
                    m.setStatus(MessageStatus.Failed);
                }

                saveMessage(m);
                fails.add(m);
            }

            if (this.messageListeners.size() > 0) {
                UIHandler.run(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < messageListeners.size(); ++i) {
                            MessageListener listener = messageListeners.get(i);
                            listener.onForwarded(sendList, fails);
                        }
                    }
                });
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    /**
     * Merges the server payload over the local copy (null when the message is not stored). The
     * recall time comes from "recall", or 0 when absent, and the message is marked recalled and
     * Succeed, saved, and reported through onRecalled via UIHandler.
     */
    protected void notifyRecalled(JSONObject data) {
        MessageEntity src = MessageMapper.fromJson(data);
        Message localMessage = findMessage(src.getSerialNumber());
        MessageEntity sourceMessage = localMessage != null ? localMessage.getMessageEntity(): null;

        MessageEntity recaller = MessageMapper.mergeEntity(sourceMessage, src);
        if (null != recaller) {
            // 填充标准属性值
            prepareMessage(recaller);
            try {
                recaller.setRecallTimestamp(data.has("recall") ? data.getLong("recall") : 0);
                recaller.setRecalled(true);
            } catch (JSONException e) {
                LogUtil.e(TAG, e.getMessage());
            }
            // 更新状态为成功
            recaller.setStatus(MessageStatus.Succeed);
            // 保存到数据库
            saveMessage(recaller);

            // 触发事件回调
            if (this.messageListeners.size() > 0) {
                final MessageEntity finalRecaller = recaller;
                UIHandler.run(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < messageListeners.size(); ++i) {
                            MessageListener listener = messageListeners.get(i);
                            listener.onRecalled(finalRecaller);
                        }
                    }
                });
            }
        } else {
            if (this.messageListeners.size() > 0) {
                // 从上载队列移除对应的消息
                removeUploading(recaller.getSerialNumber());
                notifyFailed(recaller, CubeErrorCode.RecallError.getCode(), "RecallError");
            }
            LogUtil.e(TAG, "notifyOnRecalledMessage :" + recaller);
        }
    }


    /**
     * Synchronized on this, so concurrent receipt replies are applied one at a time. A missing
     * receiptTimestamp becomes -1 and a missing device an empty DeviceInfo. Each listed serial
     * number found locally is marked receipted and saved, and unknown ones are skipped. Listeners
     * get one onReceipted call for the whole batch.
     */
    protected synchronized void notifyReceipted(JSONObject data) {
        LogUtil.i(TAG, "notifyOnReceiptedMessage:" + data);

        List<Long> sns = new ArrayList<>();
        List<MessageEntity> receipted = new ArrayList<>();

        try {
            //1.成功回执对应的时间戳
            long receiptTimestamp = (null != data && data.has("receiptTimestamp")) ? data.getLong("receiptTimestamp") : -1;

            //2.展示回执的设备信息
            DeviceInfo deviceInfo;
            if (data.has("device")) {
                deviceInfo = new DeviceInfo(data.getJSONObject("device"));
            } else {
                deviceInfo = new DeviceInfo();
            }

            if (data.has("sns")) {
                JSONArray array = data.getJSONArray("sns");
                int len = array.length();
                for (int i = 0; i < len; ++i) {
                    long sn = array.getLong(i);
                    sns.add(sn);
                }
            }

            if (sns.size() > 0) {
                //4.在获取到的消息列表中，将符合条件的消息归类到同一类里。
                for (int i = 0; i < sns.size(); ++i) {
                    Message message = findMessage(sns.get(i));
                    MessageEntity entity = message != null ? message.getMessageEntity() : null;
                    if (null != entity) {
                        prepareMessage(entity);
                        entity.setReceiptTimestamp(receiptTimestamp);
                        entity.setReceipted(true);
                        entity.addReceiptedDevice(deviceInfo);
                        entity.setStatus(MessageStatus.Succeed);
                        saveMessage(entity);
                        receipted.add(entity);
                    }
                }

            }
            //多条已经在上面更新,只实现一次通知就可以了
            if (receipted.size() > 0) {
                if (messageListeners.size() > 0) {
                    final DeviceInfo device = deviceInfo;
                    UIHandler.run(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < messageListeners.size(); ++i) {
                                MessageListener listener = messageListeners.get(i);
                                listener.onReceipted(receipted, device);
                            }
                        }
                    });
                }
            } else {
                LogUtil.e(TAG, "NoReceiptedMessage :");
            }
        } catch (JSONException e) {

            LogUtil.e(TAG, "" + e.getMessage());
        }

    }

    /**
     * Works out which column and session a receipt-all covers, notifies listeners and drops the
     * stored pending receipt. It then marks every matching unreceipted Succeed message up to the
     * timestamp as receipted and saves them in one batch. Synchronized on this, like
     * notifyReceipted.
     */
    protected synchronized void notifyReceiptedAll(JSONObject data) {
        LogUtil.i(TAG, "notifyOnReceiptedAllMessage:" + JSONUtil.formatJson(data));
        try {
            //1.成功回执对应的时间戳
            long receiptTimestamp = data.has("receiptTimestamp") ? data.getLong("receiptTimestamp") : -1;

            //2.展示回执的设备信息
            DeviceInfo deviceInfo;
            if (data.has("device")) {
                deviceInfo = new DeviceInfo(data.getJSONObject("device"));
            } else {
                deviceInfo = new DeviceInfo();
            }

            //3.通知给前端界面的回执的cube id
            String column = "sessionId";
            String sessionId;
            long timestamp = 0;
            if (data.has("sessionId")) {
                sessionId = data.getString("sessionId");
                if (data.has("timestamp")) {
                    timestamp = data.getLong("timestamp");
                }
                // Any id containing "g" is treated as a group, so "g1024" selects groupId.
                // Otherwise an id equal to the stored local cube id selects receiver, and any
                // other id selects sender.
                if (sessionId.contains("g")) {
                    column = "groupId";
                } else {
                    if (sessionId.equals(CubePreferences.getCubeId())) {
                        column = "receiver";
                    } else {
                        column = "sender";
                    }
                }
            } else {
                // Without a sessionId, the scope comes from one message: its group, its receiver
                // when it is a sent message, or its sender otherwise, with the message's timestamp
                // as the cutoff.
                long sn = 0;
                if (data.has("sn")) {
                    sn = data.getLong("sn");
                }
                LogUtil.i(TAG, "notifyOnReceiptedAllMessage:" + sn);
                Message message = findMessage(sn);
                MessageEntity entity = message != null ? message.getMessageEntity() : null;
                if (null == entity) {
                    // The message is not stored yet, so the receipt is parked in pendingRecalls
                    // and applied when processPullAck stores it; nothing else happens.
                    pendingRecalls.put(sn, receiptTimestamp);
                    LogUtil.i(TAG, "not found sn:" + sn);
                    return;
                }
                if (entity.isGroupMessage()) {
                    column = "groupId";
                    sessionId = entity.getGroupId();
                } else if (entity.isSendMessage()) {
                    column = "receiver";
                    sessionId = entity.getReceiver().getCubeId();
                } else {
                    column = "sender";
                    sessionId = entity.getSender().getCubeId();
                }
                timestamp = entity.getTimestamp();
            }
            final String finalSessionId = sessionId;
            final long timeValue = timestamp;
            // The notification is posted before the database update below, so a listener that
            // reads the store immediately may still see unreceipted rows.
            if (messageListeners.size() > 0) {
                final DeviceInfo device = deviceInfo;
                UIHandler.run(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < messageListeners.size(); ++i) {
                            MessageListener listener = messageListeners.get(i);
                            listener.onReceiptedAll(finalSessionId, timeValue, device);
                        }
                    }
                });
                LogUtil.i(TAG, "notifyOnReceiptedAllMessage --> sessionId:" + finalSessionId);
            }
            // removeReceipt deletes the stored entry only when this timestamp is at least the
            // stored one, so a newer local receipt survives and is sent later.
            removeReceipt(finalSessionId, timeValue);

            //4.在获取到的消息列表中，将符合条件的消息归类到同一类里。

            List<Message> messages = DaoProvider.getMessageDao().queryBuilder(Message.class)
                    .where(column, "=", finalSessionId)
                    .and("receipted", "=", false)
                    .and("timestamp", "<=", timeValue)
                    .and("status", "=", MessageStatus.Succeed.status)
                    .list();

            LogUtil.i(TAG, "notifyOnReceiptedAllMessage --> query message");
            if (messages != null && !messages.isEmpty()) {
                List<MessageEntity> receipted = new ArrayList<>();
                for (Message message : messages) {
                    MessageEntity entity = message.getMessageEntity();
                    if (null != entity) {
                        prepareMessage(entity);
                        entity.setReceiptTimestamp(receiptTimestamp);
                        entity.setReceipted(true);
                        entity.addReceiptedDevice(deviceInfo);
                        entity.setStatus(MessageStatus.Succeed);
                        receipted.add(entity);
                    }
                }
                // A single batch save covers all updated rows instead of one save per message.
                saveMessages(receipted);

                LogUtil.i(TAG, "notifyOnReceiptedAllMessage --> save message: " + receipted.size());
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, e);
        }
    }


    /**
     * Edits only the CubePreferences copy and leaves the in-memory allReceipts alone. Example:
     * with 1500 stored, timestamp 1200 keeps the entry and 1500 removes it.
     */
    private void removeReceipt(String sessionId, long timestamp) {
        synchronized (receiptLock) {
            Map<String, Long> allReceipt = CubePreferences.getAllReceipt();
            if (allReceipt.containsKey(sessionId)) {
                if (timestamp >= allReceipt.get(sessionId)) {
                    allReceipt.remove(sessionId);
                    CubePreferences.setAllReceipt(allReceipt);
                }
            }
        }
    }

    /**
     * Persists the timestamp only when it is newer than the stored one or the session is new.
     * receiptMessages calls this while already holding receiptLock; Java monitors are reentrant,
     * so the nested lock does not block.
     */
    private void storeReceipt(String sessionId, long timestamp) {
            synchronized (receiptLock) {
                Map<String, Long> allReceipt = CubePreferences.getAllReceipt();
                if (allReceipt.containsKey(sessionId)) {
                    if (timestamp > allReceipt.get(sessionId)) {
                        allReceipt.put(sessionId, timestamp);
                        CubePreferences.setAllReceipt(allReceipt);
                    }
                } else {
                    allReceipt.put(sessionId, timestamp);
                    CubePreferences.setAllReceipt(allReceipt);
                }
            }
    }

    /**
     * Returns null for a null message; otherwise a "push" dialect carrying the message JSON under
     * "param".
     */
    protected ActionDialect buildPushDialect(MessageEntity message) {
        if (null != message) {
            ActionDialect dialect = new ActionDialect();
            dialect.setAction("push");
            dialect.appendParam("param", message.toJSON());
            return dialect;
        }

        return null;
    }

    /**
     * Null input gives null; malformed JSON and mapping errors are logged and also give null.
     */
    @Override
    public MessageEntity parseMessage(String source) {
        if (null != source) {
            try {
                MessageEntity message = MessageMapper.fromJson(new JSONObject(source));
                if (null != message) {
                    this.prepareMessage(message);
                }
                return message;
            } catch (Exception e) {
                LogUtil.i(TAG, "parseMessage error:" + e.getMessage() + " parseMessage:" + source);
                return null;
            }
        }
        return null;
    }

    /**
     * Checks the URL that matches the current thumb flag: the thumbnail URL for a thumbnail image
     * or video, the main URL otherwise. A null or empty string counts as missing.
     */
    private boolean hasNoUrl(FileMessage fileMessage) {
        if (fileMessage.getType() == MessageType.Image) {
            if (((ImageMessage) fileMessage).isThumb()) {
                return TextUtils.isEmpty(((ImageMessage) fileMessage).getThumbUrl());
            } else {
                return TextUtils.isEmpty(((ImageMessage) fileMessage).getUrl());
            }
        } else if (fileMessage.getType() == MessageType.VideoClip) {
            if (((VideoClipMessage) fileMessage).isThumb()) {
                return TextUtils.isEmpty(((VideoClipMessage) fileMessage).getThumbUrl());
            } else {
                return TextUtils.isEmpty(((VideoClipMessage) fileMessage).getUrl());
            }
        } else {
            return TextUtils.isEmpty(fileMessage.getUrl());
        }
    }

    /**
     * Has an empty body, so every call to it in this class leaves the entity as it was.
     */
    public void prepareMessage(MessageEntity messageEntity) {
    }

    /**
     * 返回消息监听器列表。
     *
     * @return 返回消息监听器队列。
     */
    public List<MessageListener> getMessageListeners() {
        // Returns the live list, not a copy, so changes made through it decide who gets notified.
        return this.messageListeners;
    }

    /**
     * Fires onResult only on an actual change, so repeated START calls are reported once.
     */
    private void setState(TransferState state) {
        if (this.state != state) {
            this.state = state;
            if (null != this.serviceListener) {
                this.serviceListener.onResult(state);
            }
        }
    }

    /**
     * Each entity is stored with its status code in a single DAO register call. Unlike saveMessage
     * there is no serial-number check, and any exception, such as one from a null status, is
     * logged and returns false.
     */
    @Override
    public boolean saveMessages(List<MessageEntity> entities) {
        // 添加消息到数据库
        try {
            List<Message> messages = new ArrayList<>();
            for (MessageEntity messageEntity : entities) {
                Message message = new Message(messageEntity,
                        messageEntity.getStatus().status);
                messages.add(message);
            }
            DaoProvider.getMessageDao().register(messages);
            return true;
        } catch (Exception e) {
            LogUtil.e(TAG, e);
            return false;
        }

    }

    /**
     * 保存消息
     */
    @Override
    public boolean saveMessage(final MessageEntity m) {
        // A null message or a serial number of 0 or less is not stored, and false is returned.
        if (m != null && m.getSerialNumber() > 0) {
            // 添加消息到数据库
            Message message = new Message(m, m.getStatus().status);
            DaoProvider.getMessageDao().register(message);
            return true;
        }
        return false;
    }

    /**
     * 投入待发送队列
     */
    public boolean enqueueSend(MessageEntity messageEntity) {
        // Adds to the queue first, then starts a worker unless one is flagged as running; the
        // second check inside synchronized(this) keeps two callers from both launching one. Always
        // returns true.
        pendingSendQueue.offer(messageEntity);
        if (!sendQueueRunning) {
            synchronized (this) {
                if (!sendQueueRunning) {
                    sendQueueRunning = true;
                    ThreadUtil.request(new PendingSendTask());
                }
            }
        }
        return true;
    }

    /**
     * Drains the queue in FIFO order, pushing each message, and clears the running flag once it
     * finds the queue empty.
     */
    class PendingSendTask implements Runnable {
        protected PendingSendTask() {
        }

        @Override
        public void run() {
            sendQueueRunning = true;
            while (!pendingSendQueue.isEmpty()) {
                MessageEntity entity = pendingSendQueue.poll();
                pushMessage(entity);
            }
            sendQueueRunning = false;
        }
    }


    /**
     * 文件传输完成
     */
    public void finishFileMessage(FileMessage fileMessage) {
        // Runs when a file transfer finishes: the upload is recorded as complete first, then the
        // message is queued so the server receives the push that refers to the file.
        onUploadCompleted2(fileMessage);
        enqueueSend(fileMessage);
    }


    /**
     * Marks the upload done: the message leaves uploading and unsent, processed is set to the full
     * size and the file status to Succeed. It is then saved and onUploadCompleted goes out through
     * UIHandler. The message status stays unchanged until push-ack reaches notifyOnSend.
     */
    public void onUploadCompleted2(FileMessage fileMessage) {
        LogUtil.json(TAG, fileMessage.toString());
        removeUploading(fileMessage.getSerialNumber());

        fileMessage.setProcessed(fileMessage.getFileSize());
        fileMessage.setFileName(fileMessage.getFileName());
        fileMessage.setFile(fileMessage.getFile());

        fileMessage.setFileStatus(FileMessageStatus.Succeed);
        unsentMessages.remove(fileMessage.getSerialNumber());

        saveMessage(fileMessage);

        if (messageListeners.size() > 0) {
            UIHandler.run(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < messageListeners.size(); ++i) {
                        messageListeners.get(i).onUploadCompleted(fileMessage);
                    }
                }
            });
        }
    }

    /**
     * The return value of sendAction is ignored. The message is tracked in unsent and uploading
     * right after, so a push that gets no ack is later handled by the timeout checker.
     */
    private void pushMessage(MessageEntity m) {
        LogUtil.i(TAG, "message:" + m.toJSON().toString());
        //发送消息
        TalkDispatcher.getInstance().sendAction("CubeMessaging", "push", m.toJSON());
        //唯一标识
        unsentMessages.put(m.getSerialNumber(), m);
        addUploading(m.getSerialNumber(), m);
    }


    /**
     * Runs only when auto-resend is configured. Own Sending rows newer than min_sendTimeout are
     * resent through sendMessage; file messages qualify only while their file status is Uploading
     * and no upload is active. Older Sending rows are marked Failed with code 0. Pending receipts
     * are replayed at the end in every case.
     */
    public void autoSendFailedMessages() {
        List<Message> messages = null;
        LogUtil.i(TAG, "autoSendFailedMessage==>");
        if (CubeEngine.getInstance().getCubeConfig().isAutoSendFailedMsg()) {
            String cubeId = null;
            if (CubeEngine.getInstance().getSession().getCubeId() != null) {
                cubeId = CubeEngine.getInstance().getSession().getCubeId();
            } else {
                cubeId = CubePreferences.getCubeId();
            }

            // Cutoff for the two queries below. Example: at 180000 ms, a message sent 60 s ago is
            // resent and one sent 5 minutes ago is failed. At 0 the cutoff is now, so nothing is
            // resent and every Sending row fails.
            long send_time = TimeUtils.currentTimeMillis() - min_sendTimeout;
            messages = DaoProvider.getMessageDao().queryBuilder(Message.class)
                    .where("status", "=", MessageStatus.Sending.status)
                    .and("sender", "=", cubeId).and("sendTimestamp", ">", send_time)
                    .list();

            // The map is rebuilt from the query, dropping whatever it held before.
            this.unsentMessages.clear();

            if (messages != null && messages.size() > 0) {

                for (Message message : messages) {

                    MessageEntity entity = message.getMessageEntity();

                    if (entity != null) {
                        // A message whose upload FileTransferManager still reports as active is
                        // left alone.
                        if (!FileTransferManager.getInstance().isUploading(entity.getSerialNumber())) {
                            //保存未发送消息
                            if (entity instanceof FileMessage) {
                                if (((FileMessage) entity).getFileStatus() == FileMessageStatus.Uploading) {
                                    this.unsentMessages.put(entity.getSerialNumber(), entity);
                                }
                            } else {
                                this.unsentMessages.put(entity.getSerialNumber(), entity);
                            }
                        }
                    }
                }
            }
            LogUtil.i(TAG, "autoSendFailedMessage:" + unsentMessages.toString());
            if (unsentMessages.size() > 0) {

                Iterator<Map.Entry<Long, MessageEntity>> iterator = unsentMessages.entrySet().iterator();

                while (iterator.hasNext()) {
                    MessageEntity m = iterator.next().getValue();
                    // sendMessage saves the message again as Sending, keeps its send timestamp,
                    // and re-queues or re-uploads it; each entry is removed from the map as the
                    // loop goes.
                    sendMessage(m);
                    iterator.remove();
                }
            }

            //超时后仍是sending状态的要设置为Failed
            List<Message> pastMessages = DaoProvider.getMessageDao().queryBuilder(Message.class)
                    .where("status", "=", MessageStatus.Sending.status)
                    .and("sender", "=", cubeId)
                    .and("sendTimestamp", "<=", send_time).list();

            if (EmptyUtil.isNotEmpty(pastMessages)) {
                List<MessageEntity> failedMessages = new ArrayList<>();
                for (Message message : pastMessages) {

                    // The loop above emptied the map, so this check mainly catches messages put
                    // back in the meantime, for example by pushMessage from the send worker.
                    if (this.unsentMessages.containsKey(message.getSn())
                    ) {
                        continue;
                    }
                    // Messages still tracked for timeout are left for processTimeouts to decide.
                    if (uploadingMessages.containsKey(message.getSn())) {
                        continue;
                    }

                    MessageEntity entity = message.getMessageEntity();
                    entity.setStatus(MessageStatus.Failed);
                    failedMessages.add(entity);
                    // Each expired message gets its own failure callback with code 0; the statuses
                    // are then saved in one batch.
                    notifyFailed(entity, 0, "过期消息");
                }
                if (!failedMessages.isEmpty()) {
                    saveMessages(failedMessages);
                }
            }
        }

        //增加对收到消息的回执
        autoReceiptFailed();
    }

    //检查之前下载失败的消息并重新下载
    public void autoDownloadFailedMessages() {
        // Runs only when the download setting is on. Serial numbers come from
        // FileDownloadWrapper's identifiers, each of which must parse as a long, and are loaded
        // from the store. Every file message not yet Succeed or Pause is accepted again to restart
        // its download.
        LogUtil.i(TAG, "autoDownloadFailedMessage==>");
        if (CubeEngine.getInstance().getCubeConfig().isAutoDownliadFailedMsg()) {
            List<Message> failedMessages = null;
            List<Long> snList = new ArrayList<>();
            List<String> sns = FileDownloadWrapper.getDownloadingIdentifiers();
            LogUtil.i(TAG, "autoDownloadFailedMessage==>" + sns.toString());
            for (int i = 0; i < sns.size(); i++) {
                snList.add(Long.valueOf(sns.get(i)));
            }

            // With no identifiers there is nothing to reload.
            if (snList.size()==0){return;}
            failedMessages = DaoProvider.getMessageDao().findBySns(snList);
            this.downloadMessages.clear();
            if (failedMessages != null && failedMessages.size() > 0) {

                for (Message message : failedMessages) {
                    MessageEntity messageEntity = message.getMessageEntity();
                    if (messageEntity != null) {
                        this.downloadMessages.put(messageEntity.getSerialNumber(), messageEntity);
                    }
                }
            }
            if (downloadMessages.size() > 0) {

                Iterator<Map.Entry<Long, MessageEntity>> iterator = downloadMessages.entrySet().iterator();

                while (iterator.hasNext()) {
                    MessageEntity m = iterator.next().getValue();
                    if (m instanceof FileMessage) {
                        LogUtil.i(TAG, "autoDownloadFailedMessage==>" + m.toString());
                        if (m != null) {
                            FileMessage fileMessage = (FileMessage) m;
                            //判断是否已经下载成功或暂停
                            if (fileMessage.getFileStatus() != FileMessageStatus.Succeed && fileMessage.getFileStatus() != FileMessageStatus.Pause) {
                                // With a null operation the thumbnail branch of acceptMessage
                                // cannot match, so only entities whose string form contains "url"
                                // restart.
                                acceptMessage(m, null);
                            }
                        }
                    }
                    iterator.remove();
                }
            }
        }
    }

    /**
     * 自动回执
     */

    private void autoReceiptFailed() {
        // Reloads pending receipts from CubePreferences into the cache and replays each through
        // receiptMessages under the same reentrant lock. Each value equals the stored one, so
        // receiptMessages changes nothing and only makes sure ReceiptTask is scheduled.
        synchronized (receiptLock) {
            this.allReceipts = CubePreferences.getAllReceipt();
            LogUtil.i(TAG, "auto:autoReceiptFailed:" + allReceipts.toString());
            if (!allReceipts.isEmpty()) {
                for (Map.Entry<String, Long> entry : allReceipts.entrySet()) {
                    receiptMessages(entry.getKey(), entry.getValue());
                }
            }
        }

    }


    /**
     * Removes the entry; once the map is empty, the running TimeoutCheckTask leaves its loop.
     */
    public void removeUploading(long serialNumber) {
        uploadingMessages.remove(serialNumber);
    }


    /**
     * Records the message, then starts a TimeoutCheckTask through ThreadUtil.request unless one is
     * flagged as running, with the same double check as enqueueSend. lastTimeoutCheck is set to
     * now, so the first pass comes about timeoutCheckPeriod later.
     */
    public void addUploading(long serialNumber, MessageEntity messageEntity) {

        uploadingMessages.put(serialNumber, messageEntity);

        if (!timeoutTaskRunning) {
            synchronized (this) {
                if (!timeoutTaskRunning) {
                    timeoutTaskRunning = true;
                    lastTimeoutCheck = System.currentTimeMillis();
                    ThreadUtil.request(new TimeoutCheckTask());
                }
            }
        }
    }


    /**
     * Loops while any send is tracked, calling processTimeouts once per timeoutCheckPeriod. When
     * the map is empty it ends and clears the flag, and the next addUploading starts a new task.
     */
    class TimeoutCheckTask implements Runnable {
        private TimeoutCheckTask() {
        }

        @Override
        public void run() {
            timeoutTaskRunning = true;
            while (uploadingMessages.size() > 0) {
                // 定时检查
                long now = System.currentTimeMillis();
                if ((now - lastTimeoutCheck) > timeoutCheckPeriod) {
                    lastTimeoutCheck = now;
                    processTimeouts();
                }
            }
            timeoutTaskRunning = false;
        }
    }


    /**
     * For each tracked send, an age over 15 s may trigger a connection check. A file message seen
     * for the first time is resent at once and dropped from tracking. If it is tracked again
     * later, it is resent while its count is below 2 and within min_sendTimeout, otherwise failed
     * through onFileMessageFailed. Other messages fail with MessageTimeout once older than
     * min_sendTimeout.
     */
    private void processTimeouts() {
        Iterator<Map.Entry<Long, MessageEntity>> iterator = uploadingMessages.entrySet().iterator();
        while (iterator.hasNext()) {
            MessageEntity entity = iterator.next().getValue();
            if (null != entity) {
                /**
                 * 消息发送超时检查,超时后重发
                 */
                //1.发送时长
                if (TimeUtils.currentTimeMillis() - entity.getSendTimestamp() > CHECK_INTERVAL) {
                    //距上次检查超过15s才校验连接，避免短时间内重复检查
                    if (System.currentTimeMillis() - lastConnectionCheck > CHECK_INTERVAL) {
                        // The connection is checked at most once per 15 s across all messages,
                        // with a 5000 ms timeout, and a reconnect is requested only when the check
                        // fails.
                        lastConnectionCheck = System.currentTimeMillis();
                        boolean connected = TalkDispatcher.getInstance().checkConnection(5 * 1000);
                        LogUtil.w(TAG, "消息发送超时15s--校验CC连接： " + connected);
                        if (!connected) {
                            //消息超时且cc连接被断开了 重连
                            TalkDispatcher.getInstance().reconnect();
                        }

                    }
                }

                if (entity instanceof FileMessage) {
                    if (this.unsentMessages.contains(entity.getSerialNumber())) {
                        LogUtil.i(TAG, "remove message==================");
                        iterator.remove();
                        return;
                    }

                    // Not the first encounter: the delay is measured from the last progress or
                    // resend time, falling back to the send timestamp when none was recorded.
                    if (resendCounts.containsKey(entity.getSerialNumber())) {
                        int times = resendCounts.get(entity.getSerialNumber());

                        long upload_time = 0;
                        if (uploadTimestamps.containsKey(entity.getSerialNumber())) {
                            upload_time = uploadTimestamps.get(entity.getSerialNumber());
                        } else {
                            //进度第一次没传过来
                            upload_time = entity.getSendTimestamp();
                        }

                        long delta_time = TimeUtils.currentTimeMillis() - upload_time;

                        //重发不足2次且未超时则继续重发
                        if (times < 2 && delta_time <= min_sendTimeout) {
                            // Example: count 1, last resend 30 s ago, min_sendTimeout 180000: the
                            // message is resent, the count becomes 2 and the timestamp resets. The
                            // next time it is seen with count 2, it fails. With min_sendTimeout 0,
                            // any positive delay fails it.
                            resendMessage(entity.getSerialNumber());
                            iterator.remove();
                            resendCounts.put(entity.getSerialNumber(), times + 1);
                            //重新设置下重发的上传时间戳
                            uploadTimestamps.put(entity.getSerialNumber(), TimeUtils.currentTimeMillis());
                            LogUtil.i(TAG, "resend time:" + String.valueOf(resendCounts.get(entity.getSerialNumber())) + " " + entity.getSerialNumber());
                        } else {
                            ((FileMessage) entity).setFileStatus(FileMessageStatus.Failed);
                            // The message is failed in both statuses and saved, and its retry
                            // bookkeeping is dropped, so a later resend starts counting afresh.
                            entity.setStatus(MessageStatus.Failed);
                            saveMessage(entity);
                            iterator.remove();

                            resendCounts.remove(entity.getSerialNumber());
                            uploadTimestamps.remove(entity.getSerialNumber());

                            /**
                             * 发送消息超时
                             */
                            UIHandler.run(new Runnable() {
                                @Override
                                public void run() {
                                    for (int i = 0; i < messageListeners.size(); ++i) {
                                        MessageListener listener = messageListeners.get(i);
                                        listener.onFileMessageFailed(true, entity, new CubeError(CubeErrorCode.MessageTimeout.getCode(), "MessageTimeout"));
                                    }
                                }
                            });

                            LogUtil.i(TAG, "resend end:" + String.valueOf(resendCounts.get(entity.getSerialNumber())));
                        }

                    } else {
                        // First encounter: count 1, stamp the time, resend immediately and stop
                        // tracking it here.
                        resendCounts.put(entity.getSerialNumber(), 1);
                        uploadTimestamps.put(entity.getSerialNumber(), TimeUtils.currentTimeMillis());
                        resendMessage(entity.getSerialNumber());
                        iterator.remove();
                        LogUtil.i(TAG, "resend first time:" + String.valueOf(resendCounts.get(entity.getSerialNumber())));
                    }
                } else {
                    // 检查超时
                    if ((TimeUtils.currentTimeMillis() - entity.getSendTimestamp()) > min_sendTimeout) {
                        // Example: with min_sendTimeout 180000, a text sent 200 s ago fails and
                        // one sent 100 s ago keeps waiting. The Failed status is saved and the
                        // entry leaves both tracking maps before listeners get MessageTimeout
                        // through UIHandler.
                        entity.setStatus(MessageStatus.Failed);
                        saveMessage(entity);
                        iterator.remove();
                        this.unsentMessages.remove(entity.getSerialNumber());
                        removeUploading(entity.getSerialNumber());

                        /**
                         * 发送消息超时
                         */
                        UIHandler.run(new Runnable() {
                            @Override
                            public void run() {
                                for (int i = 0; i < messageListeners.size(); ++i) {
                                    MessageListener listener = messageListeners.get(i);
                                    listener.onMessageFailed(entity, new CubeError(CubeErrorCode.MessageTimeout.getCode(), "MessageTimeout"));
                                }
                            }
                        });
                    }
                }
            } else {
                LogUtil.e(TAG, "processMessage message null");
            }
        }
    }


    /**
     * Interprets an upload progress reply. Below total, unchanged progress past min_sendTimeout
     * fails the upload and pauses it through cancelMessage; at zero progress it must also be past
     * failedFileTimeout. Changed progress is recorded with a fresh timestamp and reported to
     * onUploading. A non-OK code other than NotFound counts a retry, and from three on fails a
     * message older than min_sendTimeout; NotFound is ignored.
     */
    private void processUploadAck(String result, FileMessage fileMessage, Iterator<Map.Entry<Long, MessageEntity>> iterator) {
        try {
            LogUtil.i(TAG, "json:" + result);
            JSONObject resp = new JSONObject(result);
            JSONObject state = resp.has("state") ? resp.getJSONObject("state") : null;
            int code = (null != state && state.has("code")) ? state.getInt("code") : -1;

            if (code == BaseDialect.STATUS_OK) {
                /**
                 * 获取文件上传进度
                 */
                JSONObject data = resp.has("data") ? resp.getJSONObject("data") : null;
                // Progress at or above total changes nothing in this method.
                if (null != data && data.has("total") && data.has("current")) {
                    long total = data.getLong("total");
                    long processed = data.getLong("current");

                    if (data.has("message")) {
                        data.getJSONObject("message");
                    }

                    if (null != fileMessage) {
                        // 更新进度
                        LogUtil.i(TAG, "processed = " + processed);
                        if (processed < total) {
                            /**
                             * 进度未变化时判断是否超时失败
                             */
                            if (processed == fileMessage.getProcessed() && (processed != 0 || uploadTimestamps.containsKey(fileMessage.getSerialNumber()))) {

                                // The delay stays -1 when no timestamp exists, and the > 0 test
                                // below treats that as not stalled.
                                long delta_time = 0;
                                if (uploadTimestamps.containsKey(fileMessage.getSerialNumber())) {
                                    delta_time = System.currentTimeMillis() - uploadTimestamps.get(fileMessage.getSerialNumber());
                                } else {
                                    delta_time = -1;
                                }

                                // The condition on the next line reads as processed != 0 ||
                                // (processed <= 0 && delta > failedFileTimeout). Example with both
                                // limits at 180000: progress 500 stalled 200 s fails, and progress
                                // 0 stalled 200 s fails too, being past both limits.
                                if (delta_time > 0 && delta_time > min_sendTimeout) {
                                    //进度为0时需超过failedFileTimeout才算失败
                                    if (fileMessage.getProcessed() != 0 || fileMessage.getProcessed() <= 0 && delta_time > failedFileTimeout) {
                                        fileMessage.setFileStatus(FileMessageStatus.Failed);
                                        iterator.remove();

                                        uploadTimestamps.remove(fileMessage.getSerialNumber());

                                        saveMessage(fileMessage);
                                        cancelMessage(fileMessage.getSerialNumber());
                                        removeUploading(fileMessage.getSerialNumber());

                                        /**
                                         * 上传超时
                                         */
                                        LogUtil.i(TAG, "send filemessage failed");
                                        UIHandler.run(new Runnable() {
                                            @Override
                                            public void run() {
                                                for (int i = 0; i < messageListeners.size(); ++i) {
                                                    MessageListener listener = messageListeners.get(i);
                                                    listener.onMessageFailed(fileMessage, new CubeError(CubeErrorCode.MessageTimeout.getCode(), "MessageTimeout"));
                                                }
                                            }
                                        });
                                    }
                                }
                            } else {
                                // New progress: the fresh timestamp restarts the stall clock, and
                                // the entry in uploadingMessages is replaced with this object.
                                fileMessage.setProcessed(processed);
                                fileMessage.setFileStatus(FileMessageStatus.Uploading);

                                //更新上传中的消息
                                uploadingMessages.put(fileMessage.getSerialNumber(), fileMessage);

                                // 记录时间戳
                                uploadTimestamps.put(fileMessage.getSerialNumber(), System.currentTimeMillis());

                                //回调进度
                                UIHandler.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        for (int i = 0; i < messageListeners.size(); ++i) {
                                            MessageListener listener = messageListeners.get(i);
                                            listener.onUploading(fileMessage, fileMessage.getProcessed(), fileMessage.getFileSize());
                                        }
                                    }
                                });
                            }

                        }

                    }
                }
            } else if (code != CubeErrorCode.NotFound.code) {
                //非200情况回调方法
                LogUtil.i(TAG, "uploadMessage:response:null+code" + code);

                //重发三次
                if (resendCounts.containsKey(fileMessage.getSerialNumber())) {
                    // The first failure sets the count to 1 and each later one adds 1 until it
                    // reaches 3. From 3 on, the message fails only once it is older than
                    // min_sendTimeout since its send timestamp; until then it keeps waiting.
                    int send_times = resendCounts.get(fileMessage.getSerialNumber());
                    if (send_times >= 3) {
                        if (fileMessage != null) {

                            long delta_time = (TimeUtils.currentTimeMillis() - fileMessage.getSendTimestamp());
                            if (delta_time > min_sendTimeout) {
                                fileMessage.setFileStatus(FileMessageStatus.Failed);
                                saveMessage(fileMessage);
                                iterator.remove();

                                UIHandler.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        for (int i = 0; i < messageListeners.size(); ++i) {
                                            MessageListener listener = messageListeners.get(i);
                                            listener.onMessageFailed(fileMessage, new CubeError(CubeErrorCode.MessageTimeout.getCode(), "MessageTimeout"));
                                        }
                                    }
                                });
                            }
                        }
                    } else {
                        resendCounts.put(fileMessage.getSerialNumber(), send_times + 1);
                    }
                } else {
                    resendCounts.put(fileMessage.getSerialNumber(), 1);
                }
            }

        } catch (JSONException e) {
            LogUtil.i(TAG, "e.printStackTrace():" + e.getMessage());
        }

    }


    /**
     * Reconnects the dispatcher only when the engine reports itself started, so a push-ack
     * arriving after shutdown does not reopen the connection.
     */
    private void reconnectIfStarted() {
        if (CubeEngine.getInstance().isStarted()) {
            LogUtil.i(TAG, "恢复连接");
            TalkDispatcher.getInstance().reconnect();
        }
    }


    /**
     * 同步消息.
     */
    @Override
    public void syncMessages() {
        // Delegates all work to HistoryMessageSync.
        LogUtil.i(TAG, "syncMessages");
        HistoryMessageSync.getInstance().syncMessages();

    }

    /**
     * A single lookup by serial number in the message DAO; callers treat null as not stored.
     */
    private Message findMessage(long sn) {
        return DaoProvider.getMessageDao().findById(sn);
    }

    /**
     * Clears the scheduling flag so the next receiptMessages schedules a new ReceiptTask, and
     * resets HistoryMessageSync. A task that is already scheduled is not cancelled here.
     */
    public void restartReceipt() {
        this.receiptTaskScheduled.set(false);
        HistoryMessageSync.getInstance().reset();
    }

    /**
     * Runs every 2000 ms. A run with pending receipts sends one receipt-all listing every session
     * and timestamp, clears the cache and resets the idle count. Empty runs raise the count, and
     * the task cancels itself once the count passes 5: starting from 1, the fifth empty run in a
     * row (about 10 s) ends it and clears receiptTaskScheduled.
     */
    class ReceiptTask implements Runnable {
        private int count = 1;
        private final int maxCount;

        private ReceiptTask() {
            maxCount = 5;
        }

        @Override
        public void run() {
            synchronized (receiptLock) {
                LogUtil.d(TAG, "ReceiptTask --> allReceipt:" + allReceipts + " count:" + count);
                if (allReceipts != null && !allReceipts.isEmpty()) {
                    JSONObject params = new JSONObject();
                    JSONArray sessions = new JSONArray();
                    for (Map.Entry<String, Long> entry : allReceipts.entrySet()) {
                        String sessionId = entry.getKey();
                        long timestamp = entry.getValue();
                        try {
                            JSONObject session = new JSONObject();
                            session.put("sessionId", sessionId);
                            session.put("timestamp", timestamp);
                            sessions.put(session);
                        } catch (JSONException e) {
                            LogUtil.e(TAG, e);
                        }
                    }
                    try {
                        params.put("sessions", sessions);
                    } catch (JSONException e) {
                        LogUtil.e(TAG, e);
                    }
                    // Only the cache is cleared. CubePreferences keeps the entries until a
                    // receipt-all reply runs removeReceipt, so autoReceiptFailed can replay any
                    // that were not confirmed.
                    TalkDispatcher.getInstance().sendAction("CubeMessaging", "receipt-all", params);
                    allReceipts.clear();
                    count = 1;
                } else {
                    if (++count > 5) {
                        ThreadUtil.cancelSchedule(this);
                        count = 1;
                        receiptTaskScheduled.set(false);
                    }
                }
            }
        }

    }

}
