/*
 * Declares the accessor pairs through which Realm reads and writes each stored field of the group
 * model, a realmGet$ that returns the value and a realmSet$ that takes one of the same type.
 * Realm's model class implements them, so on a managed object each call goes straight to the
 * stored row. Realm only allows the setters on a managed object inside a write transaction. Most
 * fields are String, long, int or boolean, two hold lists and two hold links to other models.
 */
package io.realm;

import com.garsavan.spap.data.model.dbmodel.GroupMemberConfigDBModel;
import com.garsavan.spap.data.model.dbmodel.GroupNoticeDBModel;
import com.garsavan.spap.data.model.dbmodel.RealmLong;

public interface com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxyInterface {
    public String realmGet$groupId();
    public void realmSet$groupId(String value);
    public String realmGet$groupName();
    public void realmSet$groupName(String value);
    public String realmGet$face();
    public void realmSet$face(String value);
    public String realmGet$sFace();
    public void realmSet$sFace(String value);
    public String realmGet$lFace();
    public void realmSet$lFace(String value);
    /**
     * members and managers are each a RealmList of RealmLong objects, so every long value sits in
     * its own stored object rather than in a list of primitive long.
     */
    public RealmList<RealmLong> realmGet$members();
    public void realmSet$members(RealmList<RealmLong> value);
    public RealmList<RealmLong> realmGet$managers();
    public void realmSet$managers(RealmList<RealmLong> value);
    public long realmGet$total();
    public void realmSet$total(long value);
    public long realmGet$masterId();
    public void realmSet$masterId(long value);
    public String realmGet$cube();
    public void realmSet$cube(String value);
    public long realmGet$updateTime();
    public void realmSet$updateTime(long value);
    public long realmGet$memUpdateTime();
    public void realmSet$memUpdateTime(long value);
    public long realmGet$createTime();
    public void realmSet$createTime(long value);
    public long realmGet$groupNum();
    public void realmSet$groupNum(long value);
    public int realmGet$faceId();
    public void realmSet$faceId(int value);
    public String realmGet$introduce();
    public void realmSet$introduce(String value);
    public String realmGet$qrUrl();
    public void realmSet$qrUrl(String value);
    public long realmGet$qrExpireTime();
    public void realmSet$qrExpireTime(long value);
    /**
     * isDisabled, confirm, isDel and role are int, while updateFaceState below is a boolean.
     */
    public int realmGet$isDisabled();
    public void realmSet$isDisabled(int value);
    /**
     * notice and setting each link to at most one object of another model, and the getter returns
     * null when nothing is linked.
     */
    public GroupNoticeDBModel realmGet$notice();
    public void realmSet$notice(GroupNoticeDBModel value);
    public int realmGet$confirm();
    public void realmSet$confirm(int value);
    public int realmGet$isDel();
    public void realmSet$isDel(int value);
    public int realmGet$role();
    public void realmSet$role(int value);
    public long realmGet$founderId();
    public void realmSet$founderId(long value);
    public boolean realmGet$updateFaceState();
    public void realmSet$updateFaceState(boolean value);
    public GroupMemberConfigDBModel realmGet$setting();
    public void realmSet$setting(GroupMemberConfigDBModel value);
}
