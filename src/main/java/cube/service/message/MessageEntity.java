/*
 * Abstract base for a chat message. It holds addressing, timestamps, state flags and device lists,
 * and writes them to JSON in three forms: a minimal content object, a reply-source object and a
 * full object. The constructors and resetMessage stamp the send and sort timestamps with the
 * current time, and they generate a serial number when the one given is not positive. The receiver
 * drives groupId: each setReceiver call re-derives it from the receiver's ID prefix, and toJSON
 * then addresses the message to that group ID. toString builds on toJSON and adds local state such
 * as status, recall data and devices. Headers are kept as attributes of the Entity superclass.
 */
package cube.service.message;

import android.text.TextUtils;

import cube.service.CubeEngine;
import cube.service.DeviceInfo;
import cube.service.group.Group;
import cube.utils.CubePreferences;
import cube.utils.TimeUtils;
import cube.utils.Utils;
import cube.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 消息对象。该类是为消息信息的实体。一个消息包含有接收方，发送方，时间戳等基本信息，频道消息还包含有频道的信息。
 *
 * 消息时间说明：
 * <ul>
 *     <li>{@link MessageEntity#getSendTimestamp()} 该时间指的是消息生成的时间，即消息生成时由本地所赋予的时间戳。
 *     </li>
 *     <li>{@link MessageEntity#getReceiveTimestamp()} 该时间表示接收到该消息的时间。未设置时在 JSON 中输出为-1。
 *     </li>
 *     <li>{@link MessageEntity#getRecallTimestamp()} 该时间值表示消息被撤回的时间。未设置时在 JSON 中输出为-1。
 *     </li>
 *     <li>{@link MessageEntity#getTimestamp()} 该时间表示消息的排序时间。消息生成时该时间与发送时间相同。
 *     </li>
 * </ul>
 */
public abstract class MessageEntity extends Entity {

    private final static long serialVersionUID = -8332259669515428299L;

    /** 消息类型。 */
    private MessageType type;

    /** 本地消息状态。 */
    private MessageStatus status;

    /** Sender。 */
    private Sender sender;

    /** Receiver。 */
    private Receiver receiver;

    /** 本地消息生成时间戳。 */
    private long sendTimestamp = 0;

    /** 服务端接收到消息的时间戳。 */
    private long receiveTimestamp = 0;

    /** 消息撤回时间戳。 */
    private long recallTimestamp = 0;

    /** Receiver消息回执时间戳。 */
    private long receiptTimestamp = 0;

    /** 消息更新时间 */
    private long updateTimestamp = 0;

    /** 用于本地排序的时间戳。 */
    private long timestamp = 0;

    /** 群组 ID，非群组消息时为 null。 */
    private String groupId = null;

    /** 阅后即焚消息。 */
    private boolean traceless = false;

    /** 消息是否已经撤回。 */
    private boolean recalled = false;

    /**
     * 消息回执状态
     */
    private boolean receipted = false;

    /** 消息是否被已经被接收到。 */
    private boolean received = false;

    /**
     * 是否触发过阅后即焚器
     */
    private boolean fired = false;

    /**
     * 是否为私密消息
     */
    private boolean secret = false;

    /**
     * 是否为匿名消息
     */
    private boolean anonymous = false;

    /** 消息是否有效。 */
    private boolean valid = true;

    /** 序列号。 */
    private long serialNumber;

    /** 已接收消息的设备信息列表 **/
    private List<DeviceInfo> receivedDevices = new ArrayList<>();

    /** 消息回执设备信息列表 **/
    private List<DeviceInfo> receiptedDevices = new ArrayList<>();

    /**
     * 消息的发送Device信息
     */
    private DeviceInfo fromDevice = new DeviceInfo();

    /**
     * 消息的同步方向
     */
    private MessageDirection direction = MessageDirection.None;

    /**
     * 消息的获取类型
     */
    private SyncType syncType = SyncType.ALL;

    /**
     * 仅接收者
     */
    private List<String> only_receivers = new ArrayList<>();

    /**
     * Holds a Group object set only through setGroup. It is separate from groupId, and neither
     * toJSON nor toString writes it.
     */
    private Group group;

    /** 撤回信息 **/
    private RecallInfo recallInfo;

    /**
     * Builds a message with no addressing yet, so groupId stays null until a receiver is set. The
     * sort timestamp starts equal to the send timestamp. An sn of 0 or below is replaced by
     * Utils.createSN(), so sn = -1 yields a generated number.
     */
    public MessageEntity(MessageType type, long sn) {
        super();
        this.type = type;
        this.sendTimestamp = TimeUtils.currentTimeMillis();
        this.timestamp = this.sendTimestamp;
        this.serialNumber = sn;
        if (sn <= 0) {
            this.serialNumber = Utils.createSN();
        }
    }

    /**
     * Stamps times and the serial number the same way as the other constructor, then derives
     * groupId from the receiver. A receiver ID starting with "g" or "c" therefore makes this a
     * group message at once.
     */
    public MessageEntity(MessageType type, Receiver receiver, Sender sender, long sn) {
        super();
        this.type = type;
        this.receiver = receiver;
        this.sender = sender;
        this.sendTimestamp = TimeUtils.currentTimeMillis();
        this.timestamp = this.sendTimestamp;
        this.serialNumber = sn;
        if (sn <= 0) {
            this.serialNumber = Utils.createSN();
        }

        this.initGroundId(receiver);
    }

    /**
     * 设置消息头字段。
     *
     * @param key 指定字段名。
     * @param value 指定字段内容。
     */
    public void setHeader(String key, Object value) {
        // Headers share storage with the Entity attributes. A key set here is the same key that
        // getAttributeAsString reads and that toJSON writes under "header".
        this.addAttribute(key, value);
    }

    /**
     * 获取指定字段的值。
     *
     * @param key 指定字段名。
     * @return 返回指定字段的值。该操作将返回该字段的字符串表示结果。
     */
    public String getHeader(String key) {
        return this.getAttributeAsString(key);
    }

    /**
     * 判断指定字段是否存在。
     *
     * @param key 指定字段名。
     * @return 返回字段是否存在。
     */
    public boolean hasHeader(String key) {
        // A null or empty key answers false before the attribute map is consulted.
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        return this.getAttributes().containsKey(key);
    }

    /**
     * 获取该消息的消息头。
     *
     * @return 以字段名和字段内容为条目的消息头。
     */
    public Map<String, Object> getHeaders() {
        // Returns a clone of the attributes field rather than the live map.
        return (Map<String, Object>) this.attributes.clone();
    }

    /**
     * 获取消息类型。
     *
     * @return 返回消息类型。
     */
    public MessageType getType() {
        return this.type;
    }

    /**
     * 获取消息状态。
     *
     * @return 返回本地消息状态。
     */
    public MessageStatus getStatus() {
        return this.status;
    }

    /**
     * 设置消息发送者。
     * @param sender 发送方。
     */
    public void setSender(Sender sender) {
        this.sender = sender;
    }

    /**
     * 设置消息发送者。
     * @param from 发送方标识。
     */
    public void setSender(String from) {
        // Always replaces the sender, even when from is null. setReceiver(String), by contrast,
        // ignores null.
        this.sender = new Sender(from);
    }

    /**
     * 设置仅接收者列表。
     *
     * @param onlyReceivers 仅接收者列表。
     */
    public void setOnlyReceivers(List<String> onlyReceivers) {
        // Stores the caller's list itself, and null is accepted. addOnlyReceiver later replaces a
        // null with a new list.
        this.only_receivers = onlyReceivers;
    }

    /**
     * 获取仅接收者列表，未设置时返回空列表。
     */
    public List<String> getOnlyReceivers() {
        // When the field is null, the returned empty list is not stored, so adding to it does not
        // change the message; use addOnlyReceiver instead. Otherwise the live list is returned.
        if (this.only_receivers != null) {
            return this.only_receivers;
        }
        return new ArrayList<>();
    }

    /**
     * 添加仅接收者。
     *
     * @param onlyReceiver 接收方标识。
     */
    public void addOnlyReceiver(String onlyReceiver) {
        if (this.only_receivers != null) {
            this.only_receivers.add(onlyReceiver);
        } else {
            this.only_receivers = new ArrayList<>();
            this.only_receivers.add(onlyReceiver);
        }
    }

    /**
     * 设置消息接收者。
     *
     * @param receiver 指定接收方。
     */
    public void setReceiver(Receiver receiver) {
        this.receiver = receiver;
        // Re-deriving groupId here overwrites any value given earlier to setGroupId. Set a custom
        // group ID after the receiver, not before.
        this.initGroundId(receiver);
    }

    /**
     * 设置消息接收者。
     *
     * @param receiver 指定接收方标识。
     */
    public void setReceiver(String receiver) {
        // A null ID is ignored, leaving both receiver and groupId as they were.
        if (null != receiver) {
            this.setReceiver(new Receiver(receiver));
        }
    }

    /**
     * 设置消息状态。
     * @param status 本地消息状态。
     */
    public void setStatus(MessageStatus status) {
        this.status = status;
    }

    /**
     * 获取消息发送者。
     *
     * @return 返回消息的发送者。
     */
    public Sender getSender() {
        return this.sender;
    }

    /**
     * 获取消息接收者对象。
     *
     * @return 返回消息的接收者。
     */
    public Receiver getReceiver() {
        return this.receiver;
    }

    /**
     * 获取本地消息生成时间戳。
     *
     * @return 返回消息生成时间戳。
     */
    public long getSendTimestamp() {
        return this.sendTimestamp;
    }

    /**
     * 获取消息的用于本地排序时间戳。
     *
     * @return 时间戳。
     */
    public long getTimestamp() {
        return this.timestamp;
    }

    /**
     * 设置消息的用于本地排序时间戳。
     *
     * @param timestamp 时间戳。
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * 获取消息的撤回时间戳。
     *
     * @return 撤回时间戳。
     */
    public long getRecallTimestamp() {
        return this.recallTimestamp;
    }

    /**
     * 设置消息的撤回时间戳。
     *
     * @param timestamp 撤回时间戳。
     */
    public void setRecallTimestamp(long timestamp) {
        this.recallTimestamp = timestamp;
    }

    /**
     * 获取回执时间戳。
     *
     * @return 回执时间戳。
     */
    public long getReceiptTimestamp() {
        return this.receiptTimestamp;
    }

    /**
     * 设置消息回执时间戳。
     *
     * @param timestamp 回执时间戳。
     */
    public void setReceiptTimestamp(long timestamp) {
        this.receiptTimestamp = timestamp;
    }

    /**
     * 获取服务端接收到本条消息的时间戳。
     *
     * @return 接收时间戳。
     */
    public long getReceiveTimestamp() {
        return this.receiveTimestamp;
    }

    /**
     * 获取服务端最后一次更新本条消息的时间戳。
     *
     * @return 更新时间戳。
     */
    public long getUpdateTimestamp() {
        return this.updateTimestamp;
    }

    /**
     * 设置服务端最后一次更新本条消息的时间戳
     *
     * @param updateTimestamp 更新时间戳。
     */
    public void setUpdateTimestamp(long updateTimestamp) {
        this.updateTimestamp = updateTimestamp;
    }

    /**
     * 消息是否被撤回。
     *
     * @return 返回是否被撤回。
     */
    public boolean isRecalled() {
        return this.recalled;
    }

    /**
     * 设置消息撤回状态。
     *
     * @param recalled 消息是否被撤回。
     */
    public void setRecalled(boolean recalled) {
        this.recalled = recalled;
    }

    /**
     * 判断消息是否有效。
     *
     * @return 该消息是否有效为 {@code true}。否则为 {@code false}。
     */
    public boolean isValid() {
        return this.valid;
    }

    /**
     * 设置消息的有效性。
     *
     * @param valid 该消息是否有效为 {@code true}。否则为 {@code false}。
     */
    public void setValid(boolean valid) {
        this.valid = valid;
    }

    /**
     * 消息是否已经回执。
     *
     * @return 该消息已经回执为 {@code true}。否则为 {@code false}。
     */
    public boolean isReceipted() {
        return this.receipted;
    }

    /**
     * 设置消息回执状态。
     * @param receipted  该消息是否已经回执为 {@code true}。否则为 {@code false}。
     */
    public void setReceipted(boolean receipted) {
        this.receipted = receipted;
    }

    /**
     * 判断消息是否被已经被接收方所接收。
     *
     * @return 如果该消息已被接收方接收则为 {@code true}。否则为 {@code false}。
     */
    public boolean isReceived() {
        return this.received;
    }

    /**
     * 设置是否被已经被接收方所接收。
     *
     * @param received   该消息是否以被接收该为 {@code true}。否则为 {@code false}。
     */
    public void setReceived(boolean received) {
        this.received = received;
    }

    /**
     * 判断阅后即焚器是否被触发
     */
    public boolean isFired() {
        return fired;
    }

    public void setFired(boolean fired) {
        this.fired = fired;
    }

    /**
     * 消息是否被无痕迹处理。
     *
     * @return 若该消息被设置为无痕迹消息则为 {@code true}。否则为 {@code false}。
     */
    public boolean isTraceless() {
        return traceless;
    }

    /**
     * 设置消息是否为无痕迹处理，即阅后即焚。
     *
     * @param traceless 若该消息被设置为无痕迹消息则为 {@code true}。否则为 {@code false}。
     */
    public void setTraceless(boolean traceless) {
        this.traceless = traceless;
    }

    /**
     * 当前消息是否是私密消息
     */
    public boolean isSecret() {
        return secret;
    }

    /**
     * 设置消息的私密属性
     *
     * @param secret 是否为私密消息。
     */
    public void setSecret(boolean secret) {
        this.secret = secret;
    }

    /**
     * 当前消息是否为匿名消息
     */
    public boolean isAnonymous() {
        return anonymous;
    }

    /**
     * 设置消息的匿名属性
     *
     * @param anonymous 是否为匿名消息。
     */
    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    /**
     * 获取消息的同步方式
     */
    public SyncType getSyncType() {
        return syncType;
    }

    /**
     * 设置同步方式
     *
     * @param syncType 同步方式。
     */
    public void setSyncType(SyncType syncType) {
        this.syncType = syncType;
    }

    /**
     * 判断消息是否为群组消息。
     *
     * @return 该消息为群组消息则为 {@code true}。否则为 {@code false}。
     */
    public boolean isGroupMessage() {
        // An empty string counts as not a group: groupId "" gives false, while "g1" gives true.
        if (this.groupId == null || "".equals(this.groupId)) {
            return false;
        }
        return true;
    }

    /**
     * 设置本地消息生成时间戳。
     *
     * @param sendTimestamp 消息生成时间戳。
     */
    public void setSendTimestamp(long sendTimestamp) {
        this.sendTimestamp = sendTimestamp;
    }

    /**
     * 设置服务端接收到消息的时间戳。
     *
     * @param receiveTimestamp 接收时间戳。
     */
    public void setReceiveTimestamp(long receiveTimestamp) {
        this.receiveTimestamp = receiveTimestamp;
    }

    /**
     * 设置用于群组消息的群组id，为 null 时不做修改。
     * @param groupId 群组id
     */
    public void setGroupId(String groupId) {
        // Null is ignored here. groupId can be cleared only through setReceiver, with a null
        // receiver or one whose ID lacks a group prefix.
        if (null != groupId) {
            this.groupId = groupId;
        }
    }

    /**
     * 获取群组信息
     */
    public Group getGroup() {
        return group;
    }

    /**
     * 设置群组信息
     *
     * @param group 群组。
     */
    public void setGroup(Group group) {
        this.group = group;
    }

    /**
     * 获取群组Id
     */
    public String getGroupId() {
        return this.groupId;
    }

    /**
     * 获取消息序列号。
     *
     * @return 返回消息的序列号。
     */
    public long getSerialNumber() {
        return this.serialNumber;
    }

    /**
     * 该方法用于重传前初始化消息序列号。
     *
     * @param sn  该参数需要的是一个 64位长整型数。
     */
    public void resetSerialNumber(long sn) {
        // Changes only the serial number. Unlike resetMessage, it leaves the send and sort
        // timestamps as they are.
        this.serialNumber = sn;
    }

    /**
     * 重新设置消息，用于重传之前。
     *
     * @param receiver 接收方标识。
     * @param sender 发送方标识。
     * @param sn 序列号，不大于0时重新生成。
     */
    public void resetMessage(String receiver, String sender, long sn) {
        // The send and sort timestamps are refreshed first. Because equals compares send
        // timestamps, a reset message no longer equals an earlier copy.
        this.sendTimestamp = TimeUtils.currentTimeMillis();
        this.timestamp = this.sendTimestamp;

        // A null receiver ID leaves the old receiver and groupId in place, while the sender is
        // replaced even when null.
        this.setReceiver(receiver);
        this.setSender(sender);

        // Follows the constructors' rule: an sn of 0 or below gets a generated number.
        if (sn <= 0) {
            this.serialNumber = Utils.createSN();
        } else {
            this.serialNumber = sn;
        }
    }

    /**
     * 获取撤回信息
     */
    public RecallInfo getRecallInfo() {
        return recallInfo;
    }

    /**
     * 设置撤回信息
     *
     * @param recallInfo 撤回信息。
     */
    public void setRecallInfo(RecallInfo recallInfo) {
        this.recallInfo = recallInfo;
    }

    /**
     * 将消息内容中的消息基本信息转换为 {@link JSONObject}。
     *
     * @return 返回该对象对应的 {@link JSONObject}。
     */
    public JSONObject toContentJSON() {
        // Only the type string is written. If type is null, the exception is caught and logged,
        // and an empty object is returned.
        JSONObject json = new JSONObject();
        try {
            json.put("type", this.type.type);
        } catch (Exception e) {
            LogUtil.e(e);
        }
        return json;
    }

    /**
     * 将被回复消息转换为 {@link JSONObject}
     */
    public JSONObject toReplySourceJSON() {
        JSONObject json = new JSONObject();
        try {
            // Writes the same addressing and time fields as toJSON but leaves out secret,
            // traceless, anonymous and sync. It keeps "to" as the receiver even for group
            // messages, and adds "header" only when attributes exist.
            json.put("type", this.type.type);

            JSONObject from = this.sender != null ? this.sender.toJSON() : new JSONObject();
            json.put("from", from);

            JSONObject to = this.receiver != null ? this.receiver.toJSON() : new JSONObject();
            json.put("to", to);

            // The "tos" array is written only for a non-empty list; a null or empty list omits the
            // key.
            if (null != only_receivers && !only_receivers.isEmpty()) {
                JSONArray tos = new JSONArray();
                for (int i = 0; i < only_receivers.size(); ++i) {
                    tos.put(only_receivers.get(i));
                }
                json.put("tos", tos);
            }

            // A missing group is written as an empty string, so the "group" key is always present.
            String group = null != this.groupId ? this.groupId : "";
            json.put("group", group);
            json.put("sn", this.serialNumber);

            JSONObject time = new JSONObject();
            time.put("send", this.sendTimestamp);
            // An unset (0) or negative receive time is written as -1: 0 becomes -1, while 1500
            // stays 1500.
            long receiveTimestamp = this.receiveTimestamp > 0 ? this.receiveTimestamp : -1;
            time.put("receive", receiveTimestamp);
            time.put("timestamp", this.timestamp);
            time.put("update", this.updateTimestamp);
            json.put("time", time);

            if (null != this.getAttributes() && !this.getAttributes().isEmpty()) {
                JSONObject header = new JSONObject();
                for (Map.Entry<String, Object> entry : getAttributes().entrySet()) {
                    String key = entry.getKey();
                    // The attribute stored under "_body_" is kept out of the header object.
                    if (key.equals("_body_")) {
                        continue;
                    }

                    if (entry.getValue() instanceof String) {
                        header.put(key, (String) entry.getValue());
                    } else {
                        header.put(key, entry.getValue());
                    }
                }
                json.put("header", header);
            }
        } catch (Exception e) {
            // Any failure is logged and the object built so far is returned, so the result can
            // lack the fields after the failing step.
            LogUtil.e(e);
        }
        return json;
    }

    /**
     * 将消息的基本信息转换为 {@link JSONObject}。
     *
     * @return 返回该对象对应的 {@link JSONObject}。
     */
    @Override
    public JSONObject toJSON() {
        JSONObject json = new JSONObject();
        try {
            // If type is null this line throws, and the catch below returns an empty object.
            json.put("type", this.type.type);

            JSONObject from = this.sender != null ? this.sender.toJSON() : new JSONObject();
            json.put("from", from);

            JSONObject to = this.receiver != null ? this.receiver.toJSON() : new JSONObject();
            json.put("to", to);

            if (null != only_receivers && !only_receivers.isEmpty()) {
                JSONArray tos = new JSONArray();
                for (int i = 0; i < only_receivers.size(); ++i) {
                    tos.put(only_receivers.get(i));
                }
                json.put("tos", tos);
            }

            String group = null != this.groupId ? this.groupId : "";
            json.put("group", group);
            json.put("sn", this.serialNumber);
            json.put("secret", this.secret);

            // For a group message, the "to" written above is replaced by the object from
            // receiver.getClone() with its cube ID set to the group ID. The receiver field itself
            // is not reassigned.
            if (null != this.groupId) {
                Receiver clone = this.receiver.getClone();
                clone.setCubeId(this.groupId);
                json.put("to", clone.toJSON());
            }

            json.put("traceless", this.traceless);
            json.put("anonymous", this.anonymous);

            JSONObject time = new JSONObject();
            time.put("send", this.sendTimestamp);
            long receiveTimestamp = this.receiveTimestamp > 0 ? this.receiveTimestamp : -1;
            time.put("receive", receiveTimestamp);
            time.put("timestamp", this.timestamp);
            time.put("update", this.updateTimestamp);
            json.put("time", time);

            json.put("sync", this.syncType.type);

            // Unlike toReplySourceJSON, "header" is always written here. It is an empty object
            // when no attributes other than "_body_" exist.
            JSONObject header = new JSONObject();
            for (Map.Entry<String, Object> entry : getAttributes().entrySet()) {
                String key = entry.getKey();
                if (key.equals("_body_")) {
                    continue;
                }

                if (entry.getValue() instanceof String) {
                    header.put(key, (String) entry.getValue());
                }
                else {
                    header.put(key, entry.getValue());
                }
            }
            json.put("header", header);
        } catch (Exception e) {
            LogUtil.e(e);
        }
        return json;
    }

    @Override
    public String toString() {
        // Starts from toJSON, so all of its fields are included, then adds local state that toJSON
        // leaves out.
        JSONObject json = this.toJSON();
        try {
            // A null status is written as None's code.
            MessageStatus status = null != this.status ? this.status : MessageStatus.None;
            json.put("status", status.status);
            json.put("pulled", this.received);

            JSONObject time = json.getJSONObject("time");
            // The recall time goes at the top level as "recall", not inside "time", using the same
            // rule that maps 0 or below to -1. The "time" object is put back unchanged.
            long recallTimestamp = this.recallTimestamp > 0 ? this.recallTimestamp : -1;
            json.put("recall", recallTimestamp);
            json.put("time", time);

            json.put("recalled", this.recalled);
            json.put("valid", this.valid);

            json.put("receipted", this.receipted);
            // getDirection may assign the direction field during this call, so printing a message
            // whose direction is still None fixes its direction.
            json.put("direction", this.getDirection());
            // Device arrays are written only when non-empty. Each entry holds name, version and
            // platform, without the device ID that "device" carries below.
            if (this.receivedDevices.size() > 0) {
                JSONArray jsonArray = new JSONArray();

                for (int i = 0; i < this.receivedDevices.size(); i++) {
                    JSONObject json_device = new JSONObject();
                    json_device.put("name", this.receivedDevices.get(i).getName());
                    json_device.put("version", this.receivedDevices.get(i).getVersion());
                    json_device.put("platform", this.receivedDevices.get(i).getPlatform());
                    jsonArray.put(json_device);
                }
                json.put("pulledDevices", jsonArray);
            }

            if (this.receiptedDevices.size() > 0) {
                JSONArray jsonArray = new JSONArray();

                for (int i = 0; i < this.receiptedDevices.size(); i++) {
                    JSONObject json_device = new JSONObject();
                    json_device.put("name", this.receiptedDevices.get(i).getName());
                    json_device.put("version", this.receiptedDevices.get(i).getVersion());
                    json_device.put("platform", this.receiptedDevices.get(i).getPlatform());
                    jsonArray.put(json_device);
                }
                json.put("receiptedDevices", jsonArray);
            }

            // The sending device is written only when fromDevice has a non-null name.
            if (null != this.fromDevice && null != this.fromDevice.getName()) {
                JSONObject json_fromDevice = new JSONObject();
                json_fromDevice.put("name", this.fromDevice.getName());
                json_fromDevice.put("version", this.fromDevice.getVersion());
                json_fromDevice.put("platform", this.fromDevice.getPlatform());
                json_fromDevice.put("deviceId", this.fromDevice.getDeviceId());
                json.put("device", json_fromDevice);
            }

            // Recall info copies code, desc and permission, and adds "from" with only the cube ID
            // when a recall source is present.
            if (null != recallInfo) {
                JSONObject json_recallInfo = new JSONObject();
                json_recallInfo.put("code", recallInfo.code);
                json_recallInfo.put("desc", recallInfo.desc);
                json_recallInfo.put("permission", recallInfo.permission);
                if (null != recallInfo.from) {
                    JSONObject json_from = new JSONObject();
                    json_from.put("cubeId", recallInfo.from.cubeId);
                    json_recallInfo.put("from", json_from);
                }
                json.put("recallInfo", json_recallInfo);
            }

        } catch (Exception e) {
            LogUtil.e(e);
        }
        return json.toString();
    }

    /**
     * 用于判断sender是否为当前设备
     */
    public boolean isDeviceSendMessage() {

        // Covers three cases. When sender differs from receiver, the sender is compared with the
        // session's cube ID, falling back to the stored preference when the session has none. When
        // sender equals receiver, the stored local device ID is compared with fromDevice's. A null
        // sender counts as sent. For example, sender "u1" and receiver "u1" arriving from another
        // device gives false.
        String sender = this.sender != null ? this.sender.getCubeId() : null;
        String receiver = this.receiver != null ? this.receiver.getCubeId() : null;

        if (null != sender && !sender.equals(receiver)) {
            String cubeId = CubeEngine.getInstance().getSession().getCubeId();
            if (null == cubeId) {
                cubeId = CubePreferences.getCubeId();
            }
            return sender.equals(cubeId);
        } else if (null != sender && sender.equals(receiver)) {
            String deviceId = CubePreferences.getDeviceId();
            // An empty stored device ID cannot match, so the answer is false.
            if ("".equals(deviceId)) {
                return false;
            }

            String fromDeviceId = this.fromDevice != null ?  this.fromDevice.getDeviceId() : null;
            return deviceId.equals(fromDeviceId);
        }
        return true;
    }

    /**
     * 用于判断消息是否由当前用户发出
     */
    public boolean isSendMessage() {

        // Works like isDeviceSendMessage but without the device check: a message to oneself, or
        // one with a null sender, counts as sent by the current user.
        String sender = this.sender != null ? this.sender.getCubeId() : null;
        String receiver = this.receiver != null ? this.receiver.getCubeId() : null;

        if (null != sender && !sender.equals(receiver)) {
            String cubeId = CubeEngine.getInstance().getSession().getCubeId();
            return sender.equals(null != cubeId ? cubeId : CubePreferences.getCubeId());
        }

        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        else if (o instanceof MessageEntity) {
            MessageEntity messageEntity = (MessageEntity) o;
            // Equality needs both the serial number and the send timestamp to match, so changing
            // either one changes the message's identity.
            if (messageEntity.getSerialNumber() == this.serialNumber &&messageEntity.getSendTimestamp() == this.getSendTimestamp()) {
                return true;
            }
        }

        return false;
    }

    /**
     * A receiver ID starting with "g" or "c" becomes groupId as a whole. Any other ID, a null ID
     * or a null receiver clears groupId to null. For example, "g1024" gives groupId "g1024", and
     * "u1024" gives null.
     */
    private void initGroundId(Receiver receiver) {
        if (null != receiver && null != receiver.getCubeId()
              && (receiver.getCubeId().startsWith("g") || receiver.getCubeId().startsWith("c"))) {
            this.groupId = receiver.getCubeId();
        } else {
            this.groupId = null;
        }
    }

    /**
     * 获取已接收消息的设备列表
     *
     * @return  List<DeviceInfo>
     */
    @Deprecated
    public List<DeviceInfo> ReceivedDevices() {
        return receivedDevices;
    }

    /**
     * 设置已接收消息的设备列表
     *
     * @param receivedDevices 设备列表。
     */
    @Deprecated
    public void setReceivedDevices(List<DeviceInfo> receivedDevices) {
        // Stores the given list itself; toString writes it out as "pulledDevices".
        this.receivedDevices = receivedDevices;
    }

    /**
     * 获取消息回执设备列表信息
     *
     * @return List<DeviceInfo>
     */
    public List<DeviceInfo> getReceiptedDevices() {
        return receiptedDevices;
    }

    /**
     * 设置消息回执设备列表信息
     *
     * @param receiptedDevices 设备列表。
     */
    public void setReceiptedDevices(List<DeviceInfo> receiptedDevices) {
        this.receiptedDevices = receiptedDevices;
    }

    /**
     * 添加消息回执设备列表信息
     *
     * @param deviceInfo 设备信息。
     */
   public void addReceiptedDevice(DeviceInfo deviceInfo) {
        // The device is added only when the list is non-null.
        if (this.receiptedDevices != null && !"".equals(this.receiptedDevices)) {
            receiptedDevices.add(deviceInfo);
        }
    }

    /**
     * 获取消息的发送Device信息
     */
   public DeviceInfo getFromDevice() {
        return fromDevice;
    }

    /**
     * 设置消息的发送Device信息
     *
     * @param fromDevice 发送设备信息。
     */
    public void setFromDevice(DeviceInfo fromDevice) {
        this.fromDevice = fromDevice;
    }

    /**
     * 获取消息的同步方向，未设置时按是否为本人发出推断
     */
    public MessageDirection getDirection() {
        // None means undetermined. The first call resolves it through isSendMessage and stores the
        // result. Later changes to sender or session therefore do not change the answer unless
        // setDirection is called.
        if (this.direction == MessageDirection.None) {
            this.direction = isSendMessage() ? MessageDirection.Sent : MessageDirection.Received;
        }
        return this.direction;
    }

    /**
     * 设置消息的同步方向
     *
     * @param direction 同步方向。
     */
    public void setDirection(MessageDirection direction) {
        this.direction = direction;
    }
}
