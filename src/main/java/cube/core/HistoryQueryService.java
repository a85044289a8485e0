/*
 * Answers paged history requests for one session over a since–until window, delivering results or
 * errors only through a CubeCallback. syncAndQuery compares the local sn/timestamp list with the
 * server's. It fetches details for sns that are new on the server or whose timestamps differ,
 * stores them, then answers from the local store. queryHistory answers from local rows and tops a
 * short page up from the server; fetched messages are saved locally. The shared hasMoreMap,
 * written only by fetchRemoteHistory, records per session whether the server reported more history
 * and gates later top-ups. Both entry points fall back to a local-only answer when the network is
 * unavailable.
 */
package cube.core;

import cube.db.data.Message;
import cube.service.CubeCallback;
import cube.service.CubeEngine;
import cube.service.CubeError;
import cube.service.message.FileMessage;
import cube.service.message.FileMessageStatus;
import cube.service.message.HistoryMessageQuery;
import cube.service.message.MessageDirection;
import cube.service.message.MessageEntity;
import cube.service.message.MessageStatus;
import cube.service.message.PageInfo;
import cube.utils.CollectionUtil;
import cube.utils.EmptyUtil;
import cube.utils.Utils;
import cube.utils.log.LogUtil;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 历史记录查询逻辑.
 * 同步流程如下：
 * 1.分别获取本地与服务器的sn列表。
 * 2.服务器新增的sn以及时间戳与本地不一致的sn，拉取消息详情并存入本地。
 * 3.查询本地存放的消息返回。
 */
public class HistoryQueryService {

    private final static String TAG = "aq";

    // 存放session与对应的hasNext值
    private Map<String, Boolean> hasMoreMap = new ConcurrentHashMap<>();
    private CubeApi api;

    /**
     * Eager singleton, so the CubeApi handle is taken once, when the class initialises.
     */
    private static HistoryQueryService instance = new HistoryQueryService();

    private HistoryQueryService() {
        api = CubeApi.getInstance();
    }

    public static HistoryQueryService getInstance() {
        return instance;
    }

    /**
     * 同步和查询
     * 流程说明
     * 1.分别获取本地与服务器的sn列表。
     * 2.服务器新增的sn以及时间戳与本地不一致的sn，拉取消息详情并存入本地。
     * 3.查询本地存放的消息返回。
     */
    public void syncAndQuery(String session, long since, long until, int count, CubeCallback<HistoryMessageQuery> callback) {
        // Any exception, including JSON parse errors and exceptions thrown from the callback
        // itself, is reported as onFailed with code 0.
        try {
            if (!NucleusManager.getInstance().isNetworkAvailable()) {
                // 没有网络连接，从本地存储中查询
                queryLocalHistory(session, since, until, count, callback);
                return;
            }
            // 构建本地sn页
            MessageIdListData localSn = buildSnPage(session, since, until, count);
            // 网络获取sn页
            MessageIdListData remoteSn = fetchSnPage(session, since, until, count);

            // A copy of the local sn list, used below to find sns the server also has.
            List<MessageIdListData.MessageId> messageIds = new ArrayList<>(localSn.messages);

            List<MessageIdListData.MessageId> remoteMessageIds = new ArrayList<>();
            Map<Long, MessageIdListData.MessageId> remoteMap = new HashMap<>();
            if (EmptyUtil.isNotEmpty(remoteSn.messages)) {
                for (MessageIdListData.MessageId messageId : remoteSn.messages) {
                    // Collapses duplicate sns from the server, keeping the newest. For example, sn
                    // 5 at 100 then sn 5 at 120 keeps 120, and the warning is logged for every
                    // repeat, even when the older entry stays.
                    if (!remoteMap.containsKey(messageId.cubeId)) {
                        remoteMap.put(messageId.cubeId, messageId);
                        continue;
                    }
                    // 远程sn已存在，保留时间戳最新的
                    if (remoteMap.get(messageId.cubeId).timestamp < messageId.timestamp) {
                        remoteMap.put(messageId.cubeId, messageId);
                    }
                    LogUtil.w("sns 列表存在重复sn:" + messageId.cubeId);
                }
                remoteMessageIds.addAll(remoteMap.values());
            }

            // 用户需要更新的列表
            List<MessageIdListData.MessageId> updateMessageIds = new LinkedList<>(remoteMessageIds);

            // 本地与服务端时间戳不一致的消息
            List<MessageIdListData.MessageId> synList = new ArrayList<>();
            if (EmptyUtil.isNotEmpty(messageIds)) {
                for (MessageIdListData.MessageId messageId : messageIds) {
                    if (remoteMap.containsKey(messageId.cubeId)) {
                        MessageIdListData.MessageId remoteMessageId = remoteMap.get(messageId.cubeId);
                        // Removes the same MessageId instance that remoteMap holds, so an sn
                        // present on both sides is not fetched just for being on the server.
                        updateMessageIds.remove(remoteMessageId);
                        // Same sn, different timestamp means the stored copy is stale and must be
                        // refetched.
                        if (remoteMessageId.timestamp != messageId.timestamp) {
                            // 记录
                            synList.add(messageId);
                        }
                    }
                }
            }

            // Example: local {1:t100, 2:t200} and remote {2:t250, 3:t300} give [3] plus the stale
            // 2, so sns 3 and 2 are fetched. Only cubeId is read from these entries, so adding the
            // local entry works.
            updateMessageIds.addAll(synList);

            // With nothing new or changed, no detail request is made and the answer comes straight
            // from local storage.
            if (!updateMessageIds.isEmpty()) {
                // 按sn列表拉取消息详情
                fetchMessagesBySn(updateMessageIds);
            }
            // 从本地获取历史消息
            queryLocalHistory(session, since, until, count, callback);
        } catch (Exception e) {
            callback.onFailed(new CubeError(0, e.getMessage()));
            LogUtil.e(e);
        }
    }

    /**
     * 首先尝试从本地存储中组织历史消息
     */
    public void queryHistory(String session, long since, long until, int count, CubeCallback<HistoryMessageQuery> callback) {
        try {
            // Marks the session's messages up to until as receipted before anything else, so this
            // happens on the offline path too.
            DaoProvider.getMessageDao().markReceiptedAll(session, until);

            if (!NucleusManager.getInstance().isNetworkAvailable()) {
                // 没有网络连接，从本地存储中查询
                queryLocalHistory(session, since, until, count, callback);
                return;
            }

            List<Message> localMessages = DaoProvider.getMessageDao().findBySessionTimestampLimited(session, since, until, count);

            int localTotal = (null != localMessages) ? localMessages.size() : 0;

            List<MessageEntity> messages = new ArrayList<>();

            // Sessions never fetched default to true, so their first short page always tries the
            // server.
            boolean hasMore = true;
            if (hasMoreMap.containsKey(session)) {
                hasMore = hasMoreMap.get(session);
            }

            if (localTotal > 0) {
                for (Message message : localMessages) {
                    messages.add(message.getMessageEntity());
                }

                // The server is asked only when the local page is short and the last fetch did not
                // report hasNext false.
                if (localTotal != count && hasMore) {
                    // 从服务器上拉取缺失的数据
                    MessageEntity lastMessage = messages.get(localTotal - 1);
                    List<MessageEntity> remoteMessages = fetchRemoteHistory(session, since,
                            lastMessage.getTimestamp(), count - localTotal, callback);

                    // 错误返回空
                    if (null == remoteMessages) {
                        return;
                    }

                    messages.addAll(remoteMessages);
                }
            } else {
                // With no local rows and hasMore false, an empty page is reported as success
                // without a network call.
                if (hasMore) {
                    // 完全空白页
                    List<MessageEntity> remoteMessages = fetchRemoteHistory(session, since,
                            until, count, callback);

                    // 错误返回空
                    if (null == remoteMessages) {
                        return;
                    }

                    messages.addAll(remoteMessages);
                }
            }

            HistoryMessageQuery query = new HistoryMessageQuery();
            PageInfo pageInfo = new PageInfo();
            pageInfo.since = since;
            pageInfo.until = until;
            pageInfo.offset = 1;
            pageInfo.count = count;
            // total counts only local rows. For example, 15 local plus 5 remote gives total 15
            // with 20 messages.
            pageInfo.total = localTotal;
            query.page = pageInfo;
            query.messages = messages;

            callback.onSucceed(query);
        } catch (Exception e) {
            callback.onFailed(new CubeError(0, e.getMessage()));
            LogUtil.e(e);
        }
    }

    /**
     * Returns the parsed messages, or null after reporting the failure to callback. Malformed JSON
     * throws JSONException to the caller's catch.
     */
    private List<MessageEntity> fetchRemoteHistory(String session, long since, long until, int count,
                                                   CubeCallback<HistoryMessageQuery> callback) throws JSONException {
        HttpResponse response = api.querySessionRecords(session, since, until, count);
        if (null != response && response.getCode() == HttpURLConnection.HTTP_OK) {
            JSONObject json = new JSONObject(response.getBody());

            // A missing state object or code is read as 0 and compared with STATUS_OK like any
            // other code.
            JSONObject state = json.has("state") ? json.getJSONObject("state") : new JSONObject();
            int code = state.has("code") ? state.getInt("code") : 0;

            if (code != BaseDialect.STATUS_OK) {
                String desc = state.has("desc") ? state.getString("desc") : "";

                LogUtil.e(TAG, "拉取消息详情失败: state:" + state
                        + " desc:" + desc);
                callback.onFailed(new CubeError(code, desc));
                return null;
            }

            // data must be present; getJSONObject throws when it is absent.
            JSONObject dataJson = json.getJSONObject("data");
            JSONArray array;

            // A missing hasNext counts as false, which stops later top-ups for this session in
            // queryHistory.
            boolean hasNext = false;
            if (dataJson.has("hasNext")) {
                hasNext = dataJson.getBoolean("hasNext");
            }

            if (dataJson.has("messages")) {
                array = dataJson.getJSONArray("messages");
            } else {
                array = new JSONArray();
            }

            List<MessageEntity> messages = new ArrayList<>();

            for (int i = 0; i < array.length(); ++i) {
                JSONObject data = array.getJSONObject(i);
                MessageEntity message = MessageMapper.fromJson(data);
                // Entries that MessageMapper cannot turn into a message are skipped silently.
                if (null != message) {
                    // 标记为已回执
                    message.setReceipted(true);

                    messages.add(message);
                }
            }

            // 存储到本地
            CubeEngine.getInstance().getMessageService().saveMessages(messages);
            hasMoreMap.put(session, hasNext);
            return messages;
        } else {
            // Without any HTTP response, code 0 is reported.
            int code = 0;
            if (null != response) {
                code = response.getCode();
            }

            LogUtil.e(TAG, "拉取消息详情失败:" + (null == response ? "http网络请求失败" : response.getCode()));
            callback.onFailed(new CubeError(code, "http网络请求失败"));
            return null;
        }
    }

    // 根据本地消息构建sn页
    private MessageIdListData buildSnPage(String session, long since, long until, int count) {
        // Runs the same DAO query as queryLocalHistory, so the sns compared are exactly the rows
        // the final answer is built from.
        MessageIdListData snPage = new MessageIdListData();
        snPage.page = new PageInfo();
        snPage.page.since = since;
        snPage.page.until = until;
        List<Message> localMessages = DaoProvider.getMessageDao().findBySessionTimestampLimited(session, since, until, count);
        List<MessageIdListData.MessageId> messageIds = new ArrayList<>();
        if (EmptyUtil.isNotEmpty(localMessages)) {
            for (Message message : localMessages) {
                MessageIdListData.MessageId messageId = new MessageIdListData.MessageId();
                messageId.cubeId = message.getSn();
                messageId.timestamp = message.getTimestamp();
                messageIds.add(messageId);
            }
        }
        snPage.messages = messageIds;
        snPage.page.total = messageIds.size();
        return snPage;
    }

    /**
     * Requests page 1 of count sns. HTTP or state failures are only logged, and the page is
     * returned without a message list instead of throwing. Missing data, page, sns, sn or
     * timestamp fields throw JSONException.
     */
    private MessageIdListData fetchSnPage(String session, long since, long until, int count) throws Exception {
        MessageIdListData snPage = new MessageIdListData();
        snPage.page = new PageInfo();
        snPage.page.since = since;
        snPage.page.until = until;
        HttpResponse response = api.queryChartRecords(session, since, until, 1, count);
        if (null != response && response.getCode() == HttpURLConnection.HTTP_OK) {
            JSONObject json = new JSONObject(response.getBody());

            JSONObject state = json.has("state") ? json.getJSONObject("state") : new JSONObject();
            int code = state.has("code") ? state.getInt("code") : 0;

            if (code != BaseDialect.STATUS_OK) {
                LogUtil.e(TAG, "拉取消息详情失败: state:" + state);
                return snPage;
            }

            JSONObject dataJson = json.getJSONObject("data");
            dataJson.getJSONObject("page");
            JSONArray snsJson = dataJson.getJSONArray("sns");

            List<MessageIdListData.MessageId> messageIds = new ArrayList<>();
            for (int i = 0; i < snsJson.length(); ++i) {
                JSONObject snObject = snsJson.getJSONObject(i);
                MessageIdListData.MessageId messageId = new MessageIdListData.MessageId();
                messageId.cubeId = snObject.getLong("sn");
                messageId.timestamp = snObject.getLong("timestamp");
                messageIds.add(messageId);
            }

            snPage.messages = messageIds;
            snPage.page.total = messageIds.size();
            return snPage;
        } else {
            LogUtil.e(TAG, "拉取消息详情失败:" + (null == response ? "http网络请求失败" : response.getCode()));
            return snPage;
        }
    }


    /**
     * 查询本地历史消息
     */
    private void queryLocalHistory(String session, long since, long until, int count, CubeCallback<HistoryMessageQuery> callback) {
        // The page always reports offset 1 and total equal to the rows found. With no rows,
        // messages is an empty list rather than null.
        List<Message> localMessages = DaoProvider.getMessageDao().findBySessionTimestampLimited(session, since, until, count);

        int localTotal = (null != localMessages) ? localMessages.size() : 0;

        HistoryMessageQuery query = new HistoryMessageQuery();
        PageInfo pageInfo = new PageInfo();
        pageInfo.since = since;
        pageInfo.until = until;
        pageInfo.offset = 1;
        pageInfo.count = count;
        pageInfo.total = localTotal;
        query.page = pageInfo;

        if (localTotal > 0) {
            List<MessageEntity> messages = new ArrayList<>();
            for (Message message : localMessages) {
                messages.add(message.getMessageEntity());
            }
            query.messages = messages;
        } else {
            query.messages = new ArrayList<>();
        }

        callback.onSucceed(query);
    }

    /**
     * Only cubeId is read from each entry. Detail requests go out sequentially, one per sublist
     * CollectionUtil.getSubList returns for size 1000.
     */
    private void fetchMessagesBySn(List<MessageIdListData.MessageId> messagesIds) throws Exception {
        List<Long> cubeIds = new ArrayList<>();
        for (MessageIdListData.MessageId messageId : messagesIds) {
            cubeIds.add(messageId.cubeId);
        }
        List<List<Long>> subList = CollectionUtil.getSubList(cubeIds, 1000);
        for (List<Long> longs : subList) {
            HttpResponse response = CubeApi.getInstance().fetchSnsInfo(longs);
            if (null != response && response.getCode() == HttpURLConnection.HTTP_OK) {
                JSONObject json = new JSONObject(response.getBody());

                JSONObject state = json.has("state") ? json.getJSONObject("state") : new JSONObject();
                int code = state.has("code") ? state.getInt("code") : 0;

                // A failed batch is logged and skipped; later batches are still requested and
                // stored.
                if (code != BaseDialect.STATUS_OK) {
                    LogUtil.e(TAG, "拉取消息详情失败: state:" + state);
                    continue;
                }
                List<Message> messages = new ArrayList<>();
                JSONArray data = json.getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    JSONObject dataJson = data.getJSONObject(i);

                    JSONArray array;
                    if (dataJson.has("messages")) {
                        array = dataJson.getJSONArray("messages");
                    } else {
                        array = new JSONArray();
                    }
                    // 按sn去重
                    Map<Long, Message> map = new HashMap<>();
                    for (int i1 = 0, len = array.length(); i1 < len; ++i1) {
                        JSONObject messageJson = array.getJSONObject(i1);
                        MessageEntity message = MessageMapper.fromJson(messageJson);
                        // A message is dropped only when it is both anonymous and receipted; any
                        // other parsed message is kept.
                        if (null != message && (!message.isAnonymous() || !message.isReceipted())) {
                            // Status is set to Succeed before wrapping, so the stored Message
                            // carries that status.
                            markSucceed(message);
                            Message tmp = new Message(message, message.getStatus().status);
                            long cubeId = tmp.getSn();
                            if (!map.containsKey(cubeId)) {
                                map.put(cubeId, tmp);
                                continue;
                            }
                            // 返回重复数据时取时间戳最新的
                            if (map.get(cubeId).getTimestamp() < tmp.getTimestamp()) {
                                map.put(cubeId, tmp);
                            }
                            LogUtil.w("存在重复sn消息 sn:" + cubeId + " old message:" + map.get(cubeId) + " new message:" + tmp);
                        } else {
                            LogUtil.d(TAG, "isAnonymous:" + message);
                        }
                    }
                    messages.addAll(map.values());
                }
                if (EmptyUtil.isNotEmpty(messages)) {
                    // The cast passes the whole list to register as a single Object argument.
                    DaoProvider.getMessageDao().register((Object) messages);
                }
            } else {
                LogUtil.e(TAG, "拉取消息详情失败:" + (null == response ? "http网络请求失败" : response.getCode()) + "  sns：" + cubeIds);
            }
        }

    }

    private static void markSucceed(MessageEntity message) {
        if (null == message) {
            return;
        }
        ((CubeMessageService) CubeEngine.getInstance().getMessageService()).prepareMessage(message);

        // A file message whose file exists locally also gets file status Succeed; every message
        // gets message status Succeed.
        if (Utils.isFileMessage(message)) {
            FileMessage fileMessage = (FileMessage) message;
            File file = fileMessage.getFile();
            if (null != file && file.exists()) {
                fileMessage.setFileStatus(FileMessageStatus.Succeed);
            }
        }
        message.setStatus(MessageStatus.Succeed);

        // Direction comes from isSendMessage, so fetched messages are shown as sent or received
        // regardless of any direction parsed from the JSON.
        message.setDirection(message.isSendMessage() ? MessageDirection.Sent : MessageDirection.Received);
    }
}
