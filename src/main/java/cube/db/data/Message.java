/*
 * Maps one stored message to a row of the "message" table, keyed by the serial number sn. The
 * entity constructor copies the fields that queries need into their own columns and also keeps the
 * whole entity as text in json. getMessageEntity goes the other way by parsing that json through
 * the engine's message service. The no-argument constructor leaves an empty instance for the
 * setters to fill. The flat columns and json are filled together only in the entity constructor,
 * so a later setter call changes one side without the other.
 */
package cube.db.data;

import cube.core.Column;
import cube.core.Table;
import cube.service.CubeEngine;
import cube.service.message.MessageEntity;

@Table(name = "message")
public class Message {

    /**
     * sn is the primary key with autoIncrement off, so each row's key is the serial number taken
     * from the entity, and two entities with the same serial number map to the same key.
     */
    @Column(name = "sn", primaryKey = true, autoIncrement = false)
    private long sn;

    @Column(name = "type")
    private String type;

    @Column(name = "sender")
    private String sender;

    @Column(name = "receiver")
    private String receiver;

    @Column(name = "groupId")
    private String groupId;

    @Column(name = "sendTimestamp")
    private long sendTimestamp;

    @Column(name = "updateTimestamp")
    private long updateTimestamp;

    @Column(name = "json")
    private String json;

    @Column(name = "status")
    private int status;

    /**
     * A third time value, separate from sendTimestamp and updateTimestamp, copied from the
     * entity's getTimestamp().
     */
    @Column(name = "timestamp")
    private long timestamp;

    @Column(name = "receipted")
    private boolean receipted;

    @Column(name = "anonymous")
    private boolean anonymous;

    @Column(name = "recalled")
    private boolean recalled;

    @Column(name = "direction")
    private String direction;

    public Message() {

    }

    /**
     * status is passed in rather than read from the entity. Sender and receiver are kept only as
     * their cube ids, type as its type string and direction as its name(), so the getters return
     * those strings, not the original objects.
     */
    public Message(MessageEntity entity, int status) {
        this.sn = entity.getSerialNumber();
        this.type = entity.getType().type;
        this.sender = entity.getSender().getCubeId();
        this.receiver = entity.getReceiver().getCubeId();
        this.groupId = entity.getGroupId();
        this.sendTimestamp = entity.getSendTimestamp();
        this.updateTimestamp = entity.getUpdateTimestamp();
        // json holds the entity's toString() output, and it is the only column getMessageEntity
        // reads back, so that text must be something parseMessage can parse.
        this.json = entity.toString();
        this.status = status;
        this.timestamp = entity.getTimestamp();
        this.receipted = entity.isReceipted();
        this.anonymous = entity.isAnonymous();
        this.recalled = entity.isRecalled();
        this.direction = entity.getDirection().name();
    }

    public long getSn() {
        return sn;
    }

    public void setSn(long sn) {
        this.sn = sn;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public long getSendTimestamp() {
        return sendTimestamp;
    }

    public void setSendTimestamp(long sendTimestamp) {
        this.sendTimestamp = sendTimestamp;
    }

    public long getUpdateTimestamp() {
        return this.updateTimestamp;
    }

    /**
     * The parameter is named timestamp but it writes updateTimestamp; the separate timestamp field
     * is left unchanged.
     */
    public void setUpdateTimestamp(long timestamp) {
        this.updateTimestamp = timestamp;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isReceipted() {
        return this.receipted;
    }

    public void setReceipted(boolean receipted) {
        this.receipted = receipted;
    }

    public boolean isAnonymous() {
        return this.anonymous;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    public boolean isRecalled() {
        return this.recalled;
    }

    public void setRecalled(boolean recalled) {
        this.recalled = recalled;
    }

    public String getDirection() {
        return this.direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Builds a new entity on each call by parsing json through the engine singleton's message
     * service. Values changed only through setters such as setStatus or setRecalled do not appear
     * in the result unless json is updated as well.
     */
    public MessageEntity getMessageEntity() {
        return CubeEngine.getInstance().getMessageService().parseMessage(this.json);
    }

    @Override
    public String toString() {
        // The output includes the full json text, so it can be as long as the serialized entity.
        return "Message{" +
                "sn=" + sn +
                ", type='" + type + '\'' +
                ", sender='" + sender + '\'' +
                ", receiver='" + receiver + '\'' +
                ", groupId='" + groupId + '\'' +
                ", sendTimestamp=" + sendTimestamp +
                ", updateTimestamp=" + updateTimestamp +
                ", timestamp=" + timestamp +
                ", json='" + json + '\'' +
                ", status=" + status +
                ", receipted=" + receipted +
                ", anonymous=" + anonymous +
                ", recalled=" + recalled +
                ", direction='" + direction + '\'' +
                '}';
    }
}
