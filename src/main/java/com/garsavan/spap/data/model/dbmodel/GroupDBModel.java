/*
 * Stores one chat group as a Realm object keyed by groupId. It holds state codes (confirm, isDel,
 * role, isDisabled), times, counts and ids, the name and face images, a QR link with its expiry,
 * an introduction, and lists of manager and member ids held as RealmLong entries. It also links to
 * one GroupNoticeDBModel and one GroupMemberConfigDBModel. Each field has a realmGet$/realmSet$
 * pair that a Realm proxy subclass overrides. The named getters and setters at the end and the
 * static membership check all go through those pairs rather than the fields. The constructor
 * injects the proxy context first so the accessors work on a managed object.
 */
package com.garsavan.spap.data.model.dbmodel;

import com.garsavan.spap.base.BaseModel;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * 描述：群组数据实体
 */
public class GroupDBModel extends RealmObject implements BaseModel,
        com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxyInterface {
    /**
     * Primary key. setGroupId routes a new value through the accessor, and Realm does not allow
     * changing the primary key of an object it already stores.
     */
    @PrimaryKey
    public String groupId;//群组ID
    public int confirm;//群组确认状态
    public int isDel;//删除状态
    public int role;//角色
    public long createTime;//创建时间
    /**
     * Kept apart from members; nothing in this class keeps it equal to the size of that list, so
     * setTotal and list edits can leave them different.
     */
    public long total;//群人员总数
    public long updateTime;//更新时间
    /**
     * A separate timestamp from updateTime, so the member list and the group record can each be
     * checked for staleness on their own.
     */
    public long memUpdateTime;//成员列表更新时间
    public long masterId;//群主id
    public long groupNum;//群的编号
    public long founderId;//创建人ID
    public boolean updateFaceState;//是否需要更新群头像
    public String cube;
    public String face;
    public int faceId;
    public String groupName;//群组名称
    public String sFace;//群头像小图
    public String lFace;//群头像大图
    public String qrUrl;//二维码链接
    public long qrExpireTime;//二维码过期时间
    public String introduce;//群介绍
    /**
     * Manager ids as RealmLong entries. isContainsById scans only members, so a manager whose id
     * is absent from members is not reported as contained.
     */
    public RealmList<RealmLong> managers;//管理员集合
    /**
     * Null on a fresh unmanaged instance until a list is assigned, which matters for
     * isContainsById.
     */
    public RealmList<RealmLong> members;//用户ID集合
    /**
     * Single linked objects; either may be null until set, and toString then prints null for it.
     */
    public GroupNoticeDBModel notice;//群公告
    public GroupMemberConfigDBModel setting;//群设置
    /**
     * An int, not a boolean as in FTSTempMetaDBModel, so checks on it compare numbers.
     */
    public int isDisabled;

    /**
     * Reads through the accessor, so on a managed object it returns the stored key rather than the
     * Java field.
     */
    public String getGroupId() {
        return realmGet$groupId();
    }

    public GroupDBModel() {
        // True only for the proxy subclass Realm creates; the injection must precede any accessor
        // use on that object.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String toString() {
        // Reads every field through the accessors, including both lists and both links, so on a
        // managed object this also reads the linked notice and setting and both id lists.
        return "GroupDBModel{" +
                "groupId='" + realmGet$groupId() + '\'' +
                ", confirm=" + realmGet$confirm() +
                ", isDel=" + realmGet$isDel() +
                ", role=" + realmGet$role() +
                ", createTime=" + realmGet$createTime() +
                ", total=" + realmGet$total() +
                ", updateTime=" + realmGet$updateTime() +
                ", memUpdateTime=" + realmGet$memUpdateTime() +
                ", masterId=" + realmGet$masterId() +
                ", groupNum=" + realmGet$groupNum() +
                ", founderId=" + realmGet$founderId() +
                ", updateFaceState=" + realmGet$updateFaceState() +
                ", cube='" + realmGet$cube() + '\'' +
                ", face='" + realmGet$face() + '\'' +
                ", faceId=" + realmGet$faceId() +
                ", groupName='" + realmGet$groupName() + '\'' +
                ", sFace='" + realmGet$sFace() + '\'' +
                ", lFace='" + realmGet$lFace() + '\'' +
                ", qrUrl='" + realmGet$qrUrl() + '\'' +
                ", qrExpireTime=" + realmGet$qrExpireTime() +
                ", introduce='" + realmGet$introduce() + '\'' +
                ", managers=" + realmGet$managers() +
                ", members=" + realmGet$members() +
                ", notice=" + realmGet$notice() +
                ", setting=" + realmGet$setting() +
                ", isDisabled=" + realmGet$isDisabled() +
                '}';
    }

    @Override
    public String realmGet$groupId() {
        return groupId;
    }

    @Override
    public void realmSet$groupId(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public int realmGet$confirm() {
        return confirm;
    }

    @Override
    public void realmSet$confirm(int confirm) {
        this.confirm = confirm;
    }

    @Override
    public int realmGet$isDel() {
        return isDel;
    }

    @Override
    public void realmSet$isDel(int isDel) {
        this.isDel = isDel;
    }

    @Override
    public int realmGet$role() {
        return role;
    }

    @Override
    public void realmSet$role(int role) {
        this.role = role;
    }

    @Override
    public long realmGet$createTime() {
        return createTime;
    }

    @Override
    public void realmSet$createTime(long createTime) {
        this.createTime = createTime;
    }

    @Override
    public long realmGet$total() {
        return total;
    }

    @Override
    public void realmSet$total(long total) {
        this.total = total;
    }

    @Override
    public long realmGet$updateTime() {
        return updateTime;
    }

    @Override
    public void realmSet$updateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public long realmGet$memUpdateTime() {
        return memUpdateTime;
    }

    @Override
    public void realmSet$memUpdateTime(long memUpdateTime) {
        this.memUpdateTime = memUpdateTime;
    }

    @Override
    public long realmGet$masterId() {
        return masterId;
    }

    @Override
    public void realmSet$masterId(long masterId) {
        this.masterId = masterId;
    }

    @Override
    public long realmGet$groupNum() {
        return groupNum;
    }

    @Override
    public void realmSet$groupNum(long groupNum) {
        this.groupNum = groupNum;
    }

    @Override
    public long realmGet$founderId() {
        return founderId;
    }

    @Override
    public void realmSet$founderId(long founderId) {
        this.founderId = founderId;
    }

    @Override
    public boolean realmGet$updateFaceState() {
        return updateFaceState;
    }

    @Override
    public void realmSet$updateFaceState(boolean updateFaceState) {
        this.updateFaceState = updateFaceState;
    }

    @Override
    public String realmGet$cube() {
        return cube;
    }

    @Override
    public void realmSet$cube(String cube) {
        this.cube = cube;
    }

    @Override
    public String realmGet$face() {
        return face;
    }

    @Override
    public void realmSet$face(String face) {
        this.face = face;
    }

    @Override
    public int realmGet$faceId() {
        return faceId;
    }

    @Override
    public void realmSet$faceId(int faceId) {
        this.faceId = faceId;
    }

    @Override
    public String realmGet$groupName() {
        return groupName;
    }

    @Override
    public void realmSet$groupName(String groupName) {
        this.groupName = groupName;
    }

    @Override
    public String realmGet$sFace() {
        return sFace;
    }

    @Override
    public void realmSet$sFace(String sFace) {
        this.sFace = sFace;
    }

    @Override
    public String realmGet$lFace() {
        return lFace;
    }

    @Override
    public void realmSet$lFace(String lFace) {
        this.lFace = lFace;
    }

    @Override
    public String realmGet$qrUrl() {
        return qrUrl;
    }

    @Override
    public void realmSet$qrUrl(String qrUrl) {
        this.qrUrl = qrUrl;
    }

    @Override
    public long realmGet$qrExpireTime() {
        return qrExpireTime;
    }

    @Override
    public void realmSet$qrExpireTime(long qrExpireTime) {
        this.qrExpireTime = qrExpireTime;
    }

    @Override
    public String realmGet$introduce() {
        return introduce;
    }

    @Override
    public void realmSet$introduce(String introduce) {
        this.introduce = introduce;
    }

    @Override
    public RealmList<RealmLong> realmGet$managers() {
        return managers;
    }

    @Override
    public void realmSet$managers(RealmList<RealmLong> managers) {
        this.managers = managers;
    }

    @Override
    public RealmList<RealmLong> realmGet$members() {
        return members;
    }

    @Override
    public void realmSet$members(RealmList<RealmLong> members) {
        this.members = members;
    }

    @Override
    public GroupNoticeDBModel realmGet$notice() {
        return notice;
    }

    @Override
    public void realmSet$notice(GroupNoticeDBModel notice) {
        this.notice = notice;
    }

    @Override
    public GroupMemberConfigDBModel realmGet$setting() {
        return setting;
    }

    @Override
    public void realmSet$setting(GroupMemberConfigDBModel setting) {
        this.setting = setting;
    }

    @Override
    public int realmGet$isDisabled() {
        return isDisabled;
    }

    @Override
    public void realmSet$isDisabled(int isDisabled) {
        this.isDisabled = isDisabled;
    }

    /**
     * Linear scan of members that compares each entry's value to uid with == and returns at the
     * first match. Example: members holding 5 and 9 with uid 9 returns true on the second entry;
     * uid 7 passes both and returns false. An empty list gives false. A null groupDBModel or a
     * null members list throws NullPointerException, from the call or from the for-each.
     */
    public static boolean isContainsById(GroupDBModel groupDBModel, long uid) {
        RealmList<RealmLong> realmLongs = groupDBModel.realmGet$members();
        for (RealmLong realmLong : realmLongs) {
            if (realmLong.realmGet$realmLong() == uid) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each named setter from here on delegates to its realmSet$ method so a proxy records the
     * change; on a managed object each call needs an open write transaction.
     */
    public void setConfirm(int confirm) {
        realmSet$confirm(confirm);
    }

    public String getCube() {
        return realmGet$cube();
    }

    public void setCube(String cube) {
        realmSet$cube(cube);
    }

    public void setFace(String face) {
        realmSet$face(face);
    }

    public void setGroupId(String groupId) {
        realmSet$groupId(groupId);
    }

    public void setGroupName(String groupName) {
        realmSet$groupName(groupName);
    }

    public void setIsDel(int isDel) {
        realmSet$isDel(isDel);
    }

    public void setLFace(String lFace) {
        realmSet$lFace(lFace);
    }

    /**
     * Returns the linked object itself, so edits to it change the shared notice rather than a copy
     * owned by this getter.
     */
    public GroupNoticeDBModel getNotice() {
        return realmGet$notice();
    }

    public void setRole(int role) {
        realmSet$role(role);
    }

    public void setSFace(String sFace) {
        realmSet$sFace(sFace);
    }

    public GroupMemberConfigDBModel getSetting() {
        return realmGet$setting();
    }

    /**
     * Sets only the stored count; members is left as it is.
     */
    public void setTotal(long total) {
        realmSet$total(total);
    }

    public void setUpdateTime(long updateTime) {
        realmSet$updateTime(updateTime);
    }
}
