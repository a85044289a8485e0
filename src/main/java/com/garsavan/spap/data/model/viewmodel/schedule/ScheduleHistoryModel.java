/*
 * Stores one change entry of a schedule as a Realm object, keyed by the string _id. It carries
 * schedule, master and member ids, timestamps, content, a read flag, a change type and links to
 * two UserDBModel records. Every public getter and setter goes through a realmGet$ or realmSet$
 * method. On a plain instance those methods simply read and write the private fields, while a
 * Realm proxy subclass can override them to reach the stored row. Equality and hashing depend on
 * _id alone.
 */
package com.garsavan.spap.data.model.viewmodel.schedule;

import com.garsavan.spap.data.model.dbmodel.UserDBModel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;
import java.util.Objects;

public class ScheduleHistoryModel extends RealmObject implements Serializable,
        com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxyInterface {
    /**
     * As the Realm primary key, _id must be unique among stored entries, and it is also the only
     * field that equals and hashCode look at.
     */
    @PrimaryKey
    private String _id;
    //日程ID
    private int scheduleId;
    //自增的ID,查询需要主键
    private int selfScheduleId;
    //管理员ID=主账号ID
    private int masterId;
    //成员ID=子账号ID
    private int memberId;
    //创建时间戳
    private long createTimestamp;
    //更新时间戳
    private long updateTimestamp;
    //内容
    private String content;
    //是否已读
    private boolean read;

    private UserDBModel user;

    private UserDBModel master;
    //参数变更类型
    private int type;

    /**
     * When the instance is a Realm proxy, the object context is injected at construction so the
     * proxy's realmGet$ and realmSet$ overrides have a Realm to work against. A plain new instance
     * skips this and uses its own fields.
     */
    public ScheduleHistoryModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Routes through realmGet$_id rather than the field, so the proxy override is used when the
     * object is managed.
     */
    public String get_id() {
        return realmGet$_id();
    }

    public void set_id(String _id) {
        realmSet$_id(_id);
    }

    public int getScheduleId() {
        return realmGet$scheduleId();
    }

    public void setScheduleId(int scheduleId) {
        realmSet$scheduleId(scheduleId);
    }

    public int getSelfScheduleId() {
        return realmGet$selfScheduleId();
    }

    public void setSelfScheduleId(int selfScheduleId) {
        realmSet$selfScheduleId(selfScheduleId);
    }

    public int getMasterId() {
        return realmGet$masterId();
    }

    public void setMasterId(int masterId) {
        realmSet$masterId(masterId);
    }

    public int getMemberId() {
        return realmGet$memberId();
    }

    public void setMemberId(int memberId) {
        realmSet$memberId(memberId);
    }

    public String getContent() {
        return realmGet$content();
    }

    public void setContent(String content) {
        realmSet$content(content);
    }

    public long getCreateTimestamp() {
        return realmGet$createTimestamp();
    }

    public void setCreateTimestamp(long createTimestamp) {
        realmSet$createTimestamp(createTimestamp);
    }

    public long getUpdateTimestamp() {
        return realmGet$updateTimestamp();
    }

    public void setUpdateTimestamp(long updateTimestamp) {
        realmSet$updateTimestamp(updateTimestamp);
    }

    public boolean isRead() {
        return realmGet$read();
    }

    public void setRead(boolean read) {
        realmSet$read(read);
    }

    public UserDBModel getUser() {
        return realmGet$user();
    }

    public void setUser(UserDBModel user) {
        realmSet$user(user);
    }

    public UserDBModel getMaster() {
        return realmGet$master();
    }

    public void setMaster(UserDBModel master) {
        realmSet$master(master);
    }

    public int getType() {
        return realmGet$type();
    }

    public void setType(int type) {
        realmSet$type(type);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass must match exactly, so an instance of a subclass never equals an instance of
        // the base class, even when both have the same _id.
        if (o == null || getClass() != o.getClass()) return false;
        ScheduleHistoryModel that = (ScheduleHistoryModel) o;
        // Objects.equals treats two null ids as equal, so two entries that both lack an _id
        // compare equal.
        return Objects.equals(realmGet$_id(), that.realmGet$_id());
    }

    @Override
    public int hashCode() {

        // Hashes only _id to stay consistent with equals. A null _id hashes to 31, because
        // Objects.hash wraps the value in a one-element array and 31 * 1 + 0 = 31.
        return Objects.hash(realmGet$_id());
    }

    /**
     * The realmGet$ and realmSet$ methods below implement the proxy interface by reading and
     * writing the raw fields directly, which is where an unmanaged object keeps its data.
     */
    @Override
    public String realmGet$_id() {
        return _id;
    }

    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public long realmGet$createTimestamp() {
        return createTimestamp;
    }

    @Override
    public UserDBModel realmGet$master() {
        return master;
    }

    @Override
    public int realmGet$masterId() {
        return masterId;
    }

    @Override
    public int realmGet$memberId() {
        return memberId;
    }

    @Override
    public boolean realmGet$read() {
        return read;
    }

    @Override
    public int realmGet$scheduleId() {
        return scheduleId;
    }

    @Override
    public int realmGet$selfScheduleId() {
        return selfScheduleId;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public long realmGet$updateTimestamp() {
        return updateTimestamp;
    }

    @Override
    public UserDBModel realmGet$user() {
        return user;
    }

    @Override
    public void realmSet$_id(String _id) {
        this._id = _id;
    }

    @Override
    public void realmSet$content(String content) {
        this.content = content;
    }

    @Override
    public void realmSet$createTimestamp(long createTimestamp) {
        this.createTimestamp = createTimestamp;
    }

    @Override
    public void realmSet$master(UserDBModel master) {
        this.master = master;
    }

    @Override
    public void realmSet$masterId(int masterId) {
        this.masterId = masterId;
    }

    @Override
    public void realmSet$memberId(int memberId) {
        this.memberId = memberId;
    }

    @Override
    public void realmSet$read(boolean read) {
        this.read = read;
    }

    @Override
    public void realmSet$scheduleId(int scheduleId) {
        this.scheduleId = scheduleId;
    }

    @Override
    public void realmSet$selfScheduleId(int selfScheduleId) {
        this.selfScheduleId = selfScheduleId;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }

    @Override
    public void realmSet$updateTimestamp(long updateTimestamp) {
        this.updateTimestamp = updateTimestamp;
    }

    @Override
    public void realmSet$user(UserDBModel user) {
        this.user = user;
    }
}
