/*
 * Declares one getter and setter per stored field of the schedule history model, each named
 * realmGet$ or realmSet$ followed by the field name. Realm's proxy for that model implements them,
 * so reads and writes on a managed object go to its database row instead of plain Java fields.
 */
package io.realm;

import com.garsavan.spap.data.model.dbmodel.UserDBModel;

public interface com_garsavan_spap_data_model_viewmodel_schedule_ScheduleHistoryModelRealmProxyInterface {
    /**
     * master and user are to-one links to UserDBModel objects, and null means that no user object
     * is linked.
     */
    public UserDBModel realmGet$master();
    public void realmSet$master(UserDBModel master);
    public UserDBModel realmGet$user();
    public void realmSet$user(UserDBModel user);
    public boolean realmGet$read();
    public void realmSet$read(boolean read);
    public String realmGet$_id();
    public void realmSet$_id(String _id);
    public String realmGet$content();
    public void realmSet$content(String content);
    public long realmGet$createTimestamp();
    public void realmSet$createTimestamp(long createTimestamp);
    public long realmGet$updateTimestamp();
    public void realmSet$updateTimestamp(long updateTimestamp);
    public int realmGet$masterId();
    public void realmSet$masterId(int masterId);
    public int realmGet$scheduleId();
    public void realmSet$scheduleId(int scheduleId);
    public int realmGet$type();
    public void realmSet$type(int type);
    public int realmGet$memberId();
    public void realmSet$memberId(int memberId);
    public int realmGet$selfScheduleId();
    public void realmSet$selfScheduleId(int selfScheduleId);
}
