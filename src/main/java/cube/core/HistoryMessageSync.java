/*
 * Pulls the user's chat history from the server in time ranges, sets each message's status and
 * receipt flag, and hands the batches to message listeners and the message store. updateSyncTime
 * builds the list of ranges and saves it as JSON in preferences. syncMessages later reads the
 * per-session receipt times, reloads that list and queues each range. One SyncTask drains the
 * queue under the instance lock, paging each range by its timestamp cursor until the server
 * reports no next page, saving progress after each page and removing finished ranges. When the
 * queue is empty it fires the end callback, marks sessions receipted and clears the shared
 * counters and maps; a failed request arms a retry task that may run syncMessages again.
 */
package cube.core;

import android.text.TextUtils;

import cube.service.CubeEngine;
import cube.service.CubeError;
import cube.service.CubeState;
import cube.service.message.FileMessage;
import cube.service.message.FileMessageStatus;
import cube.service.message.MessageDirection;
import cube.service.message.MessageEntity;
import cube.service.message.MessageListener;
import cube.service.message.MessageStatus;
import cube.utils.CubePreferences;
import cube.utils.ThreadUtil;
import cube.utils.TimeUtils;
import cube.utils.UIHandler;
import cube.utils.Utils;
import cube.utils.log.LogUtil;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryMessageSync {
    private static final String TAG = "SyncMessageHttp";
    /**
     * Pattern used only to format range and cursor timestamps in log records.
     */
    private static final String DATE_FORMAT ="MM-dd HH:mm:ss.SSS";


    //=============== 默认参数
    private final int pageSize = 500; //分页大小
    //======== fields
    private boolean hasError = false;
    /**
     * True while a SyncTask owns the queue. enqueueRange reads it once without the lock and once
     * under the instance lock, so it starts a drain task only when none is marked running.
     */
    private boolean running = false;
    /**
     * Number of pages fetched in the current pass, used only in logs and reset when SyncTask
     * finishes.
     */
    private int networkCount;
    /**
     * Entries accepted across all pages of the current pass, counted before duplicates are
     * removed; reset at the end of a pass.
     */
    private int messageTotal;
    /**
     * Filled by the receipt query, keyed by session id (a group id or the other party's cube id).
     * applyReceipt reads it, and notifySyncEnd writes it back to preferences.
     */
    private Map<String, Long> receipts = new ConcurrentHashMap<>();//会话回执时间记录
    /**
     * Pending retry runnable; while it is non-null, scheduleRetry arms no other.
     */
    private Runnable syncTask;
    /**
     * Rises by one for each queued range and falls by one when a range finishes. A positive value
     * with no running drain makes the retry task start the sync again.
     */
    private AtomicInteger pendingCount = new AtomicInteger(0);//当前待同步消息分段的数量
    /**
     * Created eagerly; the private constructor leaves getInstance as the only way to reach it.
     */
    private static HistoryMessageSync INSTANCE = new HistoryMessageSync();

    /**
     * The range list as last loaded from preferences. It shares its SyncRange objects with the
     * queue, so cursor updates made during a pull are what toJson writes back.
     */
    private List<SyncRange> syncRanges = new ArrayList<>();
    /**
     * Ranges waiting to be pulled, filled by enqueueRange and drained in arrival order by
     * SyncTask.
     */
    private ConcurrentLinkedQueue<SyncRange> pendingRanges = new ConcurrentLinkedQueue<>();

    private HistoryMessageSync() {
    }

    //======== 方法
    public static HistoryMessageSync getInstance(){
        return INSTANCE;
    }

    /// 同步历史消息（单聊和群聊）
    public synchronized void syncMessages(){
        // Does nothing unless a listener is registered. Otherwise it marks the engine busy,
        // announces the start, and queues the stored ranges only after the receipt query succeeds.
        LogUtil.i(TAG, "syncMessages");
        List<MessageListener> listeners = ((CubeMessageService)CubeEngine.getInstance().getMessageService()).getMessageListeners();
        // With no listeners, nothing would receive the synced batches, so the whole pass is
        // skipped and no retry is armed.
        if (null == listeners || listeners.isEmpty()) {
            LogUtil.e(TAG, "messageListeners is empty");
            return;
        }
        try {
            // Counting restarts from zero because syncAllRanges queues every stored range again on
            // each call.
            pendingCount.set(0);
            ((CubeEngineImpl)CubeEngine.getInstance()).setState(CubeState.BUSY);
            // 通知历史消息同步开始
            this.notifySyncBegin();
            //查询当前接口的回执时间。
            if(queryReceipts()){
                //根据回执时间戳，和更新的syncRanges，进行消息同步操作
                syncAllRanges();
            }
        } catch (Exception e) {
            // An exception while loading ranges, such as malformed stored JSON, reaches listeners
            // as a sync failure.
            LogUtil.e(TAG, e);
            this.notifySyncFailed(e.getMessage());
        }

    }

    /*
    *      1、新区间的起始时间取本地最后一条消息时间；若有监听器给出更早的（大于0的）同步起始时间，则取该时间
    *      2、丢弃sp中起始时间不早于该时间的同步区间
    *      3、起始时间不早于剩余区间中最大的结束时间
    *      4、新区间的结束时间为最后登录时间，timestamp = 0
    *      5、将所有区间保存到sp
    * */
    public synchronized void updateSyncTime() throws Exception {
        // Adds the range still to be fetched up to the last login and saves the whole list.
        // Example: last local message at 1000, a listener asking for 600, stored ranges [200,500]
        // and [700,900]. The start becomes 600; [700,900] is dropped because 600 <= 700; the
        // largest remaining end, 500, is not above 600. The new range is [600, last login] with
        // cursor 0.
        LogUtil.i(TAG, "updateSyncTime");
        //查询当前消息的最后一条消息时间
        long queryLastTimeMessage = DaoProvider.getMessageDao().getLatestUpdateTimestamp();
        //新区间的起始时间，初始为本地最后一条消息时间
        long endTime = queryLastTimeMessage;
        LogUtil.i(TAG, "updateSyncTime --> queryLastTimeMessage: "+queryLastTimeMessage);
        List<MessageListener> listeners = ((CubeMessageService) CubeEngine.getInstance().getMessageService()).getMessageListeners();
        if (!listeners.isEmpty()) {
            for (MessageListener listener : listeners) {
                long syncBeginTime = listener.getSyncBeginTime();
                // Because of the break, only the first listener whose positive begin time is
                // earlier than the current start takes effect.
                if (syncBeginTime > 0 && syncBeginTime < endTime) {
                    endTime = syncBeginTime;
                    break;
                }
            }
        }
        // Upper bound of the new range.
        long nowTime = CubePreferences.getLastLoginTimestamp();
        //取同步区间列表
        List<SyncRange> syncTimeList = fromJson(CubePreferences.getAllSyncTime());
        // Assigned before pruning, so syncRanges and the pruned list are the same object and the
        // new range appended below lands in the saved list.
        syncRanges = syncTimeList;
        Iterator<SyncRange> iterator = syncTimeList.iterator();
        //只保留startTime早于endTime的syncRange区间
        while (iterator.hasNext()) {
            SyncRange next = iterator.next();
            // A stored range that starts at or after the new start is dropped in favor of the new
            // range.
            if (endTime <= next.startTime) {
                iterator.remove();
            }
        }
        // 取syncRange区间中最大的endTime
        for (SyncRange item : syncTimeList) {
            // Raising the start to the latest surviving end keeps the new range from starting
            // inside an older one. For example, a kept range [200,800] moves a start of 600 up to
            // 800.
            if (endTime < item.endTime) {
                endTime = item.endTime;
            }
        }
        SyncRange range = new SyncRange();
        range.startTime = endTime;
        range.endTime = nowTime;
        range.timestamp = 0;//默认timestamp=0、
        syncRanges.add(range);
        CubePreferences.setAllSyncTime(toJson(syncRanges));
        LogUtil.i(TAG, "updateSyncTime--> startTime:" + range.startTime + " endTime:" + range.endTime+" running:"+running);
    }

    //查询当前账号各会话的回执时间戳
    private boolean queryReceipts(){
        // Fetches every session's receipt time with a query from time 0 and merges them into
        // receipts. On failure it reports the error, sets the engine back to READY, sets hasError,
        // arms a retry and returns false.
        try {
            HttpResponse response = CubeApi.getInstance().queryByTime(0L);
            // Both a null response and a non-200 HTTP code throw, so they share the catch block's
            // failure path.
            if (response == null || response.getCode() != HttpURLConnection.HTTP_OK) {
                String errmsg = "查询回执会话失败:" + (response != null ? response.getCode() : "http网络请求失败");
                LogUtil.e(TAG, errmsg);
                throw new IllegalAccessException(errmsg);
            }
            JSONObject responseObject = new JSONObject(response.getBody());
            JSONObject state = responseObject.has("state") ? responseObject.getJSONObject("state") : new JSONObject();
            // A body with no state object or no code gives 0, which fails this check like any
            // non-200 code.
            int code = state.has("code") ? state.getInt("code") : 0;
            if (code != HttpURLConnection.HTTP_OK) {
                String errmsg = "查询回执会话状态码错误:" + state;
                LogUtil.e(TAG, errmsg);
                throw new IllegalAccessException(errmsg);
            }
            JSONObject data = responseObject.getJSONObject("data");
            JSONArray receiptArray = data.getJSONArray("receipts");
            for (int i = 0; i < receiptArray.length(); ++i) {
                JSONObject item = receiptArray.getJSONObject(i);
                String session = item.getString("session");
                long receiptTime = item.getLong("receiptTime");
                // A session listed twice keeps the later entry's time, since put overwrites.
                receipts.put(session, receiptTime);
            }
            hasError = false;
            return true;
        } catch (Exception e) {
            LogUtil.e(TAG, e);
            this.notifySyncFailed(e.getMessage());
            ((CubeEngineImpl) CubeEngine.getInstance()).setState(CubeState.READY);
            hasError = true;
            scheduleRetry();
            return false;
        }
    }

    private void syncAllRanges() throws Exception {
        // Reloads the saved list instead of using the one in memory, and points syncRanges at it
        // so the queued objects and the saved list are the same instances.
        LogUtil.addRecord(TAG, "tag:"+CubePreferences.getTag());
        String allSyncTime = CubePreferences.getAllSyncTime();
        List<SyncRange> syncTimeList = fromJson(allSyncTime);
        syncRanges = syncTimeList;
        for (SyncRange range : syncTimeList) {
            // Each queued range adds one pending unit, which syncRange removes when that range
            // reports no next page.
            pendingCount.incrementAndGet();
            enqueueRange(range);
        }
    }


    private synchronized void scheduleRetry() {
        // Arms a retry only when none is pending and the network is available; offline, nothing is
        // scheduled.
        LogUtil.i(TAG, "syncMessages syncTask:" + syncTask);
        if (syncTask == null) {
            if (NucleusManager.getInstance().isNetworkAvailable()) {
                syncTask = new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.i(TAG, "syncMessages start task");
                        // If the network is gone when the task runs, it cancels itself without
                        // retrying, and a later failure must arm a new one.
                        if (!NucleusManager.getInstance().isNetworkAvailable()) {
                            LogUtil.i(TAG, "syncMessages --> is not network");
                            ThreadUtil.cancelSchedule(this);
                            syncTask = null;
                            return;
                        }
                        // Decided before syncTask is cleared: retry when the receipt query failed,
                        // or when ranges are still pending and no drain is running.
                        boolean bool = hasError || (!running && pendingCount.get() > 0);
                        // The schedule is cancelled on the first run, so each arming acts once.
                        ThreadUtil.cancelSchedule(this);
                        syncTask = null;
                        if (bool) {
                            LogUtil.i(TAG, "syncMessages --> againToSync");
                            syncMessages();
                        }
                    }
                };
                ThreadUtil.schedule(syncTask, 1000, 3000);
            }
        }
    }


    private void enqueueRange(SyncRange range) {
        pendingRanges.offer(range);
        // The unlocked read skips the lock when a drain is already marked running. The second read
        // under the lock stops two callers from both starting a SyncTask.
        if (!running) {
            synchronized (this) {
                if (!running) {
                    running = true;
                    // running is set before the task is handed off, so later calls in the same
                    // syncAllRanges loop do not start a second drain.
                    ThreadUtil.request(new SyncTask());
                }

            }
        }
    }

    private void syncRange(SyncRange range)  {
        // Pulls one page of the range. A null result (request or status failure) leaves the range
        // and pendingCount as they are and arms a retry. hasNext pulls the next page by recursion.
        // The last page removes the range, saves the shorter list and releases its pending unit.
        try {
            PullResult result = pullRange(range,pageSize);
            if (result == null) {
                this.scheduleRetry();
            } else {
                if (result.hasNext) {
                    this.syncRange(range);
                } else {
                    syncRanges.remove(range);
                    CubePreferences.setAllSyncTime(toJson(syncRanges));
                    pendingCount.decrementAndGet();
                }
            }
        } catch (Exception e) {
            // An exception such as malformed JSON ends this range's pull and is reported, and
            // pendingCount is left as it was.
            LogUtil.e("SyncMessageHttp", e);
            this.notifySyncFailed(e.getMessage());
        }

    }

    //拉取历史消息
    private PullResult pullRange(SyncRange range, int size) throws Exception {
            // Requests one page for the range at its cursor and turns the JSON into prepared
            // entities. It passes the deduplicated batch to listeners and the message service,
            // then stores the returned cursor on the range and saves all ranges.
            LogUtil.addRecord(TAG, "拉取消息详情--> 准备");
            HttpResponse response = CubeApi.getInstance().queryReceiptNotices(range.startTime,range.endTime, range.timestamp, size);
            LogUtil.addRecord(TAG, "拉取消息详情--> 完成");
            // A failure returns null instead of throwing, and syncRange treats null as a reason to
            // retry later.
            if (response == null || response.getCode() != HttpURLConnection.HTTP_OK) {
                String errmsg = "拉取消息详情失败:" + (response != null ? response.getCode() : "http网络请求失败");
                LogUtil.e(TAG, errmsg);
                LogUtil.addRecord("SyncMessageHttp",errmsg);
                return null;
            }
            JSONObject responseObject = new JSONObject(response.getBody());
            JSONObject state = responseObject.has("state") ? responseObject.getJSONObject("state") : new JSONObject();
            int code = state.has("code") ? state.getInt("code") : 0;
            if (code != HttpURLConnection.HTTP_OK) {
                String errmsg = "拉取消息状态码错误:" + state;
                LogUtil.e(TAG, errmsg);
                LogUtil.addRecord("SyncMessageHttp",errmsg);
                return null;
            }
            JSONObject data = responseObject.getJSONObject("data");
            // Missing fields default to no next page, cursor 0 and an empty batch, so an empty
            // data object ends the range.
            boolean hasNext = data.has("hasNext") && data.getBoolean("hasNext");
            long lastTimestamp = data.has("lastTimestamp") ? data.getLong("lastTimestamp") : 0;
            JSONArray messagesArray = data.has("messages") ? data.getJSONArray("messages") : new JSONArray();
            List<MessageEntity> messages = new ArrayList<>();
            for (int i = 0, length = messagesArray.length(); i < length; ++i) {
                JSONObject item = messagesArray.getJSONObject(i);
                MessageEntity message = MessageMapper.fromJson(item);
                // Anonymous messages that are already receipted are only logged and skipped. Every
                // other entry is prepared, given its receipt flag and kept.
                if(message != null && message.isAnonymous() && message.isReceipted()){
                    LogUtil.d(TAG, "isAnonymous:" + message.toString());
                }else {
                    this.applyEntity(message);
                    this.applyReceipt(message);
                    messages.add(message);
                }
            }
            int count = messages.size();
            // The total counts entries before duplicates are removed.
            messageTotal += count;
            ++this.networkCount;
            List<MessageEntity> list = this.removeDuplicates(messages);
            LogUtil.i(TAG, "去重前:" + count + " 去重后:" + list.size()+" 消息总数:"+messageTotal);
            // When the batch is empty, both the listener callback and the save are skipped, but
            // the cursor is still moved forward below.
            if (list.size() > 0) {
                LogUtil.addRecord(TAG, "同步历史消息 ===》 同步中... 还有消息:"+hasNext
                        +"  上次时间戳:" + lastTimestamp + "(" + TimeUtils.dateToString(lastTimestamp, DATE_FORMAT) + ")"
                        +"  网络IO次数:" + this.networkCount
                        +"  消息总数:" + messageTotal );
                HashMap<String, List<MessageEntity>> messageHashMap = new HashMap<>();
                // Listeners receive the batch under the single key "messages", and saveMessages
                // gets the same list object.
                messageHashMap.put("messages", list);
                this.notifyMessagesSyncing(messageHashMap);
                CubeEngine.getInstance().getMessageService().saveMessages(list);
            }
            // Writing the cursor into the shared range object and saving all of syncRanges lets a
            // later pass resume at this cursor instead of the range start.
            range.timestamp = lastTimestamp;//更新range的timestamp
            CubePreferences.setAllSyncTime(toJson(syncRanges));
            PullResult pullResult = new PullResult();
            pullResult.hasNext = hasNext;
            pullResult.lastTimestamp = lastTimestamp;
            return pullResult;
    }


    private void applyEntity(MessageEntity entity) {
        // Lets the message service prepare the entity, then sets the synced message to a succeeded
        // status and derives its direction from isSendMessage.
        if (entity != null) {
            ((CubeMessageService) CubeEngine.getInstance().getMessageService()).prepareMessage(entity);
            // 文件消息的本地文件存在时，标记文件状态为成功
            if (Utils.isFileMessage(entity)) {
                FileMessage fileMessage = (FileMessage)entity;
                File file = fileMessage.getFile();
                // A file message with its local file present also gets a succeeded file status.
                if (null != file && file.exists()) {
                    fileMessage.setFileStatus(FileMessageStatus.Succeed);
                }
            }
            entity.setStatus(MessageStatus.Succeed);
            entity.setDirection(entity.isSendMessage() ? MessageDirection.Sent : MessageDirection.Received);
        }

    }


    private void applyReceipt(MessageEntity entity) {
        // The session key is the group id for a group message; otherwise it is the receiver for a
        // sent message and the sender for a received one. A message counts as receipted when the
        // session's receipt time is at or after its timestamp. For example, receipt time 5000
        // marks a message at 5000 receipted and one at 5001 not. Sessions with no receipt keep
        // their flag.
        String key = entity.isGroupMessage() ? entity.getGroupId() : (entity.isSendMessage() ? entity.getReceiver().getCubeId() : entity.getSender().getCubeId());
        if (this.receipts.containsKey(key)) {
            entity.setReceipted(this.receipts.get(key) >= entity.getTimestamp());
        }

    }


    private List<MessageEntity> removeDuplicates(List<MessageEntity> messages) {
        // Keeps one message per serial number, preferring the later timestamp (on a tie the first
        // one seen stays), then rewrites the given list in place sorted oldest first. Example: sn
        // 7 at 100 and sn 7 at 150 leave only the copy at 150.
        if (messages != null && !messages.isEmpty()) {
            Map<Long, MessageEntity> map = new ConcurrentHashMap<>(messages.size());
            for (MessageEntity message : messages) {
                long sn = message.getSerialNumber();
                if (!map.containsKey(sn)) {
                    map.put(sn, message);
                } else {
                    if (map.get(sn).getTimestamp() < message.getTimestamp()) {
                        map.put(sn, message);
                    }
                    LogUtil.w("存在重复sn消息 sn:" + sn + " old message:" + map.get(sn) + " new message:" + message);
                }
            }
            messages.clear();
            messages.addAll(map.values());
            //按时间戳由小到大排序
            Collections.sort(messages, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareByTimestamp((MessageEntity) o1, (MessageEntity) o2);
                }

                public int compareByTimestamp(MessageEntity m1, MessageEntity m2) {
                    // Returning the sign of the difference, not the difference cast to int, keeps
                    // large timestamp gaps from flipping the order.
                    long result = m2.getTimestamp() - m1.getTimestamp();
                    return result > 0L ? -1 : (result == 0L ? 0 : 1);
                }
            });
        }
        // A null or empty input is returned unchanged.
        return messages;
    }

    private void notifySyncBegin() {
        // Listener callbacks are handed to UIHandler, while the log lines run on the calling
        // thread.
        final List<MessageListener> listeners = ((CubeMessageService) CubeEngine.getInstance().getMessageService()).getMessageListeners();
        if (!listeners.isEmpty()) {
            UIHandler.run(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < listeners.size(); ++i) {
                        MessageListener listener = listeners.get(i);
                        listener.onMessageSyncBegin();
                    }
                }
            });
        }
        LogUtil.i("同步历史消息 ===》 开始");
        LogUtil.addRecord(TAG, "同步历史消息 ===》 开始");
    }

    private void notifyMessagesSyncing(final HashMap<String, List<MessageEntity>> messages) {
        // Every listener gets the same map instance.
        final List<MessageListener> listeners = ((CubeMessageService) CubeEngine.getInstance().getMessageService()).getMessageListeners();
        if (!listeners.isEmpty()) {
            UIHandler.run(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < listeners.size(); ++i) {
                        MessageListener listener = listeners.get(i);
                        listener.onMessagesSyncing(messages);
                    }
                }
            });
        }

        LogUtil.i("同步历史消息 ===》 同步中...");
    }

    private void notifySyncEnd() {
        // After the end callback, each session whose receipt time is newer than the one saved last
        // time is marked receipted in the database up to that time. Listeners hear onReceiptedAll
        // only when the DAO reports success. This marking happens only when listeners are
        // registered.
        final List<MessageListener> listeners = ((CubeMessageService) CubeEngine.getInstance().getMessageService()).getMessageListeners();
        if (!listeners.isEmpty()) {
            UIHandler.run(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < listeners.size(); ++i) {
                        MessageListener listener = listeners.get(i);
                        listener.onMessageSyncEnd();
                    }
                }
            });

            if (!this.receipts.isEmpty()) {
                Map<String, Long> syncMessageReceipt = CubePreferences.getSyncMessageReceipt();
                Iterator iterator = this.receipts.entrySet().iterator();

                while(iterator.hasNext()) {
                    Entry<String, Long> entry = (Entry)iterator.next();
                    final String sessionId = entry.getKey();
                    final long timestamp = entry.getValue();
                    Long oldTimestamp = syncMessageReceipt.get(sessionId);
                    // A session never saved before, or saved with an older time, is updated. An
                    // equal time is skipped: saved 900 and new 900 does nothing.
                    if (oldTimestamp == null || oldTimestamp < timestamp) {
                        if (DaoProvider.getMessageDao().markReceiptedAll(sessionId, timestamp)) {
                            UIHandler.run(new Runnable() {
                                @Override
                                public void run() {
                                    for(int i = 0; i < listeners.size(); ++i) {
                                        MessageListener listener = listeners.get(i);
                                        listener.onReceiptedAll(sessionId, timestamp, null);
                                    }

                                }
                            });
                        }
                    }
                }
            }

        }
        // Saved even when no listener is registered; the next pass compares against these times.
        CubePreferences.saveSyncMessageReceipt(this.receipts);
        LogUtil.i(TAG, "同步历史消息 ===》 结束");
        LogUtil.toLogTime(TAG, "同步历史消息 ===》 结束");
    }

    private void notifySyncFailed(final String reason) {
        // Failures reach listeners through onMessageFailed with no message and error code 0
        // carrying the reason text.
        final List<MessageListener> listeners = ((CubeMessageService) CubeEngine.getInstance().getMessageService()).getMessageListeners();
        if (!listeners.isEmpty()) {
            UIHandler.run(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < listeners.size(); ++i) {
                        MessageListener listener = listeners.get(i);
                        listener.onMessageFailed(null, new CubeError(0, reason));
                    }

                }
            });
        }

        LogUtil.i("同步历史消息 ===》 失败:" + reason);
        LogUtil.toLogTime(TAG, "同步历史消息 ===》 失败:" + reason);
    }




    /**
     * Builds each entry by parsing the range's toString output, so the field names come from
     * SyncRange.toString. A null list gives null and an empty list gives [].
     */
    public static String toJson(List<SyncRange> list) throws JSONException {
        if (list == null) {
            return null;
        }
        JSONArray jsonArray = new JSONArray();
        if (!list.isEmpty()) {
            Object[] array = list.toArray();
            for (Object object : array) {
                JSONObject jsonObject = new JSONObject(object.toString());
                jsonArray.put(jsonObject);
            }
        }
        return jsonArray.toString();
    }

    public static List<SyncRange> fromJson(String json) throws JSONException {
        List<SyncRange> list = new ArrayList<>();
        // A string of two characters or fewer, such as [], gives an empty list. Each entry must
        // have all three fields, or getLong throws.
        if (!TextUtils.isEmpty(json) && json.length() > 2) {
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                long startTime = jsonObject.getLong("startTime");
                long endTime = jsonObject.getLong("endTime");
                long timestamp = jsonObject.getLong("timestamp");
                SyncRange timeBean = new SyncRange();
                timeBean.startTime = startTime;
                timeBean.endTime = endTime;
                timeBean.timestamp = timestamp;
                list.add(timeBean);
            }
        }
        return list;
    }






    /**
     * Drain worker started by enqueueRange; it runs the whole pass, then resets the pass state.
     */
    class SyncTask implements Runnable {
        private SyncTask() {
        }

        @Override
        public void run() {
            // Holds the HistoryMessageSync lock for the whole pass, so syncMessages and
            // updateSyncTime wait until it ends.
            synchronized (HistoryMessageSync.this) {
                running = true;
                //分段存储多个区间的同步段，依次进行同步
                while (!pendingRanges.isEmpty()) {
                    SyncRange range = pendingRanges.poll();
                    // A zero start or cursor is logged as plain 0 instead of a formatted date.
                    String startTimeStr = range.startTime == 0 ? String.valueOf(0) : range.startTime + "(" + TimeUtils.dateToString(range.startTime, DATE_FORMAT) + ")";
                    String endTimeStr = range.endTime + "(" + TimeUtils.dateToString(range.endTime, DATE_FORMAT) + ")";
                    String timestampStr = range.timestamp == 0 ? String.valueOf(0) : range.timestamp + "(" + TimeUtils.dateToString(range.timestamp, DATE_FORMAT) + ")";
                    LogUtil.addRecord(TAG, "startTime:" + startTimeStr + "  endTime:" + endTimeStr + "  timestamp:" + timestampStr);
                    syncRange(range);
                }
                // Cleanup comes after the end callback because notifySyncEnd still reads receipts.
                // Clearing syncRanges empties only the list in memory; the saved copy is not
                // rewritten here.
                notifySyncEnd();
                running = false;
                networkCount = 0;
                messageTotal = 0;
                receipts.clear();
                syncRanges.clear();
                ((CubeEngineImpl) CubeEngine.getInstance()).setState(CubeState.READY);
            }

        }
    }


    /**
     * Clears in-memory progress, queued ranges and the retry handle; the ranges and receipts
     * stored in preferences are kept.
     */
    public void reset(){
        running = false;
        networkCount = 0;
        messageTotal = 0;
        pendingCount.set(0);
        receipts.clear();
        syncRanges.clear();
        pendingRanges.clear();
        syncTask = null;
    }
}
