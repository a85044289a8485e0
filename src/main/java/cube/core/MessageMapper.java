/*
 * Builds client message objects from JSON records and merges two messages of the same kind.
 * fromJson reads "type", chooses a concrete message class, fills its type-specific fields, and
 * then passes it to fillCommonFields. fillCommonFields sets the parts every kind shares: sender,
 * receiver, headers, group, timestamps, flags, status and source device. Reply, rich-content and
 * history records hold nested messages, which fromJson parses by calling itself. mergeEntity folds
 * a newly built message into an existing one and returns the object the caller should keep.
 */
package cube.core;

import android.text.TextUtils;

import cube.service.DeviceInfo;
import cube.service.group.Group;
import cube.service.message.CardMessage;
import cube.service.message.CustomMessage;
import cube.service.message.FileMessage;
import cube.service.message.FileMessageStatus;
import cube.service.message.HistoryMessage;
import cube.service.message.ImageMessage;
import cube.service.message.LocationMessage;
import cube.service.message.MessageDirection;
import cube.service.message.MessageEntity;
import cube.service.message.MessageStatus;
import cube.service.message.MessageType;
import cube.service.message.RecallInfo;
import cube.service.message.Receiver;
import cube.service.message.ReplyMessage;
import cube.service.message.RichContentMessage;
import cube.service.message.Sender;
import cube.service.message.TextMessage;
import cube.service.message.UnKnownMessage;
import cube.service.message.VideoClipMessage;
import cube.service.message.VoiceClipMessage;
import cube.service.message.WhiteboardClipMessage;
import cube.service.message.WhiteboardFrameMessage;
import cube.utils.Utils;
import cube.utils.log.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息映射器。
 */
public class MessageMapper {

    /**
     * Log tag used for parse and merge errors.
     */
    private static final String TAG = "MessageMapper";

    /**
     * Synchronized on the class, so calls parse one at a time; recursive calls re-enter the lock
     * on the same thread. Every branch assigns msg only after fillCommonFields returns, so any
     * exception inside a branch makes the method return null. A record without "type" returns an
     * UnKnownMessage with no common fields set.
     */
    public static synchronized MessageEntity fromJson(JSONObject messageData) {
        MessageEntity msg = null;

        try {
            // 读取序列签名或编号
            long sn = messageData.has("sn") ? messageData.getLong("sn") : 0;

            // With no type nothing can be dispatched, so a bare UnKnownMessage is returned before
            // any common field is read, and the sn read above is not passed to it.
            if (!messageData.has("type"))
                return new UnKnownMessage();

            // 读取消息类型
            MessageType msgType = MessageType.parse(messageData.getString("type"));

            // Dispatch order is Text, Custom, Card, any type Utils.isFileMessage accepts, Reply,
            // RichContent, Location, History. Any other type becomes an UnKnownMessage that still
            // carries sn and the common fields.
            if (msgType == MessageType.Text) {
                // A text record without "content" gets a fixed Chinese placeholder telling the
                // user to view it on another terminal, rather than an empty or null content.
                String content = messageData.has("content") ?
                        messageData.getString("content") : "不支持的消息类型，请在其他终端查看！";
                TextMessage textMsg = new TextMessage(sn);
                textMsg.setContent(content);

                msg = fillCommonFields(textMsg, messageData);
            }
            else if (msgType == MessageType.Custom) {
                // The body is set only when present, so the new message keeps its own default body
                // otherwise.
                CustomMessage customMsg = new CustomMessage(sn);
                if (messageData.has("body"))
                    customMsg.setBody(messageData.getString("body"));
                // A missing "expires" is stored as 0.
                customMsg.setExpires(messageData.has("expires") ?
                        messageData.getInt("expires") : 0);

                msg = fillCommonFields(customMsg, messageData);
            }
            else if (msgType == MessageType.Card) {
                String title = messageData.has("title") ?
                        messageData.getString("title") : null;
                String content = messageData.has("content") ?
                        messageData.getString("content") : null;
                String icon = messageData.has("icon") ?
                        messageData.getString("icon") : null;
                JSONObject cardContentData = messageData.has("cardContent") ?
                        messageData.getJSONObject("cardContent") : null;
                JSONArray cardContentsData = messageData.has("cardContents") ?
                        messageData.getJSONArray("cardContents") : null;

                // Entries from the "cardContents" array come first, in array order; a null
                // returned by parseCardContent is skipped.
                List<CardMessage.CardContent> contents = new ArrayList<>();
                if (null != cardContentsData) {
                    for (int i = 0; i < cardContentsData.length(); ++i) {
                        CardMessage.CardContent cc = parseCardContent(cardContentsData.getJSONObject(i));
                        if (null != cc)
                            contents.add(cc);
                    }
                }
                // The single "cardContent" object is only a fallback. For example, an array of two
                // entries plus an object gives two entries, and an empty or absent array plus an
                // object gives one.
                if (null != cardContentData) {
                    CardMessage.CardContent cc = parseCardContent(cardContentData);
                    if (contents.size() == 0)
                        contents.add(cc);
                }

                CardMessage cardMsg = new CardMessage(sn);
                cardMsg.setCardContents(contents);
                cardMsg.setTitle(title);
                cardMsg.setContent(content);
                cardMsg.setIcon(icon);

                msg = fillCommonFields(cardMsg, messageData);
            }
            else if (Utils.isFileMessage(msgType)) {
                // Defaults used when the record has no "file" object: status None, processed -1,
                // size and modified time 0, and every string null.
                FileMessageStatus fileStatus = FileMessageStatus.None;
                long processed = -1;
                String fileName = null;
                long fileSize = 0;
                long lastModified = 0;
                String md5 = null;
                String key = null;

                String fileUrl = null;
                String localFilePath = null;

                String thumbUrl = null;
                String localThumbPath = null;

                // Starts as a plain FileMessage. The branches below replace it with an image,
                // voice, video or whiteboard subclass, and any other file type keeps this
                // instance.
                FileMessage fileMsg = new FileMessage(sn);
                if (messageData.has("file")) {
                    JSONObject fileData = messageData.getJSONObject("file");

                    // The file status is stored as an integer code; when it is absent, code 0 is
                    // parsed.
                    fileStatus = FileMessageStatus.parse(fileData.has("fileStatus") ?
                            fileData.getInt("fileStatus") : 0);
                    processed = fileData.has("processed") ? fileData.getLong("processed") : -1;
                    fileName = fileData.has("name") ? fileData.getString("name") : null;
                    fileSize = fileData.has("size") ? fileData.getLong("size") : 0;
                    lastModified = fileData.has("modified") ? fileData.getLong("modified") : 0;
                    md5 = fileData.has("md5") ? fileData.getString("md5") : null;
                    key = fileData.has("key") ? fileData.getString("key") : null;
                    localFilePath = fileData.has("filePath") ? fileData.getString("filePath") : null;
                    localThumbPath = fileData.has("thumbPath") ? fileData.getString("thumbPath") : null;

                    fileUrl = fileData.has("url") ? fileData.getString("url") : null;

                    // 对于图片和视频文件，可以存在缩略图链接
                    thumbUrl = fileData.has("thumb") ? fileData.getString("thumb") : null;

                    // Each subclass is constructed before presetInfo is called on it. The name,
                    // size, modification time, md5 and key therefore land on the final object;
                    // setting them on the earlier FileMessage would be lost when fileMsg is
                    // reassigned.
                    if (msgType == MessageType.Image) {
                        fileMsg = new ImageMessage(sn);
                        ((ImageMessage) fileMsg).setWidth(fileData.has("width") ? fileData.getInt("width") : 0);
                        ((ImageMessage) fileMsg).setHeight(fileData.has("height") ? fileData.getInt("height") : 0);
                        // For images, width and height fall back to 0 when absent.
                        fileMsg.presetInfo(fileName, fileSize, lastModified, md5, key);
                        ((ImageMessage) fileMsg).setThumbUrl(thumbUrl);

                        // A local thumbnail is attached only if the file exists on disk at parse
                        // time; otherwise the path is not kept anywhere.
                        if (null != localThumbPath) {
                            File file = new File(localThumbPath);
                            if (file.exists())
                                ((ImageMessage)fileMsg).setThumbFile(file);
                        }
                    }
                    else if (msgType == MessageType.VoiceClip) {
                        fileMsg = new VoiceClipMessage(sn);
                        ((VoiceClipMessage) fileMsg).setDuration(fileData.has("duration") ? fileData.getInt("duration") : 0);
                        fileMsg.presetInfo(fileName, fileSize, lastModified, md5, key);
                    }
                    else if (msgType == MessageType.VideoClip) {
                        // Reads "thumb" again for video, falling back to the value already in
                        // thumbUrl.
                        thumbUrl = fileData.has("thumb") ? fileData.getString("thumb") : thumbUrl;
                        fileMsg = new VideoClipMessage(sn);
                        ((VideoClipMessage) fileMsg).setDuration(fileData.has("duration") ? fileData.getInt("duration") : 0);
                        ((VideoClipMessage) fileMsg).setWidth(fileData.has("width") ? fileData.getInt("width") : 0);
                        ((VideoClipMessage) fileMsg).setHeight(fileData.has("height") ? fileData.getInt("height") : 0);
                        fileMsg.presetInfo(fileName, fileSize, lastModified, md5, key);
                        ((VideoClipMessage) fileMsg).setThumbUrl(thumbUrl);

                        if (null != localThumbPath) {
                            File file = new File(localThumbPath);
                            if (file.exists())
                                ((VideoClipMessage)fileMsg).setThumbFile(file);
                        }
                    }
                    else if (msgType == MessageType.Whiteboard) {
                        fileMsg = new WhiteboardFrameMessage(sn);
                        fileMsg.presetInfo(fileName, fileSize, lastModified, md5, key);
                    }
                    else if (msgType == MessageType.WhiteboardClip) {
                        fileMsg = new WhiteboardClipMessage(sn);
                        fileMsg.presetInfo(fileName, fileSize, lastModified, md5, key);
                    }
                    else {
                        // All other file types are treated as plain file
                        fileMsg.presetInfo(fileName, fileSize, lastModified, md5, key);
                        // Only this plain-file case passes thumbUrl through FileMessage's own
                        // setter; voice and whiteboard messages receive no thumbnail URL.
                        fileMsg.setThumbUrl(thumbUrl);
                    }
                }
                else {
                    // Without a "file" object only the subclass is chosen; all file details stay
                    // at the defaults above.
                    if (msgType == MessageType.Image) {
                        fileMsg = new ImageMessage(sn);
                    }
                    else if (msgType == MessageType.VoiceClip) {
                        fileMsg = new VoiceClipMessage(sn);
                    }
                    else if (msgType == MessageType.VideoClip) {
                        fileMsg = new VideoClipMessage(sn);
                    }
                    else if (msgType == MessageType.Whiteboard) {
                        fileMsg = new WhiteboardFrameMessage(sn);
                    }
                    else if (msgType == MessageType.WhiteboardClip) {
                        fileMsg = new WhiteboardClipMessage(sn);
                    }
                }

                // These setters apply to whichever instance fileMsg ended up as, so they must run
                // after the subclass choice.
                fileMsg.setProcessed(processed);
                fileMsg.setFileStatus(fileStatus);
                fileMsg.setUrl(fileUrl);

                // As with thumbnails, the local file is attached only if it exists at parse time.
                if (null != localFilePath) {
                    File file = new File(localFilePath);
                    if (file.exists())
                        fileMsg.setFile(file);
                }

                msg = fillCommonFields(fileMsg, messageData);
            }
            else if (msgType == MessageType.Reply) {
                // A missing "source" or "reply" becomes empty JSON. The recursive call turns that
                // into an UnKnownMessage, because empty JSON has no "type".
                JSONObject sourceData = messageData.has("source") ? messageData.getJSONObject("source") : new JSONObject();
                JSONObject replyData = messageData.has("reply") ? messageData.getJSONObject("reply") : new JSONObject();
                // 首先识别对应的消息
                MessageEntity oldMsg = fromJson(sourceData);
                MessageEntity replyMsg = fromJson(replyData);

                // The nested reply and source may be null if their own parse failed; they are
                // stored as returned.
                ReplyMessage replyEntity = new ReplyMessage(sn);
                replyEntity.setReply(replyMsg);
                replyEntity.setSource(oldMsg);

                msg = fillCommonFields(replyEntity, messageData);
            }
            else if (msgType == MessageType.RichContent) {
                // Each element of "contents" is parsed by a recursive call, and the result is
                // added even when a nested parse returned null.
                JSONArray contentArray = messageData.has("contents") ? messageData.getJSONArray("contents") : new JSONArray();
                List<MessageEntity> contents = new ArrayList<>();
                for (int i = 0; i < contentArray.length(); ++i) {
                    JSONObject contentObj = contentArray.getJSONObject(i);
                    MessageEntity m = fromJson(contentObj);
                    contents.add(m);
                }

                RichContentMessage rcEntity = new RichContentMessage(contents, sn);
                msg = fillCommonFields(rcEntity, messageData);
            }
            else if (msgType == MessageType.Location) {
                // Coordinates are boxed Doubles, so an absent field stays null instead of becoming
                // 0.0.
                Double lat = messageData.has("lat") ? messageData.getDouble("lat") : null;
                Double lng = messageData.has("lng") ? messageData.getDouble("lng") : null;
                String address = messageData.has("address") ? messageData.getString("address") : null;

                LocationMessage locationEntity = new LocationMessage(sn);
                locationEntity.setLat(lat);
                locationEntity.setLng(lng);
                locationEntity.setAddress(address);

                msg = fillCommonFields(locationEntity, messageData);
            }
            else if (msgType == MessageType.History) {
                // Nested messages that fail to parse (null) are dropped, so the list can be
                // shorter than the JSON array.
                JSONArray historyArray = messageData.has("messages") ? messageData.getJSONArray("messages") : new JSONArray();
                List<MessageEntity> messages = new ArrayList<>();
                for (int i = 0; i < historyArray.length(); ++i) {
                    JSONObject messageObj = historyArray.getJSONObject(i);
                    MessageEntity m = fromJson(messageObj);
                    if (null != m) messages.add(m);
                }

                HistoryMessage historyEntity = new HistoryMessage(messages, sn);
                // 设置 URL
                if (messageData.has("url")) {
                    // The URL is optional; without it the history message keeps its default.
                    historyEntity.setUrl(messageData.getString("url"));
                }
                msg = fillCommonFields(historyEntity, messageData);
            }
            else {
                // Unknown message type
                UnKnownMessage unknownMsg = new UnKnownMessage(sn);
                msg = fillCommonFields(unknownMsg, messageData);
            }
        } catch (Exception e) {
            // The error is logged together with the raw record; msg is still null here unless a
            // branch finished.
            LogUtil.e(TAG, e.getMessage() + "data=" + messageData);
        }

        return msg;
    }

    /**
     * Returns null only for null input; otherwise each of name, desc, icon and url is null when
     * its key is absent.
     */
    private static CardMessage.CardContent parseCardContent(JSONObject cardContentData) throws Exception {
        CardMessage.CardContent cardContent = null;
        if (null != cardContentData) {
            String name = cardContentData.has("name") ? cardContentData.getString("name") : null;
            String desc = cardContentData.has("desc") ? cardContentData.getString("desc") : null;
            String icon = cardContentData.has("icon") ? cardContentData.getString("icon") : null;
            String url = cardContentData.has("url") ? cardContentData.getString("url") : null;
            cardContent = new CardMessage.CardContent(name, desc, icon, url);
        }
        return cardContent;
    }

    /**
     * Writes the fields shared by every message kind onto msg and returns that same object.
     * Missing "from", "to" and "time" become empty JSON, so their lookups fall back to null or 0
     * without extra checks. A value of the wrong JSON type throws, and fromJson's catch handles
     * it.
     */
    private static MessageEntity fillCommonFields(MessageEntity msg, JSONObject messageData) throws Exception {
        JSONObject senderData = messageData.has("from") ?
                messageData.getJSONObject("from") : new JSONObject();
        JSONObject receiverData = messageData.has("to") ?
                messageData.getJSONObject("to") : new JSONObject();
        // "tos" is an optional array of strings; when it is absent the message still gets an empty
        // list, never null.
        JSONArray onlyReceiverArray = messageData.has("tos") ?
                messageData.getJSONArray("tos") : null;
        List<String> receiverList = new ArrayList<>();
        if (null != onlyReceiverArray) {
            for (int i = 0; i < onlyReceiverArray.length(); ++i) {
                receiverList.add(onlyReceiverArray.getString(i));
            }
        }
        JSONObject timeData = messageData.has("time") ? messageData.getJSONObject("time") : new JSONObject();
        JSONObject headerData = messageData.has("header") ? messageData.getJSONObject("header") : null;
        // With no header object, an iterator over an empty map is used, so the header loop below
        // runs zero times and never reads the null headerData.
        Iterator headerKeys = null != headerData ? headerData.keys() : (new HashMap<String, Object>()).keySet().iterator();

        JSONObject recallInfoData = null;
        // 消息撤回信息
        if (messageData.has("recallInfo")) {
            recallInfoData = messageData.getJSONObject("recallInfo");
        }
        // Recall fields opc and opp default to 0 and opd to null. Once "opu" is present, its
        // "cubeId" is required: getString throws without it, and the whole message fails to parse.
        if (null != recallInfoData) {
            int opc = recallInfoData.has("opc") ? recallInfoData.getInt("opc") : 0;
            String opd = recallInfoData.has("opd") ? recallInfoData.getString("opd") : null;
            int opp = recallInfoData.has("opp") ? recallInfoData.getInt("opp") : 0;
            JSONObject operatorUserData = recallInfoData.has("opu") ? recallInfoData.getJSONObject("opu") : null;
            String operatorCubeId = null != operatorUserData ? operatorUserData.getString("cubeId") : null;
            RecallInfo recallInfo = new RecallInfo(opc, opd, opp, new RecallInfo.User(operatorCubeId));
            msg.setRecallInfo(recallInfo);
        }

        String senderName = senderData.has("name") ? senderData.getString("name") : null;
        String senderDisplayName = senderData.has("displayName") ? senderData.getString("displayName") : null;
        String receiverName = receiverData.has("name") ? receiverData.getString("name") : null;
        String receiverDisplayName = receiverData.has("displayName") ? receiverData.getString("displayName") : null;

        Sender sender = new Sender(senderName, senderDisplayName);
        Receiver receiver = new Receiver(receiverName, receiverDisplayName);

        // Add group info
        String groupId = messageData.has("group") ? messageData.getString("group") : null;
        Group group = null;
        if (null != groupId) {
            // "group" may hold a plain id string or a serialized group object. Text wrapped in
            // braces is parsed as an object through GroupServiceImpl.parseGroup, and that group's
            // id replaces the string. A value such as "g1" sets only the id and leaves group null.
            if (groupId.startsWith("{") && groupId.endsWith("}")) {
                JSONObject gJson = messageData.getJSONObject("group");
                group = GroupServiceImpl.parseGroup(gJson);
                groupId = group.getGroupId();
            }
        }

        // Timestamps missing from "time" become 0. The recall timestamp is read from the top level
        // of the record, not from "time".
        long sendTimestamp = timeData.has("send") ? timeData.getLong("send") : 0L;
        long receiveTimestamp = timeData.has("receive") ? timeData.getLong("receive") : 0L;
        long timestamp = timeData.has("timestamp") ? timeData.getLong("timestamp") : 0L;
        long updateTimestamp = timeData.has("update") ? timeData.getLong("update") : 0L;
        long recallTimestamp = messageData.has("recall") ? messageData.getLong("recall") : 0L;
        // "valid" defaults to true, while every other flag defaults to false; "pulled" feeds the
        // received flag.
        boolean valid = messageData.has("valid") ? messageData.getBoolean("valid") : true;
        boolean received = messageData.has("pulled") ? messageData.getBoolean("pulled") : false;

        boolean secret = messageData.has("secret") ? messageData.getBoolean("secret") : false;
        boolean traceless = messageData.has("traceless") ? messageData.getBoolean("traceless") : false;
        boolean anonymous = messageData.has("anonymous") ? messageData.getBoolean("anonymous") : false;
        boolean receipted = messageData.has("receipted") ? messageData.getBoolean("receipted") : false;

        // Direction is stored as an enum constant name, so valueOf needs an exact match. Any other
        // text throws IllegalArgumentException and aborts the parse.
        MessageDirection direction = MessageDirection.None;
        if (messageData.has("direction")) {
            String dirValue = messageData.getString("direction");
            direction = MessageDirection.valueOf(dirValue);
        }

        // An absent status is treated as code 0 and passed to MessageStatus.parse.
        int status = messageData.has("status") ? messageData.getInt("status") : 0;
        MessageStatus msgStatus = MessageStatus.parse(status);

        // The received-devices list always starts empty; no field of the record fills it.
        ArrayList<DeviceInfo> devices = new ArrayList<>();

        // 填充消息来源设备
        DeviceInfo fromDevice = new DeviceInfo();
        // fromDevice is always set on the message; without "device" it is a DeviceInfo with none
        // of these four fields assigned.
        if (messageData.has("device")) {
            JSONObject fromDeviceData = messageData.getJSONObject("device");
            fromDevice.setName(fromDeviceData.has("name") ? fromDeviceData.getString("name") : null);
            fromDevice.setVersion(fromDeviceData.has("version") ? fromDeviceData.getString("version") : null);
            fromDevice.setPlatform(fromDeviceData.has("platform") ? fromDeviceData.getString("platform") : null);
            fromDevice.setDeviceId(fromDeviceData.has("deviceId") ? fromDeviceData.getString("deviceId") : null);
        }

        // Receiver, sender and the "tos" list are set before headers, so a header read failure
        // leaves them already applied to msg.
        msg.setReceiver(receiver);
        msg.setSender(sender);
        msg.setOnlyReceivers(receiverList);

        // Set header pairs
        while (headerKeys.hasNext()) {
            // Each key is fetched with getString before setHeader, so header values are stored as
            // the strings returned for them.
            String key = headerKeys.next().toString();
            String value = headerData.getString(key);
            msg.setHeader(key, value);
        }

        // Set group info
        if (null != groupId && !"".equals(groupId)) {
            // An empty or missing group id leaves both group fields unset, even when a group
            // object was parsed.
            msg.setGroupId(groupId);
            msg.setGroup(group);
        }

        // Set timestamps
        msg.setSendTimestamp(sendTimestamp);
        msg.setReceiveTimestamp(receiveTimestamp);
        msg.setUpdateTimestamp(updateTimestamp);

        msg.setRecallTimestamp(recallTimestamp);
        // A positive recall timestamp also marks the message as recalled; 0 or a negative value
        // leaves the recalled flag as it was.
        if (recallTimestamp > 0L)
            msg.setRecalled(true);

        msg.setTimestamp(timestamp);

        // Set flags
        msg.setReceived(received);
        msg.setValid(valid);
        msg.setTraceless(traceless);
        msg.setSecret(secret);
        msg.setAnonymous(anonymous);

        // 已接收的设备列表
        msg.setReceivedDevices(devices);

        msg.setStatus(msgStatus);

        // 设置来源终端信息
        msg.setFromDevice(fromDevice);
        msg.setReceipted(receipted);

        msg.setDirection(direction);

        return msg;
    }

    /**
     * When both are non-null and have the same type, copies type-specific data from from into
     * target, usually returning target updated in place. Same-type kinds without a branch below
     * return from. Different types return target unchanged, a single null side returns the other,
     * and two nulls return null.
     */
    public static MessageEntity mergeEntity(MessageEntity from, MessageEntity target) {
        if (null != from && null != target && from.getType() == target.getType()) {
            MessageType type = from.getType();
            if (type == MessageType.Text) {
                TextMessage tMsg = (TextMessage) target;
                TextMessage fromMsg = (TextMessage) from;

                // For text, only the content is copied; every other field keeps target's value.
                tMsg.setContent(fromMsg.getContent());

                return tMsg;
            }
            else if (type == MessageType.Custom) {
                try {
                    // The source is serialized with toJSON and read back, so only its header
                    // pairs, body and expires reach target. A missing "expires" resets target's
                    // value to 0.
                    CustomMessage customMsg = (CustomMessage) target;
                    JSONObject fromData = from.toJSON();

                    JSONObject headerData = fromData.has("header") ? fromData.getJSONObject("header") : null;
                    Iterator headerKeys = null != headerData ? headerData.keys() : (new HashMap<String, Object>()).keySet().iterator();
                    // Set header pairs
                    while (headerKeys.hasNext()) {
                        String key = headerKeys.next().toString();
                        String value = headerData.getString(key);
                        customMsg.setHeader(key, value);
                    }

                    // 设置身体数据
                    if (fromData.has("body")) {
                        customMsg.setBody(fromData.getString("body"));
                    }

                    customMsg.setExpires(fromData.has("expires") ? fromData.getInt("expires") : 0);
                    return customMsg;
                } catch (JSONException e) {
                    LogUtil.e(TAG, "" + e.getMessage());
                    from.resetSerialNumber(target.getSerialNumber());
                    from.setTimestamp(target.getTimestamp());
                    return from;
                }
            }
            else if (Utils.isFileMessage(type)) {
                FileMessage tMsg = (FileMessage) target;
                FileMessage fromMsg = (FileMessage) from;

                // Target's existing key is kept, and from's key is used only when target has none.
                // Name, size, modification time and md5 always come from from; for example, a
                // target with key "k1" and a source with key "k2" keeps "k1".
                if (TextUtils.isEmpty(tMsg.getKey())) {
                    tMsg.presetInfo(fromMsg.getFileName(), fromMsg.getFileSize(),
                            fromMsg.getFileLastModified(), fromMsg.getMd5(), fromMsg.getKey());
                }
                else {
                    tMsg.presetInfo(fromMsg.getFileName(), fromMsg.getFileSize(),
                            fromMsg.getFileLastModified(), fromMsg.getMd5(), tMsg.getKey());
                }

                // 将文件设置进对象
                if (null != fromMsg.getFile() && fromMsg.getFile().exists())
                    tMsg.setFile(fromMsg.getFile());
                // The subclass casts rely on the type check above, which makes from the same kind
                // as target.
                if (tMsg instanceof ImageMessage) {
                    ImageMessage fromImageMsg = (ImageMessage) fromMsg;
                    if (null != fromImageMsg.getThumbFile() && fromImageMsg.getThumbFile().exists())
                        ((ImageMessage) tMsg).setThumbFile(fromImageMsg.getThumbFile());

                    // Dimensions are copied only when both are positive, so a source reporting
                    // width 0 does not erase known values. The thumbnail file is copied only if it
                    // exists.
                    int width = fromImageMsg.getWidth();
                    int height = fromImageMsg.getHeight();
                    if (width > 0 && height > 0) {
                        ((ImageMessage) tMsg).setWidth(width);
                        ((ImageMessage) tMsg).setHeight(height);
                    }

                    // The thumbnail URL is filled only when target has none, so an existing target
                    // URL is never replaced.
                    if (null == ((ImageMessage) tMsg).getThumbUrl())
                        ((ImageMessage) tMsg).setThumbUrl(fromImageMsg.getThumbUrl());
                }
                // Video follows the same rules as images: an existing thumbnail file, positive
                // dimensions only, and a thumbnail URL only when target lacks one.
                if (tMsg instanceof VideoClipMessage) {
                    VideoClipMessage fromVideoMsg = (VideoClipMessage) fromMsg;
                    if (null != fromVideoMsg.getThumbFile() && fromVideoMsg.getThumbFile().exists())
                        ((VideoClipMessage) tMsg).setThumbFile(fromVideoMsg.getThumbFile());

                    int width = fromVideoMsg.getWidth();
                    int height = fromVideoMsg.getHeight();
                    if (width > 0 && height > 0) {
                        ((VideoClipMessage) tMsg).setWidth(width);
                        ((VideoClipMessage) tMsg).setHeight(height);
                    }

                    if (null == ((VideoClipMessage) tMsg).getThumbUrl())
                        ((VideoClipMessage) tMsg).setThumbUrl(fromVideoMsg.getThumbUrl());
                }

                // The download URL likewise comes from from only when target has none.
                if (null == tMsg.getUrl())
                    tMsg.setUrl(fromMsg.getUrl());
                return tMsg;
            }
            else if (type == MessageType.Card) {
                // Title, content and icon are overwritten even when from's values are null; the
                // card content goes through the single-content accessors.
                CardMessage cardMsg = (CardMessage) target;
                CardMessage fromCardMsg = (CardMessage) from;

                cardMsg.setTitle(fromCardMsg.getTitle());
                cardMsg.setContent(fromCardMsg.getContent());
                cardMsg.setIcon(fromCardMsg.getIcon());
                cardMsg.setCardContent(fromCardMsg.getCardContent());
                return cardMsg;
            }
            else if (type == MessageType.Reply) {
                ReplyMessage replyMsg = (ReplyMessage) target;
                ReplyMessage fromMsg = (ReplyMessage) from;

                // Only headers are merged, each from key overwriting target's; target's reply and
                // source messages stay as they are.
                Map<String, Object> headers = fromMsg.getHeaders();
                if (null != headers && !headers.isEmpty()) {
                    final Set<String> keys = headers.keySet();
                    for (String key : keys) {
                        replyMsg.setHeader(key, headers.get(key));
                    }
                }
                return replyMsg;
            }
            else if (type == MessageType.History) {
                // Here fromHistoryMsg names target and historyMsg names from. The URL is copied
                // only when target's is empty, and from's headers overwrite target's, with each
                // value cast to String.
                HistoryMessage fromHistoryMsg = (HistoryMessage) target;
                HistoryMessage historyMsg = (HistoryMessage) from;

                // 复制 URL 对象
                if (TextUtils.isEmpty(fromHistoryMsg.getUrl()))
                    fromHistoryMsg.setUrl(historyMsg.getUrl());

                // 将头部数据复制到当前数据中
                Map<String, Object> headers = historyMsg.getHeaders();
                if (null != headers) {
                    final Set<String> keys = headers.keySet();
                    for (String key : keys) {
                        fromHistoryMsg.setHeader(key, (String)headers.get(key));
                    }
                }

                return fromHistoryMsg;
            }
            else {
                // Same-type kinds without a branch above keep from and discard target.
                return from;
            }
        }
        else if (null == from) {
            // Only from is missing, so the existing target is kept as is.
            return target;
        }
        else if (null == target) {
            return from;
        }

        // Reached only when both messages exist but their types differ; target is returned
        // unchanged.
        return target;
    }

}
